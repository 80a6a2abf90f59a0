package com.huawei.armap.mapcore;

import android.os.Parcelable;

/**
 * The parcelable base of map options (HWMapOptions).
 */
public abstract class MapOptionsBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
