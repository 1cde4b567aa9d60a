/*
 * Resolves the dialog_sample_image layout into typed fields: a LinearLayout root plus a CardView,
 * two inner LinearLayouts and two TextViews. inflate creates the views and defers to bind, which
 * checks the five ids in alphabetical order and either builds the binding through the private
 * constructor or throws, naming the first absent id.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

/**
 * 展示样图
 */

public final class DialogSampleImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView levelContent;

  /**
   * Separate from levelContent: level_content_ll and level_content are different ids, and bind
   * requires both.
   */
  @NonNull
  public final LinearLayout levelContentLl;

  @NonNull
  public final LinearLayout llBtnBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogSampleImageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView levelContent, @NonNull LinearLayout levelContentLl,
      @NonNull LinearLayout llBtnBottom, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.levelContent = levelContent;
    this.levelContentLl = levelContentLl;
    this.llBtnBottom = llBtnBottom;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSampleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSampleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the inflated root, not the parent, which bind needs;
    // adding the view to the parent is done below.
    View root = inflater.inflate(R.layout.dialog_sample_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSampleImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.level_content;
      CardView levelContent = ViewBindings.findChildViewById(rootView, id);
      if (levelContent == null) {
        break missingId;
      }

      id = R.id.level_content_ll;
      // The lookup searches the whole tree under the root, so this passes whether or not
      // level_content_ll sits inside level_content.
      LinearLayout levelContentLl = ViewBindings.findChildViewById(rootView, id);
      if (levelContentLl == null) {
        break missingId;
      }

      id = R.id.ll_btn_bottom;
      LinearLayout llBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBottom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast fails with ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogSampleImageBinding((LinearLayout) rootView, levelContent, levelContentLl,
          llBtnBottom, tvCancel, tvTitle);
    }
    // Example: a layout without tv_cancel passes level_content, level_content_ll and
    // ll_btn_bottom, then stops with id at R.id.tv_cancel, so the message names tv_cancel and
    // tv_title is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
