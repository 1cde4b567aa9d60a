/*
 * Binds an approval list-item layout to typed fields: two containers for the running area and the
 * target, plus text views for the student, homework, punch type, running type, apply time and
 * target values. inflate inflates the layout and passes the root to bind. bind checks the ten
 * child ids in a fixed order. It returns a binding only when all ten are found; otherwise it
 * throws at the first absent one. Callers fill the text views and can show or hide the two
 * LinearLayout groups through the public fields.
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

public final class AdapterApprovalListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRunningArea;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final TextView tvApplyForTime;

  @NonNull
  public final TextView tvHomeWorkName;

  @NonNull
  public final TextView tvPunchType;

  @NonNull
  public final TextView tvRunningAreaName;

  @NonNull
  public final TextView tvRunningType;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTargetDistance;

  @NonNull
  public final TextView tvTargetTime;

  /**
   * Private; only bind calls it, after every lookup has returned non-null, so no field of an
   * instance is ever null.
   */
  private AdapterApprovalListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRunningArea, @NonNull LinearLayout llTarget,
      @NonNull TextView tvApplyForTime, @NonNull TextView tvHomeWorkName,
      @NonNull TextView tvPunchType, @NonNull TextView tvRunningAreaName,
      @NonNull TextView tvRunningType, @NonNull TextView tvStudentName,
      @NonNull TextView tvTargetDistance, @NonNull TextView tvTargetTime) {
    this.rootView = rootView;
    this.llRunningArea = llRunningArea;
    this.llTarget = llTarget;
    this.tvApplyForTime = tvApplyForTime;
    this.tvHomeWorkName = tvHomeWorkName;
    this.tvPunchType = tvPunchType;
    this.tvRunningAreaName = tvRunningAreaName;
    this.tvRunningType = tvRunningType;
    this.tvStudentName = tvStudentName;
    this.tvTargetDistance = tvTargetDistance;
    this.tvTargetTime = tvTargetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterApprovalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterApprovalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the manual addView below attaches only when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.adapter_approval_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterApprovalListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so the failure message can name it.
    int id;
    // Each null result breaks out of this labeled block past the return, landing on the throw. For
    // example, if tv_punch_type is absent, the two containers and the first two text views were
    // found first, and the message names tv_punch_type.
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

      id = R.id.tv_apply_for_time;
      TextView tvApplyForTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyForTime == null) {
        break missingId;
      }

      id = R.id.tv_home_work_name;
      TextView tvHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkName == null) {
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

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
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

      // The root itself is not looked up by id; it is cast, so it must be a LinearLayout or this
      // throws ClassCastException.
      return new AdapterApprovalListItemBinding((LinearLayout) rootView, llRunningArea, llTarget,
          tvApplyForTime, tvHomeWorkName, tvPunchType, tvRunningAreaName, tvRunningType, tvStudentName,
          tvTargetDistance, tvTargetTime);
    }
    // Resources turns the numeric id into a readable resource name for the message; the message is
    // all a crash report shows about which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
