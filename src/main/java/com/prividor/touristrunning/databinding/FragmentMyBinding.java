/*
 * Inflates the fragment_my layout, whose root is a SwipeRefreshLayout, and keeps typed references
 * to the root and its descendant views. inflate creates the tree and hands it to bind. bind looks
 * up each required view by id in a fixed order and builds the binding only when every one is
 * present; otherwise it throws a NullPointerException naming the first missing id. The root is
 * stored twice, as the private rootSwipe returned by getRoot and as the public swipe field. The
 * public rootView field is a nested LinearLayout, not the root.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.RoundImageView;
import com.prividor.touristrunning.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same object here and to swipe.
   */
  @NonNull
  private final SwipeRefreshLayout rootSwipe;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final LinearLayout llBodyTest;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llCompetition;

  @NonNull
  public final LinearLayout llRunningScore;

  @NonNull
  public final LinearLayout llStudentRunningInfo;

  @NonNull
  public final LinearLayout llTeacherRunningInfo;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RelativeLayout rlClassRegister;

  /**
   * Not the root: this is the descendant with id root_view, found by lookup, while the top of the
   * tree is rootSwipe.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Same object as rootSwipe, taken from the root by cast rather than by id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvCompleteDistance;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private so that bind is the sole creator. The argument order must match the call at the end of
   * bind, where rootSwipe and swipe receive the same view.
   */
  private FragmentMyBinding(@NonNull SwipeRefreshLayout rootSwipe, @NonNull RoundImageView ivHead,
      @NonNull LinearLayout llBodyTest, @NonNull LinearLayout llCheck,
      @NonNull LinearLayout llCompetition, @NonNull LinearLayout llRunningScore,
      @NonNull LinearLayout llStudentRunningInfo, @NonNull LinearLayout llTeacherRunningInfo,
      @NonNull LinearLayout llUserInfo, @NonNull RelativeLayout rlClassRegister,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvClass,
      @NonNull TextView tvCompleteDistance, @NonNull TextView tvCompleteTime,
      @NonNull TextView tvNews, @NonNull TextView tvPhoneNumber, @NonNull TextView tvRecordCount,
      @NonNull TextView tvSchool, @NonNull TextView tvUserType, @NonNull TextView tvUsername) {
    this.rootSwipe = rootSwipe;
    this.ivHead = ivHead;
    this.llBodyTest = llBodyTest;
    this.llCheck = llCheck;
    this.llCompetition = llCompetition;
    this.llRunningScore = llRunningScore;
    this.llStudentRunningInfo = llStudentRunningInfo;
    this.llTeacherRunningInfo = llTeacherRunningInfo;
    this.llUserInfo = llUserInfo;
    this.rlClassRegister = rlClassRegister;
    this.rootView = rootView;
    this.rv = rv;
    this.swipe = swipe;
    this.tvClass = tvClass;
    this.tvCompleteDistance = tvCompleteDistance;
    this.tvCompleteTime = tvCompleteTime;
    this.tvNews = tvNews;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRecordCount = tvRecordCount;
    this.tvSchool = tvSchool;
    this.tvUserType = tvUserType;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the SwipeRefreshLayout root, which is the view to add to a container, rather than
    // the rootView field.
    return rootSwipe;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a non-null parent only supplies layout params, and the
    // explicit addView below attaches. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break from this labeled block reaches the throw below
    // with the id that was not found. Lookups stop at the first miss.
    missingId: {
      id = R.id.iv_head;
      // findChildViewById searches only below rootView, never rootView itself. When an id repeats,
      // it returns the match under the earliest child.
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_body_test;
      LinearLayout llBodyTest = ViewBindings.findChildViewById(rootView, id);
      if (llBodyTest == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_competition;
      LinearLayout llCompetition = ViewBindings.findChildViewById(rootView, id);
      if (llCompetition == null) {
        break missingId;
      }

      id = R.id.ll_running_score;
      LinearLayout llRunningScore = ViewBindings.findChildViewById(rootView, id);
      if (llRunningScore == null) {
        break missingId;
      }

      id = R.id.ll_student_running_info;
      LinearLayout llStudentRunningInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStudentRunningInfo == null) {
        break missingId;
      }

      id = R.id.ll_teacher_running_info;
      LinearLayout llTeacherRunningInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTeacherRunningInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_class_register;
      RelativeLayout rlClassRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlClassRegister == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named with a trailing underscore because the parameter already uses rootView; this is the
      // child with id root_view.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root itself cannot be found with findChildViewById, so it is cast directly. This step
      // leaves id unchanged, and if the root is not a SwipeRefreshLayout it throws
      // ClassCastException instead of reaching the missing-id message.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_complete_distance;
      TextView tvCompleteDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteDistance == null) {
        break missingId;
      }

      id = R.id.tv_complete_time;
      TextView tvCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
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

      // rootView is passed as rootSwipe and, through the swipe local, again as swipe; rootView_
      // fills the public rootView field.
      return new FragmentMyBinding((SwipeRefreshLayout) rootView, ivHead, llBodyTest, llCheck,
          llCompetition, llRunningScore, llStudentRunningInfo, llTeacherRunningInfo, llUserInfo,
          rlClassRegister, rootView_, rv, swipe, tvClass, tvCompleteDistance, tvCompleteTime, tvNews,
          tvPhoneNumber, tvRecordCount, tvSchool, tvUserType, tvUsername);
    }
    // Turns the failing int id into its resource name, so a missing tv_news, for example, is
    // reported by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
