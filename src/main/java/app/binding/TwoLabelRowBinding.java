/*
 * Builds typed references to the two_label_row layout: a LinearLayout root with a label TextView
 * and a value TextView. inflate creates the tree, optionally attaches it to parent, and passes its
 * root to bind. bind looks up rowLabelView and then rowValueView, and the first missing one ends
 * it with a NullPointerException naming that id.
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

public final class TwoLabelRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelView;
    public final TextView valueView;

    public TwoLabelRowBinding(LinearLayout rootView, TextView labelView,
                              TextView valueView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TwoLabelRowBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            id = ViewIds.rowLabelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = ViewIds.rowValueView;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, after both
            // children are found.
            return new TwoLabelRowBinding((LinearLayout) rootView, labelView, valueView);
        }
        // id is the last id tried; if the label is missing, the message names ViewIds.rowLabelView
        // and the value lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TwoLabelRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false so the returned view is the row root; attaching afterwards needs
        // parent to be non-null.
        View root = inflater.inflate(LayoutIds.two_label_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
