/*
 * Builds typed references to a CoordinatorLayout screen with eight required children: title, icon,
 * subtitle, a button, a RecyclerView, a circular progress indicator, a caption and a footer text.
 * Only bind is offered, so the tree must already be inflated by the caller. Lookups run in the
 * field order, and the first that returns null ends bind with a NullPointerException naming that
 * id's resource. Several fields are found under ids whose names differ from the field names, so
 * the ids, not the field names, must match the layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorScreenBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final Button actionButton;
    public final RecyclerView listView;
    public final CircularProgressIndicator progressIndicator;
    public final TextView captionView;
    public final TextView footerView;

    public CoordinatorScreenBinding(CoordinatorLayout rootView,
                                    TextView titleView, ImageView iconView,
                                    TextView subtitleView, Button actionButton,
                                    RecyclerView listView,
                                    CircularProgressIndicator progressIndicator,
                                    TextView captionView, TextView footerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.listView = listView;
        this.progressIndicator = progressIndicator;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a CoordinatorLayout; the cast at the return throws ClassCastException
     * otherwise, after all eight lookups have run.
     */
    public static CoordinatorScreenBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            // The title and subtitle fields use the screen-specific ids screenTitleView and
            // screenSubtitleView, not titleView or subtitleView.
            id = ViewIds.screenTitleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.screenSubtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // actionButton is found under ViewIds.primaryButton and must be a Button, not an
            // ImageButton.
            id = ViewIds.primaryButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds.progressIndicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = ViewIds.captionView;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            // footerView is bound to the view with ViewIds.emptyTextView, the last id checked, so
            // a missing footer is reported only after the seven earlier lookups succeed.
            id = ViewIds.emptyTextView;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new CoordinatorScreenBinding((CoordinatorLayout) rootView, titleView, iconView,
                    subtitleView, actionButton, listView, progressIndicator, captionView,
                    footerView);
        }
        // The id left in id names the failing lookup; if the list lookup fails, for example, the
        // message names ViewIds.listView and the three later ids are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
