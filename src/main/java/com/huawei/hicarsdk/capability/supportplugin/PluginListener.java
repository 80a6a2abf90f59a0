package com.huawei.hicarsdk.capability.supportplugin;

import android.os.Bundle;

/**
 * Car callback listener
 *
 */
public interface PluginListener {
    /**
     * Callback when card is removed.
     *
     * @param cardId the card id removed.
     */
    void onCardRemoved(int cardId);

    /**
     * Callback
     *
     * @param args post data
     */
    void onCallBack(Bundle args);

    /**
     * Callback for disconnect.
     */
    void disconnect();
}
