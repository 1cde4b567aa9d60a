/*
 * Binds the tc_activity_student_code layout: a LinearLayout root holding an ImageView, a
 * NavigationView title and three TextViews. inflate creates the tree and passes its root to bind.
 * bind resolves the five children by ID in one fixed order. It returns a binding only when all of
 * them exist, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class TcActivityStudentCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvStudentCode;

  @NonNull
  public final TextView tvSwitchCode;

  /**
   * Reached only from bind, after all five views have passed their null checks, so every field of
   * a constructed binding is non-null.
   */
  private TcActivityStudentCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgQrCode, @NonNull NavigationView nvTitle, @NonNull TextView tvRealTime,
      @NonNull TextView tvStudentCode, @NonNull TextView tvSwitchCode) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.nvTitle = nvTitle;
    this.tvRealTime = tvRealTime;
    this.tvStudentCode = tvStudentCode;
    this.tvSwitchCode = tvSwitchCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcActivityStudentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcActivityStudentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means a non-null parent supplies only layout params; attaching is done below
    // on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.tc_activity_student_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcActivityStudentCodeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup returns null and breaks out, id still
    // identifies that view for the message below.
    int id;
    missingId: {
      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_real_time;
      TextView tvRealTime = ViewBindings.findChildViewById(rootView, id);
      // Example: if img_qr_code and nv_title are found but tv_real_time is not, the break leaves
      // id at R.id.tv_real_time, and tv_student_code and tv_switch_code are never checked.
      if (tvRealTime == null) {
        break missingId;
      }

      id = R.id.tv_student_code;
      TextView tvStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCode == null) {
        break missingId;
      }

      id = R.id.tv_switch_code;
      TextView tvSwitchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TcActivityStudentCodeBinding((LinearLayout) rootView, imgQrCode, nvTitle,
          tvRealTime, tvStudentCode, tvSwitchCode);
    }
    // The resource's full package:type/entry name goes into the message, so the failure points at
    // the layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
