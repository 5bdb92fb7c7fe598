/*
 * Binds a layout whose root is a FrameLayout holding a progress bar, three images and four text
 * views, so callers can update them through typed fields. inflate creates the view from
 * LayoutIds.layoutProgressDetail and hands it to bind. bind looks up each child in a fixed order
 * and builds the binding only when all eight are found. On the first missing view it throws a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ProgressDetailBinding — a FrameLayout with a ProgressBar, three images
 * and four text views.
 *
 *   progressBar  — progress indicator
 *   titleText    — title text
 *   subtitleText — subtitle text
 *   detailText   — detail text
 *   iconView     — icon image
 *   badgeView    — badge image
 *   footerText   — footer label
 */
public final class ProgressDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    /**
     * Several fields take their view from an id with a different name; the pairing is set in bind,
     * so check it there before changing the layout.
     */
    public final ProgressBar progressBar;
    public final TextView titleText;
    /**
     * Filled from ViewIds.iconImage.
     */
    public final ImageView imageView;
    public final TextView subtitleText;
    /**
     * Filled from ViewIds.imageView, so this field and the imageView field above hold different
     * views: imageView has id iconImage, iconView has id imageView.
     */
    public final ImageView iconView;
    public final ImageView badgeView;
    public final TextView detailText;
    /**
     * Filled from ViewIds.labelText.
     */
    public final TextView footerText;

    public ProgressDetailBinding(@NonNull FrameLayout root,
                                 @NonNull ProgressBar progressBar,
                                 @NonNull TextView titleText,
                                 @NonNull ImageView imageView,
                                 @NonNull TextView subtitleText,
                                 @NonNull ImageView iconView,
                                 @NonNull ImageView badgeView,
                                 @NonNull TextView detailText,
                                 @NonNull TextView footerText) {
        this.root = root;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return root; }

    /**
     * Each lookup runs only if the previous one found its view. id is set before each lookup, so
     * it names the failing view when the chain stops.
     */
    @NonNull
    public static ProgressDetailBinding bind(@NonNull View rootView) {
        int id = ViewIds.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            // titleText and subtitleText come from ViewIds.detailTitle and ViewIds.detailSubtitle.
            id = ViewIds.detailTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.iconImage;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ViewIds.detailSubtitle;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ViewIds.imageView;
                        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                        if (iconView != null) {
                            id = ViewIds.badgeView;
                            ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
                            if (badgeView != null) {
                                id = ViewIds.detailText;
                                TextView detailText = ViewBindings.findChildViewById(rootView, id);
                                if (detailText != null) {
                                    id = ViewIds.labelText;
                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                    if (footerText != null) {
                                        // Argument order must follow the constructor: imageView,
                                        // holding the iconImage view, comes before subtitleText,
                                        // and iconView after it. Swapping two ImageViews here
                                        // would still compile.
                                        return new ProgressDetailBinding((FrameLayout) rootView, progressBar, titleText, imageView, subtitleText, iconView, badgeView, detailText, footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if progressBar, titleText and the iconImage view are found but detailSubtitle
        // is not, id equals ViewIds.detailSubtitle at this point.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    public static ProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.layoutProgressDetail;
        // Inflates without attaching, so the layout's own FrameLayout root is returned.
        // attachToParent true then adds it to parent, which must not be null.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
