/*
 * Binds the tc_activity_login layout and exposes twenty child views of its LinearLayout root as
 * typed final fields, alongside the root returned by getRoot. Both inflate overloads create the
 * tree and pass its root to bind. bind resolves the children by ID in one fixed order and returns
 * a binding only when every child is found. Otherwise it throws a NullPointerException that names
 * the first absent ID. Apart from these view references the binding holds no state, so an instance
 * is only valid for the view tree it was built from.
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

public final class TcActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnStudent;

  @NonNull
  public final Button btnTeacher;

  @NonNull
  public final CheckBox cbRememberPassword;

  @NonNull
  public final CheckBox cbTips;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final XEditText etPwd;

  /**
   * Declared as plain EditText while the other three inputs are XEditText, so any EditText with ID
   * et_school passes the assignment in bind.
   */
  @NonNull
  public final EditText etSchool;

  @NonNull
  public final XEditText etStudentCode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSchoolRight;

  @NonNull
  public final LinearLayout layChoose;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final LinearLayout llStudentID;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVersion;

  /**
   * Declared as View, so whatever widget type sits under view_school is accepted and this lookup
   * cannot fail on a type mismatch.
   */
  @NonNull
  public final View viewSchool;

  /**
   * bind is the only caller and passes the views in the order it resolves them; adding a field
   * means adding a matching parameter, lookup and argument there.
   */
  private TcActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnStudent, @NonNull Button btnTeacher,
      @NonNull CheckBox cbRememberPassword, @NonNull CheckBox cbTips, @NonNull XEditText etPhone,
      @NonNull XEditText etPwd, @NonNull EditText etSchool, @NonNull XEditText etStudentCode,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSchoolRight, @NonNull LinearLayout layChoose,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llSchool,
      @NonNull LinearLayout llStudentID, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvRegister, @NonNull TextView tvTips, @NonNull TextView tvVersion,
      @NonNull View viewSchool) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnStudent = btnStudent;
    this.btnTeacher = btnTeacher;
    this.cbRememberPassword = cbRememberPassword;
    this.cbTips = cbTips;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etSchool = etSchool;
    this.etStudentCode = etStudentCode;
    this.ivLogo = ivLogo;
    this.ivSchoolRight = ivSchoolRight;
    this.layChoose = layChoose;
    this.llPhone = llPhone;
    this.llSchool = llSchool;
    this.llStudentID = llStudentID;
    this.tvForgetPwd = tvForgetPwd;
    this.tvRegister = tvRegister;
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
  public static TcActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params; the root is attached
    // separately below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tc_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcActivityLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so once control breaks out of the block it holds the
    // ID that produced the null.
    int id;
    missingId: {
      id = R.id.btn_login;
      // findChildViewById returns the view cast to the type of the receiving variable, so a view
      // that has this ID but a different type fails here with ClassCastException, not with the
      // missing-view message.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_student;
      Button btnStudent = ViewBindings.findChildViewById(rootView, id);
      if (btnStudent == null) {
        break missingId;
      }

      id = R.id.btn_teacher;
      Button btnTeacher = ViewBindings.findChildViewById(rootView, id);
      if (btnTeacher == null) {
        break missingId;
      }

      id = R.id.cb_remember_password;
      CheckBox cbRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberPassword == null) {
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

      // et_pwd is also the ID used on the password-editing and register layouts; each binding
      // resolves it only within its own root.
      id = R.id.et_pwd;
      XEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_school;
      EditText etSchool = ViewBindings.findChildViewById(rootView, id);
      if (etSchool == null) {
        break missingId;
      }

      id = R.id.et_student_code;
      XEditText etStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (etStudentCode == null) {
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

      id = R.id.lay_choose;
      LinearLayout layChoose = ViewBindings.findChildViewById(rootView, id);
      if (layChoose == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSchool == null) {
        break missingId;
      }

      id = R.id.ll_studentID;
      LinearLayout llStudentID = ViewBindings.findChildViewById(rootView, id);
      if (llStudentID == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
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

      // Example: with all nineteen earlier views present and view_school missing, the break leaves
      // id at R.id.view_school, and the thrown message names that resource.
      id = R.id.view_school;
      View viewSchool = ViewBindings.findChildViewById(rootView, id);
      if (viewSchool == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after all
      // twenty lookups have already succeeded.
      return new TcActivityLoginBinding((LinearLayout) rootView, btnLogin, btnStudent, btnTeacher,
          cbRememberPassword, cbTips, etPhone, etPwd, etSchool, etStudentCode, ivLogo,
          ivSchoolRight, layChoose, llPhone, llSchool, llStudentID, tvForgetPwd, tvRegister,
          tvTips, tvVersion, viewSchool);
    }
    // The message uses the resource's full name, built from package, type and entry, so a missing
    // view shows up by its layout ID rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
