/*
 * Binds a photo-source dialog layout with three buttons: take photo, choose photo and cancel.
 * Callers inflate it or bind an existing view. bind checks each button id and returns the wrapper,
 * whose getRoot gives the LinearLayout root.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class DialogChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChoosePhoto;

  @NonNull
  public final Button btnTakePhoto;

  private DialogChoosePhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnChoosePhoto, @NonNull Button btnTakePhoto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChoosePhoto = btnChoosePhoto;
    this.btnTakePhoto = btnTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater even when not attaching, so its layout parameters can be
    // applied to the root; null is allowed in that case.
    View root = inflater.inflate(R.layout.dialog_choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order cancel, choose, take; a layout missing both btn_choose_photo and
      // btn_take_photo reports btn_choose_photo.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_choose_photo;
      Button btnChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root is cast to LinearLayout,
      // which fails for any other root type.
      return new DialogChoosePhotoBinding((LinearLayout) rootView, btnCancel, btnChoosePhoto,
          btnTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
