/*
 * Builds typed references to the article_item layout and its five required children. inflate
 * creates the view tree from LayoutIds.article_item, optionally adds it to parent, and passes the
 * new root to bind. bind can also be called on a tree inflated elsewhere. It looks up the image,
 * title, subtitle, date and footer views in that order, stores them with the root cast to
 * ConstraintLayout, and stops with a NullPointerException at the first id that finds no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final LinearLayout footerLayout;

    public ArticleItemBinding(ConstraintLayout rootView,
                              ImageView imageView, TextView titleView,
                              TextView subtitleView, TextView dateView,
                              LinearLayout footerLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.footerLayout = footerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout; any other type makes the cast at the return throw
     * ClassCastException, but only after all five children were found.
     */
    public static ArticleItemBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            id = ViewIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.dateView;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = ViewIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            return new ArticleItemBinding((ConstraintLayout) rootView, imageView, titleView,
                    subtitleView, dateView, footerLayout);
        }
        // id still holds the last id assigned, so the message names the lookup that failed; for
        // example, if the title lookup returns null, id is ViewIds.titleView and the date and
        // footer ids are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ArticleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root rather than parent;
        // passing parent still lets the inflater build layout params for that root from it.
        View root = inflater.inflate(LayoutIds.article_item, parent, false);
        // Attaching happens only after inflating, so bind always receives the layout root; parent
        // must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
