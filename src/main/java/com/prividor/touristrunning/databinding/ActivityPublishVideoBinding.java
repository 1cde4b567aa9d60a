/*
 * Binds the activity_publish_video layout, whose root is a LinearLayout, to 24 typed child-view
 * fields. These include an AddVideosView, a RecyclerView, an EditText and several
 * LinearLayout/TextView/View groups. Creation runs either through inflate, which inflates the
 * layout resource and can attach the result to a parent, or directly through bind on an existing
 * root. bind looks the views up one by one in a fixed order and stops at the first absent id with
 * a NullPointerException that names it. Otherwise it constructs the binding through the private
 * constructor. Nothing here sets listeners, adapters or text; the binding only hands out
 * references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.AddVideosView;
import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * A binding exists only after bind has located all 24 views, so code holding one can use any field
 * without a null check.
 */
public final class ActivityPublishVideoBinding implements ViewBinding {
   /**
    * The root stays private; callers reach it through getRoot, typically to pass to
    * setContentView.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * Typed as AddVideosView, so the view declared under add_videos must be that class or a
    * subclass, or the assignment in bind fails with ClassCastException.
    */
   @NonNull
   public final AddVideosView addVideos;

   @NonNull
   public final EditText etHomeWorkName;

   @NonNull
   public final LinearLayout llCollege;

   @NonNull
   public final LinearLayout llFinishTime;

   @NonNull
   public final LinearLayout llGradeClass;

   @NonNull
   public final LinearLayout llHomeWorkName;

   @NonNull
   public final LinearLayout llMajor;

   @NonNull
   public final LinearLayout llRunningVideo;

   @NonNull
   public final LinearLayout llSchool;

   @NonNull
   public final LinearLayout llSelectStudent;

   @NonNull
   public final LinearLayout llSelectType;

   @NonNull
   public final NavigationView nvTitle;

   /**
    * Only located here; no adapter or layout manager is set on it by this class.
    */
   @NonNull
   public final RecyclerView rvSelectStudent;

   @NonNull
   public final TextView tvCollege;

   @NonNull
   public final TextView tvFinishTime;

   @NonNull
   public final TextView tvGradeClass;

   @NonNull
   public final TextView tvMajor;

   @NonNull
   public final TextView tvPublish;

   @NonNull
   public final TextView tvSchool;

   @NonNull
   public final TextView tvSelectStudent;

   @NonNull
   public final TextView tvSelectType;

   @NonNull
   public final View viewCollege;

   @NonNull
   public final View viewGradeClass;

   @NonNull
   public final View viewMajor;

   /**
    * Plain field assignment in the order bind passes the arguments; adding a view means keeping
    * this parameter list, the fields and the call in bind in step.
    */
   private ActivityPublishVideoBinding(@NonNull LinearLayout rootView,
       @NonNull AddVideosView addVideos, @NonNull EditText etHomeWorkName,
       @NonNull LinearLayout llCollege, @NonNull LinearLayout llFinishTime,
       @NonNull LinearLayout llGradeClass, @NonNull LinearLayout llHomeWorkName,
       @NonNull LinearLayout llMajor, @NonNull LinearLayout llRunningVideo,
       @NonNull LinearLayout llSchool, @NonNull LinearLayout llSelectStudent,
       @NonNull LinearLayout llSelectType, @NonNull NavigationView nvTitle,
       @NonNull RecyclerView rvSelectStudent, @NonNull TextView tvCollege,
       @NonNull TextView tvFinishTime, @NonNull TextView tvGradeClass, @NonNull TextView tvMajor,
       @NonNull TextView tvPublish, @NonNull TextView tvSchool, @NonNull TextView tvSelectStudent,
       @NonNull TextView tvSelectType, @NonNull View viewCollege, @NonNull View viewGradeClass,
       @NonNull View viewMajor) {
     this.rootView = rootView;
     this.addVideos = addVideos;
     this.etHomeWorkName = etHomeWorkName;
     this.llCollege = llCollege;
     this.llFinishTime = llFinishTime;
     this.llGradeClass = llGradeClass;
     this.llHomeWorkName = llHomeWorkName;
     this.llMajor = llMajor;
     this.llRunningVideo = llRunningVideo;
     this.llSchool = llSchool;
     this.llSelectStudent = llSelectStudent;
     this.llSelectType = llSelectType;
     this.nvTitle = nvTitle;
     this.rvSelectStudent = rvSelectStudent;
     this.tvCollege = tvCollege;
     this.tvFinishTime = tvFinishTime;
     this.tvGradeClass = tvGradeClass;
     this.tvMajor = tvMajor;
     this.tvPublish = tvPublish;
     this.tvSchool = tvSchool;
     this.tvSelectStudent = tvSelectStudent;
     this.tvSelectType = tvSelectType;
     this.viewCollege = viewCollege;
     this.viewGradeClass = viewGradeClass;
     this.viewMajor = viewMajor;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * Equivalent to inflate(inflater, null, false): no parent, no attachment.
    */
   @NonNull
   public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater never attaches the view itself; attaching is done below so that bind always
     // receives the layout's own root rather than the parent.
     View root = inflater.inflate(R.layout.activity_publish_video, parent, false);
     // With attachToParent true the parent must be non-null, since addView is called on it
     // directly.
     if (attachToParent) {
       parent.addView(root);
     }
     // Inflation and binding share one path, so the missing-view check applies to freshly inflated
     // layouts too.
     return bind(root);
   }

   @NonNull
   public static ActivityPublishVideoBinding bind(@NonNull View rootView) {
     // Kept outside the labeled block because the throw after the block reads it to report which
     // id failed.
     int id;
     // Each lookup that returns null breaks out of this block; reaching the return means all 24
     // succeeded.
     missingId: {
       // Lookups run in field order, so when several views are missing only the first in this
       // order is reported.
       id = R.id.add_videos;
       AddVideosView addVideos = ViewBindings.findChildViewById(rootView, id);
       if (addVideos == null) {
         break missingId;
       }

       // ids such as et_home_work_name, nv_title and tv_publish are also used by the run-plan
       // layout; findChildViewById searches only under rootView, so the shared ids do not clash
       // across layouts.
       id = R.id.et_home_work_name;
       EditText etHomeWorkName = ViewBindings.findChildViewById(rootView, id);
       if (etHomeWorkName == null) {
         break missingId;
       }

       id = R.id.ll_college;
       LinearLayout llCollege = ViewBindings.findChildViewById(rootView, id);
       if (llCollege == null) {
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

       id = R.id.ll_running_video;
       LinearLayout llRunningVideo = ViewBindings.findChildViewById(rootView, id);
       if (llRunningVideo == null) {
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

       id = R.id.nv_title;
       NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
       if (nvTitle == null) {
         break missingId;
       }

       // The RecyclerView is resolved by id like any other view; its items are not part of this
       // lookup.
       id = R.id.rv_select_student;
       RecyclerView rvSelectStudent = ViewBindings.findChildViewById(rootView, id);
       if (rvSelectStudent == null) {
         break missingId;
       }

       id = R.id.tv_college;
       TextView tvCollege = ViewBindings.findChildViewById(rootView, id);
       if (tvCollege == null) {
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

       // Casting rootView to LinearLayout means bind only accepts a root of that type; an
       // otherwise complete layout with a different root type fails here.
       return new ActivityPublishVideoBinding((LinearLayout) rootView, addVideos, etHomeWorkName,
           llCollege, llFinishTime, llGradeClass, llHomeWorkName, llMajor, llRunningVideo,
           llSchool, llSelectStudent, llSelectType, nvTitle, rvSelectStudent, tvCollege,
           tvFinishTime, tvGradeClass, tvMajor, tvPublish, tvSchool, tvSelectStudent, tvSelectType,
           viewCollege, viewGradeClass, viewMajor);
     }
     // getResourceName turns the numeric id into a readable name, e.g. a missing tv_major yields a
     // message ending in package:id/tv_major.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
