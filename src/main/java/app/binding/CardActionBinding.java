/*
 * Wraps a layout whose root is a MaterialCardView and exposes its title, action button and a
 * secondary label as typed fields. inflate creates the view from LayoutIds.layoutCardAction and
 * hands it to bind. bind finds the three children by id and fails with a NullPointerException
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * CardActionBinding — a MaterialCardView with a title, an action button and a label.
 *
 *   titleText    — card heading
 *   actionButton — action button
 *   subtitleText — secondary label
 */
public final class CardActionBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView cardView;
    public final TextView titleText;
    public final Button actionButton;
    public final TextView subtitleText;

    public CardActionBinding(@NonNull MaterialCardView cardView,
                             @NonNull TextView titleText,
                             @NonNull Button actionButton,
                             @NonNull TextView subtitleText) {
        this.cardView = cardView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() { return cardView; }

    /**
     * The field names differ from the ids: titleText comes from ViewIds.cardTitle, actionButton
     * from ViewIds.cardAction and subtitleText from ViewIds.labelText. The root must be a
     * MaterialCardView or the cast throws ClassCastException.
     */
    @NonNull
    public static CardActionBinding bind(@NonNull View rootView) {
        int id = ViewIds.cardTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.cardAction;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ViewIds.labelText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new CardActionBinding((MaterialCardView) rootView, titleText, actionButton, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Shortcut for inflating with no parent and no attachment, so the returned root has no parent.
     */
    @NonNull
    public static CardActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static CardActionBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.layoutCardAction;
        // Inflates with attachToRoot false even when attachToParent is true. parent, if given,
        // only supplies layout parameters, and the view is added by hand below so that the
        // inflated root, not the parent, is what gets bound.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
