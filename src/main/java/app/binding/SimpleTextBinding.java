/*
 * Wraps a ConstraintLayout-rooted layout with one required message TextView. It either inflates
 * the layout through inflate, which then calls bind, or wraps an existing root. bind throws a
 * NullPointerException naming the id when the message view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView messageText;

    public SimpleTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and adds the root to the parent afterwards if asked. A true
     * attachToParent therefore needs a non-null parent.
     */
    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets LayoutInflater use it for the
        // root's layout params.
        View root = inflater.inflate(LayoutIds.simpleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There is a single lookup here, so a missing message view is the only way this method reaches
     * the throw.
     */
    @NonNull
    public static SimpleTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new SimpleTextBinding((ConstraintLayout) rootView, messageText);
        }
        // Only reached after the break, with id equal to ViewIds.messageText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
