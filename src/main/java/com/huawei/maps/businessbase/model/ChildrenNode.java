/*
 * A parcelable site record: an id, a name, an address, a Coordinate location, a list of type
 * strings and two extra string fields. writeToParcel and the Parcel constructor mirror each other
 * field by field. That shared order is what lets CREATOR rebuild an equal object on the receiving
 * side.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChildrenNode implements Parcelable {
    /**
     * site ID
     */
    private String siteId;
    /**
     * site name
     */
    private String name;
    /**
     * site address
     */
    private String formateAddress;
    /**
     * longitudes and latitudes
     */
    private Coordinate location;
    /**
     * Parcelled with writeStringList, so a null list is kept as null after unparcelling.
     */
    private List<String> hwPoiTypes;
    /**
     * A plain string copied through the parcel unchanged.
     */
    private String domeAndInt;
    /**
     * departure node and arrival node
     */
    private String depAndArr;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormateAddress() {
        return formateAddress;
    }

    public void setFormateAddress(String formateAddress) {
        this.formateAddress = formateAddress;
    }

    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public List<String> getHwPoiTypes() {
        return hwPoiTypes;
    }

    public void setHwPoiTypes(List<String> hwPoiTypes) {
        this.hwPoiTypes = hwPoiTypes;
    }

    public String getDomeAndInt() {
        return domeAndInt;
    }

    public void setDomeAndInt(String domeAndInt) {
        this.domeAndInt = domeAndInt;
    }

    public String getDepAndArr() {
        return depAndArr;
    }

    public void setDepAndArr(String depAndArr) {
        this.depAndArr = depAndArr;
    }

    /**
     * Strings and the location interleave in a fixed order. Adding a field means inserting it at
     * the same position in both this method and the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(siteId);
        dest.writeString(name);
        dest.writeString(formateAddress);
        // writeParcelable records the concrete class, so a null location is allowed and reads back
        // as null.
        dest.writeParcelable(location, flags);
        dest.writeStringList(hwPoiTypes);
        dest.writeString(domeAndInt);
        dest.writeString(depAndArr);
    }

    public ChildrenNode(Parcel in) {
        siteId = in.readString();
        name = in.readString();
        formateAddress = in.readString();
        // Uses Coordinate's class loader so the stored class name can be resolved when the parcel
        // crosses process boundaries.
        location = in.readParcelable(Coordinate.class.getClassLoader());
        // Returns null when the list was written as null.
        hwPoiTypes = in.createStringArrayList();
        domeAndInt = in.readString();
        depAndArr = in.readString();
    }

    public ChildrenNode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChildrenNode> CREATOR = new Creator<ChildrenNode>() {
        @Override
        public ChildrenNode createFromParcel(Parcel in) {
            return new ChildrenNode(in);
        }

        @Override
        public ChildrenNode[] newArray(int size) {
            return new ChildrenNode[size];
        }
    };
}
