/*
 * Binds a list screen rooted in a ConstraintLayout: app bar, toolbar, back image, counter text, a
 * RecyclerView and a play-all button inside its own LinearLayout. Only bind is offered, and it
 * takes the root of a layout the caller inflated. It resolves seven children in declaration order
 * and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Filled from ViewIds.appBarLayout, unlike the screen bindings here that use ViewIds.appBar.
     */
    public final AppBarLayout appBar;
    public final ImageView back;
    public final TextView counter;
    public final RecyclerView list;
    public final Button playAll;
    /**
     * Filled from ViewIds.playAllLayout; playAll is a separate Button under ViewIds.playAll.
     */
    public final LinearLayout playAll2;
    public final Toolbar toolbar;

    public ListScreenBinding(
            ConstraintLayout root,
            AppBarLayout appBar,
            ImageView back,
            TextView counter,
            RecyclerView list,
            Button playAll,
            LinearLayout playAll2,
            Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.back = back;
        this.counter = counter;
        this.list = list;
        this.playAll = playAll;
        this.playAll2 = playAll2;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each result is assigned to its declared type, so a view of another class under a matching id
     * throws ClassCastException rather than giving null.
     */
    public static ListScreenBinding bind(View rootView) {
        // Every missing view breaks out to the error below.
        int id;
        // id is updated before each lookup, so after a break it names the first absent view; for
        // example, a missing ViewIds.playAll skips the playAllLayout and toolbar lookups and is
        // the id in the message.
        missingId:
        {
            id = ViewIds.appBarLayout;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;

            id = ViewIds.backButton;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) break missingId;

            id = ViewIds.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) break missingId;

            id = ViewIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;

            id = ViewIds.playAll;
            Button playAll = ViewBindings.findChildViewById(rootView, id);
            if (playAll == null) break missingId;

            id = ViewIds.playAllLayout;
            LinearLayout playAll2 = ViewBindings.findChildViewById(rootView, id);
            if (playAll2 == null) break missingId;

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            // The root is cast to ConstraintLayout only after every child resolves.
            return new ListScreenBinding(
                    (ConstraintLayout) rootView, appBar, back, counter, list, playAll, playAll2, toolbar);
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
