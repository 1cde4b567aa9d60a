/*
 * Binds one list row of the tc_item_apply_plan_list layout to typed, final fields: three
 * LinearLayout containers and nine TextViews. inflate builds the row and passes its root to bind.
 * bind resolves every one of the twelve IDs in the order written and constructs the binding only
 * after all are found. The first lookup that returns null stops the search, and bind throws with
 * that ID's resource name. This keeps every public field non-null in any binding a caller can
 * hold.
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

public final class TcItemApplyPlanListBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llApplyFile;

  @NonNull
  public final LinearLayout llApprovalRemark;

  @NonNull
  public final LinearLayout llApprovalTime;

  @NonNull
  public final TextView tvApplyCode;

  @NonNull
  public final TextView tvApplyState;

  @NonNull
  public final TextView tvApplyType;

  @NonNull
  public final TextView tvApprovalRemark;

  @NonNull
  public final TextView tvApprovalTime;

  @NonNull
  public final TextView tvAttachmentsNumber;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPhysicalItem;

  @NonNull
  public final TextView tvReasons;

  /**
   * Private so the only way to get an instance is through bind, which has already checked all
   * twelve views.
   */
  private TcItemApplyPlanListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llApplyFile, @NonNull LinearLayout llApprovalRemark,
      @NonNull LinearLayout llApprovalTime, @NonNull TextView tvApplyCode,
      @NonNull TextView tvApplyState, @NonNull TextView tvApplyType,
      @NonNull TextView tvApprovalRemark, @NonNull TextView tvApprovalTime,
      @NonNull TextView tvAttachmentsNumber, @NonNull TextView tvCreateTime,
      @NonNull TextView tvPhysicalItem, @NonNull TextView tvReasons) {
    this.rootView = rootView;
    this.llApplyFile = llApplyFile;
    this.llApprovalRemark = llApprovalRemark;
    this.llApprovalTime = llApprovalTime;
    this.tvApplyCode = tvApplyCode;
    this.tvApplyState = tvApplyState;
    this.tvApplyType = tvApplyType;
    this.tvApprovalRemark = tvApprovalRemark;
    this.tvApprovalTime = tvApprovalTime;
    this.tvAttachmentsNumber = tvAttachmentsNumber;
    this.tvCreateTime = tvCreateTime;
    this.tvPhysicalItem = tvPhysicalItem;
    this.tvReasons = tvReasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemApplyPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemApplyPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so parent only supplies layout params; the row is added
    // separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tc_item_apply_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemApplyPlanListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block leaves the failing ID ready for
    // the message after it.
    missingId: {
      // The lookups run in the order the fields are declared, so that order decides which ID is
      // reported when several are missing.
      id = R.id.ll_apply_file;
      LinearLayout llApplyFile = ViewBindings.findChildViewById(rootView, id);
      if (llApplyFile == null) {
        break missingId;
      }

      id = R.id.ll_approval_remark;
      LinearLayout llApprovalRemark = ViewBindings.findChildViewById(rootView, id);
      if (llApprovalRemark == null) {
        break missingId;
      }

      id = R.id.ll_approval_time;
      LinearLayout llApprovalTime = ViewBindings.findChildViewById(rootView, id);
      if (llApprovalTime == null) {
        break missingId;
      }

      id = R.id.tv_apply_code;
      TextView tvApplyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCode == null) {
        break missingId;
      }

      id = R.id.tv_apply_state;
      TextView tvApplyState = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyState == null) {
        break missingId;
      }

      id = R.id.tv_apply_type;
      TextView tvApplyType = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyType == null) {
        break missingId;
      }

      id = R.id.tv_approval_remark;
      TextView tvApprovalRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalRemark == null) {
        break missingId;
      }

      id = R.id.tv_approval_time;
      TextView tvApprovalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalTime == null) {
        break missingId;
      }

      id = R.id.tv_attachments_number;
      TextView tvAttachmentsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentsNumber == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_physical_item;
      TextView tvPhysicalItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicalItem == null) {
        break missingId;
      }

      id = R.id.tv_reasons;
      TextView tvReasons = ViewBindings.findChildViewById(rootView, id);
      if (tvReasons == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded; the cast throws ClassCastException if
      // the row's root is not a LinearLayout.
      return new TcItemApplyPlanListBinding((LinearLayout) rootView, llApplyFile, llApprovalRemark,
          llApprovalTime, tvApplyCode, tvApplyState, tvApplyType, tvApprovalRemark, tvApprovalTime,
          tvAttachmentsNumber, tvCreateTime, tvPhysicalItem, tvReasons);
    }
    // For example, if ll_approval_time and tv_reasons are both absent, the search stops at
    // ll_approval_time, the third lookup, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
