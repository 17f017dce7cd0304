/*
 * Wraps one inflated clinic row so callers reach its seven child views as typed fields instead of
 * repeated lookups. Both inflate overloads turn the layout into a view tree and hand it to bind.
 * bind looks up each required child by id and builds the binding only when every one is found;
 * otherwise it throws, naming the first id that is absent. The tests also call bind on rows
 * already laid out in a list to read their texts and press their buttons.
 */
package com.fenvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvora.app.R;

/**
 * Holds the views of scheme_vet_clicnic_preview: one clinic row with its photo, name, address,
 * distance and map button.
 */
public final class SchemeVetClicnicPreviewBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot; bind casts the passed view to CardView, so a layout whose
   * top element is not a CardView fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView clinicPreview;

  @NonNull
  public final TextView distanceToPlace;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final LinearLayout noImageLayout;

  @NonNull
  public final TextView placeAddress;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final TextView showOnMapButton;

  private SchemeVetClicnicPreviewBinding(@NonNull CardView rootView,
      @NonNull ImageView clinicPreview, @NonNull TextView distanceToPlace,
      @NonNull ProgressBar loadingProgress, @NonNull LinearLayout noImageLayout,
      @NonNull TextView placeAddress, @NonNull TextView placeName,
      @NonNull TextView showOnMapButton) {
    this.rootView = rootView;
    this.clinicPreview = clinicPreview;
    this.distanceToPlace = distanceToPlace;
    this.loadingProgress = loadingProgress;
    this.noImageLayout = noImageLayout;
    this.placeAddress = placeAddress;
    this.placeName = placeName;
    this.showOnMapButton = showOnMapButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchemeVetClicnicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchemeVetClicnicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false gives the root layout params that fit
    // that parent; the root is then added by hand only when asked, so both paths end in the same
    // bind call.
    View root = inflater.inflate(R.layout.scheme_vet_clicnic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchemeVetClicnicPreviewBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so that after a break the error message names exactly
    // the view that was not found.
    int id;
    // Any null lookup breaks out of this labelled block; reaching the return inside means all
    // seven views were found, checked in the fixed order below.
    missingId: {
      id = R.id.clinicPreview;
      ImageView clinicPreview = ViewBindings.findChildViewById(rootView, id);
      if (clinicPreview == null) {
        break missingId;
      }

      id = R.id.distanceToPlace;
      TextView distanceToPlace = ViewBindings.findChildViewById(rootView, id);
      if (distanceToPlace == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.noImageLayout;
      LinearLayout noImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (noImageLayout == null) {
        break missingId;
      }

      id = R.id.placeAddress;
      TextView placeAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeAddress == null) {
        break missingId;
      }

      id = R.id.placeName;
      TextView placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.showOnMapButton;
      TextView showOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (showOnMapButton == null) {
        break missingId;
      }

      return new SchemeVetClicnicPreviewBinding((CardView) rootView, clinicPreview,
          distanceToPlace, loadingProgress, noImageLayout, placeAddress, placeName,
          showOnMapButton);
    }
    // Turns the numeric id into its full resource name (package:type/entry) so the failure reports
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
