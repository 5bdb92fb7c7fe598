/*
 * Wraps an already inflated card-stack screen whose root is a RelativeLayout, keeping one final
 * reference to each required child view plus two nested bindings for the header and panel
 * sub-layouts. Callers hand the inflated root to bind, which looks up each child by its ViewIds
 * constant in a fixed order. The binding is built only when every lookup succeeds. The first
 * failed lookup ends the sequence and throws a NullPointerException naming that id's resource, so
 * a half-filled binding is never returned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvalio.view.CheckableImageView;
import com.yuyakaido.android.cardstackview.CardStackView;

import app.res.ViewIds;

/**
 * Every field is final and set once in the constructor, so a binding instance always points at the
 * same views it was created with.
 */
public final class CardStackBinding implements ViewBinding {
    /**
     * The root the binding was built from, also returned by getRoot; bind casts the passed view to
     * RelativeLayout to fill it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button button;

    @NonNull
    public final CheckableImageView checkableImage;

    @NonNull
    public final RelativeLayout cardContainer;

    @NonNull
    public final CardStackView cardStack;

    @NonNull
    public final ImageButton firstImageButton;

    @NonNull
    public final ImageButton secondImageButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nested binding built from the child found under ViewIds.header, so the header's own views
     * are reached through it rather than directly from this class.
     */
    @NonNull
    public final RecyclerLayoutBinding header;

    @NonNull
    public final LinearLayout detailsLayout;

    /**
     * Nested binding built from the child found under ViewIds.panel; its contents are resolved by
     * that class's bind.
     */
    @NonNull
    public final CardStackPanelBinding panel;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Only assigns references; it does no lookups or checks, so a caller using it directly instead
     * of bind must supply every view itself.
     */
    public CardStackBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageView,
            @NonNull Button button,
            @NonNull CheckableImageView checkableImage,
            @NonNull RelativeLayout cardContainer,
            @NonNull CardStackView cardStack,
            @NonNull ImageButton firstImageButton,
            @NonNull ImageButton secondImageButton,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerLayoutBinding header,
            @NonNull LinearLayout detailsLayout,
            @NonNull CardStackPanelBinding panel,
            @NonNull LinearLayout footerLayout,
            @NonNull Button secondButton,
            @NonNull RelativeLayout bottomLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.button = button;
        this.checkableImage = checkableImage;
        this.cardContainer = cardContainer;
        this.cardStack = cardStack;
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.progressBar = progressBar;
        this.header = header;
        this.detailsLayout = detailsLayout;
        this.panel = panel;
        this.footerLayout = footerLayout;
        this.secondButton = secondButton;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Satisfies ViewBinding by returning the same root view that was passed to bind, typed as the
     * RelativeLayout it was cast to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves the children in this order: imageView, button, checkableImage, cardContainer,
     * cardStack, the two image buttons, progressBar, header, detailsLayout, panel, footerLayout,
     * secondButton, bottomLayout. The order decides which id is reported when more than one is
     * missing. For example, if both button and cardStack are absent, the error names button
     * because it is checked first.
     */
    @NonNull
    public static CardStackBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently being attempted, so after a break it still names
        // the view that was not found.
        int id;
        // A break from inside this labeled block skips the return and falls through to the throw
        // below. Success leaves only through the return.
        missingId:
        {
            // ViewBindings.findChildViewById searches the root's descendants but not the root
            // itself. It returns null when rootView is not a ViewGroup, in which case this first
            // lookup already fails.
            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ViewIds.checkableImage;
            CheckableImageView checkableImage = ViewBindings.findChildViewById(rootView, id);
            if (checkableImage == null) {
                break missingId;
            }

            id = ViewIds.cardContainer;
            RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = ViewIds.cardStack;
            CardStackView cardStack = ViewBindings.findChildViewById(rootView, id);
            if (cardStack == null) {
                break missingId;
            }

            id = ViewIds.firstImageButton;
            ImageButton firstImageButton = ViewBindings.findChildViewById(rootView, id);
            if (firstImageButton == null) {
                break missingId;
            }

            id = ViewIds.secondImageButton;
            ImageButton secondImageButton = ViewBindings.findChildViewById(rootView, id);
            if (secondImageButton == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.header;
            // The header is fetched as a plain View because it is handed to the nested binding
            // rather than stored directly.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Any failure while binding the header's own children is raised by
            // RecyclerLayoutBinding.bind, not by the missingId path here.
            RecyclerLayoutBinding header = RecyclerLayoutBinding.bind(headerView);

            id = ViewIds.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ViewIds.panel;
            View panelView = ViewBindings.findChildViewById(rootView, id);
            if (panelView == null) {
                break missingId;
            }
            // As with the header, errors inside the panel layout come from
            // CardStackPanelBinding.bind.
            CardStackPanelBinding panel = CardStackPanelBinding.bind(panelView);

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.secondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ViewIds.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, even when
            // every child was found.
            return new CardStackBinding(
                (RelativeLayout) rootView,
                imageView,
                button,
                checkableImage,
                cardContainer,
                cardStack,
                firstImageButton,
                secondImageButton,
                progressBar,
                header,
                detailsLayout,
                panel,
                footerLayout,
                secondButton,
                bottomLayout
            );
        }
        // Reached only through a break. getResourceName returns the full "package:type/entry" name
        // for the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown deliberately, so callers see a missing view as a
        // failure of bind itself.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
