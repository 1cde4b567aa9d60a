/*
 * Holds typed references to the running-track layout's views: a map, a title bar and nine text
 * views. inflate builds the tree and passes it to bind, or bind can wrap a tree built elsewhere.
 * bind looks up each child by id and stops at the first one that is absent, throwing a
 * NullPointerException that names it. A returned instance therefore has every field set.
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

import com.amap.api.maps.MapView;
import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivityRunningTrackBinding implements ViewBinding {
  /**
   * This is the root given to bind, cast to LinearLayout. A tree with any other root type fails at
   * that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView map;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvAveSpeed;

  @NonNull
  public final TextView tvCompleteDistance;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvMinSpeed;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTargetMaxSpeed;

  @NonNull
  public final TextView tvTargetMinSpeed;

  @NonNull
  public final TextView tvWorkState;

  private ActivityRunningTrackBinding(@NonNull LinearLayout rootView, @NonNull MapView map,
      @NonNull NavigationView nvTitle, @NonNull TextView tvAveSpeed,
      @NonNull TextView tvCompleteDistance, @NonNull TextView tvCompleteTime,
      @NonNull TextView tvMaxSpeed, @NonNull TextView tvMinSpeed, @NonNull TextView tvStartTime,
      @NonNull TextView tvTargetMaxSpeed, @NonNull TextView tvTargetMinSpeed,
      @NonNull TextView tvWorkState) {
    this.rootView = rootView;
    this.map = map;
    this.nvTitle = nvTitle;
    this.tvAveSpeed = tvAveSpeed;
    this.tvCompleteDistance = tvCompleteDistance;
    this.tvCompleteTime = tvCompleteTime;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvMinSpeed = tvMinSpeed;
    this.tvStartTime = tvStartTime;
    this.tvTargetMaxSpeed = tvTargetMaxSpeed;
    this.tvTargetMinSpeed = tvTargetMinSpeed;
    this.tvWorkState = tvWorkState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunningTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means layout params on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunningTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and that root is what bind needs. A parent, when given, only supplies the root's
    // layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_running_track, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunningTrackBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in a fixed order, so if both tv_max_speed and tv_work_state are absent, only
    // tv_max_speed is reported. Whenever a break leaves the block, id holds the lookup that
    // failed.
    missingId: {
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

      id = R.id.tv_ave_speed;
      TextView tvAveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAveSpeed == null) {
        break missingId;
      }

      id = R.id.tv_complete_distance;
      TextView tvCompleteDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteDistance == null) {
        break missingId;
      }

      id = R.id.tv_complete_time;
      TextView tvCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_min_speed;
      TextView tvMinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMinSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_target_max_speed;
      TextView tvTargetMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_target_min_speed;
      TextView tvTargetMinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetMinSpeed == null) {
        break missingId;
      }

      id = R.id.tv_work_state;
      TextView tvWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkState == null) {
        break missingId;
      }

      return new ActivityRunningTrackBinding((LinearLayout) rootView, map, nvTitle, tvAveSpeed,
          tvCompleteDistance, tvCompleteTime, tvMaxSpeed, tvMinSpeed, tvStartTime,
          tvTargetMaxSpeed, tvTargetMinSpeed, tvWorkState);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing tv_work_state
    // yields a message ending in id/tv_work_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
