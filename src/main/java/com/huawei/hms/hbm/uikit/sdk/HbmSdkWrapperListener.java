/*
 * Adapts SDK INotify callbacks to an HbmSdkNotifyListener: notify drops any type outside five
 * accepted codes, returns if no listener was given, and otherwise forwards the message with its
 * type passed through convertType.
 */
package com.huawei.hms.hbm.uikit.sdk;

import com.huawei.hms.hbm.sdk.INotify;
import com.huawei.hms.hbm.utils.HbmLog;

/**
 * Hbm sdk wrapper listener
 */
public class HbmSdkWrapperListener implements INotify {
    private static final String TAG = "HbmSdkWrapperListener";

    /**
     * May be null, since the constructor stores whatever it receives; notify then logs and drops
     * every message.
     */
    private HbmSdkNotifyListener listener;

    /**
     * hbm sdk wrapper listener
     *
     * @param listener hbm sdk notify listener
     */
    public HbmSdkWrapperListener(HbmSdkNotifyListener listener) {
        this.listener = listener;
    }


    @Override
    public void notify(int type, Object message) {
        if (!isFilterType(type)) {
            HbmLog.d(TAG, "type is ignore: " + type);
            return;
        }

        if (listener == null) {
            HbmLog.d(TAG, "listener is null");
            return;
        }
        listener.onNotify(convertType(type), message);
    }

    // maps hbm sdk notify types to the public NotifyType values
    private int convertType(int type) {
        // Each accepted code maps to the NotifyType constant of equal value, so 16 stays 16; the
        // default branch never runs from notify, because isFilterType already rejected other
        // codes.
        switch (type) {
            case 4:
                return NotifyType.HBM_ACCOUNT_LOGIN;
            case 2:
                return NotifyType.HBM_ACCOUNT_QUIT;
            case 1:
                return NotifyType.HBM_AGREEMENT_CHANGED;
            case 16:
                return NotifyType.HBM_SERVICE_MSG_CHANGED;
            case 128:
                return NotifyType.HBM_SERVICE_MSG_IGNORE;
            default:
                return NotifyType.HBM_UNKNOWN_TYPE;
        }
    }

    /**
     * True only for 1, 2, 4, 16 and 128, the same set convertType maps.
     */
    private boolean isFilterType(int type) {
        return type == 2 || type == 16 ||
                type == 1 || type == 4
                || type == 128;
    }
}
