/*
 * Builds typed references to a ScrollView-rooted editor: an EditText, a CheckableImageView, a
 * FlexboxLayout and four TextViews for title, count, hint and error. Only bind is offered, so the
 * tree must be inflated elsewhere and passed in. The seven children are looked up in field order,
 * and the first missing one ends bind with a NullPointerException naming that id. The ScrollView
 * root is itself expected as the bound view; FormPanelBinding passes one of its sections here, so
 * this binding also serves as a nested section.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvalio.customview.CheckableImageView;
import com.google.android.flexbox.FlexboxLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditorScrollBinding implements ViewBinding {
    public final ScrollView rootView;
    public final EditText editText;
    public final CheckableImageView checkableImageView;
    public final TextView titleView;
    public final FlexboxLayout flexboxLayout;
    public final TextView countView;
    public final TextView hintView;
    public final TextView errorView;

    public EditorScrollBinding(ScrollView rootView, EditText editText,
                               CheckableImageView checkableImageView, TextView titleView,
                               FlexboxLayout flexboxLayout, TextView countView,
                               TextView hintView, TextView errorView) {
        this.rootView = rootView;
        this.editText = editText;
        this.checkableImageView = checkableImageView;
        this.titleView = titleView;
        this.flexboxLayout = flexboxLayout;
        this.countView = countView;
        this.hintView = hintView;
        this.errorView = errorView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The root is cast to ScrollView only at the return, so a tree with a different root type
     * fails with ClassCastException after all lookups pass.
     */
    public static EditorScrollBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            id = ViewIds.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ViewIds.checkableImageView;
            CheckableImageView checkableImageView = ViewBindings.findChildViewById(rootView, id);
            if (checkableImageView == null) {
                break missingId;
            }

            // titleView is looked up under ViewIds.firstTextView, the same id ButtonRowBinding
            // uses for its first text, so the layout's title TextView must carry that id.
            id = ViewIds.firstTextView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.flexboxLayout;
            FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = ViewIds.countView;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = ViewIds.hintView;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            // errorView is the last lookup; if it fails, id is ViewIds.errorView and the message
            // names it.
            id = ViewIds.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            return new EditorScrollBinding((ScrollView) rootView, editText, checkableImageView,
                    titleView, flexboxLayout, countView, hintView, errorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
