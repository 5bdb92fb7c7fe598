/*
 * Binds a progress row rooted in a ConstraintLayout with a status text, a LinearProgressIndicator
 * and a title. inflate builds the row and hands its root to bind. bind resolves the three children
 * in the order status, progress, title and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView status;
    public final LinearProgressIndicator progress;
    public final TextView title;

    public ProgressItemBinding(
            ConstraintLayout root, TextView status, LinearProgressIndicator progress, TextView title) {
        this.root = root;
        this.status = status;
        this.progress = progress;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching so the parent only provides layout params, then attaches with
     * addView if asked; a null parent with attachToParent true fails there.
     */
    public static ProgressItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.progressItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressItemBinding bind(View rootView) {
        // Every missing view breaks out to the error below.
        int id;
        // id holds the id being searched when the block is left, so with the progress indicator
        // absent the message names ViewIds.progress and title is never looked up.
        missingId:
        {
            id = ViewIds.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) break missingId;

            id = ViewIds.progress;
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            // The ConstraintLayout cast is applied only after all three lookups succeed.
            return new ProgressItemBinding((ConstraintLayout) rootView, status, progress, title);
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
