/*
 * Maps a tc_item_statistics row, a LinearLayout root with eleven TextViews, onto public fields.
 * The fields are tv_index plus ten tv_statistics_* views. Both inflate overloads create the layout
 * and call bind, which looks up the eleven children in a fixed order. It returns a binding only
 * when every one is present and otherwise throws, naming the first one missing. After construction
 * the binding does not change, and each field keeps referring to the same child view of the root.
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
 * The fields are final and assigned once by the private constructor, which only bind calls.
 * Instances therefore come from inflate or bind and never hold a null view.
 */
public final class TcItemStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names mirror the layout ids with underscores removed, so tv_statistics_bujige_rate
   * becomes tvStatisticsBujigeRate. Renaming an id in the layout means renaming the matching
   * lookup in bind.
   */
  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvStatisticsBujigeRate;

  @NonNull
  public final TextView tvStatisticsCompleteRate;

  @NonNull
  public final TextView tvStatisticsCompleted;

  @NonNull
  public final TextView tvStatisticsDivision;

  @NonNull
  public final TextView tvStatisticsFacility;

  @NonNull
  public final TextView tvStatisticsGoodRate;

  @NonNull
  public final TextView tvStatisticsJigeRate;

  @NonNull
  public final TextView tvStatisticsNoneTest;

  @NonNull
  public final TextView tvStatisticsNotCompleted;

  @NonNull
  public final TextView tvStatisticsTotalNum;

  /**
   * The argument order must match the call in bind. All eleven parameters are TextView, so
   * swapping two would still compile but bind each field to the wrong view.
   */
  private TcItemStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndex,
      @NonNull TextView tvStatisticsBujigeRate, @NonNull TextView tvStatisticsCompleteRate,
      @NonNull TextView tvStatisticsCompleted, @NonNull TextView tvStatisticsDivision,
      @NonNull TextView tvStatisticsFacility, @NonNull TextView tvStatisticsGoodRate,
      @NonNull TextView tvStatisticsJigeRate, @NonNull TextView tvStatisticsNoneTest,
      @NonNull TextView tvStatisticsNotCompleted, @NonNull TextView tvStatisticsTotalNum) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.tvStatisticsBujigeRate = tvStatisticsBujigeRate;
    this.tvStatisticsCompleteRate = tvStatisticsCompleteRate;
    this.tvStatisticsCompleted = tvStatisticsCompleted;
    this.tvStatisticsDivision = tvStatisticsDivision;
    this.tvStatisticsFacility = tvStatisticsFacility;
    this.tvStatisticsGoodRate = tvStatisticsGoodRate;
    this.tvStatisticsJigeRate = tvStatisticsJigeRate;
    this.tvStatisticsNoneTest = tvStatisticsNoneTest;
    this.tvStatisticsNotCompleted = tvStatisticsNotCompleted;
    this.tvStatisticsTotalNum = tvStatisticsTotalNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and its layout_
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and attaching happens below through addView. A
    // true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.tc_item_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcItemStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so the block exits with id naming the
    // first child not found. If tv_index through tv_statistics_completed exist but
    // tv_statistics_division does not, id holds R.id.tv_statistics_division. The seven later ids
    // are never checked, and only that one name reaches the message.
    missingId: {
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_statistics_bujige_rate;
      TextView tvStatisticsBujigeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsBujigeRate == null) {
        break missingId;
      }

      id = R.id.tv_statistics_complete_rate;
      TextView tvStatisticsCompleteRate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsCompleteRate == null) {
        break missingId;
      }

      id = R.id.tv_statistics_completed;
      TextView tvStatisticsCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsCompleted == null) {
        break missingId;
      }

      id = R.id.tv_statistics_division;
      TextView tvStatisticsDivision = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsDivision == null) {
        break missingId;
      }

      id = R.id.tv_statistics_facility;
      TextView tvStatisticsFacility = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsFacility == null) {
        break missingId;
      }

      id = R.id.tv_statistics_good_rate;
      TextView tvStatisticsGoodRate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsGoodRate == null) {
        break missingId;
      }

      id = R.id.tv_statistics_jige_rate;
      TextView tvStatisticsJigeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsJigeRate == null) {
        break missingId;
      }

      id = R.id.tv_statistics_none_test;
      TextView tvStatisticsNoneTest = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsNoneTest == null) {
        break missingId;
      }

      id = R.id.tv_statistics_not_completed;
      TextView tvStatisticsNotCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsNotCompleted == null) {
        break missingId;
      }

      id = R.id.tv_statistics_total_num;
      TextView tvStatisticsTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsTotalNum == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new TcItemStatisticsBinding((LinearLayout) rootView, tvIndex, tvStatisticsBujigeRate,
          tvStatisticsCompleteRate, tvStatisticsCompleted, tvStatisticsDivision,
          tvStatisticsFacility, tvStatisticsGoodRate, tvStatisticsJigeRate, tvStatisticsNoneTest,
          tvStatisticsNotCompleted, tvStatisticsTotalNum);
    }
    // getResourceName expands the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
