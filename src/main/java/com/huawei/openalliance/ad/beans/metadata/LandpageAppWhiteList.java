package com.huawei.openalliance.ad.beans.metadata;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The apps a landing page may open, as the server lists them (comma-joined package names), with the
 * user's own choice per app. Serialised to a file by the config store.
 */
public class LandpageAppWhiteList implements Serializable {

    private static final long serialVersionUID = 1L;

    private Set<String> packageNames = new HashSet<>();

    private Map<String, Boolean> appStatus = new HashMap<>();

    /**
     * Takes the comma-joined package names as the new list; null or empty text empties it.
     */
    public void a(String packageNameList) {
        Set<String> names = new HashSet<>();
        if (!TextUtils.isEmpty(packageNameList)) {
            for (String name : packageNameList.split(",")) {
                if (!TextUtils.isEmpty(name.trim())) {
                    names.add(name.trim());
                }
            }
        }
        packageNames = names;
    }

    /**
     * Adds the user's choices per app.
     */
    public void a(Map<String, Boolean> statusList) {
        appStatus.putAll(statusList);
    }

    /**
     * The user's choice for one app.
     */
    public void a(String packageName, boolean status) {
        appStatus.put(packageName, status);
    }

    /**
     * Whether a landing page may open the app: with no list every app may, else the listed ones.
     */
    public boolean b(String packageName) {
        return packageNames.isEmpty() || packageNames.contains(packageName);
    }

    /**
     * The user's choice for the app; null when the user made none.
     */
    public Boolean c(String packageName) {
        return appStatus.get(packageName);
    }
}
