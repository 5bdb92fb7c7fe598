/*
 * Binds a loading screen rooted in a LinearLayout with a progress bar, loading and message texts,
 * a retry button, two image views, a frame container and a RecyclerView of words. Only bind is
 * offered, so the caller inflates the layout and passes the root. bind resolves eight children in
 * declaration order and throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingScreenBinding implements ViewBinding {
    public final LinearLayout root;

    public final ProgressBar loading;
    public final TextView loadingMessage;
    public final Button retry;
    /**
     * Filled from ViewIds.backButton.
     */
    public final ImageView reverseBottom;
    /**
     * Filled from ViewIds.image.
     */
    public final ImageView reverseTop;
    public final FrameLayout siteBottom;
    public final TextView textMessage;
    public final RecyclerView wordsList;

    public LoadingScreenBinding(
            LinearLayout root,
            ProgressBar loading,
            TextView loadingMessage,
            Button retry,
            ImageView reverseBottom,
            ImageView reverseTop,
            FrameLayout siteBottom,
            TextView textMessage,
            RecyclerView wordsList) {
        this.root = root;
        this.loading = loading;
        this.loadingMessage = loadingMessage;
        this.retry = retry;
        this.reverseBottom = reverseBottom;
        this.reverseTop = reverseTop;
        this.siteBottom = siteBottom;
        this.textMessage = textMessage;
        this.wordsList = wordsList;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A view found under a matching id but of another class fails with ClassCastException on
     * assignment, before the null check runs.
     */
    public static LoadingScreenBinding bind(View rootView) {
        // Every missing view breaks out to the error below.
        int id;
        // id is reassigned before each lookup so that, on break, it names the missing view; for
        // example, if ViewIds.retry is absent, the five later lookups are skipped and the message
        // names retry.
        missingId:
        {
            id = ViewIds.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;

            id = ViewIds.loadingMessage;
            TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
            if (loadingMessage == null) break missingId;

            id = ViewIds.retry;
            Button retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) break missingId;

            id = ViewIds.backButton;
            ImageView reverseBottom = ViewBindings.findChildViewById(rootView, id);
            if (reverseBottom == null) break missingId;

            id = ViewIds.image;
            ImageView reverseTop = ViewBindings.findChildViewById(rootView, id);
            if (reverseTop == null) break missingId;

            id = ViewIds.siteBottom;
            FrameLayout siteBottom = ViewBindings.findChildViewById(rootView, id);
            if (siteBottom == null) break missingId;

            id = ViewIds.textMessage;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) break missingId;

            id = ViewIds.wordsList;
            RecyclerView wordsList = ViewBindings.findChildViewById(rootView, id);
            if (wordsList == null) break missingId;

            // The LinearLayout cast happens only once all eight children have been found.
            return new LoadingScreenBinding(
                    (LinearLayout) rootView,
                    loading,
                    loadingMessage,
                    retry,
                    reverseBottom,
                    reverseTop,
                    siteBottom,
                    textMessage,
                    wordsList);
        }

        // getResourceName maps the id to its package:type/name form, and the message is built from
        // that.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
