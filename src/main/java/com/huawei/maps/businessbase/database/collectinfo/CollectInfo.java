/*
 * Room entity for one saved place (POI), with its name, coordinates, address, remark and sort
 * data. Each row points to a CollectFolderInfo folderId through the indexed parent_name column,
 * and deleting that folder deletes the row by cascade. appCloudId, inherited from
 * HiCloudBaseRecord, drives equality. equals first tries the cloud id, then the same folder
 * together with site id and name, or coordinates and name. hashCode stays constant to match these
 * rules.
 */
package com.huawei.maps.businessbase.database.collectinfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Collect data table
 */

@Entity(foreignKeys = @ForeignKey(entity = CollectFolderInfo.class,
        parentColumns = "folderId", childColumns = "parent_name", onDelete = ForeignKey.CASCADE),
        indices = {@Index(value = "parent_name", unique = false)})
public class CollectInfo extends HiCloudBaseRecord {

    /**
     * primary key
     */
    @PrimaryKey(autoGenerate = true)
    private int poiId;

    private String uid;

    /**
     * foreign key to the id of the parent folder
     */
    @ColumnInfo(name = "parent_name")
    private String parentFolderName;

    private int status;

    /**
     * poi siteId
     */
    private String siteId;

    /**
     * POI name
     */
    private String poiName;

    /**
     * coordinate x
     */
    private double poiLng;

    /**
     * coordinate y
     */
    private double poiLat;

    /**
     * POI type
     */
    private String poiType;

    private String hWPoiTypes;

    /**
     * Detailed address of POI.
     */
    private String address;

    /**
     * Collection time
     */
    @ColumnInfo(name = "collect_time")
    private long collectTime;

    /**
     * POI remarks
     */
    private String remark;

    /**
     * whether including remarks
     */
    private int isRemark;

    private long modifyTime;

    /**
     * sort time
     */
    @ColumnInfo(name = "collect_sort")
    private long sortTime;

    /**
     * status of pin
     */
    private int pin;

    /**
     * import mode of this information
     */
    private int importType;

    private String isReverseGeocode;

    private int customFolderType = 0;

    private int customFolderColor = 0;

    private String date;

    // Stored in the column collect_failure.
    @ColumnInfo(name = "collect_failure")
    private int failure;

    // Not a column. It exists only in memory, and CollectFullInfo.setFolderTag writes it.
    @Ignore
    public int folderTag;

    // Private equality helper, not a Comparable ordering. When both site ids are non-empty, the
    // records match if site id and name match, even at different coordinates. If either site id is
    // empty, for example one record with a site id and one without, the records match only when
    // latitude, longitude and name are all equal.
    private boolean compareTo(CollectInfo other) {
        boolean result = true;

        boolean bothNotEmpty = !TextUtils.isEmpty(this.siteId) && !TextUtils.isEmpty(other.siteId);
        if (bothNotEmpty) {
            if (!Objects.equals(this.siteId, other.siteId) || !Objects.equals(this.poiName, other.poiName)) {
                result = false;
            }
            return result;
        }

        // without site ids, compare by coordinates and name
        bothNotEmpty = Double.compare(this.poiLat, other.poiLat) == 0 && Double.compare(this.poiLng, other.poiLng) == 0
                && Objects.equals(this.poiName, other.poiName);
        // Double.compare is exact, so coordinates that differ in the tenth decimal place do not
        // match. It also treats 0.0 and -0.0 as different.
        if (bothNotEmpty) {
            return result;
        } else return false;
    }

    public CollectInfo() {
    }

    // When both records have a non-empty appCloudId, that id alone decides, whatever their folders
    // or site ids. Otherwise parentFolderName must be equal, with two nulls counting as equal,
    // before compareTo checks site id, name and coordinates. A non-CollectInfo argument returns
    // false.
    @Override
    public boolean equals(@NonNull Object obj) {
        if (!(obj instanceof CollectInfo)) {
            return false;
        }

        CollectInfo collectInfo = (CollectInfo) obj;

        if (!TextUtils.isEmpty(this.appCloudId) && !TextUtils.isEmpty(collectInfo.appCloudId)) {
            return collectInfo.appCloudId.equals(this.appCloudId);
        } else {
            if (Objects.equals(this.parentFolderName, collectInfo.parentFolderName)) {
                return this.compareTo(collectInfo);
            }
        }
        return false;
    }

    // BigDecimal.valueOf goes through the shortest decimal form of the double, and the result is
    // rounded half-up to 9 places. For example 116.4 becomes "116.400000000". toString is not
    // toPlainString, so 0.0 comes out as "0E-9".
    private String double2String(double value) {
        return BigDecimal.valueOf(value).setScale(9, BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getAddress() {
        return address;
    }

    public long getCollectTime() {
        return collectTime;
    }

    public int getCustomFolderColor() {
        return customFolderColor;
    }

    public int getCustomFolderType() {
        return customFolderType;
    }

    public String getDate() {
        return date;
    }

    public int getFailure() {
        return failure;
    }

    public String getHWPoiTypes() {
        return hWPoiTypes;
    }

    public int getImportType() {
        return importType;
    }

    public int getIsRemark() {
        return isRemark;
    }

    public String getIsReverseGeocode() {
        return isReverseGeocode;
    }

    // Longitude comes first: lng 116.4 and lat 39.9 give "116.400000000,39.900000000".
    public String getLatlngStaring() {
        return double2String(poiLng) + "," + double2String(poiLat);
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getParentFolderName() {
        return parentFolderName;
    }

    public int getPin() {
        return pin;
    }

    public int getPoiId() {
        return poiId;
    }

    public double getPoiLat() {
        return poiLat;
    }

    public double getPoiLng() {
        return poiLng;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiType() {
        return poiType;
    }

    public String getRemark() {
        return remark;
    }

    public String getSiteId() {
        return siteId;
    }

    public long getSortTime() {
        return sortTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    // Constant, because equals can match records that differ in folder, site id, POI name or
    // coordinates, so no field is shared by every pair of equal records.
    @Override
    public int hashCode() {
        // Hash-based sets and maps stay correct with this, but every record falls into the same
        // bucket.
        return 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    // Stored in the column collect_time.
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setCustomFolderColor(int customFolderColor) {
        this.customFolderColor = customFolderColor;
    }

    public void setCustomFolderType(int customFolderType) {
        this.customFolderType = customFolderType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFailure(int failure) {
        this.failure = failure;
    }

    public void setHWPoiTypes(String robsPoiTypes) {
        this.hWPoiTypes = robsPoiTypes;
    }

    public void setImportType(int importType) {
        this.importType = importType;
    }

    public void setIsRemark(int isRemark) {
        this.isRemark = isRemark;
    }

    public void setIsReverseGeocode(String isReverseGeocode) {
        this.isReverseGeocode = isReverseGeocode;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    // Per the foreign key, this must name an existing folderId when the row is stored. It also
    // takes part in equals whenever the cloud ids are not both set.
    public void setParentFolderName(String parentFolderName) {
        this.parentFolderName = parentFolderName;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public void setPoiLat(double poiLat) {
        this.poiLat = poiLat;
    }

    public void setPoiLng(double poiLng) {
        this.poiLng = poiLng;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    // Stored in the column collect_sort.
    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
