/*
 * Binds a RelativeLayout screen with an options row holding a checkbox, a content area with a
 * title, an action row with a confirm button, and a footer with a message, a cancel button and a
 * hint. bind resolves ten children in a fixed nested order and throws on the first missing one,
 * giving its resource name. inflate and inflateWithParent inflate LayoutIds.optionList and then
 * bind, so instances they return have every field non-null.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class OptionListBinding implements ViewBinding {

	public final RelativeLayout root;
	
	/**
	 * The three LinearLayout fields are separate containers, each found by its own id.
	 */
	public final LinearLayout optionsLayout;
	public final CheckedTextView checkBox;
	public final LinearLayout contentLayout;
	public final TextView titleText;
	public final LinearLayout actionLayout;
	public final Button confirmButton;
	public final LinearLayout footerLayout;
	public final TextView messageText;
	public final Button cancelButton;
	public final TextView hintText;
	

	
	public OptionListBinding(
		RelativeLayout root, 
		LinearLayout optionsLayout,
		CheckedTextView checkBox,
		LinearLayout contentLayout,
		TextView titleText,
		LinearLayout actionLayout,
		Button confirmButton,
		LinearLayout footerLayout, 
		TextView messageText,
		Button cancelButton,
		TextView hintText
	) {
		this.root = root;
		this.optionsLayout = optionsLayout;
		this.checkBox = checkBox;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.actionLayout = actionLayout;
		this.confirmButton = confirmButton;
		this.footerLayout = footerLayout;
		this.messageText = messageText;
		this.cancelButton = cancelButton;
		this.hintText = hintText;
	}
	
	
	public static OptionListBinding bind(View view) {
		// Lookups have no casts; the target type is inferred from each declaration, so a view of
		// the wrong class under an id fails with ClassCastException.
		int id = ViewIds.optionsLayout;
		LinearLayout optionsLayout = findChildViewById(view, id);
		if (optionsLayout != null) {
			id = ViewIds.optionCheckBox;
			CheckedTextView checkBox = findChildViewById(view, id);
			if (checkBox != null)	 {
				id = ViewIds.optionContentLayout;
				LinearLayout contentLayout = findChildViewById(view, id);
				if (contentLayout != null) {
					id = ViewIds.optionTitle;
					TextView titleText = findChildViewById(view, id);
					if (titleText != null) {
						id = ViewIds.optionActionLayout;
						LinearLayout actionLayout = findChildViewById(view, id);
						if (actionLayout != null) {
							id = ViewIds.optionConfirmButton;
							Button confirmButton = findChildViewById(view, id);
							if (confirmButton != null) {
								// The footer is checked after the confirm button. If both are
								// missing, only ViewIds.optionConfirmButton is reported.
								id = ViewIds.optionFooterLayout;
								LinearLayout footerLayout = findChildViewById(view, id);
								if (footerLayout != null) {
									id = ViewIds.optionMessage;
									TextView messageText = findChildViewById(view, id);
									if (messageText != null) {
										id = ViewIds.optionCancelButton;
										Button cancelButton =  findChildViewById(view, id);
										if (cancelButton != null) {
											// The hint is looked up with the shared
											// ViewIds.description id and is the last check, so an
											// error naming description means the other nine were
											// found.
											id = ViewIds.description;
											TextView hintText = findChildViewById(view, id);
											if (hintText != null) {
												// Every argument is non-null here. The root cast
												// throws ClassCastException if view is not a
												// RelativeLayout.
												return new OptionListBinding(
													(RelativeLayout)view,
													optionsLayout,
													checkBox,
													contentLayout,
													titleText,
													actionLayout,
													confirmButton,
													footerLayout,
													messageText,
													cancelButton,
													hintText
												);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// id holds the failed lookup's id. For example, if the cancel button is absent, id is
		// ViewIds.optionCancelButton.
		throw new NullPointerException("Missing required view with ID: "
							.concat(view.getResources().getResourceName(id)));
	}

	/**
	 * A null parent with wasRoot false leaves the new view unattached.
	 */
	public static OptionListBinding inflate(LayoutInflater inflater) {
		return inflateWithParent(inflater, null, false);
	}

	/**
	 * wasRoot true requires a non-null parent for the addView call; the inflate itself never
	 * attaches because attachToRoot is false.
	 */
	public static OptionListBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean wasRoot) {
		View view = inflater.inflate(LayoutIds.optionList, parent, false);
		if (wasRoot) {
			parent.addView(view);
		}
		return bind(view);
	}
	
	@Override
	public RelativeLayout getRoot() {
		return (RelativeLayout)root; 
	}
	
	
}
