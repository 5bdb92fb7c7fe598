/*
 * Wraps a ConstraintLayout-rooted footer with a title text, confirm and cancel buttons and a
 * footer text. It can inflate the layout itself through two inflate overloads that both end in
 * bind, or wrap an existing root. bind checks the four children in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are taken in bind's lookup order: title, confirm, cancel, footer text.
     */
    public FooterBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull Button confirmButton,
            @NonNull Button cancelButton,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so that bind runs on the inflated root itself. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The titleText field is filled from the view with id ViewIds.headingText.
            id = ViewIds.headingText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FooterBinding((ConstraintLayout) rootView, titleText, confirmButton, cancelButton, footerText);
        }
        // id still holds the lookup that returned null, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
