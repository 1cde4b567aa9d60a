/*
 * Holds typed references to the views of the fragment_run_detail_map layout, whose root is a
 * RelativeLayout containing a map view, two image views, two LinearLayouts and eight TextViews.
 * Both inflate methods end in bind. bind finds every required child by ID and builds the instance
 * through the private constructor. The root is stored twice: in the private field returned by
 * getRoot and in the public rootView field. Both point to one object.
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
import com.prividor.schoolrunning.widget.RoundImageView;
import com.prividor.touristrunning.R;

public final class FragmentRunDetailMapBinding implements ViewBinding {
  /**
   * bind sets this and the public rootView field to the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivShareQrcode;

  @NonNull
  public final LinearLayout llApp;

  @NonNull
  public final LinearLayout llRunInfo;

  /**
   * The map view comes from the imported map SDK and is found by ID like the other children.
   */
  @NonNull
  public final MapView map;

  /**
   * This is the same object as getRoot(), because bind fills it by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvAveConfigSpeed;

  @NonNull
  public final TextView tvCalories;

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
  public final TextView tvUsername;

  /**
   * The constructor is private, so only bind creates instances and no field is null. In bind, the
   * first and seventh arguments are both the root. With eight TextView parameters in a row, the
   * call in bind must keep this order, or views get crossed without a compile error.
   */
  private FragmentRunDetailMapBinding(@NonNull RelativeLayout rootView_,
      @NonNull RoundImageView ivHead, @NonNull ImageView ivShareQrcode,
      @NonNull LinearLayout llApp, @NonNull LinearLayout llRunInfo, @NonNull MapView map,
      @NonNull RelativeLayout rootView, @NonNull TextView tvAveConfigSpeed,
      @NonNull TextView tvCalories, @NonNull TextView tvCompleteDistance,
      @NonNull TextView tvCompleteTime, @NonNull TextView tvMaxSpeed, @NonNull TextView tvMinSpeed,
      @NonNull TextView tvStartTime, @NonNull TextView tvUsername) {
    this.rootView_ = rootView_;
    this.ivHead = ivHead;
    this.ivShareQrcode = ivShareQrcode;
    this.llApp = llApp;
    this.llRunInfo = llRunInfo;
    this.map = map;
    this.rootView = rootView;
    this.tvAveConfigSpeed = tvAveConfigSpeed;
    this.tvCalories = tvCalories;
    this.tvCompleteDistance = tvCompleteDistance;
    this.tvCompleteTime = tvCompleteTime;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvMinSpeed = tvMinSpeed;
    this.tvStartTime = tvStartTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentRunDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own root, which bind needs. A true
    // value would make inflate return the parent. The parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_run_detail_map, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunDetailMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves the failed ID in it. For example, if iv_head
    // is found but iv_share_qrcode is not, the loop breaks with id holding R.id.iv_share_qrcode,
    // and only that view is reported.
    missingId: {
      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_share_qrcode;
      ImageView ivShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrcode == null) {
        break missingId;
      }

      id = R.id.ll_app;
      LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      id = R.id.ll_run_info;
      LinearLayout llRunInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRunInfo == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after map is found but before any TextView is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_ave_config_speed;
      TextView tvAveConfigSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAveConfigSpeed == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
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

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is passed twice: once cast again for getRoot(), and once as rootView_ for the
      // public rootView field.
      return new FragmentRunDetailMapBinding((RelativeLayout) rootView, ivHead, ivShareQrcode,
          llApp, llRunInfo, map, rootView_, tvAveConfigSpeed, tvCalories, tvCompleteDistance,
          tvCompleteTime, tvMaxSpeed, tvMinSpeed, tvStartTime, tvUsername);
    }
    // This is reached only by a break. id still holds the ID of the failed lookup, and
    // getResourceName turns it into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
