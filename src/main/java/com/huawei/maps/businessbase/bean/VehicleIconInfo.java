/*
 * A Room entity describing a vehicle icon, keyed by a non-null id. Equality and hashing use only
 * the id. Natural ordering uses priority, ascending. isUrlExits reports whether all four resource
 * fields are filled in. Neither constructor leaves id null.
 */
package com.huawei.maps.businessbase.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.maps.app.common.utils.ValidateUtil;

import java.util.Objects;

@Entity
public class VehicleIconInfo implements Comparable<VehicleIconInfo> {
    private String animation;

    private String description;

    @NonNull
    @PrimaryKey
    private String id;

    private String isCopyright;

    private String largeImage;

    private int lockStatus;

    private String markerText;

    private String name;

    private String offShelfTime;

    private int priority;

    private String releaseTime;

    private int restrictionLevel;

    private float scale;

    private String sha256;

    private String size;

    private String thumbnail;

    /**
     * Setting id to "" satisfies the non-null primary key before Room or the setters fill it in.
     */
    public VehicleIconInfo() {
        id = "";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof VehicleIconInfo) {
            VehicleIconInfo vehicleIconInfo = (VehicleIconInfo) obj;
            // Only the id is compared. Two icons with the same id but different names, images or
            // priority are equal, which matches hashCode.
            return id.equals(vehicleIconInfo.getId());
        }
        return super.equals(obj);
    }

    /**
     * Returns true only when animation, thumbnail, largeImage and sha256 are all non-blank
     * according to ValidateUtil.isBlank. Any single blank field makes it false.
     */
    public boolean isUrlExits() {
        return !ValidateUtil.isBlank(animation) && !ValidateUtil.isBlank(thumbnail)
                && !ValidateUtil.isBlank(largeImage) && !ValidateUtil.isBlank(sha256);
    }

    @Override
    public int compareTo(VehicleIconInfo other) {
        // Lower priority values sort first. For example, priority 1 against 3 gives −2, so the
        // icon with priority 1 comes first. Icons with the same priority compare as 0 even when
        // their ids differ, so this ordering does not match equals.
        return getPriority() - other.getPriority();
    }

    public String getAnimation() {
        return animation;
    }

    public String getDescription() {
        return description;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getIsCopyright() {
        return isCopyright;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public String getMarkerText() {
        return markerText;
    }

    public String getName() {
        return name;
    }

    public String getOffShelfTime() {
        return offShelfTime;
    }

    public int getPriority() {
        return priority;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getRestrictionLevel() {
        return restrictionLevel;
    }

    public float getScale() {
        return scale;
    }

    public String getSha256() {
        return sha256;
    }

    public String getSize() {
        return size;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int hashCode() {
        // Hashing only the id keeps hashCode consistent with equals.
        return Objects.hash(id);
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setIsCopyright(String isCopyright) {
        this.isCopyright = isCopyright;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setMarkerText(String markerText) {
        this.markerText = markerText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffShelfTime(String offShelfTime) {
        this.offShelfTime = offShelfTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setRestrictionLevel(int restrictionLevel) {
        this.restrictionLevel = restrictionLevel;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public VehicleIconInfo(String id) {
        // Any id that ValidateUtil.isBlank reports as blank is stored as "", so this constructor
        // never leaves the key null.
        this.id = ValidateUtil.isBlank(id) ? "" : id;
    }
}
