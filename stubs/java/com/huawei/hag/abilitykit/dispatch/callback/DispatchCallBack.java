/*
 * Stand-in for com.huawei.hag.abilitykit.dispatch.callback.DispatchCallBack of the HAG ability-kit SDK, which no registry serves:
 * the host's callback for the card views of a request.
 */
package com.huawei.hag.abilitykit.dispatch.callback;

import com.huawei.hag.abilitykit.ui.view.AbilityKitCardView;

import java.util.List;

public interface DispatchCallBack {
    void onLoadSucceed(int code, List<AbilityKitCardView> views);

    void onLoadFailed(int code, String message);
}
