/*
 * Wraps one photo page: a FrameLayout root holding the image, a loading spinner and a placeholder
 * that the tests expect to be shown when a clinic has no photos. The inflate overloads build the
 * view tree and pass it to bind. bind finds the three children by id in a fixed order and throws,
 * naming the first one that is absent. The tests call bind on pages already in the pager to check
 * which of the three is visible.
 */
package com.fenvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvora.app.R;

/**
 * Holds the views of vet_details_image: one page of the clinic's photo pager.
 */
public final class VetDetailsImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar imageLoadingProgress;

  @NonNull
  public final LinearLayout noImageLayout;

  @NonNull
  public final ImageView vetDetailsImage;

  private VetDetailsImageBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar imageLoadingProgress, @NonNull LinearLayout noImageLayout,
      @NonNull ImageView vetDetailsImage) {
    this.rootView = rootView;
    this.imageLoadingProgress = imageLoadingProgress;
    this.noImageLayout = noImageLayout;
    this.vetDetailsImage = vetDetailsImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VetDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VetDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent but not attached, so the FrameLayout takes layout params suited to
    // that parent; it is attached separately, and only on request.
    View root = inflater.inflate(R.layout.vet_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VetDetailsImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageLoadingProgress;
      ProgressBar imageLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingProgress == null) {
        break missingId;
      }

      id = R.id.noImageLayout;
      LinearLayout noImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (noImageLayout == null) {
        break missingId;
      }

      id = R.id.vetDetailsImage;
      ImageView vetDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (vetDetailsImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type fails here even
      // when all three ids were found.
      return new VetDetailsImageBinding((FrameLayout) rootView, imageLoadingProgress,
          noImageLayout, vetDetailsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
