/*
 * Gives typed access to one constraint layout and six views inside it, so callers can reach them
 * without repeated lookups. A binding comes either from inflate, which creates the layout from
 * LayoutIds.barrierLayout and then hands it to bind, or from bind on a view tree that already
 * exists. bind looks the views up in a fixed order and stops at the first one it cannot find,
 * throwing with that view's resource name. All fields are final and are set once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.ViewBinding;
import app.util.ViewBindings;

public final class BarrierLayoutBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Barrier barrier;

    /**
     * Looked up under ViewIds.headline. subtitle comes from ViewIds.title and footer from
     * ViewIds.subtitle, so field names and ids do not line up one to one.
     */
    public final TextView title;

    public final TextView subtitle;

    public final ImageView icon;

    public final TextView caption;

    public final TextView footer;

    public BarrierLayoutBinding(
            ConstraintLayout root,
            Barrier barrier,
            TextView title,
            TextView subtitle,
            ImageView icon,
            TextView caption,
            TextView footer) {
        this.root = root;
        this.barrier = barrier;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.caption = caption;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static BarrierLayoutBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the parent supply layout
        // params, while this method decides about adding. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(LayoutIds.barrierLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarrierLayoutBinding bind(View rootView) {
        // id is reassigned before every lookup. When a check fails it still holds the id that was
        // not found, so the message names that view.
        int id = ViewIds.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = ViewIds.headline;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.title;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = ViewIds.image;
                    ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = ViewIds.caption;
                        TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (caption != null) {
                            id = ViewIds.subtitle;
                            TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (footer != null) {
                                return new BarrierLayoutBinding(
                                        (ConstraintLayout) rootView,
                                        barrier,
                                        title,
                                        subtitle,
                                        icon,
                                        caption,
                                        footer);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
