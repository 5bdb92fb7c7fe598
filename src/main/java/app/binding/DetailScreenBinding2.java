/*
 * Gives typed access to the root FrameLayout of a detail screen and twenty-five views inside it:
 * an app bar, a toolbar, a header, a scroll view, texts, buttons, an image and a progress bar.
 * bind is the only factory and takes a tree that is already inflated. It looks each view up by id
 * in a fixed order, and each lookup runs only after the previous one found its view. If any lookup
 * yields null, control drops out of the nesting to a single throw that names that view's resource.
 * When built by bind, every field is non-null and is set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;
import app.util.ViewBinding;
import app.util.ViewBindings;

public final class DetailScreenBinding2 implements ViewBinding {
    /**
     * Not found by id: bind casts the view it was given, so the root itself must be a FrameLayout.
     */
    public final FrameLayout root;

    /**
     * Resolved first in bind, so a missing app bar is reported even when later views are also
     * absent.
     */
    public final AppBarLayout appBar;

    /**
     * Declared as a plain View, so the lookup result needs no cast and any view type carrying
     * ViewIds.divider is accepted.
     */
    public final View divider;

    public final LinearLayout header;

    /**
     * Resolved from ViewIds.icon. The banner below comes from ViewIds.image.
     */
    public final ImageView headerIcon;

    public final LinearLayout contentContainer;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView banner;

    public final ProgressBar progress;

    public final ConstraintLayout infoLayout;

    public final RelativeLayout actionsLayout;

    public final TextView primaryText;

    public final TextView secondaryText;

    /**
     * primaryButton and secondaryButton are resolved from ViewIds.firstButton and
     * ViewIds.secondButton respectively.
     */
    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView detailText;

    public final TextView detailLabel;

    /**
     * Found by its own id. bind does not search inside the scroll view specially, since every
     * lookup starts from rootView.
     */
    public final ScrollView scrollView;

    public final Button actionButton;

    public final TextView bodyText;

    /**
     * Resolved from ViewIds.subtitle, so it follows whatever view carries that id in the layout.
     */
    public final TextView footerText;

    /**
     * Resolved from ViewIds.toolbar late in the chain, after the body and footer texts.
     */
    public final Toolbar toolbar;

    /**
     * footerLayout, hintText and closeText are the last three lookups. They are checked only when
     * every earlier view exists.
     */
    public final RelativeLayout footerLayout;

    public final TextView hintText;

    public final TextView closeText;

    /**
     * Parameters follow the field order and the lookup order in bind. Many share a type, such as
     * the ten TextViews, so swapping two positional arguments still compiles and silently binds
     * the wrong view.
     */
    public DetailScreenBinding2(
            FrameLayout root,
            AppBarLayout appBar,
            View divider,
            LinearLayout header,
            ImageView headerIcon,
            LinearLayout contentContainer,
            TextView titleText,
            TextView subtitleText,
            ImageView banner,
            ProgressBar progress,
            ConstraintLayout infoLayout,
            RelativeLayout actionsLayout,
            TextView primaryText,
            TextView secondaryText,
            Button primaryButton,
            Button secondaryButton,
            TextView detailText,
            TextView detailLabel,
            ScrollView scrollView,
            Button actionButton,
            TextView bodyText,
            TextView footerText,
            Toolbar toolbar,
            RelativeLayout footerLayout,
            TextView hintText,
            TextView closeText) {
        this.root = root;
        this.appBar = appBar;
        this.divider = divider;
        this.header = header;
        this.headerIcon = headerIcon;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.banner = banner;
        this.progress = progress;
        this.infoLayout = infoLayout;
        this.actionsLayout = actionsLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.detailText = detailText;
        this.detailLabel = detailLabel;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
        this.closeText = closeText;
    }

    /**
     * The covariant return type gives callers a FrameLayout directly, without casting the
     * ViewBinding result.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Each lookup result is cast to its field type before its null check. Casting null succeeds,
     * so a missing view reaches the throw below. A present view of the wrong type throws
     * ClassCastException at once, and the missing-view message is never built.
     */
    public static DetailScreenBinding2 bind(View rootView) {
        // id is overwritten just before each lookup and never after it, so when a check fails it
        // still holds that lookup's id. For example, with header absent, id is ViewIds.header when
        // control leaves the nesting.
        int id = ViewIds.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = ViewIds.divider;
            // Unlike every other lookup here there is no cast, because the divider field is a
            // plain View.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = ViewIds.header;
                LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = ViewIds.icon;
                    ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (headerIcon != null) {
                        // Containers such as this LinearLayout are found by id like any leaf view.
                        // Nothing here checks which views sit inside them.
                        id = ViewIds.content;
                        LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentContainer != null) {
                            id = ViewIds.titleText;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = ViewIds.subtitleText;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = ViewIds.image;
                                    ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (banner != null) {
                                        // Later lookups run only when every earlier one succeeded.
                                        // A tree lacking both progress and infoLayout therefore
                                        // reports only progress.
                                        id = ViewIds.progress;
                                        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                        if (progress != null) {
                                            id = ViewIds.infoLayout;
                                            ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (infoLayout != null) {
                                                id = ViewIds.actionsLayout;
                                                RelativeLayout actionsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (actionsLayout != null) {
                                                    id = ViewIds.primaryText;
                                                    TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (primaryText != null) {
                                                        id = ViewIds.secondaryText;
                                                        TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (secondaryText != null) {
                                                            // ViewIds.firstButton feeds primaryButton. The cast
                                                            // throws ClassCastException if that view is not a
                                                            // Button.
                                                            id = ViewIds.firstButton;
                                                            Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                            if (primaryButton != null) {
                                                                id = ViewIds.secondButton;
                                                                Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                if (secondaryButton != null) {
                                                                    id = ViewIds.detailText;
                                                                    TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (detailText != null) {
                                                                        id = ViewIds.detailLabel;
                                                                        TextView detailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (detailLabel != null) {
                                                                            // The order of these lookups, not the depth in the
                                                                            // view hierarchy, decides which missing id is
                                                                            // reported first.
                                                                            id = ViewIds.scrollView;
                                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (scrollView != null) {
                                                                                id = ViewIds.actionButton;
                                                                                Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                                if (actionButton != null) {
                                                                                    id = ViewIds.bodyText;
                                                                                    TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (bodyText != null) {
                                                                                        // footerText is read from ViewIds.subtitle. The
                                                                                        // field name and the id differ, so search by the id
                                                                                        // when tracing this view in the layout.
                                                                                        id = ViewIds.subtitle;
                                                                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (footerText != null) {
                                                                                            // The toolbar is looked up after footerText, so if
                                                                                            // both are missing only ViewIds.subtitle is
                                                                                            // reported.
                                                                                            id = ViewIds.toolbar;
                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (toolbar != null) {
                                                                                                id = ViewIds.footerLayout;
                                                                                                RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (footerLayout != null) {
                                                                                                    id = ViewIds.hintText;
                                                                                                    TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (hintText != null) {
                                                                                                        id = ViewIds.closeText;
                                                                                                        // closeText is the final lookup. Reaching the
                                                                                                        // constructor below requires this result and every
                                                                                                        // earlier one to be non-null.
                                                                                                        TextView closeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (closeText != null) {
                                                                                                            // The only return path, reached after all
                                                                                                            // twenty-five lookups succeed. The FrameLayout cast
                                                                                                            // of rootView can still throw ClassCastException
                                                                                                            // here.
                                                                                                            return new DetailScreenBinding2((FrameLayout) rootView, appBar, divider, header, headerIcon, contentContainer, titleText, subtitleText, banner, progress, infoLayout, actionsLayout, primaryText, secondaryText, primaryButton, secondaryButton, detailText, detailLabel, scrollView, actionButton, bodyText, footerText, toolbar, footerLayout, hintText, closeText);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException instead if id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        // concat appends the resource name to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
