/*
 * Classifies app links into AppLinkType values and turns them into option objects. getAppLinkType
 * reads the URI scheme and hands off to a per-scheme classifier (mapapp, geo, petalmaps,
 * http/https, travelBusiness). Each classifier picks a type from the host, the last path segment,
 * a query parameter or plain substring tests. parseLinkOptions runs that classification and then
 * sends the URI to the matching LinkDataUtil parser, which yields the LinkBaseOptions result.
 * getHost and uriToString wrap java.net.URI parsing and return an empty string on a syntax error.
 * All methods are static and share no state.
 */
package com.huawei.maps.businessbase.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkShareLocationPrivacyOptions;
import com.huawei.maps.dependencycallback.locationshare.ShareLocationDependencyCallbackHelper;
import com.huawei.secure.android.common.intent.SafeUri;
import com.huawei.secure.android.common.util.SafeString;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * applink util
 *
 */
public class AppLinkingUtil {
    /**
     * parse uri to String through java.net.URI, empty if it is invalid
     *
     * @param uri uri
     * @return uri string
     */
    public static String uriToString(Uri uri) {
        // Starts empty so that an unparsable URI returns "", which getGeoLinkType takes as a
        // rejection.
        String uriSz = "";
        try {
            // java.net.URI applies a stricter syntax check than android.net.Uri, so characters
            // such as an unescaped space make create throw; a valid URI comes back as its string
            // form.
            uriSz = URI.create(uri.toString()).toString();
        } catch (IllegalArgumentException e) {
            LogM.logError("AppLinkingUtil", "IllegalArgumentException:");
        }
        return uriSz;
    }

    /**
     * True only when the text holds a lowercase "f" anywhere: "fr" gives true, "FR" gives false,
     * and null or "" gives false.
     */
    public static boolean containsF(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("f")) {
            return true;
        }
        return false;
    }

    /**
     * Same substring test as containsF, for a lowercase "h": "http" gives true.
     */
    public static boolean containsH(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("h")) {
            return true;
        }
        return false;
    }

    /**
     * Same substring test as containsF, for a lowercase "t".
     */
    public static boolean containsT(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("t")) {
            return true;
        }
        return false;
    }

    /**
     * Accepts text that has exactly two non-empty parts around a single comma; the parts are not
     * checked to be numbers, so "a,b" passes.
     */
    public static boolean isCoordinatePair(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains(",")) {
            // String.split drops trailing empty strings, so "1.2," yields one element and fails
            // the length check. ",2.2" fails on its empty first part, and "1,2,3" fails with three
            // parts.
            String[] result = url.split(",");
            if (result.length != 2 || TextUtils.isEmpty(result[0]) || TextUtils.isEmpty(result[1])) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only unsigned runs of ASCII digits pass: "0123" gives true, while "-5", "1.5" and " 12" give
     * false; blank input returns false before the regex is tried.
     */
    public static boolean isNumeric(String str) {
        if (ValidateUtil.isBlank(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[0-9]\\d*$");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Plain substring test: both "saddr" and "daddr" may appear anywhere in the text, not only as
     * parameter names; getHttpLinkType uses it to spot Google route links.
     */
    public static boolean hasSaddrAndDaddr(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("saddr") && url.contains("daddr")) {
            return true;
        }
        return false;
    }

    /**
     * get type by url
     *
     * @param uri uri
     * @return type
     */
    public static AppLinkType getAppLinkType(Uri uri) {
        // A null or empty URI goes straight to the default type, which parseLinkOptions turns into
        // base options of type APP_LINK_TYPE_DEFAULT.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return AppLinkType.APP_LINK_TYPE_DEFAULT;
        }
        String scheme = uri.getScheme();
        // Text with no scheme gives null or blank here, and a string switch on null would throw,
        // so this check must come first.
        if (ValidateUtil.isBlank(scheme)) {
            return AppLinkType.APP_LINK_TYPE_DEFAULT;
        }
        AppLinkType linkType;
        // The string switch is case-sensitive, so only these exact spellings are routed; any other
        // scheme gets the default type.
        switch (scheme) {
            case "mapapp":
                linkType = getMapAppLinkType(uri);
                break;
            case "geo":
                linkType = getGeoLinkType(uri);
                break;
            case "petalmaps":
                linkType = getPetalMapsLinkType(uri);
                break;
            case "google.navigation":
                linkType = AppLinkType.APP_LINK_GOOGLE_NAVIGATION;
                break;
            case "http":
            case "https":
                linkType = getHttpLinkType(uri);
                break;
            case "travelBusiness":
                linkType = getTravelLinkType(uri);
                break;
            default:
                linkType = AppLinkType.APP_LINK_TYPE_DEFAULT;
                break;
        }
        return linkType;
    }

    /**
     * get type of geo link
     *
     * @param uri uri
     * @return appLinkType
     */
    public static AppLinkType getGeoLinkType(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return AppLinkType.APP_LINK_TYPE_DEFAULT;
        }
        String uriSz = uriToString(Uri.parse(SafeString.replace(uri.toString(), "geo:", "geo://")));
        if (TextUtils.isEmpty(uriSz)) {
            return AppLinkType.APP_LINK_TYPE_DEFAULT;
        }
        String geoInfo = uri.toString();
        // Zoom is tested first, so "geo:0,0?z=12.0" is ZOOM, and a query that starts with z= stays
        // ZOOM even if a q= follows.
        if (geoInfo.contains("?z=")) {
            return AppLinkType.APP_LINK_GEO_TYPE_ZOOM;
        }
        if (geoInfo.contains("?q=")) {
            // Trace for "geo:0,0?q=1.2,2.2(Home)": start points just past "?q=" and end points at
            // "(", so geoLocation is "1.2,2.2". If parseCoordinateText accepts it and the text
            // ends with ")", the result is LABEL.
            int start = geoInfo.indexOf("?q=") + 3;
            int end = geoInfo.indexOf("(");
            String geoLocation = SafeString.substring(geoInfo, start, end);
            boolean hasCoordinate = !TextUtils.isEmpty(geoLocation)
                && RouteInputUtil.parseCoordinateText(geoLocation) != null;
            // "0,0" never counts as a coordinate here, so "geo:0,0?q=0,0(x)" is ADDRESS. Any q=
            // text that fails these checks, such as a street name, is also ADDRESS.
            if (hasCoordinate && !"0,0".equals(geoLocation)) {
                if (geoInfo.contains("(") && geoInfo.endsWith(")")) {
                    return AppLinkType.APP_LINK_GEO_TYPE_LABEL;
                }
            }
            return AppLinkType.APP_LINK_GEO_TYPE_ADDRESS;
        }
        // Reached with neither "?z=" nor "?q=", for example a bare "geo:1.2,2.2".
        return AppLinkType.APP_LINK_GEO_TYPE_NORMAL;
    }

    /**
     * get type of http or https link, by petal maps hosts, google maps links or plain web pages
     *
     * @param uri uri
     * @return type
     */
    public static AppLinkType getHttpLinkType(Uri uri) {
        // getHost can return null for a URI without a host; TextUtils.isEmpty treats null as
        // empty, so such links get the default type.
        if (uri == null || TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(getHost(uri))) {
            return AppLinkType.APP_LINK_TYPE_DEFAULT;
        }
        String host = getHost(uri);
        String url = uri.toString();
        List<String> fullUrls = new ArrayList<>();
        // The host lists are read from link properties on every call, and their positions matter
        // below. fullUrls 0 and 2 pair with shortUrls 0, fullUrls 1 pairs with shortUrls 1, and
        // fullUrls 3 pairs with shortUrls 2.
        fullUrls.add(PropertiesUtil.getLinkProperty(CommonUtil.getContext(), "url_petalmaps_full"));
        fullUrls.add(PropertiesUtil.getLinkProperty(CommonUtil.getContext(), "url_petalmaps_ru_full"));
        fullUrls.add(PropertiesUtil.getLinkProperty(CommonUtil.getContext(), "url_petalmaps_cn_full"));
        fullUrls.add(PropertiesUtil.getLinkProperty(CommonUtil.getContext(), "url_petalmaps_com_ru_full"));
        List<String> shortUrls = new ArrayList<>();
        shortUrls.add(PropertiesUtil.getLinkProperty(CommonUtil.getContext(), "url_petalmaps_short"));
        shortUrls.add(PropertiesUtil.getLinkProperty(CommonUtil.getContext(), "url_petalmaps_ru_short"));
        shortUrls.add(PropertiesUtil.getLinkProperty(CommonUtil.getContext(), "url_petalmaps_com_ru_short"));
        // The three flags only group the hosts, and any one of them leads to the same path switch.
        // Each test is exact string equality, so a different subdomain or letter case does not
        // match.
        boolean isHospFull = fullUrls.get(0).equals(host) || shortUrls.get(0).equals(host)
            || fullUrls.get(2).equals(host);
        boolean isRuFull = fullUrls.get(1).equals(host) || shortUrls.get(1).equals(host);
        boolean isComRu = fullUrls.get(3).equals(host) || shortUrls.get(2).equals(host);
        // These two substring tests run before any host check. A link holding "&sniff=0" and
        // "linkShare" loads as a web page on any host, and one holding "locationshare" and
        // "teamMap" is a team share on any host.
        if (url.contains("&sniff=0") && url.contains("linkShare")) {
            return AppLinkType.APP_LINK_PETAL_MAPS_LOAD_WEB;
        }
        if (url.contains("locationshare") && url.contains("teamMap")) {
            return AppLinkType.APP_LINK_SHARE_TEAM;
        }
        if (isHospFull || isRuFull || isComRu) {
            // Only the last path segment counts, so a path ending in /place is POI detail. A link
            // with no path is a text search, and an unknown segment opens as a web page.
            String path = uri.getLastPathSegment();
            if (TextUtils.isEmpty(path)) {
                return AppLinkType.APP_LINK_MAP_APP_TYPE_TEXT_SEARCH;
            }
            AppLinkType linkType;
            switch (path) {
                case "place":
                    linkType = AppLinkType.APP_LINK_PETAL_MAPS_POI_DETAIL;
                    break;
                case "navigate":
                    // A type=exit query gives EXIT and any other or missing value gives
                    // NAVIGATION, the same rule as the navigation host in the mapapp and petalmaps
                    // schemes.
                    String type = SafeUri.getQueryParameter(uri, "type");
                    if ("exit".equals(type)) {
                        linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_EXIT;
                    } else {
                        linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_NAVIGATION;
                    }
                    break;
                case "routes":
                    linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_ROUTE;
                    break;
                case "locationshare":
                    linkType = AppLinkType.APP_LINK_SHARE_LOCATION;
                    break;
                default:
                    linkType = AppLinkType.APP_LINK_WEBVIEW_LOAD;
                    break;
            }
            return linkType;
        } else if (host.contains("goo") && uri.toString().contains("maps")) {
            // Order decides the type. Text with "maps?daddr=" is a Facebook route even if saddr
            // also appears. Otherwise saddr plus daddr makes a route. Otherwise an extractable
            // coordinate makes a full URL, and anything left is a short URL.
            if (url.contains("maps?daddr=")) {
                return AppLinkType.APP_LINK_FACEBOOK_GOOGLE_ROUTE;
            }
            if (hasSaddrAndDaddr(url)) {
                return AppLinkType.APP_LINK_YANNI_GOOGLE_ROUTE;
            }
            if (RouteInputUtil.extractUrlCoordinate(url) != null) {
                return AppLinkType.APP_GOOGLE_FULL_URL;
            }
            return AppLinkType.APP_GOOGLE_SHORT_URL;
        } else {
            // Any other http or https host opens as a plain web page.
            return AppLinkType.APP_LINK_WEBVIEW_LOAD;
        }
    }

    /**
     * parse the link options by the type of the uri
     *
     * @param uri uri
     * @return options
     */
    public static LinkBaseOptions parseLinkOptions(Uri uri) {
        // Classifies first, then dispatches on the type. Every constant except
        // APP_LINK_TYPE_DEFAULT has its own case, so only the default type reaches the default
        // branch.
        AppLinkType linkType = getAppLinkType(uri);
        LinkBaseOptions linkBaseOptions;
        switch (linkType) {
            case APP_LINK_MAP_APP_TYPE_TEXT_SEARCH:
            case APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH:
            case APP_LINK_MAP_APP_TYPE_NAVIGATION:
            case APP_LINK_MAP_APP_TYPE_ROUTE:
            case APP_LINK_YANNI_GOOGLE_ROUTE:
            case APP_LINK_BOUNDING_SEARCH:
                // These types share one parser, which receives linkType so it can tell them apart.
                linkBaseOptions = LinkDataUtil.parseMapAppType(uri, linkType);
                break;
            case APP_LINK_MAP_APP_TYPE_EXIT:
            case APP_LINK_PETAL_MAPS_NEW_VERSION_DESC:
                // Exit and topfeatures links need no data from the URI, only their type.
                linkBaseOptions = new LinkBaseOptions();
                linkBaseOptions.setLinkType(linkType);
                break;
            case APP_LINK_GEO_TYPE_NORMAL:
            case APP_LINK_GEO_TYPE_LABEL:
            case APP_LINK_GEO_TYPE_ADDRESS:
            case APP_LINK_GEO_TYPE_ZOOM:
                linkBaseOptions = LinkDataUtil.parseGeo(uri, linkType);
                break;
            case APP_LINK_PETAL_MAPS_POI_DETAIL:
                linkBaseOptions = LinkDataUtil.parsePoiDetail(uri);
                break;
            case APP_LINK_GOOGLE_NAVIGATION:
                linkBaseOptions = LinkDataUtil.parseGoogleNavigation(uri, linkType);
                break;
            case APP_GOOGLE_FULL_URL:
                linkBaseOptions = LinkDataUtil.parseGoogleFullUrl(uri);
                break;
            case APP_GOOGLE_SHORT_URL:
                linkBaseOptions = LinkDataUtil.parseGoogleShortUrl(uri);
                break;
            case APP_LINK_PETAL_MAPS_CLOUD_DISK:
                linkBaseOptions = LinkDataUtil.parseCloudSpace(uri);
                // Where the parser call does not receive linkType, the type is set on its result
                // right after the call.
                linkBaseOptions.setLinkType(linkType);
                break;
            case APP_LINK_PETAL_MAPS_LOAD_WEB:
                linkBaseOptions = LinkDataUtil.parseLoadWeb(uri);
                break;
            case APP_LINK_OFFLINE_DOWNLOAD_TYPE:
                linkBaseOptions = LinkDataUtil.parseOffline(uri);
                break;
            case APP_LINK_WEBVIEW_LOAD:
                linkBaseOptions = LinkDataUtil.parseUrl(uri);
                linkBaseOptions.setLinkType(linkType);
                break;
            case APP_LINK_SHOW_PAGE:
                linkBaseOptions = LinkDataUtil.parseShowPage(uri);
                linkBaseOptions.setLinkType(linkType);
                break;
            case APP_LINK_FACEBOOK_GOOGLE_ROUTE:
                linkBaseOptions = LinkDataUtil.parseMapAppLink(uri, linkType);
                break;
            case APP_LINK_SHARE_LOCATION:
                // The share location and team share branches keep the whole link text as the long
                // URL on plain base options.
                linkBaseOptions = LinkDataUtil.createBaseOptions(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_SHARE_LOCATION);
                linkBaseOptions.setLongUrl(uri.toString());
                break;
            case APP_LINK_SHARE_LOCATION_PRIVACY:
                LinkShareLocationPrivacyOptions options = LinkDataUtil.parseShareLocationPrivacy(uri);
                // A confirmMsg message sends the share-stopped notification while parsing, so
                // calling parseLinkOptions on such a link has this effect even if the caller then
                // drops the result.
                if ("confirmMsg".equals(options.getMsgType())) {
                    ShareLocationDependencyCallbackHelper.INSTANCE.notifyShareStopped();
                }
                linkBaseOptions = options;
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_SHARE_LOCATION_PRIVACY);
                linkBaseOptions.setLongUrl(uri.toString());
                break;
            case APP_LINK_SHARE_TEAM:
                linkBaseOptions = LinkDataUtil.createBaseOptions(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_SHARE_TEAM);
                linkBaseOptions.setLongUrl(uri.toString());
                break;
            case APP_LINK_PETAL_MAPS_SHARE_TEAM:
                linkBaseOptions = LinkDataUtil.createBaseOptions(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_PETAL_MAPS_SHARE_TEAM);
                linkBaseOptions.setLongUrl(uri.toString());
                break;
            case APP_TEAM_MAP_TYPE:
                linkBaseOptions = LinkDataUtil.parseTeamMap(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_TEAM_MAP_TYPE);
                break;
            case APP_TEAM_MAP_TYPE_DISBAND:
                linkBaseOptions = LinkDataUtil.createBaseOptions(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_TEAM_MAP_TYPE_DISBAND);
                break;
            case APP_LINK_AI_VOICE:
                linkBaseOptions = LinkDataUtil.parseAIVoice(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_AI_VOICE);
                linkBaseOptions.setLongUrl(uri.toString());
                break;
            case APP_LINK_ZOOM_MAP:
                linkBaseOptions = LinkDataUtil.parseZoomMap(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_ZOOM_MAP);
                break;
            case APP_LINK_TRAVEL_H5:
                linkBaseOptions = LinkDataUtil.parseTravel(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_TRAVEL_H5);
                break;
            case APP_LINK_TRAVEL_ROUTE:
                linkBaseOptions = LinkDataUtil.parseTravelRoute(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_TRAVEL_ROUTE);
                break;
            case APP_LINK_TRAVEL_PAGE:
                linkBaseOptions = LinkDataUtil.parseTravelPage(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_TRAVEL_PAGE);
                break;
            default:
                // Covers the default type, including null, empty or unrecognized links.
                linkBaseOptions = LinkDataUtil.createBaseOptions(uri);
                linkBaseOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                break;
        }
        return linkBaseOptions;
    }

    /**
     * get type of mapapp
     *
     * @param uri uri
     * @return AppLinkType
     */
    public static AppLinkType getMapAppLinkType(Uri uri) {
        // Maps the mapapp host to a type by exact, case-sensitive match; "textSearch" works but
        // "textsearch" gets the default type.
        if (uri == null || TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(getHost(uri))) {
            return AppLinkType.APP_LINK_TYPE_DEFAULT;
        }
        String host = getHost(uri);
        AppLinkType linkType;
        switch (host) {
            case "textSearch":
                linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_TEXT_SEARCH;
                break;
            case "nearbySearch":
                linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH;
                break;
            case "navigation":
                String type = SafeUri.getQueryParameter(uri, "type");
                if ("exit".equals(type)) {
                    linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_EXIT;
                } else {
                    linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_NAVIGATION;
                }
                break;
            case "route":
                linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_ROUTE;
                break;
            case "poidetail":
                linkType = AppLinkType.APP_LINK_PETAL_MAPS_POI_DETAIL;
                break;
            case "boundSearch":
                linkType = AppLinkType.APP_LINK_BOUNDING_SEARCH;
                break;
            default:
                linkType = AppLinkType.APP_LINK_TYPE_DEFAULT;
                break;
        }
        return linkType;
    }

    /**
     * get type of petalmaps
     *
     * @param uri uri
     * @return AppLinkType
     */
    public static AppLinkType getPetalMapsLinkType(Uri uri) {
        // The petalmaps scheme accepts the mapapp hosts except "boundSearch" is also here, plus
        // cloud, web, page, offline, sharing, team, voice and zoom hosts; unknown hosts get the
        // default type.
        if (uri == null || TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(getHost(uri))) {
            return AppLinkType.APP_LINK_TYPE_DEFAULT;
        }
        String host = getHost(uri);
        AppLinkType linkType;
        switch (host) {
            case "topfeatures":
                linkType = AppLinkType.APP_LINK_PETAL_MAPS_NEW_VERSION_DESC;
                break;
            case "textSearch":
                linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_TEXT_SEARCH;
                break;
            case "nearbySearch":
                linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH;
                break;
            case "navigation":
                String type = SafeUri.getQueryParameter(uri, "type");
                if ("exit".equals(type)) {
                    linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_EXIT;
                } else {
                    linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_NAVIGATION;
                }
                break;
            case "route":
                linkType = AppLinkType.APP_LINK_MAP_APP_TYPE_ROUTE;
                break;
            case "poidetail":
                linkType = AppLinkType.APP_LINK_PETAL_MAPS_POI_DETAIL;
                break;
            case "cloudspace":
                linkType = AppLinkType.APP_LINK_PETAL_MAPS_CLOUD_DISK;
                break;
            case "loadweb":
                linkType = AppLinkType.APP_LINK_PETAL_MAPS_LOAD_WEB;
                break;
            case "showPage":
                linkType = AppLinkType.APP_LINK_SHOW_PAGE;
                break;
            case "offlineDownload":
                linkType = AppLinkType.APP_LINK_OFFLINE_DOWNLOAD_TYPE;
                break;
            case "locationshare":
                String link = uri.toString();
                // "teamId" may appear anywhere in the text, for example in the query, to make a
                // team share rather than a location share.
                if (link.contains("teamId")) {
                    linkType = AppLinkType.APP_LINK_PETAL_MAPS_SHARE_TEAM;
                } else {
                    linkType = AppLinkType.APP_LINK_SHARE_LOCATION;
                }
                break;
            // The "teamMap" host gives the disband type, while "teamMapPrivacy" below gives
            // APP_TEAM_MAP_TYPE.
            case "teamMap":
                linkType = AppLinkType.APP_TEAM_MAP_TYPE_DISBAND;
                break;
            case "locationsharePrivacy":
                linkType = AppLinkType.APP_LINK_SHARE_LOCATION_PRIVACY;
                break;
            case "teamMapPrivacy":
                linkType = AppLinkType.APP_TEAM_MAP_TYPE;
                break;
            case "boundSearch":
                linkType = AppLinkType.APP_LINK_BOUNDING_SEARCH;
                break;
            case "aiVoice":
                linkType = AppLinkType.APP_LINK_AI_VOICE;
                break;
            case "zoomMap":
                linkType = AppLinkType.APP_LINK_ZOOM_MAP;
                break;
            default:
                linkType = AppLinkType.APP_LINK_TYPE_DEFAULT;
                break;
        }
        return linkType;
    }

    /**
     * get type of travelBusiness link
     *
     * @param uri uri
     * @return type
     */
    public static AppLinkType getTravelLinkType(Uri uri) {
        // Only the travelH5, travelPage and travelRoute hosts are recognized; any other host gives
        // the default type.
        if (uri == null || TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(getHost(uri))) {
            return AppLinkType.APP_LINK_TYPE_DEFAULT;
        }
        AppLinkType linkType;
        String host = getHost(uri);
        switch (host) {
            case "travelH5":
                linkType = AppLinkType.APP_LINK_TRAVEL_H5;
                break;
            case "travelPage":
                linkType = AppLinkType.APP_LINK_TRAVEL_PAGE;
                break;
            case "travelRoute":
                linkType = AppLinkType.APP_LINK_TRAVEL_ROUTE;
                break;
            default:
                linkType = AppLinkType.APP_LINK_TYPE_DEFAULT;
                break;
        }
        return linkType;
    }

    /**
     * get the host of the uri
     *
     * @param uri uri
     * @return host
     */
    public static String getHost(Uri uri) {
        // Null input gives "", but URI.getHost itself returns null for a link without a host, so
        // callers test the result with TextUtils.isEmpty rather than equals.
        if (uri == null) {
            return "";
        }
        String host = "";
        try {
            host = URI.create(uri.toString()).getHost();
        } catch (IllegalArgumentException e) {
            LogM.logError("AppLinkingUtil", "IllegalArgumentException:");
        }
        return host;
    }

    /**
     * encodeInvalidPercent
     *
     * @param url url
     * @return url
     */
    public static String encodeInvalidPercent(String url) {
        // A "%" not followed by two hex digits becomes "%25", and every "+" becomes "%2B":
        // "a%zz+b" gives "a%25zz%2Bb", while a valid "%20" is left alone.
        if (url != null) {
            return url.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B");
        }
        return null;
    }
}
