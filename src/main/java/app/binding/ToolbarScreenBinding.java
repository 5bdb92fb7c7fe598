/*
 * Wraps a ConstraintLayout-rooted form screen with an AppBarLayout, a Toolbar, a content
 * LinearLayout, two buttons, title, subtitle and info texts and an EditText. bind resolves the
 * nine children from an already inflated root in a fixed order and returns a binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class ToolbarScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * button1 comes from the view with id ViewIds.button, and button2 from ViewIds.button2.
     */
    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The parameters follow bind's lookup order, with the toolbar last, rather than the field
     * order.
     */
    public ToolbarScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout contentLayout,
            @NonNull Button button1,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull Button button2,
            @NonNull TextView infoText,
            @NonNull EditText inputText,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.button1 = button1;
        this.button2 = button2;
        this.contentLayout = contentLayout;
        this.infoText = infoText;
        this.inputText = inputText;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order: appBar, content layout, button1, title, subtitle, button2, info text, input, toolbar.
     * With both the appBar and the toolbar missing, the appBar is reported because it is checked
     * first.
     */
    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The contentLayout field is filled from the view with id ViewIds.formLayout.
            id = ViewIds.formLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // button1 is looked up before the title and subtitle, and button2 after them, which
            // affects which id a failure reports.
            id = ViewIds.button;
            Button button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.button2;
            Button button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = ViewIds.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = ViewIds.inputText;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            // The Toolbar is the last lookup, so it is reported only when every other child was
            // found.
            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ToolbarScreenBinding(
                    (ConstraintLayout) rootView,
                    appBar,
                    contentLayout,
                    button1,
                    titleText,
                    subtitleText,
                    button2,
                    infoText,
                    inputText,
                    toolbar
            );
        }
        // Reached only by a break from the labeled block, with id naming the first child that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
