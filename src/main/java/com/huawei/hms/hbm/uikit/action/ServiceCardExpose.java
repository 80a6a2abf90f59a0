package com.huawei.hms.hbm.uikit.action;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;

/**
 * Service card expose callbacks.
 *
 */
public interface ServiceCardExpose {
    /**
     * Callback in case the all-service button is exposed.
     */
    void allSrvExpose();

    /**
     * Callback in case the message card is exposed.
     */
    void srvCardExpose(SrvMsgData msgData);
}
