/*
 * Wraps the root LinearLayout of the activity_publish_run_plan layout and exposes its 15 child
 * views with the ids this class requires as typed public fields. Callers either inflate the layout
 * through one of the inflate overloads or hand an existing root to bind. Both routes end in bind,
 * which resolves every view by id and throws if any is absent. The fields are final, so a binding
 * keeps the views it found at creation and does not pick up views added later.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * Instances come only from bind, because the constructor is private, so a live binding is proof
 * that all 15 lookups succeeded.
 */
public final class ActivityPublishRunPlanBinding implements ViewBinding {
   /**
    * Kept private and returned by getRoot, which narrows the ViewBinding return type to
    * LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final EditText etHomeWorkName;

   @NonNull
   public final EditText etTargetDistance;

   @NonNull
   public final EditText etTargetTime;

   @NonNull
   public final LinearLayout llAveSpeed;

   @NonNull
   public final LinearLayout llFinishTime;

   @NonNull
   public final LinearLayout llHomeWorkName;

   @NonNull
   public final LinearLayout llTargetDistance;

   @NonNull
   public final LinearLayout llTargetTime;

   @NonNull
   public final NavigationView nvTitle;

   @NonNull
   public final NestedScrollView scroll;

   @NonNull
   public final TextView tvAveSpeed;

   @NonNull
   public final TextView tvFinishTime;

   @NonNull
   public final TextView tvPublish;

   @NonNull
   public final View viewAveSpeed;

   @NonNull
   public final View viewTargetTime;

   /**
    * Stores the references without checking them; its only caller, bind, has already rejected
    * every null.
    */
   private ActivityPublishRunPlanBinding(@NonNull LinearLayout rootView, @NonNull EditText etHomeWorkName,
       @NonNull EditText etTargetDistance, @NonNull EditText etTargetTime,
       @NonNull LinearLayout llAveSpeed, @NonNull LinearLayout llFinishTime,
       @NonNull LinearLayout llHomeWorkName, @NonNull LinearLayout llTargetDistance,
       @NonNull LinearLayout llTargetTime, @NonNull NavigationView nvTitle,
       @NonNull NestedScrollView scroll, @NonNull TextView tvAveSpeed, @NonNull TextView tvFinishTime,
       @NonNull TextView tvPublish, @NonNull View viewAveSpeed, @NonNull View viewTargetTime) {
     this.rootView = rootView;
     this.etHomeWorkName = etHomeWorkName;
     this.etTargetDistance = etTargetDistance;
     this.etTargetTime = etTargetTime;
     this.llAveSpeed = llAveSpeed;
     this.llFinishTime = llFinishTime;
     this.llHomeWorkName = llHomeWorkName;
     this.llTargetDistance = llTargetDistance;
     this.llTargetTime = llTargetTime;
     this.nvTitle = nvTitle;
     this.scroll = scroll;
     this.tvAveSpeed = tvAveSpeed;
     this.tvFinishTime = tvFinishTime;
     this.tvPublish = tvPublish;
     this.viewAveSpeed = viewAveSpeed;
     this.viewTargetTime = viewTargetTime;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * Convenience form with no parent: the inflated root is not attached anywhere and its layout
    * params are not resolved against a container.
    */
   @NonNull
   public static ActivityPublishRunPlanBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityPublishRunPlanBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with attach set to false lets the inflater build layout params suited to the
     // parent, while attaching stays a separate explicit step; when attachToParent is true, parent
     // must be non-null.
     View root = inflater.inflate(R.layout.activity_publish_run_plan, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // Funnels inflation through the same id checks as an externally supplied root.
     return bind(root);
   }

   @NonNull
   public static ActivityPublishRunPlanBinding bind(@NonNull View rootView) {
     // Declared outside the labeled block so the id of the failed lookup is still readable after
     // the break.
     int id;
     // Any failed lookup breaks out of this block, skipping the return and falling through to the
     // throw below.
     missingId: {
       // id is assigned before each lookup, so at a break it names exactly the view that was not
       // found.
       id = R.id.et_home_work_name;
       EditText etHomeWorkName = ViewBindings.findChildViewById(rootView, id);
       if (etHomeWorkName == null) {
         break missingId;
       }

       id = R.id.et_target_distance;
       EditText etTargetDistance = ViewBindings.findChildViewById(rootView, id);
       if (etTargetDistance == null) {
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

       id = R.id.ll_finish_time;
       LinearLayout llFinishTime = ViewBindings.findChildViewById(rootView, id);
       if (llFinishTime == null) {
         break missingId;
       }

       id = R.id.ll_home_work_name;
       LinearLayout llHomeWorkName = ViewBindings.findChildViewById(rootView, id);
       if (llHomeWorkName == null) {
         break missingId;
       }

       id = R.id.ll_target_distance;
       LinearLayout llTargetDistance = ViewBindings.findChildViewById(rootView, id);
       if (llTargetDistance == null) {
         break missingId;
       }

       id = R.id.ll_target_time;
       LinearLayout llTargetTime = ViewBindings.findChildViewById(rootView, id);
       if (llTargetTime == null) {
         break missingId;
       }

       id = R.id.nv_title;
       NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
       if (nvTitle == null) {
         break missingId;
       }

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

       id = R.id.tv_finish_time;
       TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
       if (tvFinishTime == null) {
         break missingId;
       }

       id = R.id.tv_publish;
       TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
       if (tvPublish == null) {
         break missingId;
       }

       id = R.id.view_ave_speed;
       View viewAveSpeed = ViewBindings.findChildViewById(rootView, id);
       if (viewAveSpeed == null) {
         break missingId;
       }

       id = R.id.view_target_time;
       View viewTargetTime = ViewBindings.findChildViewById(rootView, id);
       if (viewTargetTime == null) {
         break missingId;
       }

       // The cast requires the layout's top element to be a LinearLayout; a root of another type
       // throws ClassCastException here even when every child was found.
       return new ActivityPublishRunPlanBinding((LinearLayout) rootView, etHomeWorkName,
           etTargetDistance, etTargetTime, llAveSpeed, llFinishTime, llHomeWorkName,
           llTargetDistance, llTargetTime, nvTitle, scroll, tvAveSpeed, tvFinishTime, tvPublish,
           viewAveSpeed, viewTargetTime);
     }
     // Example: if et_target_time is missing, the first two lookups pass, the third breaks with id
     // equal to R.id.et_target_time, and the message ends with its full resource name in the form
     // package:id/et_target_time.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
