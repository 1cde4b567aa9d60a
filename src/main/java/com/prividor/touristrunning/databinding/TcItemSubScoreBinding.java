/*
 * Binds the two TextViews of a tc_item_sub_score row, tv_result and tv_score, beneath a
 * LinearLayout root. inflate creates the view and forwards it to bind. bind returns a binding
 * holding both views, or throws naming whichever of the two was not found first.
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

public final class TcItemSubScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvScore;

  private TcItemSubScoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvResult,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.tvResult = tvResult;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemSubScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemSubScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, and attaching is done by the explicit addView below. A
    // true attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.tc_item_sub_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemSubScoreBinding bind(@NonNull View rootView) {
    int id;
    // tv_result is checked before tv_score. If both are missing, id still holds R.id.tv_result at
    // the break, and only that id is named.
    missingId: {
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

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new TcItemSubScoreBinding((LinearLayout) rootView, tvResult, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
