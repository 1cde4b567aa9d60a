/*
 * Gathers the views of the fragment_running layout into one object with a typed, non-null field
 * for each widget, so callers never look them up by id themselves. Either inflate overload loads
 * the layout and passes the new view to bind. bind can also be called directly on a view inflated
 * elsewhere. It looks up every required child by id in a fixed order, then builds the instance
 * through the private constructor. The root must be a LinearLayout, and a single absent id makes
 * bind throw instead of returning a partial binding.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class FragmentRunningBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind passes the same cast root view here and to the
   * public rootView field, so both name one object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btRunning;

  @NonNull
  public final LinearLayout llComplete;

  @NonNull
  public final LinearLayout llHomeWorkName;

  @NonNull
  public final LinearLayout llHomeWorkType;

  @NonNull
  public final LinearLayout llRunningArea;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final ProgressBar progressDistance;

  @NonNull
  public final ProgressBar progressTime;

  /**
   * Same LinearLayout as rootView_ and getRoot(); bind does not search for it by id but reuses the
   * root it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvAllComplete;

  @NonNull
  public final TextView tvAllRunCount;

  @NonNull
  public final TextView tvCompleteDistance;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvCompleteType;

  @NonNull
  public final TextView tvGuize;

  @NonNull
  public final TextView tvHomeWorkName;

  @NonNull
  public final TextView tvHomeWorkType;

  @NonNull
  public final TextView tvRunningArea;

  @NonNull
  public final TextView tvTargetDistance;

  @NonNull
  public final TextView tvTargetTime;

  @NonNull
  public final TextView tvWorkDistanceState;

  @NonNull
  public final TextView tvWorkTimeState;

  /**
   * Stores every argument as given with no checks of its own; only bind calls this, and bind has
   * already proved each lookup non-null.
   */
  private FragmentRunningBinding(@NonNull LinearLayout rootView_, @NonNull Button btRunning,
      @NonNull LinearLayout llComplete, @NonNull LinearLayout llHomeWorkName,
      @NonNull LinearLayout llHomeWorkType, @NonNull LinearLayout llRunningArea,
      @NonNull LinearLayout llTarget, @NonNull ProgressBar progressDistance,
      @NonNull ProgressBar progressTime, @NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvAllComplete,
      @NonNull TextView tvAllRunCount, @NonNull TextView tvCompleteDistance,
      @NonNull TextView tvCompleteTime, @NonNull TextView tvCompleteType,
      @NonNull TextView tvGuize, @NonNull TextView tvHomeWorkName,
      @NonNull TextView tvHomeWorkType, @NonNull TextView tvRunningArea,
      @NonNull TextView tvTargetDistance, @NonNull TextView tvTargetTime,
      @NonNull TextView tvWorkDistanceState, @NonNull TextView tvWorkTimeState) {
    this.rootView_ = rootView_;
    this.btRunning = btRunning;
    this.llComplete = llComplete;
    this.llHomeWorkName = llHomeWorkName;
    this.llHomeWorkType = llHomeWorkType;
    this.llRunningArea = llRunningArea;
    this.llTarget = llTarget;
    this.progressDistance = progressDistance;
    this.progressTime = progressTime;
    this.rootView = rootView;
    this.swipe = swipe;
    this.tvAllComplete = tvAllComplete;
    this.tvAllRunCount = tvAllRunCount;
    this.tvCompleteDistance = tvCompleteDistance;
    this.tvCompleteTime = tvCompleteTime;
    this.tvCompleteType = tvCompleteType;
    this.tvGuize = tvGuize;
    this.tvHomeWorkName = tvHomeWorkName;
    this.tvHomeWorkType = tvHomeWorkType;
    this.tvRunningArea = tvRunningArea;
    this.tvTargetDistance = tvTargetDistance;
    this.tvTargetTime = tvTargetTime;
    this.tvWorkDistanceState = tvWorkDistanceState;
    this.tvWorkTimeState = tvWorkTimeState;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout; the value is the root that bind cast and
   * stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentRunningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater applies no container layout params to the root and leaves
    // it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root, while attaching
    // is always declined here; with attachToRoot true, LayoutInflater returns the parent rather
    // than the new view, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_running, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunningBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Lookups run in the written order, so only the first absent id is reported: if bt_running is
    // found but ll_complete is not, the block exits at the second check and the message names
    // ll_complete.
    missingId: {
      id = R.id.bt_running;
      // findChildViewById searches rootView's subtree and returns null when no view carries the
      // id; its generic result is cast to the variable's type, so a view of another class under
      // that id throws a ClassCastException here.
      Button btRunning = ViewBindings.findChildViewById(rootView, id);
      if (btRunning == null) {
        break missingId;
      }

      id = R.id.ll_complete;
      LinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
      if (llComplete == null) {
        break missingId;
      }

      id = R.id.ll_home_work_name;
      LinearLayout llHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWorkName == null) {
        break missingId;
      }

      id = R.id.ll_home_work_type;
      LinearLayout llHomeWorkType = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWorkType == null) {
        break missingId;
      }

      id = R.id.ll_running_area;
      LinearLayout llRunningArea = ViewBindings.findChildViewById(rootView, id);
      if (llRunningArea == null) {
        break missingId;
      }

      id = R.id.ll_target;
      LinearLayout llTarget = ViewBindings.findChildViewById(rootView, id);
      if (llTarget == null) {
        break missingId;
      }

      id = R.id.progress_distance;
      ProgressBar progressDistance = ViewBindings.findChildViewById(rootView, id);
      if (progressDistance == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBar progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no null check guards it; a root that is not a
      // LinearLayout throws a ClassCastException here, after the eight lookups above have passed.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_all_complete;
      TextView tvAllComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvAllComplete == null) {
        break missingId;
      }

      id = R.id.tv_all_run_count;
      TextView tvAllRunCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRunCount == null) {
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

      id = R.id.tv_complete_type;
      TextView tvCompleteType = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteType == null) {
        break missingId;
      }

      id = R.id.tv_guize;
      TextView tvGuize = ViewBindings.findChildViewById(rootView, id);
      if (tvGuize == null) {
        break missingId;
      }

      id = R.id.tv_home_work_name;
      TextView tvHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkName == null) {
        break missingId;
      }

      id = R.id.tv_home_work_type;
      TextView tvHomeWorkType = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkType == null) {
        break missingId;
      }

      id = R.id.tv_running_area;
      TextView tvRunningArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningArea == null) {
        break missingId;
      }

      id = R.id.tv_target_distance;
      TextView tvTargetDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDistance == null) {
        break missingId;
      }

      id = R.id.tv_target_time;
      TextView tvTargetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTime == null) {
        break missingId;
      }

      id = R.id.tv_work_distance_state;
      TextView tvWorkDistanceState = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDistanceState == null) {
        break missingId;
      }

      id = R.id.tv_work_time_state;
      TextView tvWorkTimeState = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTimeState == null) {
        break missingId;
      }

      // Reached only when all 22 id lookups returned a view. Arguments are matched by position,
      // and many share the TextView type, so swapping two would still compile but bind the wrong
      // widgets.
      return new FragmentRunningBinding((LinearLayout) rootView, btRunning, llComplete,
          llHomeWorkName, llHomeWorkType, llRunningArea, llTarget, progressDistance, progressTime,
          rootView_, swipe, tvAllComplete, tvAllRunCount, tvCompleteDistance, tvCompleteTime,
          tvCompleteType, tvGuize, tvHomeWorkName, tvHomeWorkType, tvRunningArea,
          tvTargetDistance, tvTargetTime, tvWorkDistanceState, tvWorkTimeState);
    }
    // id still holds the lookup that failed, because each step sets it before searching;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding with a null field, which would break the @NonNull
    // promise every field makes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
