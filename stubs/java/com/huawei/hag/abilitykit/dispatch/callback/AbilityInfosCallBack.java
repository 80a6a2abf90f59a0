/*
 * Stand-in for com.huawei.hag.abilitykit.dispatch.callback.AbilityInfosCallBack of the HAG ability-kit SDK, which no registry serves:
 * the host's callback for ability infos.
 */
package com.huawei.hag.abilitykit.dispatch.callback;

public interface AbilityInfosCallBack {
    void onSuccess(int code, String data);

    void onFailed(int code, String message);
}
