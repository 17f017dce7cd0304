/*
 * Wraps the fragment_prepare_status layout in a holder for its ConstraintLayout root, a CardView
 * and a WebView. inflate creates the tree, and bind resolves both children. An instance is
 * returned only when both are present.
 */
package com.fenvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvora.app.R;

public final class FragmentPrepareStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView loadingScreenCircle;

  /**
   * bind assigns the generic lookup result to this WebView type, so a view with this id but
   * another type fails there with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final WebView screenViewDisplay;

  private FragmentPrepareStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView loadingScreenCircle, @NonNull WebView screenViewDisplay) {
    this.rootView = rootView;
    this.loadingScreenCircle = loadingScreenCircle;
    this.screenViewDisplay = screenViewDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrepareStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrepareStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root for bind. A true
    // attachToParent then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prepare_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrepareStatusBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.loadingScreenCircle;
      CardView loadingScreenCircle = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreenCircle == null) {
        break missingId;
      }

      id = R.id.screenViewDisplay;
      WebView screenViewDisplay = ViewBindings.findChildViewById(rootView, id);
      if (screenViewDisplay == null) {
        break missingId;
      }

      return new FragmentPrepareStatusBinding((ConstraintLayout) rootView, loadingScreenCircle,
          screenViewDisplay);
    }
    // Reached only by a break. For example, with loadingScreenCircle present and screenViewDisplay
    // missing, id equals R.id.screenViewDisplay, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
