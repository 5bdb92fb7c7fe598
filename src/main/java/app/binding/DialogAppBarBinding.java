/*
 * Binds a dialog layout rooted in a RelativeLayout with an app bar, toolbar, icon, title, body
 * text and left and right buttons. Only bind is offered. It takes the caller's inflated root,
 * resolves seven children by id in declaration order and throws a NullPointerException naming the
 * first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAppBarBinding implements ViewBinding {
    public final RelativeLayout root;

    public final AppBarLayout appBar;
    /**
     * Filled from ViewIds.bodyText.
     */
    public final TextView body;
    /**
     * Filled from ViewIds.image.
     */
    public final ImageView icon;
    public final Button left;
    public final Button right;
    public final TextView title;
    public final Toolbar toolbar;

    public DialogAppBarBinding(
            RelativeLayout root,
            AppBarLayout appBar,
            TextView body,
            ImageView icon,
            Button left,
            Button right,
            TextView title,
            Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.body = body;
        this.icon = icon;
        this.left = left;
        this.right = right;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * A child whose class does not match the declared field type fails with ClassCastException at
     * assignment, not with the missing-view error.
     */
    public static DialogAppBarBinding bind(View rootView) {
        // Every missing view breaks out to the error below.
        int id;
        // id is set before every lookup, so on break it names the missing view; with left and
        // right present but no title, the message reports ViewIds.title and the toolbar is never
        // looked up.
        missingId:
        {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;

            id = ViewIds.bodyText;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) break missingId;

            id = ViewIds.image;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;

            id = ViewIds.leftButton;
            Button left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) break missingId;

            id = ViewIds.rightButton;
            Button right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) break missingId;

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            // The RelativeLayout cast is applied only after all seven children are found.
            return new DialogAppBarBinding(
                    (RelativeLayout) rootView, appBar, body, icon, left, right, title, toolbar);
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
