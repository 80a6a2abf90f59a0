/*
 * Adapts HiCar theme events to HiCarThemeHelper. Each result is logged and passed through
 * ExecutorUtils.execute to the helper's applyTheme, while completion is only logged. The helper
 * reference is fixed at construction and used by every callback.
 */
package com.huawei.maps.businessbase.hicar;

import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.theme.ThemeResponse;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.common.utils.ExecutorUtils;

class HiCarThemeHelper$1 implements CarEventListener<ThemeResponse> {
    public HiCarThemeHelper helper;

    HiCarThemeHelper$1(HiCarThemeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(ThemeResponse themeResponse) {
        LogM.logWarning("HiCarThemeHelper", "Listen theme onListener");
        ExecutorUtils.execute(() -> this.applyTheme(themeResponse));
    }

    private void applyTheme(ThemeResponse themeResponse) {
        this.helper.applyTheme(themeResponse);
    }

    @Override
    public void onCompleted() {
        LogM.logWarning("HiCarThemeHelper", "Listen theme onDisconnect");
    }
}
