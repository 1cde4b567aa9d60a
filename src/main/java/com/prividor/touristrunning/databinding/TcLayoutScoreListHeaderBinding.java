/*
 * Finds the six text views of the score list header (rank, student code, grade, name, status and
 * total) and keeps them in final fields, so the screen fills them without repeated searches.
 * inflate either wraps a fresh view or, given a parent, inflates against it for layout params and
 * adds it only when attachToParent is true. Both paths finish in bind. bind checks the ids one by
 * one in the order of the fields and throws NullPointerException with the resource name of the
 * first one missing.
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

import com.prividor.touristrunning.R;

/**
 * Views of tc_layout_score_list_header: the student and the total score above the score list.
 */
public final class TcLayoutScoreListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvStudentCode;

  @NonNull
  public final TextView tvStudentGrade;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentStatus;

  @NonNull
  public final TextView tvTotal;

  private TcLayoutScoreListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRank, @NonNull TextView tvStudentCode, @NonNull TextView tvStudentGrade, @NonNull TextView tvStudentName, @NonNull TextView tvStudentStatus, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tvRank = tvRank;
    this.tvStudentCode = tvStudentCode;
    this.tvStudentGrade = tvStudentGrade;
    this.tvStudentName = tvStudentName;
    this.tvStudentStatus = tvStudentStatus;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcLayoutScoreListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcLayoutScoreListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent is required whenever the view is attached.
    View root = inflater.inflate(R.layout.tc_layout_score_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcLayoutScoreListHeaderBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing leaves the block and its id is reported.
    int id;
    missingId: {
      // Lookup order matters only for the message. If tv_student_grade and tv_total are both
      // missing, the lookups of tv_rank and tv_student_code succeed, the grade check breaks out,
      // and the exception names tv_student_grade, never tv_total.
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_student_code;
      TextView tvStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCode == null) {
        break missingId;
      }

      id = R.id.tv_student_grade;
      TextView tvStudentGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentGrade == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_student_status;
      TextView tvStudentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentStatus == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root is cast rather than found, so it must stay a LinearLayout or this line throws
      // ClassCastException.
      return new TcLayoutScoreListHeaderBinding((LinearLayout) rootView, tvRank, tvStudentCode, tvStudentGrade, tvStudentName, tvStudentStatus, tvTotal);
    }
    // getResourceName turns the int id left from the failed lookup into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
