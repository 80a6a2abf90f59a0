/*
 * Turns incoming deep-link URIs into option objects for later code to act on. Each parse method
 * reads query parameters, or the authority for geo links, into a new options object. When required
 * input is missing or does not parse, the link type drops to APP_LINK_TYPE_DEFAULT. Route links
 * pass through applyRouteParams into applyFromAddress and applyToAddress, which use
 * parseRouteAddress for "coords(name)" text and RouteInputUtil.parseCoordinateText for plain
 * coordinates. Many parsers end with applyUtmParams to copy campaign parameters. The class has no
 * fields; only applyRouteParams also reads app settings.
 */
package com.huawei.maps.businessbase.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.CoordinateBounds;
import com.huawei.maps.businessbase.model.LinkAIVoiceOptions;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkCloudSpaceOptions;
import com.huawei.maps.businessbase.model.LinkDetailOptions;
import com.huawei.maps.businessbase.model.LinkGeoOptions;
import com.huawei.maps.businessbase.model.LinkLoadWebOptions;
import com.huawei.maps.businessbase.model.LinkMapAppOptions;
import com.huawei.maps.businessbase.model.LinkShareLocationPrivacyOptions;
import com.huawei.maps.businessbase.model.LinkShowPageOptions;
import com.huawei.maps.businessbase.model.LinkTeamMapOptions;
import com.huawei.maps.businessbase.model.LinkTravelOptions;
import com.huawei.maps.businessbase.model.LinkTravelPageOptions;
import com.huawei.maps.businessbase.model.LinkTravelRouteOptions;
import com.huawei.maps.businessbase.model.LinkUrlOptions;
import com.huawei.maps.businessbase.model.LinkZoomMapOptions;
import com.huawei.maps.businessbase.model.OfflineOptions;
import com.huawei.secure.android.common.intent.SafeUri;
import com.huawei.secure.android.common.util.SafeString;

import java.net.URI;
import java.util.Iterator;
import java.util.List;

public class LinkDataUtil {

    /**
     * Fills the start side (isFrom true) or the destination side from text shaped like
     * "coords(name)". Example: "39.9,116.4(Home%20A)" has both brackets, so the name slice runs
     * from after the last "(" to the first ")" and gives "Home%20A", which decodes to "Home A".
     * The text before the first "(" is "39.9,116.4" and goes to
     * RouteInputUtil.parseCoordinateText. When both a name and a coordinate come out, the side is
     * also marked as multi-input.
     */
    public static void parseRouteAddress(String address, LinkMapAppOptions linkMapAppOptions, boolean isFrom) {
        boolean hasOpen = address.contains("(");
        boolean hasClose = address.contains(")");
        if (hasOpen && hasClose) {
            int nameStart = address.lastIndexOf("(") + 1;
            int nameEnd = address.indexOf(")");
            String rawName;
            // Guards against a reversed range when a ")" comes before the last "(". For "a)b(c",
            // nameStart is 4 and nameEnd is 1, so no name is taken.
            if (nameStart <= nameEnd) {
                rawName = SafeString.substring(address, nameStart, nameEnd);
            } else {
                rawName = null;
            }
            String name = null;
            // An empty slice such as "1,2()" leaves rawName empty, so name stays null and no
            // address string is set.
            if (!TextUtils.isEmpty(rawName)) {
                name = Uri.decode(rawName);
            }
            if (!TextUtils.isEmpty(name)) {
                if (isFrom) {
                    linkMapAppOptions.setFromAddress(name);
                } else {
                    linkMapAppOptions.setToAddress(name);
                }
            }
            // The coordinate slice ends at the first "(", while the name starts after the last
            // "(", so with several brackets the two parts can overlap or leave text unused.
            Coordinate coordinate = RouteInputUtil.parseCoordinateText(SafeString.substring(address, 0, address.indexOf("(")));
            if (coordinate != null) {
                if (isFrom) {
                    linkMapAppOptions.setFromAddressCoordinate(coordinate);
                } else {
                    linkMapAppOptions.setToAddressCoordinate(coordinate);
                }
            }
            // The multi-input flag and string are set only when both the name and the coordinate
            // succeeded; a name alone or a coordinate alone sets just its own field.
            if (!TextUtils.isEmpty(name) && coordinate != null) {
                if (isFrom) {
                    linkMapAppOptions.setIsFromMultiInputParam(true);
                    linkMapAppOptions.setMultiFromAddressStr(name);
                } else {
                    linkMapAppOptions.setIsToMultiInputParam(true);
                    linkMapAppOptions.setMultiToAddressStr(name);
                }
            }
        } else if (hasOpen) {
            Coordinate coordinate = RouteInputUtil.parseCoordinateText(SafeString.substring(address, 0, address.indexOf("(")));
            if (coordinate != null) {
                if (isFrom) {
                    linkMapAppOptions.setFromAddressCoordinate(coordinate);
                } else {
                    linkMapAppOptions.setToAddressCoordinate(coordinate);
                }
            }
        } else if (hasClose) {
            // Drop everything after the last digit, then parse the remainder as coordinates
            String reversed = new StringBuilder(address).reverse().toString();
            char[] chars = reversed.toCharArray();
            int digitIndex = -1;
            // Example: "39.9,116.4)" reverses to ")4.611,9.93". The first digit is at index 1, so
            // the substring from there reverses back to "39.9,116.4". If there is no digit at all,
            // digitIndex stays -1 and nothing is set.
            for (int i = 0; i < chars.length; i++) {
                if (Character.isDigit(chars[i])) {
                    digitIndex = i;
                    break;
                }
            }
            if (digitIndex != -1) {
                String trimmed = SafeString.substring(reversed, digitIndex);
                Coordinate coordinate = RouteInputUtil.parseCoordinateText(new StringBuilder(trimmed).reverse().toString());
                if (coordinate != null) {
                    if (isFrom) {
                        linkMapAppOptions.setFromAddressCoordinate(coordinate);
                    } else {
                        linkMapAppOptions.setToAddressCoordinate(coordinate);
                    }
                }
            }
        }
    }

    /**
     * Sets the start of a route. Empty input does nothing, so callers may pass a missing saddr.
     * The keywords "home" and "company" store the raw saddr parameter as the address. Text with
     * either bracket goes to parseRouteAddress. Otherwise the text is tried as a coordinate, and
     * if that fails it is kept as a plain place name with the pure-name flag set.
     */
    public static void applyFromAddress(String address, Uri uri, LinkMapAppOptions linkMapAppOptions) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if ("home".equals(address) || "company".equals(address)) {
            linkMapAppOptions.setFromAddress(SafeUri.getQueryParameter(uri, "saddr"));
        } else if (address.contains("(") || address.contains(")")) {
            parseRouteAddress(address, linkMapAppOptions, true);
        } else {
            Coordinate coordinate = RouteInputUtil.parseCoordinateText(address);
            if (coordinate != null) {
                linkMapAppOptions.setFromAddressCoordinate(coordinate);
            } else {
                linkMapAppOptions.setFromPureAddressName(true);
                linkMapAppOptions.setFromAddress(address);
            }
        }
    }

    /**
     * Mirror of applyFromAddress for the destination, read from daddr. Unlike the start side it
     * has no empty check: both callers here only reach it after confirming daddr is not blank.
     */
    public static void applyToAddress(String address, Uri uri, LinkMapAppOptions linkMapAppOptions) {
        if ("home".equals(address) || "company".equals(address)) {
            linkMapAppOptions.setToAddress(SafeUri.getQueryParameter(uri, "daddr"));
        } else if (address.contains("(") || address.contains(")")) {
            parseRouteAddress(address, linkMapAppOptions, false);
        } else {
            Coordinate coordinate = RouteInputUtil.parseCoordinateText(address);
            if (coordinate != null) {
                linkMapAppOptions.setToAddressCoordinate(coordinate);
            } else {
                linkMapAppOptions.setToPureAddressName(true);
                linkMapAppOptions.setToAddress(address);
            }
        }
    }

    public static LinkBaseOptions createBaseOptions(Uri uri) {
        LinkBaseOptions linkBaseOptions = new LinkBaseOptions();
        applyUtmParams(linkBaseOptions, uri);
        return linkBaseOptions;
    }

    /**
     * Builds route options from a link that carries daddr and dirflg. A blank daddr gives the
     * default link type with "drive". Otherwise the destination is applied and dirflg picks the
     * mode: "b" gives bicycle, "r" bus, "w" walk, and anything else or no flag gives drive. saddr
     * is not read here.
     */
    public static LinkMapAppOptions parseMapAppLink(Uri uri, AppLinkType appLinkType) {
        if (uri != null) {
            uri = Uri.parse(uri.toString());
        }
        LinkMapAppOptions linkMapAppOptions = new LinkMapAppOptions();
        String destination = SafeUri.getQueryParameter(uri, "daddr");
        if (ValidateUtil.isBlank(destination)) {
            linkMapAppOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
            linkMapAppOptions.setType("drive");
        } else {
            applyToAddress(destination, uri, linkMapAppOptions);
            linkMapAppOptions.setLinkType(appLinkType);
            String directionFlag = SafeUri.getQueryParameter(uri, "dirflg");
            if (TextUtils.isEmpty(directionFlag)) {
                linkMapAppOptions.setType("drive");
            } else {
                switch (directionFlag) {
                    case "b":
                        linkMapAppOptions.setType("bicycle");
                        break;
                    case "r":
                        linkMapAppOptions.setType("bus");
                        break;
                    case "w":
                        linkMapAppOptions.setType("walk");
                        break;
                    default:
                        linkMapAppOptions.setType("drive");
                        break;
                }
            }
        }
        return linkMapAppOptions;
    }

    /**
     * Returns null for a null uri. Otherwise it keeps the full link text and the marker that
     * RouteInputUtil.extractUrlCoordinate pulls from that text.
     */
    public static LinkDetailOptions parseGoogleFullUrl(Uri uri) {
        if (uri == null) {
            return null;
        }
        LinkDetailOptions linkDetailOptions = new LinkDetailOptions();
        linkDetailOptions.setMarker(RouteInputUtil.extractUrlCoordinate(uri.toString()));
        linkDetailOptions.setLongUrl(uri.toString());
        linkDetailOptions.setLinkType(AppLinkType.APP_GOOGLE_FULL_URL);
        applyUtmParams(linkDetailOptions, uri);
        return linkDetailOptions;
    }

    public static LinkMapAppOptions parseGoogleNavigation(Uri uri, AppLinkType appLinkType) {
        if (uri != null) {
            uri = Uri.parse(uri.toString().replace("google.navigation:", "google.navigation://navigation?"));
        }
        LinkMapAppOptions linkMapAppOptions = new LinkMapAppOptions();
        String query = SafeUri.getQueryParameter(uri, "q");
        if (ValidateUtil.isBlank(query)) {
            linkMapAppOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
            linkMapAppOptions.setType("drive");
        } else {
            // q is used as a coordinate when it parses as one; otherwise it is stored as the
            // destination name.
            Coordinate coordinate = RouteInputUtil.parseCoordinateText(query);
            if (coordinate == null) {
                linkMapAppOptions.setToAddress(SafeUri.getQueryParameter(uri, "q"));
            } else {
                linkMapAppOptions.setToAddressCoordinate(coordinate);
            }
            // The avoid value is kept as given, and three booleans are also derived from it
            // through the AppLinkingUtil helpers: tolls from containsT, highways from containsH
            // and ferries from containsF.
            linkMapAppOptions.setAvoid(SafeUri.getQueryParameter(uri, "avoid"));
            linkMapAppOptions.setTolls(AppLinkingUtil.containsT(linkMapAppOptions.getAvoid()));
            linkMapAppOptions.setHighways(AppLinkingUtil.containsH(linkMapAppOptions.getAvoid()));
            linkMapAppOptions.setFerries(AppLinkingUtil.containsF(linkMapAppOptions.getAvoid()));
            linkMapAppOptions.setLinkType(appLinkType);
            // "b" maps to bicycle and "w" to walk; any other value, or none, gives drive. Unlike
            // dirflg, there is no bus option here.
            String mode = SafeUri.getQueryParameter(uri, "mode");
            if (TextUtils.isEmpty(mode)) {
                linkMapAppOptions.setType("drive");
            } else if (mode.equals("b")) {
                linkMapAppOptions.setType("bicycle");
            } else if (mode.equals("w")) {
                linkMapAppOptions.setType("walk");
            } else {
                linkMapAppOptions.setType("drive");
            }
        }
        return linkMapAppOptions;
    }

    /**
     * Keeps only the whole link text as the short URL and sets its link type; no UTM values are
     * copied.
     */
    public static LinkBaseOptions parseGoogleShortUrl(Uri uri) {
        LinkBaseOptions linkBaseOptions = new LinkBaseOptions();
        linkBaseOptions.setShortUrl(uri.toString());
        linkBaseOptions.setLinkType(AppLinkType.APP_GOOGLE_SHORT_URL);
        return linkBaseOptions;
    }

    public static LinkAIVoiceOptions parseAIVoice(Uri uri) {
        LinkAIVoiceOptions linkAIVoiceOptions = new LinkAIVoiceOptions();
        applyUtmParams(linkAIVoiceOptions, uri);
        return linkAIVoiceOptions;
    }

    /**
     * Copies the code, error, error_description and type parameters as they are. No link type is
     * set here.
     */
    public static LinkCloudSpaceOptions parseCloudSpace(Uri uri) {
        LinkCloudSpaceOptions linkCloudSpaceOptions = new LinkCloudSpaceOptions();
        linkCloudSpaceOptions.setAuthorizationCode(SafeUri.getQueryParameter(uri, "code"));
        linkCloudSpaceOptions.setErrorDescription(SafeUri.getQueryParameter(uri, "error_description"));
        linkCloudSpaceOptions.setError(SafeUri.getQueryParameter(uri, "error"));
        linkCloudSpaceOptions.setType(SafeUri.getQueryParameter(uri, "type"));
        return linkCloudSpaceOptions;
    }

    /**
     * The marker parameter is parsed into a coordinate. The operation flag is set only when
     * isFromOperation is exactly "true"; any other value leaves it unset.
     */
    public static LinkDetailOptions parsePoiDetail(Uri uri) {
        LinkDetailOptions linkDetailOptions = new LinkDetailOptions();
        linkDetailOptions.setPlaceId(SafeUri.getQueryParameter(uri, "placeId"));
        linkDetailOptions.setMarker(RouteInputUtil.parseCoordinateText(SafeUri.getQueryParameter(uri, "marker")));
        linkDetailOptions.setZoom(SafeUri.getQueryParameter(uri, "z"));
        linkDetailOptions.setLinkType(AppLinkType.APP_LINK_PETAL_MAPS_POI_DETAIL);
        linkDetailOptions.setPoiName(SafeUri.getQueryParameter(uri, "name"));
        if (TextUtils.equals(SafeUri.getQueryParameter(uri, "isFromOperation"), "true")) {
            linkDetailOptions.setFromOperationDeeplink(true);
        }
        applyUtmParams(linkDetailOptions, uri);
        return linkDetailOptions;
    }

    public static LinkGeoOptions parseGeo(Uri uri, AppLinkType appLinkType) {
        String authority;
        if (uri != null) {
            uri = Uri.parse(uri.toString().replace("geo:", "geo://"));
            authority = URI.create(uri.toString()).getAuthority();
        } else {
            authority = "";
        }
        LinkGeoOptions linkGeoOptions = new LinkGeoOptions();
        linkGeoOptions.setLinkType(appLinkType);
        // Each case keeps the caller's link type and lowers it to APP_LINK_TYPE_DEFAULT only when
        // the input it needs is missing or does not parse.
        switch (appLinkType) {
            case APP_LINK_GEO_TYPE_NORMAL:
                if (ValidateUtil.isBlank(authority)) {
                    linkGeoOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                } else {
                    Coordinate coordinate = RouteInputUtil.parseCoordinateText(authority);
                    if (coordinate == null) {
                        linkGeoOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                    } else {
                        linkGeoOptions.setCoordinate(coordinate);
                    }
                }
                return linkGeoOptions;
            case APP_LINK_GEO_TYPE_ZOOM:
                if (ValidateUtil.isBlank(authority)) {
                    linkGeoOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                } else {
                    Coordinate coordinate = RouteInputUtil.parseCoordinateText(authority);
                    if (coordinate == null) {
                        linkGeoOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                    } else {
                        linkGeoOptions.setCoordinate(coordinate);
                        String zoom = SafeUri.getQueryParameter(uri, "z");
                        // A zoom that AppLinkingUtil.isNumeric rejects, including a missing one,
                        // is replaced by "15".
                        if (AppLinkingUtil.isNumeric(zoom)) {
                            linkGeoOptions.setZoom(zoom);
                        } else {
                            linkGeoOptions.setZoom(String.valueOf(15));
                        }
                    }
                }
                return linkGeoOptions;
            // Expects q shaped like "lat,lng(Label)". For "1,2(Cafe)", the label is the text
            // between the first "(" and the first ")", which is "Cafe", and "1,2" becomes the
            // label coordinate. If that part fails to parse, only the center from the authority is
            // kept, and the link type is unchanged.
            case APP_LINK_GEO_TYPE_LABEL:
                if (ValidateUtil.isBlank(authority)) {
                    linkGeoOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                } else {
                    Coordinate centerCoordinate = RouteInputUtil.parseCoordinateText(authority);
                    if (centerCoordinate == null) {
                        linkGeoOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                    } else {
                        linkGeoOptions.setCenterCoordinate(centerCoordinate);
                        String query = SafeUri.getQueryParameter(uri, "q");
                        linkGeoOptions.setLabel(SafeString.substring(query, query.indexOf("(") + 1, query.indexOf(")")));
                        String coordinateText = SafeString.substring(query, 0, query.indexOf("("));
                        if (!TextUtils.isEmpty(coordinateText)) {
                            Coordinate labelCoordinate = RouteInputUtil.parseCoordinateText(coordinateText);
                            if (labelCoordinate != null) {
                                linkGeoOptions.setCoordinate(labelCoordinate);
                            }
                        }
                    }
                }
                return linkGeoOptions;
            case APP_LINK_GEO_TYPE_ADDRESS:
                if (ValidateUtil.isBlank(authority)) {
                    // A blank authority is replaced by "0,0", so an address-only link still passes
                    // the coordinate step and is then judged only on q.
                    authority = "0,0";
                }
                Coordinate centerCoordinate = RouteInputUtil.parseCoordinateText(authority);
                if (centerCoordinate == null) {
                    linkGeoOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                } else {
                    linkGeoOptions.setCenterCoordinate(centerCoordinate);
                    String query = SafeUri.getQueryParameter(uri, "q");
                    // The address case requires q; without it the link is downgraded even when the
                    // center parsed.
                    if (ValidateUtil.isBlank(query)) {
                        linkGeoOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                    } else {
                        linkGeoOptions.setAddress(query);
                    }
                }
                return linkGeoOptions;
            default:
                return linkGeoOptions;
        }
    }

    /**
     * Builds options for opening a web page. A null or blank uri gives the default type.
     */
    public static LinkLoadWebOptions parseLoadWeb(Uri uri) {
        String url;
        LinkLoadWebOptions linkLoadWebOptions = new LinkLoadWebOptions();
        if (uri == null) {
            linkLoadWebOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
            return linkLoadWebOptions;
        }
        String uriString = uri.toString();
        if (ValidateUtil.isBlank(uriString)) {
            linkLoadWebOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
            return linkLoadWebOptions;
        }
        // Unless the raw text contains both "&sniff=0" and "linkShare", the page comes from the
        // url parameter. When both are present, the link also needs lotteryUrl and randomCode, and
        // the page is built from them. Example: lotteryUrl L and randomCode 7 give
        // "L?randomCode=7".
        if (!uriString.contains("&sniff=0") || !uriString.contains("linkShare")) {
            url = SafeUri.getQueryParameter(uri, "url");
        } else if (!uriString.contains("lotteryUrl") || !uriString.contains("randomCode")) {
            linkLoadWebOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
            return linkLoadWebOptions;
        } else {
            url = SafeUri.getQueryParameter(uri, "lotteryUrl") + "?randomCode=" + SafeUri.getQueryParameter(uri, "randomCode");
        }
        if (!ValidateUtil.isBlank(url) && !url.startsWith("https://") && !url.startsWith("http://")) {
            linkLoadWebOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
            return linkLoadWebOptions;
        }
        String title = SafeUri.getQueryParameter(uri, "title");
        // Only three UTM values are read here, and they go into the setMut* setters rather than
        // through applyUtmParams.
        String utmMedium = SafeUri.getQueryParameter(uri, "utm_medium");
        String utmCampaign = SafeUri.getQueryParameter(uri, "utm_campaign");
        String utmSource = SafeUri.getQueryParameter(uri, "utm_source");
        linkLoadWebOptions.setUrlStr(url);
        linkLoadWebOptions.setTitle(title);
        linkLoadWebOptions.setMutMedium(utmMedium);
        linkLoadWebOptions.setMutCampaign(utmCampaign);
        linkLoadWebOptions.setMutSource(utmSource);
        linkLoadWebOptions.setLinkType(AppLinkType.APP_LINK_PETAL_MAPS_LOAD_WEB);
        return linkLoadWebOptions;
    }

    /**
     * Starts from the caller's link type and fills the fields for search, bounding search,
     * navigation or route links. Other types only receive the UTM values.
     */
    public static LinkMapAppOptions parseMapAppType(Uri uri, AppLinkType appLinkType) {
        LinkMapAppOptions linkMapAppOptions = new LinkMapAppOptions();
        linkMapAppOptions.setLinkType(appLinkType);
        switch (appLinkType) {
            case APP_LINK_MAP_APP_TYPE_TEXT_SEARCH:
            case APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH: {
                String query = SafeUri.getQueryParameter(uri, "q");
                String text = SafeUri.getQueryParameter(uri, "text");
                List<String> searchCenters = SafeUri.getQueryParameters(uri, "SearchCenter");
                String searchCenter = null;
                if (!ValidateUtil.isEmptyCollection(searchCenters)) {
                    // Stops at the first coordinate; otherwise the last entry is kept
                    Iterator<String> iterator = searchCenters.iterator();
                    while (iterator.hasNext()) {
                        searchCenter = iterator.next();
                        if (RouteInputUtil.parseCoordinateText(searchCenter) != null) {
                            break;
                        }
                    }
                }
                // A search needs either text or q; with neither, the type falls back to default,
                // and SearchCenter is ignored.
                if (ValidateUtil.isBlank(text) && ValidateUtil.isBlank(query)) {
                    linkMapAppOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                } else {
                    // A SearchCenter that parses as a coordinate sets the search point. The
                    // literal "myLocation" sets the my-location flag instead. Any other value is
                    // ignored.
                    if (!ValidateUtil.isBlank(searchCenter)) {
                        Coordinate coordinate = RouteInputUtil.parseCoordinateText(searchCenter);
                        if (coordinate != null) {
                            linkMapAppOptions.setSearchCoordinate(coordinate);
                        } else if (TextUtils.equals("myLocation", searchCenter)) {
                            linkMapAppOptions.setMyLocation(true);
                        }
                    }
                    // text wins over q. Example: text blank and q "cafe" gives a search text of
                    // "cafe".
                    if (ValidateUtil.isBlank(text)) {
                        text = query;
                    }
                    linkMapAppOptions.setText(text);
                }
                break;
            }
            case APP_LINK_BOUNDING_SEARCH: {
                String northeast = SafeUri.getQueryParameter(uri, "northeast");
                String southwest = SafeUri.getQueryParameter(uri, "southwest");
                String text = SafeUri.getQueryParameter(uri, "text");
                String query = SafeUri.getQueryParameter(uri, "q");
                Coordinate northeastCoordinate = RouteInputUtil.parseCoordinateText(northeast);
                Coordinate southwestCoordinate = RouteInputUtil.parseCoordinateText(southwest);
                if (ValidateUtil.isBlank(text) && ValidateUtil.isBlank(query)) {
                    linkMapAppOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                } else {
                    // Bounds are set only when both corners parse; otherwise the search runs with
                    // text alone.
                    if (northeastCoordinate != null && southwestCoordinate != null) {
                        linkMapAppOptions.setCoordinateBounds(new CoordinateBounds(northeastCoordinate, southwestCoordinate));
                    }
                    if (ValidateUtil.isBlank(text)) {
                        text = query;
                    }
                    linkMapAppOptions.setText(text);
                }
                break;
            }
            case APP_LINK_MAP_APP_TYPE_NAVIGATION: {
                // "en" maps to english, and "zh" or "zh_CN" to chinese. Other codes leave the
                // language unset.
                String language = SafeUri.getQueryParameter(uri, "language");
                if (!ValidateUtil.isBlank(language)) {
                    switch (language) {
                        case "en":
                            linkMapAppOptions.setLanguage("english");
                            break;
                        case "zh":
                        case "zh_CN":
                            linkMapAppOptions.setLanguage("chinese");
                            break;
                        default:
                            break;
                    }
                }
                applyRouteParams(uri, linkMapAppOptions);
                break;
            }
            case APP_LINK_MAP_APP_TYPE_ROUTE:
            case APP_LINK_YANNI_GOOGLE_ROUTE:
                applyRouteParams(uri, linkMapAppOptions);
                break;
            default:
                break;
        }
        // Runs for every link type, including links just downgraded to default.
        applyUtmParams(linkMapAppOptions, uri);
        return linkMapAppOptions;
    }

    /**
     * Copies each parameter verbatim. The query keys must match exactly, including
     * "memeberNickName" and "link_name".
     */
    public static LinkShareLocationPrivacyOptions parseShareLocationPrivacy(Uri uri) {
        LinkShareLocationPrivacyOptions linkShareLocationPrivacyOptions = new LinkShareLocationPrivacyOptions();
        linkShareLocationPrivacyOptions.setMsgType(SafeUri.getQueryParameter(uri, "msgType"));
        linkShareLocationPrivacyOptions.setShareId(SafeUri.getQueryParameter(uri, "shareId"));
        linkShareLocationPrivacyOptions.setSharerNickName(SafeUri.getQueryParameter(uri, "sharerNickName"));
        linkShareLocationPrivacyOptions.setMemberId(SafeUri.getQueryParameter(uri, "memberId"));
        linkShareLocationPrivacyOptions.setConfirmResult(SafeUri.getQueryParameter(uri, "confirmResult"));
        linkShareLocationPrivacyOptions.setMemeberNickName(SafeUri.getQueryParameter(uri, "memeberNickName"));
        linkShareLocationPrivacyOptions.setLinkName(SafeUri.getQueryParameter(uri, "link_name"));
        applyUtmParams(linkShareLocationPrivacyOptions, uri);
        return linkShareLocationPrivacyOptions;
    }

    public static LinkZoomMapOptions parseZoomMap(Uri uri) {
        LinkZoomMapOptions linkZoomMapOptions = new LinkZoomMapOptions();
        // The zoom text is stored without a numeric check, unlike the geo zoom case.
        linkZoomMapOptions.setZoom(SafeUri.getQueryParameter(uri, "zoom"));
        applyUtmParams(linkZoomMapOptions, uri);
        return linkZoomMapOptions;
    }

    public static OfflineOptions parseOffline(Uri uri) {
        OfflineOptions offlineOptions = new OfflineOptions();
        String offlineType = SafeUri.getQueryParameter(uri, "offline_type");
        // Without offline_type, the object comes back with no type string and no link type set
        // here.
        if (TextUtils.isEmpty(offlineType)) {
            return offlineOptions;
        }
        offlineOptions.setTypeStr(offlineType);
        offlineOptions.setLinkType(AppLinkType.APP_LINK_OFFLINE_DOWNLOAD_TYPE);
        return offlineOptions;
    }

    /**
     * Copies page parameters verbatim. The home flag is true only when daddr is exactly "home",
     * and the my-location flag only when SearchCenter is exactly "myLocation". feedTabIndex fills
     * the tab index.
     */
    public static LinkShowPageOptions parseShowPage(Uri uri) {
        LinkShowPageOptions linkShowPageOptions = new LinkShowPageOptions();
        linkShowPageOptions.setPage(SafeUri.getQueryParameter(uri, "page"));
        linkShowPageOptions.setLat(SafeUri.getQueryParameter(uri, "lat"));
        linkShowPageOptions.setLng(SafeUri.getQueryParameter(uri, "lng"));
        linkShowPageOptions.setCityName(SafeUri.getQueryParameter(uri, "cityName"));
        linkShowPageOptions.setWeatherId(SafeUri.getQueryParameter(uri, "weatherId"));
        linkShowPageOptions.setMapType(SafeUri.getQueryParameter(uri, "mapType"));
        linkShowPageOptions.setMapView(SafeUri.getQueryParameter(uri, "mapView"));
        linkShowPageOptions.setSiteId(SafeUri.getQueryParameter(uri, "siteId"));
        linkShowPageOptions.setHome("home".equals(SafeUri.getQueryParameter(uri, "daddr")));
        linkShowPageOptions.setFromType(SafeUri.getQueryParameter(uri, "fromType"));
        linkShowPageOptions.setSubType(SafeUri.getQueryParameter(uri, "subType"));
        linkShowPageOptions.setTime(SafeUri.getQueryParameter(uri, "time"));
        linkShowPageOptions.setType(SafeUri.getQueryParameter(uri, "type"));
        linkShowPageOptions.setRoutePlanType(SafeUri.getQueryParameter(uri, "routePlanType"));
        linkShowPageOptions.setTabIndex(SafeUri.getQueryParameter(uri, "feedTabIndex"));
        linkShowPageOptions.setPeriod(SafeUri.getQueryParameter(uri, "period"));
        linkShowPageOptions.setReportType(SafeUri.getQueryParameter(uri, "reportType"));
        linkShowPageOptions.setMyLocation("myLocation".equals(SafeUri.getQueryParameter(uri, "SearchCenter")));
        applyUtmParams(linkShowPageOptions, uri);
        return linkShowPageOptions;
    }

    public static LinkTeamMapOptions parseTeamMap(Uri uri) {
        LinkTeamMapOptions linkTeamMapOptions = new LinkTeamMapOptions();
        linkTeamMapOptions.setMsgType(SafeUri.getQueryParameter(uri, "msgType"));
        linkTeamMapOptions.setMemeberNickName(SafeUri.getQueryParameter(uri, "memeberNickName"));
        linkTeamMapOptions.setLinkTeamIdString(SafeUri.getQueryParameter(uri, "teamId"));
        linkTeamMapOptions.setMemberId(SafeUri.getQueryParameter(uri, "memberId"));
        // Only utm_source is copied, set directly rather than through applyUtmParams.
        linkTeamMapOptions.setUtmSource(SafeUri.getQueryParameter(uri, "utm_source"));
        return linkTeamMapOptions;
    }

    public static LinkTravelOptions parseTravel(Uri uri) {
        LinkTravelOptions linkTravelOptions = new LinkTravelOptions();
        linkTravelOptions.setUrl(SafeUri.getQueryParameter(uri, "travelH5Url"));
        applyUtmParams(linkTravelOptions, uri);
        return linkTravelOptions;
    }

    public static LinkTravelPageOptions parseTravelPage(Uri uri) {
        LinkTravelPageOptions linkTravelPageOptions = new LinkTravelPageOptions();
        linkTravelPageOptions.setPageName(SafeUri.getQueryParameter(uri, "pageName"));
        applyUtmParams(linkTravelPageOptions, uri);
        return linkTravelPageOptions;
    }

    public static LinkTravelRouteOptions parseTravelRoute(Uri uri) {
        LinkTravelRouteOptions linkTravelRouteOptions = new LinkTravelRouteOptions();
        linkTravelRouteOptions.setStartLocation(SafeUri.getQueryParameter(uri, "startLocation"));
        linkTravelRouteOptions.setStartName(SafeUri.getQueryParameter(uri, "startName"));
        linkTravelRouteOptions.setEndLocation(SafeUri.getQueryParameter(uri, "endLocation"));
        linkTravelRouteOptions.setEndName(SafeUri.getQueryParameter(uri, "endName"));
        applyUtmParams(linkTravelRouteOptions, uri);
        return linkTravelRouteOptions;
    }

    /**
     * Keeps the whole link text plus utm_campaign; the other UTM values are not read.
     */
    public static LinkUrlOptions parseUrl(Uri uri) {
        LinkUrlOptions linkUrlOptions = new LinkUrlOptions();
        linkUrlOptions.setUrl(uri.toString());
        linkUrlOptions.setUtmCampaign(SafeUri.getQueryParameter(uri, "utm_campaign"));
        return linkUrlOptions;
    }

    /**
     * Fills start, destination and travel mode from saddr, daddr and type. There are three paths:
     * no destination with a ride-hailing marker, no destination without one, and a normal route.
     */
    public static void applyRouteParams(Uri uri, LinkMapAppOptions linkMapAppOptions) {
        String start = SafeUri.getQueryParameter(uri, "saddr");
        String destination = SafeUri.getQueryParameter(uri, "daddr");
        if (ValidateUtil.isBlank(destination)) {
            // This test looks at the raw link text, not the parsed type parameter, and forces the
            // route link type whatever the caller passed.
            if (uri.toString().contains("type=ridehailing")) {
                linkMapAppOptions.setLinkType(AppLinkType.APP_LINK_MAP_APP_TYPE_ROUTE);
                linkMapAppOptions.setType("ridehailing");
                if (!ValidateUtil.isBlank(start)) {
                    applyFromAddress(start, uri, linkMapAppOptions);
                    // This overwrites the address that applyFromAddress just set with the raw
                    // start text. For "1,2(Home)", the coordinate stays parsed, but fromAddress
                    // becomes "1,2(Home)" rather than "Home".
                    linkMapAppOptions.setFromAddress(start);
                }
            } else {
                linkMapAppOptions.setLinkType(AppLinkType.APP_LINK_TYPE_DEFAULT);
                linkMapAppOptions.setType("drive");
            }
        } else {
            // start may be blank here; applyFromAddress then leaves the start side unset.
            applyFromAddress(start, uri, linkMapAppOptions);
            applyToAddress(destination, uri, linkMapAppOptions);
            if (TextUtils.isEmpty(SafeUri.getQueryParameter(uri, "type"))) {
                linkMapAppOptions.setType("drive");
                // Without a type parameter the mode is drive. The exception is when the desktop
                // express content is "SHORT_FUNCTION_COMMUTE" and commute-by-drive is off: then
                // the saved navigation mode decides.
                if ("SHORT_FUNCTION_COMMUTE".equals(DesktopExpressUtil.getExpressContent()) && !SettingUtil.getInstance().isCommuteDrive()) {
                    linkMapAppOptions.setType(mapTransportType(SettingUtil.getInstance().getNavMode()));
                }
            } else {
                String type = SafeUri.getQueryParameter(uri, "type");
                // Recognised values are copied as they are; any unknown type becomes drive.
                switch (type) {
                    case "ridehailing":
                        linkMapAppOptions.setType("ridehailing");
                        break;
                    case "bicycle":
                        linkMapAppOptions.setType("bicycle");
                        break;
                    case "bus":
                        linkMapAppOptions.setType("bus");
                        break;
                    case "walk":
                        linkMapAppOptions.setType("walk");
                        break;
                    default:
                        linkMapAppOptions.setType("drive");
                        break;
                }
            }
        }
    }

    /**
     * Calls all five setters whether or not each parameter is present, so each field ends up
     * holding whatever SafeUri returns for its key.
     */
    public static void applyUtmParams(LinkBaseOptions linkBaseOptions, Uri uri) {
        linkBaseOptions.setUtmSource(SafeUri.getQueryParameter(uri, "utm_source"));
        linkBaseOptions.setUtmMedium(SafeUri.getQueryParameter(uri, "utm_medium"));
        linkBaseOptions.setUtmCampaign(SafeUri.getQueryParameter(uri, "utm_campaign"));
        linkBaseOptions.setUtmTerm(SafeUri.getQueryParameter(uri, "utm_term"));
        linkBaseOptions.setUtmContent(SafeUri.getQueryParameter(uri, "utm_content"));
    }

    /**
     * Maps the saved navigation mode code: "1" gives bus, "2" walk, "3" bicycle, and any other
     * code drive. navMode must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public static String mapTransportType(String navMode) {
        String transportType;
        switch (navMode) {
            case "1":
                transportType = "bus";
                break;
            case "2":
                transportType = "walk";
                break;
            case "3":
                transportType = "bicycle";
                break;
            default:
                transportType = "drive";
                break;
        }
        return transportType;
    }
}
