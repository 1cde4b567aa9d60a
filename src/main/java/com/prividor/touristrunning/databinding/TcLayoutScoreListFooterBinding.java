/*
 * Finds the two text views of the score list footer once and keeps them in final fields, so
 * callers can set the appraisal and suggestion texts without searching again. Both inflate
 * overloads end in bind, which looks up tv_test_appraise and then tv_test_sport_suggestion below
 * the root. bind throws NullPointerException naming the first id it does not find.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

/**
 * Views of tc_layout_score_list_footer: the appraisal and sport suggestion below the score list.
 */
public final class TcLayoutScoreListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTestAppraise;

  @NonNull
  public final TextView tvTestSportSuggestion;

  private TcLayoutScoreListFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTestAppraise, @NonNull TextView tvTestSportSuggestion) {
    this.rootView = rootView;
    this.tvTestAppraise = tvTestAppraise;
    this.tvTestSportSuggestion = tvTestSportSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcLayoutScoreListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcLayoutScoreListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that fit that parent
    // while the view stays detached. The view is added by hand below only when asked, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tc_layout_score_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcLayoutScoreListFooterBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing leaves the block and its id is reported.
    int id;
    missingId: {
      id = R.id.tv_test_appraise;
      TextView tvTestAppraise = ViewBindings.findChildViewById(rootView, id);
      if (tvTestAppraise == null) {
        break missingId;
      }

      id = R.id.tv_test_sport_suggestion;
      TextView tvTestSportSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSportSuggestion == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a layout whose top view is not a LinearLayout
      // fails here with ClassCastException.
      return new TcLayoutScoreListFooterBinding((LinearLayout) rootView, tvTestAppraise, tvTestSportSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
