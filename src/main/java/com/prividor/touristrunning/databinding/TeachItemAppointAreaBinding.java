/*
 * Binds the views of the teach_item_appoint_area layout: one LinearLayout and nine TextViews under
 * a LinearLayout root. The inflate overloads build the tree and pass it to bind, which looks up
 * the 10 ids in a fixed order and throws, naming the first one not found. Each binding keeps the
 * root it was built from and returns it through getRoot.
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

public final class TeachItemAppointAreaBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout because bind casts it to one. A root of any other class makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView tvAppoint;

  @NonNull
  public final TextView tvAppointArea;

  @NonNull
  public final TextView tvAppointEnd;

  @NonNull
  public final TextView tvAppointRemark;

  @NonNull
  public final TextView tvAppointStart;

  @NonNull
  public final TextView tvAppointTime;

  @NonNull
  public final TextView tvAppointUser;

  @NonNull
  public final TextView tvOperateTime;

  @NonNull
  public final TextView tvOperateType;

  /**
   * The constructor is private so that only bind can create a binding, after confirming all 10
   * views exist. The parameters follow the lookup order, with the root first.
   */
  private TeachItemAppointAreaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOperate, @NonNull TextView tvAppoint, @NonNull TextView tvAppointArea,
      @NonNull TextView tvAppointEnd, @NonNull TextView tvAppointRemark,
      @NonNull TextView tvAppointStart, @NonNull TextView tvAppointTime,
      @NonNull TextView tvAppointUser, @NonNull TextView tvOperateTime,
      @NonNull TextView tvOperateType) {
    this.rootView = rootView;
    this.llOperate = llOperate;
    this.tvAppoint = tvAppoint;
    this.tvAppointArea = tvAppointArea;
    this.tvAppointEnd = tvAppointEnd;
    this.tvAppointRemark = tvAppointRemark;
    this.tvAppointStart = tvAppointStart;
    this.tvAppointTime = tvAppointTime;
    this.tvAppointUser = tvAppointUser;
    this.tvOperateTime = tvOperateTime;
    this.tvOperateType = tvOperateType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeachItemAppointAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied until a caller adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeachItemAppointAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create matching layout params. Attaching is done
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.teach_item_appoint_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated trees go through the same checks as trees passed directly to bind.
    return bind(root);
  }

  @NonNull
  public static TeachItemAppointAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step records the id it is checking before the lookup, so the break leaves id holding
    // the one that failed.
    missingId: {
      id = R.id.ll_operate;
      // findChildViewById returns null when no view under rootView has this id. The assignment
      // casts the result, so a view of another class here throws ClassCastException.
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.tv_appoint;
      TextView tvAppoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAppoint == null) {
        break missingId;
      }

      id = R.id.tv_appoint_area;
      TextView tvAppointArea = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointArea == null) {
        break missingId;
      }

      id = R.id.tv_appoint_end;
      TextView tvAppointEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointEnd == null) {
        break missingId;
      }

      id = R.id.tv_appoint_remark;
      TextView tvAppointRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointRemark == null) {
        break missingId;
      }

      id = R.id.tv_appoint_start;
      TextView tvAppointStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointStart == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time;
      TextView tvAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTime == null) {
        break missingId;
      }

      id = R.id.tv_appoint_user;
      TextView tvAppointUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointUser == null) {
        break missingId;
      }

      id = R.id.tv_operate_time;
      TextView tvOperateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateTime == null) {
        break missingId;
      }

      id = R.id.tv_operate_type;
      TextView tvOperateType = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateType == null) {
        break missingId;
      }

      // This is reached only when all 10 lookups succeed. The cast of rootView is where a root
      // that is not a LinearLayout fails.
      return new TeachItemAppointAreaBinding((LinearLayout) rootView, llOperate, tvAppoint,
          tvAppointArea, tvAppointEnd, tvAppointRemark, tvAppointStart, tvAppointTime,
          tvAppointUser, tvOperateTime, tvOperateType);
    }
    // Because the lookups stop at the first failure, a layout missing both tv_appoint and
    // tv_operate_type reports only tv_appoint.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never get a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
