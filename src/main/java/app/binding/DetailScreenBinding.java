/*
 * Binds a detail screen rooted in a RelativeLayout. It holds an app bar, back and reverse buttons,
 * a deck image and layouts, a RecyclerView, a nested binding for the bottom area and a title text
 * view. Only bind exists, so the caller inflates the layout and passes its root. bind resolves
 * twelve views in declaration order and wraps the bottom one with RelativeImageBinding.bind. It
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
    public final RelativeLayout root;

    public final AppBarLayout appBar;
    public final View bgHideDarkMode;
    public final ImageButton btnBack;
    public final ImageView deck;
    public final ConstraintLayout deck2;
    public final TextView deckTitle;
    public final ConstraintLayout layoutContent;
    public final RecyclerView list;
    /**
     * Holds a RelativeImageBinding built from the view under ViewIds.relBottom, not that view
     * itself.
     */
    public final RelativeImageBinding relBottom;
    public final ImageButton reverse;
    public final LinearLayout site;
    /**
     * Filled from ViewIds.title.
     */
    public final TextView wordCount;

    public DetailScreenBinding(
            RelativeLayout root,
            AppBarLayout appBar,
            View bgHideDarkMode,
            ImageButton btnBack,
            ImageView deck,
            ConstraintLayout deck2,
            TextView deckTitle,
            ConstraintLayout layoutContent,
            RecyclerView list,
            RelativeImageBinding relBottom,
            ImageButton reverse,
            LinearLayout site,
            TextView wordCount) {
        this.root = root;
        this.appBar = appBar;
        this.bgHideDarkMode = bgHideDarkMode;
        this.btnBack = btnBack;
        this.deck = deck;
        this.deck2 = deck2;
        this.deckTitle = deckTitle;
        this.layoutContent = layoutContent;
        this.list = list;
        this.relBottom = relBottom;
        this.reverse = reverse;
        this.site = site;
        this.wordCount = wordCount;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Each result is assigned to its declared widget type, so a view of another class under a
     * matching id throws ClassCastException instead of reaching the missing-view error.
     */
    public static DetailScreenBinding bind(View rootView) {
        // Every missing view breaks out to the error below.
        int id;
        // id always holds the id being looked up, so a break reports the first absent view; for
        // example, if ViewIds.contentList is missing, relBottom and the later lookups are skipped
        // and the message names contentList.
        missingId:
        {
            id = ViewIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;

            id = ViewIds.bgHideDarkMode;
            View bgHideDarkMode = ViewBindings.findChildViewById(rootView, id);
            if (bgHideDarkMode == null) break missingId;

            id = ViewIds.backButton;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) break missingId;

            id = ViewIds.deck;
            ImageView deck = ViewBindings.findChildViewById(rootView, id);
            if (deck == null) break missingId;

            id = ViewIds.deckLayout;
            ConstraintLayout deck2 = ViewBindings.findChildViewById(rootView, id);
            if (deck2 == null) break missingId;

            id = ViewIds.deckTitle;
            TextView deckTitle = ViewBindings.findChildViewById(rootView, id);
            if (deckTitle == null) break missingId;

            id = ViewIds.layoutContent;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) break missingId;

            id = ViewIds.contentList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;

            id = ViewIds.relBottom;
            // Looked up as a plain View because it is only passed on to RelativeImageBinding.bind
            // below.
            View relBottom = ViewBindings.findChildViewById(rootView, id);
            if (relBottom == null) break missingId;

            // Runs before reverse, site and title are looked up, so anything
            // RelativeImageBinding.bind throws surfaces ahead of a missing-view error for those
            // later ids.
            RelativeImageBinding relBottom1 = RelativeImageBinding.bind(relBottom);

            id = ViewIds.reverse;
            ImageButton reverse = ViewBindings.findChildViewById(rootView, id);
            if (reverse == null) break missingId;

            id = ViewIds.site;
            LinearLayout site = ViewBindings.findChildViewById(rootView, id);
            if (site == null) break missingId;

            id = ViewIds.title;
            TextView wordCount = ViewBindings.findChildViewById(rootView, id);
            if (wordCount == null) break missingId;

            // The RelativeLayout cast comes last, after all lookups.
            return new DetailScreenBinding(
                    (RelativeLayout) rootView,
                    appBar,
                    bgHideDarkMode,
                    btnBack,
                    deck,
                    deck2,
                    deckTitle,
                    layoutContent,
                    list,
                    relBottom1,
                    reverse,
                    site,
                    wordCount);
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
