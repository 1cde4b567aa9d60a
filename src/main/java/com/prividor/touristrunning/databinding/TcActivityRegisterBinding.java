/*
 * Binds the tc_activity_register layout: a LinearLayout root holding a submit button, a check box,
 * five XEditText inputs, a NavigationView and two TextViews. Both inflate overloads build the view
 * tree and pass its root to bind. bind resolves the children by ID in one fixed order. It returns
 * a binding only when all ten children are found, and throws on the first one that is missing. The
 * binding holds nothing but these view references.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

public final class TcActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbTips;

  @NonNull
  public final XEditText etOpenId;

  @NonNull
  public final XEditText etPwd;

  @NonNull
  public final XEditText etPwdAgain;

  @NonNull
  public final XEditText etStudentId;

  @NonNull
  public final XEditText etUser;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvTips;

  private TcActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox cbTips, @NonNull XEditText etOpenId, @NonNull XEditText etPwd,
      @NonNull XEditText etPwdAgain, @NonNull XEditText etStudentId, @NonNull XEditText etUser,
      @NonNull NavigationView nvTitle, @NonNull TextView tvStudentId, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbTips = cbTips;
    this.etOpenId = etOpenId;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.etStudentId = etStudentId;
    this.etUser = etUser;
    this.nvTitle = nvTitle;
    this.tvStudentId = tvStudentId;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only contributes layout params; the addView below
    // does the attaching and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tc_activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so the exception after the block can name exactly the
    // view that failed.
    int id;
    missingId: {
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

      id = R.id.et_open_id;
      XEditText etOpenId = ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_submit and cb_tips exist but et_open_id does not, control breaks here with
      // id equal to R.id.et_open_id, and et_pwd through tv_tips are never looked up.
      if (etOpenId == null) {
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

      id = R.id.et_student_id;
      XEditText etStudentId = ViewBindings.findChildViewById(rootView, id);
      if (etStudentId == null) {
        break missingId;
      }

      id = R.id.et_user;
      XEditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child lookup succeeded.
      return new TcActivityRegisterBinding((LinearLayout) rootView, btnSubmit, cbTips, etOpenId,
          etPwd, etPwdAgain, etStudentId, etUser, nvTitle, tvStudentId, tvTips);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows,
    // for example, id/et_open_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
