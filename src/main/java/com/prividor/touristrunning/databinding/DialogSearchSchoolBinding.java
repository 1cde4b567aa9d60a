/*
 * Gives typed access to the views of the dialog_search_school layout, including a search field of
 * the custom XEditText type. inflate builds the tree from the layout and passes its root to bind.
 * bind finds nine required children one after another and returns a holder of final references, or
 * throws with the name of the first id that was absent. No public field exposes the root; callers
 * reach it only through getRoot.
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

import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

public final class DialogSearchSchoolBinding implements ViewBinding {
  /**
   * The only reference to the root LinearLayout, since this layout has no separate parent field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as XEditText, so the view found under et_search_layout_search must be that class or a
   * subclass, or the assignment in bind fails.
   */
  @NonNull
  public final XEditText etSearchLayoutSearch;

  @NonNull
  public final ImageView ivSearchLayoutSearch;

  @NonNull
  public final CardView levelContent;

  @NonNull
  public final LinearLayout llBtnBottom;

  @NonNull
  public final TextView tvCancelLayoutSearch;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private DialogSearchSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull XEditText etSearchLayoutSearch, @NonNull ImageView ivSearchLayoutSearch,
      @NonNull CardView levelContent, @NonNull LinearLayout llBtnBottom,
      @NonNull TextView tvCancelLayoutSearch, @NonNull TextView tvConfirm,
      @NonNull TextView tvQuit, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etSearchLayoutSearch = etSearchLayoutSearch;
    this.ivSearchLayoutSearch = ivSearchLayoutSearch;
    this.levelContent = levelContent;
    this.llBtnBottom = llBtnBottom;
    this.tvCancelLayoutSearch = tvCancelLayoutSearch;
    this.tvConfirm = tvConfirm;
    this.tvQuit = tvQuit;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller attaches the root later, for example
    // as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the root layout parameters from the parent without attaching
    // it, so bind gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_search_school, parent, false);
    // Only valid with a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchSchoolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if both iv_search_layout_search and view_line were
      // absent, the error would report iv_search_layout_search.
      id = R.id.et_search_layout_search;
      XEditText etSearchLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLayoutSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_layout_search;
      ImageView ivSearchLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLayoutSearch == null) {
        break missingId;
      }

      id = R.id.level_content;
      CardView levelContent = ViewBindings.findChildViewById(rootView, id);
      if (levelContent == null) {
        break missingId;
      }

      id = R.id.ll_btn_bottom;
      LinearLayout llBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBottom == null) {
        break missingId;
      }

      id = R.id.tv_cancel_layout_search;
      TextView tvCancelLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLayoutSearch == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is cast to LinearLayout only at this point, so a
      // layout with another root type fails here with ClassCastException.
      return new DialogSearchSchoolBinding((LinearLayout) rootView, etSearchLayoutSearch,
          ivSearchLayoutSearch, levelContent, llBtnBottom, tvCancelLayoutSearch, tvConfirm, tvQuit,
          tvTitle, viewLine);
    }
    // Converts the id from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
