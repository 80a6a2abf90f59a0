/*
 * Caches search keyword suggestions for two search entry points. Each constant is bound to a
 * position id taken from ActiveConfigCache when the enum initializes. getWords serves cachedWords,
 * refetching through GetWordRecommendTask when the cache is empty or more than a day old, and
 * pushes the words into wordRecommendList. requestWords and parseResponse set requestSuccess,
 * which together with requestedForNetworkChange drives needReqDataForNetworkChange. The running
 * flag lets only one getWords call fetch at a time.
 */
package com.huawei.lives.cache;

import android.text.TextUtils;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.WordRecommendRsp;
import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.live.core.http.model.wordrecommend.WordData;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.task.GetWordRecommendTask;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 搜索词联想缓存
 *
 */
public enum WordRecommendCache {
    MAIN_PAGE(ActiveConfigCache.getInstance().getHomePageSearchPositionId()),
    CATEGORY_TYPE(ActiveConfigCache.getInstance().getPushNotificationSubtitle());

    private static final String TAG = "WordRecommendCache";

    public String posId;

    public final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * 搜索推荐词列表
     */
    public final SafeMutableLiveData<List<String>> wordRecommendList = new SafeMutableLiveData<>();

    /**
     * Set before each request, success or not. So a failed request with a non-empty cache still
     * holds off the next refetch for a day.
     */
    public long lastRequestTime = 0;

    /**
     * Becomes true for any "200" response, even one that carries no keywords.
     */
    public boolean requestSuccess = false;

    public boolean requestedForNetworkChange = false;

    public List<KeyWord> cachedWords = new CopyOnWriteArrayList<>();

    WordRecommendCache(String id) {
        this.posId = id;
    }

    /**
     * provide cache instance according to type
     *
     * @param type search type
     * @return cache instance
     */
    public static WordRecommendCache requireCache(String type) {
        // A null type throws NullPointerException from the string switch. Any unknown type returns
        // null.
        switch (type) {
            case "type_comprehensive_search":
                return MAIN_PAGE;
            case "type_service_search":
                return CATEGORY_TYPE;
            default:
                Logger.warn(TAG, "provider: invalid type");
                return null;
        }
    }

    public final List<KeyWord> requestWords() {
        // Cleared first, so every early return leaves it false.
        requestSuccess = false;
        if (StringUtils.isEmpty(posId)) {
            Logger.info(TAG, "homePagePosID is null.");
            return null;
        }
        lastRequestTime = System.currentTimeMillis();
        Promise<WordRecommendRsp> task = GetWordRecommendTask.getInstance().prepare(posId);
        // Reads the task's result here and parses it, so getWords gets the list back within the
        // same call.
        return parseResponse(PromiseUtils.getResult2(task.getResult(), null));
    }

    public final List<KeyWord> parseResponse(WordRecommendRsp wordRecommendRsp) {
        if (wordRecommendRsp == null) {
            Logger.debug(TAG, "rsp is null.");
            return null;
        }
        if (!StringUtils.equalsSafe(wordRecommendRsp.getCode(), "200")) {
            Logger.debug(TAG, "code is not success.");
            return null;
        }
        // Success is marked after the code check but before the data checks.
        requestSuccess = true;
        WordData data = wordRecommendRsp.getData();
        if (data == null) {
            Logger.debug(TAG, "data is null.");
            return null;
        }
        KeyWord[] keyWords = data.getKeywords();
        if (ArrayUtils.isEmptyArray(keyWords)) {
            Logger.debug(TAG, "keyWords is null.");
            return null;
        }
        List<KeyWord> resultList = new ArrayList<>(Arrays.asList(keyWords));
        if (ArrayUtils.isNullOrEmpty(resultList)) {
            Logger.debug(TAG, "resultList is null.");
            return null;
        }
        Logger.debug(TAG, "resultList size: " + resultList.size());
        return resultList;
    }

    /**
     * Words that are null or empty are skipped. If none remain, wordRecommendList keeps its
     * previous value.
     */
    public final void resetWordRecommends(List<KeyWord> data) {
        if (ArrayUtils.isNullOrEmpty(data)) {
            Logger.info(TAG, "resetWordRecommends, data is empty.");
            return;
        }
        List<String> resultList = new ArrayList<>();
        for (KeyWord item : data) {
            String keyWord = item.getWord();
            if (StringUtils.isNotEmpty(keyWord)) {
                resultList.add(keyWord);
            }
        }
        if (!ArrayUtils.isNullOrEmpty(resultList)) {
            wordRecommendList.setValue(resultList);
        }
    }

    /**
     * find cache word
     *
     * @param targetWord target
     * @return keyword in cache
     */
    public KeyWord findCacheWord(String targetWord) {
        // Linear scan that returns the first match. A null targetWord matches the first keyword
        // whose word is null, because TextUtils.equals treats two nulls as equal.
        for (KeyWord cacheWord : cachedWords) {
            if (cacheWord != null && TextUtils.equals(cacheWord.getWord(), targetWord)) {
                return cacheWord;
            }
        }
        return null;
    }

    /**
     * do not change this method to async
     */
    public List<KeyWord> getWords(boolean resetRecord) {
        // A second caller does not wait. It republishes the current cache and returns it as it
        // stands.
        if (!running.compareAndSet(false, true)) {
            Logger.error(TAG, "running task exists");
            resetWordRecommends(cachedWords);
            return cachedWords;
        }
        try {
            // 若缓存无数据，或距上次请求已超过有效期（一天），则重新请求
            if (ArrayUtils.isNullOrEmpty(cachedWords) || Math.abs(System.currentTimeMillis() - lastRequestTime) > 86400000L) {
                List<KeyWord> requestedWords = requestWords();
                // An empty or failed fetch keeps the old cached words.
                if (!ArrayUtils.isNullOrEmpty(requestedWords)) {
                    cachedWords.clear();
                    cachedWords.addAll(requestedWords);
                    // When resetRecord is true, the words are published just below, so publishing
                    // here too would set the value twice.
                    if (!resetRecord) {
                        resetWordRecommends(cachedWords);
                    }
                }
            }
            if (resetRecord) {
                resetWordRecommends(cachedWords);
            }
            // Returns the live CopyOnWriteArrayList, not a copy, so holders see later clear and
            // addAll calls.
            return cachedWords;
        } finally {
            Logger.info(TAG, "end");
            running.compareAndSet(true, false);
        }
    }

    public boolean needReqDataForNetworkChange() {
        Logger.debug(TAG, "reqSuccessFlag: " + requestSuccess + " |reqForNetChange: " + requestedForNetworkChange);
        // True only when the last request did not succeed and the network-change flag is not set.
        return !requestSuccess && !requestedForNetworkChange;
    }

    public List<KeyWord> getCacheWordData() {
        return cachedWords;
    }
}
