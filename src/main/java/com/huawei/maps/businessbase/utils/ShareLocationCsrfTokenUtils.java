/*
 * Keeps a CSRF token and a validity flag in one shared instance, created when the nested
 * ShareLocation holder class is first initialized, which the JVM does once and thread-safely.
 */
package com.huawei.maps.businessbase.utils;

public class ShareLocationCsrfTokenUtils {

    public String csrfToken;

    public boolean tokenValid = false;

    public static ShareLocationCsrfTokenUtils getInstance() {
        return ShareLocation.getInstance();
    }

    public static final class ShareLocation {
        public static final ShareLocationCsrfTokenUtils INSTANCE = new ShareLocationCsrfTokenUtils();

        public static ShareLocationCsrfTokenUtils getInstance() {
            return INSTANCE;
        }
    }

    public String getCsrfToken() {
        return csrfToken;
    }
}
