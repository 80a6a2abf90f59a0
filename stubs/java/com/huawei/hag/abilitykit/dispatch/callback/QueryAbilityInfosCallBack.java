/*
 * Stand-in for com.huawei.hag.abilitykit.dispatch.callback.QueryAbilityInfosCallBack of the HAG ability-kit SDK, which no registry serves:
 * the host's callback for an ability query.
 */
package com.huawei.hag.abilitykit.dispatch.callback;

public interface QueryAbilityInfosCallBack {
    void onSuccess(int code, String data);

    void onFailed(int code, String message);
}
