/*
 * Binds the system-settings layout: a logout button, an image view, two text views, a title bar
 * and seven RelativeLayout rows, all under a LinearLayout root. inflate builds the tree and passes
 * it to bind, or bind wraps a tree built elsewhere. bind checks twelve ids in a fixed order and
 * throws a NullPointerException naming the first one missing, so an instance exists only when all
 * twelve are present. The binding keeps no state beyond these view references.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivitySystemSetBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView ivUniversity;

  @NonNull
  public final NavigationView nvTitle;

  /**
   * This is the first of seven RelativeLayout rows. Each lookup's result is assigned to the
   * field's declared type, so a view of another class under that id fails with ClassCastException
   * instead of breaking out. Changing a row's type in the layout therefore means changing the
   * field type too.
   */
  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final RelativeLayout rlEditPassword;

  @NonNull
  public final RelativeLayout rlMyQrcode;

  @NonNull
  public final RelativeLayout rlPermission;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final TextView tvUniversity;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; bind calls it only after all twelve lookups pass.
   */
  private ActivitySystemSetBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull ImageView ivUniversity, @NonNull NavigationView nvTitle,
      @NonNull RelativeLayout rlAboutUs, @NonNull RelativeLayout rlAgreement,
      @NonNull RelativeLayout rlEditPassword, @NonNull RelativeLayout rlMyQrcode,
      @NonNull RelativeLayout rlPermission, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rlVersion, @NonNull TextView tvUniversity,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivUniversity = ivUniversity;
    this.nvTitle = nvTitle;
    this.rlAboutUs = rlAboutUs;
    this.rlAgreement = rlAgreement;
    this.rlEditPassword = rlEditPassword;
    this.rlMyQrcode = rlMyQrcode;
    this.rlPermission = rlPermission;
    this.rlPrivacy = rlPrivacy;
    this.rlVersion = rlVersion;
    this.tvUniversity = tvUniversity;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. The parent only shapes layout params,
    // and attaching is done by hand.
    View root = inflater.inflate(R.layout.activity_system_set, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order btn_logout, iv_university, nv_title, the rl_ rows, then
    // tv_university and tv_version. If rl_privacy and tv_version are both missing, the message
    // names rl_privacy.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_university;
      ImageView ivUniversity = ViewBindings.findChildViewById(rootView, id);
      if (ivUniversity == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      RelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.rl_edit_password;
      RelativeLayout rlEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlEditPassword == null) {
        break missingId;
      }

      id = R.id.rl_my_qrcode;
      RelativeLayout rlMyQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rlMyQrcode == null) {
        break missingId;
      }

      id = R.id.rl_permission;
      RelativeLayout rlPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlPermission == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_version;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.tv_university;
      TextView tvUniversity = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversity == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast of the root succeeds only when the root is a LinearLayout.
      return new ActivitySystemSetBinding((LinearLayout) rootView, btnLogout, ivUniversity, nvTitle,
          rlAboutUs, rlAgreement, rlEditPassword, rlMyQrcode, rlPermission, rlPrivacy, rlVersion,
          tvUniversity, tvVersion);
    }
    // id still holds the failed lookup's id, for example rl_privacy. getResourceName returns it as
    // package:id/rl_privacy for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
