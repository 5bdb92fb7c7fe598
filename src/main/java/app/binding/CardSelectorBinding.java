/*
 * Binds a card layout whose root is a MaterialCardView: six checkable images, an options
 * LinearLayout, a title and a description text. bind checks nine children in a fixed order,
 * nesting each later lookup inside the success of the one before. The first missing child ends the
 * chain with a NullPointerException that carries its resource name. inflateWithParent inflates
 * LayoutIds.cardSelector and feeds the new view straight into bind, so both paths produce an
 * instance only when every child is present.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evvalio.customview.CheckableImageView;
import com.google.android.material.card.MaterialCardView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CardSelectorBinding implements ViewBinding {

    /**
     * This is the view passed to bind, cast to MaterialCardView; it is not found by id like the
     * other fields.
     */
    public final MaterialCardView root;
    
    /**
     * The six images are looked up in order one to six, so a layout missing several of them
     * reports only the lowest-numbered missing one.
     */
    public final CheckableImageView imageOne;
    public final CheckableImageView imageTwo;
    public final CheckableImageView imageThree;
    public final CheckableImageView imageFour;
    public final CheckableImageView imageFive;
    public final CheckableImageView imageSix;
    public final LinearLayout optionsLayout;
    public final TextView titleText;
    public final TextView descriptionText;

    public CardSelectorBinding(
        MaterialCardView root,
        CheckableImageView imageOne,
        CheckableImageView imageTwo,
        CheckableImageView imageThree,
        CheckableImageView imageFour,
        CheckableImageView imageFive,
        CheckableImageView imageSix,
        LinearLayout optionsLayout,
        TextView titleText,
        TextView descriptionText
    ) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.optionsLayout = optionsLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public static CardSelectorBinding bind(View view) {
        // findChildViewById searches below view and not view itself, and it returns null when view
        // is not a ViewGroup. In that case this first lookup fails and the message names
        // cardImageOne.
        int id = ViewIds.cardImageOne;
        CheckableImageView imageOne =
            (CheckableImageView)findChildViewById(view, id);

        if (imageOne != null) {
            id = ViewIds.cardImageTwo;
            CheckableImageView imageTwo =
                (CheckableImageView)findChildViewById(view, id);

            if (imageTwo != null) {
                id = ViewIds.cardImageThree;
                CheckableImageView imageThree =
                    (CheckableImageView)findChildViewById(view, id);

                if (imageThree != null) {
                    id = ViewIds.cardImageFour;
                    CheckableImageView imageFour =
                        (CheckableImageView)findChildViewById(view, id);

                    if (imageFour != null) {
                        id = ViewIds.cardImageFive;
                        CheckableImageView imageFive =
                            (CheckableImageView)findChildViewById(view, id);

                        if (imageFive != null) {
                            id = ViewIds.cardImageSix;
                            CheckableImageView imageSix =
                                (CheckableImageView)findChildViewById(view, id);

                            if (imageSix != null) {
                                // The options layout is checked only after all six images are
                                // present. Reordering these blocks changes which id the error
                                // names when more than one view is missing.
                                id = ViewIds.cardOptionsLayout;
                                LinearLayout optionsLayout =
                                    (LinearLayout)findChildViewById(view, id);

                                if (optionsLayout != null) {
                                    id = ViewIds.cardTitle;
                                    TextView titleText =
                                        (TextView)findChildViewById(view, id);

                                    if (titleText != null) {
                                        // The description text uses the shared ViewIds.description
                                        // id rather than a card-specific one.
                                        id = ViewIds.description;
                                        TextView descriptionText =
                                            (TextView)findChildViewById(view, id);

                                        if (descriptionText != null) {
                                            // Reaching this point means every lookup returned
                                            // non-null, so none of the constructor arguments is
                                            // null. The root cast throws ClassCastException if
                                            // view is not a MaterialCardView.
                                            return new CardSelectorBinding(
                                                (MaterialCardView)view,
                                                imageOne,
                                                imageTwo,
                                                imageThree,
                                                imageFour,
                                                imageFive,
                                                imageSix,
                                                optionsLayout,
                                                titleText,
                                                descriptionText
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // id still holds the id of the lookup that failed, so the message names that one view.
        // getResourceName resolves it against view's own resources.
        throw new NullPointerException(
            "Missing required view with ID: "
                .concat(view.getResources().getResourceName(id))
        );
    }

    public static CardSelectorBinding inflateWithParent(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean wasRoot
    ) {
        // The view is inflated unattached; parent only provides layout params, and a null parent
        // is allowed here.
        View view = inflater.inflate(LayoutIds.cardSelector, parent, false);

        // When wasRoot is true, parent must be non-null, because addView is called on it directly
        // before binding.
        if (wasRoot) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public MaterialCardView getRoot() {
        // Returns the field as stored by the constructor; no cast is needed because it is already
        // declared as MaterialCardView.
        return root;
    }
}
