/*
 * Binds a student-choice list-item layout with four text views: code, index, name and operate.
 * bind looks each one up by id and returns a binding holding all four, or throws naming the first
 * one absent; inflate inflates the layout and then calls bind.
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

public final class AdapterChooseStudentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOperate;

  private AdapterChooseStudentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvIndex, @NonNull TextView tvName, @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChooseStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChooseStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent makes this method add the view itself, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_choose_student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChooseStudentItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the failed view for the
    // exception message.
    int id;
    // A null lookup breaks out to the throw; lookups go code, index, name, operate, so if both
    // name and operate are absent, only name is reported.
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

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

      // Casting requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdapterChooseStudentItemBinding((LinearLayout) rootView, tvCode, tvIndex, tvName,
          tvOperate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
