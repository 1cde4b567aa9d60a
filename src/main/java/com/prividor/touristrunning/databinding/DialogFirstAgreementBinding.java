/*
 * Gives typed access to the views of the dialog_first_agreement layout. The inflate overloads turn
 * the layout resource into views and pass the root to bind, which looks up six required
 * descendants by id and hands them, with the root, to the private constructor. Instances come only
 * from bind, so a binding that exists has every field set, and a layout lacking any of those ids
 * fails with an exception instead.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

/**
 * 第一次启动的用户协议
 */

public final class DialogFirstAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView levelContent;

  @NonNull
  public final LinearLayout llBtnBottom;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only reached from bind after every lookup has succeeded, so the non-null annotations hold for
   * all six fields.
   */
  private DialogFirstAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CardView levelContent, @NonNull LinearLayout llBtnBottom,
      @NonNull TextView tvAgree, @NonNull TextView tvRefuse, @NonNull TextView tvSecurity,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.levelContent = levelContent;
    this.llBtnBottom = llBtnBottom;
    this.tvAgree = tvAgree;
    this.tvRefuse = tvRefuse;
    this.tvSecurity = tvSecurity;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which bind
    // needs; the parent still supplies layout params, and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_first_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.level_content;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // here with ClassCastException rather than reaching the break.
      CardView levelContent = ViewBindings.findChildViewById(rootView, id);
      if (levelContent == null) {
        break missingId;
      }

      id = R.id.ll_btn_bottom;
      LinearLayout llBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBottom == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFirstAgreementBinding((LinearLayout) rootView, levelContent, llBtnBottom,
          tvAgree, tvRefuse, tvSecurity, tvTitle);
    }
    // Example: if tv_refuse is absent, the three earlier lookups pass and id holds R.id.tv_refuse,
    // so the message ends in a name of the form package:id/tv_refuse; tv_security and tv_title are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
