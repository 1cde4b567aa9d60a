/*
 * Finds the views of the notice detail screen once: the navigation bar; the notice title, time and
 * body; and ll_edit with the reply body and reply time. The screen reaches these views through the
 * final fields instead of searching for them. inflate hands the new view to bind. bind looks each
 * id up below the root in the order ll_edit, nv_title, tv_content, tv_notice_time,
 * tv_notice_title, tv_reply_content, tv_reply_time, and throws NullPointerException naming the
 * first one not found.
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

import com.prividor.schoolrunning.widget.NavigationView;
import com.prividor.touristrunning.R;

/**
 * Views of tc_notice_detail_activity: the notice, and in ll_edit the reply to it.
 */
public final class TcNoticeDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final NavigationView nvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyTime;

  private TcNoticeDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEdit, @NonNull NavigationView nvTitle, @NonNull TextView tvContent, @NonNull TextView tvNoticeTime, @NonNull TextView tvNoticeTitle, @NonNull TextView tvReplyContent, @NonNull TextView tvReplyTime) {
    this.rootView = rootView;
    this.llEdit = llEdit;
    this.nvTitle = nvTitle;
    this.tvContent = tvContent;
    this.tvNoticeTime = tvNoticeTime;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTime = tvReplyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcNoticeDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcNoticeDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives layout params that match the parent without
    // attaching the view. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tc_notice_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcNoticeDetailActivityBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing leaves the block and its id is reported.
    int id;
    missingId: {
      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.nv_title;
      // The lookup is typed, so if nv_title ever names a view of another class, bind throws
      // ClassCastException instead of the missing-id message.
      NavigationView nvTitle = ViewBindings.findChildViewById(rootView, id);
      if (nvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_time;
      TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_time;
      TextView tvReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTime == null) {
        break missingId;
      }

      // The binding is built only when all seven lookups succeed. The root is cast to
      // LinearLayout, so any other root type throws ClassCastException.
      return new TcNoticeDetailActivityBinding((LinearLayout) rootView, llEdit, nvTitle, tvContent, tvNoticeTime, tvNoticeTitle, tvReplyContent, tvReplyTime);
    }
    // Example: with tv_content and tv_reply_time both absent, ll_edit and nv_title pass, the
    // tv_content check breaks out, and the message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
