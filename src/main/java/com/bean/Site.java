/*
 * Holds one place's details as public fields that callers set directly or through setters: name,
 * address, coordinates, rating, hours, entry points and linked hotel or restaurant data. It
 * implements Parcelable so a Site can travel inside a Parcel. writeToParcel writes a fixed
 * sequence of fields, and the Site(Parcel) constructor, reached through CREATOR, reads them back
 * in that same sequence. closed, reservable, selected and sortOrder are not in that sequence, so a
 * copy rebuilt from a Parcel carries their default values.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Site implements Parcelable {
    public String name;
    public String address;
    public String phoneNumber;
    public com.bean.AddressDetail addressDetail;
    public com.bean.Coordinate location; // 坐标
    public com.bean.Poi poi;

    // 视口
    public CoordinateBounds viewport;
    public double rating; // 评分

    // 网站
    public String website;
    // 描述
    public String description;
    // 自动补全的预测结果
    public AutoCompletePrediction prediction;
    // 图片url
    public String imageUrl;
    // 入口坐标
    public Coordinate entrance;
    // 营业时间
    public String hours;
    /**
     * May be null; it is carried as a typed list, so a null list comes back as null.
     */
    public List<EntryPoint> entryPoints;
    public boolean open; // 是否营业中
    public int reviewCount; // 该地点评论数量
    public int priceLevel; // 价格等级

    public void setAddressDetail(AddressDetail addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String note; // 备注
    //是否闭馆
    public boolean closed = false;

    public boolean reservable = false; // 是否可以预定
    public boolean selected = false; // 是否被选中（默认没被选中）
    public int sortOrder = 0; // 排序
    public Restaurant restaurant;

    /**
     * Leaves every field at its default until a setter or direct assignment fills it.
     */
    public Site() {

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * Written to the parcel after note and before restaurant, not next to the other fields near
     * its declaration.
     */
    public HotelInfo hotelInfo;

    @Override
    public int describeContents() {
        // Reports no special contents flags for the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeString(phoneNumber);
        // writeParcelable records the nested class along with its data, so a null nested object is
        // written as null and reads back as null.
        parcel.writeParcelable(addressDetail, flags);
        parcel.writeParcelable(location, flags);
        parcel.writeParcelable(viewport, flags);
        // A raw double sits between viewport and poi, so the reader must call readDouble at
        // exactly this position.
        parcel.writeDouble(rating);
        parcel.writeParcelable(poi, flags);
        parcel.writeString(website);
        parcel.writeString(description);
        parcel.writeParcelable(prediction, flags);
        parcel.writeString(imageUrl);
        parcel.writeParcelable(entrance, flags);
        parcel.writeString(hours);
        // 写入顺序须与 Site(Parcel) 的读取顺序一致
        parcel.writeInt(reviewCount);
        parcel.writeInt(priceLevel);
        // writeTypedList writes the count and then each element without its class name, which is
        // why the reader must supply EntryPoint.CREATOR.
        parcel.writeTypedList(entryPoints);
        parcel.writeInt(open ? 1 : 0);
        parcel.writeString(note);
        parcel.writeParcelable(hotelInfo, flags);
        parcel.writeParcelable(restaurant, flags);
    }

    /**
     * Android uses this to rebuild single Site instances and Site arrays from parcelled data.
     */
    public static final Parcelable.Creator<Site> CREATOR = new Parcelable.Creator<Site>() {

        @Override
        public Site createFromParcel(Parcel parcel) {
            return new Site(parcel);
        }

        @Override
        public Site[] newArray(int size) {
            return new Site[size];
        }
    };

    /**
     * Each nested object is read with the class loader of its declared field type; location and
     * entrance both use Coordinate.
     */
    public Site(Parcel in) {
        name = in.readString();
        address = in.readString();
        phoneNumber = in.readString();
        addressDetail = in.readParcelable(AddressDetail.class.getClassLoader());
        location = in.readParcelable(Coordinate.class.getClassLoader());
        viewport = in.readParcelable(CoordinateBounds.class.getClassLoader());
        rating = in.readDouble();
        poi = in.readParcelable(Poi.class.getClassLoader());
        website = in.readString();
        description = in.readString();
        prediction = in.readParcelable(AutoCompletePrediction.class.getClassLoader());
        imageUrl = in.readString();
        entrance = in.readParcelable(Coordinate.class.getClassLoader());
        hours = in.readString();
        reviewCount = in.readInt();
        priceLevel = in.readInt();
        entryPoints = in.createTypedArrayList(EntryPoint.CREATOR);
        // The writer only emits 1 or 0, and any other value would read as false.
        open = in.readInt() == 1;
        note = in.readString();
        hotelInfo = in.readParcelable(HotelInfo.class.getClassLoader());
        restaurant = in.readParcelable(Restaurant.class.getClassLoader());
    }
}
