/*
 * Binds the activity_teacher_home_work_list layout to three typed fields: the title bar, the
 * swipe-refresh container and the list inside it. inflate creates the tree and delegates to bind.
 * bind must find every view by id before the constructor runs. Unlike the tab bindings, the root
 * appears only in the private field behind getRoot, and it is cast to LinearLayout solely at the
 * constructor call.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.SlideRecyclerView;
import com.prividor.touristrunning.R;

public final class ActivityTeacherHomeWorkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final SlideRecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout srlContent;

  private ActivityTeacherHomeWorkListBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationView nvTitle, @NonNull SlideRecyclerView rvContent,
      @NonNull SwipeRefreshLayout srlContent) {
    this.rootView = rootView;
    this.nvTitle = nvTitle;
    this.rvContent = rvContent;
    this.srlContent = srlContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherHomeWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherHomeWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens separately so bind always
    // receives the inflated root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_teacher_home_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherHomeWorkListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order nv_title, rv_content, srl_content. If more than one is missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rv_content;
      SlideRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.srl_content;
      SwipeRefreshLayout srlContent = ViewBindings.findChildViewById(rootView, id);
      if (srlContent == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all three lookups succeed, so a wrong root
      // type surfaces as ClassCastException only for layouts that contain every required view.
      return new ActivityTeacherHomeWorkListBinding((LinearLayout) rootView, nvTitle, rvContent,
          srlContent);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
