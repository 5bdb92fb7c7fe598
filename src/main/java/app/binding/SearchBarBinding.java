/*
 * Binds a LinearLayout to an EditText and a Button. bind finds ViewIds.input, then
 * ViewIds.inputButton, and throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
    public final LinearLayout root;

    public final EditText input;

    public final Button button;

    public SearchBarBinding(
            LinearLayout root,
            EditText input,
            Button button) {
        this.root = root;
        this.input = input;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }



    public static SearchBarBinding bind(View rootView) {
        int id = ViewIds.input;
        // The cast accepts any EditText subclass. Another view type under this id throws
        // ClassCastException.
        EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (input != null) {
            id = ViewIds.inputButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                // The root cast throws ClassCastException if the view is not a LinearLayout.
                return new SearchBarBinding((LinearLayout) rootView, input, button);
            }
        }
        // If the input is absent the button lookup is skipped, so only ViewIds.input is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
