/*
 * Stand-in for com.huawei.hms.support.api.consent.entity.base.BaseResp of HMS Core's consent kit,
 * which no registry serves: the base of a consent reply. The subclasses read their own fields; the
 * base reads none that the app uses.
 */
package com.huawei.hms.support.api.consent.entity.base;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResp {
    public void toObj(JSONObject json) throws JSONException {
    }
}
