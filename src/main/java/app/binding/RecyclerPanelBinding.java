/*
 * Builds typed references to the recycler_panel layout: a FrameLayout root with a RecyclerView, an
 * ImageButton and a TextView for the empty state. Both inflate forms create the tree from
 * LayoutIds.recycler_panel and pass its root to bind, which finds the three children in that
 * order. The first missing child ends bind with a NullPointerException naming that id's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageButton actionButton;
    public final TextView emptyTextView;

    public RecyclerPanelBinding(FrameLayout rootView,
                                RecyclerView recyclerView, ImageButton actionButton,
                                TextView emptyTextView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.emptyTextView = emptyTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout; the cast at the return throws ClassCastException otherwise,
     * once all three children are found.
     */
    public static RecyclerPanelBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // emptyTextView is checked last; if it is missing, id is ViewIds.emptyTextView and the
            // message names it.
            id = ViewIds.emptyTextView;
            TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView == null) {
                break missingId;
            }

            return new RecyclerPanelBinding((FrameLayout) rootView, recyclerView, actionButton,
                    emptyTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A null parent means no layout params can be derived from a parent and nothing is attached;
     * the caller adds the returned root itself.
     */
    public static RecyclerPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root rather than parent; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(LayoutIds.recycler_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
