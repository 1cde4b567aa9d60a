/*
 * Binds the three TextViews of a tc_item_score_detail row, tv_level, tv_result and tv_score, under
 * a LinearLayout root. inflate creates the layout and passes it to bind, which performs the
 * lookups. bind returns a binding only when all three children exist, and otherwise throws with
 * the first missing id's resource name.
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

public final class TcItemScoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvScore;

  private TcItemScoreDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLevel,
      @NonNull TextView tvResult, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.tvLevel = tvLevel;
    this.tvResult = tvResult;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater never attaches. addView below does that,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tc_item_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemScoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, at the break, it names the failing child. If
    // tv_level is found but tv_result is not, the message names tv_result and tv_score is never
    // checked.
    missingId: {
      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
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

      // A rootView that is not a LinearLayout fails here with ClassCastException, after all three
      // children have been found.
      return new TcItemScoreDetailBinding((LinearLayout) rootView, tvLevel, tvResult, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
