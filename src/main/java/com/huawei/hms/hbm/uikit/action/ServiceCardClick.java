package com.huawei.hms.hbm.uikit.action;

import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;

/**
 * MsgServiceAdapter implements this and passes itself to every view holder it creates.
 */
public interface ServiceCardClick {

    /**
     * Callback in case the card view clicked.
     */
    void serviceCardViewClick(SrvMsgData msgData);

    /**
     * Callback in case the button clicked.
     */
    void serviceMsgBtnClick(SrvMsgData msgData, MsgButton msgButton);

    /**
     * Callback in case the "All services" button clicked.
     */
    void allServiceCardClick();

    /**
     * Callback in case the message removed.
     */
    void removeServiceMsg(SrvMsgData msgData);
}
