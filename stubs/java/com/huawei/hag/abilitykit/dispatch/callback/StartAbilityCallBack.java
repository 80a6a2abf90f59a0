/*
 * Stand-in for com.huawei.hag.abilitykit.dispatch.callback.StartAbilityCallBack of the HAG ability-kit SDK, which no registry serves:
 * the host's callback for starting an ability.
 */
package com.huawei.hag.abilitykit.dispatch.callback;

public interface StartAbilityCallBack {
    void onSuccess(int code);

    void onFailed(int code, String message);
}
