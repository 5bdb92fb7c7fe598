/*
 * Binds a layout whose root is a FrameLayout holding one FragmentContainerView, found by
 * ViewIds.fragmentContainer. inflate creates the view from LayoutIds.layoutFragmentContainerAlt,
 * optionally adds it to a parent, and passes it to bind. bind throws if the container is absent
 * and otherwise builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * FragmentContainerAltBinding — a FrameLayout wrapping a FragmentContainerView,
 * inflated from a second layout.
 *
 *   fragmentContainer — the FragmentContainerView hosting fragments
 */
public final class FragmentContainerAltBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerAltBinding(@NonNull FrameLayout root,
                                       @NonNull FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return root; }

    /**
     * With a single child the check is a plain null test rather than a chain. The root must be a
     * FrameLayout or the cast throws ClassCastException.
     */
    @NonNull
    public static FragmentContainerAltBinding bind(@NonNull View rootView) {
        int id = ViewIds.fragmentContainer;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentContainerAltBinding((FrameLayout) rootView, fragmentContainer);
    }

    @NonNull
    public static FragmentContainerAltBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerAltBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.layoutFragmentContainerAlt;
        // attachToRoot is false here, so inflate returns the layout's own root rather than parent.
        // When attachToParent is true the root is added by hand, and parent must not be null.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
