/*
 * Holds final, typed references to a bar of three buttons under a LinearLayout root. bind looks up
 * the three buttons by id beneath a given view and throws on the first one it cannot find. inflate
 * and inflateWithParent inflate LayoutIds.buttonBar first and then pass the result to bind, so
 * every instance they return has passed the same checks.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ButtonBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public ButtonBarBinding(
        LinearLayout root,
        Button firstButton,
        Button secondButton,
        Button thirdButton
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton; 
        this.thirdButton = thirdButton; 
    }

    public static ButtonBarBinding bind(View view) {
        // id is reassigned before each lookup so that the throw below names the view that came
        // back null. For example, if the first two buttons are found and the third is absent, id
        // holds ViewIds.thirdButton when control reaches the throw.
        int id = ViewIds.firstButton;
        Button firstButton = (Button)findChildViewById(view, id);
        if (firstButton != null) {
            id = ViewIds.secondButton;
            Button secondButton = (Button)findChildViewById(view, id);
            if (secondButton != null) {
                id = ViewIds.thirdButton;
                Button thirdButton = (Button)findChildViewById(view, id);
                if (thirdButton != null) {
                    // The cast fails with ClassCastException if the bound view is not a
                    // LinearLayout.
                    return new ButtonBarBinding(
                        (LinearLayout)view,
                        firstButton,
                        secondButton,
                        thirdButton
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    public static ButtonBarBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ButtonBarBinding inflateWithParent(
        LayoutInflater inflater, 
        ViewGroup parent, 
        boolean wasRoot
    ) {
        // attachToRoot is false, so parent only supplies layout params here. When wasRoot is true
        // the view is added by hand, and parent must then be non-null.
        View view = inflater.inflate(LayoutIds.buttonBar, parent, false);
        if (wasRoot) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @Override
    public LinearLayout getRoot() {
        return (LinearLayout)root; 
    }


}
