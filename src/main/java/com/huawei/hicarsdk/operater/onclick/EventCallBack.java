package com.huawei.hicarsdk.operater.onclick;

import android.os.Bundle;

/**
 * Card events HiCar delivers to the app's operation service.
 */
public interface EventCallBack {
    /**
     * HiCar answers an operation the app started (for example a card click).
     *
     * @param bundle event data
     */
    default void onHiCarCallBack(Bundle bundle) {
    }

    /**
     * A card of the app was closed on the car screen.
     *
     * @param cardId the card id
     */
    default void onCardRemoved(int cardId) {
    }
}
