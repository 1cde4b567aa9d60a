/*
 * Binds R.layout.activity_forget_password to typed references. inflate builds the view tree, and
 * bind looks up the eight required children by id and passes them to the private constructor.
 * Lookups run in a fixed order inside one labeled block. The first absent child ends the block and
 * becomes a NullPointerException that names its id, so a caller gets either every field non-null
 * or no object at all.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

/**
 * 忘记密码
 */

public final class ActivityForgetPasswordBinding implements ViewBinding {
    /**
     * Only read through getRoot; bind casts the layout's top view to LinearLayout before storing
     * it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnGetCode;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final XEditText etPhone;

    @NonNull
    public final XEditText etPwdAgain;

    @NonNull
    public final XEditText etPwdNew;

    @NonNull
    public final XEditText etSmsCode;

    @NonNull
    public final XEditText etUserName;

    @NonNull
    public final NavigationView nvTitle;

    /**
     * Private so that instances come only from bind, after each argument has passed its null
     * check.
     */
    private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode,
            @NonNull Button btnSubmit, @NonNull XEditText etPhone, @NonNull XEditText etPwdAgain,
            @NonNull XEditText etPwdNew, @NonNull XEditText etSmsCode, @NonNull XEditText etUserName,
            @NonNull NavigationView nvTitle) {
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.btnSubmit = btnSubmit;
        this.etPhone = etPhone;
        this.etPwdAgain = etPwdAgain;
        this.etPwdNew = etPwdNew;
        this.etSmsCode = etSmsCode;
        this.etUserName = etUserName;
        this.nvTitle = nvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, while a non-null parent still
        // supplies layout parameters; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out leaves id on the first missing
        // view. For example, if btn_get_code is found but btn_submit is not, id is
        // R.id.btn_submit, and et_phone and the later ids are never searched.
        missingId: {
            id = R.id.btn_get_code;
            // findChildViewById searches below rootView and returns null when no view has the id;
            // a view of a different class fails the assignment with a ClassCastException.
            TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCode == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_phone;
            XEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_pwd_again;
            XEditText etPwdAgain = ViewBindings.findChildViewById(rootView, id);
            if (etPwdAgain == null) {
                break missingId;
            }

            id = R.id.et_pwd_new;
            XEditText etPwdNew = ViewBindings.findChildViewById(rootView, id);
            if (etPwdNew == null) {
                break missingId;
            }

            id = R.id.et_sms_code;
            XEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (etSmsCode == null) {
                break missingId;
            }

            id = R.id.et_user_name;
            XEditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.nv_title;
            NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
            if (nvTitle == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new ActivityForgetPasswordBinding((LinearLayout) rootView, btnGetCode, btnSubmit,
                    etPhone, etPwdAgain, etPwdNew, etSmsCode, etUserName, nvTitle);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
