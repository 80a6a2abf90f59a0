/*
 * Parcelable record of one playback event: app and content identifiers, device and software
 * versions, start and end times, play time, content duration and an event id. It crosses processes
 * through writeToParcel and the Parcel constructor, which must handle all nineteen fields in the
 * same order with the same types. toString renders the same fields as a JSON string with fixed key
 * names. Setters cover most fields, but timeStamp and reportType are assigned directly.
 */
package com.huawei.wisevideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.wisevideo.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OP001Param implements Parcelable {

    /**
     * Kept as a string in whatever format the caller assigns; no setter exists for it.
     */
    public String timeStamp;

    public String appName;

    public String appId;

    public String playUrl;

    public String contentCode;

    public String spVolumeId;

    public String spId;

    /**
     * The only int among the leading fields, so it is written with writeInt between the string
     * fields.
     */
    public int videoType;

    public String playParam;

    public String sdkVersion;

    public String emuiVersion;

    public String androidVersion;

    public String model;

    public String playStartTime;

    public String playEndTime;

    /**
     * playTime and contentDuration are longs and travel with writeLong and readLong.
     */
    public long playTime;

    public long contentDuration;

    public String playEventId;

    /**
     * Defaults to 1 for objects built with the no-arg constructor; the Parcel constructor replaces
     * it with the sent value.
     */
    public int reportType = 1;

    public OP001Param(){

    }

    /**
     * Reads in writeToParcel's order; a mismatch shifts later fields, and swapping playTime with
     * contentDuration would exchange their values without error because both are longs.
     */
    public OP001Param(Parcel in) {
        timeStamp = in.readString();
        appName = in.readString();
        appId = in.readString();
        playUrl = in.readString();
        contentCode = in.readString();
        spVolumeId = in.readString();
        spId = in.readString();
        videoType = in.readInt();
        playParam = in.readString();
        sdkVersion = in.readString();
        emuiVersion = in.readString();
        androidVersion = in.readString();
        model = in.readString();
        playStartTime = in.readString();
        playEndTime = in.readString();
        playTime = in.readLong();
        contentDuration = in.readLong();
        playEventId = in.readString();
        reportType = in.readInt();
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setContentDuration(long contentDuration) {
        this.contentDuration = contentDuration;
    }

    public void setEmuiVersion(String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlayEndTime(String playEndTime) {
        this.playEndTime = playEndTime;
    }

    public void setPlayEventId(String playEventId) {
        this.playEventId = playEventId;
    }

    public void setPlayParam(String playParam) {
        this.playParam = playParam;
    }

    public void setPlayStartTime(String playStartTime) {
        this.playStartTime = playStartTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public void setSpVolumeId(String spVolumeId) {
        this.spVolumeId = spVolumeId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * Required by Parcelable; Android calls it to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<OP001Param> CREATOR = new Creator<OP001Param>() {
        @Override
        public OP001Param createFromParcel(Parcel in) {
            return new OP001Param(in);
        }

        @Override
        public OP001Param[] newArray(int size) {
            return new OP001Param[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here define the layout read back by the Parcel constructor.
        dest.writeString(timeStamp);
        dest.writeString(appName);
        dest.writeString(appId);
        dest.writeString(playUrl);
        dest.writeString(contentCode);
        dest.writeString(spVolumeId);
        dest.writeString(spId);
        dest.writeInt(videoType);
        dest.writeString(playParam);
        dest.writeString(sdkVersion);
        dest.writeString(emuiVersion);
        dest.writeString(androidVersion);
        dest.writeString(model);
        dest.writeString(playStartTime);
        dest.writeString(playEndTime);
        dest.writeLong(playTime);
        dest.writeLong(contentDuration);
        dest.writeString(playEventId);
        dest.writeInt(reportType);
    }

    @Override
    public String toString() {
        // Android's org.json removes a key when put receives null, so unset string fields are
        // absent from the output rather than written as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("appName", appName);
            // Several keys differ from the field names (appID, spVolumeID, emuiVerison); readers
            // of this JSON depend on these exact strings.
            jsonObject.put("appID", appId);
            jsonObject.put("playUrl", playUrl);
            jsonObject.put("contentCode", contentCode);
            jsonObject.put("spVolumeID", spVolumeId);
            jsonObject.put("spId", spId);
            jsonObject.put("videoType", videoType);
            jsonObject.put("playParam", playParam);
            jsonObject.put("sdkVersion", sdkVersion);
            jsonObject.put("emuiVerison", emuiVersion);
            jsonObject.put("androidVersion", androidVersion);
            jsonObject.put("model", model);
            jsonObject.put("playStartTime", playStartTime);
            jsonObject.put("playEndTime", playEndTime);
            // The numeric fields videoType, playTime, contentDuration and reportType are present
            // in every rendering.
            jsonObject.put("playTime", playTime);
            jsonObject.put("contentDuration", contentDuration);
            jsonObject.put("playEventId", playEventId);
            jsonObject.put("reportType", reportType);

            return jsonObject.toString();
        } catch (JSONException e) {
            // On a JSONException the error is logged and an empty string is returned instead of
            // partial JSON.
            Logger.error("OP001Param", "get OP001 data error:" + e.getMessage());
        }
        return "";
    }

    public String getPlayEventId() {
        return playEventId;
    }
}
