/*
 * Binds the item_statistics_list layout to typed fields: a medal image plus four text views.
 * inflate creates the tree and delegates to bind. bind resolves each child by id in a fixed order
 * and builds the holder only when all five are present. The fields are final and set only by the
 * private constructor, so a holder always has every view.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class ItemStatisticsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvCompleteDistance;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvUsername;

  /**
   * Takes views bind has already checked. Four of the parameters are TextViews, so the argument
   * order in bind must match this list.
   */
  private ItemStatisticsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMedal,
      @NonNull TextView tvCompleteDistance, @NonNull TextView tvRanking,
      @NonNull TextView tvRecordCount, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.tvCompleteDistance = tvCompleteDistance;
    this.tvRanking = tvRanking;
    this.tvRecordCount = tvRecordCount;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the LinearLayout item root rather than parent, so bind searches the item's
    // subtree.
    View root = inflater.inflate(R.layout.item_statistics_list, parent, false);
    // parent must be non-null if attachToParent is true, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsListBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup control jumps past the return with id holding the missing view's id. For
    // example, if iv_medal is found but tv_complete_distance is not, the message ends in a name of
    // the form package:id/tv_complete_distance, and later views are never searched.
    missingId: {
      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_complete_distance;
      TextView tvCompleteDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteDistance == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemStatisticsListBinding((LinearLayout) rootView, ivMedal, tvCompleteDistance,
          tvRanking, tvRecordCount, tvUsername);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
