/*
 * Binds a time picker dialog with two WheelPickers, timeH and timeM, separated by a text view,
 * plus title, cancel and OK views. Both inflate methods route through bind, which checks the seven
 * children one by one and builds the wrapper. The resulting fields are final, so a binding stays
 * tied to the view tree it was built from.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.prividor.touristrunning.R;

public final class DialogChooseTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout layoutTimer;

  @NonNull
  public final WheelPicker timeH;

  @NonNull
  public final WheelPicker timeM;

  @NonNull
  public final TextView tvDot;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull LinearLayout layoutTimer, @NonNull WheelPicker timeH,
      @NonNull WheelPicker timeM, @NonNull TextView tvDot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layoutTimer = layoutTimer;
    this.timeH = timeH;
    this.timeM = timeM;
    this.tvDot = tvDot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout parameters from a container until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_timer;
      LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      // The two wheels are looked up separately, so if both are missing the error names time_h,
      // the earlier one.
      id = R.id.time_h;
      WheelPicker timeH = ViewBindings.findChildViewById(rootView, id);
      if (timeH == null) {
        break missingId;
      }

      id = R.id.time_m;
      WheelPicker timeM = ViewBindings.findChildViewById(rootView, id);
      if (timeM == null) {
        break missingId;
      }

      // tv_dot is required like the rest; without it, bind throws even if both wheels exist.
      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root is cast to LinearLayout and kept as the value
      // getRoot returns, separate from layoutTimer, which is a child row.
      return new DialogChooseTimeBinding((LinearLayout) rootView, btnCancel, btnOk, layoutTimer,
          timeH, timeM, tvDot, tvTitle);
    }
    // Throwing NullPointerException rather than returning null keeps every public field of a
    // returned binding non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
