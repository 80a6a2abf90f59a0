/*
 * Bindable, parcelable restaurant model holding a description, an id, base info and a menu list.
 * Only description and restaurantId are written to a parcel, in that order, and the Parcel
 * constructor reads them back in the same order. restaurantBaseInfo and menu are not parceled, so
 * they are null on an instance rebuilt from a parcel. The only constructor declared takes a
 * Parcel.
 */
package com.huawei.maps.businessbase.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.List;

public class Restaurant extends BaseObservable implements Parcelable {

    private String description;
    private String restaurantId;
    private RestaurantBaseInfo restaurantBaseInfo;
    private List<Menu> menu;

    public Restaurant(Parcel in) {
        // Read order must match the write order in writeToParcel; swapping either side exchanges
        // the two values.
        description = in.readString();
        restaurantId = in.readString();
    }

    public static final Creator<Restaurant> CREATOR = new Creator<Restaurant>() {
        @Override
        public Restaurant createFromParcel(Parcel in) {
            // Every unparceled instance comes through the Parcel constructor, so its base info and
            // menu start as null.
            return new Restaurant(in);
        }

        @Override
        public Restaurant[] newArray(int size) {
            return new Restaurant[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(restaurantId);
    }

    public String getDescription() {
        return description;
    }

    public List<Menu> getMenu() {
        return menu;
    }

    public RestaurantBaseInfo getRestaurantBaseInfo() {
        return restaurantBaseInfo;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMenu(List<Menu> menu) {
        this.menu = menu;
    }

    public void setRestaurantBaseInfo(RestaurantBaseInfo restaurantBaseInfo) {
        this.restaurantBaseInfo = restaurantBaseInfo;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }
}
