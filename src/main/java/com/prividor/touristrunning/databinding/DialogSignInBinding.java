/*
 * Holds the views of the dialog_sign_in layout: a card with an inner layout, a heading, an
 * explanation text and two text views. inflate turns the layout into a view tree and hands its
 * root to bind. bind finds six children by id in a set order and then builds the holder, or throws
 * with the resource name of the first missing id. The public parent field is the root LinearLayout
 * itself, so it and getRoot() return the same object.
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

public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView levelContent;

  @NonNull
  public final LinearLayout levelContentLl;

  /**
   * Set in bind from the root view, not from a lookup by id, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvQuit;

  private DialogSignInBinding(@NonNull LinearLayout rootView, @NonNull CardView levelContent,
      @NonNull LinearLayout levelContentLl, @NonNull LinearLayout parent,
      @NonNull TextView tvConfirm, @NonNull TextView tvExplain, @NonNull TextView tvHead,
      @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.levelContent = levelContent;
    this.levelContentLl = levelContentLl;
    this.parent = parent;
    this.tvConfirm = tvConfirm;
    this.tvExplain = tvExplain;
    this.tvHead = tvHead;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root view
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from the parent while the
    // return value stays the layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    // attachToParent must only be true with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error only: with level_content and tv_head both absent, the
      // exception names level_content and the later ids are never checked.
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

      // The cast expects the layout's root to be a LinearLayout; otherwise bind ends with
      // ClassCastException here.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views, so every field of the holder is
      // non-null.
      return new DialogSignInBinding((LinearLayout) rootView, levelContent, levelContentLl, parent,
          tvConfirm, tvExplain, tvHead, tvQuit);
    }
    // Converts the id left by the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
