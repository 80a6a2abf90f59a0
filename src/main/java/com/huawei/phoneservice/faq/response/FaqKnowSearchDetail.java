/*
 * Holds one knowledge search result: 14 server strings mapped by Gson through SerializedName keys,
 * plus public tags, keywords, summary, rank and extraInfo, and display state for the result list.
 * The public fields carry no SerializedName, so Gson uses their field names as JSON keys. A Parcel
 * carries the 14 strings, then rank, position and score as ints, then keywords, summary, tags and
 * extraInfo. spannableTitle and snippet are not parcelled and come back null. rank starts at
 * Integer.MAX_VALUE on a bean built with the no-arg constructor.
 */
package com.huawei.phoneservice.faq.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;

/**
 * search for knowledge
 */
public class FaqKnowSearchDetail implements Parcelable {

    /**
     * Android rebuilds parcelled results through this CREATOR.
     */
    public static final Creator<FaqKnowSearchDetail> CREATOR = new Creator<FaqKnowSearchDetail>() {
        @Override
        public FaqKnowSearchDetail createFromParcel(Parcel source) {
            return new FaqKnowSearchDetail(source);
        }

        @Override
        public FaqKnowSearchDetail[] newArray(int size) {
            return new FaqKnowSearchDetail[size];
        }
    };
    /**
     * resource ID
     */
    @SerializedName("resourceId")
    private String resourceId;
    /**
     * resource's title
     */
    @SerializedName("resourceTitle")
    private String resourceTitle;
    /**
     * resource's highlight title
     */
    @SerializedName("resourceHTitle")
    private String resourceHighlightTitle;
    /**
     * resource's content
     */
    @SerializedName("content")
    private String content;
    /**
     * resource's description
     */
    @SerializedName("describe")
    private String describe;
    /**
     * resource's icon
     */
    @SerializedName("icon")
    private String icon;
    /**
     * resource's url
     */
    @SerializedName("url")
    private String url;
    /**
     * resource's updateDate
     */
    @SerializedName("updateDate")
    private String updateDate;
    /**
     * resource's knowledge category ID
     */
    @SerializedName("knowTypeId")
    private String knowTypeId;
    /**
     * resource's knowledge category name
     */
    @SerializedName("knowTypeName")
    private String knowTypeName;
    /**
     * resource's comments
     */
    @SerializedName("comments")
    private String comments;
    /**
     * resource's downloads
     */
    @SerializedName("downloads")
    private String downloads;
    /**
     * resource's reads
     */
    @SerializedName("reads")
    private String reads;
    /**
     * resource's toolID
     */
    @SerializedName("toolID")
    private String toolId;

    /**
     * resource label
     */
    public String tags;
    /**
     * resource keywords
     */
    public String keywords;
    /**
     * resource summary
     */
    public String summary;
    /**
     * rank
     */
    public int rank = Integer.MAX_VALUE;
    /**
     * Written and read last in the parcel, after tags.
     */
    public String extraInfo;

    /**
     * Not parcelled, so a result rebuilt from a Parcel has a null title span until one is set
     * again.
     */
    public SpannableString spannableTitle;

    /**
     * Also left out of the parcel, so rebuilt results have a null snippet.
     */
    public String snippet;
    /**
     * position and score are parcelled as ints right after rank.
     */
    public int position;
    public int score;

    public FaqKnowSearchDetail() {
    }

    /**
     * Reads in writeToParcel's order: 14 strings, three ints, then four strings. Because the ints
     * sit in the middle, reading a string where an int was written would misalign every value
     * after it.
     */
    public FaqKnowSearchDetail(Parcel in) {
        resourceId = in.readString();
        resourceTitle = in.readString();
        resourceHighlightTitle = in.readString();
        content = in.readString();
        describe = in.readString();
        icon = in.readString();
        url = in.readString();
        updateDate = in.readString();
        knowTypeId = in.readString();
        knowTypeName = in.readString();
        comments = in.readString();
        downloads = in.readString();
        reads = in.readString();
        toolId = in.readString();
        // rank round-trips, so an unranked result keeps Integer.MAX_VALUE after parcelling.
        rank = in.readInt();
        position = in.readInt();
        score = in.readInt();
        // The tail reads keywords, summary, tags and extraInfo, not the declaration order of tags,
        // keywords and summary.
        keywords = in.readString();
        summary = in.readString();
        tags = in.readString();
        extraInfo = in.readString();
    }

    public String getContent() {
        return content;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void applyHighlight(SpannableString spannableString) {
    }

    public void applyTags(String tagString) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SpannableString getSpannableTitle() {
        return spannableTitle;
    }

    public void setSpannableTitle(SpannableString spannableTitle) {
        this.spannableTitle = spannableTitle;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * resource title
     *
     * @return String
     */

    public String getResourceTitle() {
        return resourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setToolId(String toolId) {
        this.toolId = toolId;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor field for field; adding a value means adding it at
        // the same point in both.
        dest.writeString(resourceId);
        dest.writeString(resourceTitle);
        dest.writeString(resourceHighlightTitle);
        dest.writeString(content);
        dest.writeString(describe);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeString(updateDate);
        dest.writeString(knowTypeId);
        dest.writeString(knowTypeName);
        dest.writeString(comments);
        dest.writeString(downloads);
        dest.writeString(reads);
        dest.writeString(toolId);
        // The ints are written between the two string groups, and the reader expects exactly three
        // here.
        dest.writeInt(rank);
        dest.writeInt(position);
        dest.writeInt(score);
        dest.writeString(keywords);
        dest.writeString(summary);
        dest.writeString(tags);
        dest.writeString(extraInfo);
    }
}
