/*
 * Pending request queued by CardMgr.removeCard that asks the shared connector to drop the card
 * with this id.
 */
package com.huawei.hicarsdk.builder;

import com.huawei.hicarsdk.job.PendingRequest;

/**
 * Pending request that removes a card
 */
public final class RemoveCardRequest extends PendingRequest {
    public int cardId;

    @Override
    public void execute() {
        CardMgr.connector.removeCard(cardId);
    }

    @Override
    public void cancel() {
    }
}
