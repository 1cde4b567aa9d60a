/*
 * Binds the activity_run_rank_tourist layout, resolving fifteen required views below its root in
 * one pass. Two of these views are included sub-layouts; each is found as a plain View and then
 * wrapped at once in its own binding class. Either inflate overload inflates the layout and then
 * calls bind, which builds the instance only after every lookup succeeds. Two different fields
 * refer to roots: the outer tree is held in rootLinear and returned by getRoot, while the rootView
 * field holds the child with id root_view.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivityRunRankTouristBinding implements ViewBinding {
  /**
   * Named rootLinear because rootView is taken by the field for the root_view child; getRoot
   * returns this outer LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLinear;

  /**
   * Held as a LayoutEmptyBinding rather than a raw View, so the included layout's own children are
   * reached through the fields of layEmpty.
   */
  @NonNull
  public final LayoutEmptyBinding layEmpty;

  /**
   * Same arrangement as layEmpty, but for the lay_loading include, wrapped in a
   * LayoutLoadingViewBinding.
   */
  @NonNull
  public final LayoutLoadingViewBinding layLoading;

  /**
   * lineMonth, lineWeek and lineYear are plain Views; the binding requires no narrower type for
   * the line_* ids.
   */
  @NonNull
  public final View lineMonth;

  @NonNull
  public final View lineWeek;

  @NonNull
  public final View lineYear;

  /**
   * Each period has its own container, line and label, and each is looked up independently, so the
   * layout must provide all nine ids.
   */
  @NonNull
  public final LinearLayout llRankMonth;

  @NonNull
  public final LinearLayout llRankWeek;

  @NonNull
  public final LinearLayout llRankYear;

  @NonNull
  public final NavigationView nvTitle;

  /**
   * The RelativeLayout with id root_view, a descendant of the root; it is not what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so only bind builds an instance, and only after every argument has passed its null
   * check.
   */
  private ActivityRunRankTouristBinding(@NonNull LinearLayout rootLinear,
      @NonNull LayoutEmptyBinding layEmpty, @NonNull LayoutLoadingViewBinding layLoading,
      @NonNull View lineMonth, @NonNull View lineWeek, @NonNull View lineYear,
      @NonNull LinearLayout llRankMonth, @NonNull LinearLayout llRankWeek,
      @NonNull LinearLayout llRankYear, @NonNull NavigationView nvTitle,
      @NonNull RelativeLayout rootView, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvMonth, @NonNull TextView tvWeek,
      @NonNull TextView tvYear) {
    this.rootLinear = rootLinear;
    this.layEmpty = layEmpty;
    this.layLoading = layLoading;
    this.lineMonth = lineMonth;
    this.lineWeek = lineWeek;
    this.lineYear = lineYear;
    this.llRankMonth = llRankMonth;
    this.llRankWeek = llRankWeek;
    this.llRankYear = llRankYear;
    this.nvTitle = nvTitle;
    this.rootView = rootView;
    this.rv = rv;
    this.swipe = swipe;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLinear;
  }

  @NonNull
  public static ActivityRunRankTouristBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunRankTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand afterwards; attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_run_rank_tourist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root LinearLayout; any other type clears all lookups and then
   * fails the cast at the constructor call.
   */
  @NonNull
  public static ActivityRunRankTouristBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups follow field order, and the first missing id breaks out with that id still held for
    // the error message.
    missingId: {
      id = R.id.lay_empty;
      View layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so a child missing inside lay_empty throws
      // from LayoutEmptyBinding.bind, reporting that layout's id, before lay_loading or any later
      // id is checked.
      LayoutEmptyBinding binding_layEmpty = LayoutEmptyBinding.bind(layEmpty);

      id = R.id.lay_loading;
      View layLoading = ViewBindings.findChildViewById(rootView, id);
      if (layLoading == null) {
        break missingId;
      }
      // A failure inside the loading include likewise stops the pass before line_month is looked
      // up.
      LayoutLoadingViewBinding binding_layLoading = LayoutLoadingViewBinding.bind(layLoading);

      id = R.id.line_month;
      View lineMonth = ViewBindings.findChildViewById(rootView, id);
      if (lineMonth == null) {
        break missingId;
      }

      id = R.id.line_week;
      View lineWeek = ViewBindings.findChildViewById(rootView, id);
      if (lineWeek == null) {
        break missingId;
      }

      id = R.id.line_year;
      View lineYear = ViewBindings.findChildViewById(rootView, id);
      if (lineYear == null) {
        break missingId;
      }

      id = R.id.ll_rank_month;
      LinearLayout llRankMonth = ViewBindings.findChildViewById(rootView, id);
      if (llRankMonth == null) {
        break missingId;
      }

      id = R.id.ll_rank_week;
      LinearLayout llRankWeek = ViewBindings.findChildViewById(rootView, id);
      if (llRankWeek == null) {
        break missingId;
      }

      id = R.id.ll_rank_year;
      LinearLayout llRankYear = ViewBindings.findChildViewById(rootView, id);
      if (llRankYear == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView2 because a local variable cannot reuse the parameter name rootView, and the
      // parameter is still needed for the lookups that follow.
      RelativeLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The searched tree is cast and stored as rootLinear, while rootView2 fills the rootView
      // field.
      return new ActivityRunRankTouristBinding((LinearLayout) rootView, binding_layEmpty,
          binding_layLoading, lineMonth, lineWeek, lineYear, llRankMonth, llRankWeek, llRankYear,
          nvTitle, rootView2, rv, swipe, tvMonth, tvWeek, tvYear);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_year would produce a
    // message ending in id/tv_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
