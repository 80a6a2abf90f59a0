package com.huawei.maps.businessbase.utils;

/**
 * the contract of applink type
 *
 */
public enum AppLinkType {
    /**
     * default type of applink
     */
    APP_LINK_TYPE_DEFAULT,
    /**
     * link with host textSearch, or a petal maps web link without path
     */
    APP_LINK_MAP_APP_TYPE_TEXT_SEARCH,
    /**
     * link with host nearbySearch
     */
    APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH,
    /**
     * link with host boundSearch
     */
    APP_LINK_BOUNDING_SEARCH,
    /**
     * link with host navigation, or a petal maps web link with path navigate
     */
    APP_LINK_MAP_APP_TYPE_NAVIGATION,
    /**
     * link with host route, or a petal maps web link with path routes
     */
    APP_LINK_MAP_APP_TYPE_ROUTE,
    /**
     * navigation link with type=exit
     */
    APP_LINK_MAP_APP_TYPE_EXIT,
    /**
     * link with host poidetail, or a petal maps web link with path place
     */
    APP_LINK_PETAL_MAPS_POI_DETAIL,
    /**
     * geo link without zoom or query
     */
    APP_LINK_GEO_TYPE_NORMAL,
    /**
     * value of url contains geo:0,0?z=12.0
     */
    APP_LINK_GEO_TYPE_ZOOM,
    /**
     * value of url contains geo:0,0?q=1.2,2.2(labelName)
     */
    APP_LINK_GEO_TYPE_LABEL,
    /**
     * value of url contains geo:0,0?q=address
     */
    APP_LINK_GEO_TYPE_ADDRESS,
    /**
     * google map link without coordinates
     */
    APP_GOOGLE_SHORT_URL,
    /**
     * google map full link, such as https://www.google.com/maps
     */
    APP_GOOGLE_FULL_URL,
    /**
     * google map navigation, such as google.navigation
     */
    APP_LINK_GOOGLE_NAVIGATION,
    /**
     * link with host cloudspace
     */
    APP_LINK_PETAL_MAPS_CLOUD_DISK,
    /**
     * link with host topfeatures
     */
    APP_LINK_PETAL_MAPS_NEW_VERSION_DESC,
    /**
     * link with host loadweb, loading external web pages into the map app
     */
    APP_LINK_PETAL_MAPS_LOAD_WEB,
    /**
     * normal web page opening
     */
    APP_LINK_WEBVIEW_LOAD,
    /**
     * link with host showPage
     */
    APP_LINK_SHOW_PAGE,
    /**
     * facebook google map location share
     */
    APP_LINK_FACEBOOK_GOOGLE_ROUTE,
    /**
     * google map route link with saddr and daddr
     */
    APP_LINK_YANNI_GOOGLE_ROUTE,
    /**
     * offline download
     */
    APP_LINK_OFFLINE_DOWNLOAD_TYPE,

    /**
     * location share
     */
    APP_LINK_SHARE_LOCATION,

    /**
     * share team
     */
    APP_LINK_SHARE_TEAM,

    /**
     * petalmaps location share link with teamId
     */
    APP_LINK_PETAL_MAPS_SHARE_TEAM,

    /**
     * team_map
     */
    APP_TEAM_MAP_TYPE,

    /**
     * team map disband
     */
    APP_TEAM_MAP_TYPE_DISBAND,

    /**
     * aiVoice
     */
    APP_LINK_AI_VOICE,

    /**
     * shareLocationPrivacy
     */
    APP_LINK_SHARE_LOCATION_PRIVACY,

    /**
     * zoomMap
     */
    APP_LINK_ZOOM_MAP,

    /**
     * travelH5
     */
    APP_LINK_TRAVEL_H5,

    /**
     * travelRoute
     */
    APP_LINK_TRAVEL_ROUTE,

    /**
     * travelPage
     */
    APP_LINK_TRAVEL_PAGE
}
