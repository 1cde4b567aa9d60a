/*
 * Gives typed access to the views of the activity_permission_set layout: a navigation bar, a
 * RecyclerView and three text views under a LinearLayout root. Both inflate methods end in bind.
 * bind finds the five views by id in a fixed order, throws on the first one missing, and otherwise
 * builds the instance through the private constructor.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivityPermissionSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RecyclerView rvGuide;

  @NonNull
  public final TextView tvPermissionBackgroundRun;

  @NonNull
  public final TextView tvPermissionBatteryOptimization;

  @NonNull
  public final TextView tvPermissionOverlaySet;

  /**
   * Only bind calls this, after all five lookups have succeeded, so no field is ever null.
   */
  private ActivityPermissionSetBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationView nvTitle, @NonNull RecyclerView rvGuide,
      @NonNull TextView tvPermissionBackgroundRun,
      @NonNull TextView tvPermissionBatteryOptimization,
      @NonNull TextView tvPermissionOverlaySet) {
    this.rootView = rootView;
    this.nvTitle = nvTitle;
    this.rvGuide = rvGuide;
    this.tvPermissionBackgroundRun = tvPermissionBackgroundRun;
    this.tvPermissionBatteryOptimization = tvPermissionBatteryOptimization;
    this.tvPermissionOverlaySet = tvPermissionOverlaySet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so it returns the layout's own root for bind, and parent,
    // if given, only supplies layout params. Attaching happens by hand just below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_permission_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id left at that view's id. If rv_guide is
    // absent, for instance, nv_title is still found, id ends as R.id.rv_guide, and the three text
    // views are never searched.
    missingId: {
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rv_guide;
      RecyclerView rvGuide = ViewBindings.findChildViewById(rootView, id);
      if (rvGuide == null) {
        break missingId;
      }

      id = R.id.tv_permission_background_run;
      TextView tvPermissionBackgroundRun = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionBackgroundRun == null) {
        break missingId;
      }

      id = R.id.tv_permission_battery_optimization;
      TextView tvPermissionBatteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionBatteryOptimization == null) {
        break missingId;
      }

      id = R.id.tv_permission_overlay_set;
      TextView tvPermissionOverlaySet = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionOverlaySet == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityPermissionSetBinding((LinearLayout) rootView, nvTitle, rvGuide,
          tvPermissionBackgroundRun, tvPermissionBatteryOptimization, tvPermissionOverlaySet);
    }
    // The exception message carries the id's resource name rather than the bare integer, so the
    // missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
