/*
 * Resolves one source URL into play URLs on a worker and stores the first result in the shared
 * cache under that URL. The owner, url and cacheType fields must be set before run.
 */
package com.huawei.wisevideo;

import com.huawei.wisevideo.util.log.Logger;

class PlayUrlTask implements Runnable {
    private static final String TAG = "WisePlayerCache";

    public WisePlayerCache owner;

    public int cacheType;

    public String url;

    @Override
    public void run() {
        String[] playUrl = WisePlayerCache.getUrlFetcher(owner).getPlayUrls(WisePlayerCache.getContext(owner), url);
        // An empty result only logs a warning, and the cache stays unchanged.
        if (playUrl.length >= 1) {
            Logger.debug(TAG, "addRequestURL playUrl[0]:" + playUrl[0]);
            WisePlayerCache.getSharedCache().addCacheWithExpiry(url, playUrl[0], cacheType);
        } else {
            Logger.warn(TAG, "addRequestURL playUrl is empty");
        }
    }

}
