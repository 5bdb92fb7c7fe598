/*
 * Builds typed references to a ConstraintLayout profile header with nine required children, one of
 * them a nested section bound through RelativeImageBinding. Only bind is offered, so the tree must
 * be inflated elsewhere. Lookups run in field order, and the first that returns null ends bind
 * with a NullPointerException naming that id's resource. Several fields are found under
 * profile-specific or shared ids rather than ids matching their names, so the layout must use
 * those ids.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Barrier barrier;
    public final RecyclerView recyclerView;
    public final TextView nameView;
    public final TextView titleView;
    public final ImageButton menuButton;
    public final CircleImageView avatarView;
    public final ImageButton actionButton;
    public final RelativeImageBinding detailsSection;
    public final TextView countView;

    public ProfileHeaderBinding(ConstraintLayout rootView, Barrier barrier,
                                RecyclerView recyclerView, TextView nameView,
                                TextView titleView, ImageButton menuButton,
                                CircleImageView avatarView, ImageButton actionButton,
                                RelativeImageBinding detailsSection, TextView countView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.recyclerView = recyclerView;
        this.nameView = nameView;
        this.titleView = titleView;
        this.menuButton = menuButton;
        this.avatarView = avatarView;
        this.actionButton = actionButton;
        this.detailsSection = detailsSection;
        this.countView = countView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout; the cast at the return throws ClassCastException
     * otherwise, after all lookups and the nested bind succeed.
     */
    public static ProfileHeaderBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            // The Barrier is looked up first, so a layout missing it fails before any other child
            // is checked.
            id = ViewIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // recyclerView, titleView and actionButton use the profile-specific ids
            // profileRecyclerView, profileTitleView and profileActionButton, not the ids with the
            // field names.
            id = ViewIds.profileRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = ViewIds.profileTitleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.menuButton;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = ViewIds.avatarView;
            CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = ViewIds.profileActionButton;
            ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.detailsSection;
            // The section is found as a plain View and bound at once, so a missing child inside it
            // is reported by RelativeImageBinding before countView is looked up.
            View detailsSection = ViewBindings.findChildViewById(rootView, id);
            if (detailsSection == null) {
                break missingId;
            }
            RelativeImageBinding binding_detailsSection = RelativeImageBinding.bind(detailsSection);

            // countView is found under ViewIds.emptyTextView, so the count TextView must carry
            // that id in the layout.
            id = ViewIds.emptyTextView;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            return new ProfileHeaderBinding((ConstraintLayout) rootView, barrier, recyclerView,
                    nameView, titleView, menuButton, avatarView, actionButton,
                    binding_detailsSection, countView);
        }
        // id holds the last id tried; if the avatar lookup fails, for example, the message names
        // ViewIds.avatarView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
