/*
 * Holds typed references to a constraint layout with a title, an image, three Material buttons and
 * further text views. bind, the only factory, looks views up in a fixed sequence and throws naming
 * the first one absent. The panel field is not looked up: it is the root view itself cast to
 * ConstraintLayout, so panel and root refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;
import app.util.ViewBinding;
import app.util.ViewBindings;

public final class MaterialButtonsBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Bound from ViewIds.topText. icon comes from ViewIds.thumbnail and caption from
     * ViewIds.infoText.
     */
    public final TextView title;

    public final ImageView icon;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final TextView caption;

    public final TextView note;

    public final MaterialButton tertiaryButton;

    /**
     * The same instance as root when built by bind, so changes made through either reference
     * affect one view.
     */
    public final ConstraintLayout panel;

    public final TextView footer;

    public MaterialButtonsBinding(
            ConstraintLayout root,
            TextView title,
            ImageView icon,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            TextView caption,
            TextView note,
            MaterialButton tertiaryButton,
            ConstraintLayout panel,
            TextView footer) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.caption = caption;
        this.note = note;
        this.tertiaryButton = tertiaryButton;
        this.panel = panel;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }



    public static MaterialButtonsBinding bind(View rootView) {
        int id = ViewIds.topText;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.thumbnail;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = ViewIds.primaryButton;
                // The MaterialButton casts throw ClassCastException if the view under that id is a
                // Button of another class.
                MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (primaryButton != null) {
                    id = ViewIds.secondaryButton;
                    MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        id = ViewIds.infoText;
                        TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (caption != null) {
                            id = ViewIds.note;
                            TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (note != null) {
                                id = ViewIds.tertiaryButton;
                                MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                if (tertiaryButton != null) {
                                    // Panel is taken from rootView rather than looked up, so it
                                    // can never be reported missing. A root that is not a
                                    // ConstraintLayout throws ClassCastException here, before the
                                    // footer lookup.
                                    ConstraintLayout panel = (ConstraintLayout) rootView;
                                    // id changes only after panel is taken, which needs no id, so
                                    // a missing footer reports ViewIds.footer.
                                    id = ViewIds.footer;
                                    TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (footer != null) {
                                        return new MaterialButtonsBinding((ConstraintLayout) rootView, title, icon, primaryButton, secondaryButton, caption, note, tertiaryButton, panel, footer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first lookup that returned null. For example, it is ViewIds.note if the
        // note text is absent while the earlier views exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
