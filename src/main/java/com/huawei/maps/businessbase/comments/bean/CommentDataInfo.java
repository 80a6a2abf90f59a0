/*
 * Comment record, filled from JSON by Gson (two fields have @SerializedName keys) and passed
 * between components as a Parcelable. The Parcel constructor and writeToParcel move 34 of the 35
 * fields in one fixed sequence that differs from declaration order, so both must be edited
 * together. isSelf is not parcelled and reads back as false after a round trip. getComment is the
 * only accessor with logic: it maps a placeholder or blank text to an empty string.
 */
package com.huawei.maps.businessbase.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.huawei.maps.app.common.utils.ValidateUtil;

public class CommentDataInfo implements Parcelable {
    private long commentCreateTime;

    private String commentType;

    private String contentID;

    private String commentID;

    private String comment;

    private MediaComment mediaComment;

    private String contentThumb;

    /**
     * JSON key "nickName" maps onto this field; getNickName and setNickName are its accessors.
     */
    @SerializedName("nickName")
    private String name;

    private String avatar;

    private String createTime;

    private String extensions;

    private String clientVersion;

    private String starRating;

    private String projectid;

    private String scenes;

    private String status;

    private boolean translateShowing;

    private String translatedText;

    private String src;

    /**
     * JSON key "appid" fills this field, read through getCommentAppId.
     */
    @SerializedName("appid")
    private String commentAppId;

    private String hc;

    private String rejectType;

    private String deviceType;

    private String deviceNickName;

    private String commentStatus;

    private int operlikesCount;

    private int sharesCount;

    private boolean isTranslatedClick;

    /**
     * likesCount is a long while the other counters are ints, so it must stay readLong/writeLong
     * on both sides of the Parcel.
     */
    private long likesCount;

    private int disLikesCount;

    private int reportsCount;

    /**
     * Not written to or read from the Parcel, so its value is lost when the object is parcelled.
     */
    private boolean isSelf;

    private int likeStatus;

    private int isCommentLiked;

    private int commentLabel;

    /**
     * Reads must follow writeToParcel exactly: strings, then the nested MediaComment, then
     * counters, then more strings. A mismatch shifts every later value, since Parcel has no field
     * names.
     */
    public CommentDataInfo(Parcel in) {
        commentType = in.readString();
        contentID = in.readString();
        commentID = in.readString();
        comment = in.readString();
        // A null mediaComment written by writeParcelable is read back as null.
        mediaComment = in.readParcelable(MediaComment.class.getClassLoader());
        contentThumb = in.readString();
        name = in.readString();
        avatar = in.readString();
        operlikesCount = in.readInt();
        likesCount = in.readLong();
        disLikesCount = in.readInt();
        sharesCount = in.readInt();
        reportsCount = in.readInt();
        deviceType = in.readString();
        deviceNickName = in.readString();
        extensions = in.readString();
        createTime = in.readString();
        clientVersion = in.readString();
        starRating = in.readString();
        commentAppId = in.readString();
        hc = in.readString();
        projectid = in.readString();
        scenes = in.readString();
        status = in.readString();
        rejectType = in.readString();
        likeStatus = in.readInt();
        commentStatus = in.readString();
        commentCreateTime = in.readLong();
        src = in.readString();
        isCommentLiked = in.readInt();
        translatedText = in.readString();
        // Parcel.readBoolean and writeBoolean need Android API level 29 or higher.
        translateShowing = in.readBoolean();
        isTranslatedClick = in.readBoolean();
        commentLabel = in.readInt();
    }

    public String getComment() {
        // "--" and blank text both return "": for example "--" → "" and "  " → "", while "Nice
        // place" is returned unchanged. The stored field keeps the raw value, and writeToParcel
        // writes it as is.
        if ("--".equals(comment) || ValidateUtil.isBlank(comment)) {
            return "";
        } else {
            return comment;
        }
    }

    /**
     * This int overload widens the value to the long field, giving the same result as the long
     * overload.
     */
    public void setCommentCreateTime(int commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentType);
        dest.writeString(contentID);
        dest.writeString(commentID);
        dest.writeString(comment);
        dest.writeParcelable(mediaComment, flags);
        dest.writeString(contentThumb);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(operlikesCount);
        dest.writeLong(likesCount);
        dest.writeInt(disLikesCount);
        dest.writeInt(sharesCount);
        dest.writeInt(reportsCount);
        dest.writeString(deviceType);
        dest.writeString(deviceNickName);
        dest.writeString(extensions);
        dest.writeString(createTime);
        dest.writeString(clientVersion);
        dest.writeString(starRating);
        dest.writeString(commentAppId);
        dest.writeString(hc);
        dest.writeString(projectid);
        dest.writeString(scenes);
        dest.writeString(status);
        dest.writeString(rejectType);
        dest.writeInt(likeStatus);
        dest.writeString(commentStatus);
        // commentCreateTime is written as a long, matching the readLong in the constructor.
        dest.writeLong(commentCreateTime);
        dest.writeString(src);
        dest.writeInt(isCommentLiked);
        dest.writeString(translatedText);
        dest.writeBoolean(translateShowing);
        dest.writeBoolean(isTranslatedClick);
        dest.writeInt(commentLabel);
    }

    public void setCommentCreateTime(long commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    /**
     * Returns the same static CREATOR that Android uses to unparcel this class.
     */
    public static Creator<CommentDataInfo> getCREATOR() {
        return CREATOR;
    }

    public static final Parcelable.Creator<CommentDataInfo> CREATOR = new Parcelable.Creator<CommentDataInfo>() {
        @Override
        public CommentDataInfo createFromParcel(Parcel in) {
            return new CommentDataInfo(in);
        }

        @Override
        public CommentDataInfo[] newArray(int size) {
            return new CommentDataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCommentAppId() {
        return commentAppId;
    }

    public long getCommentCreateTime() {
        return commentCreateTime;
    }

    public String getCommentID() {
        return commentID;
    }

    public int getCommentLabel() {
        return commentLabel;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getContentID() {
        return contentID;
    }

    public String getContentThumb() {
        return contentThumb;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceNickName() {
        return deviceNickName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getDisLikesCount() {
        return disLikesCount;
    }

    public String getExtensions() {
        return extensions;
    }

    public String getHc() {
        return hc;
    }

    public int getIsCommentLiked() {
        return isCommentLiked;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public long getLikesCount() {
        return likesCount;
    }

    public MediaComment getMediaComment() {
        return mediaComment;
    }

    /**
     * Returns the name field, which Gson fills from the JSON key "nickName".
     */
    public String getNickName() {
        return name;
    }

    public int getOperlikesCount() {
        return operlikesCount;
    }

    public String getProjectid() {
        return projectid;
    }

    public String getRejectType() {
        return rejectType;
    }

    public int getReportsCount() {
        return reportsCount;
    }

    public String getScenes() {
        return scenes;
    }

    public int getSharesCount() {
        return sharesCount;
    }

    public String getSrc() {
        return src;
    }

    public String getStarRating() {
        return starRating;
    }

    public String getStatus() {
        return status;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    /**
     * Set only by setSelf in the code shown; false after unparcelling.
     */
    public boolean isSelf() {
        return isSelf;
    }

    public boolean isTranslateShowing() {
        return translateShowing;
    }

    public boolean isTranslatedClick() {
        return isTranslatedClick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentAppId(String commentAppId) {
        this.commentAppId = commentAppId;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public void setCommentLabel(int commentLabel) {
        this.commentLabel = commentLabel;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setContentID(String contentId) {
        this.contentID = contentId;
    }

    public void setContentThumb(String contentThumb) {
        this.contentThumb = contentThumb;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceNickName(String deviceNickName) {
        this.deviceNickName = deviceNickName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisLikesCount(int disLikesCount) {
        this.disLikesCount = disLikesCount;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public void setHc(String hc) {
        this.hc = hc;
    }

    public void setIsCommentLiked(int isCommentLiked) {
        this.isCommentLiked = isCommentLiked;
    }

    public void setIsTranslatedClick(boolean isTranslatedClick) {
        this.isTranslatedClick = isTranslatedClick;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLikesCount(long likesCount) {
        this.likesCount = likesCount;
    }

    public void setMediaComment(MediaComment mediaComment) {
        this.mediaComment = mediaComment;
    }

    public void setNickName(String nickname) {
        this.name = nickname;
    }

    public void setOperlikesCount(int operlikesCount) {
        this.operlikesCount = operlikesCount;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public void setRejectType(String rejectType) {
        this.rejectType = rejectType;
    }

    public void setReportsCount(int reportsCount) {
        this.reportsCount = reportsCount;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setSharesCount(int sharesCount) {
        this.sharesCount = sharesCount;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTranslateShowing(boolean isTranslateShowing) {
        this.translateShowing = isTranslateShowing;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }
}
