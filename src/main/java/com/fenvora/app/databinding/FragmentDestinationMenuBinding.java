/*
 * Wraps the fragment_destination_menu layout in a typed holder for its FrameLayout root and three
 * required child views, two FrameLayouts and one ImageView. inflate creates the tree and passes it
 * to bind. bind looks the children up in field order and either returns a fully populated instance
 * or throws before construction.
 */
package com.fenvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvora.app.R;

public final class FragmentDestinationMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout goToInfoButton;

  @NonNull
  public final FrameLayout goToSavedButton;

  @NonNull
  public final ImageView goToVetClinicsButton;

  private FragmentDestinationMenuBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout goToInfoButton, @NonNull FrameLayout goToSavedButton,
      @NonNull ImageView goToVetClinicsButton) {
    this.rootView = rootView;
    this.goToInfoButton = goToInfoButton;
    this.goToSavedButton = goToSavedButton;
    this.goToVetClinicsButton = goToVetClinicsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDestinationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDestinationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns this layout's root. When attachToParent
    // is true the root is added afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_destination_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDestinationMenuBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.goToInfoButton;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id, which sends control to the error path.
      FrameLayout goToInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (goToInfoButton == null) {
        break missingId;
      }

      id = R.id.goToSavedButton;
      FrameLayout goToSavedButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSavedButton == null) {
        break missingId;
      }

      id = R.id.goToVetClinicsButton;
      ImageView goToVetClinicsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToVetClinicsButton == null) {
        break missingId;
      }

      return new FragmentDestinationMenuBinding((FrameLayout) rootView, goToInfoButton,
          goToSavedButton, goToVetClinicsButton);
    }
    // Each lookup stores its id first, so a missing goToSavedButton is reported even when
    // goToVetClinicsButton is also absent. Only the first gap in lookup order appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
