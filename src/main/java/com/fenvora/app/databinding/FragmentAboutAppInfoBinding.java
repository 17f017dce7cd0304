/*
 * Wraps the fragment_about_app_info layout in a typed holder for its LinearLayout root and two
 * required child views. inflate builds the view tree and hands it to bind. bind either returns a
 * complete instance or throws, so no field of an instance is ever left null.
 */
package com.fenvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvora.app.R;

public final class FragmentAboutAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lobbyButton;

  @NonNull
  public final FrameLayout statusBarLayout;

  private FragmentAboutAppInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lobbyButton, @NonNull FrameLayout statusBarLayout) {
    this.rootView = rootView;
    this.lobbyButton = lobbyButton;
    this.statusBarLayout = statusBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root, not the
    // parent. Attaching is then done by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_about_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppInfoBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.lobbyButton;
      ImageView lobbyButton = ViewBindings.findChildViewById(rootView, id);
      if (lobbyButton == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      FrameLayout statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentAboutAppInfoBinding((LinearLayout) rootView, lobbyButton,
          statusBarLayout);
    }
    // id still holds the lookup that failed. For example, if lobbyButton is found but
    // status_bar_layout is not, the message names status_bar_layout by its full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
