/*
 * Wraps a FrameLayout-rooted overlay with a checkable icon, a title, a CircularProgressIndicator,
 * a content ConstraintLayout, a body text and a button. It offers a single inflate method that
 * needs the parent and attach flag spelled out, plus bind for a root that is already inflated.
 * bind resolves the six children in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvalio.customview.CheckableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ProgressOverlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CheckableImageView iconImage;

    /**
     * Despite its field name, this holds a Material CircularProgressIndicator, not an
     * android.widget.ProgressBar.
     */
    @NonNull
    public final CircularProgressIndicator progressBar;

    @NonNull
    public final TextView titleText;

    /**
     * The constructor takes its arguments in bind's lookup order and only stores them.
     */
    public ProgressOverlayBinding(
            @NonNull FrameLayout rootView,
            @NonNull CheckableImageView iconImage,
            @NonNull TextView titleText,
            @NonNull CircularProgressIndicator progressBar,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView bodyText,
            @NonNull Button button) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.button = button;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is only this three-argument overload, so callers that want no parent pass null and
     * false explicitly.
     */
    @NonNull
    public static ProgressOverlayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so bind always runs on the inflated root. With
        // attachToParent true, the parent must be non-null for addView.
        View root = inflater.inflate(LayoutIds.progressOverlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order: icon, title, progress indicator, content layout, body text, button. The earliest
     * missing one in this order is the one reported.
     */
    @NonNull
    public static ProgressOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.iconImage;
            CheckableImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The titleText field is filled from the view with id ViewIds.overlayTitle.
            id = ViewIds.overlayTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The progressBar field is filled from the view with id ViewIds.progressIndicator.
            id = ViewIds.progressIndicator;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The contentLayout field is filled from the view with id ViewIds.overlayContent.
            id = ViewIds.overlayContent;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The bodyText field is filled from the view with id ViewIds.bottomText.
            id = ViewIds.bottomText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ViewIds.overlayButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Casting to FrameLayout throws ClassCastException if the root is another layout type.
            return new ProgressOverlayBinding(
                    (FrameLayout) rootView,
                    iconImage,
                    titleText,
                    progressBar,
                    contentLayout,
                    bodyText,
                    button
            );
        }
        // Reached only after a break, with id still holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
