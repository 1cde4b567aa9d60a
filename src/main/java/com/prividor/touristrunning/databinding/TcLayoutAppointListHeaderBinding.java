/*
 * Wraps the inflated header row in a binding that holds only its root LinearLayout. Both inflate
 * overloads call the inflater with false and add the view to the parent themselves, then pass the
 * view to bind, which checks for null and casts. There are no child views to look up, so bind
 * never fails on a missing id.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prividor.touristrunning.R;

/**
 * Views of tc_layout_appoint_list_header, added as the list header of the booking query; only
 * the root is used.
 */
public final class TcLayoutAppointListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TcLayoutAppointListHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcLayoutAppointListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcLayoutAppointListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tc_layout_appoint_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcLayoutAppointListHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's top view is ever changed from a
    // LinearLayout.
    return new TcLayoutAppointListHeaderBinding((LinearLayout) rootView);
  }
}
