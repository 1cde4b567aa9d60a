/*
 * Gathers the views of the fragment_running_tourist layout into typed, non-null fields. inflate
 * loads the layout detached, adds it to a parent only on request, and passes it to bind. bind
 * checks six child ids in order and then calls the private constructor. An absent id ends in a
 * NullPointerException naming it, and the root must be a LinearLayout.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.touristrunning.R;

public final class FragmentRunningTouristBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btRunning;

  /**
   * Same object as rootView_, which getRoot returns; bind fills both from the one cast root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvAllComplete;

  @NonNull
  public final TextView tvAllRunCount;

  @NonNull
  public final TextView tvGuize;

  @NonNull
  public final TextView tvHomeWorkName;

  private FragmentRunningTouristBinding(@NonNull LinearLayout rootView_,
      @NonNull Button btRunning, @NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvAllComplete,
      @NonNull TextView tvAllRunCount, @NonNull TextView tvGuize,
      @NonNull TextView tvHomeWorkName) {
    this.rootView_ = rootView_;
    this.btRunning = btRunning;
    this.rootView = rootView;
    this.swipe = swipe;
    this.tvAllComplete = tvAllComplete;
    this.tvAllRunCount = tvAllRunCount;
    this.tvGuize = tvGuize;
    this.tvHomeWorkName = tvHomeWorkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentRunningTouristBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunningTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Declining to attach keeps the inflated view as the return value; attaching, when asked,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_running_tourist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunningTouristBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Checks bt_running, swipe, tv_all_complete, tv_all_run_count, tv_guize and tv_home_work_name
    // in that order, and only the first absent one reaches the error message.
    missingId: {
      id = R.id.bt_running;
      Button btRunning = ViewBindings.findChildViewById(rootView, id);
      if (btRunning == null) {
        break missingId;
      }

      // Cast with no check between the first and second lookups; a root that is not a LinearLayout
      // throws a ClassCastException here once bt_running has been found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_all_complete;
      TextView tvAllComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvAllComplete == null) {
        break missingId;
      }

      id = R.id.tv_all_run_count;
      TextView tvAllRunCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRunCount == null) {
        break missingId;
      }

      id = R.id.tv_guize;
      TextView tvGuize = ViewBindings.findChildViewById(rootView, id);
      if (tvGuize == null) {
        break missingId;
      }

      id = R.id.tv_home_work_name;
      TextView tvHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkName == null) {
        break missingId;
      }

      // The root fills both the rootView_ and rootView parameters, and the six found views follow
      // in constructor order.
      return new FragmentRunningTouristBinding((LinearLayout) rootView, btRunning, rootView_, swipe,
          tvAllComplete, tvAllRunCount, tvGuize, tvHomeWorkName);
    }
    // id holds the lookup that broke out, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
