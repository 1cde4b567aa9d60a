/*
 * Holds typed references to the views of the tc_help_feedback_activity layout so callers never
 * look up IDs themselves. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves every required descendant by ID in a fixed order and either returns one fully
 * populated binding or throws, naming the first ID it could not find. Every field is final and set
 * once, so a binding never changes after it is created.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * 帮助反馈
 */
public final class TcHelpFeedbackActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAppoint;

  @NonNull
  public final LinearLayout llAppointDown;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llOtherDown;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llScoreDown;

  @NonNull
  public final NavigationView nvTitle;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null.
   */
  private TcHelpFeedbackActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAppoint, @NonNull LinearLayout llAppointDown,
      @NonNull LinearLayout llOther, @NonNull LinearLayout llOtherDown,
      @NonNull LinearLayout llScore, @NonNull LinearLayout llScoreDown,
      @NonNull NavigationView nvTitle) {
    this.rootView = rootView;
    this.llAppoint = llAppoint;
    this.llAppointDown = llAppointDown;
    this.llOther = llOther;
    this.llOtherDown = llOtherDown;
    this.llScore = llScore;
    this.llScoreDown = llScoreDown;
    this.nvTitle = nvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcHelpFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcHelpFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, so parent only supplies layout params; the
    // view is added below instead, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tc_help_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcHelpFeedbackActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block while id still holds the ID that failed,
    // so the error path after the block reports exactly that view.
    missingId: {
      id = R.id.ll_appoint;
      LinearLayout llAppoint = ViewBindings.findChildViewById(rootView, id);
      if (llAppoint == null) {
        break missingId;
      }

      id = R.id.ll_appoint_down;
      LinearLayout llAppointDown = ViewBindings.findChildViewById(rootView, id);
      if (llAppointDown == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_other_down;
      LinearLayout llOtherDown = ViewBindings.findChildViewById(rootView, id);
      if (llOtherDown == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_score_down;
      LinearLayout llScoreDown = ViewBindings.findChildViewById(rootView, id);
      if (llScoreDown == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new TcHelpFeedbackActivityBinding((LinearLayout) rootView, llAppoint, llAppointDown,
          llOther, llOtherDown, llScore, llScoreDown, nvTitle);
    }
    // Turns the numeric ID into a readable resource name of the form package:id/ll_other for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
