/*
 * Wraps a LinearLayout-rooted layout in one object with a final, typed field for each of its
 * seventeen required child views. inflate creates the layout and hands its root to bind, and bind
 * also serves views inflated elsewhere. bind resolves every child by ID in alphabetical ID order
 * and builds the object only when all are found; otherwise it throws, naming the first ID that is
 * missing. The private constructor sets each field once, so a binding never points at another view
 * later.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

public final class ActivityApprovalBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null because bind refuses to build the binding unless bt_submit is found; the same holds
   * for every field below.
   */
  @NonNull
  public final Button btSubmit;

  @NonNull
  public final XEditText etContent;

  @NonNull
  public final ImageView ivApplyForImage;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final LinearLayout llRunningArea;

  @NonNull
  public final LinearLayout llTarget;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RadioButton rbAgree;

  @NonNull
  public final RadioButton rbReject;

  @NonNull
  public final RadioGroup rgApprovalType;

  @NonNull
  public final TextView tvApplyForContent;

  @NonNull
  public final TextView tvHomeWorkName;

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
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityApprovalBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull XEditText etContent, @NonNull ImageView ivApplyForImage,
      @NonNull LinearLayout llReject, @NonNull LinearLayout llRunningArea,
      @NonNull LinearLayout llTarget, @NonNull NavigationView nvTitle, @NonNull RadioButton rbAgree,
      @NonNull RadioButton rbReject, @NonNull RadioGroup rgApprovalType,
      @NonNull TextView tvApplyForContent, @NonNull TextView tvHomeWorkName,
      @NonNull TextView tvRunningAreaName, @NonNull TextView tvRunningType,
      @NonNull TextView tvStudentName, @NonNull TextView tvTargetDistance,
      @NonNull TextView tvTargetTime) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etContent = etContent;
    this.ivApplyForImage = ivApplyForImage;
    this.llReject = llReject;
    this.llRunningArea = llRunningArea;
    this.llTarget = llTarget;
    this.nvTitle = nvTitle;
    this.rbAgree = rbAgree;
    this.rbReject = rbReject;
    this.rgApprovalType = rgApprovalType;
    this.tvApplyForContent = tvApplyForContent;
    this.tvHomeWorkName = tvHomeWorkName;
    this.tvRunningAreaName = tvRunningAreaName;
    this.tvRunningType = tvRunningType;
    this.tvStudentName = tvStudentName;
    this.tvTargetDistance = tvTargetDistance;
    this.tvTargetTime = tvTargetTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind needs; the view is then added by hand. A true attachToParent therefore needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.bt_submit;
      // findChildViewById looks for the ID among rootView's descendants and returns null when it
      // is absent.
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      XEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_apply_for_image;
      ImageView ivApplyForImage = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyForImage == null) {
        break missingId;
      }

      id = R.id.ll_reject;
      LinearLayout llReject = ViewBindings.findChildViewById(rootView, id);
      if (llReject == null) {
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

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rb_agree;
      // Example: if rb_agree and tv_student_name are both absent, this check breaks first, so only
      // rb_agree is reported.
      RadioButton rbAgree = ViewBindings.findChildViewById(rootView, id);
      if (rbAgree == null) {
        break missingId;
      }

      id = R.id.rb_reject;
      RadioButton rbReject = ViewBindings.findChildViewById(rootView, id);
      if (rbReject == null) {
        break missingId;
      }

      id = R.id.rg_approval_type;
      RadioGroup rgApprovalType = ViewBindings.findChildViewById(rootView, id);
      if (rgApprovalType == null) {
        break missingId;
      }

      id = R.id.tv_apply_for_content;
      TextView tvApplyForContent = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyForContent == null) {
        break missingId;
      }

      id = R.id.tv_home_work_name;
      TextView tvHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkName == null) {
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

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityApprovalBinding((LinearLayout) rootView, btSubmit, etContent,
          ivApplyForImage, llReject, llRunningArea, llTarget, nvTitle, rbAgree, rbReject,
          rgApprovalType, tvApplyForContent, tvHomeWorkName, tvRunningAreaName, tvRunningType,
          tvStudentName, tvTargetDistance, tvTargetTime);
    }
    // id still holds the ID that broke out of the block; getResourceName turns it into a readable
    // name, for example one ending in id/rb_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
