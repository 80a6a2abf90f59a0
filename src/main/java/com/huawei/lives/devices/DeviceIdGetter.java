/*
 * Wraps the device UDID from ApInterfaceProxy in a Promise. A non-empty value comes back in an
 * already-completed promise, and null or empty gives Promise.empty(), so callers must handle an
 * empty result.
 */
package com.huawei.lives.devices;

import android.text.TextUtils;

import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

public class DeviceIdGetter {
    /**
     * 获取udid
     *
     * @param activity activity
     * @return Promise
     */
    public static Promise<String> getUdid(final BaseActivity activity) {
        final String udid = ApInterfaceProxy.getInstance().getUdid();
        // TextUtils.isEmpty treats null and "" alike, so both take the empty branch below.
        if (!TextUtils.isEmpty(udid)) {
            Logger.info("DeviceIdGetter", "udid is valid.");
            return Promise.of(udid);
        }

        Logger.info("DeviceIdGetter", "udid is null.");
        return Promise.empty();
    }
}
