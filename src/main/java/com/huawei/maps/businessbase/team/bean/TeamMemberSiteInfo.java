/*
 * A plain holder for one team member's location and display data that Android can flatten into a
 * Parcel and rebuild. writeToParcel and the Parcel constructor work as a pair: they must handle
 * every field in the same order and with the same primitive type, because a Parcel carries no
 * field names. Getters and setters only read and replace fields, with no checks, so nulls are
 * stored as given.
 */
package com.huawei.maps.businessbase.team.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.maps.businessbase.model.Coordinate;

public class TeamMemberSiteInfo implements Parcelable {
    private Coordinate coordinate; //坐标信息

    private String nameStr; //成员名称

    private double distance; //距离

    private String etaTimeStr; //ETA时间

    private String speedStr; //速度

    private boolean onlineState; //是否在线

    private String imagePathUrl; //头像图片地址

    private int locationType; //位置类型

    private String memberIdStr; //成员ID

    /**
     * This flag and isShowDeviceModel both default to false for instances from the no-argument
     * constructor; the Parcel constructor overwrites them from the stream.
     */
    private boolean isLeader = false; //标识是否是车队leader

    private String deviceModel; //设备型号

    private long timeOfArrival; //ETA(预计到达时间)

    private String deviceId; //成员设备ID

    private boolean isShowDeviceModel = false; //标识是否显示手机型号(在车队中)

    public TeamMemberSiteInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, reading fields strictly in write
     * order; reading one out of order shifts every later read and gives wrong values for all
     * following fields.
     */
    public TeamMemberSiteInfo(Parcel in) {
        // Coordinate's own class loader is passed so the nested Parcelable can be found and
        // rebuilt; a null coordinate written by writeParcelable comes back as null.
        this.coordinate = (Coordinate) in.readParcelable(Coordinate.class.getClassLoader());
        this.nameStr = in.readString();
        this.distance = in.readDouble();
        this.etaTimeStr = in.readString();
        this.speedStr = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, so any non-zero byte reads as
        // true.
        this.onlineState = in.readByte() != 0;
        this.imagePathUrl = in.readString();
        this.locationType = in.readInt();
        this.memberIdStr = in.readString();
        this.isLeader = in.readByte() != 0;
        this.deviceModel = in.readString();
        this.timeOfArrival = in.readLong();
        this.deviceId = in.readString();
        this.isShowDeviceModel = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the layout read back by the Parcel constructor; a new field must
        // be added at the same position in both methods.
        dest.writeParcelable(this.coordinate, flags);
        dest.writeString(this.nameStr);
        dest.writeDouble(this.distance);
        dest.writeString(this.etaTimeStr);
        dest.writeString(this.speedStr);
        dest.writeByte(this.onlineState ? (byte) 1 : (byte) 0);
        dest.writeString(this.imagePathUrl);
        dest.writeInt(this.locationType);
        dest.writeString(this.memberIdStr);
        dest.writeByte(this.isLeader ? (byte) 1 : (byte) 0);
        dest.writeString(this.deviceModel);
        dest.writeLong(this.timeOfArrival);
        dest.writeString(this.deviceId);
        dest.writeByte(this.isShowDeviceModel ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 to declare no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to unmarshal instances:
     * createFromParcel rebuilds one object, and newArray returns an array of nulls for the caller
     * to fill.
     */
    public static final Parcelable.Creator<TeamMemberSiteInfo> CREATOR = new Parcelable.Creator<TeamMemberSiteInfo>() {
        @Override
        public TeamMemberSiteInfo createFromParcel(Parcel source) {
            return new TeamMemberSiteInfo(source);
        }

        @Override
        public TeamMemberSiteInfo[] newArray(int size) {
            return new TeamMemberSiteInfo[size];
        }
    };

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getEtaTimeStr() {
        return etaTimeStr;
    }

    public void setEtaTimeStr(String etaTimeStr) {
        this.etaTimeStr = etaTimeStr;
    }

    public String getSpeedStr() {
        return speedStr;
    }

    public void setSpeedStr(String speedStr) {
        this.speedStr = speedStr;
    }

    public boolean isOnlineState() {
        return onlineState;
    }

    public void setOnlineState(boolean onlineState) {
        this.onlineState = onlineState;
    }

    public String getImagePathUrl() {
        return imagePathUrl;
    }

    public void setImagePathUrl(String imagePathUrl) {
        this.imagePathUrl = imagePathUrl;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getMemberIdStr() {
        return memberIdStr;
    }

    public void setMemberIdStr(String memberIdStr) {
        this.memberIdStr = memberIdStr;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public long getTimeOfArrival() {
        return timeOfArrival;
    }

    public void setTimeOfArrival(long timeOfArrival) {
        this.timeOfArrival = timeOfArrival;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isShowDeviceModel() {
        return isShowDeviceModel;
    }

    public void setShowDeviceModel(boolean showDeviceModel) {
        isShowDeviceModel = showDeviceModel;
    }
}
