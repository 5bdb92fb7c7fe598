/*
 * Wraps a FrameLayout-rooted layout holding a checkable image, a RecyclerView and a title text
 * view. inflate creates the layout, and bind resolves each child by id in a fixed order, stopping
 * at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvalio.customview.CheckableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableGridBinding implements ViewBinding {
    public final FrameLayout root;

    public final CheckableImageView folder;
    public final RecyclerView list;
    public final TextView name;

    public CheckableGridBinding(
            FrameLayout root, CheckableImageView folder, RecyclerView list, TextView name) {
        this.root = root;
        this.folder = folder;
        this.list = list;
        this.name = name;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Passing false to inflate keeps the parent only as the source of layout params; the explicit
     * addView then attaches it, so parent must be non-null when attachToParent is true.
     */
    public static CheckableGridBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.checkableGrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckableGridBinding bind(View rootView) {
        // Every missing view breaks out to the error below.
        int id;
        // id is set before each search, so after a break it holds the first missing id; for
        // example, if the list is absent, the name lookup never runs and the error reports
        // ViewIds.childList.
        missingId:
        {
            id = ViewIds.checkableImage;
            CheckableImageView folder = ViewBindings.findChildViewById(rootView, id);
            if (folder == null) break missingId;

            id = ViewIds.childList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;

            id = ViewIds.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missingId;

            // The FrameLayout cast happens only once all three children are found, so a wrong root
            // type fails here with ClassCastException.
            return new CheckableGridBinding((FrameLayout) rootView, folder, list, name);
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
