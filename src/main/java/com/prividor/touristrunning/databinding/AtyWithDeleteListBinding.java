/*
 * Gives typed access to the views of an inflated list screen: a title bar, a pull-to-refresh list
 * with sliding rows, a confirm button, and empty and loading panels that are wrapped in their own
 * bindings. Both inflate methods end in bind, which looks up every required child and builds the
 * instance. After that, all fields are final and non-null.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class AtyWithDeleteListBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It is the view passed to bind, cast to LinearLayout, and it
   * is a different object from the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final LayoutEmptyBinding layEmpty;

  @NonNull
  public final LayoutLoadingViewBinding layLoading;

  @NonNull
  public final NavigationView nvTitle;

  /**
   * Child found under root_view inside the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SlideRecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private AtyWithDeleteListBinding(@NonNull LinearLayout rootView_, @NonNull Button btnSure,
      @NonNull LayoutEmptyBinding layEmpty, @NonNull LayoutLoadingViewBinding layLoading,
      @NonNull NavigationView nvTitle, @NonNull RelativeLayout rootView,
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
  public static AtyWithDeleteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the view by hand afterward, so attachToParent true needs a
   * non-null parent; with false, a parent only lends layout parameters to the inflated root.
   */
  @NonNull
  public static AtyWithDeleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aty_with_delete_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyWithDeleteListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_sure;
      // Lookups run in field order, so when several views are absent the exception names the
      // earliest; with both btn_sure and swipe missing, it reports btn_sure.
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.lay_empty;
      View layEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layEmpty == null) {
        break missingId;
      }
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
      // This local is the RelativeLayout child; the parameter rootView still refers to the layout
      // root.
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

      return new AtyWithDeleteListBinding((LinearLayout) rootView, btnSure, binding_layEmpty,
          binding_layLoading, nvTitle, rootView_, rv, swipe);
    }
    // Only a break reaches here, so id holds the first id whose lookup returned null, turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
