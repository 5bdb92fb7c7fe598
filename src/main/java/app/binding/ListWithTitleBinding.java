/*
 * Binds a LinearLayout to a title text view and a RecyclerView. bind looks up ViewIds.title, then
 * ViewIds.list, on an existing tree and throws naming the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithTitleBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView title;

    public final RecyclerView list;

    public ListWithTitleBinding(
            LinearLayout root,
            TextView title,
            RecyclerView list) {
        this.root = root;
        this.title = title;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }



    public static ListWithTitleBinding bind(View rootView) {
        int id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                // Reached only when both lookups succeed. The root cast throws ClassCastException
                // if the view is not a LinearLayout.
                return new ListWithTitleBinding((LinearLayout) rootView, title, list);
            }
        }
        // id still holds the failed lookup, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
