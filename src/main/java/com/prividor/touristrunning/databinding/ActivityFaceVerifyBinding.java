/*
 * Binds the activity_face_verify layout to its LinearLayout root and four child views: a Button, a
 * FaceCameraView, a NavigationView and a TextView. inflate builds the tree and delegates to bind.
 * bind finds each view by id in order and either returns a complete binding or throws naming the
 * first missing id.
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

import com.prividor.schoolrunning.widget.FaceCameraView;
import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivityFaceVerifyBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final FaceCameraView cameraFindFace;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Only reached from bind, once every lookup is non-null.
   */
  private ActivityFaceVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnTakePhoto,
      @NonNull FaceCameraView cameraFindFace, @NonNull NavigationView nvTitle,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnTakePhoto = btnTakePhoto;
    this.cameraFindFace = cameraFindFace;
    this.nvTitle = nvTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from the parent. Attaching happens through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_face_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btn_takePhoto is looked up first, so its absence is reported even when later views are
      // missing too.
      id = R.id.btn_takePhoto;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.camera_find_face;
      FaceCameraView cameraFindFace = ViewBindings.findChildViewById(rootView, id);
      if (cameraFindFace == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityFaceVerifyBinding((LinearLayout) rootView, btnTakePhoto, cameraFindFace,
          nvTitle, tvTips);
    }
    // Example: with camera_find_face missing, id holds R.id.camera_find_face, and getResourceName
    // turns it into a readable package:id/camera_find_face name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
