/*
 * Binds a layout whose root is a FrameLayout holding one TextView found by ViewIds.textView.
 * inflate creates the view from LayoutIds.layoutTextFrameAlt and hands it to bind. bind throws a
 * NullPointerException naming that id if the text view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * TextFrameAltBinding — a FrameLayout containing a single TextView,
 * inflated from a second layout.
 *
 *   textView — display label
 */
public final class TextFrameAltBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    public final TextView textView;

    public TextFrameAltBinding(@NonNull FrameLayout root,
                               @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return root; }

    /**
     * Needs a FrameLayout root; a root of another type fails at the cast with ClassCastException.
     */
    @NonNull
    public static TextFrameAltBinding bind(@NonNull View rootView) {
        int id = ViewIds.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new TextFrameAltBinding((FrameLayout) rootView, textView);
    }

    /**
     * There is no single-argument overload; pass null and false to inflate without a parent. A
     * null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static TextFrameAltBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.layoutTextFrameAlt;
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
