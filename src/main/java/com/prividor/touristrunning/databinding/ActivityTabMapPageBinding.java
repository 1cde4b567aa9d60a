/*
 * Turns the activity_tab_map_page layout into typed view fields. inflate builds the view tree and
 * hands its root to bind. bind looks up the title bar, the tab strip and the content pager by id
 * and only then calls the private constructor. If any lookup fails, or if the root is not a
 * LinearLayout, bind throws and no binding object is created.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.AMapScrollViewPager;
import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.PagerSlidingTabStrip;
import com.prividor.touristrunning.R;

public final class ActivityTabMapPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final AMapScrollViewPager vpContent;

  /**
   * rootView and rootView2 are the same object when called from bind, so getRoot() and the public
   * rootView field return one view.
   */
  private ActivityTabMapPageBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationView nvTitle, @NonNull LinearLayout rootView2,
      @NonNull PagerSlidingTabStrip tabs, @NonNull AMapScrollViewPager vpContent) {
    this.rootView_ = rootView;
    this.nvTitle = nvTitle;
    this.rootView = rootView2;
    this.tabs = tabs;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTabMapPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabMapPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent without adding it. A true attachToParent therefore needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_tab_map_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabMapPageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. id always holds
    // the last id tried, so the exception names the first missing view, and the later lookups
    // never run.
    missingId: {
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      // The cast runs only after nv_title is found. A root without nv_title reports that missing
      // id, while a non-LinearLayout root that has it fails here with ClassCastException.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.vp_content;
      AMapScrollViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityTabMapPageBinding((LinearLayout) rootView, nvTitle, rootView2, tabs,
          vpContent);
    }
    // getResourceName returns a name of the form package:id/tabs, so a layout lacking tabs ends
    // with "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
