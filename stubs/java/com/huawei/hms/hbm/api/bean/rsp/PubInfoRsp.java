/*
 * Stand-in for PubInfoRsp of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.PubInfoRsp: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * Answer to a pub-info request; content is the OAID or a PubInfo as JSON.
 */
public class PubInfoRsp extends BaseKitResponse {
}
