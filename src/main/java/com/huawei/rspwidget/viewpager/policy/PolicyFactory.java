/*
 * Builds the policy named by the config's adjust type and returns null for a null or unhandled
 * type, so callers must check the result. Each policy picks its delegate from the item count while
 * it is being built, so the count should be known before create is called.
 */
package com.huawei.rspwidget.viewpager.policy;

import com.huawei.rspwidget.viewpager.config.AdjustConfig;
import com.huawei.rspwidget.viewpager.config.AdjustType;
import com.huawei.rspwidget.viewpager.service.AdjustPolicy;
import com.huawei.rspwidget.viewpager.service.ViewPagerCallback;

public final class PolicyFactory {

    public static AdjustPolicy create(ViewPagerCallback callback) {
        AdjustConfig config = callback.getConfig();
        AdjustType adjustType = config.getAdjustType();
        if (adjustType == null) {
            return null;
        }

        switch (adjustType) {
            case CENTER:
                return new CenterPolicy(callback);
            case FUNC_ENTRANCE:
                return new FuncEntrancePolicy(callback);

            default:
                return null;
        }
    }
}
