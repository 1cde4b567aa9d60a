/*
 * Finds the four column text views of the graduation score list footer and keeps them in final
 * fields for the caller to fill. Each inflate path ends in bind, which runs the lookups below the
 * root in the order four, one, three, two. bind stops at the first id missing and throws
 * NullPointerException carrying that id's resource name. The header binding of this list uses the
 * same tv_col_* ids, but each binding searches only under its own root, so the two sets never
 * clash.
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
 * Views of tc_layout_score_list_footer_com: four columns below the graduation score list.
 */
public final class TcLayoutScoreListFooterComBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvColFour;

  @NonNull
  public final TextView tvColOne;

  @NonNull
  public final TextView tvColThree;

  @NonNull
  public final TextView tvColTwo;

  private TcLayoutScoreListFooterComBinding(@NonNull LinearLayout rootView, @NonNull TextView tvColFour, @NonNull TextView tvColOne, @NonNull TextView tvColThree, @NonNull TextView tvColTwo) {
    this.rootView = rootView;
    this.tvColFour = tvColFour;
    this.tvColOne = tvColOne;
    this.tvColThree = tvColThree;
    this.tvColTwo = tvColTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcLayoutScoreListFooterComBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcLayoutScoreListFooterComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only shapes the layout params and the view is added
    // below. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tc_layout_score_list_footer_com, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcLayoutScoreListFooterComBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing leaves the block and its id is reported.
    int id;
    missingId: {
      // Example: with tv_col_four present but tv_col_one and tv_col_two both absent, the second
      // check breaks out first and the message names tv_col_one.
      id = R.id.tv_col_four;
      TextView tvColFour = ViewBindings.findChildViewById(rootView, id);
      if (tvColFour == null) {
        break missingId;
      }

      id = R.id.tv_col_one;
      TextView tvColOne = ViewBindings.findChildViewById(rootView, id);
      if (tvColOne == null) {
        break missingId;
      }

      id = R.id.tv_col_three;
      TextView tvColThree = ViewBindings.findChildViewById(rootView, id);
      if (tvColThree == null) {
        break missingId;
      }

      id = R.id.tv_col_two;
      TextView tvColTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvColTwo == null) {
        break missingId;
      }

      return new TcLayoutScoreListFooterComBinding((LinearLayout) rootView, tvColFour, tvColOne, tvColThree, tvColTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
