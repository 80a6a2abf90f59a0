/*
 * Holds one offline search entry: a country, region and city id, a name, the typed search text, a
 * result type and a sort index. Equality and hashCode use only the ids, while ordering uses only
 * the type and index.
 */
package com.huawei.maps.businessbase.offline.bean;

import java.util.Objects;

public class OfflineMapsSearchInfo implements Comparable<OfflineMapsSearchInfo> {

    @OfflineConstants.OfflineSearchItemTypeStr
    private String offlineSearchType = "sub_folder_type";
    /**
     * Ids start at the "0" default of OfflineMapsInfo, but the setters here store null or empty
     * values as given.
     */
    private String countryId = OfflineMapsInfo.DEFAULT_VALUE;
    private String regionId = OfflineMapsInfo.DEFAULT_VALUE;
    private String cityId = OfflineMapsInfo.DEFAULT_VALUE;
    private String searchName;
    /**
     * 同类型条目之间的排序序号
     */
    private int index = -1;
    /**
     * 搜索框输入的字符串
     */
    private String inputContentStr;

    public OfflineMapsSearchInfo() {

    }

    /**
     * Matches on country, region and city id only; name, type, index and input text are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OfflineMapsSearchInfo) {
            OfflineMapsSearchInfo info = (OfflineMapsSearchInfo) obj;
            return Objects.equals(cityId, info.getCityId())
                    && Objects.equals(regionId, info.getRegionId())
                    && Objects.equals(countryId, info.getCountryId());
        }
        return false;
    }

    /**
     * Items of the same type sort by index in ascending order, and since index starts at -1, an
     * item whose index was never set comes before any item with index 0 or more. Across types, a
     * "folder_type" item sorts first: "folder_type" against "sub_folder_type" gives -1, and the
     * reverse gives 1. Two items with the same type and index compare as 0 even if their ids
     * differ.
     */
    @Override
    public int compareTo(OfflineMapsSearchInfo o) {
        if (offlineSearchType.equals(o.getOfflineSearchType())) {
            int compareIndex = o.getIndex();
            return Integer.compare(index, compareIndex);
        } else if (offlineSearchType.equals("folder_type")) {
            return -1;
        } else {
            return 1;
        }
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getInputContentStr() {
        return inputContentStr;
    }

    public void setInputContentStr(String inputContentStr) {
        this.inputContentStr = inputContentStr;
    }

    public String getOfflineSearchType() {
        return offlineSearchType;
    }

    public void setOfflineSearchType(String offlineSearchType) {
        this.offlineSearchType = offlineSearchType;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getCountryId(), getRegionId(), getCityId());
    }
}
