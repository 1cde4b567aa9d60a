/*
 * Holds the views of the dialog_sign_in_question layout, including a RecyclerView named rv and
 * text views for the question and two actions. inflate creates the tree and passes its root to
 * bind. bind resolves six children by id in order and returns the holder, or throws naming the
 * first id it could not find. Nothing here sets an adapter or layout manager on rv; it is bound as
 * found. The root LinearLayout is exposed both through getRoot and through the parent field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class DialogSignInQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView levelContent;

  @NonNull
  public final LinearLayout levelContentLl;

  @NonNull
  public final LinearLayout parent;

  /**
   * A RecyclerView with no adapter set by this class; whoever shows the dialog must configure it
   * before it displays items.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuit;

  private DialogSignInQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView levelContent, @NonNull LinearLayout levelContentLl,
      @NonNull LinearLayout parent, @NonNull RecyclerView rv, @NonNull TextView tvConfirm,
      @NonNull TextView tvQuestion, @NonNull TextView tvQuit) {
    this.rootView = rootView;
    this.levelContent = levelContent;
    this.levelContentLl = levelContentLl;
    this.parent = parent;
    this.rv = rv;
    this.tvConfirm = tvConfirm;
    this.tvQuestion = tvQuestion;
    this.tvQuit = tvQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root, while false leaves it unattached so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_sign_in_question, parent, false);
    // Valid only with a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup stops the block on failure, so if level_content and rv were both absent, only
      // level_content would be reported.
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

      // The root view itself cast to LinearLayout; a different root type fails here with
      // ClassCastException before rv is looked up.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      // All six lookups succeeded; parent and the first argument are the same root object.
      return new DialogSignInQuestionBinding((LinearLayout) rootView, levelContent, levelContentLl,
          parent, rv, tvConfirm, tvQuestion, tvQuit);
    }
    // Resolves the failed id to its resource name so the exception states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
