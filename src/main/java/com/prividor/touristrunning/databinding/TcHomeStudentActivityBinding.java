/*
 * Binds the tc_home_student_activity layout, whose root is itself a SwipeRefreshLayout, to typed
 * fields. inflate creates the tree and hands it to bind, which resolves each required descendant
 * by ID in a fixed order. bind returns a complete binding or throws with the name of the first ID
 * that is absent. The swipe field and the private root are the same object, so any state set
 * through one is seen through the other.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * 首页
 */
public final class TcHomeStudentActivityBinding implements ViewBinding {
  /**
   * Same object as swipe; getRoot returns it so callers get the refresh container directly.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so that instances only come from bind, after every view has been found.
   */
  private TcHomeStudentActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView ivQrcode, @NonNull NavigationView nvTitle,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvClass,
      @NonNull TextView tvSchool, @NonNull TextView tvStudentId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivQrcode = ivQrcode;
    this.nvTitle = nvTitle;
    this.rv = rv;
    this.swipe = swipe;
    this.tvClass = tvClass;
    this.tvSchool = tvSchool;
    this.tvStudentId = tvStudentId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcHomeStudentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcHomeStudentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout params and the view is
    // added afterwards; parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tc_home_student_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcHomeStudentActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was not found,
    // and the code after the block builds the exception from it.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Taken from rootView itself instead of being searched for, because findChildViewById only
      // looks below the root and would not find the root's own view; a root of another type throws
      // ClassCastException here.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once through swipe as a named field.
      return new TcHomeStudentActivityBinding((SwipeRefreshLayout) rootView, btnSubmit, ivQrcode,
          nvTitle, rv, swipe, tvClass, tvSchool, tvStudentId, tvUserName);
    }
    // Lookups run in the order written, so if only tv_class is absent, btn_submit through rv
    // succeed and the message ends with the resource name for tv_class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
