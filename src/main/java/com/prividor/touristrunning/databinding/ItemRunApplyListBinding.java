/*
 * Binds the eleven views of the item_run_apply_list layout, which is one image, three
 * LinearLayouts and seven TextViews, to final fields of one holder. inflate creates the tree and
 * hands its root to bind. bind resolves every child by id in a fixed order, from
 * iv_apply_for_image through tv_reasons, and constructs the holder only after all eleven are
 * found. The private constructor is reachable only through bind, so every holder that exists
 * refers to a complete set of views.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class ItemRunApplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivApplyForImage;

  @NonNull
  public final LinearLayout llApplyImage;

  @NonNull
  public final LinearLayout llApprovalRemark;

  @NonNull
  public final LinearLayout llApprovalTime;

  @NonNull
  public final TextView tvApplyCode;

  @NonNull
  public final TextView tvApplyState;

  @NonNull
  public final TextView tvApprovalRemark;

  @NonNull
  public final TextView tvApprovalTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvPhysicalItem;

  @NonNull
  public final TextView tvReasons;

  /**
   * Receives views already checked non-null by bind. The argument order must match the order bind
   * passes them, since several parameters share the types TextView and LinearLayout and a swap
   * would still compile.
   */
  private ItemRunApplyListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivApplyForImage, @NonNull LinearLayout llApplyImage,
      @NonNull LinearLayout llApprovalRemark, @NonNull LinearLayout llApprovalTime,
      @NonNull TextView tvApplyCode, @NonNull TextView tvApplyState,
      @NonNull TextView tvApprovalRemark, @NonNull TextView tvApprovalTime,
      @NonNull TextView tvCreateTime, @NonNull TextView tvPhysicalItem,
      @NonNull TextView tvReasons) {
    this.rootView = rootView;
    this.ivApplyForImage = ivApplyForImage;
    this.llApplyImage = llApplyImage;
    this.llApprovalRemark = llApprovalRemark;
    this.llApprovalTime = llApprovalTime;
    this.tvApplyCode = tvApplyCode;
    this.tvApplyState = tvApplyState;
    this.tvApprovalRemark = tvApprovalRemark;
    this.tvApprovalTime = tvApprovalTime;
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
  public static ItemRunApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here returns the item's own root, so bind searches the item rather than parent. Parent
    // is still used for layout params.
    View root = inflater.inflate(R.layout.item_run_apply_list, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunApplyListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here while id still holds the id being searched. Only the first
    // missing view in the order below is reported, even if several are absent. For example, if
    // both ll_approval_time and tv_reasons are missing, the message names only a resource of the
    // form package:id/ll_approval_time.
    missingId: {
      id = R.id.iv_apply_for_image;
      ImageView ivApplyForImage = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyForImage == null) {
        break missingId;
      }

      id = R.id.ll_apply_image;
      LinearLayout llApplyImage = ViewBindings.findChildViewById(rootView, id);
      if (llApplyImage == null) {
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

      // The root must be a LinearLayout, or ClassCastException is thrown. Arguments follow the
      // constructor's parameter order exactly.
      return new ItemRunApplyListBinding((LinearLayout) rootView, ivApplyForImage, llApplyImage,
          llApprovalRemark, llApprovalTime, tvApplyCode, tvApplyState, tvApprovalRemark,
          tvApprovalTime, tvCreateTime, tvPhysicalItem, tvReasons);
    }
    // getResourceName turns the failed int id into a readable package:type/entry string, and this
    // line can itself throw if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
