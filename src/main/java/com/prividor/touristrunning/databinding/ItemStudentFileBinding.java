/*
 * Wraps the item_student_file layout in typed view references. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each required child by id and hands them all to the private constructor, and it can also be
 * called directly on a tree inflated elsewhere. If any lookup fails, bind throws a
 * NullPointerException naming the missing id, so a caller gets either an instance with every field
 * set or no instance at all.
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

import com.prividor.touristrunning.R;

public final class ItemStudentFileBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind fills it by casting the view it was given, so
   * that view has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDing;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvCollegeName;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEnrollmentTime;

  @NonNull
  public final TextView tvFileCode;

  @NonNull
  public final TextView tvFileStatus;

  @NonNull
  public final TextView tvMajorName;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvStudentId;

  private ItemStudentFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDing,
      @NonNull TextView tvClassName, @NonNull TextView tvCollegeName,
      @NonNull TextView tvCreateTime, @NonNull TextView tvEnrollmentTime,
      @NonNull TextView tvFileCode, @NonNull TextView tvFileStatus, @NonNull TextView tvMajorName,
      @NonNull TextView tvSchoolName, @NonNull TextView tvStudentId) {
    this.rootView = rootView;
    this.ivDing = ivDing;
    this.tvClassName = tvClassName;
    this.tvCollegeName = tvCollegeName;
    this.tvCreateTime = tvCreateTime;
    this.tvEnrollmentTime = tvEnrollmentTime;
    this.tvFileCode = tvFileCode;
    this.tvFileStatus = tvFileStatus;
    this.tvMajorName = tvMajorName;
    this.tvSchoolName = tvSchoolName;
    this.tvStudentId = tvStudentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted: with true, LayoutInflater
    // returns the parent rather than the inflated root, and bind would then search the wrong view.
    // The parent is still given so that the root's layout params are built for it.
    View root = inflater.inflate(R.layout.item_student_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentFileBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Lookups run in the order below and stop at the first null, and id is set before each search,
    // so after a break it holds the first missing id. For example, if tv_collegeName is absent,
    // iv_ding and tv_className are found, the third check breaks, and the message names
    // tv_collegeName.
    missingId: {
      id = R.id.iv_ding;
      ImageView ivDing = ViewBindings.findChildViewById(rootView, id);
      if (ivDing == null) {
        break missingId;
      }

      id = R.id.tv_className;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_collegeName;
      TextView tvCollegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollegeName == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_enrollment_time;
      TextView tvEnrollmentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollmentTime == null) {
        break missingId;
      }

      id = R.id.tv_file_code;
      TextView tvFileCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCode == null) {
        break missingId;
      }

      id = R.id.tv_file_status;
      TextView tvFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStatus == null) {
        break missingId;
      }

      id = R.id.tv_majorName;
      TextView tvMajorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorName == null) {
        break missingId;
      }

      id = R.id.tv_schoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      return new ItemStudentFileBinding((LinearLayout) rootView, ivDing, tvClassName, tvCollegeName,
          tvCreateTime, tvEnrollmentTime, tvFileCode, tvFileStatus, tvMajorName, tvSchoolName,
          tvStudentId);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
