/*
 * Gathers the views of the fragment_rv_list layout into typed fields: a button, a NavigationView,
 * a SlideRecyclerView, a SwipeRefreshLayout and two included sub-layouts. inflate passes the new
 * root to bind. bind finds each child by id in order and turns the two included views into their
 * own bindings through LayoutEmptyBinding.bind and LayoutLoadingViewBinding.bind. It then builds
 * the instance, and an absent id raises a NullPointerException naming it.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.SlideRecyclerView;
import com.prividor.touristrunning.R;

public final class FragmentRvListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnSure;

  /**
   * Nested binding for the view with id lay_empty, made by LayoutEmptyBinding.bind on that view
   * rather than on this root.
   */
  @NonNull
  public final LayoutEmptyBinding layEmpty;

  @NonNull
  public final LayoutLoadingViewBinding layLoading;

  @NonNull
  public final NavigationView nvTitle;

  /**
   * Same LinearLayout as rootView_; bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlideRecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentRvListBinding(@NonNull LinearLayout rootView_, @NonNull Button btnSure,
      @NonNull LayoutEmptyBinding layEmpty, @NonNull LayoutLoadingViewBinding layLoading,
      @NonNull NavigationView nvTitle, @NonNull LinearLayout rootView,
      @NonNull SlideRecyclerView rv, @NonNull SwipeRefreshLayout swipe) {
    this.rootView_ = rootView_;
    this.btnSure = btnSure;
    this.layEmpty = layEmpty;
    this.layLoading = layLoading;
    this.nvTitle = nvTitle;
    this.rootView = rootView;
    this.rv = rv;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentRvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout's own root; a true attachToParent adds
    // it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRvListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.lay_empty;
      // Found as a plain View and then handed to LayoutEmptyBinding.bind, whose lookups run inside
      // that subtree; any exception from that call propagates out of this bind instead of going
      // through the missingId exit.
      View layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_layEmpty = LayoutEmptyBinding.bind(layEmpty);

      id = R.id.lay_loading;
      // The null check runs before the nested bind, so an absent lay_loading is reported by id
      // here rather than failing inside LayoutLoadingViewBinding.bind.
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

      // No check guards this cast; a root that is not a LinearLayout throws a ClassCastException
      // once the first four lookups have passed.
      LinearLayout rootView_ = (LinearLayout) rootView;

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

      // The nested bindings are stored in place of the raw included views, so callers reach those
      // widgets through layEmpty and layLoading.
      return new FragmentRvListBinding((LinearLayout) rootView, btnSure, binding_layEmpty,
          binding_layLoading, nvTitle, rootView_, rv, swipe);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
