package com.huawei.maps.app.common.utils;

import com.huawei.secure.android.common.util.SafeString;

/**
 * HttpUtil
 *
 */
public class HttpUtil {
    /**
     * get charset type
     *
     * @param contentType ContentType
     * @return charset type
     */
    public static String getCharset(String contentType) {
        int index;
        // 8 is the length of "charset=". For example, "text/html; charset=GBK" gives "GBK", and
        // everything after "charset=" is returned as it is.
        if (contentType != null && (index = contentType.indexOf("charset=")) != -1) {
            // skip past "charset="
            return SafeString.substring(contentType, index + 8);
        }
        // This default applies when contentType is null or has no charset.
        return "UTF-8";
    }
}
