package com.huawei.hicarsdk.builder;

import com.huawei.hicarsdk.job.PendingRequest;

/**
 * Pending request that updates the content of a card
 */
public final class UpdateCardRequest extends PendingRequest {
    public int cardId;

    public CardBuilder builder;

    @Override
    public void execute() {
        // build() runs at execute time, so it sends the builder's state at that moment.
        CardMgr.connector.updateCard(cardId, null, builder.build());
    }

    @Override
    public void cancel() {
    }
}
