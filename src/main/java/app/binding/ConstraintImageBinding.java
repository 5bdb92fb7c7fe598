/*
 * Wraps a constraint layout that holds a title, an image and a description text view. inflate
 * creates the layout from LayoutIds.constraintImage, optionally adds it to the parent, and passes
 * it to bind. bind resolves the three children in order and throws on the first one that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintImageBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView title;

    public final ImageView icon;

    public final TextView subtitle;

    public ConstraintImageBinding(
            ConstraintLayout root,
            TextView title,
            ImageView icon,
            TextView subtitle) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true the view is added before bind runs, so a failed bind still
     * leaves it attached to the parent. With a null parent that flag fails at addView.
     */
    public static ConstraintImageBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.constraintImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintImageBinding bind(View rootView) {
        int id = ViewIds.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.image;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = ViewIds.description;
                // The view with ViewIds.description is stored in the subtitle field.
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    // The root cast throws ClassCastException if the given view is not a
                    // ConstraintLayout.
                    return new ConstraintImageBinding((ConstraintLayout) rootView, title, icon, subtitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
