/*
 * Stand-in for RelationRsp of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.RelationRsp: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * Answer to a relation request; content is a JSON list or result.
 */
public class RelationRsp extends BaseKitResponse {
}
