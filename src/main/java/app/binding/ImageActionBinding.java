/*
 * Binds a layout whose root is a ConstraintLayout holding an image, a button and a text view. bind
 * checks each child in turn and, through the private missing helper, throws a NullPointerException
 * naming the first id that was not found. There is no inflate method, so callers inflate the
 * layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * ImageActionBinding — a ConstraintLayout with an image, a button and a text.
 *
 * Contains:
 *   root       — ConstraintLayout (the root of the layout)
 *   imageView  — ImageView
 *   button     — Button
 *   textView   — TextView
 */
public final class ImageActionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public final ImageView  imageView;
    public final Button     button;
    public final TextView   textView;

    public ImageActionBinding(@NonNull ConstraintLayout root,
                              @NonNull ImageView imageView,
                              @NonNull Button button,
                              @NonNull TextView textView) {
        this.root      = root;
        this.imageView = imageView;
        this.button    = button;
        this.textView  = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds all views from an already-inflated layout.
     */
    @NonNull
    public static ImageActionBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run flat rather than nested. Each null check ends bind at once because missing
        // always throws, so no later line sees a null view.
        id = ViewIds.actionImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) missing(rootView, id);

        id = ViewIds.actionButton;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) missing(rootView, id);

        id = ViewIds.actionText;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) missing(rootView, id);

        // The cast requires the root to be a ConstraintLayout; any other type throws
        // ClassCastException.
        return new ImageActionBinding((ConstraintLayout) rootView, imageView, button, textView);
    }

    /**
     * Never returns normally; getResourceName turns the numeric id into its resource name for the
     * message.
     */
    private static void missing(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

}
