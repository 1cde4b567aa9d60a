/*
 * Gives typed access to the six TextViews of the item_user layout, all inside a LinearLayout root.
 * inflate creates the tree, adds it to the parent only on request, and passes the root to bind.
 * bind resolves each child by id and builds the instance through the private constructor, or
 * throws a NullPointerException naming the first id it could not find.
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

public final class ItemUserBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a LinearLayout; otherwise bind fails
   * with a ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvReviewState;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvUserId;

  private ItemUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvRegisterTime, @NonNull TextView tvReviewState, @NonNull TextView tvSex,
      @NonNull TextView tvStudentName, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvRegisterTime = tvRegisterTime;
    this.tvReviewState = tvReviewState;
    this.tvSex = tvSex;
    this.tvStudentName = tvStudentName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so that its layout params apply, but without attaching, so inflate
    // returns the row itself instead of parent; the optional addView follows.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Checks run from tv_delete to tv_user_id. For example, a layout lacking tv_sex passes three
    // lookups, leaves id at R.id.tv_sex, and skips the return.
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_register_time;
      TextView tvRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tv_review_state;
      TextView tvReviewState = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewState == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      return new ItemUserBinding((LinearLayout) rootView, tvDelete, tvRegisterTime, tvReviewState,
          tvSex, tvStudentName, tvUserId);
    }
    // Reached only through a break; the id is turned into its package:type/name resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
