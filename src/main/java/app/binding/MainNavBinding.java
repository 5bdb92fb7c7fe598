/*
 * Binds the main screen layout: a RelativeLayout root with an overlay View, a
 * BottomNavigationView, a RelativeLayout content area, a ProgressBar, a FrameLayout and a
 * FragmentContainerView. inflate (no parent) and inflateInto both end in bind, which walks the six
 * ids in order. Each lookup runs only after the previous one succeeded. A binding is therefore
 * created only when all six views exist; otherwise the first missing id is reported in a
 * NullPointerException. The fields are final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class MainNavBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Stored as a plain View, so the overlay may be of any view type.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public MainNavBinding(@NonNull final RelativeLayout rootView, @NonNull final View overlay,
      @NonNull final BottomNavigationView bottomNav, @NonNull final RelativeLayout content,
      @NonNull final ProgressBar progress, @NonNull final FrameLayout frame,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.bottomNav = bottomNav;
    this.content = content;
    this.progress = progress;
    this.frame = frame;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavBinding inflate(@NonNull final LayoutInflater inflater) {
    // Creates the layout with no parent and leaves it unattached; the caller decides where the
    // root goes.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static MainNavBinding inflateInto(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater returns the RelativeLayout root
    // for bind; attaching, when requested, is done by addView.
    final View root = inflater.inflate(LayoutIds.mainNav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavBinding bind(@NonNull final View rootView) {
    // Six lookups, each guarded by the one before: overlay, bottomNav, content, progress, frame,
    // fragmentContainer. If progress is missing, id is ViewIds.progress when the throw runs, and
    // frame and fragmentContainer are never searched.
    int id = ViewIds.overlay;
    final View overlay = ViewBindings.findChildViewById(rootView, id);
    if (overlay != null) {
      id = ViewIds.bottomNav;
      final BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav != null) {
        id = ViewIds.content;
        final RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
          id = ViewIds.progress;
          final ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
          if (progress != null) {
            id = ViewIds.frame;
            final FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame != null) {
              id = ViewIds.fragmentContainer;
              final FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
              if (fragmentContainer != null) {
                return new MainNavBinding((RelativeLayout) rootView, overlay, bottomNav, content, progress, frame, fragmentContainer);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
