/*
 * Gives code typed access to the views of the dialog_permission_set layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree and pass the root to bind, which
 * resolves 24 required descendants by id (five RelativeLayouts, five ImageViews and fourteen
 * TextViews) and passes them with the root to the private constructor. Any missing id aborts bind
 * with an exception naming it, so a binding that exists has every field set. Field names follow
 * the ids with underscores dropped and camel case applied, so camera_permissionSet becomes
 * cameraPermissionSet.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class DialogPermissionSetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * There are five RelativeLayouts (camera, inf, location, save, step) beside img, info and name
   * views for camera, info, location, save and step; the lookup goes by id alone, so bind does not
   * depend on how these views are nested.
   */
  @NonNull
  public final RelativeLayout cameraPermissionSet;

  @NonNull
  public final TextView cancelPermissionSet;

  @NonNull
  public final ImageView imgCameraPermissionSet;

  @NonNull
  public final ImageView imgInfoPermissionSet;

  @NonNull
  public final ImageView imgLocationPermissionSet;

  @NonNull
  public final ImageView imgSavePermissionSet;

  @NonNull
  public final ImageView imgStepPermissionSet;

  @NonNull
  public final RelativeLayout infPermissionSet;

  @NonNull
  public final TextView infoCameraPermissionSet;

  @NonNull
  public final TextView infoInfoPermissionSet;

  @NonNull
  public final TextView infoLocationPermissionSet;

  /**
   * Distinct from infoInfoPermissionSet: this one comes from info_permissionSet, whose id, like
   * those of cancel, set and title, carries none of the group words.
   */
  @NonNull
  public final TextView infoPermissionSet;

  @NonNull
  public final TextView infoSavePermissionSet;

  @NonNull
  public final TextView infoStepPermissionSet;

  @NonNull
  public final RelativeLayout locationPermissionSet;

  @NonNull
  public final TextView nameCameraPermissionSet;

  @NonNull
  public final TextView nameInfoPermissionSet;

  @NonNull
  public final TextView nameLocationPermissionSet;

  @NonNull
  public final TextView nameSavePermissionSet;

  @NonNull
  public final TextView nameStepPermissionSet;

  @NonNull
  public final RelativeLayout savePermissionSet;

  @NonNull
  public final TextView setPermissionSet;

  @NonNull
  public final RelativeLayout stepPermissionSet;

  @NonNull
  public final TextView titlePermissionSet;

  /**
   * The parameter order matches the alphabetical order of the ids, and the call in bind passes
   * that same order; since many parameters share a type, swapping two would still compile and bind
   * the wrong view to a field.
   */
  private DialogPermissionSetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraPermissionSet, @NonNull TextView cancelPermissionSet,
      @NonNull ImageView imgCameraPermissionSet, @NonNull ImageView imgInfoPermissionSet,
      @NonNull ImageView imgLocationPermissionSet, @NonNull ImageView imgSavePermissionSet,
      @NonNull ImageView imgStepPermissionSet, @NonNull RelativeLayout infPermissionSet,
      @NonNull TextView infoCameraPermissionSet, @NonNull TextView infoInfoPermissionSet,
      @NonNull TextView infoLocationPermissionSet, @NonNull TextView infoPermissionSet,
      @NonNull TextView infoSavePermissionSet, @NonNull TextView infoStepPermissionSet,
      @NonNull RelativeLayout locationPermissionSet, @NonNull TextView nameCameraPermissionSet,
      @NonNull TextView nameInfoPermissionSet, @NonNull TextView nameLocationPermissionSet,
      @NonNull TextView nameSavePermissionSet, @NonNull TextView nameStepPermissionSet,
      @NonNull RelativeLayout savePermissionSet, @NonNull TextView setPermissionSet,
      @NonNull RelativeLayout stepPermissionSet, @NonNull TextView titlePermissionSet) {
    // Each field is final and assigned once here, so the binding never changes which view it
    // points to.
    this.rootView = rootView;
    this.cameraPermissionSet = cameraPermissionSet;
    this.cancelPermissionSet = cancelPermissionSet;
    this.imgCameraPermissionSet = imgCameraPermissionSet;
    this.imgInfoPermissionSet = imgInfoPermissionSet;
    this.imgLocationPermissionSet = imgLocationPermissionSet;
    this.imgSavePermissionSet = imgSavePermissionSet;
    this.imgStepPermissionSet = imgStepPermissionSet;
    this.infPermissionSet = infPermissionSet;
    this.infoCameraPermissionSet = infoCameraPermissionSet;
    this.infoInfoPermissionSet = infoInfoPermissionSet;
    this.infoLocationPermissionSet = infoLocationPermissionSet;
    this.infoPermissionSet = infoPermissionSet;
    this.infoSavePermissionSet = infoSavePermissionSet;
    this.infoStepPermissionSet = infoStepPermissionSet;
    this.locationPermissionSet = locationPermissionSet;
    this.nameCameraPermissionSet = nameCameraPermissionSet;
    this.nameInfoPermissionSet = nameInfoPermissionSet;
    this.nameLocationPermissionSet = nameLocationPermissionSet;
    this.nameSavePermissionSet = nameSavePermissionSet;
    this.nameStepPermissionSet = nameStepPermissionSet;
    this.savePermissionSet = savePermissionSet;
    this.setPermissionSet = setPermissionSet;
    this.stepPermissionSet = stepPermissionSet;
    this.titlePermissionSet = titlePermissionSet;
  }

  /**
   * Returns RelativeLayout rather than View, a covariant override, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root whose layout params are left
    // unset for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed because the inflater, when attaching, returns the parent instead of the
    // inflated root; attaching is done by hand below, and attachToParent true with a null parent
    // ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_permission_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionSetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Ids are tried in alphabetical order, camera_permissionSet first and title_permissionSet
    // last, and checking stops at the first miss, so every later lookup is skipped.
    missingId: {
      id = R.id.camera_permissionSet;
      // The generic return type means a view found under this id but of another class, such as a
      // TextView, fails with ClassCastException here instead of reaching the break.
      RelativeLayout cameraPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionSet == null) {
        break missingId;
      }

      id = R.id.cancel_permissionSet;
      TextView cancelPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (cancelPermissionSet == null) {
        break missingId;
      }

      id = R.id.img_camera_permissionSet;
      ImageView imgCameraPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraPermissionSet == null) {
        break missingId;
      }

      id = R.id.img_info_permissionSet;
      ImageView imgInfoPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoPermissionSet == null) {
        break missingId;
      }

      id = R.id.img_location_permissionSet;
      ImageView imgLocationPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationPermissionSet == null) {
        break missingId;
      }

      id = R.id.img_save_permissionSet;
      ImageView imgSavePermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePermissionSet == null) {
        break missingId;
      }

      id = R.id.img_step_permissionSet;
      ImageView imgStepPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (imgStepPermissionSet == null) {
        break missingId;
      }

      // inf_permissionSet is a RelativeLayout, while info_info_permissionSet below is a TextView;
      // the two spellings are separate ids and each must be present.
      id = R.id.inf_permissionSet;
      RelativeLayout infPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (infPermissionSet == null) {
        break missingId;
      }

      id = R.id.info_camera_permissionSet;
      TextView infoCameraPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (infoCameraPermissionSet == null) {
        break missingId;
      }

      id = R.id.info_info_permissionSet;
      TextView infoInfoPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (infoInfoPermissionSet == null) {
        break missingId;
      }

      id = R.id.info_location_permissionSet;
      TextView infoLocationPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (infoLocationPermissionSet == null) {
        break missingId;
      }

      id = R.id.info_permissionSet;
      TextView infoPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (infoPermissionSet == null) {
        break missingId;
      }

      id = R.id.info_save_permissionSet;
      TextView infoSavePermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (infoSavePermissionSet == null) {
        break missingId;
      }

      id = R.id.info_step_permissionSet;
      TextView infoStepPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (infoStepPermissionSet == null) {
        break missingId;
      }

      id = R.id.location_permissionSet;
      RelativeLayout locationPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionSet == null) {
        break missingId;
      }

      id = R.id.name_camera_permissionSet;
      TextView nameCameraPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (nameCameraPermissionSet == null) {
        break missingId;
      }

      id = R.id.name_info_permissionSet;
      TextView nameInfoPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (nameInfoPermissionSet == null) {
        break missingId;
      }

      id = R.id.name_location_permissionSet;
      TextView nameLocationPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (nameLocationPermissionSet == null) {
        break missingId;
      }

      id = R.id.name_save_permissionSet;
      TextView nameSavePermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (nameSavePermissionSet == null) {
        break missingId;
      }

      id = R.id.name_step_permissionSet;
      TextView nameStepPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (nameStepPermissionSet == null) {
        break missingId;
      }

      id = R.id.save_permissionSet;
      RelativeLayout savePermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (savePermissionSet == null) {
        break missingId;
      }

      id = R.id.set_permissionSet;
      TextView setPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (setPermissionSet == null) {
        break missingId;
      }

      id = R.id.step_permissionSet;
      RelativeLayout stepPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (stepPermissionSet == null) {
        break missingId;
      }

      // Last check: the constructor is reached only when all 24 lookups succeed.
      id = R.id.title_permissionSet;
      TextView titlePermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (titlePermissionSet == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now, after every child exists, so a root of
      // another class throws ClassCastException even though all ids were found.
      return new DialogPermissionSetBinding((RelativeLayout) rootView, cameraPermissionSet,
          cancelPermissionSet, imgCameraPermissionSet, imgInfoPermissionSet,
          imgLocationPermissionSet, imgSavePermissionSet, imgStepPermissionSet, infPermissionSet,
          infoCameraPermissionSet, infoInfoPermissionSet, infoLocationPermissionSet,
          infoPermissionSet, infoSavePermissionSet, infoStepPermissionSet, locationPermissionSet,
          nameCameraPermissionSet, nameInfoPermissionSet, nameLocationPermissionSet,
          nameSavePermissionSet, nameStepPermissionSet, savePermissionSet, setPermissionSet,
          stepPermissionSet, titlePermissionSet);
    }
    // Example: in a layout lacking both img_save_permissionSet and set_permissionSet, lookups pass
    // through img_location, the miss at img_save leaves id at R.id.img_save_permissionSet, and the
    // message names it as package:id/img_save_permissionSet; set_permissionSet goes unreported
    // until the first is restored.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
