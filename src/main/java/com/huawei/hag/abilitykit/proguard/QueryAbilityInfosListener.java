/*
 * Maps the reply of a batch ability-info query to one result for manager.notifyQueryResult and the
 * QueryAbilityInfosCallBack. A nonzero transport code goes on with the reply text as the message;
 * an empty reply gives -1 "network no data"; unreadable JSON or a missing code or message field
 * gives -3 "parse error".
 */
package com.huawei.hag.abilitykit.proguard;

import android.text.TextUtils;

import com.huawei.hag.abilitykit.dispatch.callback.QueryAbilityInfosCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量查询快应用原子服务的信息接口
 */
public class QueryAbilityInfosListener implements ResultCallback2 {
    public final KitServerRemoteManager manager;
    public final QueryAbilityInfosCallBack callback;

    public QueryAbilityInfosListener(KitServerRemoteManager manager, QueryAbilityInfosCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(Object o, int code) {
        String result = (String) o;
        if (code == 0) {
            int resultCode;
            String errorMsg;
            if (TextUtils.isEmpty(result)) {
                resultCode = -1;
                errorMsg = "network no data";
            } else {
                resultCode = -3;
                errorMsg = "parse error";
                try {
                    JSONObject resultObject = new JSONObject(result);
                    int responseCode = resultObject.getInt("code");
                    String data = resultObject.optString("data");
                    String message = resultObject.getString("message");
                    // Server failures pass null instead of data; code 0 succeeds even without
                    // data, since optString gives "" for a missing key, so
                    // {"code":0,"message":"ok"} reports success 0, "ok", "".
                    if (responseCode != 0) {
                        this.manager.notifyQueryResult(this.callback, false, responseCode, message, null);
                        return;
                    }
                    this.manager.notifyQueryResult(this.callback, true, responseCode, message, data);
                    return;
                } catch (JSONException e) {
                    // 解析失败时按parse error回调
                }
            }
            this.manager.notifyQueryResult(this.callback, false, resultCode, errorMsg, null);
        } else {
            this.manager.notifyQueryResult(this.callback, false, code, result, null);
        }
    }
}
