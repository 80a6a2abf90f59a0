/*
 * Carries an AgreementReq through BaseTaskCall; when the kit reply passes the base class code
 * check, getResponse turns that JSON body into an AgreementRsp.
 */
package com.huawei.hms.hbm.sdk.call;

import android.content.Intent;

import com.huawei.hms.hbm.api.bean.req.AgreementReq;
import com.huawei.hms.hbm.api.bean.rsp.AgreementRsp;
import com.huawei.hms.hbm.utils.JsonUtils;

public class AgreementCall extends BaseTaskCall<AgreementRsp, Intent> {

    public AgreementCall(AgreementReq agreementReq) {
        super(agreementReq);
    }

    @Override
    public AgreementRsp getResponse(String body) {
        return JsonUtils.parseObject(body, AgreementRsp.class);
    }
}
