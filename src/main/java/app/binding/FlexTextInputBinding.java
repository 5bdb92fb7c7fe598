/*
 * Wraps an inflated form layout whose root is a ScrollView, exposing an EditText, a title, a
 * FlexboxLayout for tags and three labels. bind looks up each child in turn and builds the binding
 * only when all six are found. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import app.res.ViewIds;

public final class FlexTextInputBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final FlexboxLayout tagLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow bind's lookup order, in which labelThree comes last, not the field order.
     */
    public FlexTextInputBinding(
            @NonNull ScrollView rootView,
            @NonNull EditText inputText,
            @NonNull TextView titleText,
            @NonNull FlexboxLayout tagLayout,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.tagLayout = tagLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Lookup order is the input, title, tag layout, labelOne, labelTwo, labelThree. The earliest
     * missing one determines the error message.
     */
    @NonNull
    public static FlexTextInputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The inputText field comes from the view with id ViewIds.editText.
            id = ViewIds.editText;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.tagLayout;
            FlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = ViewIds.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            // labelThree is looked up under ViewIds.bottomText, not under an id matching its field
            // name.
            id = ViewIds.bottomText;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            // The root must be a ScrollView; otherwise the cast throws ClassCastException after
            // all lookups have succeeded.
            return new FlexTextInputBinding(
                (ScrollView) rootView,
                inputText,
                titleText,
                tagLayout,
                labelOne,
                labelTwo,
                labelThree
            );
        }
        // Reached only via break, with id left at the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
