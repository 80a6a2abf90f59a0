/*
 * Prefetches search result pages so the UI can take them ready-made. preLoadData asks the provider
 * for a page, onPreloadResult queues each non-empty page once, and pop hands queued pages out in
 * arrival order. One instance exists per search type. requestedIds remembers every queued page
 * number until clear, so a page that was popped is not queued again before a clear.
 */
package com.huawei.lives.provider;

import androidx.annotation.NonNull;

import com.huawei.lives.model.SearchResultModel;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Search Result Pre-Request Class
 *
 */
public class PreLoadSearchResult {

    private static final String TAG = "PreLoadSearchResult";
    public static final Map<Integer, PreLoadSearchResult> instances = new HashMap<>();
    public final ISearchResultProvider provider;
    /**
     * Holds fetched pages in the order they arrived, not in page order.
     */
    public final Queue<List<SearchResultModel>> resultQueue = new ConcurrentLinkedQueue<>();
    public final List<Integer> requestedIds = new ArrayList<>();

    public PreLoadSearchResult(ISearchResultProvider provider) {
        this.provider = provider;
    }

    /**
     * Create an instance of a class by type
     *
     * @param searchType search type
     * @return class instance
     */
    public static PreLoadSearchResult getOrCreate(int searchType, @NonNull ISearchResultProvider provider) {
        // The first provider registered for a type is kept; a later call with a different provider
        // still returns the existing instance.
        if (!instances.containsKey(searchType)) {
            instances.put(searchType, new PreLoadSearchResult(provider));
        }
        return instances.get(searchType);
    }

    /**
     * Processing prefetch response
     *
     * @param page requested page
     * @param rsp  Object returned
     */
    private void onPreloadResult(int page, Promise.Result rsp) {
        final List<SearchResultModel> resultModelList = (List<SearchResultModel>) PromiseUtils.getResult2(rsp, null);
        if (ArrayUtils.isNullOrEmpty(resultModelList)) {
            Logger.debug(TAG, "resultModelList is null");
            return;
        }
        synchronized (this) {
            // Drops a result for a page that was already queued, so repeated requests for the same
            // page add it only once.
            if (requestedIds.contains(page)) {
                Logger.debug(TAG, "same getRequest");
                return;
            }
            requestedIds.add(page);
            resultQueue.add(resultModelList);
            Logger.info(TAG, "preLoadSearchResultData: size: " + resultQueue.size());
        }
    }

    public synchronized void clear() {
        Logger.debug(TAG, "clear");
        resultQueue.clear();
        requestedIds.clear();
    }

    /**
     * Returns the oldest queued page, or null when the queue is empty.
     */
    public synchronized List<SearchResultModel> pop() {
        Logger.debug(TAG, "pop");
        return resultQueue.poll();
    }

    /**
     * Prefetch method, put pre-fetched data into a prefetch queue
     *
     * @param currentPage   Current requesting page
     * @param referWords    Search Text
     * @param from          Search source
     */
    public synchronized void preLoadData(int currentPage, String referWords, int from, String searchFrom) {
        // The cap is checked when a request starts, not when its result lands: with one page
        // queued, two calls for different pages made before either result returns can leave three
        // pages queued.
        if (this.resultQueue.size() >= 2) {
            Logger.debug(TAG, "preLoadData:  preloadQueue size is more than 2");
            return;
        }
        this.provider.preload(currentPage, referWords, from, searchFrom).addCallback(
                r -> this.onPreloadResult(currentPage, r));
    }
}
