/*
 * Binds the adapter_student_video_item layout to an object with its root LinearLayout and eight
 * TextViews. Both inflate overloads pass the inflated root to bind, which searches for each child
 * once, in the order the fields are declared, and builds the binding through the private
 * constructor only when all eight are found. A missing id ends in a NullPointerException that
 * names it, and a root that is not a LinearLayout ends in a ClassCastException.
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

public final class AdapterStudentVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvHomeWorkName;

  @NonNull
  public final TextView tvHomeWorkState;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvStudentScore;

  @NonNull
  public final TextView tvVideoFinishCount;

  @NonNull
  public final TextView tvVideoFinishTime;

  /**
   * Private, and only bind in this class calls it, after its null checks.
   */
  private AdapterStudentVideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreateTime, @NonNull TextView tvFinishTime,
      @NonNull TextView tvHomeWorkName, @NonNull TextView tvHomeWorkState,
      @NonNull TextView tvOwner, @NonNull TextView tvStudentScore,
      @NonNull TextView tvVideoFinishCount, @NonNull TextView tvVideoFinishTime) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvFinishTime = tvFinishTime;
    this.tvHomeWorkName = tvHomeWorkName;
    this.tvHomeWorkState = tvHomeWorkState;
    this.tvOwner = tvOwner;
    this.tvStudentScore = tvStudentScore;
    this.tvVideoFinishCount = tvVideoFinishCount;
    this.tvVideoFinishTime = tvVideoFinishTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root; attaching, when asked for, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_student_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentVideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id of each view is saved before it is searched for, so a break leaves id on the failing
    // view. Example: with tv_owner absent, tv_create_time, tv_finish_time, tv_home_work_name and
    // tv_home_work_state are found, id is R.id.tv_owner at the break, and the last three ids are
    // never searched.
    missingId: {
      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_home_work_name;
      TextView tvHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkName == null) {
        break missingId;
      }

      id = R.id.tv_home_work_state;
      TextView tvHomeWorkState = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkState == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_student_score;
      TextView tvStudentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentScore == null) {
        break missingId;
      }

      id = R.id.tv_video_finish_count;
      TextView tvVideoFinishCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFinishCount == null) {
        break missingId;
      }

      id = R.id.tv_video_finish_time;
      TextView tvVideoFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFinishTime == null) {
        break missingId;
      }

      // All eight children were found, and the cast of rootView is the last check that can fail.
      return new AdapterStudentVideoItemBinding((LinearLayout) rootView, tvCreateTime,
          tvFinishTime, tvHomeWorkName, tvHomeWorkState, tvOwner, tvStudentScore, tvVideoFinishCount,
          tvVideoFinishTime);
    }
    // getResourceName expands the id into package:type/name so the error points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
