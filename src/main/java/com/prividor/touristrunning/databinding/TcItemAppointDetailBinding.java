/*
 * Binds one row of the tc_item_appoint_detail layout, eight TextViews under a LinearLayout root,
 * to typed, final fields. inflate builds the row and hands its root to bind. bind looks up each ID
 * in the order written and returns a complete binding. If any view is not found it throws instead,
 * naming the first ID it could not find, so callers never get a binding with a null field.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class TcItemAppointDetailBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvSuggestTime;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final TextView tvTitleDate;

  /**
   * Private so instances come only from bind, once all eight views are known to exist.
   */
  private TcItemAppointDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvOperate, @NonNull TextView tvPosition, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvStudentId, @NonNull TextView tvSuggestTime, @NonNull TextView tvTimeZone,
      @NonNull TextView tvTitleDate) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvOperate = tvOperate;
    this.tvPosition = tvPosition;
    this.tvSerialNumber = tvSerialNumber;
    this.tvStudentId = tvStudentId;
    this.tvSuggestTime = tvSuggestTime;
    this.tvTimeZone = tvTimeZone;
    this.tvTitleDate = tvTitleDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemAppointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemAppointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so parent only supplies layout params; the row is added below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.tc_item_appoint_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemAppointDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when one fails and breaks out of this block, the code after it
    // can report exactly that ID.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tv_suggest_time;
      TextView tvSuggestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestTime == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root other than LinearLayout throws
      // ClassCastException at this cast.
      return new TcItemAppointDetailBinding((LinearLayout) rootView, tvName, tvOperate, tvPosition,
          tvSerialNumber, tvStudentId, tvSuggestTime, tvTimeZone, tvTitleDate);
    }
    // For example, if tv_time_zone is missing, the six lookups before it pass and the message
    // names tv_time_zone even if tv_title_date is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
