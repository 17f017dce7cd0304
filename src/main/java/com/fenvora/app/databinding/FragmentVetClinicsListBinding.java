/*
 * Wraps the fragment_vet_clinics_list layout in a holder for its ConstraintLayout root and
 * nineteen required child views. These include a RecyclerView, a Material ChipGroup, a ProgressBar
 * and eight radius text views. inflate builds the tree and hands it to bind, which resolves the
 * children one at a time in a fixed order and records each id before its lookup. Construction
 * happens only after all nineteen are found, so every public field of an instance is non-null. The
 * first missing id ends binding with a NullPointerException that names it.
 */
package com.fenvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.fenvora.app.R;

public final class FragmentVetClinicsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView centralTextView;

  @NonNull
  public final RecyclerView clinicsListRV;

  /**
   * Filled from the id spelled the same way, currentStreenLayout, which is the id bind looks up.
   */
  @NonNull
  public final LinearLayout currentStreenLayout;

  @NonNull
  public final ImageView lobbyButton;

  /**
   * The eight radius fields are looked up in the text order of their names, not by the number in
   * them: radius100000m, radius10000m, radius1000m, radius2000m, radius25000m, radius50000m,
   * radius5000m, radius500m.
   */
  @NonNull
  public final TextView radius100000m;

  @NonNull
  public final TextView radius10000m;

  @NonNull
  public final TextView radius1000m;

  @NonNull
  public final TextView radius2000m;

  @NonNull
  public final TextView radius25000m;

  @NonNull
  public final TextView radius50000m;

  @NonNull
  public final TextView radius5000m;

  @NonNull
  public final TextView radius500m;

  @NonNull
  public final TextView radiusButtonWithValue;

  @NonNull
  public final ChipGroup radiusSelectionLayout;

  @NonNull
  public final LinearLayout resultFailedLayout;

  @NonNull
  public final TextView retrySearchButton;

  @NonNull
  public final ProgressBar searchCentralProgress;

  /**
   * Filled from the id status_bar_layout, the snake-case form of this camel-case field name.
   */
  @NonNull
  public final FrameLayout statusBarLayout;

  @NonNull
  public final TextView userCurrentAddress;

  private FragmentVetClinicsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView centralTextView, @NonNull RecyclerView clinicsListRV,
      @NonNull LinearLayout currentStreenLayout, @NonNull ImageView lobbyButton,
      @NonNull TextView radius100000m, @NonNull TextView radius10000m,
      @NonNull TextView radius1000m, @NonNull TextView radius2000m,
      @NonNull TextView radius25000m, @NonNull TextView radius50000m, @NonNull TextView radius5000m,
      @NonNull TextView radius500m, @NonNull TextView radiusButtonWithValue,
      @NonNull ChipGroup radiusSelectionLayout, @NonNull LinearLayout resultFailedLayout,
      @NonNull TextView retrySearchButton, @NonNull ProgressBar searchCentralProgress,
      @NonNull FrameLayout statusBarLayout, @NonNull TextView userCurrentAddress) {
    this.rootView = rootView;
    this.centralTextView = centralTextView;
    this.clinicsListRV = clinicsListRV;
    this.currentStreenLayout = currentStreenLayout;
    this.lobbyButton = lobbyButton;
    this.radius100000m = radius100000m;
    this.radius10000m = radius10000m;
    this.radius1000m = radius1000m;
    this.radius2000m = radius2000m;
    this.radius25000m = radius25000m;
    this.radius50000m = radius50000m;
    this.radius5000m = radius5000m;
    this.radius500m = radius500m;
    this.radiusButtonWithValue = radiusButtonWithValue;
    this.radiusSelectionLayout = radiusSelectionLayout;
    this.resultFailedLayout = resultFailedLayout;
    this.retrySearchButton = retrySearchButton;
    this.searchCentralProgress = searchCentralProgress;
    this.statusBarLayout = statusBarLayout;
    this.userCurrentAddress = userCurrentAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVetClinicsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVetClinicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's ConstraintLayout root
    // for bind. attachToParent is honored afterwards by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vet_clinics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVetClinicsListBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.centralTextView;
      // findChildViewById looks below rootView and yields null for an absent id, sending control
      // out of the block to the error path.
      TextView centralTextView = ViewBindings.findChildViewById(rootView, id);
      if (centralTextView == null) {
        break missingId;
      }

      id = R.id.clinicsListRV;
      RecyclerView clinicsListRV = ViewBindings.findChildViewById(rootView, id);
      if (clinicsListRV == null) {
        break missingId;
      }

      id = R.id.currentStreenLayout;
      LinearLayout currentStreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentStreenLayout == null) {
        break missingId;
      }

      id = R.id.lobbyButton;
      ImageView lobbyButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyButton == null) {
        break missingId;
      }

      // If radius100000m exists but radius10000m does not, id holds R.id.radius10000m when the
      // break runs, and that is the name reported.
      id = R.id.radius100000m;
      TextView radius100000m = ViewBindings.findChildViewById(rootView, id);
      if (radius100000m == null) {
        break missingId;
      }

      id = R.id.radius10000m;
      TextView radius10000m = ViewBindings.findChildViewById(rootView, id);
      if (radius10000m == null) {
        break missingId;
      }

      id = R.id.radius1000m;
      TextView radius1000m = ViewBindings.findChildViewById(rootView, id);
      if (radius1000m == null) {
        break missingId;
      }

      id = R.id.radius2000m;
      TextView radius2000m = ViewBindings.findChildViewById(rootView, id);
      if (radius2000m == null) {
        break missingId;
      }

      id = R.id.radius25000m;
      TextView radius25000m = ViewBindings.findChildViewById(rootView, id);
      if (radius25000m == null) {
        break missingId;
      }

      id = R.id.radius50000m;
      TextView radius50000m = ViewBindings.findChildViewById(rootView, id);
      if (radius50000m == null) {
        break missingId;
      }

      id = R.id.radius5000m;
      TextView radius5000m = ViewBindings.findChildViewById(rootView, id);
      if (radius5000m == null) {
        break missingId;
      }

      id = R.id.radius500m;
      TextView radius500m = ViewBindings.findChildViewById(rootView, id);
      if (radius500m == null) {
        break missingId;
      }

      id = R.id.radiusButtonWithValue;
      TextView radiusButtonWithValue = ViewBindings.findChildViewById(rootView, id);
      if (radiusButtonWithValue == null) {
        break missingId;
      }

      // The ChipGroup lookup works like the TextView ones. A view with this id but another type
      // fails at the assignment with ClassCastException instead of reaching the missing-view
      // message.
      id = R.id.radiusSelectionLayout;
      ChipGroup radiusSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiusSelectionLayout == null) {
        break missingId;
      }

      id = R.id.resultFailedLayout;
      LinearLayout resultFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultFailedLayout == null) {
        break missingId;
      }

      // retrySearchButton is looked up after resultFailedLayout, so a tree missing both reports
      // resultFailedLayout.
      id = R.id.retrySearchButton;
      TextView retrySearchButton = ViewBindings.findChildViewById(rootView, id);
      if (retrySearchButton == null) {
        break missingId;
      }

      id = R.id.searchCentralProgress;
      ProgressBar searchCentralProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchCentralProgress == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      FrameLayout statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }

      id = R.id.userCurrentAddress;
      TextView userCurrentAddress = ViewBindings.findChildViewById(rootView, id);
      if (userCurrentAddress == null) {
        break missingId;
      }

      // All nineteen lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new FragmentVetClinicsListBinding((ConstraintLayout) rootView, centralTextView,
          clinicsListRV, currentStreenLayout, lobbyButton, radius100000m, radius10000m, radius1000m,
          radius2000m, radius25000m, radius50000m, radius5000m, radius500m, radiusButtonWithValue,
          radiusSelectionLayout, resultFailedLayout, retrySearchButton, searchCentralProgress,
          statusBarLayout, userCurrentAddress);
    }
    // getResourceName turns the failing id into package:id/name form. For a missing
    // userCurrentAddress, the last lookup, every earlier view was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
