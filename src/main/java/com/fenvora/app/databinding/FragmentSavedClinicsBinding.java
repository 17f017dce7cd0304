/*
 * Wraps the fragment_saved_clinics layout in a holder for its FrameLayout root and four required
 * children, among them a RecyclerView and a TextView. inflate produces the tree and hands it to
 * bind. bind checks the children in field order and returns an instance only when all four exist;
 * otherwise it throws, naming the first missing id.
 */
package com.fenvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvora.app.R;

public final class FragmentSavedClinicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lobbyButton;

  @NonNull
  public final TextView noSavedClinicsTextView;

  @NonNull
  public final RecyclerView savedClinicsRV;

  /**
   * Filled from the id status_bar_layout; the field name is the camel-case form of that id.
   */
  @NonNull
  public final FrameLayout statusBarLayout;

  private FragmentSavedClinicsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView lobbyButton, @NonNull TextView noSavedClinicsTextView,
      @NonNull RecyclerView savedClinicsRV, @NonNull FrameLayout statusBarLayout) {
    this.rootView = rootView;
    this.lobbyButton = lobbyButton;
    this.noSavedClinicsTextView = noSavedClinicsTextView;
    this.savedClinicsRV = savedClinicsRV;
    this.statusBarLayout = statusBarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedClinicsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach give a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedClinicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts.
    // addView then attaches it only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_saved_clinics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedClinicsBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.lobbyButton;
      ImageView lobbyButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyButton == null) {
        break missingId;
      }

      id = R.id.noSavedClinicsTextView;
      TextView noSavedClinicsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noSavedClinicsTextView == null) {
        break missingId;
      }

      id = R.id.savedClinicsRV;
      RecyclerView savedClinicsRV = ViewBindings.findChildViewById(rootView, id);
      if (savedClinicsRV == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      FrameLayout statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree whose root is another type throws
      // ClassCastException here.
      return new FragmentSavedClinicsBinding((FrameLayout) rootView, lobbyButton,
          noSavedClinicsTextView, savedClinicsRV, statusBarLayout);
    }
    // A tree lacking both savedClinicsRV and status_bar_layout reports savedClinicsRV, the earlier
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
