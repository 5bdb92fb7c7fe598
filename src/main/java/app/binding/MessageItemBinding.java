/*
 * Binds a single-message item rooted in a FrameLayout. inflate creates the layout, and bind finds
 * its one text view under ViewIds.labelText, throwing a NullPointerException with that id's
 * resource name if it is absent.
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

public final class MessageItemBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView message;

    public MessageItemBinding(FrameLayout root, TextView message) {
        this.root = root;
        this.message = message;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The parent only supplies layout params to inflate; attaching is left to addView, which needs
     * a non-null parent when attachToParent is true.
     */
    public static MessageItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.messageItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageItemBinding bind(View rootView) {
        // A missing view breaks out to the error below.
        int id;
        missingId:
        {
            id = ViewIds.labelText;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The FrameLayout cast comes after the lookup, so a wrong root type gives
            // ClassCastException, not the missing-view error.
            return new MessageItemBinding((FrameLayout) rootView, message);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
