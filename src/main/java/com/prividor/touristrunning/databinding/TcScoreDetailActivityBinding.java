/*
 * Binds the views of the tc_score_detail_activity layout to typed, final fields so callers can
 * reach them without looking each one up. Either inflate overload builds the view tree from the
 * layout and passes it to bind. bind looks up 27 child ids in a fixed order and builds the binding
 * only when every one is found; otherwise it throws, naming the first id that was missing. Each
 * binding keeps the tree it was built from, and getRoot returns that tree's top view.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class TcScoreDetailActivityBinding implements ViewBinding {
  /**
   * The layout's top view is only reachable through getRoot. bind casts whatever root it is given
   * to LinearLayout, so the layout's top element must be a LinearLayout or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBmi;

  @NonNull
  public final LinearLayout llCom;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llSubData;

  @NonNull
  public final LinearLayout llSubTable;

  @NonNull
  public final LinearLayout llTotal;

  /**
   * This view type comes from a separate widget package. The view in the layout under nv_title
   * must be that class, or its subclass, for bind to assign it.
   */
  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvSub;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvCalcStandard;

  @NonNull
  public final TextView tvCalculateBmi;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvResultUnit;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreUnit;

  @NonNull
  public final TextView tvSingleResult;

  @NonNull
  public final TextView tvSubData;

  @NonNull
  public final TextView tvSubDataText;

  @NonNull
  public final TextView tvSubUnit;

  @NonNull
  public final TextView tvTableTitle;

  @NonNull
  public final TextView tvTestName;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWeight;

  /**
   * The constructor is private so that a binding can only come from bind, which passes only
   * non-null views found under one root. The 28 parameters are the root followed by the views in
   * the same order bind looks them up, and each is stored unchanged.
   */
  private TcScoreDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBmi,
      @NonNull LinearLayout llCom, @NonNull LinearLayout llScore, @NonNull LinearLayout llSubData,
      @NonNull LinearLayout llSubTable, @NonNull LinearLayout llTotal,
      @NonNull NavigationView nvTitle, @NonNull RecyclerView rv, @NonNull RecyclerView rvSub,
      @NonNull TextView tvBmi, @NonNull TextView tvCalcStandard, @NonNull TextView tvCalculateBmi,
      @NonNull TextView tvHeight, @NonNull TextView tvPercentage, @NonNull TextView tvRank,
      @NonNull TextView tvResultUnit, @NonNull TextView tvScore, @NonNull TextView tvScoreUnit,
      @NonNull TextView tvSingleResult, @NonNull TextView tvSubData,
      @NonNull TextView tvSubDataText, @NonNull TextView tvSubUnit, @NonNull TextView tvTableTitle,
      @NonNull TextView tvTestName, @NonNull TextView tvTotal, @NonNull TextView tvUnit,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.llBmi = llBmi;
    this.llCom = llCom;
    this.llScore = llScore;
    this.llSubData = llSubData;
    this.llSubTable = llSubTable;
    this.llTotal = llTotal;
    this.nvTitle = nvTitle;
    this.rv = rv;
    this.rvSub = rvSub;
    this.tvBmi = tvBmi;
    this.tvCalcStandard = tvCalcStandard;
    this.tvCalculateBmi = tvCalculateBmi;
    this.tvHeight = tvHeight;
    this.tvPercentage = tvPercentage;
    this.tvRank = tvRank;
    this.tvResultUnit = tvResultUnit;
    this.tvScore = tvScore;
    this.tvScoreUnit = tvScoreUnit;
    this.tvSingleResult = tvSingleResult;
    this.tvSubData = tvSubData;
    this.tvSubDataText = tvSubDataText;
    this.tvSubUnit = tvSubUnit;
    this.tvTableTitle = tvTableTitle;
    this.tvTestName = tvTestName;
    this.tvTotal = tvTotal;
    this.tvUnit = tvUnit;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same LinearLayout that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static TcScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // root's layout attributes are not applied; the caller adds the returned root wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater create layout params
    // suited to that parent, but it leaves the adding to the explicit step below.
    View root = inflater.inflate(R.layout.tc_score_detail_activity, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Inflation and binding share one path, so an inflated tree is checked exactly like a tree
    // passed straight to bind.
    return bind(root);
  }

  @NonNull
  public static TcScoreDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so id always holds the id currently being checked. When
    // a lookup fails, the break skips the constructor call and leaves that id for the error
    // message.
    missingId: {
      id = R.id.ll_bmi;
      // findChildViewById returns null when no view under rootView has this id. A view that exists
      // but has a different class fails instead with ClassCastException on this assignment,
      // because the result is cast to the local's type.
      LinearLayout llBmi = ViewBindings.findChildViewById(rootView, id);
      if (llBmi == null) {
        break missingId;
      }

      id = R.id.ll_com;
      LinearLayout llCom = ViewBindings.findChildViewById(rootView, id);
      if (llCom == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_sub_data;
      LinearLayout llSubData = ViewBindings.findChildViewById(rootView, id);
      if (llSubData == null) {
        break missingId;
      }

      id = R.id.ll_sub_table;
      LinearLayout llSubTable = ViewBindings.findChildViewById(rootView, id);
      if (llSubTable == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_sub;
      RecyclerView rvSub = ViewBindings.findChildViewById(rootView, id);
      if (rvSub == null) {
        break missingId;
      }

      id = R.id.tv_bmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tv_calc_standard;
      TextView tvCalcStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcStandard == null) {
        break missingId;
      }

      id = R.id.tv_calculate_bmi;
      TextView tvCalculateBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculateBmi == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_result_unit;
      TextView tvResultUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvResultUnit == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_unit;
      TextView tvScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreUnit == null) {
        break missingId;
      }

      id = R.id.tv_single_result;
      TextView tvSingleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleResult == null) {
        break missingId;
      }

      id = R.id.tv_sub_data;
      TextView tvSubData = ViewBindings.findChildViewById(rootView, id);
      if (tvSubData == null) {
        break missingId;
      }

      id = R.id.tv_sub_data_text;
      TextView tvSubDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDataText == null) {
        break missingId;
      }

      id = R.id.tv_sub_unit;
      TextView tvSubUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubUnit == null) {
        break missingId;
      }

      id = R.id.tv_table_title;
      TextView tvTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTitle == null) {
        break missingId;
      }

      id = R.id.tv_test_name;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // This is reached only after all 27 lookups succeed. The cast of rootView is the step that
      // requires the root to be a LinearLayout.
      return new TcScoreDetailActivityBinding((LinearLayout) rootView, llBmi, llCom, llScore,
          llSubData, llSubTable, llTotal, nvTitle, rv, rvSub, tvBmi, tvCalcStandard, tvCalculateBmi,
          tvHeight, tvPercentage, tvRank, tvResultUnit, tvScore, tvScoreUnit, tvSingleResult,
          tvSubData, tvSubDataText, tvSubUnit, tvTableTitle, tvTestName, tvTotal, tvUnit, tvWeight);
    }
    // The numeric id is turned into its resource name so the message is readable. Because lookups
    // stop at the first failure, if both tv_unit and tv_weight are absent, only tv_unit is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so a caller never receives a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
