/*
 * Holds the detail attributes of a point of interest and carries them across Android components as
 * a Parcelable. The string-array getters hand out copies, and substitute a placeholder array when
 * the field is null, so callers can index the result without a null check. The array setters copy
 * what they are given, but list fields are stored and returned by reference. getPhotoUrls prefers
 * URLs derived from the picture beans over the plain photoUrls array. writeToParcel and the Parcel
 * constructor must visit the same fields in the same order, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.hotel.comment.Comment;
import com.huawei.maps.businessbase.siteservice.bean.BrandLogoBean;
import com.huawei.maps.businessbase.siteservice.bean.PoiConfidenceBean;
import com.huawei.maps.businessbase.siteservice.bean.PoiPictureBean;
import com.huawei.maps.businessbase.siteservice.bean.VideoBean;
import com.huawei.maps.businessbase.utils.HeadPicturesUtil;

import java.util.List;

/**
 * POI object
 */
public class Poi implements Parcelable {
    /**
     * content in this field describes that to which type this POI point belong
     */
    private String[] poiTypes;
    /**
     * Unlike the other array fields, its setter clears this to null when given null; after that
     * the getter falls back to its placeholder array.
     */
    private String[] hwPoiTypeIds;
    /**
     * Types of the POI
     */
    private String[] hwPoiTypes;
    /**
     * Translated types of the POI
     */
    private String[] hwPoiTranslatedTypes;
    /**
     * Phone number
     */
    private String phone;
    /**
     * Type information of the point of interest
     */
    private String hwPoiTypesTr;
    /**
     * International phone number
     */
    private String internationalPhone;
    /**
     * Points of interest rating value
     */
    private double rating;
    /**
     * Website URL of the location
     */
    private String websiteUrl;
    /**
     * Business hours of an organization or POI
     */
    private OpeningHours openingHours;
    /**
     * Images of the POI
     */
    private String[] photoUrls;
    /**
     * List of phone numbers
     */
    private List<String> phones;

    /**
     * Business status of the POI
     */
    private String businessStatus;

    /**
     * Public rating of an organization in the form of stars
     */
    private int starRating;
    /**
     * Relative price level of an organization
     */
    private int priceLevel;

    /**
     * The information of subnodes on Map, such as the zones in a scenic park
     */
    private List<ChildrenNode> childrenNodes;

    /**
     * email information
     */
    private String email;

    /**
     * brand information
     */
    private String brand;

    /**
     * The place description
     */
    private String description;

    /**
     * comments of the POI
     */
    private Comment comments;

    /**
     * Not written by writeToParcel, so a Poi rebuilt through CREATOR has this null until it is set
     * again.
     */
    private PoiConfidenceBean confidenceInfo;

    /**
     * Claim state of the POI
     */
    private int claimedState;

    /**
     * Original records of the POI
     */
    private List<OriginalUrl> originalUrls;

    /**
     * Pictures of the poi.
     */
    private List<PoiPictureBean> pictures;


    /**
     * Like confidenceInfo and brandLogos, this is left out of the parcel, so a parcelled copy
     * carries no videos.
     */
    private List<VideoBean> videos;


    /**
     * Also absent from the parcel, so it is null on any Poi created from a Parcel.
     */
    private List<BrandLogoBean> brandLogos;

    public Poi() {
    }

    public String[] getPoiTypes() {
        // Returns a copy, so writes into the result never reach this object. When the field is
        // unset, the result is a one-element array holding an empty string rather than null, so a
        // length check alone cannot tell an unset field from one that holds a single entry.
        return poiTypes == null ? new String[]{""} : poiTypes.clone();
    }

    public void setPoiTypes(String[] poiType) {
        // A null argument is ignored and the previous value stays in place, so this setter cannot
        // clear the field.
        if (poiType != null) {
            this.poiTypes = poiType.clone();
        }

    }

    public String[] getHwPoiTypeIds() {
        return hwPoiTypeIds == null ? new String[]{""} : hwPoiTypeIds.clone();
    }

    public void setHwPoiTypeIds(String[] poiTypeIds) {
        // Non-null input is copied, so later edits to the caller's array do not change this POI;
        // null clears the field, unlike setPoiTypes.
        if (poiTypeIds != null) {
            this.hwPoiTypeIds = poiTypeIds.clone();
        } else {
            this.hwPoiTypeIds = null;
        }

    }

    public String[] getHwPoiTypes() {
        return hwPoiTypes == null ? new String[]{""} : hwPoiTypes.clone();
    }

    public void setHwPoiTypes(String[] hwPoiTypes) {
        if (hwPoiTypes != null) {
            this.hwPoiTypes = hwPoiTypes.clone();
        }
    }

    public String[] getHwPoiTranslatedTypes() {
        return hwPoiTranslatedTypes == null ? new String[]{""} : hwPoiTranslatedTypes.clone();
    }

    public void setHwPoiTranslatedTypes(String[] hwPoiTranslatedTypes) {
        if (hwPoiTranslatedTypes != null) {
            this.hwPoiTranslatedTypes = hwPoiTranslatedTypes.clone();
        }

    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHwPoiTypesTr() {
        return hwPoiTypesTr;
    }

    public void setHwPoiTypesTr(String hwPoiTypesTr) {
        this.hwPoiTypesTr = hwPoiTypesTr;
    }

    public String getInternationalPhone() {
        return internationalPhone;
    }

    public void setInternationalPhone(String internationalPhone) {
        this.internationalPhone = internationalPhone;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public OpeningHours getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(OpeningHours openingHours) {
        this.openingHours = openingHours;
    }

    public String[] getPhotoUrls() {
        // Sorted URLs derived from the picture beans take priority. HeadPicturesUtil decides their
        // order, and photoUrls is consulted only when that call yields an empty result.
        final String[] sortUrls = HeadPicturesUtil.sortedPictureUrls(pictures);
        if (!ValidateUtil.isEmptyArray(sortUrls)) {
            return sortUrls;
        }
        // This fallback differs from the type getters: an unset photoUrls gives a zero-length
        // array, not a one-element one.
        return photoUrls == null ? new String[] {} : photoUrls.clone();
    }

    public void setPhotoUrls(String[] photoUrls) {
        // Null is ignored and the earlier URLs are kept; to empty the fallback, pass a zero-length
        // array.
        if (photoUrls != null) {
            this.photoUrls = photoUrls.clone();
        }
    }

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this object and by
     * any later parcel.
     */
    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public int getStarRating() {
        return starRating;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public int getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
    }

    public List<ChildrenNode> getChildrenNodes() {
        return childrenNodes;
    }

    public void setChildrenNodes(List<ChildrenNode> childrenNodes) {
        this.childrenNodes = childrenNodes;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Comment getComments() {
        return comments;
    }

    public void setComments(Comment comments) {
        this.comments = comments;
    }

    public PoiConfidenceBean getConfidenceInfo() {
        return confidenceInfo;
    }

    public void setConfidenceInfo(PoiConfidenceBean confidenceInfo) {
        this.confidenceInfo = confidenceInfo;
    }

    public int getClaimedState() {
        return claimedState;
    }

    public void setClaimedState(int claimedState) {
        this.claimedState = claimedState;
    }

    public List<OriginalUrl> getOriginalUrls() {
        return originalUrls;
    }

    public void setOriginalUrls(List<OriginalUrl> originalUrls) {
        this.originalUrls = originalUrls;
    }

    public List<PoiPictureBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<PoiPictureBean> pictures) {
        this.pictures = pictures;
    }

    public List<VideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoBean> videos) {
        this.videos = videos;
    }

    public List<BrandLogoBean> getBrandLogos() {
        return brandLogos;
    }

    public void setBrandLogos(List<BrandLogoBean> brandLogos) {
        this.brandLogos = brandLogos;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields, not the getters' copies or placeholders, so a null array is
        // written as null and read back as null. The order here must match Poi(Parcel) exactly;
        // adding a field in only one of the two places shifts every later read onto the wrong
        // value.
        dest.writeStringArray(this.poiTypes);
        dest.writeStringArray(this.hwPoiTypeIds);
        dest.writeStringArray(this.hwPoiTypes);
        dest.writeStringArray(this.hwPoiTranslatedTypes);
        dest.writeString(this.phone);
        dest.writeString(this.hwPoiTypesTr);
        dest.writeString(this.internationalPhone);
        dest.writeDouble(this.rating);
        dest.writeString(this.websiteUrl);
        // Nested parcelables are written along with their class name. The flags are passed through
        // so they see the same write context.
        dest.writeParcelable(this.openingHours, flags);
        dest.writeStringArray(this.photoUrls);
        dest.writeString(this.businessStatus);
        dest.writeInt(this.starRating);
        dest.writeInt(this.priceLevel);
        dest.writeTypedList(this.childrenNodes);
        dest.writeString(this.email);
        dest.writeString(this.brand);
        dest.writeString(this.description);
        dest.writeParcelable(this.comments, flags);
        dest.writeInt(this.claimedState);
        dest.writeTypedList(this.originalUrls);
        dest.writeTypedList(this.pictures);
        // phones comes after the typed lists here and must stay last in the constructor as well.
        dest.writeStringList(this.phones);
    }


    public Poi(Parcel in) {
        // Reads mirror writeToParcel one for one; createStringArray yields null for an array that
        // was written as null.
        this.poiTypes = in.createStringArray();
        this.hwPoiTypeIds = in.createStringArray();
        this.hwPoiTypes = in.createStringArray();
        this.hwPoiTranslatedTypes = in.createStringArray();
        this.phone = in.readString();
        this.hwPoiTypesTr = in.readString();
        this.internationalPhone = in.readString();
        this.rating = in.readDouble();
        this.websiteUrl = in.readString();
        // The OpeningHours class loader is passed so the nested object's class can be resolved
        // while reading.
        this.openingHours = in.readParcelable(OpeningHours.class.getClassLoader());
        this.photoUrls = in.createStringArray();
        this.businessStatus = in.readString();
        this.starRating = in.readInt();
        this.priceLevel = in.readInt();
        // Typed lists are rebuilt with each element type's CREATOR, which has to agree with the
        // writeTypedList call for the same field.
        this.childrenNodes = in.createTypedArrayList(ChildrenNode.CREATOR);
        this.email = in.readString();
        this.brand = in.readString();
        this.description = in.readString();
        this.comments = in.readParcelable(Comment.class.getClassLoader());
        this.claimedState = in.readInt();
        this.originalUrls = in.createTypedArrayList(OriginalUrl.CREATOR);
        this.pictures = in.createTypedArrayList(PoiPictureBean.CREATOR);
        // Fields not read here (confidenceInfo, videos, brandLogos) keep their Java defaults.
        this.phones = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Poi> CREATOR = new Parcelable.Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new Poi(source);
        }

        @Override
        public Poi[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new Poi[size];
        }
    };
}
