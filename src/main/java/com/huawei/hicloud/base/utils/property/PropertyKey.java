/*
 * Chooses which set of system property names to use: MagicPropertyKey when RomUtils reports a
 * vendor SDK level of at least 33, and HwPropertyKey otherwise. getInstance makes that choice once
 * under the class lock and then reuses the result, while createKey builds a new object on every
 * call.
 */
package com.huawei.hicloud.base.utils.property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.RomUtils;

public class PropertyKey {

    public interface Interface {
        /**
         * Gets multi-window key
         */
        @NonNull
        String getMultiWindowKey();

        @NonNull
        String getApiLevelKey();
    }

    public static @NonNull Interface createKey() {
        if (RomUtils.isMagicAtLeast33()) {
            return new MagicPropertyKey();
        }
        return new HwPropertyKey();
    }

    @Nullable
    public static volatile Interface instance;

    public static Interface getInstance() {
        if (instance == null) {
            synchronized (PropertyKey.class) {
                if (instance == null) {
                    instance = createKey();
                }
            }
        }

        return instance;
    }
}
