/*
 * Binds the views of the tc_statistics_rv_activity layout, including two included sub-layouts
 * wrapped in their own binding classes. The inflate overloads build the tree and pass it to bind,
 * which checks 8 child ids in a fixed order and throws, naming the first missing one. The layout's
 * top view is exposed through getRoot. A separate field named rootView holds a RelativeLayout
 * found under the root_view id.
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

public final class TcStatisticsRvActivityBinding implements ViewBinding {
  /**
   * Not to be confused with the public rootView field. getRoot returns this top LinearLayout,
   * while rootView is a child found by id.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LayoutEmptyBinding layEmpty;

  @NonNull
  public final LayoutLoadingViewBinding layLoading;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvFilterCount;

  @NonNull
  public final TextView tvStatistics;

  private TcStatisticsRvActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull LayoutEmptyBinding layEmpty, @NonNull LayoutLoadingViewBinding layLoading,
      @NonNull NavigationView nvTitle, @NonNull RelativeLayout rootView, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvFilterCount,
      @NonNull TextView tvStatistics) {
    this.rootLayout = rootLayout;
    this.layEmpty = layEmpty;
    this.layLoading = layLoading;
    this.nvTitle = nvTitle;
    this.rootView = rootView;
    this.rv = rv;
    this.swipe = swipe;
    this.tvFilterCount = tvFilterCount;
    this.tvStatistics = tvStatistics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TcStatisticsRvActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the root's layout attributes are not applied; the caller attaches
    // the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcStatisticsRvActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params. The add, which needs a
    // non-null parent when attachToParent is true, happens below.
    View root = inflater.inflate(R.layout.tc_statistics_rv_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcStatisticsRvActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before each lookup, so a failed check leaves the block with the id that was
    // just tried, for the message after it.
    missingId: {
      id = R.id.lay_empty;
      View layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the next id is
      // checked, so it wraps that included view rather than the whole root.
      LayoutEmptyBinding binding_layEmpty = LayoutEmptyBinding.bind(layEmpty);

      id = R.id.lay_loading;
      View layLoading = ViewBindings.findChildViewById(rootView, id);
      if (layLoading == null) {
        break missingId;
      }
      LayoutLoadingViewBinding binding_layLoading = LayoutLoadingViewBinding.bind(layLoading);

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The trailing underscore keeps this local separate from the rootView parameter, which is
      // still needed for the remaining lookups and for the cast below.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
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

      id = R.id.tv_filter_count;
      TextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCount == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      // This is reached only when all 8 lookups succeed. The passed rootView becomes the private
      // rootLayout, while rootView_ fills the public rootView field.
      return new TcStatisticsRvActivityBinding((LinearLayout) rootView, binding_layEmpty,
          binding_layLoading, nvTitle, rootView_, rv, swipe, tvFilterCount, tvStatistics);
    }
    // If both swipe and tv_statistics are missing, the message names swipe, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
