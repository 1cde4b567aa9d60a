/*
 * Binds the activity_tab_page layout to typed fields by inflating the layout, then checking in
 * order for the title bar, tab strip and plain ViewPager. The first view that cannot be found
 * aborts with an exception that names its id. The root, which must be a LinearLayout, is held both
 * privately for getRoot and in the public rootView field.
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
import androidx.viewpager.widget.ViewPager;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.PagerSlidingTabStrip;
import com.prividor.touristrunning.R;

public final class ActivityTabPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final ViewPager vpContent;

  private ActivityTabPageBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationView nvTitle, @NonNull LinearLayout rootView2,
      @NonNull PagerSlidingTabStrip tabs, @NonNull ViewPager vpContent) {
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
  public static ActivityTabPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout params from a container, and the caller
    // must add it to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on purpose: the parent only supplies layout params, and addView below does
    // the actual attaching when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_tab_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabPageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a break jumps out, the error path can resolve
    // exactly which required view was absent.
    missingId: {
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // findChildViewById is generic, so the result is cast to ViewPager on assignment. A view
      // with this id of an unrelated type throws ClassCastException rather than taking the null
      // path.
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityTabPageBinding((LinearLayout) rootView, nvTitle, rootView2, tabs,
          vpContent);
    }
    // The resource name turns the numeric id into a readable entry such as package:id/vp_content
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
