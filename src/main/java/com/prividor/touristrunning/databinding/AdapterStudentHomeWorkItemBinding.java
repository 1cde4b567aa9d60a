/*
 * Binds the adapter_student_home_work_item layout to an object holding its root LinearLayout and
 * fifteen child views: two LinearLayouts, llRunningArea and llTarget, and thirteen TextViews. The
 * inflate overloads produce a detached or attached root and pass it to bind, which looks each
 * child up once in a fixed order and either builds the binding through the private constructor or
 * throws, naming the first id it could not find. The fields are final, so the binding keeps the
 * views found at bind time.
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

import com.prividor.touristrunning.R;

public final class AdapterStudentHomeWorkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRunningArea;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final TextView tvCompleteDistance;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvHomeWorkName;

  @NonNull
  public final TextView tvHomeWorkState;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvPunchType;

  @NonNull
  public final TextView tvRunningAreaName;

  @NonNull
  public final TextView tvRunningType;

  @NonNull
  public final TextView tvStudentScore;

  @NonNull
  public final TextView tvTargetDistance;

  @NonNull
  public final TextView tvTargetTime;

  /**
   * Takes every view already resolved by bind; only bind in this class calls it, so no instance
   * holds a null child.
   */
  private AdapterStudentHomeWorkItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRunningArea, @NonNull LinearLayout llTarget,
      @NonNull TextView tvCompleteDistance, @NonNull TextView tvCompleteTime,
      @NonNull TextView tvCreateTime, @NonNull TextView tvFinishTime,
      @NonNull TextView tvHomeWorkName, @NonNull TextView tvHomeWorkState,
      @NonNull TextView tvOwner, @NonNull TextView tvPunchType,
      @NonNull TextView tvRunningAreaName, @NonNull TextView tvRunningType,
      @NonNull TextView tvStudentScore, @NonNull TextView tvTargetDistance,
      @NonNull TextView tvTargetTime) {
    this.rootView = rootView;
    this.llRunningArea = llRunningArea;
    this.llTarget = llTarget;
    this.tvCompleteDistance = tvCompleteDistance;
    this.tvCompleteTime = tvCompleteTime;
    this.tvCreateTime = tvCreateTime;
    this.tvFinishTime = tvFinishTime;
    this.tvHomeWorkName = tvHomeWorkName;
    this.tvHomeWorkState = tvHomeWorkState;
    this.tvOwner = tvOwner;
    this.tvPunchType = tvPunchType;
    this.tvRunningAreaName = tvRunningAreaName;
    this.tvRunningType = tvRunningType;
    this.tvStudentScore = tvStudentScore;
    this.tvTargetDistance = tvTargetDistance;
    this.tvTargetTime = tvTargetTime;
  }

  /**
   * This top LinearLayout is the view to add to a container; every child field was found beneath
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentHomeWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no container layout parameters and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentHomeWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that inflate returns the layout root; the parent only
    // supplies layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.adapter_student_home_work_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentHomeWorkItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first records its id, so a null result breaks out of the labelled block with id
    // naming the missing view. Example: if tv_punch_type is absent, the nine lookups before it
    // succeed, id is R.id.tv_punch_type at the break, and later ids such as tv_target_time are
    // never checked, so only that first gap is reported.
    missingId: {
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

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_home_work_name;
      TextView tvHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkName == null) {
        break missingId;
      }

      id = R.id.tv_home_work_state;
      TextView tvHomeWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkState == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_punch_type;
      TextView tvPunchType = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchType == null) {
        break missingId;
      }

      id = R.id.tv_running_area_name;
      TextView tvRunningAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningAreaName == null) {
        break missingId;
      }

      id = R.id.tv_running_type;
      TextView tvRunningType = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningType == null) {
        break missingId;
      }

      id = R.id.tv_student_score;
      TextView tvStudentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentScore == null) {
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

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout, even
      // after all fifteen lookups have passed.
      return new AdapterStudentHomeWorkItemBinding((LinearLayout) rootView, llRunningArea, llTarget,
          tvCompleteDistance, tvCompleteTime, tvCreateTime, tvFinishTime, tvHomeWorkName,
          tvHomeWorkState, tvOwner, tvPunchType, tvRunningAreaName, tvRunningType, tvStudentScore,
          tvTargetDistance, tvTargetTime);
    }
    // Only reachable through a break; the id is turned into its full resource name so the message
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
