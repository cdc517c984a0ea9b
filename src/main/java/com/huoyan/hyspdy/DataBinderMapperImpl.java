/*
 * Turns a layout id plus its inflated root view into the matching generated binding, and answers
 * the reverse lookups. getDataBinder works in two steps: INTERNAL_LAYOUT_ID_LOOKUP narrows the id
 * to a local constant from 1 to 9, then the switch checks the root tag before constructing the
 * binding. getLayoutId maps a tag to a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString maps a variable id to its name through InnerBrLookup. Both holders are
 * nested classes, so their tables are filled only when one of those methods first touches them.
 */
package com.huoyan.hyspdy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ys.resemble.databinding.ActitiyVideoPlaySmallLookBindingImpl;
import com.ys.resemble.databinding.ActivitySmallVideoListNewBindingImpl;
import com.ys.resemble.databinding.ActivitySplashAdSetBindingImpl;
import com.ys.resemble.databinding.ActivitySplashAdSetFullBindingImpl;
import com.ys.resemble.databinding.FragmentSmallVideoLookBindingImpl;
import com.ys.resemble.databinding.ItemPopTvSetNumCollectionBindingImpl;
import com.ys.resemble.databinding.ItemPopTvShortVideoListBindingImpl;
import com.ys.resemble.databinding.ItemPopVideoPlaySmallVideoListBindingImpl;
import com.ys.resemble.databinding.ItemVideoPlayCollectionBindingImpl;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each bound layout of the app to its *BindingImpl. The root view's tag must be
 * "layout/<name>_0", as the processed layouts carry it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout this mapper does not own. Each value must stay unique and
   * match exactly one switch case.
   */
  private static final int LAYOUT_ACTITIYVIDEOPLAYSMALLLOOK = 1;

  private static final int LAYOUT_ACTIVITYSMALLVIDEOLISTNEW = 2;

  private static final int LAYOUT_ACTIVITYSPLASHADSET = 3;

  private static final int LAYOUT_ACTIVITYSPLASHADSETFULL = 4;

  private static final int LAYOUT_FRAGMENTSMALLVIDEOLOOK = 5;

  private static final int LAYOUT_ITEMPOPTVSETNUMCOLLECTION = 6;

  private static final int LAYOUT_ITEMPOPTVSHORTVIDEOLIST = 7;

  private static final int LAYOUT_ITEMPOPVIDEOPLAYSMALLVIDEOLIST = 8;

  private static final int LAYOUT_ITEMVIDEOPLAYCOLLECTION = 9;

  /**
   * Filled once by the static block below; capacity 9 matches the nine puts. Adding a layout means
   * a new constant, a put here, a switch case and a put in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huoyan.hyspdy.R.layout.actitiy_video_play_small_look, LAYOUT_ACTITIYVIDEOPLAYSMALLLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huoyan.hyspdy.R.layout.activity_small_video_list_new, LAYOUT_ACTIVITYSMALLVIDEOLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huoyan.hyspdy.R.layout.activity_splash_ad_set, LAYOUT_ACTIVITYSPLASHADSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huoyan.hyspdy.R.layout.activity_splash_ad_set_full, LAYOUT_ACTIVITYSPLASHADSETFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huoyan.hyspdy.R.layout.fragment_small_video_look, LAYOUT_FRAGMENTSMALLVIDEOLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huoyan.hyspdy.R.layout.item_pop_tv_set_num_collection, LAYOUT_ITEMPOPTVSETNUMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huoyan.hyspdy.R.layout.item_pop_tv_short_video_list, LAYOUT_ITEMPOPTVSHORTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huoyan.hyspdy.R.layout.item_pop_video_play_small_video_list, LAYOUT_ITEMPOPVIDEOPLAYSMALLVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.huoyan.hyspdy.R.layout.item_video_play_collection, LAYOUT_ITEMVIDEOPLAYCOLLECTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id, such as one handled by a dependency mapper, yields 0, and the method
    // returns null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a null tag there throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTITIYVIDEOPLAYSMALLLOOK: {
          // equals compares the whole string. A root tagged "layout/activity_splash_ad_set_full_0"
          // therefore fails the activity_splash_ad_set case, and a tag without the _0 suffix fails
          // too.
          if ("layout/actitiy_video_play_small_look_0".equals(tag)) {
            return new ActitiyVideoPlaySmallLookBindingImpl(component, view);
          }
          // A wrong tag throws rather than returning null, so a view inflated from a different
          // layout than the id claims stops here.
          throw new IllegalArgumentException("The tag for actitiy_video_play_small_look is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMALLVIDEOLISTNEW: {
          if ("layout/activity_small_video_list_new_0".equals(tag)) {
            return new ActivitySmallVideoListNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_small_video_list_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHADSET: {
          if ("layout/activity_splash_ad_set_0".equals(tag)) {
            return new ActivitySplashAdSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHADSETFULL: {
          if ("layout/activity_splash_ad_set_full_0".equals(tag)) {
            return new ActivitySplashAdSetFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad_set_full is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMALLVIDEOLOOK: {
          if ("layout/fragment_small_video_look_0".equals(tag)) {
            return new FragmentSmallVideoLookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_small_video_look is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPTVSETNUMCOLLECTION: {
          if ("layout/item_pop_tv_set_num_collection_0".equals(tag)) {
            return new ItemPopTvSetNumCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_tv_set_num_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPTVSHORTVIDEOLIST: {
          if ("layout/item_pop_tv_short_video_list_0".equals(tag)) {
            return new ItemPopTvShortVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_tv_short_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPVIDEOPLAYSMALLVIDEOLIST: {
          if ("layout/item_pop_video_play_small_video_list_0".equals(tag)) {
            return new ItemPopVideoPlaySmallVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_video_play_small_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOPLAYCOLLECTION: {
          if ("layout/item_video_play_collection_0".equals(tag)) {
            return new ItemVideoPlayCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_play_collection is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids with no local constant, because every case above either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag on a known layout throws as in the
      // single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers treat 0 as no layout.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys loads InnerLayoutIdLookup and fills its map. The value is unboxed
    // only after the null check, so an unknown tag returns 0 instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, for example 2; only 0, 1 and 12 are stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding fresh mapper instances; capacity 3 matches the three
    // adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. Its keys must stay equal to BR's constants, or
   * convertBrIdToString returns null for an id that BR defines.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(12, "viewModel");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: each key is the exact tag its switch case accepts,
   * mapped to the same layout id used in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/actitiy_video_play_small_look_0", com.huoyan.hyspdy.R.layout.actitiy_video_play_small_look);
      sKeys.put("layout/activity_small_video_list_new_0", com.huoyan.hyspdy.R.layout.activity_small_video_list_new);
      sKeys.put("layout/activity_splash_ad_set_0", com.huoyan.hyspdy.R.layout.activity_splash_ad_set);
      sKeys.put("layout/activity_splash_ad_set_full_0", com.huoyan.hyspdy.R.layout.activity_splash_ad_set_full);
      sKeys.put("layout/fragment_small_video_look_0", com.huoyan.hyspdy.R.layout.fragment_small_video_look);
      sKeys.put("layout/item_pop_tv_set_num_collection_0", com.huoyan.hyspdy.R.layout.item_pop_tv_set_num_collection);
      sKeys.put("layout/item_pop_tv_short_video_list_0", com.huoyan.hyspdy.R.layout.item_pop_tv_short_video_list);
      sKeys.put("layout/item_pop_video_play_small_video_list_0", com.huoyan.hyspdy.R.layout.item_pop_video_play_small_video_list);
      sKeys.put("layout/item_video_play_collection_0", com.huoyan.hyspdy.R.layout.item_video_play_collection);
    }
  }
}
