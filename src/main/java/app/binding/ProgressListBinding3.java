/*
 * Binds a layout whose root is a FrameLayout with a header, a progress bar, a list and a footer.
 * It also includes a layout that gets its own nested binding. bind looks up each child by id in a
 * fixed order; for the included layout it finds the included root view, passes it to
 * RelativeImageBinding.bind, then carries on. Only when every lookup succeeds is the binding
 * built; otherwise it throws a NullPointerException naming the first missing id. The caller must
 * supply an already-inflated root, since there is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * ProgressListBinding3 — a FrameLayout with a RecyclerView, a ProgressBar,
 * an included layout, a title text and an action button.
 *
 *   progressBar   — loading indicator
 *   includedState — binding of the included layout
 *   recyclerView  — scrollable list content
 *   actionButton  — action button
 */
public final class ProgressListBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    public final LinearLayout listHeader;
    public final TextView titleText;
    public final ProgressBar progressBar;
    /**
     * A nested binding rather than a view, built from the view with id ViewIds.includedState; the
     * included layout's children are reached through this object.
     */
    public final RelativeImageBinding includedState;
    public final Button actionButton;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout footerLayout;

    public ProgressListBinding3(@NonNull FrameLayout root,
                                @NonNull LinearLayout listHeader,
                                @NonNull TextView titleText,
                                @NonNull ProgressBar progressBar,
                                @NonNull RelativeImageBinding includedState,
                                @NonNull Button actionButton,
                                @NonNull LinearLayout contentLayout,
                                @NonNull RecyclerView recyclerView,
                                @NonNull LinearLayout footerLayout) {
        this.root = root;
        this.listHeader = listHeader;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.includedState = includedState;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return root; }

    /**
     * Most ids use a list prefix that the fields lack: listTitle fills titleText, listProgress
     * fills progressBar, listAction fills actionButton, listRecycler fills recyclerView and
     * listFooter fills footerLayout.
     */
    @NonNull
    public static ProgressListBinding3 bind(@NonNull View rootView) {
        int id = ViewIds.listHeader;
        LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
        if (listHeader != null) {
            id = ViewIds.listTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.listProgress;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ViewIds.includedState;
                    // Looked up as a plain View, since only its id matters here; how it is read is
                    // left to RelativeImageBinding.bind.
                    View includedView = ViewBindings.findChildViewById(rootView, id);
                    if (includedView != null) {
                        // If this nested bind throws, the exception leaves this method from here
                        // and the message at the end is never built.
                        RelativeImageBinding includedState = RelativeImageBinding.bind(includedView);
                        id = ViewIds.listAction;
                        Button actionButton = ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            id = ViewIds.contentLayout;
                            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                            if (contentLayout != null) {
                                id = ViewIds.listRecycler;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = ViewIds.listFooter;
                                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (footerLayout != null) {
                                        // All lookups succeeded; includedState is passed as the
                                        // nested binding, not as the raw view.
                                        return new ProgressListBinding3((FrameLayout) rootView, listHeader, titleText, progressBar, includedState, actionButton, contentLayout, recyclerView, footerLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with listHeader and listTitle found but listProgress absent, id is
        // ViewIds.listProgress here. If the included view is absent, id is ViewIds.includedState.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
