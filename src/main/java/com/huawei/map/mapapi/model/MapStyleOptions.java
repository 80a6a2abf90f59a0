package com.huawei.map.mapapi.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.map.utils.MapStyleParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Custom map style options. A custom map style that takes a JSON file.
 */
public class MapStyleOptions implements Parcelable {
    /**
     * Map style.
     */
    public String mapStyle;

    /**
     * Defaults to true. It is not written to a parcel, so an instance rebuilt from a parcel always
     * has true.
     */
    public boolean resetPreviousStyle = true;

    /**
     * Returns whether the previous style is reset.
     * @return resetPreviousStyle
     */
    public boolean getResetPreviousStyle() {
        return resetPreviousStyle;
    }

    /**
     * Sets whether the previous style is reset.
     * @param resetPreviousStyle whether to reset previous style
     */
    public void setResetPreviousStyle(boolean resetPreviousStyle) {
        this.resetPreviousStyle = resetPreviousStyle;
    }


    /**
     * json style option
     * @param mapStyle json style
     */
    public MapStyleOptions(String mapStyle) {
        this.mapStyle = mapStyle;
    }


    /**
     * json style option
     * @param mapStyle json style
     * @param resetPreviousStyle whether to reset previous style
     */
    public MapStyleOptions(String mapStyle, boolean resetPreviousStyle) {
        this.mapStyle = mapStyle;
        this.resetPreviousStyle = resetPreviousStyle;
    }


    /**
     * constructor with parameter
     * @param parcel parcel
     */
    public MapStyleOptions(Parcel parcel) {
        // A null parcel leaves mapStyle null.
        if(parcel == null){
            return;
        }
        this.mapStyle = parcel.readString();
    }

    /**
     * create style from source
     * @param context current context of application
     * @param rawResourceId style rawResourceId of application
     * @return MapStyleOptions
     */
    public static MapStyleOptions loadRawResourceStyle(Context context, int rawResourceId) {
        return loadRawResourceStyle(context, rawResourceId, true);
    }

    /**
     * create style from source; styles larger than 100 KB yield an empty style
     * @param context current context of application
     * @param rawResourceId style rawResourceId of application
     * @param resetPreviousStyle whether to reset previous style
     * @return MapStyleOptions
     */
    public static MapStyleOptions loadRawResourceStyle(Context context, int rawResourceId, boolean resetPreviousStyle) {
        // Without a context or resources, an empty style is returned rather than an exception.
        if(context == null || context.getResources() == null){
            return new MapStyleOptions("");
        }
        // try-with-resources closes the raw resource stream on every path, including the oversize
        // return and the IOException.
        try (InputStream inputStream = context.getResources().openRawResource(rawResourceId)) {
            byte[] bytes = MapStyleParser.readAllBytes(inputStream);
            // 102400 bytes is 100 KB. Larger files give an empty style, built with the
            // one-argument constructor, so resetPreviousStyle is true whatever was passed.
            if (bytes.length > 102400) {
                return new MapStyleOptions("");
            }
            // The resource bytes are decoded as UTF-8.
            String json = new String(bytes, StandardCharsets.UTF_8);
            return new MapStyleOptions(json, resetPreviousStyle);
        } catch (IOException e) {
            // A read failure is reported as a missing resource rather than as an IOException.
            throw new Resources.NotFoundException("Invalid ResourceId");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        if(parcel == null){
            return;
        }
        // Only the style string is written; the parcel constructor reads back just this one
        // string.
        parcel.writeString(this.mapStyle);
    }

    /**
     * Creator of {@link MapStyleOptions}
     */
    public static final Creator<MapStyleOptions> CREATOR = new Creator<MapStyleOptions>() {
        @Override
        public MapStyleOptions createFromParcel(Parcel source) {
            return new MapStyleOptions(source);
        }

        @Override
        public MapStyleOptions[] newArray(int size) {
            return size >= 0 ? new MapStyleOptions[size] : new MapStyleOptions[0];
        }
    };
}
