package com.huawei.petal.ride.search.util;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.petal.ride.R;

/**
 * The localized sentence of the no-result suggestion row, cut at the place of its query. The row
 * shows the part before the query, the query itself (its tips view) and the part after, so each
 * language can put the query where its sentence needs it; either part may be empty.
 */
public final class SearchTranslateTextUtil {
    private static final String QUERY_PLACEHOLDER = "%s";

    private SearchTranslateTextUtil() {
    }

    /**
     * Whether the sentence has text before (front) or after (not front) the query.
     *
     * @param isFront true for the part before the query
     * @return true when that part is not empty
     */
    public static boolean hasTruncatedText(boolean isFront) {
        return !TextUtils.isEmpty(getTruncatedText(isFront));
    }

    /**
     * The part of the sentence before (front) or after (not front) the query. A sentence without
     * the placeholder is all front part.
     *
     * @param isFront true for the part before the query
     * @return the part, "" when there is none
     */
    public static String getTruncatedText(boolean isFront) {
        String sentence = CommonUtil.getString2(R.string.suggestion_no_result_search_for);
        int index = sentence.indexOf(QUERY_PLACEHOLDER);
        if (index < 0) {
            return isFront ? sentence : "";
        }
        return isFront ? sentence.substring(0, index) : sentence.substring(index + QUERY_PLACEHOLDER.length());
    }
}
