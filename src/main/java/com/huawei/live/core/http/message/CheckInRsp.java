/*
 * Response holding the checkinResult object parsed from the reply field of the same name. @Keep
 * keeps the class and its members from being stripped or renamed by code shrinking.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.checkin.CheckinResult;

/**
 * 签到查询响应
 *
 */
@Keep
public class CheckInRsp extends ServerResponse {
    @JSONField(name = "checkinResult")
    private CheckinResult checkinResult;

    public CheckinResult getCheckinResult() {
        return checkinResult;
    }

    public void setCheckinResult(CheckinResult checkinResult) {
        this.checkinResult = checkinResult;
    }
}
