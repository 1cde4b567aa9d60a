/*
 * Binds the password-editing layout: a LinearLayout root holding a submit button, four XEditText
 * inputs, a nested LinearLayout and a NavigationView. inflate builds the tree from
 * tc_activity_edit_pass_word and hands its root to bind. bind looks up each child by ID in a fixed
 * order. It either returns a binding whose fields are all non-null, or it throws on the first
 * child it cannot find. The binding keeps no other state, so each instance stays tied to the view
 * tree it was built from.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

public final class TcActivityEditPassWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final XEditText etNewPwd;

  @NonNull
  public final XEditText etPwd;

  @NonNull
  public final XEditText etPwdAgain;

  @NonNull
  public final XEditText etStudentId;

  @NonNull
  public final LinearLayout llPasswordEdit;

  @NonNull
  public final NavigationView nvTitle;

  /**
   * Private, so every instance comes from bind, and bind has already checked that none of these
   * views is null.
   */
  private TcActivityEditPassWordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull XEditText etNewPwd, @NonNull XEditText etPwd, @NonNull XEditText etPwdAgain,
      @NonNull XEditText etStudentId, @NonNull LinearLayout llPasswordEdit,
      @NonNull NavigationView nvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etNewPwd = etNewPwd;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.etStudentId = etStudentId;
    this.llPasswordEdit = llPasswordEdit;
    this.nvTitle = nvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcActivityEditPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcActivityEditPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent is still used for the root's layout params; the
    // root is added only when attachToParent asks for it, and then parent must not be null.
    View root = inflater.inflate(R.layout.tc_activity_edit_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcActivityEditPassWordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      XEditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      XEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_submit and et_new_pwd are present but et_pwd is absent, control breaks
      // here with id equal to R.id.et_pwd, and the four later IDs are never looked up.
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

      id = R.id.ll_password_edit;
      LinearLayout llPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordEdit == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new TcActivityEditPassWordBinding((LinearLayout) rootView, btnSubmit, etNewPwd, etPwd,
          etPwdAgain, etStudentId, llPasswordEdit, nvTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in, for
    // example, id/et_pwd rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
