/*
 * Wraps a tc_item_teacher_choose row, a LinearLayout root with an ImageView and a TextView, in
 * typed fields. The inflate overloads create the view and pass it to bind, which resolves
 * itemImage and then itemName. bind either returns a binding with both fields set or throws
 * NullPointerException naming the missing id.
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

public final class TcItemTeacherChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemName;

  private TcItemTeacherChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemTeacherChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemTeacherChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attachment happens afterwards with
    // addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tc_item_teacher_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemTeacherChooseBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, the exception after the block always names the view
    // whose lookup returned null. When only itemName is absent, the message ends in id/itemName.
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new TcItemTeacherChooseBinding((LinearLayout) rootView, itemImage, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
