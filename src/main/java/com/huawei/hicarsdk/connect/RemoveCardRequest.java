/*
 * Queued job that removes one card through the connector's binder when the connection comes up; a
 * failed connection does nothing for it.
 */
package com.huawei.hicarsdk.connect;

import android.os.RemoteException;

import com.huawei.hicarsdk.job.PendingRequest;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Pending request that removes a card.
 *
 */
public class RemoveCardRequest extends PendingRequest {
    public final HiCarConnector connector;
    public final int cardId;

    public RemoveCardRequest(HiCarConnector connector, int cardId) {
        this.connector = connector;
        this.cardId = cardId;
    }

    @Override
    public void execute() {
        try {
            // Reads the binder when the job runs, not at construction, because the request is
            // built while disconnected.
            HiCarConnector.getService(connector).removeCard(cardId);
        } catch (RemoteException e) {
            LogUtils.logWarn("HiCarConnector ", "removeCard find a remote exception!");
        }
    }

    /**
     * No result is reported when the binding fails, so the removal is dropped without notice.
     */
    @Override
    public void onFailed() {
    }
}
