/*
 * Binds the adapter_student_select_item layout to an object with its root LinearLayout, two
 * ImageViews and four TextViews. Inflation goes through bind, which resolves the six children once
 * in declaration order and throws on the first missing id, so every public field is non-null.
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

public final class AdapterStudentSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivStudentHead;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvStudentCode;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private AdapterStudentSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull ImageView ivStudentHead, @NonNull TextView tvClass,
      @NonNull TextView tvSex, @NonNull TextView tvStudentCode, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivStudentHead = ivStudentHead;
    this.tvClass = tvClass;
    this.tvSex = tvSex;
    this.tvStudentCode = tvStudentCode;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, reaches bind; the parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.adapter_student_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentSelectItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_sex is missing, the lookups for iv_select, iv_student_head and tv_class succeed, the
    // break leaves id at R.id.tv_sex, and the exception names tv_sex.
    missingId: {
      id = R.id.iv_select;
      // The result is assigned to an ImageView, so a view with this id of another type causes a
      // ClassCastException here instead of the missing-id exception.
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_student_head;
      ImageView ivStudentHead = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentHead == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_student_code;
      TextView tvStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCode == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new AdapterStudentSelectItemBinding((LinearLayout) rootView, ivSelect, ivStudentHead,
          tvClass, tvSex, tvStudentCode, tvStudentName);
    }
    // getResourceName gives the id's package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
