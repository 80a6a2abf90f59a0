/*
 * Models one offline map item identified by a country, region and city id triple, each defaulting
 * to "0"; equals, hashCode and getId use only those ids. The remaining fields hold names, sizes,
 * download URLs, a bounding box, list placement and UI or download state. compareTo places a
 * "global" country first and then orders by the first four characters of the country, region and
 * city names. setStatus(7) resets progress, and each setDownloadProgress call records
 * lastProgressTime. updateAttributes and updateToClould copy data from another instance onto this
 * one, and the second also copies the ids.
 */
package com.huawei.maps.businessbase.offline.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.offline.utils.OfflineDataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Comparable is implemented without a type argument, so compareTo takes any Object and returns 0
 * when it is not an OfflineMapsInfo.
 */
public class OfflineMapsInfo extends BaseOfflineMapsInfo implements Comparable, Cloneable {
    /**
     * Shared fallback id: it is the initial value of all three ids here and in
     * OfflineMapsSearchInfo, and the value the id setters store when handed null or empty text.
     */
    public static final String DEFAULT_VALUE = "0";
    private static final String TAG = "OfflineMapsInfo";
    /**
     * 上次更新下载进度的时间（毫秒）
     */
    private long lastProgressTime;
    /**
     * Starts as "sub_title"; only the constructors that take a type string, or setItemTypeStr,
     * change it.
     */
    @OfflineConstants.ItemTypeStr
    private String itemTypeStr = "sub_title";
    /**
     * The three ids together form the item's identity for equals, hashCode and getId, so changing
     * one after the item is placed in a hash-based collection makes it unfindable there.
     */
    private String countryId = DEFAULT_VALUE;
    private String regionId = DEFAULT_VALUE;
    private String cityId = DEFAULT_VALUE;
    private String countryName;
    private String regionName;
    private int downloadProgress;
    private String cityName;
    private boolean isOnlyCountryItem = false;
    private boolean isOnlyRegionItem = false;
    private boolean isNeedDelete;
    private String fileCheck;
    private String fileId;
    private double originalSize;
    private double packageSize;
    private double lat;
    private double lon;
    private String url;
    private String backupUrl;
    private double minLat;
    private double maxLat;
    private double minLon;
    private double maxLon;
    private boolean isCurrRegion;
    private String offlineMapId;
    private String offlineMapVersion;
    private boolean isBoxChecked;
    private boolean isStarting;
    private boolean isItemExpanded;
    private boolean isDisplayBox;
    private boolean isToRetry;
    private boolean isToError;
    private boolean isUserPause;
    private boolean isShowProgressBtn = false;
    private int oldProgress;
    private long preClickTime;
    private String subTypeItemIdStr;
    @OfflineConstants.OfflineSearchItemTypeStr
    private String offlineSearchType;
    @OfflineConstants.UpdateState
    private int updateState;
    /**
     * Stays -1 unless set; the list-type constructor uses it to choose marker ids.
     */
    @OfflineConstants.ManagerListItemType
    private int managerListType = -1;
    private String political;
    /**
     * Public and reassignable through setDownloadeditems, and the getter returns this same
     * reference, so callers may share the list with this object; it is not part of equals or
     * hashCode.
     */
    public List<OfflineMapsInfo> downloadeditems = new ArrayList();

    /**
     * 是否是从搜索结果里面下载的
     */
    private boolean isFromSearchDownload = false;

    /**
     * Only the name is set, so every instance built this way keeps the ids "0---0---0" and equals
     * every other one, whatever the name.
     */
    public OfflineMapsInfo(String name) {
        this.countryName = name;
    }

    /**
     * Takes the three ids from the bean, whose setters reject null and empty input, so the copied
     * ids are never null or empty.
     */
    public OfflineMapsInfo(OfflineHomeRegionResultBean regionResultBean) {
        this.countryId = regionResultBean.getCountryId();
        this.regionId = regionResultBean.getRegionId();
        this.cityId = regionResultBean.getCityId();
    }

    /**
     * Copies sizes, file id, file check and status from a voice package. The status is written to
     * the inherited field directly, so the progress reset in setStatus does not run, and the ids
     * stay "0".
     */
    public OfflineMapsInfo(OfflineMapsVoiceInfo info) {
        this.originalSize = info.getOriginalSize();
        this.packageSize = info.getPackageSize();
        this.fileId = info.getFileId();
        this.fileCheck = info.getFileCheck();
        this.status = info.getStatus();

    }

    /**
     * Ids passed to this constructor and the two after it are stored as given, skipping the null
     * and empty fallback of the setters.
     */
    public OfflineMapsInfo(@OfflineConstants.ItemTypeStr String typeStr, String countryId) {
        this.itemTypeStr = typeStr;
        this.countryId = countryId;

    }

    public OfflineMapsInfo(@OfflineConstants.ItemTypeStr String typeStr, String countryId, String regionId) {
        this.itemTypeStr = typeStr;
        this.countryId = countryId;
        this.regionId = regionId;

    }

    public OfflineMapsInfo(@OfflineConstants.ItemTypeStr String typeStr, String countryId, String regionId, String cityId) {
        this.itemTypeStr = typeStr;
        this.countryId = countryId;
        this.regionId = regionId;
        this.cityId = cityId;

    }

    /**
     * For list types 2 to 5, all three ids become the same marker string, so two instances of one
     * type are equal and share one getId value. Any other value keeps the "0" ids and only records
     * the type.
     */
    public OfflineMapsInfo(int managerListType) {
        this.managerListType = managerListType;
        switch (managerListType) {
            case 2:
                countryId = "BASE_PACKGE";
                cityId = "BASE_PACKGE";
                regionId = "BASE_PACKGE";
                break;
            case 3:
                countryId = "REGION_PACKGE";
                cityId = "REGION_PACKGE";
                regionId = "REGION_PACKGE";
                break;
            case 4:
                countryId = "DOWNLOADED_LIST";
                cityId = "DOWNLOADED_LIST";
                regionId = "DOWNLOADED_LIST";
                break;
            case 5:
                countryId = "UNDOWNLOADED";
                cityId = "UNDOWNLOADED";
                regionId = "UNDOWNLOADED";
                break;
            default:
                break;

        }

    }

    public OfflineMapsInfo() {
    }

    /**
     * Compares two names one character at a time, moving up from pos and stopping at the first
     * difference, which it returns as the difference of the character codes. Once position 3 also
     * matches it returns 0, so only the first four characters count: "Abcd" against "Abce" gives
     * 'd' - 'e' = -1, while "Abcdx" against "Abcdy" gives 0.
     */
    private int compare(int pos, String name1, String name2) {
        char char1 = getCharAtPosition(pos, name1);
        char char2 = getCharAtPosition(pos, name2);
        int diff = char1 - char2;
        if (diff == 0) {
            if (pos > 2) {
                return 0;
            }
            return compare(pos + 1, name1, name2);
        }
        return diff;
    }

    /**
     * A missing character reads as '0', which sorts before letters; this covers a null or empty
     * name and a name shorter than pos + 1. For example, "Ab" at pos 2 reads '0'.
     */
    private char getCharAtPosition(int pos, String name) {
        return TextUtils.isEmpty(name) || name.length() <= pos ? '0' : name.charAt(pos);
    }

    private int compareAtIndex(String name1, String name2) {
        return compare(0, name1, name2);
    }

    /**
     * Orders by country name, then region name, then city name, each through the four-character
     * comparison, and returns only -1, 0 or 1.
     */
    @Override
    public int compareTo(Object obj) {
        if (obj instanceof OfflineMapsInfo) {
            OfflineMapsInfo offlineMapsInfo = (OfflineMapsInfo) obj;

            // An item whose country id is "global" is placed before every other item, ahead of any
            // name comparison.
            if (countryId.equals("global")) {
                return -1;
            }

            if (offlineMapsInfo.countryId.equals("global")) {
                return 1;
            }

            // The raw character difference is reduced to its sign, so the difference of 32 between
            // 'a' and 'A' still returns 1.
            int result = compareAtIndex(countryName, offlineMapsInfo.countryName);
            if (result != 0) {
                return result > 0 ? 1 : -1;
            }

            result = compareAtIndex(regionName, offlineMapsInfo.regionName);
            if (result != 0) {
                return result > 0 ? 1 : -1;
            }

            result = compareAtIndex(cityName, offlineMapsInfo.cityName);
            if (result != 0) {
                return result > 0 ? 1 : -1;
            }

        }
        return 0;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public String getItemTypeStr() {
        return itemTypeStr;
    }

    public void setItemTypeStr(String itemTypeStr) {
        this.itemTypeStr = itemTypeStr;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String name) {
        this.countryName = name;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String name) {
        this.regionName = name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String name) {
        this.cityName = name;
    }

    /**
     * Joins the ids with "---", so country "FR" with the default region and city gives
     * "FR---0---0". It uses the same three fields as equals, so equal items share one id.
     */
    public String getId() {
        return getCountryId() + "---" + getRegionId() + "---" + getCityId();
    }

    public boolean isOnlyCountryItem() {
        return isOnlyCountryItem;
    }

    public void setOnlyCountryItem(boolean onlyCountryItem) {
        isOnlyCountryItem = onlyCountryItem;
    }

    public boolean isOnlyRegionItem() {
        return isOnlyRegionItem;
    }

    public void setOnlyRegionItem(boolean onlyRegionItem) {
        isOnlyRegionItem = onlyRegionItem;
    }

    public boolean isNeedDelete() {
        return isNeedDelete;
    }

    public void setNeedDelete(boolean needDelete) {
        isNeedDelete = needDelete;
    }

    public String getFileCheck() {
        return fileCheck;
    }

    public void setFileCheck(String fileCheck) {
        this.fileCheck = fileCheck;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public double getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(double originalSize) {
        this.originalSize = originalSize;
    }

    public double getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(double packageSize) {
        this.packageSize = packageSize;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public double getMinLat() {
        return minLat;
    }

    public void setMinLat(double minLat) {
        this.minLat = minLat;
    }

    public double getMaxLat() {
        return maxLat;
    }

    public void setMaxLat(double maxLat) {
        this.maxLat = maxLat;
    }

    public double getMinLon() {
        return minLon;
    }

    public void setMinLon(double minLon) {
        this.minLon = minLon;
    }

    public double getMaxLon() {
        return maxLon;
    }

    public void setMaxLon(double maxLon) {
        this.maxLon = maxLon;
    }

    public boolean isCurrRegion() {
        return isCurrRegion;
    }

    public void setCurrRegion(boolean currRegion) {
        isCurrRegion = currRegion;
    }

    public String getOfflineMapId() {
        return offlineMapId;
    }

    public void setOfflineMapId(String offlineMapId) {
        this.offlineMapId = offlineMapId;
    }

    public String getOfflineMapVersion() {
        return offlineMapVersion;
    }

    public void setOfflineMapVersion(String offlineMapVersion) {
        this.offlineMapVersion = offlineMapVersion;
    }

    public boolean isBoxChecked() {
        return isBoxChecked;
    }

    public void setBoxChecked(boolean boxChecked) {
        isBoxChecked = boxChecked;
    }

    public boolean isStarting() {
        return isStarting;
    }

    public void setStarting(boolean starting) {
        isStarting = starting;
    }

    public boolean isItemExpanded() {
        return isItemExpanded;
    }

    public void setItemExpanded(boolean itemExpanded) {
        isItemExpanded = itemExpanded;
    }

    public boolean isDisplayBox() {
        return isDisplayBox;
    }

    public void setDisplayBox(boolean isDisplayCheBox) {
        this.isDisplayBox = isDisplayCheBox;
    }

    /**
     * Every progress update also stamps lastProgressTime with the current wall-clock millis,
     * including the resets done by setStatus(7) and recycle.
     */
    public void setDownloadProgress(int downloadProgress) {

        this.downloadProgress = downloadProgress;
        lastProgressTime = System.currentTimeMillis();
    }

    /**
     * After storing the status in the base class, status 7 also clears progress to 0, which in
     * turn refreshes lastProgressTime.
     */
    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        if (status == 7) {
            setDownloadProgress(0);
        }
    }

    public boolean isToRetry() {
        return isToRetry;
    }

    public void setToRetry(boolean toRetry) {
        isToRetry = toRetry;
    }

    /**
     * Null or empty input is logged and replaced with "0", so this setter never puts null into the
     * id triple used by equals, hashCode and getId. The log line reads this item's state before
     * the new value is stored.
     */
    public void setCityId(String cityId) {
        if (TextUtils.isEmpty(cityId)) {
            LogM.logInfo(TAG, OfflineDataUtil.getDisplayInfo(this) + ": CityId:==null ");
            cityId = DEFAULT_VALUE;
        }
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getOfflineSearchType() {
        return offlineSearchType;
    }

    public void setOfflineSearchType(String offlineSearchType) {
        this.offlineSearchType = offlineSearchType;
    }

    public void setRegionId(String regionId) {
        // Same fallback as setCityId and setCountryId.
        if (TextUtils.isEmpty(regionId)) {
            LogM.logInfo(TAG, OfflineDataUtil.getDisplayInfo(this) + ": RegionId:==null ");
            regionId = DEFAULT_VALUE;
        }
        this.regionId = regionId;
    }

    public void setCountryId(String countryId) {
        // Same fallback as setCityId.
        if (TextUtils.isEmpty(countryId)) {
            LogM.logInfo(TAG, OfflineDataUtil.getDisplayInfo(this) + ": CountryId:==null ");
            countryId = DEFAULT_VALUE;
        }
        this.countryId = countryId;
    }

    public boolean isToError() {
        return isToError;
    }

    public void setToError(boolean toError) {
        isToError = toError;
    }

    public boolean isUserPause() {
        return isUserPause;
    }

    public void setUserPause(boolean userPause) {
        isUserPause = userPause;
    }

    public long getLastProgressTime() {
        return lastProgressTime;
    }

    public void setLastProgressTime(long lastProgressTime) {
        this.lastProgressTime = lastProgressTime;
    }

    public int getOldProgress() {
        return oldProgress;
    }

    public void setOldProgress(int oldProgress) {
        this.oldProgress = oldProgress;
    }

    public boolean isShowProgressBtn() {
        return isShowProgressBtn;
    }

    public void setShowProgressBtn(boolean showProgressBtn) {
        isShowProgressBtn = showProgressBtn;
    }

    public long getPreClickTime() {
        return preClickTime;
    }

    public void setPreClickTime(long preClickTime) {
        this.preClickTime = preClickTime;
    }

    public String getSubTypeItemIdStr() {
        return subTypeItemIdStr;
    }

    public void setSubTypeItemIdStr(String subTypeItemIdStr) {
        this.subTypeItemIdStr = subTypeItemIdStr;
    }

    public List<OfflineMapsInfo> getDownloadeditems() {
        return downloadeditems;
    }

    public void setDownloadeditems(List<OfflineMapsInfo> downloadeditems) {
        this.downloadeditems = downloadeditems;
    }

    /**
     * Clears progress, request id and status in that order. Status 0 does not trigger the status-7
     * progress reset, so progress is set only once.
     */
    public void recycle() {
        setDownloadProgress(0);
        setRequestId(0L);
        setStatus(0);
    }

    /**
     * Hashes only the three ids, matching equals, so items that differ in names, progress or
     * status still land in the same bucket and compare equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getCountryId(), getRegionId(), getCityId());
    }

    /**
     * Equal when country, region and city ids all match, with Objects.equals treating two nulls as
     * equal; any object that is not an OfflineMapsInfo, including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OfflineMapsInfo) {
            OfflineMapsInfo offlineMapsInfo = (OfflineMapsInfo) obj;
            return Objects.equals(cityId, offlineMapsInfo.getCityId())
                    && Objects.equals(regionId, offlineMapsInfo.getRegionId())
                    && Objects.equals(countryId, offlineMapsInfo.getCountryId());
        }
        return false;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }

    public int getManagerListType() {
        return managerListType;
    }

    public void setManagerListType(int managerListType) {
        this.managerListType = managerListType;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    /**
     * Refreshes names, bounding box, file id, file check and the primary URL from another item,
     * and does nothing for null. Ids, sizes, version, backup URL, political and all download state
     * stay as they are.
     */
    public void updateAttributes(OfflineMapsInfo bean) {
        if (bean == null) {
            return;
        }
        countryName = bean.getCountryName();
        regionName = bean.getRegionName();
        cityName = bean.getCityName();

        minLat = bean.getMinLat();
        maxLat = bean.getMaxLat();
        minLon = bean.getMinLon();
        maxLon = bean.getMaxLon();
        fileId = bean.getFileId();
        fileCheck = bean.getFileCheck();
        url = bean.getUrl();
    }

    /**
     * Copies everything updateAttributes does, plus the ids, package and original size, map id and
     * version, backup URL and political value. Ids are assigned directly, skipping the "0"
     * fallback, and the item's hash changes if they differ; status, progress, lat, lon and UI
     * flags are kept. A null bean throws NullPointerException on its first getter call.
     */
    public void updateToClould(OfflineMapsInfo bean) {

        countryId = bean.getCountryId();
        regionId = bean.getRegionId();
        cityId = bean.getCityId();

        countryName = bean.getCountryName();
        regionName = bean.getRegionName();
        packageSize = bean.getPackageSize();
        offlineMapId = bean.getOfflineMapId();
        cityName = bean.getCityName();
        fileId = bean.getFileId();
        offlineMapVersion = bean.getOfflineMapVersion();
        url = bean.getUrl();
        backupUrl = bean.getBackupUrl();
        originalSize = bean.getOriginalSize();
        fileCheck = bean.getFileCheck();
        political = bean.getPolitical();

        minLat = bean.getMinLat();
        maxLat = bean.getMaxLat();
        minLon = bean.getMinLon();
        maxLon = bean.getMaxLon();

    }

    /**
     * Delegates to the superclass clone and adds no deep copying of its own. If that call throws
     * CloneNotSupportedException, the error is logged and null is returned.
     */
    @NonNull
    @Override
    public OfflineMapsInfo clone() {
        OfflineMapsInfo offlineMapsInfo = null;
        try {
            offlineMapsInfo = (OfflineMapsInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            LogM.logError(TAG, "clone exception: " + e.getMessage());
        }
        return offlineMapsInfo;
    }

    public boolean isFromSearchDownload() {
        return isFromSearchDownload;
    }

    public void setFromSearchDownload(boolean fromSearchDownload) {
        isFromSearchDownload = fromSearchDownload;
    }
}
