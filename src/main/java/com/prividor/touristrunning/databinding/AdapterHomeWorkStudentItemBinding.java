/*
 * Turns the adapter_home_work_student_item layout into an object holding its root LinearLayout and
 * nine child views, one LinearLayout and eight TextViews. Both inflate overloads end in bind,
 * which finds every child by id once and passes them to the private constructor, so callers read
 * the final fields instead of searching the tree again. A layout lacking any of these ids, or
 * whose root is not a LinearLayout, fails inside bind instead of later when a field is used.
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

public final class AdapterHomeWorkStudentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final TextView tvCompleteDistance;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvHomeWorkState;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentScore;

  @NonNull
  public final TextView tvTargetDistance;

  @NonNull
  public final TextView tvTargetTime;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private AdapterHomeWorkStudentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTarget, @NonNull TextView tvCompleteDistance,
      @NonNull TextView tvCompleteTime, @NonNull TextView tvFinishTime,
      @NonNull TextView tvHomeWorkState, @NonNull TextView tvStudentName,
      @NonNull TextView tvStudentScore, @NonNull TextView tvTargetDistance,
      @NonNull TextView tvTargetTime) {
    this.rootView = rootView;
    this.llTarget = llTarget;
    this.tvCompleteDistance = tvCompleteDistance;
    this.tvCompleteTime = tvCompleteTime;
    this.tvFinishTime = tvFinishTime;
    this.tvHomeWorkState = tvHomeWorkState;
    this.tvStudentName = tvStudentName;
    this.tvStudentScore = tvStudentScore;
    this.tvTargetDistance = tvTargetDistance;
    this.tvTargetTime = tvTargetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeWorkStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeWorkStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so inflate returns the layout's own root
    // rather than the parent; bind needs that root, and the parent here only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.adapter_home_work_student_item, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeWorkStudentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so when a lookup returns null and breaks out of this
    // block, id names the missing view. For example, if tv_finish_time is absent, the three
    // lookups before it succeed and id holds R.id.tv_finish_time at the break, so only that first
    // missing id is reported.
    missingId: {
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

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_home_work_state;
      TextView tvHomeWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkState == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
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

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterHomeWorkStudentItemBinding((LinearLayout) rootView, llTarget,
          tvCompleteDistance, tvCompleteTime, tvFinishTime, tvHomeWorkState, tvStudentName,
          tvStudentScore, tvTargetDistance, tvTargetTime);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
