/*
 * Stand-in for AdContentRsp of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.AdContentRsp: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * Answer to an ad request; content is AdContentInfos as JSON.
 */
public class AdContentRsp extends BaseKitResponse {
}
