/*
 * Binds R.layout.activity_login to fourteen typed child references plus its LinearLayout root.
 * inflate creates the view tree, and bind resolves each id in a fixed order inside a labeled
 * block. It passes the found views to the private constructor only after the last lookup succeeds.
 * If any child is absent, the block is left at that point and a NullPointerException names the
 * missing id, so a caller never sees a partly filled binding.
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

/**
 * 登录
 */

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final CheckBox cbRememberPassword;

    @NonNull
    public final CheckBox cbTips;

    @NonNull
    public final XEditText etPhone;

    @NonNull
    public final XEditText etPwd;

    /**
     * Typed as a plain EditText, unlike the phone and password fields, so the et_school view only
     * needs to be an EditText.
     */
    @NonNull
    public final EditText etSchool;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivSchoolRight;

    @NonNull
    public final LinearLayout llSchool;

    @NonNull
    public final TextView tvForgetPwd;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvVersion;

    /**
     * Kept as a plain View, so a view of any class with id view_school satisfies bind.
     */
    @NonNull
    public final View viewSchool;

    /**
     * Private: the only caller is bind, and only after every lookup has returned non-null.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
            @NonNull CheckBox cbRememberPassword, @NonNull CheckBox cbTips,
            @NonNull XEditText etPhone, @NonNull XEditText etPwd, @NonNull EditText etSchool,
            @NonNull ImageView ivLogo, @NonNull ImageView ivSchoolRight,
            @NonNull LinearLayout llSchool, @NonNull TextView tvForgetPwd,
            @NonNull TextView tvRegister, @NonNull TextView tvTips, @NonNull TextView tvVersion,
            @NonNull View viewSchool) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbRememberPassword = cbRememberPassword;
        this.cbTips = cbTips;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.etSchool = etSchool;
        this.ivLogo = ivLogo;
        this.ivSchoolRight = ivSchoolRight;
        this.llSchool = llSchool;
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
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToParent false: the root is neither attached
        // nor given layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here keeps attaching to the explicit addView below, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so when a lookup breaks out it holds that lookup's id.
        // For example, if cb_tips is absent, the block ends after btn_login and
        // cb_remember_password were found, and the message names cb_tips.
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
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

            // et_phone is also an id in the forget-password layout; searching only under this
            // rootView keeps the two screens' fields apart.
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

            id = R.id.et_school;
            EditText etSchool = ViewBindings.findChildViewById(rootView, id);
            if (etSchool == null) {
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
            // ll_school must be a LinearLayout; a view of another class with this id fails with
            // ClassCastException rather than reaching the null branch.
            LinearLayout llSchool = ViewBindings.findChildViewById(rootView, id);
            if (llSchool == null) {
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

            id = R.id.view_school;
            View viewSchool = ViewBindings.findChildViewById(rootView, id);
            if (viewSchool == null) {
                break missingId;
            }

            // Reached only when all fourteen views are non-null; the root cast fails if the
            // layout's top view is not a LinearLayout.
            return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, cbRememberPassword,
                    cbTips, etPhone, etPwd, etSchool, ivLogo, ivSchoolRight, llSchool,
                    tvForgetPwd, tvRegister, tvTips, tvVersion, viewSchool);
        }
        // Converts the failing id to its full resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
