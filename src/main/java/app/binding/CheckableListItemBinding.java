/*
 * Binds the views of one checkable list row rooted in a ConstraintLayout: an icon, two dividers, a
 * title and a subtitle. inflate creates the row and delegates to bind. bind resolves five required
 * children by id and fails on the first missing one with a NullPointerException that carries that
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvalio.customview.CheckableImageView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableListItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CheckableImageView icon;
    /**
     * divider and verticalDivider are typed as plain View, so any view class under those ids is
     * accepted.
     */
    public final View divider;
    public final TextView title;
    public final TextView subtitle;
    public final View verticalDivider;

    public CheckableListItemBinding(
            ConstraintLayout root,
            CheckableImageView icon,
            View divider,
            TextView title,
            TextView subtitle,
            View verticalDivider) {
        this.root = root;
        this.icon = icon;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.verticalDivider = verticalDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The parent only supplies layout params; attaching is done by addView, which needs a non-null
     * parent when attachToParent is true.
     */
    public static CheckableListItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.checkableListItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckableListItemBinding bind(View rootView) {
        // Every missing view breaks out to the error below.
        int id;
        missingId:
        {
            // Lookups run in the order icon, divider, title, subtitle, vertical divider; id is
            // updated before each one, so it names the view that was not found when the block is
            // left.
            id = ViewIds.checkableImage;
            CheckableImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;

            id = ViewIds.itemTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            id = ViewIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missingId;

            id = ViewIds.verticalDivider;
            View verticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (verticalDivider == null) break missingId;

            // rootView is cast only after all five children resolve, so a root that is not a
            // ConstraintLayout gives ClassCastException rather than the missing-view error.
            return new CheckableListItemBinding(
                    (ConstraintLayout) rootView, icon, divider, title, subtitle, verticalDivider);
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
