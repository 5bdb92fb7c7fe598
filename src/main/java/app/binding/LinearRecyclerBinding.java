/*
 * Binds a LinearLayout to its title text, a RecyclerView and two further text views, for a view
 * tree inflated elsewhere. bind resolves ViewIds.title, ViewIds.list, ViewIds.firstText and
 * ViewIds.secondText in that order. It throws naming the first one that yields null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearRecyclerBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView title;

    /**
     * Only a reference is held. This class sets no adapter or layout manager on it.
     */
    public final RecyclerView list;

    public final TextView first;

    public final TextView second;

    public LinearRecyclerBinding(
            LinearLayout root,
            TextView title,
            RecyclerView list,
            TextView first,
            TextView second) {
        this.root = root;
        this.title = title;
        this.list = list;
        this.first = first;
        this.second = second;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }



    public static LinearRecyclerBinding bind(View rootView) {
        int id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = ViewIds.firstText;
                TextView first = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (first != null) {
                    id = ViewIds.secondText;
                    TextView second = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (second != null) {
                        // All four children are non-null here. The root must be a LinearLayout or
                        // the cast throws ClassCastException.
                        return new LinearRecyclerBinding((LinearLayout) rootView, title, list, first, second);
                    }
                }
            }
        }
        // id holds the last lookup, so the message names the view that was missing. For example,
        // it holds ViewIds.list when the recycler is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
