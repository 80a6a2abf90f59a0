/*
 * Pending request queued by CardMgr.createCard: once run, it registers a card through the shared
 * connector, fills that card with the builder's content, and reports the new id to the callback,
 * or reports failure if the request is cancelled.
 */
package com.huawei.hicarsdk.builder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hicarsdk.capability.supportplugin.HiCarCallbackMgr;
import com.huawei.hicarsdk.job.CreateCardBack;
import com.huawei.hicarsdk.job.PendingRequest;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Pending request that registers a card and fills in its content
 */
public final class CreateCardRequest extends PendingRequest {
    /**
     * Used only when the callback manager's tag is empty, to fall back to this app's package name.
     */
    public Context context;

    public CardBuilder builder;

    public CreateCardBack callback;

    @Override
    public void execute() {
        LogUtils.logInfo("CardMgr ", "createCard PendingRequest execute");
        Bundle extras = new Bundle();
        extras.putInt("cardType", builder.getCardType());
        extras.putInt("priority", builder.getPriority());
        extras.putBoolean("autoRemove", builder.isAutoRemove());
        extras.putString("tag", HiCarCallbackMgr.getInstance().getPackageName());
        String tag = HiCarCallbackMgr.getInstance().getTag();
        // An empty or null tag gives the context's package name; any other tag is used as is.
        String pkgName = TextUtils.isEmpty(tag) ? context.getPackageName() : tag;
        int cardId = CardMgr.connector.registerCard(pkgName, extras);
        // The content can only be sent once registerCard has returned the id it applies to.
        CardMgr.connector.updateCard(cardId, null, builder.build());
        if (null != callback) {
            callback.onSuccess(cardId);
        }
    }

    @Override
    public void cancel() {
        // The callback is optional, so a null callback means cancellation is silent.
        if (null != callback) {
            callback.onFailure();
        }
    }
}
