/*
 * Builds a FrameLayout panel made of seven sections, each with its own binding class. bind finds
 * each section's view by id and at once hands it to that section class's bind, so the returned
 * object exposes every section's children through the section fields. inflate creates the tree
 * from LayoutIds.form_panel, optionally attaches it, then calls bind. A missing section view ends
 * bind with a NullPointerException naming the section id; a failure inside a section's bind comes
 * from that class instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormPanelBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerListBinding3 firstSection;
    public final EditorScrollBinding secondSection;
    public final TwoListBinding thirdSection;
    public final LinearRecyclerBinding fourthSection;
    public final ListWithTitleBinding fifthSection;
    public final ItemCardBinding sixthSection;
    public final FlexTextInputBinding seventhSection;

    public FormPanelBinding(FrameLayout rootView,
                            RecyclerListBinding3 firstSection,
                            EditorScrollBinding secondSection,
                            TwoListBinding thirdSection,
                            LinearRecyclerBinding fourthSection,
                            ListWithTitleBinding fifthSection, ItemCardBinding sixthSection,
                            FlexTextInputBinding seventhSection) {
        this.rootView = rootView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
        this.sixthSection = sixthSection;
        this.seventhSection = seventhSection;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a FrameLayout; the cast happens only after all seven sections are found and
     * bound.
     */
    public static FormPanelBinding bind(View rootView) {
        // Stops at the first missing view, keeping its id for the error below.
        int id;
        missingId: {
            id = ViewIds.firstSection;
            // Each section is found as a plain View because its concrete type is left to the
            // nested bind, which does its own cast and child checks.
            View firstSection = ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }
            // Binding right after each lookup means a missing child inside the first section is
            // reported before later section ids are even checked.
            RecyclerListBinding3 binding_firstSection = RecyclerListBinding3.bind(firstSection);

            id = ViewIds.secondSection;
            View secondSection = ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }
            // The found view becomes the root that EditorScrollBinding.bind casts to ScrollView,
            // so the second section must be a ScrollView in the layout.
            EditorScrollBinding binding_secondSection = EditorScrollBinding.bind(secondSection);

            id = ViewIds.thirdSection;
            View thirdSection = ViewBindings.findChildViewById(rootView, id);
            if (thirdSection == null) {
                break missingId;
            }
            TwoListBinding binding_thirdSection = TwoListBinding.bind(thirdSection);

            id = ViewIds.fourthSection;
            View fourthSection = ViewBindings.findChildViewById(rootView, id);
            if (fourthSection == null) {
                break missingId;
            }
            LinearRecyclerBinding binding_fourthSection = LinearRecyclerBinding.bind(fourthSection);

            id = ViewIds.fifthSection;
            View fifthSection = ViewBindings.findChildViewById(rootView, id);
            if (fifthSection == null) {
                break missingId;
            }
            ListWithTitleBinding binding_fifthSection = ListWithTitleBinding.bind(fifthSection);

            id = ViewIds.sixthSection;
            View sixthSection = ViewBindings.findChildViewById(rootView, id);
            if (sixthSection == null) {
                break missingId;
            }
            // Section order fixes which error shows when several views are missing; here the sixth
            // section is bound before the seventh is looked up.
            ItemCardBinding binding_sixthSection = ItemCardBinding.bind(sixthSection);

            id = ViewIds.seventhSection;
            View seventhSection = ViewBindings.findChildViewById(rootView, id);
            if (seventhSection == null) {
                break missingId;
            }
            FlexTextInputBinding binding_seventhSection = FlexTextInputBinding.bind(seventhSection);

            return new FormPanelBinding((FrameLayout) rootView, binding_firstSection,
                    binding_secondSection, binding_thirdSection, binding_fourthSection,
                    binding_fifthSection, binding_sixthSection, binding_seventhSection);
        }
        // This message only covers missing section views; id is the section id just tried, for
        // example ViewIds.fourthSection when that lookup returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FormPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot is false so the inflater returns the panel root, which bind needs;
        // attaching afterwards needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.form_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
