package com.huawei.lives.hbm.notify;

import com.google.gson.Gson;
import com.huawei.hms.hbm.sdk.INotify;
import com.huawei.live.core.bi.EventReport;
import com.huawei.lives.hbm.message.UnReadMessageMgrFlow;
import com.huawei.skytone.framework.log.Logger;

import java.util.Map;

/**
 * The app's receiver of HBM SDK notifications (registered by AppApplication.initHbm for types
 * 1|8|16|32|64): a change of the service messages refreshes the unread count, a business event
 * of the SDK's pages (type 64, a map of event fields) goes to the app's event report.
 */
public class INotifyImpl implements INotify {
    private static final String TAG = "INotifyImpl";

    @Override
    public void notify(int type, Object message) {
        Logger.info(TAG, "notify type: " + type);
        switch (type) {
            case 16:
                UnReadMessageMgrFlow.getInstance().refreshUnReadNum(true);
                break;
            case 64:
                if (message instanceof Map) {
                    EventReport.reportJson(new Gson().toJson(message));
                }
                break;
            default:
                break;
        }
    }
}
