/*
 * Builds typed references to the relative_label layout: a RelativeLayout root with one required
 * TextView found under ViewIds.relativeLabelView. inflate creates the tree, optionally attaches it
 * to parent, and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeLabelBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView labelView;

    public RelativeLabelBinding(RelativeLayout rootView, TextView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RelativeLabelBinding bind(View rootView) {
        int id = ViewIds.relativeLabelView;
        TextView labelView = ViewBindings.findChildViewById(rootView, id);
        // With one child the check is direct: a null lookup throws a NullPointerException naming
        // that id, before the root is cast.
        if (labelView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a RelativeLayout.
        return new RelativeLabelBinding((RelativeLayout) rootView, labelView);
    }

    public static RelativeLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root rather than parent; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(LayoutIds.relative_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
