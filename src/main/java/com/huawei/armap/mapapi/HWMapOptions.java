package com.huawei.armap.mapapi;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.huawei.armap.mapcore.MapOptionsBase;
import com.huawei.armap.utils.MapOptionsReader;

/**
 * HWMapOptions
 */
public final class HWMapOptions extends MapOptionsBase{

    /**
     * Defines a static member that causes an instance of this type Parcelable.Creator to be created
     */
    public static final Parcelable.Creator<HWMapOptions> CREATOR = new HWMapOptionsCreator();
    /**
     * Null means the option was never set. It is written to a parcel as 0.
     */
    public Boolean zOrderOnTop;

    /**
     * Creates options with no attribute set
     */
    public HWMapOptions() {
        // A null parcel makes the other constructor return at once, so zOrderOnTop stays null.
        this(null);
    }

    /**
     * Get HWMapOptions Object by parser the view attributes
     *
     * @param context context from view
     * @param attrs   AttributeSet object from view
     * @return HWMapOptions
     */
    public static HWMapOptions fromAttributes(Context context, AttributeSet attrs) {
        // A null context skips the reader's setup. If no context was stored earlier, parseOptions
        // then returns default options.
        if (context != null) {
            // get context and save to MapOptionsReader static members
            MapOptionsReader.initContext(context.getApplicationContext());
        }
        // get all xml file attributes "MapAttrs"
        return MapOptionsReader.parseOptions(attrs);
    }

    public HWMapOptions(Parcel parcel) {
        if (parcel == null) {
            return;
        }
        byte b;
        // Initialize our zOrderOnTop member
        b = parcel.readByte();
        // 1 reads back as true, -1 as false and 0 as null (never set). This must stay in step
        // with booleanToByte.
        this.zOrderOnTop = b == 0 ? null : Boolean.valueOf(b == 1);
    }

    /**
     * boolean to bytes
     *
     * @param value boolean value
     * @return bytes value translated from boolean value
     */
    public final byte booleanToByte(Boolean value) {
        // Encoding is 1 for true, -1 for false and 0 for null.
        return (byte)(value == null ? 0 : value ? 1 : -1);
    }

    /**
     * Specify whether the MapView surface is above all other views.
     *
     * @param zOrderOnTop true -> MapView surface will be above all other views
     *                    <p>
     *                    false -> MapView surface will be under other views. Its "hole" will be shown by default.
     * @return a reference to current {@link HWMapOptions} due to fluent interface.
     */
    public HWMapOptions setZOrderOnTop(boolean zOrderOnTop) {
        this.zOrderOnTop = zOrderOnTop;
        return this;
    }

    /**
     * String : toString() method will be called
     */
    @Override
    public String toString() {
        return "HWMapOptions" + '{' +
                "mZOrderOnTop" + zOrderOnTop +
                '}';
    }

    /**
     * Write into the parcel
     *
     * @param parcel parcel
     * @param flags  common flags 0
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel writes nothing, so a reader of that parcel gets no byte for this object.
        if (parcel == null) {
            return;
        }
        // custom object types are written into the parcel as basic data
        parcel.writeByte(this.booleanToByte(zOrderOnTop));
    }
}
