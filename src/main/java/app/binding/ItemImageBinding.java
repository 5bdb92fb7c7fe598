/*
 * Binds a list item whose root is a ConstraintLayout, holding an image, a title and a subtitle.
 * bind looks the three children up in that order and throws on the first absent one with its
 * resource name. inflateWithParent inflates LayoutIds.itemImage, optionally adds it to parent, and
 * then binds it; there is no parentless inflate shortcut.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    public ItemImageBinding(
        ConstraintLayout root,
        ImageView imageView,
        TextView titleText,
        TextView subtitleText
    ) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemImageBinding bind(View view) {
        // findChildViewById returns null when view is not a ViewGroup, so a bare view fails here
        // and the message names itemImage.
        int id = ViewIds.itemImage;
        ImageView imageView = (ImageView)findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds.itemTitle;
            TextView titleText = (TextView)findChildViewById(view, id);
			if (titleText != null) {
				// The subtitle field is filled from the view with the shared ViewIds.description
				// id.
				id = ViewIds.description;
	            TextView subtitleText = (TextView)findChildViewById(view, id);
				if (subtitleText != null) {
					// All three lookups succeeded. The root cast throws ClassCastException for a
					// root that is not a ConstraintLayout.
					return new ItemImageBinding(
						(ConstraintLayout)view, 
						imageView, 
						titleText, 
						subtitleText
					);
				}
			}
		}
        
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(
            "Missing required view with ID: ".concat(resourceName)
        );
    }

    public static ItemImageBinding inflateWithParent(
        LayoutInflater inflater, 
        ViewGroup parent, 
        boolean wasRoot
    ) {
        // The view is inflated unattached; parent only supplies layout params, so it may be null
        // when wasRoot is false.
        View view = inflater.inflate(LayoutIds.itemImage, (ViewGroup)parent, false);
        // When wasRoot is true, parent must be non-null, because it receives the new view through
        // addView.
        if (wasRoot) {
            ((ViewGroup)parent).addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return (ConstraintLayout)root;
    }
}
