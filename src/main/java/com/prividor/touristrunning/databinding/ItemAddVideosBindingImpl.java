package com.prividor.touristrunning.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prividor.touristrunning.R;

/**
 * Written by hand in the shape the data-binding compiler gives item_add_videos: the layout has no
 * variables and no expressions, so nothing is ever bound; the class only finds the views. Index 0
 * is the root (tag "layout/item_add_videos_0"); the views with ids are children of the root.
 */
public class ItemAddVideosBindingImpl extends ItemAddVideosBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_add, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.iv_content, 3);
    sViewsWithIds.put(R.id.rl_add, 4);
    sViewsWithIds.put(R.id.rl_close, 5);
    sViewsWithIds.put(R.id.tv_video_name, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemAddVideosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ItemAddVideosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[4],
        (android.widget.RelativeLayout) bindings[5], (android.widget.TextView) bindings[6]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
