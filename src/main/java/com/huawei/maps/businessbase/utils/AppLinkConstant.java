/*
 * Groups AppLinkType values into fixed sets, each exposed as a public array and, through the
 * getters, as a read-only list. Each getter builds a new wrapper on every call with Arrays.asList,
 * which is backed by the array itself. Callers cannot change the list, but any write to an element
 * of the public array shows up in every list built from it.
 */
package com.huawei.maps.businessbase.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * the type constant for applink
 *
 */
public class AppLinkConstant {
    /**
     * all support AppLink type of petalMaps
     */
    public static final AppLinkType[] SUPPORT_TYPES = {AppLinkType.APP_LINK_GEO_TYPE_NORMAL,
        AppLinkType.APP_LINK_GEO_TYPE_ZOOM, AppLinkType.APP_LINK_PETAL_MAPS_POI_DETAIL,
        AppLinkType.APP_GOOGLE_FULL_URL, AppLinkType.APP_GOOGLE_SHORT_URL,
        AppLinkType.APP_LINK_PETAL_MAPS_CLOUD_DISK, AppLinkType.APP_LINK_WEBVIEW_LOAD,
        AppLinkType.APP_LINK_SHARE_LOCATION, AppLinkType.APP_LINK_SHARE_TEAM, AppLinkType.APP_LINK_SHARE_LOCATION};

    /**
     * geo link types
     */
    public static final AppLinkType[] GEO_TYPES = {AppLinkType.APP_LINK_GEO_TYPE_NORMAL,
        AppLinkType.APP_LINK_GEO_TYPE_ZOOM, AppLinkType.APP_LINK_GEO_TYPE_LABEL,
        AppLinkType.APP_LINK_GEO_TYPE_ADDRESS, AppLinkType.APP_LINK_PETAL_MAPS_POI_DETAIL,
        AppLinkType.APP_GOOGLE_FULL_URL, AppLinkType.APP_GOOGLE_SHORT_URL};

    /**
     * Holds the same entries as GEO_TYPES except APP_LINK_GEO_TYPE_ADDRESS, so geo links that
     * carry only an address query are left out of this set.
     */
    public static final AppLinkType[] MAP_LINK_TYPES = {AppLinkType.APP_LINK_GEO_TYPE_NORMAL,
        AppLinkType.APP_LINK_GEO_TYPE_ZOOM, AppLinkType.APP_LINK_GEO_TYPE_LABEL,
        AppLinkType.APP_LINK_PETAL_MAPS_POI_DETAIL, AppLinkType.APP_GOOGLE_FULL_URL,
        AppLinkType.APP_GOOGLE_SHORT_URL};

    /**
     * search link types
     */
    public static final AppLinkType[] SEARCH_TYPES = {AppLinkType.APP_LINK_MAP_APP_TYPE_TEXT_SEARCH,
        AppLinkType.APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH, AppLinkType.APP_LINK_BOUNDING_SEARCH,
        AppLinkType.APP_GOOGLE_SHORT_URL, AppLinkType.APP_GOOGLE_FULL_URL, AppLinkType.APP_LINK_PETAL_MAPS_POI_DETAIL,
        AppLinkType.APP_LINK_GEO_TYPE_NORMAL, AppLinkType.APP_LINK_GEO_TYPE_ZOOM,
        AppLinkType.APP_LINK_GEO_TYPE_LABEL, AppLinkType.APP_LINK_GEO_TYPE_ADDRESS};

    /**
     * navigation link types
     */
    public static final AppLinkType[] NAVIGATION_TYPES = {AppLinkType.APP_LINK_MAP_APP_TYPE_NAVIGATION,
        AppLinkType.APP_LINK_GOOGLE_NAVIGATION};

    /**
     * Built once when the class loads and holds the three types that getTravelLinkType can return
     * for the travelBusiness scheme.
     */
    public static List<AppLinkType> travelTypes = Collections.unmodifiableList(Arrays.asList(
            AppLinkType.APP_LINK_TRAVEL_H5,
            AppLinkType.APP_LINK_TRAVEL_ROUTE,
            AppLinkType.APP_LINK_TRAVEL_PAGE
    ));

    /**
     * Returns only the entries of SUPPORT_TYPES, not every AppLinkType constant: for example,
     * APP_LINK_GEO_TYPE_LABEL is absent.
     */
    public static List<AppLinkType> getAllTypes() {
        return Collections.unmodifiableList(Arrays.asList(SUPPORT_TYPES));
    }

    /**
     * Gives a read-only view of MAP_LINK_TYPES in array order.
     */
    public static List<AppLinkType> getMapLinkTypes() {
        return Collections.unmodifiableList(Arrays.asList(MAP_LINK_TYPES));
    }

    /**
     * Gives a read-only view of GEO_TYPES in array order.
     */
    public static List<AppLinkType> getGeoTypes() {
        return Collections.unmodifiableList(Arrays.asList(GEO_TYPES));
    }

    /**
     * Gives a read-only view of SEARCH_TYPES, which mixes search, geo, Google and POI detail
     * types.
     */
    public static List<AppLinkType> getSearchTypes() {
        return Collections.unmodifiableList(Arrays.asList(SEARCH_TYPES));
    }

}
