/*
 * Holds typed references to the views of the activity_publish_home_work layout, whose root is a
 * LinearLayout. Callers get an instance through inflate, which builds the view tree from that
 * layout and passes its root to bind, or they call bind directly on a tree that already exists.
 * bind looks up every required child ID under the root and stops at the first one it cannot find,
 * throwing with that ID's resource name. Only when all of them are found does bind call the
 * private constructor. Since nothing else creates instances, each public field holds a view that
 * was in the tree at bind time, and getRoot returns the same root that was passed in.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field below is
 * final and is set once, from the views bind found.
 */
public final class ActivityPublishHomeWorkBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts the view it
   * receives to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHomeWorkName;

  @NonNull
  public final EditText etTargetDistance;

  @NonNull
  public final EditText etTargetMaxSpeed;

  @NonNull
  public final EditText etTargetMinSpeed;

  @NonNull
  public final EditText etTargetTime;

  /**
   * LinearLayout fields bound from the ll_ IDs. bind looks them up in the same order in which they
   * are declared here.
   */
  @NonNull
  public final LinearLayout llAveSpeed;

  @NonNull
  public final LinearLayout llCollege;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llFinishTime;

  @NonNull
  public final LinearLayout llGradeClass;

  @NonNull
  public final LinearLayout llHomeWorkName;

  @NonNull
  public final LinearLayout llMajor;

  @NonNull
  public final LinearLayout llRunCheckMethod;

  @NonNull
  public final LinearLayout llRunCheckType;

  @NonNull
  public final LinearLayout llRunningArea;

  @NonNull
  public final LinearLayout llSchool;

  @NonNull
  public final LinearLayout llSelectStudent;

  @NonNull
  public final LinearLayout llSelectType;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llTargetDistance;

  @NonNull
  public final LinearLayout llTargetMaxSpeed;

  @NonNull
  public final LinearLayout llTargetMinSpeed;

  @NonNull
  public final LinearLayout llTargetTime;

  @NonNull
  public final LinearLayout llTimeChoose;

  /**
   * Typed as the NavigationView class from com.prividor.schoolrunning.widget. The view found at
   * nv_title is assigned to this type, so the layout must use a compatible class there or the
   * assignment in bind throws.
   */
  @NonNull
  public final NavigationView nvTitle;

  /**
   * Each RadioButton is bound by its own ID, whichever RadioGroup contains it in the layout. bind
   * does not check that nesting, so callers can read a single option directly.
   */
  @NonNull
  public final RadioButton rbHomeWorkLimitStateOff;

  @NonNull
  public final RadioButton rbHomeWorkLimitStateOn;

  @NonNull
  public final RadioButton rbRunDisorder;

  @NonNull
  public final RadioButton rbRunOrder;

  @NonNull
  public final RadioButton rbRunningSign;

  @NonNull
  public final RadioButton rbRunningTrain;

  /**
   * The RadioGroups are bound as plain instances; any checked-state handling belongs to callers,
   * and bind only confirms that the groups exist.
   */
  @NonNull
  public final RadioGroup rgHomeWorkLimitState;

  @NonNull
  public final RadioGroup rgHomeWorkType;

  @NonNull
  public final RadioGroup rgRunCheckInType;

  /**
   * Only the RecyclerView instance is bound. No adapter or layout manager is set on it in this
   * class.
   */
  @NonNull
  public final RecyclerView rvSelectStudent;

  /**
   * Bound from R.id.scroll and looked up like the other children. The root stays the LinearLayout,
   * so scrolling content is reached through this field, not through getRoot.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * TextView fields bound from the tv_ IDs. tvCheckInMethod maps to tv_checkIn_method, whose
   * mixed-case spelling differs from the snake case of its neighbours.
   */
  @NonNull
  public final TextView tvAveSpeed;

  @NonNull
  public final TextView tvCheckInMethod;

  @NonNull
  public final TextView tvCollege;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvGradeClass;

  @NonNull
  public final TextView tvMajor;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvRunningArea;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSelectStudent;

  @NonNull
  public final TextView tvSelectType;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Declared as plain View, so any view class is accepted at these IDs. viewRunningCheckInType
   * comes from view_running_checkInType, while viewRunningCheckMethod comes from
   * view_running_check_method.
   */
  @NonNull
  public final View viewAveSpeed;

  @NonNull
  public final View viewCollege;

  @NonNull
  public final View viewGradeClass;

  @NonNull
  public final View viewMajor;

  @NonNull
  public final View viewRunningArea;

  @NonNull
  public final View viewRunningCheckInType;

  @NonNull
  public final View viewRunningCheckMethod;

  @NonNull
  public final View viewTargetDistance;

  @NonNull
  public final View viewTargetTime;

  @NonNull
  public final View viewTimeChoose;

  /**
   * Private, so bind is its only caller. It does no null checks of its own and relies on bind
   * having verified every argument. Arguments must arrive in exactly this order, because many
   * neighbours share a type and a swap would still compile while binding the wrong view.
   */
  private ActivityPublishHomeWorkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etHomeWorkName, @NonNull EditText etTargetDistance,
      @NonNull EditText etTargetMaxSpeed, @NonNull EditText etTargetMinSpeed,
      @NonNull EditText etTargetTime, @NonNull LinearLayout llAveSpeed,
      @NonNull LinearLayout llCollege, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llFinishTime, @NonNull LinearLayout llGradeClass,
      @NonNull LinearLayout llHomeWorkName, @NonNull LinearLayout llMajor,
      @NonNull LinearLayout llRunCheckMethod, @NonNull LinearLayout llRunCheckType,
      @NonNull LinearLayout llRunningArea, @NonNull LinearLayout llSchool,
      @NonNull LinearLayout llSelectStudent, @NonNull LinearLayout llSelectType,
      @NonNull LinearLayout llStartTime, @NonNull LinearLayout llTargetDistance,
      @NonNull LinearLayout llTargetMaxSpeed, @NonNull LinearLayout llTargetMinSpeed,
      @NonNull LinearLayout llTargetTime, @NonNull LinearLayout llTimeChoose,
      @NonNull NavigationView nvTitle, @NonNull RadioButton rbHomeWorkLimitStateOff,
      @NonNull RadioButton rbHomeWorkLimitStateOn, @NonNull RadioButton rbRunDisorder,
      @NonNull RadioButton rbRunOrder, @NonNull RadioButton rbRunningSign,
      @NonNull RadioButton rbRunningTrain, @NonNull RadioGroup rgHomeWorkLimitState,
      @NonNull RadioGroup rgHomeWorkType, @NonNull RadioGroup rgRunCheckInType,
      @NonNull RecyclerView rvSelectStudent, @NonNull NestedScrollView scroll,
      @NonNull TextView tvAveSpeed, @NonNull TextView tvCheckInMethod, @NonNull TextView tvCollege,
      @NonNull TextView tvEndTime, @NonNull TextView tvFinishTime, @NonNull TextView tvGradeClass,
      @NonNull TextView tvMajor, @NonNull TextView tvPublish, @NonNull TextView tvRunningArea,
      @NonNull TextView tvSchool, @NonNull TextView tvSelectStudent,
      @NonNull TextView tvSelectType, @NonNull TextView tvStartTime, @NonNull View viewAveSpeed,
      @NonNull View viewCollege, @NonNull View viewGradeClass, @NonNull View viewMajor,
      @NonNull View viewRunningArea, @NonNull View viewRunningCheckInType,
      @NonNull View viewRunningCheckMethod, @NonNull View viewTargetDistance,
      @NonNull View viewTargetTime, @NonNull View viewTimeChoose) {
    this.rootView = rootView;
    this.etHomeWorkName = etHomeWorkName;
    this.etTargetDistance = etTargetDistance;
    this.etTargetMaxSpeed = etTargetMaxSpeed;
    this.etTargetMinSpeed = etTargetMinSpeed;
    this.etTargetTime = etTargetTime;
    this.llAveSpeed = llAveSpeed;
    this.llCollege = llCollege;
    this.llEndTime = llEndTime;
    this.llFinishTime = llFinishTime;
    this.llGradeClass = llGradeClass;
    this.llHomeWorkName = llHomeWorkName;
    this.llMajor = llMajor;
    this.llRunCheckMethod = llRunCheckMethod;
    this.llRunCheckType = llRunCheckType;
    this.llRunningArea = llRunningArea;
    this.llSchool = llSchool;
    this.llSelectStudent = llSelectStudent;
    this.llSelectType = llSelectType;
    this.llStartTime = llStartTime;
    this.llTargetDistance = llTargetDistance;
    this.llTargetMaxSpeed = llTargetMaxSpeed;
    this.llTargetMinSpeed = llTargetMinSpeed;
    this.llTargetTime = llTargetTime;
    this.llTimeChoose = llTimeChoose;
    this.nvTitle = nvTitle;
    this.rbHomeWorkLimitStateOff = rbHomeWorkLimitStateOff;
    this.rbHomeWorkLimitStateOn = rbHomeWorkLimitStateOn;
    this.rbRunDisorder = rbRunDisorder;
    this.rbRunOrder = rbRunOrder;
    this.rbRunningSign = rbRunningSign;
    this.rbRunningTrain = rbRunningTrain;
    this.rgHomeWorkLimitState = rgHomeWorkLimitState;
    this.rgHomeWorkType = rgHomeWorkType;
    this.rgRunCheckInType = rgRunCheckInType;
    this.rvSelectStudent = rvSelectStudent;
    this.scroll = scroll;
    this.tvAveSpeed = tvAveSpeed;
    this.tvCheckInMethod = tvCheckInMethod;
    this.tvCollege = tvCollege;
    this.tvEndTime = tvEndTime;
    this.tvFinishTime = tvFinishTime;
    this.tvGradeClass = tvGradeClass;
    this.tvMajor = tvMajor;
    this.tvPublish = tvPublish;
    this.tvRunningArea = tvRunningArea;
    this.tvSchool = tvSchool;
    this.tvSelectStudent = tvSelectStudent;
    this.tvSelectType = tvSelectType;
    this.tvStartTime = tvStartTime;
    this.viewAveSpeed = viewAveSpeed;
    this.viewCollege = viewCollege;
    this.viewGradeClass = viewGradeClass;
    this.viewMajor = viewMajor;
    this.viewRunningArea = viewRunningArea;
    this.viewRunningCheckInType = viewRunningCheckInType;
    this.viewRunningCheckMethod = viewRunningCheckMethod;
    this.viewTargetDistance = viewTargetDistance;
    this.viewTargetTime = viewTargetTime;
    this.viewTimeChoose = viewTimeChoose;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout. The value is the object that was passed
   * to bind, so after inflate it is the root built from the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * container, and the caller must place getRoot into a window or container itself.
   */
  @NonNull
  public static ActivityPublishHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, is used during inflation only to produce the root's layout params;
   * attaching is done separately below. A true attachToParent requires a non-null parent, since
   * addView is then called on it.
   */
  @NonNull
  public static ActivityPublishHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. bind needs that LinearLayout root both to find children and for its cast.
    View root = inflater.inflate(R.layout.activity_publish_home_work, parent, false);
    // Adding after inflation appends root as the parent's last child, carrying the layout params
    // produced by the inflate call above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If a child is missing, the exception is thrown while root
    // is already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout with the listed IDs beneath it, whether it came
   * from inflate or not. If rootView is some other ViewGroup type, the lookups can still succeed,
   * and the cast in the final return then throws ClassCastException.
   */
  @NonNull
  public static ActivityPublishHomeWorkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its ID left in `id` for the error message.
    int id;
    // The labelled block lets a failed lookup jump straight to the error code after it, while
    // success leaves through the return inside. Code after the block therefore runs only when a
    // lookup failed.
    missingId: {
      // Assigning id before each lookup is what makes the error name the right view. For example,
      // if et_home_work_name is found but et_target_distance is not, id still holds
      // R.id.et_target_distance when the break happens.
      id = R.id.et_home_work_name;
      // The result is typed to the declared variable. A view of an incompatible class at this ID
      // throws ClassCastException here instead of breaking out to the missing-ID message.
      EditText etHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (etHomeWorkName == null) {
        break missingId;
      }

      id = R.id.et_target_distance;
      EditText etTargetDistance = ViewBindings.findChildViewById(rootView, id);
      if (etTargetDistance == null) {
        break missingId;
      }

      id = R.id.et_target_max_speed;
      EditText etTargetMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etTargetMaxSpeed == null) {
        break missingId;
      }

      id = R.id.et_target_min_speed;
      EditText etTargetMinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etTargetMinSpeed == null) {
        break missingId;
      }

      id = R.id.et_target_time;
      EditText etTargetTime = ViewBindings.findChildViewById(rootView, id);
      if (etTargetTime == null) {
        break missingId;
      }

      id = R.id.ll_ave_speed;
      LinearLayout llAveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llAveSpeed == null) {
        break missingId;
      }

      id = R.id.ll_college;
      LinearLayout llCollege = ViewBindings.findChildViewById(rootView, id);
      if (llCollege == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_finish_time;
      LinearLayout llFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (llFinishTime == null) {
        break missingId;
      }

      id = R.id.ll_grade_class;
      LinearLayout llGradeClass = ViewBindings.findChildViewById(rootView, id);
      if (llGradeClass == null) {
        break missingId;
      }

      id = R.id.ll_home_work_name;
      LinearLayout llHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (llHomeWorkName == null) {
        break missingId;
      }

      id = R.id.ll_major;
      LinearLayout llMajor = ViewBindings.findChildViewById(rootView, id);
      if (llMajor == null) {
        break missingId;
      }

      id = R.id.ll_run_check_method;
      LinearLayout llRunCheckMethod = ViewBindings.findChildViewById(rootView, id);
      if (llRunCheckMethod == null) {
        break missingId;
      }

      id = R.id.ll_run_check_type;
      LinearLayout llRunCheckType = ViewBindings.findChildViewById(rootView, id);
      if (llRunCheckType == null) {
        break missingId;
      }

      id = R.id.ll_running_area;
      LinearLayout llRunningArea = ViewBindings.findChildViewById(rootView, id);
      if (llRunningArea == null) {
        break missingId;
      }

      id = R.id.ll_school;
      LinearLayout llSchool = ViewBindings.findChildViewById(rootView, id);
      if (llSchool == null) {
        break missingId;
      }

      id = R.id.ll_select_student;
      LinearLayout llSelectStudent = ViewBindings.findChildViewById(rootView, id);
      if (llSelectStudent == null) {
        break missingId;
      }

      id = R.id.ll_select_type;
      LinearLayout llSelectType = ViewBindings.findChildViewById(rootView, id);
      if (llSelectType == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_target_distance;
      LinearLayout llTargetDistance = ViewBindings.findChildViewById(rootView, id);
      if (llTargetDistance == null) {
        break missingId;
      }

      id = R.id.ll_target_max_speed;
      LinearLayout llTargetMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llTargetMaxSpeed == null) {
        break missingId;
      }

      id = R.id.ll_target_min_speed;
      LinearLayout llTargetMinSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llTargetMinSpeed == null) {
        break missingId;
      }

      id = R.id.ll_target_time;
      LinearLayout llTargetTime = ViewBindings.findChildViewById(rootView, id);
      if (llTargetTime == null) {
        break missingId;
      }

      id = R.id.ll_time_choose;
      LinearLayout llTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (llTimeChoose == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several are missing, because only the
      // first failure is named. For example, a layout lacking both nv_title and tv_publish reports
      // nv_title, since it is checked earlier.
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rb_home_work_limit_state_off;
      RadioButton rbHomeWorkLimitStateOff = ViewBindings.findChildViewById(rootView, id);
      if (rbHomeWorkLimitStateOff == null) {
        break missingId;
      }

      id = R.id.rb_home_work_limit_state_on;
      RadioButton rbHomeWorkLimitStateOn = ViewBindings.findChildViewById(rootView, id);
      if (rbHomeWorkLimitStateOn == null) {
        break missingId;
      }

      id = R.id.rb_run_disorder;
      RadioButton rbRunDisorder = ViewBindings.findChildViewById(rootView, id);
      if (rbRunDisorder == null) {
        break missingId;
      }

      id = R.id.rb_run_order;
      RadioButton rbRunOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbRunOrder == null) {
        break missingId;
      }

      id = R.id.rb_running_sign;
      RadioButton rbRunningSign = ViewBindings.findChildViewById(rootView, id);
      if (rbRunningSign == null) {
        break missingId;
      }

      id = R.id.rb_running_train;
      RadioButton rbRunningTrain = ViewBindings.findChildViewById(rootView, id);
      if (rbRunningTrain == null) {
        break missingId;
      }

      id = R.id.rg_home_work_limit_state;
      RadioGroup rgHomeWorkLimitState = ViewBindings.findChildViewById(rootView, id);
      if (rgHomeWorkLimitState == null) {
        break missingId;
      }

      id = R.id.rg_home_work_type;
      RadioGroup rgHomeWorkType = ViewBindings.findChildViewById(rootView, id);
      if (rgHomeWorkType == null) {
        break missingId;
      }

      // The ID is rg_run_checkIn_type, with a capital I, and it must match the layout's id
      // attribute exactly. Resource names are case sensitive, so a snake-case rename in only one
      // place would make this lookup fail.
      id = R.id.rg_run_checkIn_type;
      RadioGroup rgRunCheckInType = ViewBindings.findChildViewById(rootView, id);
      if (rgRunCheckInType == null) {
        break missingId;
      }

      id = R.id.rv_select_student;
      RecyclerView rvSelectStudent = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectStudent == null) {
        break missingId;
      }

      // scroll is searched for under rootView like every other child, so it must sit below the
      // LinearLayout root.
      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_ave_speed;
      TextView tvAveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAveSpeed == null) {
        break missingId;
      }

      id = R.id.tv_checkIn_method;
      TextView tvCheckInMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInMethod == null) {
        break missingId;
      }

      id = R.id.tv_college;
      TextView tvCollege = ViewBindings.findChildViewById(rootView, id);
      if (tvCollege == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_finish_time;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tv_grade_class;
      TextView tvGradeClass = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeClass == null) {
        break missingId;
      }

      id = R.id.tv_major;
      TextView tvMajor = ViewBindings.findChildViewById(rootView, id);
      if (tvMajor == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_running_area;
      TextView tvRunningArea = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningArea == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_select_student;
      TextView tvSelectStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectStudent == null) {
        break missingId;
      }

      id = R.id.tv_select_type;
      TextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The view_ entries are fetched as plain View, so their lookups fail only when the ID is
      // absent, never because of the view's class.
      id = R.id.view_ave_speed;
      View viewAveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewAveSpeed == null) {
        break missingId;
      }

      id = R.id.view_college;
      View viewCollege = ViewBindings.findChildViewById(rootView, id);
      if (viewCollege == null) {
        break missingId;
      }

      id = R.id.view_grade_class;
      View viewGradeClass = ViewBindings.findChildViewById(rootView, id);
      if (viewGradeClass == null) {
        break missingId;
      }

      id = R.id.view_major;
      View viewMajor = ViewBindings.findChildViewById(rootView, id);
      if (viewMajor == null) {
        break missingId;
      }

      id = R.id.view_running_area;
      View viewRunningArea = ViewBindings.findChildViewById(rootView, id);
      if (viewRunningArea == null) {
        break missingId;
      }

      id = R.id.view_running_checkInType;
      View viewRunningCheckInType = ViewBindings.findChildViewById(rootView, id);
      if (viewRunningCheckInType == null) {
        break missingId;
      }

      id = R.id.view_running_check_method;
      View viewRunningCheckMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewRunningCheckMethod == null) {
        break missingId;
      }

      id = R.id.view_target_distance;
      View viewTargetDistance = ViewBindings.findChildViewById(rootView, id);
      if (viewTargetDistance == null) {
        break missingId;
      }

      id = R.id.view_target_time;
      View viewTargetTime = ViewBindings.findChildViewById(rootView, id);
      if (viewTargetTime == null) {
        break missingId;
      }

      id = R.id.view_time_choose;
      View viewTimeChoose = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeChoose == null) {
        break missingId;
      }

      // Every lookup succeeded, so the cast of rootView is the last check that can fail. The
      // arguments follow the constructor's parameter order one for one.
      return new ActivityPublishHomeWorkBinding((LinearLayout) rootView, etHomeWorkName,
          etTargetDistance, etTargetMaxSpeed, etTargetMinSpeed, etTargetTime, llAveSpeed, llCollege,
          llEndTime, llFinishTime, llGradeClass, llHomeWorkName, llMajor, llRunCheckMethod,
          llRunCheckType, llRunningArea, llSchool, llSelectStudent, llSelectType, llStartTime,
          llTargetDistance, llTargetMaxSpeed, llTargetMinSpeed, llTargetTime, llTimeChoose, nvTitle,
          rbHomeWorkLimitStateOff, rbHomeWorkLimitStateOn, rbRunDisorder, rbRunOrder, rbRunningSign,
          rbRunningTrain, rgHomeWorkLimitState, rgHomeWorkType, rgRunCheckInType, rvSelectStudent,
          scroll, tvAveSpeed, tvCheckInMethod, tvCollege, tvEndTime, tvFinishTime, tvGradeClass,
          tvMajor, tvPublish, tvRunningArea, tvSchool, tvSelectStudent, tvSelectType, tvStartTime,
          viewAveSpeed, viewCollege, viewGradeClass, viewMajor, viewRunningArea,
          viewRunningCheckInType, viewRunningCheckMethod, viewTargetDistance, viewTargetTime,
          viewTimeChoose);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example a name
    // ending in id/tv_publish. The message therefore names the view as it appears in the layout
    // rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException, so callers that want to handle a layout without a
    // required view must catch that exception, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
