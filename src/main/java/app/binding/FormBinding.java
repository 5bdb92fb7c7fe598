/*
 * Binds a form screen whose root is a RelativeLayout: an app bar, title, toolbar and footer; a
 * main input with a label; two further inputs; a frame with a progress bar and a button; and a
 * content area with subtitle and description. bind checks fourteen children in a fixed nested
 * order and throws a NullPointerException naming the first that is absent. inflate and
 * inflateWithParent inflate LayoutIds.form and then go through bind, so both paths build the
 * binding through the same checks. The ids for app bar, input field and toolbar are the same ones
 * EditorBinding uses.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FormBinding implements ViewBinding {
    /**
     * The root comes from the view passed to bind rather than from an id lookup.
     */
    public final RelativeLayout root;
    public final AppBarLayout appBar; 
    public final TextView titleText; 
    /**
     * inputField is found with ViewIds.inputField; firstInput and secondInput are separate
     * EditText views with their own ids.
     */
    public final EditText inputField;
    public final TextView labelText;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final Button button;
    public final EditText firstInput;
    public final EditText secondInput;
    public final RelativeLayout contentLayout;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final Toolbar toolbar; 
    public final TextView footerText; 
 
    public FormBinding(
        RelativeLayout root,
        AppBarLayout appBar, 
        TextView titleText, 
        EditText inputField, 
        TextView labelText,
        FrameLayout frameLayout,
        ProgressBar progressBar,
        Button button,
        EditText firstInput,
        EditText secondInput,
        RelativeLayout contentLayout,
        TextView subtitleText,
        TextView descriptionText,
        Toolbar toolbar, 
        TextView footerText 
    ) {
        this.root = root;
        this.appBar = appBar;
        this.titleText = titleText; 
        this.inputField = inputField; 
        this.labelText = labelText; 
        this.frameLayout = frameLayout; 
        this.progressBar = progressBar; 
        this.button = button; 
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.contentLayout = contentLayout; 
        this.subtitleText = subtitleText; 
        this.descriptionText = descriptionText; 
        this.toolbar = toolbar; 
        this.footerText = footerText; 
    }

    public static FormBinding bind(View view) {
        // Each step sets id before calling findChildViewById, which searches only below view. If
        // view is not a ViewGroup, this first call returns null and the error names the app bar.
        int id = ViewIds.appBar;
        AppBarLayout appBar = (AppBarLayout)findChildViewById(view, id);
        if (appBar != null) {
            id = ViewIds.formTitle;
            TextView titleText = (TextView)findChildViewById(view, id);
            if (titleText != null) {
                id = ViewIds.inputField;
                EditText inputField = (EditText)findChildViewById(view, id);
                if (inputField != null) {
                    id = ViewIds.formLabel;
                    TextView labelText = (TextView)findChildViewById(view, id);
                    if (labelText != null) {
                        id = ViewIds.formFrame;
                        FrameLayout frameLayout = (FrameLayout)findChildViewById(view, id);
                        // The frame, progress bar and button are three independent lookups by id.
                        // The code does not check that the progress bar or the button sit inside
                        // the frame.
                        if (frameLayout  != null) {
                            id = ViewIds.formProgressBar;
                            ProgressBar progressBar = (ProgressBar)findChildViewById(view, id);
                            if (progressBar != null) {
                                id = ViewIds.formButton;
                                Button button = (Button)findChildViewById(view, id);
                                if (button != null) {
                                    // The two extra inputs are checked only after the button is
                                    // found. If both the button and firstInput are missing, only
                                    // the button is reported.
                                    id = ViewIds.formFirstInput;
                                    EditText firstInput = (EditText)findChildViewById(view, id);
                                    if (firstInput != null) {
                                        id = ViewIds.formSecondInput;
                                        EditText secondInput = (EditText)findChildViewById(view, id);
                                        if (secondInput != null) {
                                            id = ViewIds.formContentLayout;
                                            RelativeLayout contentLayout = (RelativeLayout)findChildViewById(view, id);
                                            if (contentLayout != null) {
                                                id = ViewIds.formSubtitle;
                                                TextView subtitleText = (TextView)findChildViewById(view, id);
                                                if (subtitleText != null) {
                                                    // The description text uses the shared
                                                    // ViewIds.description id, not a form-specific one.
                                                    id = ViewIds.description;
                                                    TextView descriptionText = (TextView)findChildViewById(view, id);
                                                    if (descriptionText != null) {
                                                        // The toolbar and the footer come last. For example,
                                                        // with thirteen views found and the footer absent,
                                                        // id is ViewIds.formFooter at the throw.
                                                        id = ViewIds.toolbar;
                                                        Toolbar toolbar = (Toolbar)findChildViewById(view, id);
                                                        if (toolbar != null) {
                                                            id = ViewIds.formFooter;
                                                            TextView footerText = (TextView)findChildViewById(view, id);
                                                            if (footerText != null) {
                                                                // All fourteen lookups returned non-null to get
                                                                // here. The cast of view throws ClassCastException
                                                                // if the inflated root is not a RelativeLayout.
                                                                return new FormBinding(
                                                                    (RelativeLayout)view,
                                                                    appBar,
                                                                    titleText,
                                                                    inputField,
                                                                    labelText,
                                                                    frameLayout,
                                                                    progressBar,
                                                                    button,
                                                                    firstInput,
                                                                    secondInput,
                                                                    contentLayout,
                                                                    subtitleText,
                                                                    descriptionText,
                                                                    toolbar,
                                                                    footerText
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
                    }
                }
            }
        }
        // getResourceName turns the stored integer id back into its resource name, so the message
        // names a view of the layout rather than a raw number.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passing a null parent with wasRoot false gives an unattached view inflated without parent
     * layout params.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * wasRoot true needs a non-null parent, because addView is called on it below; with wasRoot
     * false, parent may be null.
     */
    public static FormBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean wasRoot) {
        // attachToRoot is false, so the inflater never adds the view itself; attaching happens
        // only through the explicit addView below.
        View view = inflater.inflate(LayoutIds.form, parent, false);
        if (wasRoot) {
            parent.addView(view);
        }
        // Binding happens after attaching, so a missing child throws while the view is already a
        // child of parent.
        return bind(view);
    }
    
    @Override
    public RelativeLayout getRoot() {
        // Returns the field stored by the constructor; the cast matches the declared type.
        return (RelativeLayout)root; 
    }


}
