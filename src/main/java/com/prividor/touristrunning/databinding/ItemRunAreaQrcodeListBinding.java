/*
 * Binds the item_run_area_qrcode_list layout, whose root is a RelativeLayout, to typed fields for
 * its image and sequence text views. inflate builds the tree and passes the root to bind, which
 * resolves both children by id. The holder is created only if neither is missing.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class ItemRunAreaQrcodeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView tvSeq;

  private ItemRunAreaQrcodeListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgQrCode, @NonNull TextView tvSeq) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.tvSeq = tvSeq;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunAreaQrcodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunAreaQrcodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the RelativeLayout item root rather
    // than parent, which bind needs in order to search the right subtree.
    View root = inflater.inflate(R.layout.item_run_area_qrcode_list, parent, false);
    // parent has to be non-null here, since addView is called on it whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunAreaQrcodeListBinding bind(@NonNull View rootView) {
    int id;
    // A missing child exits the block with id pointing at it, so the exception names that view.
    // For example, a missing tv_seq gives a message ending in a name of the form
    // package:id/tv_seq.
    missingId: {
      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.tv_seq;
      TextView tvSeq = ViewBindings.findChildViewById(rootView, id);
      if (tvSeq == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted items, this layout's root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new ItemRunAreaQrcodeListBinding((RelativeLayout) rootView, imgQrCode, tvSeq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
