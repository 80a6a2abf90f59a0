/*
 * Reads and writes one string, the order tab id, under the key "order" in the private "TabId"
 * preferences file of the app context. A value saved by saveOrderTabId is what getOrderTabId
 * returns later.
 */
package com.huawei.live.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * spp工具类
 *
 */
public class SharedPreferencesUtils {
    private static final String TAG = "SharedPreferencesUtils";

    /**
     * 得到OrderTabId
     */
    public static String getOrderTabId() {
        String ret = "";
        final String tabId = "TabId";
        String orderKey = "order";
        // Any failure while opening the file or reading the key is logged and yields the empty
        // string, the same value returned when nothing was ever saved.
        try {
            ret = ContextUtils.getAppContext().getSharedPreferences(tabId, Context.MODE_PRIVATE).
                    getString(orderKey, "");
        } catch (Exception e) {
            Logger.error(TAG, "catch Exception when getOrderTabId: ");
        }
        return ret;
    }

    /**
     * 保存OrderTabId
     * @param orderTabId 要保存的OrderTabId
     */
    public static void saveOrderTabId(String orderTabId) {
        final String tabId = "TabId";
        SharedPreferences sp = ContextUtils.getAppContext().getSharedPreferences(tabId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String orderKey = "order";
        try {
            editor.putString(orderKey, orderTabId);
        } catch (Exception e) {
            Logger.error(TAG, "save data into sp erro : " + orderTabId);
        }
        // commit writes synchronously, and it runs even when putString threw, in which case
        // nothing new is stored.
        editor.commit();
    }
}
