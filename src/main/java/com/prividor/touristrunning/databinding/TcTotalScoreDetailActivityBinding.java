/*
 * Binds the views of the tc_total_score_detail_activity layout to final fields. Either inflate
 * overload builds the tree from the layout and passes it to bind. bind looks up 10 child ids in a
 * fixed order and creates the binding only when all are present; otherwise it throws, naming the
 * first missing id. getRoot returns the tree's top LinearLayout.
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

public final class TcTotalScoreDetailActivityBinding implements ViewBinding {
  /**
   * bind casts the tree's top view to LinearLayout, so the layout's root element must be one, or
   * bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSubTable;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvSub;

  @NonNull
  public final TextView tvCalcStandard;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSubDataText;

  @NonNull
  public final TextView tvTableTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * The constructor is private so that only bind, after all its lookups succeed, can create a
   * binding. The argument order matches the order of the lookups.
   */
  private TcTotalScoreDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSubTable, @NonNull LinearLayout llTotal,
      @NonNull NavigationView nvTitle, @NonNull RecyclerView rv, @NonNull RecyclerView rvSub,
      @NonNull TextView tvCalcStandard, @NonNull TextView tvRank, @NonNull TextView tvSubDataText,
      @NonNull TextView tvTableTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.llSubTable = llSubTable;
    this.llTotal = llTotal;
    this.nvTitle = nvTitle;
    this.rv = rv;
    this.rvSub = rvSub;
    this.tvCalcStandard = tvCalcStandard;
    this.tvRank = tvRank;
    this.tvSubDataText = tvSubDataText;
    this.tvTableTitle = tvTableTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcTotalScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout attributes have no container to apply to;
    // the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcTotalScoreDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the actual add happens below, and only when
    // asked.
    View root = inflater.inflate(R.layout.tc_total_score_detail_activity, parent, false);
    if (attachToParent) {
      // This is reached only with attachToParent true, which then requires a non-null parent or
      // the call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcTotalScoreDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so when one fails, id still holds that id for the
    // resource-name lookup after the block.
    missingId: {
      id = R.id.ll_sub_table;
      // A null result means no view under rootView has this id. A view of another class with this
      // id fails on this assignment with ClassCastException.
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

      id = R.id.tv_calc_standard;
      TextView tvCalcStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcStandard == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_sub_data_text;
      TextView tvSubDataText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDataText == null) {
        break missingId;
      }

      id = R.id.tv_table_title;
      TextView tvTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // This runs only when all 10 views were found, so every public field of the binding is
      // non-null.
      return new TcTotalScoreDetailActivityBinding((LinearLayout) rootView, llSubTable, llTotal,
          nvTitle, rv, rvSub, tvCalcStandard, tvRank, tvSubDataText, tvTableTitle, tvTotal);
    }
    // The lookups stop at the first failure. If both rv and tv_total are missing, only rv is
    // named, because it comes earlier in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
