/*
 * Holds typed references to the fourteen child views of a layout whose root is a ConstraintLayout,
 * so callers can reach them without repeated id lookups. The static bind method takes an
 * already-inflated root and looks up each child by its ViewIds id in a fixed order. Only when all
 * are found does it pass them, with the cast root, to the constructor. If any lookup fails, bind
 * throws instead of returning a partly filled binding. There is no inflate method, so the caller
 * must inflate the layout before calling bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;

/**
 * AppBarListBinding2 — a ConstraintLayout with an AppBarLayout, a toolbar,
 * a RecyclerView, several text views, buttons and an image.
 *
 *   toolbar        — toolbar inside the app bar
 *   recyclerView   — main scrollable list
 */
public final class AppBarListBinding2 implements ViewBinding {
    /**
     * The root view given to bind; getRoot returns this same object, so it is what a caller adds
     * to a window or parent.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Each child field below is final and set once by the constructor; bind fills each from the
     * ViewIds id of the same name, and none of them is null when built through bind.
     */
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView countText;
    public final LinearLayout footerLayout;
    public final TextView statusText;
    public final TextView messageText;
    public final ImageButton backButton;
    public final ImageView imageView;
    public final MaterialButton actionButton;
    public final TextView labelText;
    public final Toolbar toolbar;

    public AppBarListBinding2(@NonNull ConstraintLayout root,
                              @NonNull AppBarLayout appBar,
                              @NonNull TextView titleText,
                              @NonNull RecyclerView recyclerView,
                              @NonNull TextView subtitleText,
                              @NonNull TextView dateText,
                              @NonNull TextView countText,
                              @NonNull LinearLayout footerLayout,
                              @NonNull TextView statusText,
                              @NonNull TextView messageText,
                              @NonNull ImageButton backButton,
                              @NonNull ImageView imageView,
                              @NonNull MaterialButton actionButton,
                              @NonNull TextView labelText,
                              @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.messageText = messageText;
        this.backButton = backButton;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.toolbar = toolbar;
    }

    /**
     * Satisfies ViewBinding by handing back the root ConstraintLayout, the same object that was
     * passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    /**
     * The lookups form a nested chain: each runs only if the one before found its view. id is
     * reassigned before each lookup, so when the chain breaks it still holds the id of the first
     * view that was not found. The root must be a ConstraintLayout, or the cast at the end throws
     * ClassCastException.
     */
    @NonNull
    public static AppBarListBinding2 bind(@NonNull View rootView) {
        int id = ViewIds.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.subtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ViewIds.dateText;
                        TextView dateText = ViewBindings.findChildViewById(rootView, id);
                        if (dateText != null) {
                            id = ViewIds.countText;
                            TextView countText = ViewBindings.findChildViewById(rootView, id);
                            if (countText != null) {
                                id = ViewIds.footerLayout;
                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                    id = ViewIds.statusText;
                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                    if (statusText != null) {
                                        id = ViewIds.messageText;
                                        TextView messageText = ViewBindings.findChildViewById(rootView, id);
                                        if (messageText != null) {
                                            id = ViewIds.backButton;
                                            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
                                            if (backButton != null) {
                                                id = ViewIds.imageView;
                                                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                                                if (imageView != null) {
                                                    id = ViewIds.actionButton;
                                                    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (actionButton != null) {
                                                        id = ViewIds.labelText;
                                                        TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                                        if (labelText != null) {
                                                            id = ViewIds.toolbar;
                                                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                            if (toolbar != null) {
                                                                // Reached only when all fourteen lookups succeeded.
                                                                // The argument order must match the constructor's
                                                                // parameter order, since several neighbours share
                                                                // the type TextView and a swap would still compile.
                                                                return new AppBarListBinding2((ConstraintLayout) rootView, appBar, titleText, recyclerView, subtitleText, dateText, countText, footerLayout, statusText, messageText, backButton, imageView, actionButton, labelText, toolbar);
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
        // Every failed branch falls through to here. For example, if appBar, titleText and
        // recyclerView are found but subtitleText is not, id equals ViewIds.subtitleText, and
        // getResourceName turns it into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
