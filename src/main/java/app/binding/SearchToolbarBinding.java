/*
 * Binds a layout whose root is a ConstraintLayout with an app bar, a toolbar, a text input and
 * four buttons. It also holds a filter row, a constraint barrier and a RecyclerView. bind looks up
 * all eleven children in a fixed nested order and builds the binding only if each is found. The
 * first missing one stops the chain, and bind throws a NullPointerException naming its id. The
 * caller inflates the layout and passes its root, since there is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;

/**
 * SearchToolbarBinding — a ConstraintLayout with an AppBarLayout, a toolbar,
 * a search field, several buttons and a RecyclerView.
 *
 *   toolbar      — toolbar inside the app bar
 *   searchField  — text input
 *   searchButton — search button
 *   recyclerView — result list
 */
public final class SearchToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    /**
     * The Barrier is bound like any other child, so a layout without a view of id ViewIds.barrier
     * fails bind even though a barrier draws nothing.
     */
    public final Barrier barrier;
    public final ImageButton clearButton;
    public final MaterialButton searchButton;
    /**
     * An EditText, so callers can read and set the entered text through this field.
     */
    public final EditText searchField;
    public final LinearLayout filterLayout;
    public final ImageButton menuButton;
    public final RecyclerView recyclerView;
    public final ImageButton closeButton;
    public final TextView titleText;
    public final Toolbar toolbar;

    public SearchToolbarBinding(@NonNull ConstraintLayout root,
                                @NonNull AppBarLayout appBar,
                                @NonNull Barrier barrier,
                                @NonNull ImageButton clearButton,
                                @NonNull MaterialButton searchButton,
                                @NonNull EditText searchField,
                                @NonNull LinearLayout filterLayout,
                                @NonNull ImageButton menuButton,
                                @NonNull RecyclerView recyclerView,
                                @NonNull ImageButton closeButton,
                                @NonNull TextView titleText,
                                @NonNull Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.barrier = barrier;
        this.clearButton = clearButton;
        this.searchButton = searchButton;
        this.searchField = searchField;
        this.filterLayout = filterLayout;
        this.menuButton = menuButton;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    /**
     * Each lookup is nested inside the previous one's null check, and id is reassigned first, so
     * on failure id is the first view not found.
     */
    @NonNull
    public static SearchToolbarBinding bind(@NonNull View rootView) {
        int id = ViewIds.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier != null) {
                id = ViewIds.clearButton;
                ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
                if (clearButton != null) {
                    id = ViewIds.searchButton;
                    MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
                    if (searchButton != null) {
                        id = ViewIds.searchField;
                        EditText searchField = ViewBindings.findChildViewById(rootView, id);
                        if (searchField != null) {
                            id = ViewIds.filterLayout;
                            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
                            if (filterLayout != null) {
                                id = ViewIds.menuButton;
                                ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
                                if (menuButton != null) {
                                    // recyclerView is filled from ViewIds.searchRecycler, not from
                                    // ViewIds.recyclerView.
                                    id = ViewIds.searchRecycler;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = ViewIds.closeButton;
                                        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                                        if (closeButton != null) {
                                            // titleText is filled from ViewIds.labelText.
                                            id = ViewIds.labelText;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = ViewIds.toolbar;
                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    // Reached only when all eleven views exist. Three
                                                    // arguments share the type ImageButton, so keep
                                                    // their order in step with the constructor's
                                                    // parameters.
                                                    return new SearchToolbarBinding((ConstraintLayout) rootView, appBar, barrier, clearButton, searchButton, searchField, filterLayout, menuButton, recyclerView, closeButton, titleText, toolbar);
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
        // Example: with appBar and barrier found but clearButton missing, id equals
        // ViewIds.clearButton and the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
