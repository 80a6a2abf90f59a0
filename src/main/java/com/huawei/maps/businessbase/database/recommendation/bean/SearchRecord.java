/*
 * Room entity for one search record; Room maps each field to a same-named column, and clone gives
 * a field-by-field copy.
 */
package com.huawei.maps.businessbase.database.recommendation.bean;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.maps.app.common.utils.LogM;

@Keep
@Entity
public class SearchRecord implements Cloneable {

    private static final String TAG = "SearchRecord";

    /**
     * An id of 0 is bound as NULL on insert, so SQLite assigns a new key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String userLocation;

    private String subId;

    private String sessionId;

    /**
     * Rows inserted without this column get 0; inserts through the DAO always bind it.
     */
    @ColumnInfo(defaultValue = "0")
    private long searchTime;

    private String inputContent;

    private String searchResult;

    /**
     * Starts at -1 to match the column default, so an index that was never set is stored as -1.
     */
    @ColumnInfo(defaultValue = "-1")
    private int selectedIndex = -1;

    /**
     * Object.clone copies fields shallowly; since every field is a primitive or a String, the copy
     * can change without affecting this record. The catch exists because the exception is checked;
     * with Cloneable implemented, callers would get null only if it ran.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            LogM.logError(TAG, "Catch CloneNotSupportedException when clone");
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public String getInputContent() {
        return inputContent;
    }

    public String getSearchResult() {
        return searchResult;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSubId() {
        return subId;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }
}
