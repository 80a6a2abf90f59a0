/*
 * Carries one search engine entry: country, engine URL, name, icon, search height, priority and an
 * integer enable flag. The entry is Parcelable, so it can travel between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.huawei.maps.businessbase.retrievalservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchCommonConfig implements Parcelable {
    private String countryCode;

    private String engineUrl;

    private String engineName;

    private String iconUrl;

    private int searchHeight;

    private int priority;

    private int enable;

    public SearchCommonConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, then three ints.
     * Adding or reordering a field on one side only would shift every later value into the wrong
     * field.
     */
    public SearchCommonConfig(Parcel source) {
        this.countryCode = source.readString();
        this.engineUrl = source.readString();
        this.engineName = source.readString();
        this.iconUrl = source.readString();
        this.searchHeight = source.readInt();
        this.priority = source.readInt();
        this.enable = source.readInt();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getEnable() {
        return enable;
    }

    public String getEngineName() {
        return engineName;
    }

    public String getEngineUrl() {
        return engineUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPriority() {
        return priority;
    }

    public int getSearchHeight() {
        return searchHeight;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public void setEngineUrl(String engineUrl) {
        this.engineUrl = engineUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSearchHeight(int searchHeight) {
        this.searchHeight = searchHeight;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(engineUrl);
        dest.writeString(engineName);
        dest.writeString(iconUrl);
        dest.writeInt(searchHeight);
        dest.writeInt(priority);
        dest.writeInt(enable);
    }

    /**
     * Android uses this to unparcel instances. newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<SearchCommonConfig> CREATOR =
            new Parcelable.Creator<SearchCommonConfig>() {
                @Override
                public SearchCommonConfig createFromParcel(Parcel source) {
                    return new SearchCommonConfig(source);
                }

                @Override
                public SearchCommonConfig[] newArray(int size) {
                    return new SearchCommonConfig[size];
                }
            };
}
