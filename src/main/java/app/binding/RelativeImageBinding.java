/*
 * Binds a RelativeLayout to a name text, two images and a bottom text on a tree that is already
 * inflated. bind searches ViewIds.nameText, ViewIds.leftIcon, ViewIds.image and ViewIds.bottomText
 * in that order, nesting each step inside the last. It throws naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeImageBinding implements ViewBinding {
    public final RelativeLayout root;

    public final TextView title;

    public final ImageView leftIcon;

    /**
     * Looked up under ViewIds.image. footer comes from ViewIds.bottomText.
     */
    public final ImageView rightIcon;

    public final TextView footer;

    public RelativeImageBinding(
            RelativeLayout root,
            TextView title,
            ImageView leftIcon,
            ImageView rightIcon,
            TextView footer) {
        this.root = root;
        this.title = title;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.footer = footer;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }



    public static RelativeImageBinding bind(View rootView) {
        int id = ViewIds.nameText;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.leftIcon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon != null) {
                id = ViewIds.image;
                ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (rightIcon != null) {
                    id = ViewIds.bottomText;
                    TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (footer != null) {
                        // The only return path. The root must be a RelativeLayout or the cast
                        // throws ClassCastException.
                        return new RelativeImageBinding((RelativeLayout) rootView, title, leftIcon, rightIcon, footer);
                    }
                }
            }
        }
        // id names the failed lookup. For example, it is ViewIds.leftIcon if the name text exists
        // but that image does not, and later lookups are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
