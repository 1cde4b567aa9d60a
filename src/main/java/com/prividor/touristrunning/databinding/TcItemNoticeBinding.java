/*
 * Holds typed references to the five children of a tc_item_notice layout: one ImageView and four
 * TextViews under a LinearLayout root. Callers inflate through either overload or call bind on an
 * existing view. bind checks the children one by one and builds the binding only once all five are
 * found. A missing child ends the search and raises a NullPointerException whose message carries
 * that child's full resource name.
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

public final class TcItemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvTitleName;

  private TcItemNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage,
      @NonNull TextView tvNoticeTime, @NonNull TextView tvReply, @NonNull TextView tvTitleContent,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.tvNoticeTime = tvNoticeTime;
    this.tvReply = tvReply;
    this.tvTitleContent = tvTitleContent;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is left to the explicit
    // addView below. This means a true attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.tc_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit. Each failed check breaks out with id still
    // set to the view just sought, so the code after the block knows which child was absent. For
    // example, if tv_reply is missing, itemImage and tv_notice_time have already been found, and
    // the message names tv_reply.
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views, which is why every field is non-null
      // after construction.
      return new TcItemNoticeBinding((LinearLayout) rootView, itemImage, tvNoticeTime, tvReply,
          tvTitleContent, tvTitleName);
    }
    // getResourceName turns the numeric id into a package:type/entry string, giving a readable
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
