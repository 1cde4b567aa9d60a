/*
 * Inflates the fragment_home_tourist layout and holds its root LinearLayout together with eleven
 * descendant views as final, non-null fields. inflate creates the tree and delegates to bind. bind
 * resolves the ids one by one in a fixed order and calls the private constructor only when all are
 * present; otherwise it throws a NullPointerException that names the first missing id.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.RoundImageView;
import com.prividor.touristrunning.R;

public final class FragmentHomeTouristBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final LinearLayout llRunPlan;

  @NonNull
  public final LinearLayout llRunRank;

  @NonNull
  public final LinearLayout llRunRecord;

  @NonNull
  public final LinearLayout llRunStatistics;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWeight;

  /**
   * Reachable only from bind, so a constructed binding always has every field set.
   */
  private FragmentHomeTouristBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivHead, @NonNull LinearLayout llRunPlan,
      @NonNull LinearLayout llRunRank, @NonNull LinearLayout llRunRecord,
      @NonNull LinearLayout llRunStatistics, @NonNull NavigationView nvTitle,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvStudentId,
      @NonNull TextView tvUserType, @NonNull TextView tvUsername, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llRunPlan = llRunPlan;
    this.llRunRank = llRunRank;
    this.llRunRecord = llRunRecord;
    this.llRunStatistics = llRunStatistics;
    this.nvTitle = nvTitle;
    this.swipe = swipe;
    this.tvStudentId = tvStudentId;
    this.tvUserType = tvUserType;
    this.tvUsername = tvUsername;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTouristBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller is then responsible for
    // adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so bind sees the tree before it joins parent, and
    // parent, if given, only provides layout params here. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home_tourist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTouristBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the throw,
    // with id still set to the view that was not found. For example, id is R.id.ll_run_rank if
    // that row is missing, and views after it are never searched.
    missingId: {
      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_run_plan;
      // The lookup covers descendants of rootView only. When two children contain the same id, the
      // match under the earlier child is taken.
      LinearLayout llRunPlan = ViewBindings.findChildViewById(rootView, id);
      if (llRunPlan == null) {
        break missingId;
      }

      id = R.id.ll_run_rank;
      LinearLayout llRunRank = ViewBindings.findChildViewById(rootView, id);
      if (llRunRank == null) {
        break missingId;
      }

      id = R.id.ll_run_record;
      LinearLayout llRunRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRunRecord == null) {
        break missingId;
      }

      id = R.id.ll_run_statistics;
      LinearLayout llRunStatistics = ViewBindings.findChildViewById(rootView, id);
      if (llRunStatistics == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_student_id;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new FragmentHomeTouristBinding((LinearLayout) rootView, ivHead, llRunPlan, llRunRank,
          llRunRecord, llRunStatistics, nvTitle, swipe, tvStudentId, tvUserType, tvUsername,
          tvWeight);
    }
    // Builds the message from the resource name of the failing id, so it reads as a named id
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
