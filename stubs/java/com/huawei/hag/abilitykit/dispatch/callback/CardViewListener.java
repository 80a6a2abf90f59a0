/*
 * Stand-in for com.huawei.hag.abilitykit.dispatch.callback.CardViewListener of the HAG ability-kit SDK, which no registry serves:
 * the host's listener for a card's clicks and exposure.
 */
package com.huawei.hag.abilitykit.dispatch.callback;

public interface CardViewListener {
    void onClick();

    void onExposure();
}
