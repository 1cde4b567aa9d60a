/*
 * Gives typed access to the four TextViews of a tc_item_score row: tv_formatScore, tv_rank,
 * tv_result and tv_test_name. The views sit under a LinearLayout root. inflate creates the layout
 * and forwards it to bind, and bind may also be called directly on a view inflated elsewhere.
 * Either way the binding exists only if all four children are found.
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

public final class TcItemScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFormatScore;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTestName;

  private TcItemScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFormatScore,
      @NonNull TextView tvRank, @NonNull TextView tvResult, @NonNull TextView tvTestName) {
    this.rootView = rootView;
    this.tvFormatScore = tvFormatScore;
    this.tvRank = tvRank;
    this.tvResult = tvResult;
    this.tvTestName = tvTestName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true attachToParent then adds the root with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.tc_item_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemScoreBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in a fixed order, and id always records the one being looked up. If
    // tv_rank and tv_result are both missing, the loop stops at tv_rank, so only tv_rank appears
    // in the exception.
    missingId: {
      id = R.id.tv_formatScore;
      TextView tvFormatScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatScore == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_test_name;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      return new TcItemScoreBinding((LinearLayout) rootView, tvFormatScore, tvRank, tvResult,
          tvTestName);
    }
    // Reached only by breaking out of the block. A complete lookup returns earlier, so this
    // exception always reports a genuinely absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
