/*
 * Static helpers over saved-place entries that keep no state of their own. Keys and tag checks
 * come only from the fields of the passed entries. The import check reads remote config, and the
 * colour choices read the dark-mode state, at the moment of each call.
 */
package com.huawei.maps.businessbase.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.Arrays;

public class CollectInfoUtil {

    /**
     * Returns a new empty CollectInfo only for null input. Otherwise it writes index into the
     * custom folder colour and state into the custom folder type on the given object, and returns
     * that same object rather than a copy.
     */
    public static CollectInfo toCollectInfo(CollectFullInfo collectFullInfo) {
        CollectInfo collectInfo = new CollectInfo();
        if (ObjectUtil.isNull(collectFullInfo)) {
            LogM.logError("CollectInfoUtil", "fullInfo is null, return new CollectInfo()");
            return collectInfo;
        }
        collectFullInfo.setCustomFolderColor(collectFullInfo.getIndex());
        collectFullInfo.setCustomFolderType(collectFullInfo.getState());
        return collectFullInfo;
    }

    /**
     * An empty poiType uses siteId, or lat + "," + lng when siteId is empty. A poiType of "click"
     * always uses siteId, even if it is empty. Any other poiType, such as "longClick", uses lat +
     * "," + lng.
     */
    public static String getCollectKey(CollectInfo collectInfo) {
        String poiType = collectInfo.getPoiType();
        return TextUtils.isEmpty(poiType) ? !TextUtils.isEmpty(collectInfo.getSiteId()) ? collectInfo.getSiteId() : collectInfo.getPoiLat() + "," + collectInfo.getPoiLng() : "click".equals(poiType) ? collectInfo.getSiteId() : collectInfo.getPoiLat() + "," + collectInfo.getPoiLng();
    }

    public static boolean isFlagCollect(CollectFullInfo collectFullInfo) {
        if (collectFullInfo == null) {
            return false;
        }
        return collectFullInfo.getFolderTagCopy() == 1;
    }

    /**
     * A null URI or an empty config value allows the import. Otherwise the host must match a
     * listed entry and the scheme must equal "https" exactly.
     */
    public static boolean isImportUrlAllowed(Uri uri) {
        if (ObjectUtil.isNull(uri)) {
            return true;
        }
        String newValueAsString = MapRemoteConfig.getInstance().getNewValueAsString("import_google_white_list_url");
        if (TextUtils.isEmpty(newValueAsString)) {
            return true;
        }
        // Trimming lets a value like "a.com, b.com" yield "a.com" and "b.com" without the leading
        // space.
        String[] strArr = Arrays.stream(newValueAsString.split(",")).map(String::trim).toArray(i -> newStringArray(i));
        if (!UriUtil.isUrlHostInWhitelist(uri.toString(), strArr) || !"https".equals(uri.getScheme())) {
            return false;
        }
        return true;
    }

    /**
     * True only when both are non-null and the first update time is strictly greater; equal times
     * give false.
     */
    public static boolean isNewerThan(CollectFullInfo collectFullInfo, CollectFullInfo collectFullInfo2) {
        return (collectFullInfo == null || collectFullInfo2 == null || collectFullInfo.getUpdateTime() <= collectFullInfo2.getUpdateTime()) ? false : true;
    }

    public static boolean isStar(CollectFullInfo collectFullInfo) {
        if (collectFullInfo == null) {
            return false;
        }
        return collectFullInfo.getFolderTagCopy() == 0;
    }

    public static String[] newStringArray(int size) {
        return new String[size];
    }

    public static String getAddressKey(CommonAddressRecords commonAddressRecords) {
        String poiType = commonAddressRecords.getPoiType();
        return TextUtils.isEmpty(poiType) ? !TextUtils.isEmpty(commonAddressRecords.getSiteId()) ? commonAddressRecords.getSiteId() : commonAddressRecords.getLat() + "," + commonAddressRecords.getLng() : "click".equals(poiType) ? commonAddressRecords.getSiteId() : commonAddressRecords.getLat() + "," + commonAddressRecords.getLng();
    }

    /**
     * Tag 1 picks the flag colour and tag 2 the pushpin colour for the custom folder colour; any
     * other tag picks the star colour. Flag and star each have a dark-mode variant.
     */
    public static int getFolderIconRes(CollectInfo collectInfo) {
        boolean isDarkModeEnabled = UIModeUtil.isDarkMode();
        int folderTag = collectInfo.folderTag;
        return folderTag != 1 ? folderTag != 2 ? isDarkModeEnabled ? R.color.hos_collect_star_dark : R.color.hos_collect_star : CollectUiUtil.getPushPinColor(collectInfo.getCustomFolderColor()) : isDarkModeEnabled ? R.color.hos_collect_flag_dark : R.color.hos_collect_flag;
    }

    public static int getRoadNameStrokeColor() {
        return UIModeUtil.isDarkMode() ? R.color.navi_line_roadname_stroke_dark : R.color.navi_line_roadname_stroke;
    }
}
