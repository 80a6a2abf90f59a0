/*
 * Collects string keys, tag values, URL fragments and numeric limits for the place-detail and
 * search code, plus a comment-type enum and an unmodifiable list of supported currency codes.
 * Every member is static and final, so the class is read only by reference and holds no instance
 * state.
 */
package com.huawei.petal.ride.search.poi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PoiConstants {
    /**
     * OFFLINE and ONLINE are lowercase literals, and equals is case-sensitive, so a value such as
     * Online would not match either.
     */
    public static final String OFFLINE = "offline";
    public static final String ONLINE = "online";
    /**
     * HTTP_TEXT has no scheme separator, so a startsWith check with it also matches https
     * addresses.
     */
    public static final String HTTP_TEXT = "http";
    /**
     * The four GOTO_ values pair a target kind (deep link or web) with inner or outer; their
     * literal spellings, including outter, are what any string comparison sees.
     */
    public static final String GOTO_DEEPLINK_INNER = "deepLink_inner";
    public static final String GOTO_DEEPLINK_OUTTER = "deepLink_outter";
    public static final String GOTO_WEB_OUTTER = "web_outter";
    public static final String GOTO_WEB_INNER = "web_inner";
    public static final String PETAL_MAPS_URL = "petalmaps";
    public static final String GUIDE_TAG = "guide_tag";
    /**
     * Includes the colon, so a prefix test checks the whole scheme, and stripping it leaves only
     * the address part.
     */
    public static final String MAILTO = "mailto:";
    /**
     * The value is four characters, a double quote, braces and another double quote, so it matches
     * an empty JSON object written inside a quoted string, not a bare {}.
     */
    public static final String VALUE_BLANK = "\"{}\"";
    /**
     * The four-letter text null, for comparing with strings that carry null written as text; it
     * never equals a Java null reference.
     */
    public static final String VALUE_NULL = "null";
    /**
     * START_URL_TAG and END_URL_TAG mark the start and the ;end terminator of Android intent URIs.
     */
    public static final String START_URL_TAG = "intent://";
    //日志上报关键字
    public static final String POI_OPERATE_PIC = "operate_pic";
    public static final String POI_OPERATE_TEXT = "operate_text";
    /**
     * The BOTTOM_ values are plain, distinct action words, so each reported value maps back to
     * exactly one button action.
     */
    public static final String BOTTOM_CALL = "call";
    public static final String BOTTOM_SHARE = "share";
    public static final String BOTTOM_NAVIGATION = "navigation";
    public static final String BOTTOM_FAVORITE = "favorite";
    public static final String BOTTOM_SEARCH = "search";
    public static final String BOTTOM_REPORT = "report";

    // 路径点距离（米）
    public static final int ROUTE_2KM = 2000;
    /**
     * Both route values are in metres: 50000 m is 50 km, 25 times the 2000 m of ROUTE_2KM.
     */
    public static final int ROUTE_50KM = 50000;
    public static final String DEFAULT_COMMENT_TEXT = "--";
    /**
     * Some key values contain spaces, as in this one and MODIFY_ISSUE_TYPE_INDEX; they are used
     * verbatim, spaces included.
     */
    public static final String ROAD_POINT_LIST = "road point list";
    /**
     * A javascript: URL; loading it evaluates the getPOIInfo() call in the current page instead of
     * navigating away.
     */
    public static final String GET_POI_METHOD = "javascript:window.sparkle.petalMap.getPOIInfo()";
    public static final String INPUT_SEARCH = "input_search";
    public static final String HOME_SEARCH = "home_search";
    public static final String NEARBY_NATIVE = "nearby_native";
    /**
     * 100 is the full value of a percentage-style progress.
     */
    public static final int PROGRESS_100 = 100;
    public static final String REPORT_OPTION_INDEX = "report_option_index";
    public static final String OPEN_KEYBOARD = "open_keyboard";
    public static final String KEY_RATING = "key_rating";
    public static final String MODIFY_ISSUE_TYPE_INDEX = "modify issue type index";
    public static final String KEY_COMMENT_DATA = "key_comment_data";
    public static final String KEY_COMMENT_DELETED_ID = "key_comment_deleted_id";
    public static final String FROM_CONTRIBUTION = "from_contribution";

    /**
     * Key for comment images
     */
    public static final String KEY_COMMENT_IMAGES = "key_comment_images";

    /**
     * Key to decide if comment entry is online
     */
    public static final String COMMENT_SERVIS_ONLINE = "comment_service_online";

    public static final String KEY_VALUE = "key_value";

    public static final String USER_FEEDBACK_POINTS = "user_feedback_points";

    /**
     * The standard empty-page address.
     */
    public static final String HTTP_BLANK = "about:blank";
    public static final String BROWSER_FALLBACK_URL = "browser_fallback_url";
    public static final String IS_COMMENT_ENTRY = "applink_to_comment_boolean";
    public static final String COMMENT_ENTRY_SITE_ID = "came_from_applink_to_detail_fragment";
    /**
     * Generic binary MIME type, not tied to any particular file format.
     */
    public static final String MAIL_TYPE = "application/octet-stream";
    public static final String END_URL_TAG = ";end";
    /**
     * A literal placeholder token, braces and dollar sign included; String.replace with it swaps
     * in the query text, e.g. a template ending in q={$query} with the query coffee becomes
     * q=coffee.
     */
    public static final String URL_QUERY = "{$query}";
    public static final String COMMENT_ENTRY_TYPE = "comment_entry_data";

    // 评论类型数值化
    public enum CommentType {
        /**
         * COMENT_TEXT is 0 and COMENT_TEXT_IMAGE is 1; callers get the int from getCommentType,
         * not ordinal(), though the two agree here.
         */
        COMENT_TEXT(0), COMENT_TEXT_IMAGE(1);

        private final int commentType;

        CommentType(int type) {
            this.commentType = type;
        }

        public int getCommentType() {
            return commentType;
        }
    }

    /**
     * Uppercase three-letter ISO 4217 codes. contains is an exact, case-sensitive linear scan, so
     * lowercase input fails, and any add, remove or set throws UnsupportedOperationException.
     */
    public static final List<String> SUPPORTED_CURRENCY_LIST = Collections.unmodifiableList(Arrays.asList("SYP","PYG","HRK","UYU","PHP","YER","TWD","NAD","BHD","UAH","KWD","DZD","CZK","TTD","BGN","TND","CRC","BBD","BIF","BDT","NZD","KZT","RON","MUR","MXN","MRO","LYD","VUV","BWP","NPR","IDR","SGD","BRL","ARS","ILS","ANG","FJD","LBP","CNY","EUR","SVC","SEK","JMD","NIO","XPF","GTQ","INR","MVR","XCD","CUP","LSL","SCR","BND","DJF","DKK","OMR","ETB","QAR","GBP","MYR","EGP","PEN","ISK","COP","LKR","RWF","MAD","HKD","TZS","PGK","MKD","GMD","CAD","BOB","SZL","JOD","AUD","XAF","TRY","MNT","STD","MMK","PKR","PAB","BSD","KRW","NOK","LAK","MOP","MWK","SOS","HNL","JPY","XOF","DOP","THB","IRR","HTG","RUB","NGN","USD","GNF","KMF","AED","CLP","HUF","KES","VND","CHF","IQD","SAR","BZD","KHR","ALL","PLN","MDL","TJS","AMD","GEL","AOA","UGX","TMT","AZN","MGA","SDG","MZN","KGS","GHS","AFN","UZS","ZAR","RSD"));
}
