/*
 * Binds a screen rooted in a ConstraintLayout with two RecyclerViews, a go button, a voice image,
 * several text views, a Barrier and a Space. Only bind is offered, so the caller inflates the
 * layout and passes its root. bind resolves ten children in declaration order. It leaves the
 * labeled block on the first one not found and throws a NullPointerException with that id's
 * resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoListBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * The Barrier and Space layout helpers are still required, so a layout without them fails bind
     * like any other missing view.
     */
    public final Barrier barrier;
    public final RecyclerView cardList;
    public final MaterialButton chipGo;
    /**
     * Filled from ViewIds.bodyText.
     */
    public final TextView englishText;
    public final TextView japaneseText;
    /**
     * Filled from ViewIds.space.
     */
    public final Space space4;
    public final RecyclerView userList;
    /**
     * Filled from ViewIds.labelText.
     */
    public final TextView wordLabel;
    public final TextView wordText;
    public final ImageView wordVoice;

    public TwoListBinding(
            ConstraintLayout root,
            Barrier barrier,
            RecyclerView cardList,
            MaterialButton chipGo,
            TextView englishText,
            TextView japaneseText,
            Space space4,
            RecyclerView userList,
            TextView wordLabel,
            TextView wordText,
            ImageView wordVoice) {
        this.root = root;
        this.barrier = barrier;
        this.cardList = cardList;
        this.chipGo = chipGo;
        this.englishText = englishText;
        this.japaneseText = japaneseText;
        this.space4 = space4;
        this.userList = userList;
        this.wordLabel = wordLabel;
        this.wordText = wordText;
        this.wordVoice = wordVoice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each found view is assigned to its declared type, so a view of another class under a
     * matching id throws ClassCastException instead of reaching the error below.
     */
    public static TwoListBinding bind(View rootView) {
        // Every missing view breaks out to the error below.
        int id;
        // id is set just before each lookup, so on break it names the first missing view; for
        // example, with no ViewIds.userList present, the labelText, wordText and wordVoice lookups
        // are skipped and the message names userList.
        missingId:
        {
            id = ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) break missingId;

            id = ViewIds.cardList;
            RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
            if (cardList == null) break missingId;

            id = ViewIds.chipGo;
            MaterialButton chipGo = ViewBindings.findChildViewById(rootView, id);
            if (chipGo == null) break missingId;

            id = ViewIds.bodyText;
            TextView englishText = ViewBindings.findChildViewById(rootView, id);
            if (englishText == null) break missingId;

            id = ViewIds.japaneseText;
            TextView japaneseText = ViewBindings.findChildViewById(rootView, id);
            if (japaneseText == null) break missingId;

            id = ViewIds.space;
            Space space4 = ViewBindings.findChildViewById(rootView, id);
            if (space4 == null) break missingId;

            id = ViewIds.userList;
            RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
            if (userList == null) break missingId;

            id = ViewIds.labelText;
            TextView wordLabel = ViewBindings.findChildViewById(rootView, id);
            if (wordLabel == null) break missingId;

            id = ViewIds.wordText;
            TextView wordText = ViewBindings.findChildViewById(rootView, id);
            if (wordText == null) break missingId;

            id = ViewIds.wordVoice;
            ImageView wordVoice = ViewBindings.findChildViewById(rootView, id);
            if (wordVoice == null) break missingId;

            // The root is cast to ConstraintLayout only after all ten lookups succeed.
            return new TwoListBinding(
                    (ConstraintLayout) rootView,
                    barrier,
                    cardList,
                    chipGo,
                    englishText,
                    japaneseText,
                    space4,
                    userList,
                    wordLabel,
                    wordText,
                    wordVoice);
        }

        // getResourceName makes the message show the id's resource name rather than its number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
