/*
 * Binds the activity_user_info layout to ten typed fields. These are the title bar, the round head
 * image, the user-info container, the name, type and phone text views, three RelativeLayout rows
 * and the review-register checkbox. inflate builds the tree and hands the root to bind. bind
 * checks each id in a fixed order and builds the binding only when all are present. getRoot
 * exposes the root LinearLayout, which is cast only once every child has been found.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.RoundImageView;
import com.prividor.touristrunning.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbReviewRegister;

  /**
   * Typed as RoundImageView, so the view under iv_head must be that type or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RelativeLayout rlEditPassword;

  @NonNull
  public final RelativeLayout rlEditUserInfo;

  @NonNull
  public final RelativeLayout rlReviewRegister;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUsername;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbReviewRegister, @NonNull RoundImageView ivHead,
      @NonNull LinearLayout llUserInfo, @NonNull NavigationView nvTitle,
      @NonNull RelativeLayout rlEditPassword, @NonNull RelativeLayout rlEditUserInfo,
      @NonNull RelativeLayout rlReviewRegister, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvUserType, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.cbReviewRegister = cbReviewRegister;
    this.ivHead = ivHead;
    this.llUserInfo = llUserInfo;
    this.nvTitle = nvTitle;
    this.rlEditPassword = rlEditPassword;
    this.rlEditUserInfo = rlEditUserInfo;
    this.rlReviewRegister = rlReviewRegister;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvUserType = tvUserType;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below does the attaching. Requesting
    // attachment with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups start with cb_review_register and end with tv_username. nv_title is checked fourth,
    // so a layout missing both cb_review_register and nv_title reports only cb_review_register.
    missingId: {
      id = R.id.cb_review_register;
      // id is set before each search so the error path after the block knows which view was not
      // found.
      CheckBox cbReviewRegister = ViewBindings.findChildViewById(rootView, id);
      if (cbReviewRegister == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rl_edit_password;
      RelativeLayout rlEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlEditPassword == null) {
        break missingId;
      }

      id = R.id.rl_edit_user_info;
      RelativeLayout rlEditUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlEditUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_review_register;
      RelativeLayout rlReviewRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlReviewRegister == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // All ten views are non-null by this point. The root cast to LinearLayout is the last check
      // and fails with ClassCastException for any other root type.
      return new ActivityUserInfoBinding((LinearLayout) rootView, cbReviewRegister, ivHead,
          llUserInfo, nvTitle, rlEditPassword, rlEditUserInfo, rlReviewRegister, tvPhoneNumber,
          tvUserType, tvUsername);
    }
    // The numeric id is resolved to its resource name, such as package:id/tv_username, so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
