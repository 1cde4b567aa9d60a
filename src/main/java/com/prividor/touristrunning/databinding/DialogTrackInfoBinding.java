/*
 * Binds the dialog_track_info layout: a rounded image, a card with an inner layout, text views for
 * latitude, longitude, time and answer status, and a confirm text. inflate builds the tree from
 * the layout and passes its root to bind. bind looks up eight children by id in a fixed order and
 * returns the holder only if every one is present. Otherwise it throws with the first missing id's
 * resource name. The public parent field and getRoot() both return the root LinearLayout.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prividor.schoolrunning.widget.RoundImageView;
import com.prividor.touristrunning.R;

public final class DialogTrackInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom RoundImageView, so the view found under iv_head must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final CardView levelContent;

  @NonNull
  public final LinearLayout levelContentLl;

  /**
   * Filled in bind with the root view itself rather than a lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvAnswerStatus;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvTrackTime;

  private DialogTrackInfoBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivHead,
      @NonNull CardView levelContent, @NonNull LinearLayout levelContentLl,
      @NonNull LinearLayout parent, @NonNull TextView tvAnswerStatus, @NonNull TextView tvConfirm,
      @NonNull TextView tvLatitude, @NonNull TextView tvLongitude, @NonNull TextView tvTrackTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.levelContent = levelContent;
    this.levelContentLl = levelContentLl;
    this.parent = parent;
    this.tvAnswerStatus = tvAnswerStatus;
    this.tvConfirm = tvConfirm;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvTrackTime = tvTrackTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to give the root layout parameters; false keeps it detached so
    // the root, not the parent, is bound.
    View root = inflater.inflate(R.layout.dialog_track_info, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first failure: if iv_head and tv_trackTime were both absent, the error
      // would name iv_head.
      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.level_content;
      CardView levelContent = ViewBindings.findChildViewById(rootView, id);
      if (levelContent == null) {
        break missingId;
      }

      id = R.id.level_content_ll;
      LinearLayout levelContentLl = ViewBindings.findChildViewById(rootView, id);
      if (levelContentLl == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; another root type throws ClassCastException
      // here instead of the missing-view error.
      LinearLayout parent = (LinearLayout) rootView;

      // These resource ids mix underscores and camelCase, so the R names must match the layout ids
      // exactly as spelled, such as tv_answerStatus and tv_trackTime.
      id = R.id.tv_answerStatus;
      TextView tvAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerStatus == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tv_trackTime;
      TextView tvTrackTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views, so no field of the holder is null.
      return new DialogTrackInfoBinding((LinearLayout) rootView, ivHead, levelContent,
          levelContentLl, parent, tvAnswerStatus, tvConfirm, tvLatitude, tvLongitude, tvTrackTime);
    }
    // Converts the failed id into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
