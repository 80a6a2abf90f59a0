package com.huawei.petal.ride.search.helper;

import android.os.Handler;
import android.os.Looper;

import com.huawei.petal.ride.search.request.AutoCompleteRequester;
import com.huawei.petal.ride.search.request.OfflineAutoCompleteRequester;

/**
 * Limits the suggestion (sug) requests while the user types: a query waits QUERY_DELAY_MS and is
 * dropped when a newer one comes first, so only the text the user stopped at is asked for.
 */
public final class SugApiLimitHelper {
    private static final long QUERY_DELAY_MS = 300L;

    private static final SugApiLimitHelper INSTANCE = new SugApiLimitHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Runnable pendingQuery;

    private SugApiLimitHelper() {
    }

    public static SugApiLimitHelper getInstance() {
        return INSTANCE;
    }

    public void scheduleQuery(String text, AutoCompleteRequester requester) {
        schedule(() -> requester.queryLocalAndAcData(text));
    }

    public void scheduleQuery(String text, OfflineAutoCompleteRequester requester) {
        schedule(() -> requester.queryLocalAndAcData(text));
    }

    private synchronized void schedule(Runnable query) {
        if (pendingQuery != null) {
            handler.removeCallbacks(pendingQuery);
        }
        pendingQuery = query;
        handler.postDelayed(query, QUERY_DELAY_MS);
    }
}
