/*
 * Binds the activity_run_record layout, resolving twenty-seven required views below its root.
 * Either inflate overload inflates the layout and hands it to bind, or a caller passes an existing
 * tree to bind directly. bind searches for each id in a fixed order and stops at the first one
 * missing, naming that id in a NullPointerException. Only after all lookups succeed does it cast
 * the root and call the private constructor, so a finished instance never holds a null field. The
 * fields are final, and the binding holds no state beyond them.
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
import com.prividor.touristrunning.R;

public final class ActivityRunRecordBinding implements ViewBinding {
  /**
   * Outer tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * itemRank and the itemTotal fields are TextViews with their own ids, separate from the tvTotal
   * fields; five itemTotal names match a tvTotal name, but the binding links none of them.
   */
  @NonNull
  public final TextView itemRank;

  @NonNull
  public final TextView itemTotalAvSpeed;

  @NonNull
  public final TextView itemTotalCalorie;

  @NonNull
  public final TextView itemTotalCount;

  @NonNull
  public final TextView itemTotalDistance;

  @NonNull
  public final TextView itemTotalTime;

  /**
   * The four line_* views are plain Views; bind requires nothing narrower for these ids.
   */
  @NonNull
  public final View lineCompetitionRunning;

  @NonNull
  public final View lineCompetitionRunningSign;

  @NonNull
  public final View lineDailyRunning;

  @NonNull
  public final View lineDailyRunningSign;

  /**
   * These four LinearLayouts pair by name with the four line_* views above; each view is found
   * independently, so the layout must contain all eight ids.
   */
  @NonNull
  public final LinearLayout llCompetitionRunning;

  @NonNull
  public final LinearLayout llCompetitionRunningSign;

  @NonNull
  public final LinearLayout llDailyRunning;

  @NonNull
  public final LinearLayout llDailyRunningSign;

  /**
   * llEndTime and llStartTime are containers held apart from tvEndTime and tvStartTime, so callers
   * can change a whole row or just its text.
   */
  @NonNull
  public final LinearLayout llEndTime;

  /**
   * llHead is the only LinearLayout here without a name-matched line or text partner.
   */
  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final NavigationView nvTitle;

  /**
   * Typed as a SwipeRefreshLayout, so callers can use its refresh API directly without casting.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * tvTotalAvDistance has no itemTotal counterpart, while itemRank has no tvTotal counterpart; the
   * two sets are not one-to-one.
   */
  @NonNull
  public final TextView tvTotalAvDistance;

  @NonNull
  public final TextView tvTotalAvSpeed;

  @NonNull
  public final TextView tvTotalCalorie;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Many parameters share a type, so the compiler would not catch two TextViews passed in swapped
   * order; the arguments in bind must follow this parameter list exactly.
   */
  private ActivityRunRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView itemRank,
      @NonNull TextView itemTotalAvSpeed, @NonNull TextView itemTotalCalorie,
      @NonNull TextView itemTotalCount, @NonNull TextView itemTotalDistance,
      @NonNull TextView itemTotalTime, @NonNull View lineCompetitionRunning,
      @NonNull View lineCompetitionRunningSign, @NonNull View lineDailyRunning,
      @NonNull View lineDailyRunningSign, @NonNull LinearLayout llCompetitionRunning,
      @NonNull LinearLayout llCompetitionRunningSign, @NonNull LinearLayout llDailyRunning,
      @NonNull LinearLayout llDailyRunningSign, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llStartTime,
      @NonNull NavigationView nvTitle, @NonNull SwipeRefreshLayout swipe,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTotalAvDistance, @NonNull TextView tvTotalAvSpeed,
      @NonNull TextView tvTotalCalorie, @NonNull TextView tvTotalCount,
      @NonNull TextView tvTotalDistance, @NonNull TextView tvTotalTime) {
    // Each argument is stored as given, with no check and no copy, so every field refers to the
    // same view object that is in the tree.
    this.rootView = rootView;
    this.itemRank = itemRank;
    this.itemTotalAvSpeed = itemTotalAvSpeed;
    this.itemTotalCalorie = itemTotalCalorie;
    this.itemTotalCount = itemTotalCount;
    this.itemTotalDistance = itemTotalDistance;
    this.itemTotalTime = itemTotalTime;
    this.lineCompetitionRunning = lineCompetitionRunning;
    this.lineCompetitionRunningSign = lineCompetitionRunningSign;
    this.lineDailyRunning = lineDailyRunning;
    this.lineDailyRunningSign = lineDailyRunningSign;
    this.llCompetitionRunning = llCompetitionRunning;
    this.llCompetitionRunningSign = llCompetitionRunningSign;
    this.llDailyRunning = llDailyRunning;
    this.llDailyRunningSign = llDailyRunningSign;
    this.llEndTime = llEndTime;
    this.llHead = llHead;
    this.llStartTime = llStartTime;
    this.nvTitle = nvTitle;
    this.swipe = swipe;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTotalAvDistance = tvTotalAvDistance;
    this.tvTotalAvSpeed = tvTotalAvSpeed;
    this.tvTotalCalorie = tvTotalCalorie;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so bind sees the same tree whether or not it is
    // attached afterwards.
    View root = inflater.inflate(R.layout.activity_run_record, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException, so
      // a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root LinearLayout; any other type clears all twenty-seven
   * lookups and then fails the cast with a ClassCastException.
   */
  @NonNull
  public static ActivityRunRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Lookups follow field order, and the first missing id ends the search, so only that id is
    // reported even if later ones are missing too.
    missingId: {
      // Each step sets id before its lookup, so when a break happens, id always names the view
      // that was not found.
      id = R.id.item_rank;
      TextView itemRank = ViewBindings.findChildViewById(rootView, id);
      if (itemRank == null) {
        break missingId;
      }

      id = R.id.item_total_av_speed;
      TextView itemTotalAvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalAvSpeed == null) {
        break missingId;
      }

      id = R.id.item_total_calorie;
      TextView itemTotalCalorie = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalCalorie == null) {
        break missingId;
      }

      id = R.id.item_total_count;
      TextView itemTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalCount == null) {
        break missingId;
      }

      id = R.id.item_total_distance;
      TextView itemTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalDistance == null) {
        break missingId;
      }

      id = R.id.item_total_time;
      TextView itemTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalTime == null) {
        break missingId;
      }

      // The line_* and ll_* ids are looked up as separate views, so a layout with the container
      // but not the matching line still fails.
      id = R.id.line_competition_running;
      View lineCompetitionRunning = ViewBindings.findChildViewById(rootView, id);
      if (lineCompetitionRunning == null) {
        break missingId;
      }

      id = R.id.line_competition_running_sign;
      View lineCompetitionRunningSign = ViewBindings.findChildViewById(rootView, id);
      if (lineCompetitionRunningSign == null) {
        break missingId;
      }

      id = R.id.line_daily_running;
      View lineDailyRunning = ViewBindings.findChildViewById(rootView, id);
      if (lineDailyRunning == null) {
        break missingId;
      }

      id = R.id.line_daily_running_sign;
      View lineDailyRunningSign = ViewBindings.findChildViewById(rootView, id);
      if (lineDailyRunningSign == null) {
        break missingId;
      }

      id = R.id.ll_competition_running;
      LinearLayout llCompetitionRunning = ViewBindings.findChildViewById(rootView, id);
      if (llCompetitionRunning == null) {
        break missingId;
      }

      id = R.id.ll_competition_running_sign;
      LinearLayout llCompetitionRunningSign = ViewBindings.findChildViewById(rootView, id);
      if (llCompetitionRunningSign == null) {
        break missingId;
      }

      id = R.id.ll_daily_running;
      LinearLayout llDailyRunning = ViewBindings.findChildViewById(rootView, id);
      if (llDailyRunning == null) {
        break missingId;
      }

      id = R.id.ll_daily_running_sign;
      LinearLayout llDailyRunningSign = ViewBindings.findChildViewById(rootView, id);
      if (llDailyRunningSign == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      // nvTitle is looked up after all the containers; if both nv_title and an earlier id are
      // missing, only the earlier id is reported.
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      // Typed lookup; a view with this id of another type would fail when assigned, not at the
      // null check.
      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The tv_* ids are checked last, so their absence is reported only when every item, line and
      // container id is present.
      id = R.id.tv_total_av_distance;
      TextView tvTotalAvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAvDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_av_speed;
      TextView tvTotalAvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_total_calorie;
      TextView tvTotalCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCalorie == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, so reordering fields or parameters
      // means changing this call to match.
      return new ActivityRunRecordBinding((LinearLayout) rootView, itemRank, itemTotalAvSpeed,
          itemTotalCalorie, itemTotalCount, itemTotalDistance, itemTotalTime, lineCompetitionRunning,
          lineCompetitionRunningSign, lineDailyRunning, lineDailyRunningSign, llCompetitionRunning,
          llCompetitionRunningSign, llDailyRunning, llDailyRunningSign, llEndTime, llHead, llStartTime,
          nvTitle, swipe, tvEndTime, tvStartTime, tvTotalAvDistance, tvTotalAvSpeed, tvTotalCalorie,
          tvTotalCount, tvTotalDistance, tvTotalTime);
    }
    // getResourceName gives the package:type/entry form, so a layout without tv_total_time would
    // produce a message ending in id/tv_total_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
