/*
 * Gives typed access to the views of the activity_no_test_request layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up sixteen
 * child views by id in a fixed order. It stops and throws at the first one it cannot find, and
 * otherwise hands them all to the private constructor. Every reference is final, so an instance
 * stays tied to the views found at bind time.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.AddImagesView;
import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.schoolrunning.widget.XEditText;
import com.prividor.touristrunning.R;

public final class ActivityNoTestRequestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null because bind only reaches the constructor once all sixteen
   * lookups have returned a view.
   */
  @NonNull
  public final AddImagesView addImages;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etApplyType;

  @NonNull
  public final XEditText etContent;

  @NonNull
  public final EditText etNoTestName;

  @NonNull
  public final EditText etNoTestType;

  @NonNull
  public final ImageView ivApplyType;

  @NonNull
  public final ImageView ivNoTestName;

  @NonNull
  public final ImageView ivNoTestType;

  @NonNull
  public final LinearLayout llApplyFor;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvTitleTest;

  @NonNull
  public final View viewApplyType;

  @NonNull
  public final View viewTestName;

  @NonNull
  public final View viewTestType;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument against null.
   */
  private ActivityNoTestRequestBinding(@NonNull LinearLayout rootView,
      @NonNull AddImagesView addImages, @NonNull Button btSubmit, @NonNull EditText etApplyType,
      @NonNull XEditText etContent, @NonNull EditText etNoTestName, @NonNull EditText etNoTestType,
      @NonNull ImageView ivApplyType, @NonNull ImageView ivNoTestName,
      @NonNull ImageView ivNoTestType, @NonNull LinearLayout llApplyFor,
      @NonNull LinearLayout llFile, @NonNull NavigationView nvTitle, @NonNull TextView tvTitleTest,
      @NonNull View viewApplyType, @NonNull View viewTestName, @NonNull View viewTestType) {
    this.rootView = rootView;
    this.addImages = addImages;
    this.btSubmit = btSubmit;
    this.etApplyType = etApplyType;
    this.etContent = etContent;
    this.etNoTestName = etNoTestName;
    this.etNoTestType = etNoTestType;
    this.ivApplyType = ivApplyType;
    this.ivNoTestName = ivNoTestName;
    this.ivNoTestType = ivNoTestType;
    this.llApplyFor = llApplyFor;
    this.llFile = llFile;
    this.nvTitle = nvTitle;
    this.tvTitleTest = tvTitleTest;
    this.viewApplyType = viewApplyType;
    this.viewTestName = viewTestName;
    this.viewTestType = viewTestType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoTestRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoTestRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent but still return the layout's own root, which is what bind needs. When attachToParent
    // is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_no_test_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoTestRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup leaves this labeled block through break, and id still holds that
    // view's id. For example, if addImages is found but bt_submit is not, the second break fires
    // with id equal to R.id.bt_submit, and none of the later lookups run.
    missingId: {
      id = R.id.addImages;
      AddImagesView addImages = ViewBindings.findChildViewById(rootView, id);
      if (addImages == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_apply_type;
      EditText etApplyType = ViewBindings.findChildViewById(rootView, id);
      if (etApplyType == null) {
        break missingId;
      }

      id = R.id.et_content;
      XEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_no_test_name;
      EditText etNoTestName = ViewBindings.findChildViewById(rootView, id);
      if (etNoTestName == null) {
        break missingId;
      }

      id = R.id.et_no_test_type;
      EditText etNoTestType = ViewBindings.findChildViewById(rootView, id);
      if (etNoTestType == null) {
        break missingId;
      }

      id = R.id.iv_apply_type;
      ImageView ivApplyType = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyType == null) {
        break missingId;
      }

      id = R.id.iv_no_test_name;
      ImageView ivNoTestName = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTestName == null) {
        break missingId;
      }

      id = R.id.iv_no_test_type;
      ImageView ivNoTestType = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTestType == null) {
        break missingId;
      }

      id = R.id.ll_apply_for;
      LinearLayout llApplyFor = ViewBindings.findChildViewById(rootView, id);
      if (llApplyFor == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_test;
      TextView tvTitleTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTest == null) {
        break missingId;
      }

      id = R.id.view_apply_type;
      View viewApplyType = ViewBindings.findChildViewById(rootView, id);
      if (viewApplyType == null) {
        break missingId;
      }

      id = R.id.view_test_name;
      View viewTestName = ViewBindings.findChildViewById(rootView, id);
      if (viewTestName == null) {
        break missingId;
      }

      id = R.id.view_test_type;
      View viewTestType = ViewBindings.findChildViewById(rootView, id);
      if (viewTestType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityNoTestRequestBinding((LinearLayout) rootView, addImages, btSubmit,
          etApplyType, etContent, etNoTestName, etNoTestType, ivApplyType, ivNoTestName,
          ivNoTestType, llApplyFor, llFile, nvTitle, tvTitleTest, viewApplyType, viewTestName,
          viewTestType);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view, for example one ending in id/bt_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
