/*
 * Gives typed access to a section rooted at a ConstraintLayout that holds a button, four text
 * labels and a RecyclerView. bind finds each one by id in the order the fields are declared and
 * hands them to the constructor. The first id not found stops the search and is reported in a
 * NullPointerException. There is no inflate method, so callers pass a view that was inflated
 * elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ListSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final TextView tertiaryLabel;

  @NonNull
  public final TextView quaternaryLabel;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * Copies the references without checks; only bind guarantees they are non-null and found under
   * the same root.
   */
  public ListSectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView primaryLabel, @NonNull TextView secondaryLabel,
      @NonNull TextView tertiaryLabel, @NonNull TextView quaternaryLabel,
      @NonNull RecyclerView listRecycler) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.quaternaryLabel = quaternaryLabel;
    this.listRecycler = listRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSectionBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The id variable is declared outside this block, so its last value, the id just found
    // missing, is still available for the message after the break.
    missingId: {
      // The button is checked first, so a root that is not a ViewGroup, for which
      // findChildViewById returns null, is reported as a missing action_button.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.primary_label;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }
      id = R.id.secondary_label;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }
      id = R.id.tertiary_label;
      TextView tertiaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryLabel == null) {
        break missingId;
      }
      id = R.id.quaternary_label;
      TextView quaternaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryLabel == null) {
        break missingId;
      }
      id = R.id.list_recycler;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all six children are found; a root of another
      // type throws ClassCastException here.
      return new ListSectionBinding((ConstraintLayout) rootView, actionButton, primaryLabel,
          secondaryLabel, tertiaryLabel, quaternaryLabel, listRecycler);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/list_recycler when only the recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
