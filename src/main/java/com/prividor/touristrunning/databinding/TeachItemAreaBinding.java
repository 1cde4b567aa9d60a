/*
 * View binding for the teach_item_area layout: it holds a LinearLayout root and five TextView
 * children. inflate builds the view tree from the layout and hands it to bind. bind finds each
 * child by id and either returns the binding or throws on the first missing child. All fields are
 * final, so a binding keeps referring to the views it was built from.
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

public final class TeachItemAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppoint;

  @NonNull
  public final TextView tvAreaCreateTime;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvAreaRemark;

  @NonNull
  public final TextView tvAreaState;

  private TeachItemAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppoint,
      @NonNull TextView tvAreaCreateTime, @NonNull TextView tvAreaName,
      @NonNull TextView tvAreaRemark, @NonNull TextView tvAreaState) {
    this.rootView = rootView;
    this.tvAppoint = tvAppoint;
    this.tvAreaCreateTime = tvAreaCreateTime;
    this.tvAreaName = tvAreaName;
    this.tvAreaRemark = tvAreaRemark;
    this.tvAreaState = tvAreaState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout params declared on the root are
   * not resolved against any parent.
   */
  @NonNull
  public static TeachItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeachItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params. Attaching is done
    // explicitly below, so bind always receives the inflated root rather than the parent that the
    // inflater would return when attaching.
    View root = inflater.inflate(R.layout.teach_item_area, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeachItemAreaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_appoint;
      TextView tvAppoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAppoint == null) {
        break missingId;
      }

      id = R.id.tv_area_create_time;
      TextView tvAreaCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_area_remark;
      TextView tvAreaRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaRemark == null) {
        break missingId;
      }

      id = R.id.tv_area_state;
      TextView tvAreaState = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaState == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new TeachItemAreaBinding((LinearLayout) rootView, tvAppoint, tvAreaCreateTime,
          tvAreaName, tvAreaRemark, tvAreaState);
    }
    // id still holds the id that was being looked up when the block was left. For example, it is
    // R.id.tv_area_name if the first two children were found. getResourceName turns it into the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
