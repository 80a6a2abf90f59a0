package com.huawei.openalliance.ad.beans.metadata;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The landing page urls not to open, as the server lists them (comma-joined url prefixes). Serialised to a
 * file by the config store.
 */
public class LandpageWebBlackList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> urlPrefixes = new ArrayList<>();

    /**
     * Takes the comma-joined url prefixes as the new list; null or empty text empties it.
     */
    public void a(String urlPrefixList) {
        List<String> prefixes = new ArrayList<>();
        if (!TextUtils.isEmpty(urlPrefixList)) {
            for (String prefix : urlPrefixList.split(",")) {
                if (!TextUtils.isEmpty(prefix.trim())) {
                    prefixes.add(prefix.trim());
                }
            }
        }
        urlPrefixes = prefixes;
    }

    /**
     * Whether the url starts with a listed prefix.
     */
    public boolean b(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String prefix : urlPrefixes) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
