/*
 * Binds an editor screen whose root is a RelativeLayout: an app bar with a title and toolbar, an
 * input field, a message, and a content area with a progress bar, a status text and a hint. bind
 * resolves nine children in a fixed nested order and throws on the first missing one, naming it.
 * There is no inflate method, so the caller supplies an already inflated view.
 */
package app.binding;

import static androidx.viewbinding.ViewBindings.findChildViewById;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class EditorBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout; the other fields are children found beneath
     * it.
     */
    public final RelativeLayout root;
    public final AppBarLayout appBar; 
    public final TextView titleText; 
    public final EditText inputField; 
    public final TextView messageText; 
    public final RelativeLayout contentLayout; 
    public final ProgressBar progressBar; 
    public final TextView statusText; 
    public final TextView hintText; 
    public final Toolbar toolbar; 

    public EditorBinding(
        RelativeLayout root,
        AppBarLayout appBar, 
        TextView titleText, 
        EditText inputField, 
        TextView messageText, 
        RelativeLayout contentLayout, 
        ProgressBar progressBar, 
        TextView statusText, 
        TextView hintText, 
        Toolbar toolbar
    ) {
        this.root = root;
        this.appBar = appBar;
        this.titleText = titleText; 
        this.inputField = inputField; 
        this.messageText = messageText; 
        this.contentLayout = contentLayout; 
        this.progressBar = progressBar; 
        this.statusText = statusText; 
        this.hintText = hintText; 
        this.toolbar = toolbar; 
    }
    
    /**
     * The lookups run from the app bar down to the toolbar. Each later lookup runs only if all
     * earlier ones succeeded, so at most one missing view is reported per call.
     */
    public static EditorBinding bind(View view) {
        // The app bar, input field and toolbar use the general ViewIds.appBar, ViewIds.inputField
        // and ViewIds.toolbar ids, the same ones FormBinding looks up. The remaining ids are
        // editor-specific.
        int id = ViewIds.appBar;
        AppBarLayout appBar = (AppBarLayout)findChildViewById(view, id);
        if (appBar != null) {
            id = ViewIds.editorTitle;
            TextView titleText = (TextView)findChildViewById(view, id);
            if (titleText != null) {
                id = ViewIds.inputField;
                EditText inputField = (EditText)findChildViewById(view, id);
                if (inputField != null) {
                    id = ViewIds.editorMessage;
                    TextView messageText = (TextView)findChildViewById(view, id);
                    if (messageText != null) {
                        id = ViewIds.editorContentLayout;
                        // contentLayout is a nested RelativeLayout distinct from root; it is found
                        // by its own id, not taken from view.
                        RelativeLayout contentLayout = (RelativeLayout)findChildViewById(view, id);
                        if (contentLayout != null) {
                            id = ViewIds.editorProgressBar;
                            ProgressBar progressBar = (ProgressBar)findChildViewById(view, id);
                            if (progressBar != null) {
                                id = ViewIds.editorStatus;
                                TextView statusText = (TextView)findChildViewById(view, id);
                                if (statusText != null) {
                                    id = ViewIds.editorHint;
                                    TextView hintText = (TextView)findChildViewById(view, id);
                                    if (hintText != null) {
                                        // The toolbar is checked last, so an error naming it means
                                        // all eight earlier views were found.
                                        id = ViewIds.toolbar;
                                        Toolbar toolbar = (Toolbar)findChildViewById(view, id);
                                        if (toolbar != null) {
                                            // Every argument has been checked non-null by this
                                            // point. The cast of view throws ClassCastException
                                            // when the layout root is not a RelativeLayout.
                                            return new EditorBinding(
                                                (RelativeLayout)view,
                                                appBar,
                                                titleText,
                                                inputField,
                                                messageText,
                                                contentLayout,
                                                progressBar,
                                                statusText,
                                                hintText,
                                                toolbar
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
        // id is the id of the lookup that returned null. For example, if the progress bar is
        // missing, id is ViewIds.editorProgressBar when the throw is reached.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public RelativeLayout getRoot() {
        // Returns the stored root; the cast repeats the field's declared type and changes nothing.
        return (RelativeLayout)root;
    }

}
