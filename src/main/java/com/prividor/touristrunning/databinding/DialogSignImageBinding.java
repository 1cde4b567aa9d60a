/*
 * Binds the dialog_sign_image layout to a holder of its image, card, inner layout and two text
 * views. Callers either inflate the layout or pass an existing tree to bind. bind checks five
 * child ids in order and either returns the holder or throws, naming the first one that is
 * missing. The root LinearLayout is kept both privately and in the public parent field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class DialogSignImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final CardView levelContent;

  @NonNull
  public final LinearLayout levelContentLl;

  /**
   * Assigned the root itself in bind rather than looked up, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQuit;

  private DialogSignImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull CardView levelContent, @NonNull LinearLayout levelContentLl,
      @NonNull LinearLayout parent, @NonNull TextView tvConfirm, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.levelContent = levelContent;
    this.levelContentLl = levelContentLl;
    this.parent = parent;
    this.tvConfirm = tvConfirm;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build the root's layout parameters; false leaves attaching to
    // the step below, so bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_sign_image, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first: if iv_head and tv_quit were both absent, the message would name iv_head.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.level_content;
      CardView levelContent = ViewBindings.findChildViewById(rootView, id);
      if (levelContent == null) {
        break missingId;
      }

      id = R.id.level_content_ll;
      LinearLayout levelContentLl = ViewBindings.findChildViewById(rootView, id);
      if (levelContentLl == null) {
        break missingId;
      }

      // Casting here fails with ClassCastException, not the missing-view error, if the layout's
      // root is not a LinearLayout.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      return new DialogSignImageBinding((LinearLayout) rootView, ivHead, levelContent,
          levelContentLl, parent, tvConfirm, tvQuit);
    }
    // Resolves the failed id to its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
