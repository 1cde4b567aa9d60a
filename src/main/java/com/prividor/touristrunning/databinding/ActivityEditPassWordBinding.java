/*
 * Binds a RelativeLayout-rooted layout to fourteen required child views held in final fields: six
 * XEditText fields, two LinearLayout containers, a NavigationView and five TextViews. inflate
 * creates the layout unattached and hands its root to bind. bind resolves each child by ID in
 * alphabetical ID order and builds the binding only when every lookup succeeds. A missing child
 * makes bind throw with the name of the first missing ID, so a layout change that drops or renames
 * any of these IDs fails at bind time rather than later when a field is used.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

public final class ActivityEditPassWordBinding implements ViewBinding {
  /**
   * The root, typed RelativeLayout because bind casts to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XEditText etNewPwd;

  @NonNull
  public final XEditText etPwd;

  @NonNull
  public final XEditText etPwdAgain;

  @NonNull
  public final XEditText etPwdAgainPhone;

  @NonNull
  public final XEditText etPwdNewPhone;

  @NonNull
  public final XEditText etSmsCode;

  /**
   * Required like every other field: bind fails if this container is absent from the layout.
   */
  @NonNull
  public final LinearLayout llPasswordEdit;

  @NonNull
  public final LinearLayout llVerificationEdit;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvChangeVerification;

  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final TextView tvPasswordCommit;

  @NonNull
  public final TextView tvPhoneCommit;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has succeeded.
   */
  private ActivityEditPassWordBinding(@NonNull RelativeLayout rootView,
      @NonNull XEditText etNewPwd, @NonNull XEditText etPwd, @NonNull XEditText etPwdAgain,
      @NonNull XEditText etPwdAgainPhone, @NonNull XEditText etPwdNewPhone,
      @NonNull XEditText etSmsCode, @NonNull LinearLayout llPasswordEdit,
      @NonNull LinearLayout llVerificationEdit, @NonNull NavigationView nvTitle,
      @NonNull TextView tvChangePassword, @NonNull TextView tvChangeVerification,
      @NonNull TextView tvGetSmsCode, @NonNull TextView tvPasswordCommit,
      @NonNull TextView tvPhoneCommit) {
    this.rootView = rootView;
    this.etNewPwd = etNewPwd;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.etPwdAgainPhone = etPwdAgainPhone;
    this.etPwdNewPhone = etPwdNewPhone;
    this.etSmsCode = etSmsCode;
    this.llPasswordEdit = llPasswordEdit;
    this.llVerificationEdit = llVerificationEdit;
    this.nvTitle = nvTitle;
    this.tvChangePassword = tvChangePassword;
    this.tvChangeVerification = tvChangeVerification;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvPasswordCommit = tvPasswordCommit;
    this.tvPhoneCommit = tvPhoneCommit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityEditPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned and bound; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_edit_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPassWordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.et_new_pwd;
      // findChildViewById searches rootView's descendants and returns null if the ID is absent.
      XEditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      XEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd_again;
      XEditText etPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwdAgain == null) {
        break missingId;
      }

      id = R.id.et_pwd_again_phone;
      XEditText etPwdAgainPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPwdAgainPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd_new_phone;
      XEditText etPwdNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPwdNewPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      XEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.ll_password_edit;
      LinearLayout llPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordEdit == null) {
        break missingId;
      }

      id = R.id.ll_verification_edit;
      LinearLayout llVerificationEdit = ViewBindings.findChildViewById(rootView, id);
      if (llVerificationEdit == null) {
        break missingId;
      }

      // nv_title is checked ninth here, so if it and et_sms_code are both missing, the error names
      // et_sms_code.
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_change_verification;
      TextView tvChangeVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeVerification == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_password_commit;
      TextView tvPasswordCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordCommit == null) {
        break missingId;
      }

      id = R.id.tv_phone_commit;
      // The last lookup; every earlier one must already have found its view.
      TextView tvPhoneCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCommit == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityEditPassWordBinding((RelativeLayout) rootView, etNewPwd, etPwd, etPwdAgain,
          etPwdAgainPhone, etPwdNewPhone, etSmsCode, llPasswordEdit, llVerificationEdit, nvTitle,
          tvChangePassword, tvChangeVerification, tvGetSmsCode, tvPasswordCommit, tvPhoneCommit);
    }
    // id holds the ID whose lookup broke out of the block; getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
