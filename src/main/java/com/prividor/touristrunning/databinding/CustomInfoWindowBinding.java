/*
 * Binds a marker info-window layout with a round head image and three text views for latitude,
 * longitude and track time. bind resolves the four children in order and wraps them with the
 * LinearLayout root. The inflate methods only produce the root view and defer to bind, so both
 * paths share the same checks.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.RoundImageView;
import com.prividor.touristrunning.R;

public final class CustomInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvTrackTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CustomInfoWindowBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivHead,
      @NonNull TextView tvLatitude, @NonNull TextView tvLongitude, @NonNull TextView tvTrackTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvTrackTime = tvTrackTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If iv_head is missing, the method stops here and the message names iv_head even when the
      // text views are missing too.
      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tv_trackTime;
      TextView tvTrackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTime == null) {
        break missingId;
      }

      return new CustomInfoWindowBinding((LinearLayout) rootView, ivHead, tvLatitude, tvLongitude,
          tvTrackTime);
    }
    // getResourceName gives the package-qualified name; for example, a missing tv_longitude yields
    // a name ending in id/tv_longitude.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
