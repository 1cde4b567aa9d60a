/*
 * Holds typed references to the views of the fragment_run_detail layout. The layout has a
 * LinearLayout root, a bar chart, a line chart and nineteen TextViews. Both inflate methods funnel
 * into bind. bind looks up all twenty-one children by ID in a fixed order and hands them to the
 * private constructor. If any child is absent, no instance is built and the exception names the
 * first missing ID.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.prividor.touristrunning.R;

public final class FragmentRunDetailBinding implements ViewBinding {
  /**
   * This is the layout root, exposed only through getRoot. Unlike the children, it is not found by
   * ID but cast from the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both chart fields use classes from the imported charting library. Their names follow the
   * capitalized layout IDs BarChart_speed and BarChart_text.
   */
  @NonNull
  public final BarChart BarChartSpeed;

  @NonNull
  public final TextView BarChartText;

  @NonNull
  public final TextView BarChartTextStep;

  @NonNull
  public final LineChart lineChartStep;

  @NonNull
  public final TextView tvAvStepFreq;

  @NonNull
  public final TextView tvAveSpeed;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvConfigSpeed;

  @NonNull
  public final TextView tvConfigSpeed2;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFastConfigSpeed;

  @NonNull
  public final TextView tvMaxStepFreq;

  @NonNull
  public final TextView tvSpeedX;

  @NonNull
  public final TextView tvSpeedY;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepFreq;

  @NonNull
  public final TextView tvStepLength;

  @NonNull
  public final TextView tvStepX;

  @NonNull
  public final TextView tvStepY;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so bind is its only caller and every field ends up non-null.
   * Nineteen parameters are TextViews. An argument placed in the wrong slot in the call in bind
   * still compiles and silently binds the wrong view, so the call must follow this parameter
   * order.
   */
  private FragmentRunDetailBinding(@NonNull LinearLayout rootView, @NonNull BarChart BarChartSpeed,
      @NonNull TextView BarChartText, @NonNull TextView BarChartTextStep,
      @NonNull LineChart lineChartStep, @NonNull TextView tvAvStepFreq,
      @NonNull TextView tvAveSpeed, @NonNull TextView tvCalories, @NonNull TextView tvConfigSpeed,
      @NonNull TextView tvConfigSpeed2, @NonNull TextView tvDistance,
      @NonNull TextView tvFastConfigSpeed, @NonNull TextView tvMaxStepFreq,
      @NonNull TextView tvSpeedX, @NonNull TextView tvSpeedY, @NonNull TextView tvStartTime,
      @NonNull TextView tvStepCount, @NonNull TextView tvStepFreq, @NonNull TextView tvStepLength,
      @NonNull TextView tvStepX, @NonNull TextView tvStepY, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.BarChartSpeed = BarChartSpeed;
    this.BarChartText = BarChartText;
    this.BarChartTextStep = BarChartTextStep;
    this.lineChartStep = lineChartStep;
    this.tvAvStepFreq = tvAvStepFreq;
    this.tvAveSpeed = tvAveSpeed;
    this.tvCalories = tvCalories;
    this.tvConfigSpeed = tvConfigSpeed;
    this.tvConfigSpeed2 = tvConfigSpeed2;
    this.tvDistance = tvDistance;
    this.tvFastConfigSpeed = tvFastConfigSpeed;
    this.tvMaxStepFreq = tvMaxStepFreq;
    this.tvSpeedX = tvSpeedX;
    this.tvSpeedY = tvSpeedY;
    this.tvStartTime = tvStartTime;
    this.tvStepCount = tvStepCount;
    this.tvStepFreq = tvStepFreq;
    this.tvStepLength = tvStepLength;
    this.tvStepX = tvStepX;
    this.tvStepY = tvStepY;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the LinearLayout that bind received, the top of the inflated hierarchy.
    return rootView;
  }

  @NonNull
  public static FragmentRunDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and nothing is attached, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot set to false. With true, inflate would
    // return the parent instead of the layout root, and bind would then search the wrong view. The
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_run_detail, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so this branch requires a non-null parent.
      parent.addView(root);
    }
    // bind both checks the children and builds the instance, so both inflate paths fail the same
    // way on a missing view.
    return bind(root);
  }

  @NonNull
  public static FragmentRunDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in field order. id is assigned before each call, so a break leaves it naming
    // the view that failed. Only the first missing view is reported. For example, if tv_calories
    // and tv_time are both absent, the error names tv_calories, because the lookups stop there.
    missingId: {
      id = R.id.BarChart_speed;
      // findChildViewById searches inside rootView and returns null when no view has the ID. The
      // result type is inferred from the variable. A view of another class with this ID therefore
      // fails with ClassCastException rather than the missing-view error.
      BarChart BarChartSpeed = ViewBindings.findChildViewById(rootView, id);
      if (BarChartSpeed == null) {
        break missingId;
      }

      id = R.id.BarChart_text;
      TextView BarChartText = ViewBindings.findChildViewById(rootView, id);
      if (BarChartText == null) {
        break missingId;
      }

      id = R.id.BarChart_text_step;
      TextView BarChartTextStep = ViewBindings.findChildViewById(rootView, id);
      if (BarChartTextStep == null) {
        break missingId;
      }

      id = R.id.lineChart_step;
      LineChart lineChartStep = ViewBindings.findChildViewById(rootView, id);
      if (lineChartStep == null) {
        break missingId;
      }

      id = R.id.tv_av_step_freq;
      TextView tvAvStepFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvAvStepFreq == null) {
        break missingId;
      }

      id = R.id.tv_ave_speed;
      TextView tvAveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAveSpeed == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_config_speed;
      TextView tvConfigSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSpeed == null) {
        break missingId;
      }

      id = R.id.tv_config_speed2;
      TextView tvConfigSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSpeed2 == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_fast_config_speed;
      TextView tvFastConfigSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFastConfigSpeed == null) {
        break missingId;
      }

      id = R.id.tv_max_step_freq;
      TextView tvMaxStepFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStepFreq == null) {
        break missingId;
      }

      id = R.id.tv_speed_x;
      TextView tvSpeedX = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedX == null) {
        break missingId;
      }

      id = R.id.tv_speed_y;
      TextView tvSpeedY = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedY == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_step_count;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tv_step_freq;
      TextView tvStepFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvStepFreq == null) {
        break missingId;
      }

      id = R.id.tv_step_length;
      TextView tvStepLength = ViewBindings.findChildViewById(rootView, id);
      if (tvStepLength == null) {
        break missingId;
      }

      id = R.id.tv_step_x;
      TextView tvStepX = ViewBindings.findChildViewById(rootView, id);
      if (tvStepX == null) {
        break missingId;
      }

      id = R.id.tv_step_y;
      TextView tvStepY = ViewBindings.findChildViewById(rootView, id);
      if (tvStepY == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-one children have been found. A root that is
      // not a LinearLayout throws ClassCastException at this point.
      return new FragmentRunDetailBinding((LinearLayout) rootView, BarChartSpeed, BarChartText,
          BarChartTextStep, lineChartStep, tvAvStepFreq, tvAveSpeed, tvCalories, tvConfigSpeed,
          tvConfigSpeed2, tvDistance, tvFastConfigSpeed, tvMaxStepFreq, tvSpeedX, tvSpeedY,
          tvStartTime, tvStepCount, tvStepFreq, tvStepLength, tvStepX, tvStepY, tvTime);
    }
    // This is reached only through a break. getResourceName turns the int ID into its full
    // resource name, and the failure surfaces as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
