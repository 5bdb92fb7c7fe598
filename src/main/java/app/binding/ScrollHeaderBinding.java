/*
 * Wraps a ConstraintLayout-rooted screen with an AppBarLayout, a divider, a content LinearLayout,
 * title, subtitle and description texts, a button, a footer bar and a nested header-section
 * binding. bind resolves the ten children from an already inflated root in a fixed order. It wraps
 * the header section in its own binding and builds the instance only when every lookup succeeds.
 * The first missing child throws a NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class ScrollHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView descriptionText;

    /**
     * Typed as a plain View, so any view class with the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerText;

    /**
     * Built by RelativeImageBinding.bind from the child with id ViewIds.headerSection.
     */
    @NonNull
    public final RelativeImageBinding headerSection;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments follow bind's lookup order, not the order the fields are declared in.
     */
    public ScrollHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull View divider,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull RelativeImageBinding headerSection,
            @NonNull TextView descriptionText,
            @NonNull Button button,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.button = button;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.headerSection = headerSection;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order: appBar, divider, content layout, title, subtitle, header section, description,
     * button, footer layout, footer text. For example, with both the divider and the footer text
     * missing, the divider is reported.
     */
    @NonNull
    public static ScrollHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.divider;
            // Because the requested type is View, this lookup fails only when no descendant
            // carries the id at all.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The titleText field comes from the view with id ViewIds.headlineText.
            id = ViewIds.headlineText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The subtitleText field comes from the view with id ViewIds.titleText, which the
            // title field does not use.
            id = ViewIds.titleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.headerSection;
            // Fetched as a plain View because only the nested binding built from it is kept.
            View headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }
            // Errors inside the header section's own layout are thrown by
            // RelativeImageBinding.bind, before the remaining lookups here run.
            RelativeImageBinding headerSectionBinding = RelativeImageBinding.bind(headerSection);

            id = ViewIds.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The button field is filled from the view with id ViewIds.footerButton.
            id = ViewIds.footerButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The footerLayout and footerText fields come from the ids ViewIds.bottomBarLayout and
            // ViewIds.bottomBarText respectively.
            id = ViewIds.bottomBarLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ViewIds.bottomBarText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ScrollHeaderBinding(
                    (ConstraintLayout) rootView,
                    appBar,
                    divider,
                    contentLayout,
                    titleText,
                    subtitleText,
                    headerSectionBinding,
                    descriptionText,
                    button,
                    footerLayout,
                    footerText
            );
        }
        // Reached only by a break, so id still names the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
