package com.huawei.petal.ride.search.poi;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CommentQueryInfo {
    /**
     * Serialized under the key "contentId", which is distinct from contentID below because Gson
     * keys are case-sensitive. Setting both sends two separate values.
     */
    @SerializedName("contentId")
    private String allContentId;
    private String contentID;
    private String cursor;
    /**
     * This is a primitive, so it serializes as 0 rather than being absent when never set.
     */
    private int limit;

    /**
     * Gets all content id.
     *
     * @return the all content id
     */
    public String getAllContentId() {
        return allContentId;
    }

    /**
     * Gets content id.
     *
     * @return the content id
     */
    public String getContentID() {
        return contentID;
    }

    /**
     * Gets cursor.
     *
     * @return the cursor
     */
    public String getCursor() {
        return cursor;
    }

    /**
     * Gets limit.
     *
     * @return the limit
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Sets all content id.
     *
     * @param allContentId the all content id
     */
    public void setAllContentId(String allContentId) {
        this.allContentId = allContentId;
    }

    /**
     * Sets content id.
     *
     * @param contentID the content id
     */
    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    /**
     * Sets cursor.
     *
     * @param cursor the cursor
     */
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * Sets limit.
     *
     * @param limit the limit
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
