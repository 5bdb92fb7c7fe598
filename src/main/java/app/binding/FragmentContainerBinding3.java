/*
 * Binds a layout whose root is a FrameLayout holding one FragmentContainerView, giving callers
 * that container as a typed field. inflate creates the view from
 * LayoutIds.layoutFragmentContainer3 and hands it to bind. bind looks up ViewIds.fragmentContainer
 * and throws a NullPointerException naming that id when it is missing.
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
 * FragmentContainerBinding3 — a FrameLayout wrapping a FragmentContainerView.
 *
 *   fragmentContainer — the FragmentContainerView hosting fragments
 */
public final class FragmentContainerBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding3(@NonNull FrameLayout root,
                                     @NonNull FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return root; }

    /**
     * Accepts any view already inflated from a matching layout; a root that is not a FrameLayout
     * fails at the cast with ClassCastException.
     */
    @NonNull
    public static FragmentContainerBinding3 bind(@NonNull View rootView) {
        int id = ViewIds.fragmentContainer;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentContainerBinding3((FrameLayout) rootView, fragmentContainer);
    }

    /**
     * Equivalent to the three-argument form with a null parent and attachToParent false, so the
     * returned root has no parent.
     */
    @NonNull
    public static FragmentContainerBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding3 inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        int id = LayoutIds.layoutFragmentContainer3;
        // Passing false keeps inflate from attaching the view itself. When attachToParent is true
        // the view is added below, which needs a non-null parent.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
