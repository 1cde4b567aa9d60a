/*
 * Binds the search-list layout, which holds four included sections (empty state, loading, search
 * box, select-all) alongside a title bar, a RelativeLayout, a sliding recycler view and a swipe
 * container. Each included section is found as a plain view and wrapped in its own binding type
 * before the next lookup runs. The layout has a view with id root_view, so the public field
 * rootView holds that inner RelativeLayout. The tree's actual root is kept in rootLayout, and that
 * is what getRoot returns. bind fails fast with a NullPointerException naming the first id it
 * cannot find.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.SlideRecyclerView;
import com.prividor.touristrunning.R;

public final class ActivitySearchListBinding implements ViewBinding {
  /**
   * This is the actual root of the tree, cast to LinearLayout in bind. It is not the same view as
   * the rootView field below.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LayoutEmptyBinding layEmpty;

  @NonNull
  public final LayoutLoadingViewBinding layLoading;

  @NonNull
  public final LayoutSearchBinding laySearch;

  @NonNull
  public final LayoutSelectAllBinding laySelectAll;

  @NonNull
  public final NavigationView nvTitle;

  /**
   * The inner RelativeLayout with id root_view, a descendant of rootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SlideRecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Only bind calls this, after all eight lookups succeed.
   */
  private ActivitySearchListBinding(@NonNull LinearLayout rootLayout,
      @NonNull LayoutEmptyBinding layEmpty, @NonNull LayoutLoadingViewBinding layLoading,
      @NonNull LayoutSearchBinding laySearch, @NonNull LayoutSelectAllBinding laySelectAll,
      @NonNull NavigationView nvTitle, @NonNull RelativeLayout rootView,
      @NonNull SlideRecyclerView rv, @NonNull SwipeRefreshLayout swipe) {
    this.rootLayout = rootLayout;
    this.layEmpty = layEmpty;
    this.layLoading = layLoading;
    this.laySearch = laySearch;
    this.laySelectAll = laySelectAll;
    this.nvTitle = nvTitle;
    this.rootView = rootView;
    this.rv = rv;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootLayout, so code that wants the RelativeLayout must use the rootView field
    // instead.
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params. Attaching is done by hand so that bind gets
    // the layout root.
    View root = inflater.inflate(R.layout.activity_search_list, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.lay_empty;
      View layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }
      // Each nested bind runs straight after its lookup, so a failure inside it is thrown before
      // any later id is checked.
      LayoutEmptyBinding binding_layEmpty = LayoutEmptyBinding.bind(layEmpty);

      id = R.id.lay_loading;
      View layLoading = ViewBindings.findChildViewById(rootView, id);
      if (layLoading == null) {
        break missingId;
      }
      LayoutLoadingViewBinding binding_layLoading = LayoutLoadingViewBinding.bind(layLoading);

      id = R.id.lay_search;
      View laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }
      LayoutSearchBinding binding_laySearch = LayoutSearchBinding.bind(laySearch);

      id = R.id.lay_select_all;
      View laySelectAll = ViewBindings.findChildViewById(rootView, id);
      if (laySelectAll == null) {
        break missingId;
      }
      LayoutSelectAllBinding binding_laySelectAll = LayoutSelectAllBinding.bind(laySelectAll);

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView_ because rootView is already the parameter being searched.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv;
      SlideRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // The parameter, not rootView_, becomes rootLayout.
      return new ActivitySearchListBinding((LinearLayout) rootView, binding_layEmpty,
          binding_layLoading, binding_laySearch, binding_laySelectAll, nvTitle, rootView_, rv,
          swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
