/*
 * Measures the UTF-8 byte size of an entity field's string value and logs a warning when it
 * reaches 100 KB.
 */
package com.huawei.live.core.room;

import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;

import java.nio.charset.StandardCharsets;

public class EntityFieldHelper {
    /**
     * 字符串utf8编码后大小(每字符 1-4个字节)
     *
     * @param field 字段名称
     * @param value 字段值
     * @return 大小
     */
    public static long getUtf8ByteSize(String field, String value) {
        // A null or empty value or field name returns 0 without encoding anything.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(field)) {
            return 0L;
        }

        long utf8Size = value.getBytes(StandardCharsets.UTF_8).length;
        // The threshold is 102400 bytes. For example, 40000 three-byte characters give 120000
        // bytes, which triggers the warning.
        if (utf8Size >= 100 * 1024L) {
            Logger.warn("EntityFieldHelper", field + " size >= 100K  size: " + utf8Size);
        }
        return utf8Size;
    }
}
