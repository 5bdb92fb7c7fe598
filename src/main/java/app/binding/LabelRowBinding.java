/*
 * Builds typed references to the label_row layout: a LinearLayout root with one required TextView
 * found under ViewIds.singleLabelView. inflate creates the tree, optionally attaches it to parent,
 * and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabelRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelView;

    public LabelRowBinding(LinearLayout rootView, TextView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LabelRowBinding bind(View rootView) {
        int id = ViewIds.singleLabelView;
        TextView labelView = ViewBindings.findChildViewById(rootView, id);
        // A missing label throws a NullPointerException naming that id's resource, before the root
        // is cast.
        if (labelView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new LabelRowBinding((LinearLayout) rootView, labelView);
    }

    public static LabelRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root rather than parent; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(LayoutIds.label_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
