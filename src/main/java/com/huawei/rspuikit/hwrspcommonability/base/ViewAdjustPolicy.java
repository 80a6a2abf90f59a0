/*
 * Defines the shared gate for view adjustment: subclasses supply adjustView and isRspEnabled, and
 * applyPolicy calls adjustView only for a non-null view on an enabled, foldable, expanded,
 * full-screen device.
 */
package com.huawei.rspuikit.hwrspcommonability.base;

import android.content.Context;
import android.view.View;

/**
 * 作用：用于调整 view 规则
 */
public abstract class ViewAdjustPolicy {

    /**
     * 调整示图
     *
     * @param view 需要调整的示图
     */
    public abstract void adjustView(View view);

    /**
     * 判断当前是否开启了 RSP 能力
     */
    public abstract boolean isRspEnabled();

    /**
     * 应用当前策略
     *
     * @param view
     */
    public void applyPolicy(View view) {
        // isRspEnabled is checked first, so a disabled policy never queries device or window
        // state.
        if (isRspEnabled() && view != null) {
            Context context = view.getContext();
            // 判断当前设备是折叠屏
            if (DeviceControl.isFoldDevice(context)) {
                // 判断当前设备是展开状态
                if (WindowState.getFoldState(context) == WindowState.FoldState.EXPAND) {
                    // 判断当前示图大小为适应屏幕大小
                    if (WindowState.getViewState(context) == WindowState.ViewState.FULL_SCREEN) {
                        adjustView(view);
                    }
                }
            }
        }
    }
}
