/*
 * Parcelable description of a "powered by" icon on the search detail view: id, source, name, URL,
 * priority and an integer enable flag. Instances are built once through the constructors and
 * exposed read-only through getters. The parcel round trip depends on writeToParcel and the Parcel
 * constructor using the same field order.
 */
package com.huawei.maps.businessbase.retrievalservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchDetailPoweredByConfig implements Parcelable {
    private String iconId;

    private String iconSource;

    private String iconName;

    private String iconUrl;

    private int priority;

    private int enable;

    /**
     * The parameter order puts iconName before iconSource, while the fields and the parcel order
     * put source before name. Callers must follow this signature or the two strings swap silently.
     */
    public SearchDetailPoweredByConfig(String iconId, String iconName, String iconSource, String iconUrl, int priority,
        int enable) {
        this.iconId = iconId;
        this.iconSource = iconSource;
        this.iconName = iconName;
        this.iconUrl = iconUrl;
        this.priority = priority;
        this.enable = enable;
    }

    /**
     * Reads four strings and then two ints, in the same order writeToParcel writes them. The two
     * methods must change together.
     */
    public SearchDetailPoweredByConfig(Parcel source) {
        this.iconId = source.readString();
        this.iconSource = source.readString();
        this.iconName = source.readString();
        this.iconUrl = source.readString();
        this.priority = source.readInt();
        this.enable = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconId);
        dest.writeString(iconSource);
        dest.writeString(iconName);
        dest.writeString(iconUrl);
        dest.writeInt(priority);
        dest.writeInt(enable);
    }

    public String getIconId() {
        return iconId;
    }

    public String getIconSource() {
        return iconSource;
    }

    public String getIconName() {
        return iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getPriority() {
        return priority;
    }

    public int getEnable() {
        return enable;
    }

    /**
     * Android uses this to rebuild instances from a parcel. It delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SearchDetailPoweredByConfig> CREATOR =
            new Parcelable.Creator<SearchDetailPoweredByConfig>() {
                @Override
                public SearchDetailPoweredByConfig createFromParcel(Parcel source) {
                    return new SearchDetailPoweredByConfig(source);
                }

                @Override
                public SearchDetailPoweredByConfig[] newArray(int size) {
                    return new SearchDetailPoweredByConfig[size];
                }
            };
}
