// Stand-in for the FAQ SDK's string helper (com.huawei.phoneservice.faq.base.util.FaqStringUtil).
package com.huawei.phoneservice.faq.base.util;

public final class FaqStringUtil {
    private FaqStringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
