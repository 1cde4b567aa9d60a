/*
 * Wraps the location-index layout, whose root is a RelativeLayout holding one TextView, so callers
 * reach that TextView without their own lookups. Both inflate overloads end in bind, which looks
 * up tv_index and then either builds the binding or throws an exception naming the missing ID.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class LayoutViewLocationIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root to RelativeLayout and passes
   * it for both; it is not the ViewGroup handed to inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView tvIndex;

  private LayoutViewLocationIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parent, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.parent = parent;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewLocationIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewLocationIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout params for the root; attaching
    // is left to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_location_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewLocationIndexBinding bind(@NonNull View rootView) {
    // The bound view must itself be a RelativeLayout, or this cast throws ClassCastException
    // before any lookup happens.
    RelativeLayout parent = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      return new LayoutViewLocationIndexBinding((RelativeLayout) rootView, parent, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
