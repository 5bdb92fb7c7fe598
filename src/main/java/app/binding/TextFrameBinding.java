/*
 * Binds a layout whose root is a FrameLayout holding one TextView, giving callers that text view
 * as a typed field. inflate creates the view from LayoutIds.layoutTextFrame and passes it to bind.
 * bind throws a NullPointerException naming ViewIds.textView when it is missing.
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
 * TextFrameBinding — a FrameLayout containing a single TextView.
 *
 *   textView — display label
 */
public final class TextFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    public final TextView textView;

    public TextFrameBinding(@NonNull FrameLayout root,
                            @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return root; }

    /**
     * With one child there is no chain; the single null check decides between throwing and
     * building.
     */
    @NonNull
    public static TextFrameBinding bind(@NonNull View rootView) {
        int id = ViewIds.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new TextFrameBinding((FrameLayout) rootView, textView);
    }

    @NonNull
    public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.layoutTextFrame;
        // attachToRoot is false, so inflate returns this layout's root. Attaching happens below
        // only when asked, and then parent must be non-null.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
