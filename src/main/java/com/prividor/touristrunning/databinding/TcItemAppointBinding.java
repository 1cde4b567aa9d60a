/*
 * Binds one row of the tc_item_appoint layout, five TextViews under a LinearLayout root, to typed,
 * final fields. inflate builds the row and bind finds each view by ID in a fixed order. bind
 * returns the binding only after all five are found, and otherwise throws with the name of the
 * first ID that is missing.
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

public final class TcItemAppointBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppointPosition;

  @NonNull
  public final TextView tvAppointTime;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvReservableCount;

  @NonNull
  public final TextView tvReserved;

  /**
   * Only reached from bind, after all five lookups have returned a view.
   */
  private TcItemAppointBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppointPosition, @NonNull TextView tvAppointTime,
      @NonNull TextView tvOperate, @NonNull TextView tvReservableCount,
      @NonNull TextView tvReserved) {
    this.rootView = rootView;
    this.tvAppointPosition = tvAppointPosition;
    this.tvAppointTime = tvAppointTime;
    this.tvOperate = tvOperate;
    this.tvReservableCount = tvReservableCount;
    this.tvReserved = tvReserved;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemAppointBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemAppointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params and the row is added below,
    // so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.tc_item_appoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemAppointBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming the view that was not found.
    missingId: {
      id = R.id.tv_appoint_position;
      TextView tvAppointPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointPosition == null) {
        break missingId;
      }

      id = R.id.tv_appoint_time;
      TextView tvAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointTime == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_reservableCount;
      TextView tvReservableCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReservableCount == null) {
        break missingId;
      }

      id = R.id.tv_reserved;
      TextView tvReserved = ViewBindings.findChildViewById(rootView, id);
      if (tvReserved == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, or it throws ClassCastException.
      return new TcItemAppointBinding((LinearLayout) rootView, tvAppointPosition, tvAppointTime,
          tvOperate, tvReservableCount, tvReserved);
    }
    // If tv_operate is absent, the first two lookups pass and the message names tv_operate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
