package com.huawei.navi.navibase.service.network.model;

import com.huawei.hms.navi.navibase.model.BaseRequestVO;
import com.huawei.hms.navi.navibase.model.HandlerInfo;

/**
 * Request for the text-to-speech access type; handlerInfo names the task it belongs to and is not
 * sent.
 */
public class AccessTypeOfTTSRequestDTO extends BaseRequestVO {
    private transient HandlerInfo handlerInfo;

    public HandlerInfo getHandlerInfo() {
        return handlerInfo;
    }

    public void setHandlerInfo(HandlerInfo handlerInfo) {
        this.handlerInfo = handlerInfo;
    }
}
