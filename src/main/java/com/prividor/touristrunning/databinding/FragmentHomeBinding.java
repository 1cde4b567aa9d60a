/*
 * Inflates the fragment_home layout and exposes its root LinearLayout plus fifteen descendant
 * views as final fields. Control goes from inflate to bind to the private constructor. bind
 * resolves each id in a fixed order and either builds the binding with every view or throws a
 * NullPointerException naming the first id it could not find. Lookups happen only once, inside
 * bind, so every field is set at construction and never reassigned.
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

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot; it is the same View that was handed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final LinearLayout llBodyTestPlan;

  @NonNull
  public final LinearLayout llCheckExemptionTest;

  @NonNull
  public final LinearLayout llRunningScore;

  @NonNull
  public final LinearLayout llRunningVideo;

  @NonNull
  public final LinearLayout llSportCompetition;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvMajor;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUsername;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivHead,
      @NonNull LinearLayout llBodyTestPlan, @NonNull LinearLayout llCheckExemptionTest,
      @NonNull LinearLayout llRunningScore, @NonNull LinearLayout llRunningVideo,
      @NonNull LinearLayout llSportCompetition, @NonNull NavigationView nvTitle,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvClass, @NonNull TextView tvGrade,
      @NonNull TextView tvMajor, @NonNull TextView tvSchool, @NonNull TextView tvStudentId,
      @NonNull TextView tvUserType, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llBodyTestPlan = llBodyTestPlan;
    this.llCheckExemptionTest = llCheckExemptionTest;
    this.llRunningScore = llRunningScore;
    this.llRunningVideo = llRunningVideo;
    this.llSportCompetition = llSportCompetition;
    this.nvTitle = nvTitle;
    this.swipe = swipe;
    this.tvClass = tvClass;
    this.tvGrade = tvGrade;
    this.tvMajor = tvMajor;
    this.tvSchool = tvSchool;
    this.tvStudentId = tvStudentId;
    this.tvUserType = tvUserType;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so layout_ attributes on the
    // root element are not applied until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent is used only to build layout
    // params, and the manual addView below then attaches. A true attachToParent with a null parent
    // fails at that addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the next id in id before the lookup, so a break out of this labeled block
    // leaves exactly the failing id for the error. For example, if tv_grade is absent, id holds
    // R.id.tv_grade and no later view is searched.
    missingId: {
      id = R.id.iv_head;
      // findChildViewById searches the descendants of rootView, not rootView itself, so every id
      // here must belong to a nested view. If two children contain the same id, the match under
      // the earlier child wins.
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_body_test_plan;
      LinearLayout llBodyTestPlan = ViewBindings.findChildViewById(rootView, id);
      if (llBodyTestPlan == null) {
        break missingId;
      }

      id = R.id.ll_check_exemption_test;
      LinearLayout llCheckExemptionTest = ViewBindings.findChildViewById(rootView, id);
      if (llCheckExemptionTest == null) {
        break missingId;
      }

      id = R.id.ll_running_score;
      LinearLayout llRunningScore = ViewBindings.findChildViewById(rootView, id);
      if (llRunningScore == null) {
        break missingId;
      }

      id = R.id.ll_running_video;
      LinearLayout llRunningVideo = ViewBindings.findChildViewById(rootView, id);
      if (llRunningVideo == null) {
        break missingId;
      }

      id = R.id.ll_sport_competition;
      LinearLayout llSportCompetition = ViewBindings.findChildViewById(rootView, id);
      if (llSportCompetition == null) {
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

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_major;
      TextView tvMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvMajor == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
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

      // The root is cast to LinearLayout, so the layout's top element must be one. Otherwise this
      // throws ClassCastException even after all lookups succeeded.
      return new FragmentHomeBinding((LinearLayout) rootView, ivHead, llBodyTestPlan,
          llCheckExemptionTest, llRunningScore, llRunningVideo, llSportCompetition, nvTitle, swipe,
          tvClass, tvGrade, tvMajor, tvSchool, tvStudentId, tvUserType, tvUsername);
    }
    // getResourceName turns the int into the full package-qualified resource name, such as
    // id/tv_grade, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
