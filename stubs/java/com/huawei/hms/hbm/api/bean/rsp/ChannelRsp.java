/*
 * Stand-in for ChannelRsp of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.ChannelRsp: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

/**
 * Answer to a channel request; content is the state or the channel id.
 */
public class ChannelRsp extends BaseKitResponse {
}
