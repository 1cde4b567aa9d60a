/*
 * Gives typed access to the six TextViews of a tc_item_total_score_detail row under a LinearLayout
 * root: tv_level, tv_percentage, tv_result, tv_score, tv_test_name and tv_value. Both inflate
 * overloads inflate the layout and call bind. bind looks up the six children in that order and
 * builds the binding only when all six are found. On the first missing child it throws with that
 * child's resource name.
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
 * Instances come only from bind, through the private constructor. Each public field is therefore a
 * non-null view found under the root.
 */
public final class TcItemTotalScoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTestName;

  @NonNull
  public final TextView tvValue;

  private TcItemTotalScoreDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLevel,
      @NonNull TextView tvPercentage, @NonNull TextView tvResult, @NonNull TextView tvScore,
      @NonNull TextView tvTestName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvLevel = tvLevel;
    this.tvPercentage = tvPercentage;
    this.tvResult = tvResult;
    this.tvScore = tvScore;
    this.tvTestName = tvTestName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemTotalScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemTotalScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root, while attaching is deferred to addView below.
    // This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tc_item_total_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemTotalScoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, with id left on the failing view. If tv_score is missing,
    // tv_level, tv_percentage and tv_result have been found, tv_test_name and tv_value are never
    // checked, and the message names tv_score.
    missingId: {
      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_test_name;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The six views are passed in constructor order, and since all are TextView, a swapped
      // argument would still compile.
      return new TcItemTotalScoreDetailBinding((LinearLayout) rootView, tvLevel, tvPercentage,
          tvResult, tvScore, tvTestName, tvValue);
    }
    // The int id is expanded to its package:type/entry name so the exception names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
