/*
 * Dialog that, when adapting to a square screen, also fixes the window width on devices
 * DeviceUtils reports in pad mode. A narrow screen gets four grid columns plus three gutters, any
 * other screen six columns plus five gutters, each plus 32 dp. On other devices the window
 * attributes are written back unchanged.
 */
package com.huawei.lives.widget;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;

/**
 * 提示弹窗在pad上设置固定宽度
 *
 */
public class HbmNotifyDialog extends SimpleDialog {
    private static final String TAG = "HBMNotifyDialog";

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 32 dp at density 2.75 gives
     * 88.5, stored as 88.
     */
    private int dp2px(int dp) {
        return (int) (dp * ContextUtils.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void setupDialogForPad() {
        Dialog dialog = getDialog();
        if (null == dialog) {
            Logger.warn(TAG, "adaptedSquareScreen: dialog is null.");
            return;
        }
        Window window = dialog.getWindow();
        if (null == window) {
            Logger.warn(TAG, "adaptedSquareScreen: window is null.");
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            if (ScreenVariableUtil.isNarrowScreen()) {
                // Example: 100 px columns, 24 px gutters and density 2 give 400 + 72 + 64 = 536
                // px.
                int mWidth = GridUtils.getGridColumnWidth() * 4 + GridUtils.getGridGutter() * 3 + dp2px(32);
                lp.width = mWidth;
            } else {
                int mWidth = GridUtils.getGridColumnWidth() * 6 + GridUtils.getGridGutter() * 5 + dp2px(32);
                lp.width = mWidth;
            }
        }
        window.setAttributes(lp);
    }

    @Override
    public void adaptedSquareScreen() {
        super.adaptedSquareScreen();
        // Runs after the base adaptation so the pad width set here is the one kept.
        setupDialogForPad();
    }
}
