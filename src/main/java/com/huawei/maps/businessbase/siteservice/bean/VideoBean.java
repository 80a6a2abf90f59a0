/*
 * Parcelable holder for a video's URL, source, ID and three more string fields. The Parcel
 * constructor and writeToParcel handle the same six strings in the same order, and CREATOR
 * rebuilds instances through that constructor. Changing the order on only one side puts values
 * into the wrong fields.
 */
package com.huawei.maps.businessbase.siteservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {
    private String videoUrl;  //Video url

    private String source; //The source of the video

    private String ppId;

    private String videoId; //The ID of the video

    private String urlSrc;

    private String srcUrl;

    /**
     * The read order must match writeToParcel: videoUrl, source, ppId, videoId, urlSrc, srcUrl.
     */
    public VideoBean(Parcel in) {
        this.videoUrl = in.readString();
        this.source = in.readString();
        this.ppId = in.readString();
        this.videoId = in.readString();
        this.urlSrc = in.readString();
        this.srcUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six strings in the order the Parcel constructor expects them.
        dest.writeString(videoUrl);
        dest.writeString(source);
        dest.writeString(ppId);
        dest.writeString(videoId);
        dest.writeString(urlSrc);
        dest.writeString(srcUrl);
    }

    /**
     * Found by the Parcelable framework under the name CREATOR; newArray returns an array filled
     * with nulls.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPpId() {
        return ppId;
    }

    public String getSource() {
        return source;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public String getUrlSrc() {
        return urlSrc;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setPpId(String ppId) {
        this.ppId = ppId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public void setUrlSrc(String urlSrc) {
        this.urlSrc = urlSrc;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
