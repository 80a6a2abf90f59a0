/*
 * Stores one common address as a row of common_address_table: name, address, coordinates, POI
 * details, owner uid, type and order number, alongside the identifier and state fields inherited
 * from HiCloudBaseRecord. Callers fill it through setters and read it through getters, and
 * getLatLng combines the two coordinates. equals and hashCode decide sameness by addressType
 * first: type 0 by the home flag, type 1 by the first identifier both records carry, types above 1
 * always alike, and every remaining case by comparing eight fields.
 */
package com.huawei.maps.businessbase.database.commonaddress.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

import java.util.Objects;

/**
 * CommonAddressRecords: 常用地址的表
 */
@Entity(tableName = "common_address_table")
public class CommonAddressRecords extends HiCloudBaseRecord {
    /**
     * 自增id
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String siteId;

    /**
     * 常用地址名称
     */
    private String siteName;

    /**
     * 常用地址地址
     */
    private String siteAddress;

    /**
     * 常用地址的匹配语言
     */
    private String matchedLanguage;

    /**
     * Kept as a String rather than a boolean; no method here parses it.
     */
    private String isReverseGeocode;

    /**
     * 纬度
     */
    private double lat;

    /**
     * 经度
     */
    private double lng;

    /**
     * Read by equals only for addressType 0 records, where it alone decides sameness, and hashed
     * together with the type in that case.
     */
    @NonNull
    private boolean isHomeAddress;

    /**
     * 地点类型英文解释
     */
    private String poiType;

    /**
     * 地点类型
     */
    private String hWPoiTypes;

    /**
     * 地点状态
     */
    private String poiState;

    /**
     * 创建者标志
     */
    private String uid;

    /**
     * 常用地址类型
     */
    private int addressType;

    /**
     * 排序号
     */
    private int orderNo;

    /**
     * Written through setSnTime, whose parameter is named addressSn; only getSnTime reads it here.
     */
    private long snTime;

    public int getAddressType() {
        return addressType;
    }

    public String getHWPoiTypes() {
        return hWPoiTypes;
    }

    public int getId() {
        return id;
    }

    public boolean getIsHomeAddress() {
        return isHomeAddress;
    }

    public String getIsReverseGeocode() {
        return isReverseGeocode;
    }

    public double getLat() {
        return lat;
    }

    /**
     * get latLng
     *
     * @return LatLng
     */
    public LatLng getLatLng() {
        // Builds a fresh LatLng from lat and lng on every call, so changing the returned object
        // does not alter this record.
        return new LatLng(lat, lng);
    }

    public double getLng() {
        return lng;
    }

    public String getMatchedLanguage() {
        return matchedLanguage;
    }

    public int getOrderNo() {
        return this.orderNo;
    }

    public String getPoiState() {
        return poiState;
    }

    public String getPoiType() {
        return poiType;
    }

    public String getSiteAddress() {
        return siteAddress;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public long getSnTime() {
        return this.snTime;
    }

    public String getUid() {
        return uid;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public void setHWPoiTypes(String hWPoiTypes) {
        this.hWPoiTypes = hWPoiTypes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHomeAddress(boolean homeAddress) {
        isHomeAddress = homeAddress;
    }

    public void setIsReverseGeocode(String isReverseGeocode) {
        this.isReverseGeocode = isReverseGeocode;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMatchedLanguage(String matchedLanguage) {
        this.matchedLanguage = matchedLanguage;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setPoiState(String poiState) {
        this.poiState = poiState;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setSiteAddress(String siteAddress) {
        this.siteAddress = siteAddress;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSnTime(long addressSn) {
        this.snTime = addressSn;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(@NonNull Object inObject) {
        // The instanceof test also turns a null argument into false.
        if (!(inObject instanceof CommonAddressRecords)) {
            return false;
        }
        CommonAddressRecords obj = (CommonAddressRecords) inObject;
        // Two type 0 records are equal exactly when their home flags match, whatever their
        // coordinates or names; for example, two home records at different positions compare
        // equal.
        if (addressType == 0 && obj.addressType == 0) {
            return isHomeAddress == obj.isHomeAddress;
        } else if (addressType == 1 && obj.addressType == 1) {
            // For two type 1 records the first identifier that both sides have non-empty decides:
            // appCloudId, then appCloudLocalId, then localId, all inherited from
            // HiCloudBaseRecord. If a has appCloudId set but b does not, and both have localId,
            // the localIds are compared. With no shared identifier the code falls through to the
            // field comparison below.
            if (!TextUtils.isEmpty(appCloudId) && !TextUtils.isEmpty(obj.appCloudId)) {
                return Objects.equals(appCloudId, obj.appCloudId);
            } else if (!TextUtils.isEmpty(appCloudLocalId) && !TextUtils.isEmpty(obj.appCloudLocalId)) {
                return Objects.equals(appCloudLocalId, obj.appCloudLocalId);
            } else if (!TextUtils.isEmpty(localId) && !TextUtils.isEmpty(obj.localId)) {
                return Objects.equals(localId, obj.localId);
            }
        } else if (addressType > 1 && obj.addressType > 1) {
            // Any two records whose types are both above 1 are equal, even with different types
            // such as 2 and 3.
            return true;
        }
        // Reached for mixed types, for negative types and for type 1 records with no shared
        // identifier; all eight fields must match, and since addressType is one of them, mixed
        // types other than two values above 1 are never equal. Double.compare counts NaN equal to
        // NaN and 0.0 unequal to -0.0.
        boolean latEquals = Double.compare(obj.getLat(), getLat()) == 0;
        boolean lngEquals = Double.compare(obj.getLng(), getLng()) == 0;
        boolean latLngEquals = latEquals && lngEquals;
        boolean appCloudLocalEquals = Objects.equals(getAppCloudLocalId(), obj.getAppCloudLocalId());
        boolean uidEquals = Objects.equals(getUid(), obj.getUid());
        // The int order numbers widen to double exactly, so this behaves like ==.
        boolean orderNoEquals = Double.compare(obj.getOrderNo(), getOrderNo()) == 0;
        boolean addressBooleanEquals = appCloudLocalEquals && uidEquals && orderNoEquals;

        boolean addressTypeEquals = Objects.equals(getAddressType(), obj.getAddressType());
        boolean siteAddressEquals = Objects.equals(getSiteAddress(), obj.getSiteAddress());
        boolean siteNameEquals = Objects.equals(getSiteName(), obj.getSiteName());
        boolean addressEquals = addressTypeEquals && siteAddressEquals && siteNameEquals;
        return latLngEquals && addressBooleanEquals && addressEquals;
    }

    @Override
    public int hashCode() {
        // Follows the type rules in equals. Type 0 hashes isHomeAddress, type 1 and types above 1
        // each share one value, and other types hash the eight fields of the fallback comparison.
        if (addressType == 0) {
            return Objects.hash(addressType, isHomeAddress);
        } else if (addressType == 1) {
            return Objects.hashCode(1);
        } else if (addressType > 1) {
            return Objects.hashCode(2);
        }
        return Objects.hash(this.getLat(), this.getLng(), this.getOrderNo(), this.getAddressType(),
                this.getAppCloudLocalId(), this.getSiteName(), this.getUid(), this.getSiteAddress());
    }

    @Override
    public String toString() {
        // Leaves out coordinates, address and uid; createTime and the dirty and deleted values
        // come from HiCloudBaseRecord.
        return "id=" + id + ";createTime="
                + createTime + ";siteId=" + siteId + ";siteName=" + siteName + ";isHomeAddress="
                + isHomeAddress + ";dirty = " + getDirty() + ";delete = " + getDeleted()
                + ";matchedLanguage = " + getMatchedLanguage() + ";addressType = " + addressType + ";orderNo = " + orderNo;
    }
}
