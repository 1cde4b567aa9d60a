/*
 * Maps three layouts to their binding classes. getDataBinder turns a layout resource id into a
 * small local code, checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the matching binding. getLayoutId runs the other way, from tag string to layout id. Two
 * nested tables hold the tag and BR lookups.
 */
package com.prividor.touristrunning;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prividor.touristrunning.databinding.ItemAddImagesBindingImpl;
import com.prividor.touristrunning.databinding.ItemAddVideosBindingImpl;
import com.prividor.touristrunning.databinding.LayoutAddImagesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_ITEMADDIMAGES = 1;

  private static final int LAYOUT_ITEMADDVIDEOS = 2;

  private static final int LAYOUT_LAYOUTADDIMAGES = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prividor.touristrunning.R.layout.item_add_images, LAYOUT_ITEMADDIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prividor.touristrunning.R.layout.item_add_videos, LAYOUT_ITEMADDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prividor.touristrunning.R.layout.layout_add_images, LAYOUT_LAYOUTADDIMAGES);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of any layout not put above gives 0 here, the block is skipped and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag is rejected before the switch, so it raises a different exception from a tag
      // that is present but does not match.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMADDIMAGES: {
          if ("layout/item_add_images_0".equals(tag)) {
            return new ItemAddImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDVIDEOS: {
          if ("layout/item_add_videos_0".equals(tag)) {
            return new ItemAddVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDIMAGES: {
          if ("layout/layout_add_images_0".equals(tag)) {
            return new LayoutAddImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_images is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and every path here ends in null or an exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; the Integer is unboxed only after its own null check.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, which maps to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so both tables must change
     * together when a layout is added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/item_add_images_0", com.prividor.touristrunning.R.layout.item_add_images);
      sKeys.put("layout/item_add_videos_0", com.prividor.touristrunning.R.layout.item_add_videos);
      sKeys.put("layout/layout_add_images_0", com.prividor.touristrunning.R.layout.layout_add_images);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
