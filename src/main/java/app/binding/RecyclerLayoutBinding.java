/*
 * Binds a LinearLayout to one RecyclerView found under ViewIds.recycler, throwing with that id's
 * resource name when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final LinearLayout root;

    public final RecyclerView list;

    public RecyclerLayoutBinding(
            LinearLayout root,
            RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }



    public static RecyclerLayoutBinding bind(View rootView) {
        int id = ViewIds.recycler;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        // There is only one lookup, so the failure is raised here directly and the constructor
        // runs only with a non-null list.
        if (list == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast throws ClassCastException if the view is not a LinearLayout.
        return new RecyclerLayoutBinding(
                (LinearLayout) rootView,
                list);
    }
}
