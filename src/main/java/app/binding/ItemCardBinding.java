/*
 * Wraps a ConstraintLayout-rooted card holding a checkable icon, title, caption, body and footer
 * texts, two MaterialButtons, a close ImageButton and an inner content ConstraintLayout. bind
 * resolves these ten children from an already inflated root in a fixed order and builds the
 * binding only when all are present. The first missing child aborts the sequence with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.evvalio.customview.CheckableImageView;
import com.google.android.material.button.MaterialButton;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as the CheckableImageView from the com.evvalio.customview package, so the view in the
     * layout must be that class for the generic lookup's assignment to succeed.
     */
    @NonNull
    public final CheckableImageView iconImage;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    /**
     * Arguments come in bind's lookup order, icon first and footer text last, which differs from
     * the field declaration order.
     */
    public ItemCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CheckableImageView iconImage,
            @NonNull TextView titleText,
            @NonNull MaterialButton primaryButton,
            @NonNull ImageButton closeButton,
            @NonNull TextView captionText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView bodyText,
            @NonNull MaterialButton secondaryButton,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.bodyText = bodyText;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order is icon, title, primary button, close button, caption, content layout, body,
     * secondary button, footer text. For example, with both the caption and the body missing, the
     * caption is reported.
     */
    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.iconImage;
            CheckableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The contentLayout field is filled from the view with id ViewIds.cardContent.
            id = ViewIds.cardContent;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The footerText field is filled from the view with id ViewIds.bottomText.
            id = ViewIds.bottomText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException
            // after every lookup has passed.
            return new ItemCardBinding(
                (ConstraintLayout) rootView,
                iconImage,
                titleText,
                primaryButton,
                closeButton,
                captionText,
                contentLayout,
                bodyText,
                secondaryButton,
                footerText
            );
        }
        // Reached only after a break, so id names the first view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
