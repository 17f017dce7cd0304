/*
 * Wraps the fragment_paws_show_up layout in a holder for its ConstraintLayout root, with no child
 * references. inflate builds the tree, and bind only checks and casts the root.
 */
package com.fenvora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvora.app.R;

public final class FragmentPawsShowUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentPawsShowUpBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPawsShowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPawsShowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paws_show_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPawsShowUpBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-view error, so a null root is the only failure
    // checked here; it throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException at this cast.
    return new FragmentPawsShowUpBinding((ConstraintLayout) rootView);
  }
}
