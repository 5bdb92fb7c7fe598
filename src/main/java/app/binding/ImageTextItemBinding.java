/*
 * Binds a layout whose root is a ConstraintLayout with an ImageView and a TextView. inflate
 * creates the view from LayoutIds.layoutImageText and passes it to bind. bind looks up
 * ViewIds.imageView and then ViewIds.labelText, and throws naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * ImageTextItemBinding — a ConstraintLayout with an ImageView and a TextView.
 *
 *   imageView — image or icon
 *   textView  — label text
 */
public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextItemBinding(@NonNull ConstraintLayout root,
                                @NonNull ImageView imageView,
                                @NonNull TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        int id = ViewIds.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The text view is bound from ViewIds.labelText, not from an id named textView.
            id = ViewIds.labelText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new ImageTextItemBinding((ConstraintLayout) rootView, imageView, textView);
            }
        }
        // If the image was missing, id still holds ViewIds.imageView, so the message names the
        // image rather than the label.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Only this three-argument form exists; pass null and false to inflate without a parent.
     * attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.layoutImageText;
        // attachToRoot stays false, so the inflated root, not parent, is returned and bound.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
