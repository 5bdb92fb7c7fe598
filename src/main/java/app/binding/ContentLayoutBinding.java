/*
 * Binds a ConstraintLayout screen section made of an app bar, divider, title, icon, subtitle and a
 * body. The body is bound by handing it to RelativeImageBinding.bind and keeping the returned
 * binding. There is no inflate method, so callers must inflate the layout themselves and pass its
 * root to bind. The lookup chain stops at the first absent child and throws with that child's
 * resource name.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class ContentLayoutBinding implements ViewBinding {

	public final ConstraintLayout root;
	public final AppBarLayout appBar;
	public final View divider;
	public final TextView titleView;
	public final ImageView iconView;
	public final TextView subtitleView;
	/**
	 * Holds the binding built from the body view, not the body view itself; reach the body's
	 * children through this object.
	 */
	public final RelativeImageBinding contentBinding;

	public ContentLayoutBinding(
		ConstraintLayout root,
		AppBarLayout appBar,
		View divider,
		TextView titleView,
		ImageView iconView,
		TextView subtitleView,
		RelativeImageBinding contentBinding
	) {
		this.root = root;
		this.appBar = appBar;
		this.divider = divider;
		this.titleView = titleView;
		this.iconView = iconView;
		this.subtitleView = subtitleView;
		this.contentBinding = contentBinding;
	}

	public static ContentLayoutBinding bind(View view) {
		int id = ViewIds.contentAppBar;
		// Without a cast, the target type is inferred from the assignment, so a view of another
		// type under this id fails with ClassCastException.
		AppBarLayout appBar = findChildViewById(view, id);
		if (appBar != null) {
			id = ViewIds.contentDivider;
            View divider = findChildViewById(view, id);
			if (divider != null) {
				id = ViewIds.contentTitle;
                TextView titleView = (TextView)findChildViewById(view, id);
				if (titleView != null) {
					id = ViewIds.contentIcon;
                    ImageView iconView = (ImageView)findChildViewById(view, id);
					if (iconView != null) {
						id = ViewIds.contentSubtitle;
                        TextView subtitleView = (TextView)findChildViewById(view, id);
						if (subtitleView != null) {
							id = ViewIds.contentBody;
							// The body is fetched as a plain View because only its children matter
							// here; it is bound only after every sibling check has passed.
							View contentView = findChildViewById(view, id);
							if (contentView != null) {
								RelativeImageBinding contentBinding = RelativeImageBinding.bind(contentView);
								return new ContentLayoutBinding(
									(ConstraintLayout)view, 
									appBar, 
									divider, 
									titleView, 
									iconView, 
									subtitleView, 
									contentBinding
								);
							}
						}
					}
				}
			}
		}

		// id is left at the failed lookup. For example, if the divider is missing, id is
		// ViewIds.contentDivider and the message names it.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public ConstraintLayout getRoot() {
		return (ConstraintLayout)root;
	}
}
