/*
 * Holds typed references to the views of the activity_register_tourist layout, so callers don't
 * look views up themselves. Either inflate overload inflates the layout and passes the result to
 * bind, or a caller can pass an already inflated tree to bind directly. bind looks up fourteen
 * required children by id, in a fixed order, and builds the instance only when all of them are
 * found. As a result every public field is non-null once an instance exists, and the object holds
 * no state beyond these final references.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityRegisterTouristBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reachable only through getRoot, which returns it
   * as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView even though the submit control below is a Button, so callers get only
   * TextView and View methods here.
   */
  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbTips;

  /**
   * etPhone, etPwd, etPwdAgain, etSmsCode, etUser and etWeight are all XEditText widgets, looked
   * up by ids from this app's R class.
   */
  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final XEditText etPwd;

  @NonNull
  public final XEditText etPwdAgain;

  @NonNull
  public final XEditText etSmsCode;

  @NonNull
  public final XEditText etUser;

  @NonNull
  public final XEditText etWeight;

  @NonNull
  public final NavigationView nvTitle;

  /**
   * The two radio buttons are bound separately from rgSex; bind does not check that they sit
   * inside that group.
   */
  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TextView tvTips;

  private ActivityRegisterTouristBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetCode, @NonNull Button btnSubmit, @NonNull CheckBox cbTips,
      @NonNull XEditText etPhone, @NonNull XEditText etPwd, @NonNull XEditText etPwdAgain,
      @NonNull XEditText etSmsCode, @NonNull XEditText etUser, @NonNull XEditText etWeight,
      @NonNull NavigationView nvTitle, @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale,
      @NonNull RadioGroup rgSex, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
    this.cbTips = cbTips;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.etSmsCode = etSmsCode;
    this.etUser = etUser;
    this.etWeight = etWeight;
    this.nvTitle = nvTitle;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgSex = rgSex;
    this.tvTips = tvTips;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the root gets no layout params from any container.
   */
  @NonNull
  public static ActivityRegisterTouristBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and the root is added by hand only when asked, so
    // the tree is built the same way in both cases.
    View root = inflater.inflate(R.layout.activity_register_tourist, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException, so
      // a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root LinearLayout; any other view type passes every lookup and
   * then fails the cast at the constructor call with a ClassCastException.
   */
  @NonNull
  public static ActivityRegisterTouristBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups follow field order, and the first missing id ends the search, so only that id is
    // reported even when later ones are missing too.
    missingId: {
      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_tips;
      CheckBox cbTips = ViewBindings.findChildViewById(rootView, id);
      if (cbTips == null) {
        break missingId;
      }

      id = R.id.et_phone;
      XEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      id = R.id.et_sms_code;
      XEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_user;
      XEditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.et_weight;
      XEditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityRegisterTouristBinding((LinearLayout) rootView, btnGetCode, btnSubmit,
          cbTips, etPhone, etPwd, etPwdAgain, etSmsCode, etUser, etWeight, nvTitle, rbFemale,
          rbMale, rgSex, tvTips);
    }
    // getResourceName returns the package:type/entry form, so a layout without et_weight would
    // produce a message ending in id/et_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
