/*
 * Binds the views of the run statistics layout to typed fields so an activity can reach them
 * without repeated lookups. Each inflate overload inflates the layout without attaching it,
 * optionally adds it to a parent, and hands the root to bind. bind resolves every required child
 * by ID in a fixed order and builds the instance only when all of them are found. The first absent
 * view stops binding with an exception naming that view's resource.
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
import androidx.viewpager.widget.ViewPager;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.PagerSlidingTabStrip;
import com.prividor.touristrunning.R;

/**
 * 跑步统计界面布局 Binding 类
 */
public final class ActivityRunStatisticsBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. It is the same object as the public rootView field,
   * since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  // 导航标题
  public final NavigationView nvTitle;

  /**
   * Holds the root itself rather than a child, because bind casts the root view instead of looking
   * up an ID for this field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  // 开始时间和结束时间
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  // 内容区域
  public final ViewPager vpContent;

  private ActivityRunStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llStartTime,
      @NonNull NavigationView nvTitle, @NonNull LinearLayout rootView2,
      @NonNull PagerSlidingTabStrip tabs, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull ViewPager vpContent) {
    this.rootView_ = rootView;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.nvTitle = nvTitle;
    this.rootView = rootView2;
    this.tabs = tabs;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityRunStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // parameters and addView below does the attach. If attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.activity_run_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunStatisticsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityRunStatisticsBinding((LinearLayout) rootView, llEndTime, llStartTime,
          nvTitle, rootView2, tabs, tvEndTime, tvStartTime, vpContent);
    }
    // Example: if ll_start_time is absent, id still holds R.id.ll_start_time, getResourceName
    // yields a name of the form package:id/ll_start_time, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
