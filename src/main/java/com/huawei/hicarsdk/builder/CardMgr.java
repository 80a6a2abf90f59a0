package com.huawei.hicarsdk.builder;

import com.huawei.hicarsdk.job.CreateCardBack;
import android.content.Context;
import com.huawei.hicarsdk.connect.HiCarConnector;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * CardMgr class
 */
public class CardMgr {

    /**
     * Volatile so a connector assigned on one thread is seen by request threads.
     */
    public static volatile HiCarConnector connector;

    /**
     * Card disconnect
     */
    public static void disconnect() {
        LogUtils.logInfo("CardMgr ", "disconnect!");
        // Does nothing when no connector is set or it is not connected.
        if (connector != null && connector.isConnected()) {
            connector.unbindService();
        }
    }

    /**
     * Create a card on the car screen; HiCar is bound first when needed.
     *
     * @param context context
     * @param builder the card
     * @param callback receives the card id
     */
    public static void createCard(Context context, CardBuilder builder, CreateCardBack callback) {
        if (context == null || builder == null) {
            LogUtils.logWarn("CardMgr ", "createCard params is null");
            return;
        }
        CreateCardRequest request = new CreateCardRequest();
        request.context = context;
        request.builder = builder;
        request.callback = callback;
        getConnector(context).submitRequest(request);
    }

    /**
     * Update the content of a card.
     *
     * @param context context
     * @param cardId card id
     * @param builder new content
     */
    public static void updateCard(Context context, int cardId, CardBuilder builder) {
        if (context == null || builder == null) {
            LogUtils.logWarn("CardMgr ", "updateCard params is null");
            return;
        }
        UpdateCardRequest request = new UpdateCardRequest();
        request.cardId = cardId;
        request.builder = builder;
        getConnector(context).submitRequest(request);
    }

    /**
     * Remove a card.
     *
     * @param context context
     * @param cardId card id
     */
    public static void removeCard(Context context, int cardId) {
        if (context == null) {
            LogUtils.logWarn("CardMgr ", "removeCard context is null");
            return;
        }
        RemoveCardRequest request = new RemoveCardRequest();
        request.cardId = cardId;
        getConnector(context).submitRequest(request);
    }

    private static HiCarConnector getConnector(Context context) {
        if (connector == null) {
            connector = HiCarConnector.getInstance(context);
        }
        return connector;
    }
}
