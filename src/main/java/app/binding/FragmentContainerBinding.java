/*
 * Wraps a FrameLayout root that holds a single FragmentContainerView. bind requires that container
 * to be present below the given view and throws, naming its id, when it is not. inflate and
 * inflateWithParent inflate LayoutIds.fragmentContainer, optionally add the view to a parent, and
 * then bind it.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FragmentContainerBinding implements ViewBinding {

    public final FrameLayout root;
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(
        FrameLayout root,
        FragmentContainerView fragmentContainer
    ) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    public static FragmentContainerBinding bind(View view) {
        // With just one lookup, the id in a failure message is always ViewIds.fragmentContainer.
        int id = ViewIds.fragmentContainer;
        FragmentContainerView fragmentContainer =
            (FragmentContainerView)findChildViewById(view, id);

		if (fragmentContainer != null) {
			// The root cast throws ClassCastException if view is not a FrameLayout.
			return new FragmentContainerBinding((FrameLayout)view, fragmentContainer);
		}

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(
            "Missing required view with ID: ".concat(resourceName)
        );
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static FragmentContainerBinding inflateWithParent(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean wasRoot
    ) {
        // attachToRoot is false, so parent only shapes layout params and may be null here.
        View view = inflater.inflate(
            LayoutIds.fragmentContainer, 
            (ViewGroup)parent, 
            false
        );

        // With wasRoot true, parent must be non-null, since addView is called on it directly.
        if (wasRoot) {
            parent.addView(view);
        }

        return bind(view);
    }

	@Override
    public FrameLayout getRoot() {
        return (FrameLayout)root;
    }
}
