package com.huawei.hms.support.api.consent.entity;

import org.json.JSONObject;

/**
 * The cache policy the service sends with a consent record ("cachePolicy"). No caller reads a
 * field of it, so it keeps the policy object as the service sent it.
 */
public class CachePolicy {
    private JSONObject policy;

    public void toObj(JSONObject json) {
        this.policy = json;
    }
}
