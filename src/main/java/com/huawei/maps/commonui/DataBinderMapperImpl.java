/*
 * Maps this module's ten data-binding layouts to their binding classes. A layout resource id is
 * turned into a small local code through layoutCodes. getDataBinder switches on that code and
 * checks the root view's tag before it builds the binding. getLayoutId works the other way, from
 * tag string to resource id through InnerLayoutIdLookup, and convertBrIdToString names binding
 * variables through InnerBrLookup.
 */
package com.huawei.maps.commonui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.databinding.CommentReplyExpandableTextViewBindingImpl;
import com.huawei.maps.commonui.databinding.DescriptionTipsWindowLayoutBindingImpl;
import com.huawei.maps.commonui.databinding.DynamicCardPoiExpandableTextViewBindingImpl;
import com.huawei.maps.commonui.databinding.LayoutMapBackBarBindingImpl;
import com.huawei.maps.commonui.databinding.MapEditextLayoutBindingImpl;
import com.huawei.maps.commonui.databinding.PoiItemLayoutBindingImpl;
import com.huawei.maps.commonui.databinding.SelectPoiButtonBindingImpl;
import com.huawei.maps.commonui.databinding.SlideAreaLayoutBindingImpl;
import com.huawei.maps.commonui.databinding.ToastLayoutBindingImpl;
import com.huawei.maps.commonui.databinding.UgcRecommendationExpandableTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 10 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key, so 0 must mean a layout this mapper does not own.
   */
  private static final int LAYOUT_COMMENTREPLYEXPANDABLETEXTVIEW = 1;

  private static final int LAYOUT_DESCRIPTIONTIPSWINDOWLAYOUT = 2;

  private static final int LAYOUT_DYNAMICCARDPOIEXPANDABLETEXTVIEW = 3;

  private static final int LAYOUT_LAYOUTMAPBACKBAR = 4;

  private static final int LAYOUT_MAPEDITEXTLAYOUT = 5;

  private static final int LAYOUT_POIITEMLAYOUT = 6;

  private static final int LAYOUT_SELECTPOIBUTTON = 7;

  private static final int LAYOUT_SLIDEAREALAYOUT = 8;

  private static final int LAYOUT_TOASTLAYOUT = 9;

  private static final int LAYOUT_UGCRECOMMENDATIONEXPANDABLETEXT = 10;

  /**
   * Keys are R.layout ids and values are the local codes above; the initial capacity of 10 matches
   * the ten entries put in the static block.
   */
  public static final SparseIntArray layoutCodes;

  static {
    layoutCodes = new SparseIntArray(10);
    layoutCodes.put(R.layout.comment_reply_expandable_text_view, LAYOUT_COMMENTREPLYEXPANDABLETEXTVIEW);
    layoutCodes.put(R.layout.description_tips_window_layout, LAYOUT_DESCRIPTIONTIPSWINDOWLAYOUT);
    layoutCodes.put(R.layout.dynamic_card_poi_expandable_text_view, LAYOUT_DYNAMICCARDPOIEXPANDABLETEXTVIEW);
    layoutCodes.put(R.layout.layout_map_back_bar, LAYOUT_LAYOUTMAPBACKBAR);
    layoutCodes.put(R.layout.map_editext_layout, LAYOUT_MAPEDITEXTLAYOUT);
    layoutCodes.put(R.layout.poi_item_layout, LAYOUT_POIITEMLAYOUT);
    layoutCodes.put(R.layout.select_poi_button, LAYOUT_SELECTPOIBUTTON);
    layoutCodes.put(R.layout.slide_area_layout, LAYOUT_SLIDEAREALAYOUT);
    layoutCodes.put(R.layout.toast_layout, LAYOUT_TOASTLAYOUT);
    layoutCodes.put(R.layout.ugc_recommendation_expandable_text, LAYOUT_UGCRECOMMENDATIONEXPANDABLETEXT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The dependency list holds a single mapper, the one from the androidx.databinding base
    // adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in layoutCodes yields 0, so the whole block is skipped and the method returns
    // null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must equal "layout/<name>_0". A missing tag throws RuntimeException,
      // and a different tag throws IllegalArgumentException naming the layout. For example,
      // R.layout.toast_layout maps to code 9, which reaches LAYOUT_TOASTLAYOUT, and only the tag
      // "layout/toast_layout_0" yields a ToastLayoutBindingImpl.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMENTREPLYEXPANDABLETEXTVIEW: {
          if ("layout/comment_reply_expandable_text_view_0".equals(tag)) {
            return new CommentReplyExpandableTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_reply_expandable_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DESCRIPTIONTIPSWINDOWLAYOUT: {
          if ("layout/description_tips_window_layout_0".equals(tag)) {
            return new DescriptionTipsWindowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for description_tips_window_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICCARDPOIEXPANDABLETEXTVIEW: {
          if ("layout/dynamic_card_poi_expandable_text_view_0".equals(tag)) {
            return new DynamicCardPoiExpandableTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_card_poi_expandable_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAPBACKBAR: {
          if ("layout/layout_map_back_bar_0".equals(tag)) {
            return new LayoutMapBackBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_map_back_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPEDITEXTLAYOUT: {
          if ("layout/map_editext_layout_0".equals(tag)) {
            return new MapEditextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_editext_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POIITEMLAYOUT: {
          if ("layout/poi_item_layout_0".equals(tag)) {
            return new PoiItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poi_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTPOIBUTTON: {
          if ("layout/select_poi_button_0".equals(tag)) {
            return new SelectPoiButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_poi_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SLIDEAREALAYOUT: {
          if ("layout/slide_area_layout_0".equals(tag)) {
            return new SlideAreaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slide_area_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTLAYOUT: {
          if ("layout/toast_layout_0".equals(tag)) {
            return new ToastLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UGCRECOMMENDATIONEXPANDABLETEXT: {
          if ("layout/ugc_recommendation_expandable_text_0".equals(tag)) {
            return new UgcRecommendationExpandableTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ugc_recommendation_expandable_text is invalid. Received: " + tag);
        }
      }
    }
    // Every case in the switch returns or throws, so this line is reached only for layout ids this
    // mapper does not own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers see one "no layout" value.
    if (tag == null) {
      return 0;
    }
    // Without the null check, auto-unboxing a missing entry would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only the first view's tag is checked. None of these layouts builds a binding from a view
    // array, so a known id with a tagged first view still returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for keys outside 0 to 2, so an unknown local id gives null
    // rather than an error.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps local binding-variable ids 0, 1 and 2 to their names. Any new variable must be added here
   * with the next index.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isDark");
      sKeys.put(2, "showExtrasInfo");
    }
  }

  /**
   * Maps each "layout/<name>_0" tag string to its R.layout id, the reverse direction of the tag
   * checks in getDataBinder. When a layout is added, this map, layoutCodes and the switch must all
   * gain matching entries.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/comment_reply_expandable_text_view_0", R.layout.comment_reply_expandable_text_view);
      sKeys.put("layout/description_tips_window_layout_0", R.layout.description_tips_window_layout);
      sKeys.put("layout/dynamic_card_poi_expandable_text_view_0", R.layout.dynamic_card_poi_expandable_text_view);
      sKeys.put("layout/layout_map_back_bar_0", R.layout.layout_map_back_bar);
      sKeys.put("layout/map_editext_layout_0", R.layout.map_editext_layout);
      sKeys.put("layout/poi_item_layout_0", R.layout.poi_item_layout);
      sKeys.put("layout/select_poi_button_0", R.layout.select_poi_button);
      sKeys.put("layout/slide_area_layout_0", R.layout.slide_area_layout);
      sKeys.put("layout/toast_layout_0", R.layout.toast_layout);
      sKeys.put("layout/ugc_recommendation_expandable_text_0", R.layout.ugc_recommendation_expandable_text);
    }
  }
}
