/*
 * View binding for the teach_student_work_activity layout, whose root is a SwipeRefreshLayout that
 * also serves as the swipe field. It exposes a NavigationView and four RecyclerViews, all found by
 * id in bind. inflate creates the tree and passes it to bind. bind returns a binding only when all
 * five children exist; otherwise it throws a NullPointerException naming the first absent one in
 * lookup order.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class TeachStudentWorkActivityBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RecyclerView rvTeachArea;

  @NonNull
  public final RecyclerView rvTeachCourse;

  @NonNull
  public final RecyclerView rvTeachNotifyMessage;

  @NonNull
  public final RecyclerView rvTeachSportEquipment;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private TeachStudentWorkActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NavigationView nvTitle, @NonNull RecyclerView rvTeachArea,
      @NonNull RecyclerView rvTeachCourse, @NonNull RecyclerView rvTeachNotifyMessage,
      @NonNull RecyclerView rvTeachSportEquipment, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.nvTitle = nvTitle;
    this.rvTeachArea = rvTeachArea;
    this.rvTeachCourse = rvTeachCourse;
    this.rvTeachNotifyMessage = rvTeachNotifyMessage;
    this.rvTeachSportEquipment = rvTeachSportEquipment;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeachStudentWorkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's declared layout params have no parent to
    // be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeachStudentWorkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.teach_student_work_activity, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeachStudentWorkActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rv_teach_area;
      RecyclerView rvTeachArea = ViewBindings.findChildViewById(rootView, id);
      if (rvTeachArea == null) {
        break missingId;
      }

      id = R.id.rv_teach_course;
      RecyclerView rvTeachCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvTeachCourse == null) {
        break missingId;
      }

      id = R.id.rv_teach_notify_message;
      RecyclerView rvTeachNotifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvTeachNotifyMessage == null) {
        break missingId;
      }

      id = R.id.rv_teach_sport_equipment;
      RecyclerView rvTeachSportEquipment = ViewBindings.findChildViewById(rootView, id);
      if (rvTeachSportEquipment == null) {
        break missingId;
      }

      // swipe is not looked up by id: it is the root itself, so rootView and swipe refer to the
      // same object and no missing-id check applies to it.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      // Both casts assume rootView is a SwipeRefreshLayout. With another root type, bind throws a
      // ClassCastException at the earlier cast above, before the constructor runs.
      return new TeachStudentWorkActivityBinding((SwipeRefreshLayout) rootView, nvTitle,
          rvTeachArea, rvTeachCourse, rvTeachNotifyMessage, rvTeachSportEquipment, swipe);
    }
    // For example, if only rv_teach_course is absent, id was last set to R.id.rv_teach_course and
    // that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
