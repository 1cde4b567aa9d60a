/*
 * Binds the running screen layout to typed fields; it is rooted in a ConstraintLayout and holds a
 * map view, control buttons and live readouts. Callers either use an inflate overload, which
 * inflates without attaching, optionally adds the root to a parent and then calls bind, or they
 * call bind on an already inflated root. bind resolves each required child by ID in a fixed order,
 * stops at the first one absent and throws an exception naming it, so an instance is created only
 * when every view is present. The public rootView field and getRoot refer to the same root object.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.prividor.touristrunning.R;

/**
 * 跑步中界面布局 Binding 类
 */
public final class ActivityRunningBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root for this field and for rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  // 控制按钮区域
  public final Button btnKeep;

  @NonNull
  public final Button btnRunning;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final Button btnStopRunning;

  @NonNull
  // 内容卡片
  public final CardView cvContent;

  @NonNull
  public final FrameLayout flCountTimer;

  @NonNull
  // 定位按钮
  public final ImageView ivCurrentLocation;

  @NonNull
  // 设置按钮
  public final ImageView ivSet;

  @NonNull
  // 停止跑步区域
  public final LinearLayout llStopRunning;

  /**
   * The map view is only found and stored here; nothing in this class calls any lifecycle method
   * on it.
   */
  @NonNull
  // 地图视图
  public final MapView map;

  /**
   * Not a child lookup: bind casts the root to ConstraintLayout for this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  // GPS状态
  public final TextView tvGpsStatus;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvNumberAnim;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStep;

  private ActivityRunningBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnKeep,
      @NonNull Button btnRunning, @NonNull Button btnStop, @NonNull Button btnStopRunning,
      @NonNull CardView cvContent, @NonNull FrameLayout flCountTimer,
      @NonNull ImageView ivCurrentLocation, @NonNull ImageView ivSet,
      @NonNull LinearLayout llStopRunning, @NonNull MapView map,
      @NonNull ConstraintLayout rootView2, @NonNull TextView tvCalories,
      @NonNull TextView tvGpsStatus, @NonNull TextView tvKm, @NonNull TextView tvNumberAnim,
      @NonNull TextView tvRunTime, @NonNull TextView tvSpeed, @NonNull TextView tvStep) {
    this.rootView_ = rootView;
    this.btnKeep = btnKeep;
    this.btnRunning = btnRunning;
    this.btnStop = btnStop;
    this.btnStopRunning = btnStopRunning;
    this.cvContent = cvContent;
    this.flCountTimer = flCountTimer;
    this.ivCurrentLocation = ivCurrentLocation;
    this.ivSet = ivSet;
    this.llStopRunning = llStopRunning;
    this.map = map;
    this.rootView = rootView2;
    this.tvCalories = tvCalories;
    this.tvGpsStatus = tvGpsStatus;
    this.tvKm = tvKm;
    this.tvNumberAnim = tvNumberAnim;
    this.tvRunTime = tvRunTime;
    this.tvSpeed = tvSpeed;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters at this point. Attaching is left to
    // addView below, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunningBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the ID that failed.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order. The first missing view decides the exception
      // message, so later missing views go unreported until that one is restored.
      id = R.id.btn_keep;
      Button btnKeep = ViewBindings.findChildViewById(rootView, id);
      if (btnKeep == null) {
        break missingId;
      }

      id = R.id.btn_running;
      Button btnRunning = ViewBindings.findChildViewById(rootView, id);
      if (btnRunning == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btn_stop_running;
      Button btnStopRunning = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRunning == null) {
        break missingId;
      }

      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.fl_count_timer;
      FrameLayout flCountTimer = ViewBindings.findChildViewById(rootView, id);
      if (flCountTimer == null) {
        break missingId;
      }

      id = R.id.iv_current_location;
      ImageView ivCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLocation == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.ll_stop_running;
      LinearLayout llStopRunning = ViewBindings.findChildViewById(rootView, id);
      if (llStopRunning == null) {
        break missingId;
      }

      id = R.id.map;
      // The found view is assigned to a MapView variable, so a view of another class under this ID
      // throws ClassCastException rather than being treated as missing.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // This cast sits between the map and tv_calories lookups, matching the field order. A root
      // of another type throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_gps_status;
      TextView tvGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsStatus == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_number_anim;
      TextView tvNumberAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberAnim == null) {
        break missingId;
      }

      id = R.id.tv_run_time;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups succeed; the root is passed twice, once for
      // the private root and once for the public rootView.
      return new ActivityRunningBinding((ConstraintLayout) rootView, btnKeep, btnRunning, btnStop,
          btnStopRunning, cvContent, flCountTimer, ivCurrentLocation, ivSet, llStopRunning, map,
          rootView2, tvCalories, tvGpsStatus, tvKm, tvNumberAnim, tvRunTime, tvSpeed, tvStep);
    }
    // Example: if tv_gps_status is removed, the lookups up to and including tv_calories succeed,
    // id holds R.id.tv_gps_status, and the message ends with its package:id/tv_gps_status name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
