package com.huawei.hms.support.api.consent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.consent.entity.req.VisitorQueryReq;
import com.huawei.hms.support.api.consent.entity.req.VisitorSignReq;
import com.huawei.hms.support.api.consent.entity.resp.CanSignResp;
import com.huawei.hms.support.api.consent.entity.resp.VisitorQueryResp;
import com.huawei.hms.support.api.consent.entity.resp.VisitorSignResp;

/**
 * The consent API: whether consents can be signed here, and the visitor's consent records and
 * signatures for a country. Every call answers through a Task.
 */
public interface ConsentClient {
    Task<CanSignResp> canSign();

    Task<VisitorQueryResp> visitorQuery(String country, VisitorQueryReq req);

    Task<VisitorSignResp> visitorSign(String country, VisitorSignReq req);
}
