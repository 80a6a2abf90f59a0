/*
 * Turns the raw reply of an ability-info request into one success or failure call on an
 * AbilityInfosCallBack, delivered on the UI thread through AbilityKitLog.notifyCallback. A nonzero
 * transport code is passed on with the reply text as the message; otherwise the text is read as
 * JSON with code, message and data fields.
 */
package com.huawei.hag.abilitykit.proguard;

import android.text.TextUtils;

import com.huawei.hag.abilitykit.dispatch.callback.AbilityInfosCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析getAbilityInfos接口的返回数据后再回调callback
 */
public class AbilityInfosResultListener implements ResultCallback2 {
    public final AbilityInfosCallBack callback;

    public AbilityInfosResultListener(KitServerRemoteManager manager, AbilityInfosCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object o, int code) {
        String result = (String) o;
        if (code != 0) {
            AbilityKitLog.notifyCallback(this.callback, false, code, result, null);
            return;
        }

        int resultCode;
        String errorMsg;
        // An empty or null reply maps to -1 "network no data".
        if (TextUtils.isEmpty(result)) {
            resultCode = -1;
            errorMsg = "network no data";
        } else {
            // Preset for the catch path: malformed JSON, or a missing code or message field, ends
            // in -3 "parse error".
            resultCode = -3;
            errorMsg = "parse error";
            try {
                JSONObject resultObject = new JSONObject(result);
                int responseCode = resultObject.getInt("code");
                String data = resultObject.optString("data");
                String message = resultObject.getString("message");
                // Success needs code 0 and non-empty data; {"code":0,"message":"ok"} has no data,
                // so optString gives "" and the call fails with 0 and "ok".
                if (responseCode == 0 && !TextUtils.isEmpty(data)) {
                    AbilityKitLog.notifyCallback(this.callback, true, responseCode, message, data);
                } else {
                    AbilityKitLog.notifyCallback(this.callback, false, responseCode, message, null);
                }

                return;
            } catch (JSONException elle) {
                // Nothing to do
            }
        }

        AbilityKitLog.notifyCallback(this.callback, false, resultCode, errorMsg, null);
    }
}
