/*
 * Binds the activity_edit_user_info layout, a LinearLayout root with twenty-three id-tagged
 * children, to typed final fields. The inflate overloads create the view tree and pass its root to
 * bind. bind resolves every id in a fixed order and either returns a fully populated instance or
 * throws at the first absent view. Most text inputs are XEditText, while etSex and etUserType are
 * plain EditText. Callers rely on these declared types, so a view in the layout whose class no
 * longer matches fails the assignment from findChildViewById with a ClassCastException.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.RoundImageView;
import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

public final class ActivityEditUserInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to LinearLayout, so only a LinearLayout
   * root can be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etAddress;

  @NonNull
  public final XEditText etBindingName;

  @NonNull
  public final XEditText etEmail;

  @NonNull
  public final XEditText etHeight;

  @NonNull
  public final XEditText etIdentifyId;

  /**
   * Declared as plain EditText, like etUserType, so the view under et_sex must be an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText etSex;

  @NonNull
  public final EditText etUserType;

  @NonNull
  public final XEditText etUsername;

  @NonNull
  public final XEditText etWeight;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivUserType;

  /**
   * lineHeight and lineWeight are typed only as View, so any widget class under line_height and
   * line_weight satisfies bind.
   */
  @NonNull
  public final View lineHeight;

  @NonNull
  public final View lineWeight;

  @NonNull
  public final LinearLayout llBindingName;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvChooseHead;

  @NonNull
  public final TextView tvVerificationCommit;

  /**
   * viewBindingName, viewSex and viewUserType are also plain View fields, so the layout may use
   * any view class for those ids.
   */
  @NonNull
  public final View viewBindingName;

  @NonNull
  public final View viewSex;

  @NonNull
  public final View viewUserType;

  /**
   * Private, so instances come only from bind, after each of the twenty-three lookups has returned
   * non-null. The argument order must match the call in bind: many parameters share a type, and a
   * swap would still compile.
   */
  private ActivityEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull XEditText etAddress, @NonNull XEditText etBindingName, @NonNull XEditText etEmail,
      @NonNull XEditText etHeight, @NonNull XEditText etIdentifyId, @NonNull EditText etSex,
      @NonNull EditText etUserType, @NonNull XEditText etUsername, @NonNull XEditText etWeight,
      @NonNull RoundImageView ivHead, @NonNull ImageView ivSex, @NonNull ImageView ivUserType,
      @NonNull View lineHeight, @NonNull View lineWeight, @NonNull LinearLayout llBindingName,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llWeight,
      @NonNull NavigationView nvTitle, @NonNull TextView tvChooseHead,
      @NonNull TextView tvVerificationCommit, @NonNull View viewBindingName,
      @NonNull View viewSex, @NonNull View viewUserType) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etBindingName = etBindingName;
    this.etEmail = etEmail;
    this.etHeight = etHeight;
    this.etIdentifyId = etIdentifyId;
    this.etSex = etSex;
    this.etUserType = etUserType;
    this.etUsername = etUsername;
    this.etWeight = etWeight;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.ivUserType = ivUserType;
    this.lineHeight = lineHeight;
    this.lineWeight = lineWeight;
    this.llBindingName = llBindingName;
    this.llHeight = llHeight;
    this.llWeight = llWeight;
    this.nvTitle = nvTitle;
    this.tvChooseHead = tvChooseHead;
    this.tvVerificationCommit = tvVerificationCommit;
    this.viewBindingName = viewBindingName;
    this.viewSex = viewSex;
    this.viewUserType = viewUserType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches. With attachToParent true the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, from et_address first to view_user_type last. When several
      // views are absent, the one reported is the earliest in this sequence.
      id = R.id.et_address;
      XEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      // The id et_bindingName keeps its mixed case, and the R field name follows the resource name
      // exactly, so renaming the id in the layout changes this reference.
      id = R.id.et_bindingName;
      XEditText etBindingName = ViewBindings.findChildViewById(rootView, id);
      if (etBindingName == null) {
        break missingId;
      }

      id = R.id.et_email;
      XEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_height;
      XEditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_identify_id;
      XEditText etIdentifyId = ViewBindings.findChildViewById(rootView, id);
      if (etIdentifyId == null) {
        break missingId;
      }

      id = R.id.et_sex;
      EditText etSex = ViewBindings.findChildViewById(rootView, id);
      if (etSex == null) {
        break missingId;
      }

      id = R.id.et_user_type;
      EditText etUserType = ViewBindings.findChildViewById(rootView, id);
      if (etUserType == null) {
        break missingId;
      }

      id = R.id.et_username;
      XEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.et_weight;
      XEditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_user_type;
      ImageView ivUserType = ViewBindings.findChildViewById(rootView, id);
      if (ivUserType == null) {
        break missingId;
      }

      id = R.id.line_height;
      View lineHeight = ViewBindings.findChildViewById(rootView, id);
      if (lineHeight == null) {
        break missingId;
      }

      id = R.id.line_weight;
      View lineWeight = ViewBindings.findChildViewById(rootView, id);
      if (lineWeight == null) {
        break missingId;
      }

      id = R.id.ll_bindingName;
      LinearLayout llBindingName = ViewBindings.findChildViewById(rootView, id);
      if (llBindingName == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_choose_head;
      TextView tvChooseHead = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseHead == null) {
        break missingId;
      }

      id = R.id.tv_verification_commit;
      TextView tvVerificationCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCommit == null) {
        break missingId;
      }

      id = R.id.view_bindingName;
      View viewBindingName = ViewBindings.findChildViewById(rootView, id);
      if (viewBindingName == null) {
        break missingId;
      }

      id = R.id.view_sex;
      View viewSex = ViewBindings.findChildViewById(rootView, id);
      if (viewSex == null) {
        break missingId;
      }

      id = R.id.view_user_type;
      View viewUserType = ViewBindings.findChildViewById(rootView, id);
      if (viewUserType == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast to LinearLayout is the last
      // check and throws if the root is another type.
      return new ActivityEditUserInfoBinding((LinearLayout) rootView, etAddress, etBindingName,
          etEmail, etHeight, etIdentifyId, etSex, etUserType, etUsername, etWeight, ivHead, ivSex,
          ivUserType, lineHeight, lineWeight, llBindingName, llHeight, llWeight, nvTitle,
          tvChooseHead, tvVerificationCommit, viewBindingName, viewSex, viewUserType);
    }
    // For example, with et_sex missing, id equals R.id.et_sex, and the thrown NullPointerException
    // message names that id as package:id/et_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
