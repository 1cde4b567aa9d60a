/*
 * Binds the activity_tourist_crm_login layout to twelve typed fields. These include the phone and
 * SMS-code inputs, the code and login controls, the school row, the tips checkbox and text, the
 * version label and the logo. inflate creates the tree and passes its root to bind. bind resolves
 * every view by id in a fixed order, stopping at the first one it cannot find, and only then
 * builds the binding through the private constructor. getRoot returns the root LinearLayout, and
 * the other fields are filled once at construction.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

public final class ActivityTouristCrmLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView, so callers get TextView methods only, not Button ones.
   */
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbTips;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final EditText etSchool;

  @NonNull
  public final XEditText etSmsCode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSchoolRight;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVersion;

  /**
   * Declared as a plain View, so any widget type carrying the view_school id satisfies the lookup.
   */
  @NonNull
  public final View viewSchool;

  private ActivityTouristCrmLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetCode, @NonNull Button btnLogin, @NonNull CheckBox cbTips,
      @NonNull XEditText etPhone, @NonNull EditText etSchool, @NonNull XEditText etSmsCode,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSchoolRight, @NonNull LinearLayout llSchool,
      @NonNull TextView tvTips, @NonNull TextView tvVersion, @NonNull View viewSchool) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.cbTips = cbTips;
    this.etPhone = etPhone;
    this.etSchool = etSchool;
    this.etSmsCode = etSmsCode;
    this.ivLogo = ivLogo;
    this.ivSchoolRight = ivSchoolRight;
    this.llSchool = llSchool;
    this.tvTips = tvTips;
    this.tvVersion = tvVersion;
    this.viewSchool = viewSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouristCrmLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root has no container-derived layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouristCrmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is always returned unattached
    // first, then added to parent if requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_tourist_crm_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouristCrmLoginBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups each set id before searching. A null result breaks out of this labeled
    // block, skipping the rest. For example, a layout with no et_school stops after et_phone
    // succeeds, and the exception names et_school.
    missingId: {
      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_tips;
      CheckBox cbTips = ViewBindings.findChildViewById(rootView, id);
      if (cbTips == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The generic lookup casts the found view to XEditText on assignment. A view with this id of
      // another type throws ClassCastException, not the missing-view exception.
      XEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_school;
      EditText etSchool = ViewBindings.findChildViewById(rootView, id);
      if (etSchool == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      XEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_school_right;
      ImageView ivSchoolRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSchoolRight == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSchool == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_school;
      View viewSchool = ViewBindings.findChildViewById(rootView, id);
      if (viewSchool == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twelve lookups succeed. Constructor arguments
      // follow the same order as the fields they fill.
      return new ActivityTouristCrmLoginBinding((LinearLayout) rootView, btnGetCode, btnLogin,
          cbTips, etPhone, etSchool, etSmsCode, ivLogo, ivSchoolRight, llSchool, tvTips, tvVersion,
          viewSchool);
    }
    // getResourceName gives a package:id/name form, so the failure message identifies the absent
    // view by its resource entry rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
