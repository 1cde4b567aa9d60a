/*
 * Binds the student-file layout: a title bar and a recycler view under a LinearLayout root.
 * inflate creates the tree and hands it to bind. bind looks up nv_title, then rv_student_file, and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

public final class ActivityStudentFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final RecyclerView rvStudentFile;

  /**
   * Reached only from bind, after both lookups succeed.
   */
  private ActivityStudentFileBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationView nvTitle, @NonNull RecyclerView rvStudentFile) {
    this.rootView = rootView;
    this.nvTitle = nvTitle;
    this.rvStudentFile = rvStudentFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root for bind; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.activity_student_file, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentFileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // If both views are missing, the message names nv_title because it is checked first.
    missingId: {
      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.rv_student_file;
      RecyclerView rvStudentFile = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentFile == null) {
        break missingId;
      }

      return new ActivityStudentFileBinding((LinearLayout) rootView, nvTitle, rvStudentFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
