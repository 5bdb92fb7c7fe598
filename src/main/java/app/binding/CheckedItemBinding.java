/*
 * Wraps a checkable list-item layout with a RelativeLayout root, exposing a CheckedTextView, an
 * item LinearLayout, a label, an action button and a hint text. It can either inflate the layout
 * itself through the inflate overloads, which funnel into bind, or wrap a root the caller already
 * inflated. bind looks up each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CheckedItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CheckedTextView checkedItem;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    /**
     * The parameters follow bind's lookup order, not the field declaration order, so callers must
     * pass arguments positionally in that order.
     */
    public CheckedItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CheckedTextView checkedItem,
            @NonNull LinearLayout itemLayout,
            @NonNull TextView labelText,
            @NonNull Button actionButton,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.checkedItem = checkedItem;
        this.itemLayout = itemLayout;
        this.hintText = hintText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. Without a parent, the root's layout params from the layout file are
     * not applied at inflation time.
     */
    @NonNull
    public static CheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckedItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to LayoutInflater so the view is not attached during inflation. The
        // parent, when given, still supplies layout params.
        View root = inflater.inflate(LayoutIds.checkedItem, parent, false);
        // attachToParent set to true requires a non-null parent, because addView is called on it
        // directly. Attaching happens before bind, so the view is already in the parent even if
        // bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is checkedItem, itemLayout, labelText, actionButton, then the hint text. The
     * first null in that order is the one reported.
     */
    @NonNull
    public static CheckedItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.checkedItem;
            CheckedTextView checkedItem = ViewBindings.findChildViewById(rootView, id);
            if (checkedItem == null) {
                break missingId;
            }

            id = ViewIds.itemLayout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The hintText field is filled from the view with id ViewIds.footerText.
            id = ViewIds.footerText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Casting to RelativeLayout throws ClassCastException if the layout's root is another
            // type.
            return new CheckedItemBinding(
                (RelativeLayout) rootView,
                checkedItem,
                itemLayout,
                labelText,
                actionButton,
                hintText
            );
        }
        // Only reached after a break, when id still holds the failed lookup's id. The message ends
        // with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
