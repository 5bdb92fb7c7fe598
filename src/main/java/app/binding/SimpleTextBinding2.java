/*
 * Binds a RelativeLayout root holding one TextView found by ViewIds.simpleText. bind throws,
 * naming that id, if the text view is absent. There is no inflate method, so callers pass an
 * already inflated view.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.ViewIds;

public final class SimpleTextBinding2 implements ViewBinding {
	public final RelativeLayout root;
	public final TextView textView;
	
	public SimpleTextBinding2(
		RelativeLayout root,
		TextView textView
	) {
		this.root = root;
		this.textView = textView;
	}
	
	public static SimpleTextBinding2 bind(View view) {
		// Only one lookup runs, so any failure message names ViewIds.simpleText.
		int id = ViewIds.simpleText;
		TextView textView =  (TextView)findChildViewById(view, id);
		
		if (textView != null) {
			// The root cast throws ClassCastException if view is not a RelativeLayout.
			return new SimpleTextBinding2(
			    (RelativeLayout)view,
				textView
			);
		}
        
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(
            "Missing required view with ID: ".concat(resourceName)
        );
   
	}

	@Override
	public RelativeLayout getRoot() {
        return (RelativeLayout)root;
    }
}
