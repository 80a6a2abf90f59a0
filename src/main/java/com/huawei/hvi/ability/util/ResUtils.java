/*
 * Looks up a resource id by name, type and package through the application context's Resources. It
 * returns 0 when there is no context or the lookup throws NotFoundException.
 */
package com.huawei.hvi.ability.util;

import android.content.res.Resources;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * ResUtils
 *
 */
public final class ResUtils {
    private static final String TAG = "ResUtils";

    /**
     * 获取资源id
     *
     * @param name name
     * @param defType defType
     * @param defPackage defPackage
     * @return 资源id
     */
    @Deprecated
    public static int getResourceId(String name, String defType, String defPackage) {
        try {
            if (AppContext.getAppContext() == null) {
                return 0;
            }
            // getIdentifier also returns 0 for an unknown resource, so 0 means "not found" on
            // every path.
            return AppContext.getAppContext().getResources().getIdentifier(name, defType, defPackage);
        } catch (Resources.NotFoundException e) {
            Logger.logInfo(TAG, e);
            return 0;
        }
    }

}
