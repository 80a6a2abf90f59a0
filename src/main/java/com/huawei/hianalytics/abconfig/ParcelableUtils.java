/*
 * Converts Parcelable objects to and from Base64 text with the default flags, so they can be kept
 * as strings.
 */
package com.huawei.hianalytics.abconfig;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.huawei.hianalytics.core.log.HiLog;

public class ParcelableUtils {
    /**
     * Returns null when the creator is null, when the text decodes to no bytes, or when it is not
     * valid Base64.
     */
    public static <T extends Parcelable> T decodeParcelable(String encoded, Parcelable.Creator<T> creator) {
        T parcelable = null;
        try {
            byte[] decode = Base64.decode(encoded, 0);
            if (creator != null && decode.length != 0) {
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(decode, 0, decode.length);
                // unmarshall leaves the read position at the end of the data, so it is reset
                // before the creator reads.
                parcel.setDataPosition(0);
                parcelable = creator.createFromParcel(parcel);
                parcel.recycle();
                return parcelable;
            }
            return parcelable;
        } catch (IllegalArgumentException e) {
            HiLog.w("p", "Base64 decode error");
            return parcelable;
        }
    }

    public static <T extends Parcelable> String encodeParcelable(T parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] marshall = parcel.marshall();
        parcel.recycle();
        return Base64.encodeToString(marshall, 0);
    }
}
