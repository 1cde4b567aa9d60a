/*
 * Binds the tourist run statistics layout, whose root is a LinearLayout, to typed fields,
 * including two included sub-layouts wrapped in their own binding types. The inflate overloads
 * inflate the layout, optionally attach it, and pass the root to bind. bind looks up each child by
 * ID in order and throws, naming the first one that is absent. Unlike the root-cast pattern, the
 * public rootView field here is a separate RelativeLayout child found under its own ID.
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

/**
 * 跑步统计游客界面布局 Binding 类
 */
public final class ActivityRunStatisticsTouristBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. It is distinct from the public rootView field, which is
   * a RelativeLayout found inside it.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Wraps the view found under lay_empty; bind builds it by passing that view to
   * LayoutEmptyBinding.bind, and layLoading is built the same way.
   */
  @NonNull
  public final LayoutEmptyBinding layEmpty;

  @NonNull
  public final LayoutLoadingViewBinding layLoading;

  @NonNull
  // 标题区域
  public final LinearLayout llHeader;

  @NonNull
  // 导航栏
  public final NavigationView nvTitle;

  /**
   * A child view located by R.id.root_view, not the inflated root; use getRoot for the root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  // 列表区域
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  // 总数、总距离、总时间和总卡路里
  public final TextView tvTotalCalories;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalTime;

  private ActivityRunStatisticsTouristBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyBinding layEmpty, @NonNull LayoutLoadingViewBinding layLoading,
      @NonNull LinearLayout llHeader, @NonNull NavigationView nvTitle,
      @NonNull RelativeLayout rootView2, @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvTotalCalories, @NonNull TextView tvTotalCount,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvTotalTime) {
    this.rootView_ = rootView;
    this.layEmpty = layEmpty;
    this.layLoading = layLoading;
    this.llHeader = llHeader;
    this.nvTitle = nvTitle;
    this.rootView = rootView2;
    this.rv = rv;
    this.swipe = swipe;
    this.tvTotalCalories = tvTotalCalories;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityRunStatisticsTouristBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunStatisticsTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only contributes layout parameters here, and attaching happens
    // separately below. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_run_statistics_tourist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunStatisticsTouristBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the code after the labelled block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.lay_empty;
      View layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }
      // The included layout's binding is created as soon as its container is found, so it is built
      // before any later required view is checked.
      LayoutEmptyBinding binding_layEmpty = LayoutEmptyBinding.bind(layEmpty);

      id = R.id.lay_loading;
      View layLoading = ViewBindings.findChildViewById(rootView, id);
      if (layLoading == null) {
        break missingId;
      }
      LayoutLoadingViewBinding binding_layLoading = LayoutLoadingViewBinding.bind(layLoading);

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Looked up like any other child. The inflated root is only cast in the constructor call
      // below and is never stored under this field.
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

      id = R.id.tv_total_calories;
      TextView tvTotalCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCalories == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups succeed, and throws
      // ClassCastException if the inflated root has another type.
      return new ActivityRunStatisticsTouristBinding((LinearLayout) rootView, binding_layEmpty,
          binding_layLoading, llHeader, nvTitle, rootView2, rv, swipe, tvTotalCalories, tvTotalCount,
          tvTotalDistance, tvTotalTime);
    }
    // Example: if rv is missing, the lookups from lay_empty through root_view have already
    // succeeded, id holds R.id.rv, and the exception message ends with that resource's
    // package:id/rv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
