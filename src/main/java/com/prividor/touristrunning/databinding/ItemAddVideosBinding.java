/*
 * Declares the data-binding type for the item_add_videos layout. It has six final view fields, a
 * TextView among them, which the protected constructor sets after passing the component, root and
 * field count to ViewDataBinding. The inflate overloads all finish in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads in
 * ViewDataBinding.bind. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). As the class is abstract, each instance is a subclass,
 * returned typed as this class.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prividor.touristrunning.R;

public abstract class ItemAddVideosBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvVideoName;

  /**
   * Passes _localFieldCount straight to the base; each view argument is assigned as received, with
   * no null checks here.
   */
  protected ItemAddVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, ImageView ivClose, ImageView ivContent, RelativeLayout rlAdd,
      RelativeLayout rlClose, TextView tvVideoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.rlAdd = rlAdd;
    this.rlClose = rlClose;
    this.tvVideoName = tvVideoName;
  }

  @NonNull
  public static ItemAddVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and forwards to the overload that inflates
    // R.layout.item_add_videos.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddVideosBinding>inflateInternal(inflater, R.layout.item_add_videos, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved: the two-argument overload calls inflateInternal with a null root and
    // false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddVideosBinding>inflateInternal(inflater, R.layout.item_add_videos, null, false, component);
  }

  public static ItemAddVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives R.layout.item_add_videos with the view, and the result is cast to
    // this type.
    return (ItemAddVideosBinding)bind(component, view, R.layout.item_add_videos);
  }
}
