/*
 * Groups four independent SingleLiveEvent<Void> signals for refresh, load-more, retry and finish.
 * Callers reach each one through its public final field or the matching getter.
 */
package com.huawei.lives.ui.refresh;

import com.huawei.lives.databindings.event.SingleLiveEvent;

/**
 * 刷新事件
 *
 */

public class RefreshEvent {
    /**
     * The Void type means observers react to the signal itself and receive no data.
     */
    public final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> loadMoreEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public SingleLiveEvent<Void> getLoadMoreEvent() {
        return loadMoreEvent;
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent;
    }

    public SingleLiveEvent<Void> getRetryEvent() {
        return retryEvent;
    }
}
