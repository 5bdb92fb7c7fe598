/*
 * Binds a layout whose root is a LinearLayout holding a RecyclerView and three text views. bind
 * finds the four children in order, each lookup running only after the previous one succeeds. It
 * throws a NullPointerException naming the first missing id. The caller passes an inflated root,
 * since there is no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * RecyclerListBinding3 — a LinearLayout with a RecyclerView and three text views.
 *
 *   titleText    — title label
 *   recyclerView — recycler view for list items
 *   countText    — count label
 *   footerText   — footer label
 */
public final class RecyclerListBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView countText;
    public final TextView footerText;

    public RecyclerListBinding3(@NonNull LinearLayout root,
                                @NonNull TextView titleText,
                                @NonNull RecyclerView recyclerView,
                                @NonNull TextView countText,
                                @NonNull TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static RecyclerListBinding3 bind(@NonNull View rootView) {
        // titleText is filled from ViewIds.dateText; the other three come from ids with a summary
        // prefix: summaryRecycler, summaryCount and summaryFooter.
        int id = ViewIds.dateText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.summaryRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.summaryCount;
                TextView countText = ViewBindings.findChildViewById(rootView, id);
                if (countText != null) {
                    id = ViewIds.summaryFooter;
                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                    if (footerText != null) {
                        // The root must be a LinearLayout or this cast throws ClassCastException.
                        return new RecyclerListBinding3((LinearLayout) rootView, titleText, recyclerView, countText, footerText);
                    }
                }
            }
        }
        // Example: if dateText and summaryRecycler are found but summaryCount is not, id holds
        // ViewIds.summaryCount and the message names it.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
