/*
 * Binds the tc_home_teacher_activity layout to typed, final fields. inflate builds the view tree
 * and passes its root to bind. bind finds each required descendant by ID in a fixed order and then
 * builds the binding. If any lookup fails, bind throws with the resource name of the first ID it
 * could not find, so a binding is never returned partly filled.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * 首页（教师）
 */
public final class TcHomeTeacherActivityBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llPlan;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvPlan;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private TcHomeTeacherActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomer, @NonNull LinearLayout llPlan, @NonNull NavigationView nvTitle,
      @NonNull RecyclerView rv, @NonNull TextView tvCustomer, @NonNull TextView tvOperator,
      @NonNull TextView tvPlan) {
    this.rootView = rootView;
    this.llCustomer = llCustomer;
    this.llPlan = llPlan;
    this.nvTitle = nvTitle;
    this.rv = rv;
    this.tvCustomer = tvCustomer;
    this.tvOperator = tvOperator;
    this.tvPlan = tvPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcHomeTeacherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcHomeTeacherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used only for layout params and the view is added
    // just below, so attachToParent must not be true with a null parent.
    View root = inflater.inflate(R.layout.tc_home_teacher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcHomeTeacherActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup breaks out of this block the error path
    // knows exactly which ID failed.
    missingId: {
      id = R.id.ll_customer;
      LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.ll_plan;
      LinearLayout llPlan = ViewBindings.findChildViewById(rootView, id);
      if (llPlan == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new TcHomeTeacherActivityBinding((LinearLayout) rootView, llCustomer, llPlan, nvTitle,
          rv, tvCustomer, tvOperator, tvPlan);
    }
    // For example, if tv_operator is missing, the five earlier lookups succeed and the message
    // carries the resource name for tv_operator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
