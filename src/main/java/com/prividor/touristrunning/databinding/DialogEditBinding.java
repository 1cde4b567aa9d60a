/*
 * Binds a text-entry dialog made of an edit field inside a card, with confirm and quit text views.
 * bind looks up five children by id and reuses the root itself as the parent field, so the wrapper
 * holds references into the inflated tree. inflate simply produces the tree and hands it to bind.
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

import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etReplyContent;

  @NonNull
  public final CardView levelContent;

  @NonNull
  public final LinearLayout levelContentLl;

  /**
   * Same object as the root returned by getRoot; it is not a child found by id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQuit;

  private DialogEditBinding(@NonNull LinearLayout rootView, @NonNull XEditText etReplyContent,
      @NonNull CardView levelContent, @NonNull LinearLayout levelContentLl,
      @NonNull LinearLayout parent, @NonNull TextView tvConfirm, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.etReplyContent = etReplyContent;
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
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation lets the same method serve a null parent; the manual addView below
    // handles attachToParent true.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_reply_content;
      XEditText etReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (etReplyContent == null) {
        break missingId;
      }

      id = R.id.level_content;
      // The generic lookup casts to CardView at this assignment, so a different view type under
      // level_content raises ClassCastException rather than the missing-view error.
      CardView levelContent = ViewBindings.findChildViewById(rootView, id);
      if (levelContent == null) {
        break missingId;
      }

      id = R.id.level_content_ll;
      LinearLayout levelContentLl = ViewBindings.findChildViewById(rootView, id);
      if (levelContentLl == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so no id is set here and a later failure
      // still reports a child id; a root that is not a LinearLayout fails this cast.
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

      return new DialogEditBinding((LinearLayout) rootView, etReplyContent, levelContent,
          levelContentLl, parent, tvConfirm, tvQuit);
    }
    // For example, a layout without tv_quit yields a message with a name ending in id/tv_quit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
