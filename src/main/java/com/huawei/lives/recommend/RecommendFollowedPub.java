/*
 * Counts the accounts the user follows, using a singleton that runs the work on its own one-thread
 * executor. getFollowedPubSize queues queryFollowedPubSize under a timeout. That method checks
 * that the kit is available and the user is logged in, then calls queryFollowPubCount, which waits
 * on the SDK's followed-list query. The result is -1, 0 or a count.
 */
package com.huawei.lives.recommend;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 关注用户组类
 *
 */
public final class RecommendFollowedPub {
    /**
     * 执行查询的线程池
     */
    public final ThreadExecutor queryExecutor = new ThreadExecutor(1, 1,
            "lives_recommend_followPub_query", 10);
    /**
     * 超时时间（毫秒）
     */
    public static final long TIMEOUT_MILLIS = ActiveConfigCache.getInstance().getRecommendDelay() * 1000L;

    /**
     * 单例类
     */
    public static volatile RecommendFollowedPub pubInstance;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static RecommendFollowedPub getPubInstance() {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // make concurrent first callers share one instance.
        if (pubInstance == null) {
            synchronized (RecommendFollowedPub.class) {
                if (pubInstance == null) {
                    pubInstance = new RecommendFollowedPub();
                }
            }
        }
        return pubInstance;
    }

    /**
     * 获取关注用户组的数量
     *
     * @return 关注用户组数量，-1表示无HMSCore或Kit或查询失败，0表示没有登陆华为账号，其他表示用户组的数量
     */
    private Integer queryFollowedPubSize(Timer timer) throws Exception {
        // A missing or failed async result is read as false, so the method returns -1.
        boolean isAvailable = PromiseUtils.getBooleanResult(HbmSdkUtils.isHbmAvailableAsync().getResult(), false);
        // The timer given to callWithTimeout is cancelled right after the availability check,
        // before the login check and the list query.
        cancelTimer(timer);
        if (!isAvailable) {
            Logger.debug("RecommendFollowedPub", "HMSCore or Kit doesn't exists");
            return -1;
        }
        if (!HmsManager.isHwLoggedIn()) {
            Logger.debug("RecommendFollowedPub", "HwAccount doesn't sign in");
            // A logged-in user who follows nothing also gets 0 later, as an empty list, so 0 alone
            // does not show whether the user is logged in.
            return 0;
        }
        Logger.debug("RecommendFollowedPub", "hwAccount: sign in");
        return queryFollowPubCount();
    }

    /**
     * 获取用户关注公共号数量
     *
     * @return Promise<Integer>
     */
    public Promise<Integer> getFollowedPubSize() {
        Logger.info("RecommendFollowedPub", "getFollowedPubSize.");
        final Timer timer = new Timer();
        // Each call makes a fresh Timer. TIMEOUT_MILLIS is computed once when the class loads; for
        // example, a configured delay of 3 gives 3000 ms, and later config changes are not picked
        // up.
        return Promise.callWithTimeout(() -> queryFollowedPubSize(timer), queryExecutor, timer, TIMEOUT_MILLIS);
    }

    /**
     * 查询用户关注账号组
     *
     * @return 关注账号数量，查询失败返回-1
     */
    public final int queryFollowPubCount() {
        // Stays -1 for a null result, a null code, a nonzero status, a null list or a caught
        // exception. Only status 0 with a list gives its size, which may be 0.
        int qSize=-1;
        Logger.debug("RecommendFollowedPub", "queryFollowPubList. ");
        try {
            // Blocks the calling thread for up to TIMEOUT_MILLIS, the same limit used for the
            // outer timeout.
            HbmResult<List<PubData>> queryResult = HbmSdkApi.getInstance().queryFollowedPubList(-1)
                    .get(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            if (queryResult == null) {
                Logger.info("RecommendFollowedPub", "result is null");
                return qSize;
            }
            HbmCode code = queryResult.getHbmCode();
            if (code == null) {
                Logger.debug("RecommendFollowedPub", "code is null");
                return qSize;
            }
            int statusCode = code.getCode();
            Logger.info("RecommendFollowedPub", "queryFollowPubList, code: " + statusCode);
            List<PubData> pubDataList = null;
            if (statusCode == 0) {
                pubDataList = queryResult.getResult();
            }
            if(pubDataList!=null){
                qSize = pubDataList.size();
            }
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.debug("RecommendFollowedPub", "queryFollowPubList exception: " + e.getMessage());
            Logger.error("RecommendFollowedPub", "queryFollowPubList exception");
        }
        return qSize;
    }
    /**
     * 释放timer
     *
     * @param timer    计时器
     */
    public final void cancelTimer(Timer timer) {
        // A null timer is skipped, and any failure from cancel is logged rather than thrown, so
        // callers go on.
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {
            Logger.error("RecommendFollowedPub", "timerCancel Exception ：" + e.getMessage());
        }
    }
}
