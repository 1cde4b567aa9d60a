/*
 * Binds the activity_edit_running_area layout to typed view references. The inflate overloads
 * build the view tree and hand its root to bind, which looks up five child views by id and wraps
 * them, with the RelativeLayout root, in one immutable instance. Every field is final and is set
 * once in the private constructor, so a binding exists only when all five views were found.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivityEditRunningAreaBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to RelativeLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClearLocation;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final MapView map;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvLocationPoint;

  private ActivityEditRunningAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClearLocation, @NonNull LinearLayout llLocation, @NonNull MapView map,
      @NonNull NavigationView nvTitle, @NonNull TextView tvLocationPoint) {
    this.rootView = rootView;
    this.ivClearLocation = ivClearLocation;
    this.llLocation = llLocation;
    this.map = map;
    this.nvTitle = nvTitle;
    this.tvLocationPoint = tvLocationPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditRunningAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRunningAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params and attaching
    // is left to addView below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_running_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditRunningAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so the lookups match the root's descendants and
      // not the root itself.
      id = R.id.iv_clear_location;
      ImageView ivClearLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivClearLocation == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_point;
      TextView tvLocationPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationPoint == null) {
        break missingId;
      }

      return new ActivityEditRunningAreaBinding((RelativeLayout) rootView, ivClearLocation,
          llLocation, map, nvTitle, tvLocationPoint);
    }
    // If ll_location is absent, id still holds R.id.ll_location here, so the message ends with
    // that id's resource name, of the form package:id/ll_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
