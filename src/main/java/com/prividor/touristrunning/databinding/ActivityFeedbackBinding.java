/*
 * Binds the activity_feedback layout, a LinearLayout root with eight id-tagged children, to typed
 * final fields. The inflate overloads produce the view tree and pass its root to bind. bind looks
 * up each child in a fixed order and builds the instance only when all eight are found; otherwise
 * it throws with the first missing id. The view types are fixed by this class, so the layout must
 * keep each id on a view of the declared type or a subclass of it.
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

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddImagesView addImages;

  @NonNull
  public final Button btnSubmit;

  /**
   * etContent is an XEditText while etFeedbackType is a plain EditText, so the two ids must
   * resolve to those types respectively.
   */
  @NonNull
  public final XEditText etContent;

  @NonNull
  public final EditText etFeedbackType;

  @NonNull
  public final ImageView ivFeedbackType;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvInputTips;

  /**
   * Typed only as View, so any widget class under view_feedback is accepted.
   */
  @NonNull
  public final View viewFeedback;

  /**
   * Private. bind calls it with arguments in field order, and several share a type, so any
   * reordering here must be mirrored in bind.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull AddImagesView addImages,
      @NonNull Button btnSubmit, @NonNull XEditText etContent, @NonNull EditText etFeedbackType,
      @NonNull ImageView ivFeedbackType, @NonNull NavigationView nvTitle,
      @NonNull TextView tvInputTips, @NonNull View viewFeedback) {
    this.rootView = rootView;
    this.addImages = addImages;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.etFeedbackType = etFeedbackType;
    this.ivFeedbackType = ivFeedbackType;
    this.nvTitle = nvTitle;
    this.tvInputTips = tvInputTips;
    this.viewFeedback = viewFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below attaches when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // addImages is checked first and view_feedback last, so the earliest missing view in this
      // order is the one reported.
      id = R.id.addImages;
      AddImagesView addImages = ViewBindings.findChildViewById(rootView, id);
      if (addImages == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      XEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_feedback_type;
      EditText etFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackType == null) {
        break missingId;
      }

      id = R.id.iv_feedback_type;
      ImageView ivFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackType == null) {
        break missingId;
      }

      id = R.id.nv_title;
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.view_feedback;
      View viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      // The cast comes last: a root that is not a LinearLayout fails here with a
      // ClassCastException after all lookups pass.
      return new ActivityFeedbackBinding((LinearLayout) rootView, addImages, btnSubmit, etContent,
          etFeedbackType, ivFeedbackType, nvTitle, tvInputTips, viewFeedback);
    }
    // If iv_feedback_type is absent, the first four lookups pass, id is R.id.iv_feedback_type, and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
