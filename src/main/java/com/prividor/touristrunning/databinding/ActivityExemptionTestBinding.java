/*
 * Binds the activity_exemption_test layout, rooted at a LinearLayout, to six typed child views
 * found by id. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * addImages, bt_submit, et_content, ll_apply_for, nv_title and tv_home_work_name in that order and
 * throws on the first one absent, so a returned binding has every field set.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityExemptionTestBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddImagesView addImages;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final XEditText etContent;

  @NonNull
  public final LinearLayout llApplyFor;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvHomeWorkName;

  /**
   * Private, with bind as its only caller, reached after all six views were found.
   */
  private ActivityExemptionTestBinding(@NonNull LinearLayout rootView,
      @NonNull AddImagesView addImages, @NonNull Button btSubmit, @NonNull XEditText etContent,
      @NonNull LinearLayout llApplyFor, @NonNull NavigationView nvTitle,
      @NonNull TextView tvHomeWorkName) {
    this.rootView = rootView;
    this.addImages = addImages;
    this.btSubmit = btSubmit;
    this.etContent = etContent;
    this.llApplyFor = llApplyFor;
    this.nvTitle = nvTitle;
    this.tvHomeWorkName = tvHomeWorkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExemptionTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExemptionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the parent only supplies layout params. The addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exemption_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExemptionTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id addImages is camel case, unlike the snake-case ids that follow. It is checked
      // first, so its absence is reported before any other missing view.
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

      id = R.id.et_content;
      XEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_apply_for;
      LinearLayout llApplyFor = ViewBindings.findChildViewById(rootView, id);
      if (llApplyFor == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_work_name;
      TextView tvHomeWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWorkName == null) {
        break missingId;
      }

      return new ActivityExemptionTestBinding((LinearLayout) rootView, addImages, btSubmit,
          etContent, llApplyFor, nvTitle, tvHomeWorkName);
    }
    // If only nv_title is absent, the first four lookups succeed, id is left at R.id.nv_title, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
