/*
 * Builds typed references to the summary_row layout: a LinearLayout root with a label TextView and
 * a value TextView. inflate creates the tree, optionally attaches it to parent, and passes its
 * root to bind. bind finds the label under summaryLabelView and then the value under valueView,
 * and the first missing one ends it with a NullPointerException naming that id.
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

public final class SummaryRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelView;
    public final TextView valueView;

    public SummaryRowBinding(LinearLayout rootView, TextView labelView,
                             TextView valueView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SummaryRowBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            id = ViewIds.summaryLabelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = ViewIds.valueView;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, after both
            // children are found.
            return new SummaryRowBinding((LinearLayout) rootView, labelView, valueView);
        }
        // id is the last id tried; if only the value view is missing, the message names
        // ViewIds.valueView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SummaryRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false so the returned view is the row root; attaching afterwards needs
        // parent to be non-null.
        View root = inflater.inflate(LayoutIds.summary_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
