/*
 * Holds direct references to the views of the dialog_save_running_area layout, so callers reach
 * each one through a field instead of looking it up again. Both inflate overloads build the view
 * tree from the layout and pass its root to bind. bind looks up every required child in a fixed
 * order and either returns the holder or throws, naming the first id it could not find. The root
 * LinearLayout is stored twice, privately as rootView and publicly as parent, and both refer to
 * the same object.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class DialogSaveRunningAreaBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out by getRoot; it is the same object as the public parent
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRunningArea;

  @NonNull
  public final CardView levelContent;

  @NonNull
  public final LinearLayout levelContentLl;

  @NonNull
  public final LinearLayout llCollege;

  @NonNull
  public final LinearLayout llGradeClass;

  @NonNull
  public final LinearLayout llSchool;

  /**
   * Not looked up by id: bind assigns it the root itself cast to LinearLayout, so it is identical
   * to rootView.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvCollege;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGradeClass;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final View viewCollege;

  @NonNull
  public final View viewGradeClass;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private DialogSaveRunningAreaBinding(@NonNull LinearLayout rootView, @NonNull EditText etRunningArea,
      @NonNull CardView levelContent, @NonNull LinearLayout levelContentLl,
      @NonNull LinearLayout llCollege, @NonNull LinearLayout llGradeClass,
      @NonNull LinearLayout llSchool, @NonNull LinearLayout parent, @NonNull TextView tvCollege,
      @NonNull TextView tvConfirm, @NonNull TextView tvGradeClass, @NonNull TextView tvHead,
      @NonNull TextView tvQuit, @NonNull TextView tvSchool, @NonNull View viewCollege,
      @NonNull View viewGradeClass) {
    this.rootView = rootView;
    this.etRunningArea = etRunningArea;
    this.levelContent = levelContent;
    this.levelContentLl = levelContentLl;
    this.llCollege = llCollege;
    this.llGradeClass = llGradeClass;
    this.llSchool = llSchool;
    this.parent = parent;
    this.tvCollege = tvCollege;
    this.tvConfirm = tvConfirm;
    this.tvGradeClass = tvGradeClass;
    this.tvHead = tvHead;
    this.tvQuit = tvQuit;
    this.tvSchool = tvSchool;
    this.viewCollege = viewCollege;
    this.viewGradeClass = viewGradeClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveRunningAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveRunningAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters from it, while false
    // keeps it from attaching; attaching by hand below means bind always receives the layout's own
    // root rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.dialog_save_running_area, parent, false);
    // attachToParent may only be true when parent is non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveRunningAreaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first failure, so if both et_running_area
      // and tv_confirm were absent, the error would name only et_running_area.
      id = R.id.et_running_area;
      EditText etRunningArea = ViewBindings.findChildViewById(rootView, id);
      if (etRunningArea == null) {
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

      id = R.id.ll_college;
      LinearLayout llCollege = ViewBindings.findChildViewById(rootView, id);
      if (llCollege == null) {
        break missingId;
      }

      id = R.id.ll_grade_class;
      LinearLayout llGradeClass = ViewBindings.findChildViewById(rootView, id);
      if (llGradeClass == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSchool == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_college;
      TextView tvCollege = ViewBindings.findChildViewById(rootView, id);
      if (tvCollege == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_grade_class;
      TextView tvGradeClass = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeClass == null) {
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

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.view_college;
      View viewCollege = ViewBindings.findChildViewById(rootView, id);
      if (viewCollege == null) {
        break missingId;
      }

      id = R.id.view_grade_class;
      View viewGradeClass = ViewBindings.findChildViewById(rootView, id);
      if (viewGradeClass == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so no holder is ever returned with a
      // missing view.
      return new DialogSaveRunningAreaBinding((LinearLayout) rootView, etRunningArea, levelContent,
          levelContentLl, llCollege, llGradeClass, llSchool, parent, tvCollege, tvConfirm,
          tvGradeClass, tvHead, tvQuit, tvSchool, viewCollege, viewGradeClass);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // says which view is absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
