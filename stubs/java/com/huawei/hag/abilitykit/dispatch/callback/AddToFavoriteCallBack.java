/*
 * Stand-in for com.huawei.hag.abilitykit.dispatch.callback.AddToFavoriteCallBack of the HAG ability-kit SDK, which no registry serves:
 * the host's callback for adding an ability to favourites.
 */
package com.huawei.hag.abilitykit.dispatch.callback;

public interface AddToFavoriteCallBack {
    void onSuccess(int code, String data);

    void onFailed(int code, String message, String data);
}
