/*
 * Builds display text for Site objects, decides whether a site counts as a valid named place, and
 * copies a site into a CommonAddressRecords entry. The text helpers swap the "[Marked Location]"
 * name for the reverse-geocoded name, followed by the formatted address when there is one.
 * isValidSite chains several checks: a POI or address exists, the name is usable, and the POI type
 * is not excluded. The name check uses the coordinate tests at the end of the class, so
 * coordinate-like text is never taken as a name. The "my location" checks compare against the
 * localized string resource, so they need CommonUtil's context to be set.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;

import java.util.Locale;
import java.util.Optional;
import java.util.regex.Pattern;

/**
 * site utility class
 */
public class SiteUtil {
    public static final String LOG_TAG = SiteUtil.class.getSimpleName();

    /**
     * Site must not be null. A "[Marked Location]" site with a reverse name uses that name, plus
     * the formatted address when one is present. When the reverse name is itself the marker and a
     * location exists, the result is the "lat,lng" text instead. Every other site returns its
     * formatted address, which may be null or empty.
     */
    public static String getSiteAddress(Site site) {
        String siteAddress;
        if (StringUtil.isMarkedLocation(site.getName()) && !TextUtils.isEmpty(site.getReverseName())) {
            String reverseName = site.getReverseName();
            Coordinate coordinate = site.getLocation();
            if (StringUtil.isMarkedLocation(reverseName) && coordinate != null) {
                // For example, lat 31.2 and lng 121.5 give "31.2,121.5".
                siteAddress = coordinate.getLat() + "," + coordinate.getLng();
            } else if (!TextUtils.isEmpty(site.getFormatAddress())) {
                siteAddress = reverseName + " " + site.getFormatAddress();
            } else {
                siteAddress = reverseName;
            }
        } else {
            siteAddress = site.getFormatAddress();
        }
        return siteAddress;
    }

    /**
     * Returns "" for a null site and when nothing fits. For a marked location, a reverse name
     * equal to the marker is never shown on its own. A non-empty address then overrides the first
     * choice with reverse name, space and address, even if the reverse name is the marker. Other
     * sites show the address unless it trims to the marker text. Example: reverse "[Marked
     * Location]" and empty address give "".
     */
    public static String getSiteDisplayName(Site site) {
        String siteAddress = "";
        if (site == null) {
            return siteAddress;
        }
        String address = site.getFormatAddress();
        String reverseName = site.getReverseName();

        if (StringUtil.isMarkedLocation(site.getName()) && !TextUtils.isEmpty(reverseName)) {
            if (!TextUtils.equals("[Marked Location]", reverseName)) {
                siteAddress = reverseName;
            }
            if (!TextUtils.isEmpty(address)) {
                siteAddress = site.getReverseName() + " " + address;
            }
        } else {
            if (!TextUtils.isEmpty(address) && !TextUtils.equals("[Marked Location]", address.trim())) {
                siteAddress = address;
            }
        }

        return siteAddress;
    }

    /**
     * Pattern.matches must match the whole text. It accepts two optionally negative digit runs
     * separated by a comma and optional spaces, each of which may carry extra comma-and-digit
     * groups. "31, 121" matches and "abc" does not.
     */
    public static boolean isCoordinateText(String text) {
        if (text == null) {
            LogM.logError(LOG_TAG, "location name is invalid.");
            return false;
        }

        boolean result = Pattern.matches(
                "^-?\\d+(\\,+\\d+)?\\s*,\\s*-?\\d+(\\,+\\d+)?",
                text);

        return result;
    }

    /**
     * True only when the current navigation record's start name equals the localized "my location"
     * string.
     */
    public static boolean isFromMyLocation() {
        NaviCurRecord mNaviCurRecord = NaviCurRecord.getInstance();
        if (CommonUtil.getContext().getResources().getString(R.string.mylocation)
                .equals(mNaviCurRecord.getFromSiteName())) {
            return true;
        }
        return false;
    }

    /**
     * A null name gives false, because String.equals(null) is false.
     */
    public static boolean isMyLocationName(String name) {
        if (CommonUtil.getContext().getResources().getString(R.string.mylocation)
                .equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether the site is valid.
     *
     * @param site site DTO
     * @return true if valid; false if invalid
     */
    public static boolean isValidSite(Site site) {
        // The null check comes first so the later checks can call getters on site without
        // guarding.
        return site != null && hasPoiOrAddress(site) &&
                isValidSiteName(site.getName(), site.getFormatAddress()) && isNotExcludedPoiType(site);
    }

    /**
     * Rejects blank names, the two placeholder names, and a name identical to a non-blank
     * formatted address (name "Park" with address "Park" is false). It also rejects any name that
     * isLocationLike treats as a coordinate.
     */
    public static boolean isValidSiteName(String name, String formatAddress) {
        if (ValidateUtil.isBlank(name)) {
            return false;
        }
        boolean contains = "[Marked Location]".equals(name) || "[Location]".equals(name);
        if (contains) {
            return false;
        }
        boolean isMatched = !ValidateUtil.isBlank(formatAddress) && TextUtils.equals(name, formatAddress);
        if (isMatched) {
            return false;
        }
        return !isLocationLike(name);
    }

    public static boolean isToMyLocation() {
        NaviCurRecord mNaviCurRecord = NaviCurRecord.getInstance();
        if (CommonUtil.getContext().getResources().getString(R.string.mylocation)
                .equals(mNaviCurRecord.getToSiteName())) {
            return true;
        }
        return false;
    }

    /**
     * Only the first type id is read. A site with no POI, or with an empty id array, yields "" and
     * passes. A site whose first id equals the excluded constant fails.
     */
    public static boolean isNotExcludedPoiType(Site site) {
        String poiType =
                Optional.ofNullable(site.getPoi())
                        .filter(p -> p.getHwPoiTypeIds().length > 0)
                        .map(p -> p.getHwPoiTypeIds()[0]).orElse("");
        return !"1201029000".equals(poiType);
    }

    /**
     * Null gives "". When both the formatted address and the reverse name are empty, the raw name
     * comes back even if it is a placeholder. Otherwise buildSiteName decides.
     */
    public static String getSiteTitle(Site site) {
        if (site == null) {
            return "";
        }
        if (TextUtils.isEmpty(site.getFormatAddress()) && TextUtils.isEmpty(site.getReverseName())) {
            return site.getName();
        } else {
            return buildSiteName(site.getName(), site.getReverseName(), site.getFormatAddress());
        }
    }

    /**
     * A placeholder name ("[Marked Location]" or "[Location]") is replaced by text built from the
     * reverse name and address. Example: "[Location]", "Town Hall", "1 Main St" gives "Town Hall 1
     * Main St". With an empty reverse name the address is returned as it is. Any other name comes
     * back unchanged.
     */
    public static String buildSiteName(String name, String reverseName, String formatAddress) {
        if (StringUtil.isLocationPlaceholder(name)) {
            if (TextUtils.isEmpty(reverseName)) {
                return formatAddress;
            }
            return !TextUtils.isEmpty(formatAddress) ?
                    (reverseName + " " + formatAddress) : reverseName;
        } else {
            return name;
        }
    }

    /**
     * The POI type names are joined with commas, and a missing POI gives "". A missing location is
     * stored as 0,0. The address comes from getSiteAddress, so a marked location stores its
     * reverse name. The address type is always 0.
     */
    public static CommonAddressRecords toCommonAddressRecord(boolean isHome, @NonNull Site site) {
        CommonAddressRecords commonAddressRecord = new CommonAddressRecords();
        String typeIds = TextUtils.join(",",
                Optional.ofNullable(site.getPoi()).map(Poi::getHwPoiTypes).orElse(new String[0]));
        commonAddressRecord.setHWPoiTypes(typeIds);
        commonAddressRecord.setSiteId(site.getSiteId());
        commonAddressRecord.setIsReverseGeocode(site.getIsReverseGeocode());
        commonAddressRecord.setSiteName(site.getName());
        commonAddressRecord.setSiteAddress(SiteUtil.getSiteAddress(site));
        commonAddressRecord.setPoiType(site.getPoiType());
        commonAddressRecord.setLat(Optional.ofNullable(site.getLocation()).map(Coordinate::getLat).orElse(0d));
        commonAddressRecord.setLng(Optional.ofNullable(site.getLocation()).map(Coordinate::getLng).orElse(0d));
        commonAddressRecord.setIsHomeAddress(isHome);
        commonAddressRecord.setAddressType(0);
        commonAddressRecord.setMatchedLanguage(site.getMatchedLanguage());
        return commonAddressRecord;
    }

    public static boolean hasPoiOrAddress(Site site) {
        return site.getPoi() != null || site.getAddress() != null;
    }

    public static boolean isLocationLike(String keyword) {
        // RouteInputUtil's parser is tried first. The regex check runs only when the parser
        // returns null.
        return RouteInputUtil.parseCoordinateText(keyword) != null || isCoordinateText(keyword);
    }

    /**
     * Follows the default locale's writing direction, not any view's layout direction.
     */
    public static boolean isRtlLayout() {
        return (TextUtilsCompat.getLayoutDirectionFromLocale(
                Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL);
    }
}
