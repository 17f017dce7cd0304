/*
 * Wraps the fragment_vet_clinic_details layout in a holder for its LinearLayout root and nine
 * required child views: four TextViews, two ImageViews, a ViewPager2, a FrameLayout and a
 * LinearLayout. inflate builds the tree and passes it to bind. bind resolves each child in turn,
 * storing the id it is about to look up. It then either constructs the holder with every reference
 * or throws, naming the first absent id. Every public field is final, so the references stay fixed
 * for the life of the instance.
 */
package com.fenvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvora.app.R;

public final class FragmentVetClinicDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clinicAddress;

  @NonNull
  public final TextView clinicDistance;

  /**
   * ViewPager2 comes from the AndroidX viewpager2 library rather than the platform widgets.
   */
  @NonNull
  public final ViewPager2 clinicImagesViewPager;

  @NonNull
  public final TextView clinicName;

  @NonNull
  public final ImageView lobbyButton;

  @NonNull
  public final ImageView savedHeartImg;

  @NonNull
  public final TextView showOnMapButton;

  @NonNull
  public final FrameLayout statusBarLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  private FragmentVetClinicDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clinicAddress, @NonNull TextView clinicDistance,
      @NonNull ViewPager2 clinicImagesViewPager, @NonNull TextView clinicName,
      @NonNull ImageView lobbyButton, @NonNull ImageView savedHeartImg,
      @NonNull TextView showOnMapButton, @NonNull FrameLayout statusBarLayout,
      @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.clinicAddress = clinicAddress;
    this.clinicDistance = clinicDistance;
    this.clinicImagesViewPager = clinicImagesViewPager;
    this.clinicName = clinicName;
    this.lobbyButton = lobbyButton;
    this.savedHeartImg = savedHeartImg;
    this.showOnMapButton = showOnMapButton;
    this.statusBarLayout = statusBarLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVetClinicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVetClinicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return the parent, and
    // bind's cast to LinearLayout would apply to the wrong view. Attaching is instead done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vet_clinic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVetClinicDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.clinicAddress;
      TextView clinicAddress = ViewBindings.findChildViewById(rootView, id);
      if (clinicAddress == null) {
        break missingId;
      }

      id = R.id.clinicDistance;
      TextView clinicDistance = ViewBindings.findChildViewById(rootView, id);
      if (clinicDistance == null) {
        break missingId;
      }

      id = R.id.clinicImagesViewPager;
      ViewPager2 clinicImagesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (clinicImagesViewPager == null) {
        break missingId;
      }

      id = R.id.clinicName;
      TextView clinicName = ViewBindings.findChildViewById(rootView, id);
      if (clinicName == null) {
        break missingId;
      }

      id = R.id.lobbyButton;
      ImageView lobbyButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyButton == null) {
        break missingId;
      }

      id = R.id.savedHeartImg;
      ImageView savedHeartImg = ViewBindings.findChildViewById(rootView, id);
      if (savedHeartImg == null) {
        break missingId;
      }

      id = R.id.showOnMapButton;
      TextView showOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (showOnMapButton == null) {
        break missingId;
      }

      // The id is status_bar_layout while the field is statusBarLayout, so a failure at this step
      // names status_bar_layout.
      id = R.id.status_bar_layout;
      FrameLayout statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast assumes the layout root is a
      // LinearLayout and otherwise throws ClassCastException.
      return new FragmentVetClinicDetailsBinding((LinearLayout) rootView, clinicAddress,
          clinicDistance, clinicImagesViewPager, clinicName, lobbyButton, savedHeartImg,
          showOnMapButton, statusBarLayout, toolbarLayout);
    }
    // If clinicName is the first missing view, id was last set to R.id.clinicName. The message
    // names it even when later views such as toolbarLayout are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
