/*
 * Holds one desktop-search suggestion parsed from a server reply and flattens it into a
 * fixed-order row of strings. decode hands the reply to the parent ServerResponse and keeps the
 * raw text. Keys that fastjson cannot place on an instance property reach processExtra, which
 * writes them into the matching static field by reflection. getValues then reads those static
 * fields, the instance icon and two caller-supplied values to build the row. A later parse
 * overwrites only the keys it contains, and keys it lacks keep an earlier reply's value, so a row
 * should be built before the next parse.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;
import com.huawei.skytone.framework.log.Logger;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Every field here but the icon URL is static, so all instances share one set of suggestion values.
 * The last value set or parsed is what every instance and every getValues call sees; each instance
 * keeps its own icon URL.
 */
@Keep
public class DeskSearchRsp extends ServerResponse implements Serializable, ExtraProcessable {
    /**
     * This and the width constant are column names rather than values: getValues puts the width
     * name at index 21 and this height name at index 22 of the row.
     */
    public static final String SUGGEST_COLUMN_ICON_HEIGHT = "suggest_icon_height";

    public static final String SUGGEST_COLUMN_ICON_WIDTH = "suggest_icon_width";

    private static final String TAG = "DeskSearchRsp";

    private static final long serialVersionUID = 1L;

    /**
     * Read from reply key "_ID"; it becomes index 0 of the getValues row.
     */
    @JSONField(name = "_ID")
    private static String sID;

    /**
     * getValues puts this per-instance value last, at index 23, after the two column-name
     * constants.
     */
    @JSONField(name = "suggest_COLUMN_ICON_1")
    private String sUGGEST_COLUMN_ICON_1;

    @JSONField(name = "suggest_COLUMN_ICON_2")
    private static String sUGGEST_COLUMN_ICON_2;

    @JSONField(name = "suggest_COLUMN_INTENT_DATA")
    private static String sUGGEST_COLUMN_INTENT_DATA;

    @JSONField(name = "suggest_COLUMN_INTENT_DATA_ID")
    private static String sUGGEST_COLUMN_INTENT_DATA_ID;

    @JSONField(name = "suggest_COLUMN_INTENT_ACTION")
    private static String sUGGEST_COLUMN_INTENT_ACTION;

    @JSONField(name = "suggest_COLUMN_INTENT_EXTRA_DATA")
    private static String sUGGEST_COLUMN_INTENT_EXTRA_DATA;

    @JSONField(name = "suggest_COLUMN_QUERY")
    private static String sUGGEST_COLUMN_QUERY;

    @JSONField(name = "suggest_COLUMN_SHORTCUT_ID")
    private static String sUGGEST_COLUMN_SHORTCUT_ID;

    @JSONField(name = "suggest_COLUMN_SPINNER_WHILE_REFRESHING")
    private static String sUGGEST_COLUMN_SPINNER_WHILE_REFRESHING;

    @JSONField(name = "suggest_COLUMN_STATUS")
    private static String sUGGEST_COLUMN_STATUS;

    @JSONField(name = "suggest_COLUMN_TEXT_1")
    private static String sUGGEST_COLUMN_TEXT_1;

    @JSONField(name = "suggest_COLUMN_TEXT_2")
    private static String sUGGEST_COLUMN_TEXT_2;

    @JSONField(name = "suggest_COLUMN_TEXT_3")
    private static String sUGGEST_COLUMN_TEXT_3;

    @JSONField(name = "suggest_COLUMN_TEXT_4")
    private static String sUGGEST_COLUMN_TEXT_4;

    @JSONField(name = "suggest_COLUMN_TEXT_5")
    private static String sUGGEST_COLUMN_TEXT_5;

    @JSONField(name = "suggest_COLUMN_TEXT_6")
    private static String sUGGEST_COLUMN_TEXT_6;

    @JSONField(name = "suggest_COLUMN_TEXT_7")
    private static String sUGGEST_COLUMN_TEXT_7;

    @JSONField(name = "suggest_COLUMN_TEXT_8")
    private static String sUGGEST_COLUMN_TEXT_8;

    @JSONField(name = "suggest_COLUMN_RATING_SCORE")
    private static String sUGGEST_COLUMN_RATING_SCORE;

    @JSONField(name = "suggest_COLUM_TYPE")
    private static String sUGGEST_COLUM_TYPE;

    /**
     * Parsed like the other static keys but not part of the getValues row; in this class it is
     * read only through its static getter.
     */
    @JSONField(name = "moreServiceId")
    private static String moreServiceId;

    /**
     * Raw reply text exactly as given to decode; null until decode has run on this object, and
     * kept per instance unlike the parsed suggestion values.
     */
    private String responseStr;

    public DeskSearchRsp() {
        super();
    }

    /**
     * decode
     *
     * @param rspMessage rspMessage
     * @return true
     */
    @Override
    public boolean decode(String rspMessage) {
        // The parent's result is not checked: the raw text is stored and true is returned for any
        // reply that reaches the end.
        super.decode(rspMessage);
        responseStr = rspMessage;
        return true;
    }

    public static String getMoreServiceId() {
        return moreServiceId;
    }

    public static String getSID() {
        return sID;
    }

    public String getSUGGEST_COLUMN_ICON_1() {
        return sUGGEST_COLUMN_ICON_1;
    }

    public static String getSUGGEST_COLUMN_ICON_2() {
        return sUGGEST_COLUMN_ICON_2;
    }

    public static String getSUGGEST_COLUM_TYPE() {
        return sUGGEST_COLUM_TYPE;
    }

    public static String getSUGGEST_COLUMN_INTENT_ACTION() {
        return sUGGEST_COLUMN_INTENT_ACTION;
    }

    public static String getSUGGEST_COLUMN_INTENT_DATA() {
        return sUGGEST_COLUMN_INTENT_DATA;
    }

    public static String getSUGGEST_COLUMN_INTENT_DATA_ID() {
        return sUGGEST_COLUMN_INTENT_DATA_ID;
    }

    public static String getSUGGEST_COLUMN_INTENT_EXTRA_DATA() {
        return sUGGEST_COLUMN_INTENT_EXTRA_DATA;
    }

    public static String getSUGGEST_COLUMN_QUERY() {
        return sUGGEST_COLUMN_QUERY;
    }

    public static String getSUGGEST_COLUMN_RATING_SCORE() {
        return sUGGEST_COLUMN_RATING_SCORE;
    }

    public static String getSUGGEST_COLUMN_SHORTCUT_ID() {
        return sUGGEST_COLUMN_SHORTCUT_ID;
    }

    public static String getSUGGEST_COLUMN_SPINNER_WHILE_REFRESHING() {
        return sUGGEST_COLUMN_SPINNER_WHILE_REFRESHING;
    }

    public static String getSUGGEST_COLUMN_STATUS() {
        return sUGGEST_COLUMN_STATUS;
    }

    public static String getSUGGEST_COLUMN_TEXT_1() {
        return sUGGEST_COLUMN_TEXT_1;
    }

    public static String getSUGGEST_COLUMN_TEXT_2() {
        return sUGGEST_COLUMN_TEXT_2;
    }

    public static String getSUGGEST_COLUMN_TEXT_3() {
        return sUGGEST_COLUMN_TEXT_3;
    }

    public static String getSUGGEST_COLUMN_TEXT_4() {
        return sUGGEST_COLUMN_TEXT_4;
    }

    public static String getSUGGEST_COLUMN_TEXT_5() {
        return sUGGEST_COLUMN_TEXT_5;
    }

    public static String getSUGGEST_COLUMN_TEXT_6() {
        return sUGGEST_COLUMN_TEXT_6;
    }

    public static String getSUGGEST_COLUMN_TEXT_7() {
        return sUGGEST_COLUMN_TEXT_7;
    }

    public static String getSUGGEST_COLUMN_TEXT_8() {
        return sUGGEST_COLUMN_TEXT_8;
    }

    /**
     * Each static setter replaces the shared value for every instance, and the next processExtra
     * for the same key replaces it again.
     */
    public static void setMoreServiceId(String moreServiceId) {
        DeskSearchRsp.moreServiceId = moreServiceId;
    }

    public static void setSID(String sID) {
        DeskSearchRsp.sID = sID;
    }

    public void setSUGGEST_COLUMN_ICON_1(String sUGGEST_COLUMN_ICON_1) {
        this.sUGGEST_COLUMN_ICON_1 = sUGGEST_COLUMN_ICON_1;
    }

    public static void setSUGGEST_COLUMN_ICON_2(String sUGGEST_COLUMN_ICON_2) {
        DeskSearchRsp.sUGGEST_COLUMN_ICON_2 = sUGGEST_COLUMN_ICON_2;
    }

    public static void setSUGGEST_COLUMN_INTENT_ACTION(String sUGGEST_COLUMN_INTENT_ACTION) {
        DeskSearchRsp.sUGGEST_COLUMN_INTENT_ACTION = sUGGEST_COLUMN_INTENT_ACTION;
    }

    public static void setSUGGEST_COLUMN_INTENT_DATA(String sUGGEST_COLUMN_INTENT_DATA) {
        DeskSearchRsp.sUGGEST_COLUMN_INTENT_DATA = sUGGEST_COLUMN_INTENT_DATA;
    }

    public static void setSUGGEST_COLUMN_INTENT_DATA_ID(String sUGGEST_COLUMN_INTENT_DATA_ID) {
        DeskSearchRsp.sUGGEST_COLUMN_INTENT_DATA_ID = sUGGEST_COLUMN_INTENT_DATA_ID;
    }

    public static void setSUGGEST_COLUMN_INTENT_EXTRA_DATA(String sUGGEST_COLUMN_INTENT_EXTRA_DATA) {
        DeskSearchRsp.sUGGEST_COLUMN_INTENT_EXTRA_DATA = sUGGEST_COLUMN_INTENT_EXTRA_DATA;
    }

    public static void setSUGGEST_COLUMN_QUERY(String sUGGEST_COLUMN_QUERY) {
        DeskSearchRsp.sUGGEST_COLUMN_QUERY = sUGGEST_COLUMN_QUERY;
    }

    public static void setSUGGEST_COLUMN_RATING_SCORE(String sUGGEST_COLUMN_RATING_SCORE) {
        DeskSearchRsp.sUGGEST_COLUMN_RATING_SCORE = sUGGEST_COLUMN_RATING_SCORE;
    }

    public static void setSUGGEST_COLUMN_SHORTCUT_ID(String sUGGEST_COLUMN_SHORTCUT_ID) {
        DeskSearchRsp.sUGGEST_COLUMN_SHORTCUT_ID = sUGGEST_COLUMN_SHORTCUT_ID;
    }

    public static void setSUGGEST_COLUMN_SPINNER_WHILE_REFRESHING(String sUGGEST_COLUMN_SPINNER_WHILE_REFRESHING) {
        DeskSearchRsp.sUGGEST_COLUMN_SPINNER_WHILE_REFRESHING = sUGGEST_COLUMN_SPINNER_WHILE_REFRESHING;
    }

    public static void setSUGGEST_COLUMN_STATUS(String sUGGEST_COLUMN_STATUS) {
        DeskSearchRsp.sUGGEST_COLUMN_STATUS = sUGGEST_COLUMN_STATUS;
    }

    public static void setSUGGEST_COLUMN_TEXT_1(String sUGGEST_COLUMN_TEXT_1) {
        DeskSearchRsp.sUGGEST_COLUMN_TEXT_1 = sUGGEST_COLUMN_TEXT_1;
    }

    public static void setSUGGEST_COLUMN_TEXT_2(String sUGGEST_COLUMN_TEXT_2) {
        DeskSearchRsp.sUGGEST_COLUMN_TEXT_2 = sUGGEST_COLUMN_TEXT_2;
    }

    public static void setSUGGEST_COLUM_TYPE(String sUGGEST_COLUM_TYPE) {
        DeskSearchRsp.sUGGEST_COLUM_TYPE = sUGGEST_COLUM_TYPE;
    }

    public static void setSUGGEST_COLUMN_TEXT_3(String sUGGEST_COLUMN_TEXT_3) {
        DeskSearchRsp.sUGGEST_COLUMN_TEXT_3 = sUGGEST_COLUMN_TEXT_3;
    }

    public static void setSUGGEST_COLUMN_TEXT_4(String sUGGEST_COLUMN_TEXT_4) {
        DeskSearchRsp.sUGGEST_COLUMN_TEXT_4 = sUGGEST_COLUMN_TEXT_4;
    }

    public static void setSUGGEST_COLUMN_TEXT_5(String sUGGEST_COLUMN_TEXT_5) {
        DeskSearchRsp.sUGGEST_COLUMN_TEXT_5 = sUGGEST_COLUMN_TEXT_5;
    }

    public static void setSUGGEST_COLUMN_TEXT_6(String sUGGEST_COLUMN_TEXT_6) {
        DeskSearchRsp.sUGGEST_COLUMN_TEXT_6 = sUGGEST_COLUMN_TEXT_6;
    }

    public static void setSUGGEST_COLUMN_TEXT_7(String sUGGEST_COLUMN_TEXT_7) {
        DeskSearchRsp.sUGGEST_COLUMN_TEXT_7 = sUGGEST_COLUMN_TEXT_7;
    }

    public static void setSUGGEST_COLUMN_TEXT_8(String sUGGEST_COLUMN_TEXT_8) {
        DeskSearchRsp.sUGGEST_COLUMN_TEXT_8 = sUGGEST_COLUMN_TEXT_8;
    }

    /**
     * fastjson fills no static field: each key it has no property for comes here and is set into the
     * static field whose @JSONField name it is.
     */
    @Override
    public void processExtra(String key, Object value) {
        // getDeclaredFields returns every field of this class, including constants and the
        // instance icon field; only a field whose @JSONField name equals the key is written.
        // Example: key "suggest_COLUMN_TEXT_1" with value 42 sets sUGGEST_COLUMN_TEXT_1 to "42",
        // and a key that matches no annotation changes nothing.
        for (Field field : DeskSearchRsp.class.getDeclaredFields()) {
            JSONField name = field.getAnnotation(JSONField.class);
            // The comparison is exact and case-sensitive, so "Suggest_COLUMN_TEXT_1" would match
            // no field.
            if (name != null && name.name().equals(key)) {
                try {
                    // Field.set takes null as the target for a static field; the call is made from
                    // inside the declaring class, so reflection may write these private fields.
                    // Non-string JSON values are stored as their toString text, and a JSON null
                    // clears the field.
                    field.set(null, value == null ? null : value.toString());
                } catch (IllegalAccessException e) {
                    // An access failure is only logged with the key; the field keeps its earlier
                    // value and the loop goes on.
                    Logger.error(TAG, "processExtra: " + key);
                }
            }
        }
    }

    @Override
    public void constructor() {
        super.constructor();
    }

    /**
     * Builds a 24-entry row with fixed positions, so any consumer that reads by index depends on
     * this exact order. The shortcut-type argument goes to index 6 and the icon-score argument to
     * index 19, both as given. Index 4 is always the empty string. Example: after TEXT_1 is parsed
     * as "Maps", row[1] is "Maps"; a static key never parsed or set gives a null entry.
     */
    public String[] getValues(String suggest_COLUMN_ICON_SCORE, String suggest_COLUMN_SHORTCUT_TYPE) {
        return new String[]{
            sID, sUGGEST_COLUMN_TEXT_1, sUGGEST_COLUMN_TEXT_2,
            sUGGEST_COLUMN_RATING_SCORE, "",
            sUGGEST_COLUMN_ICON_2, suggest_COLUMN_SHORTCUT_TYPE,
            sUGGEST_COLUMN_INTENT_DATA, sUGGEST_COLUMN_INTENT_DATA_ID,
            sUGGEST_COLUMN_INTENT_EXTRA_DATA, sUGGEST_COLUMN_QUERY,
            sUGGEST_COLUMN_SHORTCUT_ID, sUGGEST_COLUMN_SPINNER_WHILE_REFRESHING,
            sUGGEST_COLUMN_STATUS, sUGGEST_COLUMN_TEXT_3,
            sUGGEST_COLUMN_TEXT_4, sUGGEST_COLUMN_TEXT_5,
            sUGGEST_COLUMN_TEXT_6, sUGGEST_COLUMN_TEXT_7,
            suggest_COLUMN_ICON_SCORE, sUGGEST_COLUM_TYPE,
            SUGGEST_COLUMN_ICON_WIDTH, SUGGEST_COLUMN_ICON_HEIGHT,
            sUGGEST_COLUMN_ICON_1
        };
    }

    /**
     * Returns the text kept by decode, or null when decode was never called on this object.
     */
    public String getresponseStr() {
        return responseStr;
    }
}
