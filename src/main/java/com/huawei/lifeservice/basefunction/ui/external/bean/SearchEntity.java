/*
 * A serializable bean that holds the columns of one search suggestion as strings, which fastjson
 * fills and reads through its getters and setters. Only the id has explicit JSON key names.
 * getValues flattens the fields into a fixed-order 24-element array.
 */
package com.huawei.lifeservice.basefunction.ui.external.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SearchEntity implements Serializable {
    /**
     * A fixed value keeps serialized instances readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1;
    /**
     * Each field is reached only through an accessor pair whose name differs from the field, such
     * as icon1 through getsUGGEST_COLUMN_ICON_1; fastjson works through these accessors rather
     * than the private fields.
     */
    private String icon1;
    private String icon2;
    private String intentAction;
    private String intentData;
    private String intentDataId;
    private String intentExtraData;
    private String moreServiceId;
    private String query;
    private String ratingScore;
    private String searchEntityId;
    private String shortcutId;
    private String spinnerWhileRefreshing;
    private String status;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String text7;
    private String text8;
    private String type;

    /**
     * fastjson writes this value under the key sID.
     */
    @JSONField(name = "sID")
    public String getSearchEntityID() {
        return this.searchEntityId;
    }

    /**
     * moreServiceId is the only stored value that getValues never includes.
     */
    public String getMoreServiceId() {
        return this.moreServiceId;
    }

    public void setMoreServiceId(String moreServiceId) {
        this.moreServiceId = moreServiceId;
    }

    /**
     * Input is matched against the key iD, which differs from the output key sID written by the
     * getter.
     */
    @JSONField(name = "iD")
    public void setSearchEntityID(String iD) {
        this.searchEntityId = iD;
    }

    /**
     * icon2 lands at index 5 of getValues, while icon1 goes to the last index, 23.
     */
    public String getsUGGEST_COLUMN_ICON_2() {
        return this.icon2;
    }

    public void setsUGGEST_COLUMN_ICON_2(String sUGGEST_COLUMN_ICON_2) {
        this.icon2 = sUGGEST_COLUMN_ICON_2;
    }

    public String getsUGGEST_COLUMN_ICON_1() {
        return this.icon1;
    }

    public void setsUGGEST_COLUMN_ICON_1(String sUGGEST_COLUMN_ICON_1) {
        this.icon1 = sUGGEST_COLUMN_ICON_1;
    }

    public String getsUGGEST_COLUMN_INTENT_EXTRA_DATA() {
        return this.intentExtraData;
    }

    public void setsUGGEST_COLUMN_INTENT_EXTRA_DATA(String sUGGEST_COLUMN_INTENT_EXTRA_DATA) {
        this.intentExtraData = sUGGEST_COLUMN_INTENT_EXTRA_DATA;
    }

    public String getsUGGEST_COLUMN_SHORTCUT_ID() {
        return this.shortcutId;
    }

    public void setsUGGEST_COLUMN_SHORTCUT_ID(String sUGGEST_COLUMN_SHORTCUT_ID) {
        this.shortcutId = sUGGEST_COLUMN_SHORTCUT_ID;
    }

    /**
     * text1 through text7 occupy indexes 1, 2 and 14 to 18 of getValues; the stored text8 is not
     * used there.
     */
    public String getsUGGEST_COLUMN_TEXT_2() {
        return this.text2;
    }

    public void setsUGGEST_COLUMN_TEXT_2(String sUGGEST_COLUMN_TEXT_2) {
        this.text2 = sUGGEST_COLUMN_TEXT_2;
    }

    public String getsUGGEST_COLUMN_TEXT_3() {
        return this.text3;
    }

    public void setsUGGEST_COLUMN_TEXT_3(String sUGGEST_COLUMN_TEXT_3) {
        this.text3 = sUGGEST_COLUMN_TEXT_3;
    }

    public String getsUGGEST_COLUMN_INTENT_DATA() {
        return this.intentData;
    }

    public void setsUGGEST_COLUMN_INTENT_DATA(String sUGGEST_COLUMN_INTENT_DATA) {
        this.intentData = sUGGEST_COLUMN_INTENT_DATA;
    }

    public String getsUGGEST_COLUMN_STATUS() {
        return this.status;
    }

    public void setsUGGEST_COLUMN_STATUS(String sUGGEST_COLUMN_STATUS) {
        this.status = sUGGEST_COLUMN_STATUS;
    }

    public String getsUGGEST_COLUMN_TEXT_1() {
        return this.text1;
    }

    public void setsUGGEST_COLUMN_TEXT_1(String sUGGEST_COLUMN_TEXT_1) {
        this.text1 = sUGGEST_COLUMN_TEXT_1;
    }

    /**
     * The stored intentAction is not part of getValues; index 6 takes the caller's intntActionData
     * instead.
     */
    public String getsUGGEST_COLUMN_INTENT_ACTION() {
        return this.intentAction;
    }

    public void setsUGGEST_COLUMN_INTENT_ACTION(String sUGGEST_COLUMN_INTENT_ACTION) {
        this.intentAction = sUGGEST_COLUMN_INTENT_ACTION;
    }

    public String getsUGGEST_COLUMN_QUERY() {
        return this.query;
    }

    public void setsUGGEST_COLUMN_QUERY(String sUGGEST_COLUMN_QUERY) {
        this.query = sUGGEST_COLUMN_QUERY;
    }

    public String getsUGGEST_COLUMN_INTENT_DATA_ID() {
        return this.intentDataId;
    }

    public void setsUGGEST_COLUMN_INTENT_DATA_ID(String sUGGEST_COLUMN_INTENT_DATA_ID) {
        this.intentDataId = sUGGEST_COLUMN_INTENT_DATA_ID;
    }

    /**
     * ratingScore sits at index 3 of getValues, just before a literal empty entry at index 4.
     */
    public String getsUGGEST_COLUMN_RATING_SCORE() {
        return this.ratingScore;
    }

    public void setsUGGEST_COLUMN_RATING_SCORE(String sUGGEST_COLUMN_RATING_SCORE) {
        this.ratingScore = sUGGEST_COLUMN_RATING_SCORE;
    }

    public String getsUGGEST_COLUM_TYPE() {
        return this.type;
    }

    public void setsUGGEST_COLUM_TYPE(String sUGGEST_COLUM_TYPE) {
        this.type = sUGGEST_COLUM_TYPE;
    }

    public String getsUGGEST_COLUMN_TEXT_8() {
        return this.text8;
    }

    public void setsUGGEST_COLUMN_TEXT_8(String sUGGEST_COLUMN_TEXT_8) {
        this.text8 = sUGGEST_COLUMN_TEXT_8;
    }

    public String getsUGGEST_COLUMN_TEXT_7() {
        return this.text7;
    }

    public void setsUGGEST_COLUMN_TEXT_7(String sUGGEST_COLUMN_TEXT_7) {
        this.text7 = sUGGEST_COLUMN_TEXT_7;
    }

    public String getsUGGEST_COLUMN_TEXT_6() {
        return this.text6;
    }

    public void setsUGGEST_COLUMN_TEXT_6(String sUGGEST_COLUMN_TEXT_6) {
        this.text6 = sUGGEST_COLUMN_TEXT_6;
    }

    public String getsUGGEST_COLUMN_TEXT_5() {
        return this.text5;
    }

    public void setsUGGEST_COLUMN_TEXT_5(String sUGGEST_COLUMN_TEXT_5) {
        this.text5 = sUGGEST_COLUMN_TEXT_5;
    }

    public String getsUGGEST_COLUMN_TEXT_4() {
        return this.text4;
    }

    public void setsUGGEST_COLUMN_TEXT_4(String sUGGEST_COLUMN_TEXT_4) {
        this.text4 = sUGGEST_COLUMN_TEXT_4;
    }

    /**
     * spinnerWhileRefreshing and status fill indexes 12 and 13 of getValues.
     */
    public String getsUGGEST_COLUMN_SPINNER_WHILE_REFRESHING() {
        return this.spinnerWhileRefreshing;
    }

    public void setsUGGEST_COLUMN_SPINNER_WHILE_REFRESHING(String sUGGEST_COLUMN_SPINNER_WHILE_REFRESHING) {
        this.spinnerWhileRefreshing = sUGGEST_COLUMN_SPINNER_WHILE_REFRESHING;
    }

    /**
     * Builds a new array each call. Position carries meaning, so inserting or reordering entries
     * shifts every later index. For example, getValues("x", "a") puts searchEntityId at 0, "a" at
     * 6, query at 10, "x" at 19 and type at 20. Indexes 21 and 22 hold the literal strings
     * suggest_icon_width and suggest_icon_height, not sizes, and icon1 ends the array at 23.
     */
    public String[] getValues(String txt8, String intntActionData) {
        return new String[]{this.searchEntityId, this.text1, this.text2, this.ratingScore, "", this.icon2, intntActionData, this.intentData, this.intentDataId, this.intentExtraData, this.query, this.shortcutId, this.spinnerWhileRefreshing, this.status, this.text3, this.text4, this.text5, this.text6, this.text7, txt8, this.type, "suggest_icon_width", "suggest_icon_height", this.icon1};
    }
}
