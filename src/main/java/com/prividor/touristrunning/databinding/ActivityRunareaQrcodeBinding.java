/*
 * Binds the run-area QR code layout, a LinearLayout root holding a navigation title and a list, to
 * typed fields. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent, then call bind. bind finds both children by ID and throws, naming the first absent one,
 * if either is missing.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * 跑步区域二维码界面布局 Binding 类
 */
public final class ActivityRunareaQrcodeBinding implements ViewBinding {
  /**
   * Private here, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  // 二维码列表
  public final RecyclerView rvQrcode;

  private ActivityRunareaQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationView nvTitle, @NonNull RecyclerView rvQrcode) {
    this.rootView = rootView;
    this.nvTitle = nvTitle;
    this.rvQrcode = rvQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunareaQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunareaQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_runarea_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunareaQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rv_qrcode;
      RecyclerView rvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (rvQrcode == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityRunareaQrcodeBinding((LinearLayout) rootView, nvTitle, rvQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
