/*
 * Declares the abstract data-binding type for layout_add_images, which holds a single
 * RecyclerView. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind
 * overload ends in ViewDataBinding's bind helper, both keyed by R.layout.layout_add_images.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(), so only the deprecated
 * ones let a caller supply one.
 */
package com.prividor.touristrunning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prividor.touristrunning.R;

public abstract class LayoutAddImagesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  /**
   * Subclasses pass their binding component, root view and count of observed local fields straight
   * to ViewDataBinding; rvContent is stored as given.
   */
  protected LayoutAddImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
  }

  @NonNull
  public static LayoutAddImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddImagesBinding>inflateInternal(inflater, R.layout.layout_add_images, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAddImagesBinding>inflateInternal(inflater, R.layout.layout_add_images, null, false, component);
  }

  public static LayoutAddImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddImagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass helper returns a ViewDataBinding, so this cast relies on the layout id
    // matching this type.
    return (LayoutAddImagesBinding)bind(component, view, R.layout.layout_add_images);
  }
}
