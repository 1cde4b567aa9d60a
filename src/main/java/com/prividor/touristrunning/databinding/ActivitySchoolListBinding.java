/*
 * Binds the school-list layout: an embedded search section, a title bar, a recycler view and a
 * swipe-to-refresh container under a LinearLayout root. The search section is found as a plain
 * view and wrapped in its own LayoutSearchBinding, so callers reach its inner views through
 * laySearch. inflate builds the tree and defers to bind, which throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivitySchoolListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a nested binding for the included search section rather than a view. bind builds
   * it from the view whose id is lay_search.
   */
  @NonNull
  public final LayoutSearchBinding laySearch;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RecyclerView rvSchoolList;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Called only from bind, once every lookup has passed.
   */
  private ActivitySchoolListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchBinding laySearch, @NonNull NavigationView nvTitle,
      @NonNull RecyclerView rvSchoolList, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.laySearch = laySearch;
    this.nvTitle = nvTitle;
    this.rvSchoolList = rvSchoolList;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root even when a
    // parent is given. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_school_list, parent, false);
    // parent must not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.lay_search;
      View laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }
      // Wrapping happens right after the lookup. If LayoutSearchBinding.bind throws, its exception
      // leaves this method and the remaining lookups are skipped.
      LayoutSearchBinding binding_laySearch = LayoutSearchBinding.bind(laySearch);

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rv_school_list;
      RecyclerView rvSchoolList = ViewBindings.findChildViewById(rootView, id);
      if (rvSchoolList == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      return new ActivitySchoolListBinding((LinearLayout) rootView, binding_laySearch, nvTitle,
          rvSchoolList, swipe);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
