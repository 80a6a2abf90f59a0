/*
 * Stand-in for MessageRsp of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.MessageRsp: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * Answer to a message request; content is the JSON or number the request type asks for.
 */
public class MessageRsp extends BaseKitResponse {
}
