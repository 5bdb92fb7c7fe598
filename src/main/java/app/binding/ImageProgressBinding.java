/*
 * Wraps an inflated image-and-progress screen with a RelativeLayout root, holding direct
 * references to seven child views and two nested bindings for the header and panel. bind looks up
 * each child by id, wraps the header and panel children in their own bindings, and returns a new
 * instance once all nine are found. The first missing child ends the sequence with a
 * NullPointerException that names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvalio.view.CheckableImageView;

import app.res.ViewIds;

public final class ImageProgressBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final CheckableImageView checkableImage;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Built by RecyclerLayoutBinding.bind from the child with id ViewIds.header.
     */
    @NonNull
    public final RecyclerLayoutBinding header;

    @NonNull
    public final ImageView imageView;

    /**
     * Built by ImageProgressPanelBinding.bind from the child with id ViewIds.panel.
     */
    @NonNull
    public final ImageProgressPanelBinding panel;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameters follow bind's lookup order, which differs from the field order; the constructor
     * only stores the references.
     */
    public ImageProgressBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageView,
            @NonNull CheckableImageView checkableImage,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerLayoutBinding header,
            @NonNull LinearLayout detailsLayout,
            @NonNull ImageProgressPanelBinding panel,
            @NonNull LinearLayout footerLayout,
            @NonNull RelativeLayout bottomLayout) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.checkableImage = checkableImage;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.header = header;
        this.imageView = imageView;
        this.panel = panel;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Order: imageView, checkableImage, progressBar, header, detailsLayout, panel, footerLayout,
     * bottomLayout. If the header and footerLayout are both missing, the header is reported
     * because it is checked first.
     */
    @NonNull
    public static ImageProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.checkableImage;
            CheckableImageView checkableImage = ViewBindings.findChildViewById(rootView, id);
            if (checkableImage == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.header;
            // Found as a plain View since only its nested binding is kept.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Errors from inside the header sub-layout are thrown by RecyclerLayoutBinding.bind,
            // before the remaining lookups here run.
            RecyclerLayoutBinding headerBinding = RecyclerLayoutBinding.bind(header);

            id = ViewIds.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ViewIds.panel;
            // Fetched as a plain View and passed on to the panel's own binding.
            View panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            // Any missing view inside the panel is reported by ImageProgressPanelBinding.bind, not
            // by this method.
            ImageProgressPanelBinding panelBinding = ImageProgressPanelBinding.bind(panel);

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.bottomLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a RelativeLayout.
            return new ImageProgressBinding(
                (RelativeLayout) rootView,
                imageView,
                checkableImage,
                progressBar,
                headerBinding,
                detailsLayout,
                panelBinding,
                footerLayout,
                bottomLayout
            );
        }
        // Only reachable through a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
