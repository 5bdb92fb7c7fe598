/*
 * Binds a content screen rooted in a ConstraintLayout, with an app bar, toolbar, close and
 * right-hand buttons, an image and several text views. Only bind is offered, so the caller
 * inflates the layout itself and passes its root. bind resolves eleven children by id in
 * declaration order. On the first one absent, it leaves the labeled block and throws a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppBarLayout appBar;
    public final View bgHideDarkMode;
    /**
     * Filled from ViewIds.backButton.
     */
    public final ImageView close;
    public final LinearLayout cueTab;
    public final Button dialogRight;
    public final TextView dialogTitle;
    /**
     * Filled from ViewIds.image.
     */
    public final ImageView example;
    public final TextView headword;
    /**
     * Filled from ViewIds.title.
     */
    public final TextView reading;
    public final Toolbar toolbar;
    public final TextView translation;

    public ContentCardBinding(
            ConstraintLayout root,
            AppBarLayout appBar,
            View bgHideDarkMode,
            ImageView close,
            LinearLayout cueTab,
            Button dialogRight,
            TextView dialogTitle,
            ImageView example,
            TextView headword,
            TextView reading,
            Toolbar toolbar,
            TextView translation) {
        this.root = root;
        this.appBar = appBar;
        this.bgHideDarkMode = bgHideDarkMode;
        this.close = close;
        this.cueTab = cueTab;
        this.dialogRight = dialogRight;
        this.dialogTitle = dialogTitle;
        this.example = example;
        this.headword = headword;
        this.reading = reading;
        this.toolbar = toolbar;
        this.translation = translation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each findChildViewById result is assigned to its declared widget type, so a view of another
     * class under a matching id fails with ClassCastException rather than returning null.
     */
    public static ContentCardBinding bind(View rootView) {
        // Every missing view breaks out to the error below.
        int id;
        // Because id is reassigned just before each lookup, its value on break is the first
        // missing id; for example, if headword is absent, the title, toolbar and translation
        // lookups are skipped and the message names ViewIds.headword.
        missingId:
        {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;

            id = ViewIds.bgHideDarkMode;
            View bgHideDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (bgHideDarkMode == null) break missingId;

            id = ViewIds.backButton;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) break missingId;

            id = ViewIds.cueTab;
            LinearLayout cueTab = ViewBindings.findChildViewById(rootView, id);
            if (cueTab == null) break missingId;

            id = ViewIds.dialogRight;
            Button dialogRight = ViewBindings.findChildViewById(rootView, id);
            if (dialogRight == null) break missingId;

            id = ViewIds.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) break missingId;

            id = ViewIds.image;
            ImageView example = ViewBindings.findChildViewById(rootView, id);
            if (example == null) break missingId;

            id = ViewIds.headword;
            TextView headword = ViewBindings.findChildViewById(rootView, id);
            if (headword == null) break missingId;

            id = ViewIds.title;
            TextView reading = ViewBindings.findChildViewById(rootView, id);
            if (reading == null) break missingId;

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            id = ViewIds.translation;
            TextView translation = ViewBindings.findChildViewById(rootView, id);
            if (translation == null) break missingId;

            // The ConstraintLayout cast is done only after every lookup succeeds.
            return new ContentCardBinding(
                    (ConstraintLayout) rootView,
                    appBar,
                    bgHideDarkMode,
                    close,
                    cueTab,
                    dialogRight,
                    dialogTitle,
                    example,
                    headword,
                    reading,
                    toolbar,
                    translation);
        }

        // getResourceName turns the numeric id back into its package:type/name form for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
