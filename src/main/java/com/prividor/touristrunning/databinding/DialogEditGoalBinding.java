/*
 * Binds a goal-editing dialog: two edit fields inside a card, a title, a tips line, and confirm
 * and quit text views. bind resolves eight children in field order, takes the root itself as the
 * parent field, and builds the wrapper. The inflate methods create the tree first and pass it to
 * bind. Any absent child stops binding with a NullPointerException naming that id.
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

public final class DialogEditGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two separate edit fields with distinct ids; bind requires both, so a layout with only one
   * fails.
   */
  @NonNull
  public final XEditText etGoalValue;

  @NonNull
  public final XEditText etGoalValueOther;

  @NonNull
  public final CardView levelContent;

  @NonNull
  public final LinearLayout levelContentLl;

  /**
   * Alias of the root; parent and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Ten arguments in the same order as the fields; bind is the only caller and passes the root
   * twice, as rootView and as parent.
   */
  private DialogEditGoalBinding(@NonNull LinearLayout rootView, @NonNull XEditText etGoalValue,
      @NonNull XEditText etGoalValueOther, @NonNull CardView levelContent,
      @NonNull LinearLayout levelContentLl, @NonNull LinearLayout parent,
      @NonNull TextView tvConfirm, @NonNull TextView tvQuit, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etGoalValue = etGoalValue;
    this.etGoalValueOther = etGoalValueOther;
    this.levelContent = levelContent;
    this.levelContentLl = levelContentLl;
    this.parent = parent;
    this.tvConfirm = tvConfirm;
    this.tvQuit = tvQuit;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so a null parent works when attachToParent is false; true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_edit_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditGoalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_goal_value;
      XEditText etGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (etGoalValue == null) {
        break missingId;
      }

      id = R.id.et_goal_value_other;
      XEditText etGoalValueOther = ViewBindings.findChildViewById(rootView, id);
      if (etGoalValueOther == null) {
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

      // Taken from the root directly, between the level_content_ll and tv_confirm checks, so it
      // never sets id and never triggers the missing-view exception.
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

      // Checked before tv_title, so a layout missing both reports tv_tips.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEditGoalBinding((LinearLayout) rootView, etGoalValue, etGoalValueOther,
          levelContent, levelContentLl, parent, tvConfirm, tvQuit, tvTips, tvTitle);
    }
    // id holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
