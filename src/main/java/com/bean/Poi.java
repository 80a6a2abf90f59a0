/*
 * Bundles a point of interest's star info, website, phone and email lists, names, image links and
 * comment, and moves them across parcels. writeToParcel and the Parcel constructor pass the seven
 * fields in one fixed order. Nested objects go through writeParcelable and readParcelable, and
 * arrays go through writeStringArray and createStringArray. The setters only assign the fields.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Point-of-interest details of a Site. Written and read in the same field order.
 */
public class Poi implements Parcelable {
    public StarInfo starInfo;
    public String website;
    /**
     * A null array is written as length -1, and createStringArray returns null for it, so null and
     * empty arrays come back as different values.
     */
    public String[] phones;
    public String[] aliases; // 地点名称
    public String[] imageUrls; // 图片URL
    public String[] emails;
    public Comment comment;

    public Poi() {
    }

    /**
     * Each read must line up with the write at the same position in writeToParcel. Adding a field
     * to one and not the other shifts every later value; for example, the website string would
     * then be read as the phones array.
     */
    public Poi(Parcel in) {
        starInfo = in.readParcelable(StarInfo.class.getClassLoader());
        website = in.readString();
        phones = in.createStringArray();
        aliases = in.createStringArray();
        imageUrls = in.createStringArray();
        emails = in.createStringArray();
        comment = in.readParcelable(Comment.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(starInfo, flags);
        parcel.writeString(website);
        parcel.writeStringArray(phones);
        parcel.writeStringArray(aliases);
        parcel.writeStringArray(imageUrls);
        parcel.writeStringArray(emails);
        parcel.writeParcelable(comment, flags);
    }

    public static final Parcelable.Creator<Poi> CREATOR = new Parcelable.Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel parcel) {
            return new Poi(parcel);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    public void setStarInfo(StarInfo starInfo) {
        this.starInfo = starInfo;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setPhones(String[] phones) {
        this.phones = phones;
    }

    public void setAliases(String[] aliases) {
        this.aliases = aliases;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setEmails(String[] emails) {
        this.emails = emails;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }
}
