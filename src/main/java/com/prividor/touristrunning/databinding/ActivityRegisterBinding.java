/*
 * Binds the activity_register layout and exposes 14 child views, among them five XEditText fields,
 * a CheckBox, two RadioButtons inside a RadioGroup, a RoundImageView and a Button, plus the
 * LinearLayout root. Both inflate overloads inflate the layout resource and then call bind. bind
 * resolves every view by id in a fixed order and either returns a fully populated binding or
 * throws NullPointerException naming the first missing id. Instances hold only final references
 * set once at construction.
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
import com.prividor.schoolrunning.widget.RoundImageView;
import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

/**
 * Obtainable only through bind, so every public field is guaranteed non-null for the lifetime of
 * the binding.
 */
public final class ActivityRegisterBinding implements ViewBinding {
   /**
    * Exposed through getRoot as a LinearLayout rather than a plain View.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button btnSubmit;

   @NonNull
   public final CheckBox cbTips;

   @NonNull
   public final XEditText etOpenId;

   @NonNull
   public final XEditText etPhone;

   @NonNull
   public final XEditText etPwd;

   @NonNull
   public final XEditText etPwdAgain;

   @NonNull
   public final XEditText etStudentId;

   @NonNull
   public final RoundImageView ivAvatar;

   @NonNull
   public final NavigationView nvTitle;

   @NonNull
   public final RadioButton rbStudent;

   @NonNull
   public final RadioButton rbTeacher;

   @NonNull
   public final RadioGroup rgIdentify;

   @NonNull
   public final TextView tvStudentId;

   @NonNull
   public final TextView tvTips;

   /**
    * No validation happens here; bind is the sole caller and passes only views it has confirmed
    * exist.
    */
   private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
       @NonNull CheckBox cbTips, @NonNull XEditText etOpenId, @NonNull XEditText etPhone,
       @NonNull XEditText etPwd, @NonNull XEditText etPwdAgain, @NonNull XEditText etStudentId,
       @NonNull RoundImageView ivAvatar, @NonNull NavigationView nvTitle,
       @NonNull RadioButton rbStudent, @NonNull RadioButton rbTeacher,
       @NonNull RadioGroup rgIdentify, @NonNull TextView tvStudentId, @NonNull TextView tvTips) {
     this.rootView = rootView;
     this.btnSubmit = btnSubmit;
     this.cbTips = cbTips;
     this.etOpenId = etOpenId;
     this.etPhone = etPhone;
     this.etPwd = etPwd;
     this.etPwdAgain = etPwdAgain;
     this.etStudentId = etStudentId;
     this.ivAvatar = ivAvatar;
     this.nvTitle = nvTitle;
     this.rbStudent = rbStudent;
     this.rbTeacher = rbTeacher;
     this.rgIdentify = rgIdentify;
     this.tvStudentId = tvStudentId;
     this.tvTips = tvTips;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * Shorthand for inflate(inflater, null, false), giving a detached root.
    */
   @NonNull
   public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToParent is deliberately not forwarded; the explicit addView below does the
     // attaching, and it needs a non-null parent when the flag is true.
     View root = inflater.inflate(R.layout.activity_register, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityRegisterBinding bind(@NonNull View rootView) {
     // Holds the id currently being looked up so the throw can report it after a break.
     int id;
     // Labeled block used as a single exit for every failed lookup.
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
       if (etOpenId == null) {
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

       id = R.id.et_student_id;
       XEditText etStudentId = ViewBindings.findChildViewById(rootView, id);
       if (etStudentId == null) {
         break missingId;
       }

       id = R.id.iv_avatar;
       RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
       if (ivAvatar == null) {
         break missingId;
       }

       id = R.id.nv_title;
       NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
       if (nvTitle == null) {
         break missingId;
       }

       // The radio buttons are looked up from the root rather than through rgIdentify, so the root
       // lookup must reach them.
       id = R.id.rb_student;
       RadioButton rbStudent = ViewBindings.findChildViewById(rootView, id);
       if (rbStudent == null) {
         break missingId;
       }

       id = R.id.rb_teacher;
       RadioButton rbTeacher = ViewBindings.findChildViewById(rootView, id);
       if (rbTeacher == null) {
         break missingId;
       }

       id = R.id.rg_identify;
       RadioGroup rgIdentify = ViewBindings.findChildViewById(rootView, id);
       if (rgIdentify == null) {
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

       // Requires the root to be a LinearLayout; any other root type raises ClassCastException at
       // this cast.
       return new ActivityRegisterBinding((LinearLayout) rootView, btnSubmit, cbTips, etOpenId,
           etPhone, etPwd, etPwdAgain, etStudentId, ivAvatar, nvTitle, rbStudent, rbTeacher,
           rgIdentify, tvStudentId, tvTips);
     }
     // Example: with cb_tips missing, btn_submit is found, then id is set to R.id.cb_tips, the
     // lookup returns null and the message ends with package:id/cb_tips.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
