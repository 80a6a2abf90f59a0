// Stand-in for the Huawei SecureAndroid SafeUri: query-parameter reads that give null or an empty
// list instead of throwing on opaque or malformed URIs.
package com.huawei.secure.android.common.intent;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SafeUri {
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || key == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static List<String> getQueryParameters(Uri uri, String key) {
        if (uri == null || key == null) {
            return new ArrayList<>();
        }
        try {
            return uri.getQueryParameters(key);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public static boolean getBooleanQueryParameter(Uri uri, String key, boolean defaultValue) {
        if (uri == null || key == null) {
            return defaultValue;
        }
        try {
            return uri.getBooleanQueryParameter(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
