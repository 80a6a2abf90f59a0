/*
 * Maps this module's layout resource ids to their generated ViewDataBinding classes. getDataBinder
 * turns a layout id into a local code through layoutIdMap, checks the root view's tag against the
 * expected "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other
 * way, from tag to layout id, through InnerLayoutIdLookup. collectDependencies names the base
 * adapters and commonui mappers, and convertBrIdToString turns local binding variable ids into
 * names through InnerBrLookup.
 */
package com.huawei.maps.businessbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.databinding.ActionbarPublicHeadBindingImpl;
import com.huawei.maps.businessbase.databinding.DialogSettingTracelessModeLayoutBindingImpl;
import com.huawei.maps.businessbase.databinding.DialogTracelessModeLayoutBindingImpl;
import com.huawei.maps.businessbase.databinding.LayoutNetErrorBindingImpl;
import com.huawei.maps.businessbase.databinding.LayoutNoDataBindingImpl;
import com.huawei.maps.businessbase.databinding.LayoutNoLoginBindingImpl;
import com.huawei.maps.businessbase.databinding.LayoutNoNetBindingImpl;
import com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBindingImpl;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBindingImpl;
import com.huawei.maps.businessbase.databinding.TracelessModeLayoutBindingImpl;
import com.huawei.maps.businessbase.databinding.UgcRecommendationFlowBindingImpl;
import com.huawei.maps.businessbase.databinding.UgcRecommendationFlowTitleBindingImpl;
import com.huawei.maps.businessbase.databinding.UgcRecommendationRefreshLayoutBindingImpl;
import com.huawei.maps.businessbase.databinding.WeatherTracelessModeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the
   * layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIONBARPUBLICHEAD = 1;

  private static final int LAYOUT_DIALOGSETTINGTRACELESSMODELAYOUT = 2;

  private static final int LAYOUT_DIALOGTRACELESSMODELAYOUT = 3;

  private static final int LAYOUT_LAYOUTNETERROR = 4;

  private static final int LAYOUT_LAYOUTNODATA = 5;

  private static final int LAYOUT_LAYOUTNOLOGIN = 6;

  private static final int LAYOUT_LAYOUTNONET = 7;

  private static final int LAYOUT_NETWORKUNNORMALLAYOUT = 8;

  private static final int LAYOUT_NONETWORKLAYOUT = 9;

  private static final int LAYOUT_TRACELESSMODELAYOUT = 10;

  private static final int LAYOUT_UGCRECOMMENDATIONFLOW = 11;

  private static final int LAYOUT_UGCRECOMMENDATIONFLOWTITLE = 12;

  private static final int LAYOUT_UGCRECOMMENDATIONREFRESHLAYOUT = 13;

  private static final int LAYOUT_WEATHERTRACELESSMODELAYOUT = 14;

  /**
   * Keys are R.layout ids and values are the local codes above; the capacity of 14 matches the 14
   * layouts entered below.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(14);

  static {
    // A layout added here also needs a case in getDataBinder and a tag in InnerLayoutIdLookup.
    // Without the case, getDataBinder leaves the switch and returns null; without the tag,
    // getLayoutId returns 0 for it.
    layoutIdMap.put(R.layout.actionbar_public_head, LAYOUT_ACTIONBARPUBLICHEAD);
    layoutIdMap.put(R.layout.dialog_setting_traceless_mode_layout, LAYOUT_DIALOGSETTINGTRACELESSMODELAYOUT);
    layoutIdMap.put(R.layout.dialog_traceless_mode_layout, LAYOUT_DIALOGTRACELESSMODELAYOUT);
    layoutIdMap.put(R.layout.layout_net_error, LAYOUT_LAYOUTNETERROR);
    layoutIdMap.put(R.layout.layout_no_data, LAYOUT_LAYOUTNODATA);
    layoutIdMap.put(R.layout.layout_no_login, LAYOUT_LAYOUTNOLOGIN);
    layoutIdMap.put(R.layout.layout_no_net, LAYOUT_LAYOUTNONET);
    layoutIdMap.put(R.layout.network_unnormal_layout, LAYOUT_NETWORKUNNORMALLAYOUT);
    layoutIdMap.put(R.layout.no_network_layout, LAYOUT_NONETWORKLAYOUT);
    layoutIdMap.put(R.layout.traceless_mode_layout, LAYOUT_TRACELESSMODELAYOUT);
    layoutIdMap.put(R.layout.ugc_recommendation_flow, LAYOUT_UGCRECOMMENDATIONFLOW);
    layoutIdMap.put(R.layout.ugc_recommendation_flow_title, LAYOUT_UGCRECOMMENDATIONFLOWTITLE);
    layoutIdMap.put(R.layout.ugc_recommendation_refresh_layout, LAYOUT_UGCRECOMMENDATIONREFRESHLAYOUT);
    layoutIdMap.put(R.layout.weather_traceless_mode_layout, LAYOUT_WEATHERTRACELESSMODELAYOUT);
  }

  /**
   * Lists the mappers of the androidx base adapters library and of the commonui module, which this
   * module's bindings build on; the capacity of 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.maps.commonui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_no_data gives 5, so the code enters the block; a layout from
    // another module gives 0, skips the block and gets null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view of a binding layout carries its layout tag, for example
      // "layout/layout_no_data_0". A null tag for a layout this module owns is an error here, not
      // a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 form of its own tag. Any other tag, such as one for a
      // different layout, throws IllegalArgumentException that names the value received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBARPUBLICHEAD: {
          // equals is called on the literal, so a tag that is not a String compares false and
          // reaches the throw, not a ClassCastException.
          if("layout/actionbar_public_head_0".equals(tag)) {
            return new ActionbarPublicHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for actionbar_public_head is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGTRACELESSMODELAYOUT: {
          if("layout/dialog_setting_traceless_mode_layout_0".equals(tag)) {
            return new DialogSettingTracelessModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setting_traceless_mode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRACELESSMODELAYOUT: {
          if("layout/dialog_traceless_mode_layout_0".equals(tag)) {
            return new DialogTracelessModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_traceless_mode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNETERROR: {
          if("layout/layout_net_error_0".equals(tag)) {
            return new LayoutNetErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_net_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNODATA: {
          if("layout/layout_no_data_0".equals(tag)) {
            return new LayoutNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOLOGIN: {
          if("layout/layout_no_login_0".equals(tag)) {
            return new LayoutNoLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNONET: {
          if("layout/layout_no_net_0".equals(tag)) {
            return new LayoutNoNetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_net is invalid. Received: " + tag);
        }
        case  LAYOUT_NETWORKUNNORMALLAYOUT: {
          if("layout/network_unnormal_layout_0".equals(tag)) {
            return new NetworkUnnormalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for network_unnormal_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NONETWORKLAYOUT: {
          if("layout/no_network_layout_0".equals(tag)) {
            return new NoNetworkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_network_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACELESSMODELAYOUT: {
          if("layout/traceless_mode_layout_0".equals(tag)) {
            return new TracelessModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for traceless_mode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UGCRECOMMENDATIONFLOW: {
          if("layout/ugc_recommendation_flow_0".equals(tag)) {
            return new UgcRecommendationFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ugc_recommendation_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_UGCRECOMMENDATIONFLOWTITLE: {
          if("layout/ugc_recommendation_flow_title_0".equals(tag)) {
            return new UgcRecommendationFlowTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ugc_recommendation_flow_title is invalid. Received: " + tag);
        }
        case  LAYOUT_UGCRECOMMENDATIONREFRESHLAYOUT: {
          if("layout/ugc_recommendation_refresh_layout_0".equals(tag)) {
            return new UgcRecommendationRefreshLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ugc_recommendation_refresh_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEATHERTRACELESSMODELAYOUT: {
          if("layout/weather_traceless_mode_layout_0".equals(tag)) {
            return new WeatherTracelessModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for weather_traceless_mode_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from layoutIdMap, because every code 1 to 14 either
    // returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the same value as an unknown tag, so callers see one result for not
    // found.
    if(tag == null) {
      return 0;
    }
    // Example: "layout/layout_no_net_0" gives R.layout.layout_no_net. The Integer is unboxed only
    // after the null check, so an unknown tag returns 0 instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // After the tag check this overload returns null for every layout id, known or not. Only a
    // missing tag on views[0] for a layout of this module throws.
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
    // Returns null for ids outside 0 to 5, because SparseArray.get yields null for an absent key.
    return InnerBrLookup.brNames.get(localId);
  }

  public static class InnerBrLookup {
    /**
     * Binding variable names indexed by local id, filled as 0 to 5 with no gaps; 0 is the "_all"
     * entry and the capacity of 6 matches the entries.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(6);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "bean");
      brNames.put(2, "buttonBackground");
      brNames.put(3, "iconDrawbleId");
      brNames.put(4, "isDark");
      brNames.put(5, "showExtrasInfo");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of the tags checked in getDataBinder. Each key must match the literal in the
     * matching switch case exactly, or a tag resolved by getLayoutId would then fail in
     * getDataBinder.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(14);

    static {
      layoutIds.put("layout/actionbar_public_head_0", R.layout.actionbar_public_head);
      layoutIds.put("layout/dialog_setting_traceless_mode_layout_0", R.layout.dialog_setting_traceless_mode_layout);
      layoutIds.put("layout/dialog_traceless_mode_layout_0", R.layout.dialog_traceless_mode_layout);
      layoutIds.put("layout/layout_net_error_0", R.layout.layout_net_error);
      layoutIds.put("layout/layout_no_data_0", R.layout.layout_no_data);
      layoutIds.put("layout/layout_no_login_0", R.layout.layout_no_login);
      layoutIds.put("layout/layout_no_net_0", R.layout.layout_no_net);
      layoutIds.put("layout/network_unnormal_layout_0", R.layout.network_unnormal_layout);
      layoutIds.put("layout/no_network_layout_0", R.layout.no_network_layout);
      layoutIds.put("layout/traceless_mode_layout_0", R.layout.traceless_mode_layout);
      layoutIds.put("layout/ugc_recommendation_flow_0", R.layout.ugc_recommendation_flow);
      layoutIds.put("layout/ugc_recommendation_flow_title_0", R.layout.ugc_recommendation_flow_title);
      layoutIds.put("layout/ugc_recommendation_refresh_layout_0", R.layout.ugc_recommendation_refresh_layout);
      layoutIds.put("layout/weather_traceless_mode_layout_0", R.layout.weather_traceless_mode_layout);
    }
  }
}
