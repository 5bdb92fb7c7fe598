/*
 * Binds an existing constraint layout to its button and two text views. There is no inflate here,
 * so callers must supply a tree that is already created. bind checks the button, then
 * ViewIds.heading for title, then ViewIds.subtitle, and throws naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintButtonBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    public final Button button;

    public final TextView title;

    public final TextView subtitle;

    public ConstraintButtonBinding2(
            ConstraintLayout root,
            Button button,
            TextView title,
            TextView subtitle) {
        this.root = root;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }



    public static ConstraintButtonBinding2 bind(View rootView) {
        int id = ViewIds.button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.heading;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    return new ConstraintButtonBinding2((ConstraintLayout) rootView, button, title, subtitle);
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id. For
        // example, a missing heading gives a message ending in its resource name. getResourceName
        // itself throws Resources.NotFoundException for an id with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
