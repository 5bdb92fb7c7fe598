/*
 * Builds typed references to the frame_label layout: a FrameLayout root with one required TextView
 * found under ViewIds.frameLabelView. inflate creates the tree, optionally attaches it to parent,
 * and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameLabelBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView labelView;

    public FrameLabelBinding(FrameLayout rootView, TextView labelView) {
        this.rootView = rootView;
        this.labelView = labelView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameLabelBinding bind(View rootView) {
        // With a single child the lookup needs no labeled block: a null result throws at once with
        // that id's resource name.
        int id = ViewIds.frameLabelView;
        TextView labelView = ViewBindings.findChildViewById(rootView, id);
        if (labelView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new FrameLabelBinding((FrameLayout) rootView, labelView);
    }

    public static FrameLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root rather than parent; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(LayoutIds.frame_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
