/*
 * Holds the in-memory cache of followed services, keyed by pubId in insertion order, and keeps it
 * in step with a remote query and a persisted JSON copy. A refresh enters through executeTask and
 * execute into updateFromHbm, which runs checkAndQuery on queryExecutor under a 20-second timeout.
 * checkAndQuery first checks availability and login, clearing the cache if either fails. Otherwise
 * queryFromHbm fetches the list and updateFollowed replaces both the map and the stored copy under
 * lock, while updateFromSp reloads the map from storage. Results are status strings such as "200"
 * or "-1".
 */
package com.huawei.lives.publicservice;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lombok.NonNull;

public final class FollowedPub extends Task<String, FollowedPub.TaskId> {

    public static volatile FollowedPub instance;
    public final Object lock = new Object();
    /**
     * Keyed by pubId; LinkedHashMap keeps the order from the query, and getFollowedPubList returns
     * values in that order.
     */
    public final Map<String, PubData> followedPubMap = new LinkedHashMap<>();
    public final ThreadExecutor queryExecutor =
            new ThreadExecutor(1, 1, "lives_followPub_query", 10);

    /**
     * Double-checked locking: the volatile field lets other threads see the fully built instance
     * once it is assigned.
     */
    public static FollowedPub getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (FollowedPub.class) {
                if (Objects.isNull(instance)) {
                    instance = new FollowedPub();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "90005" when the availability check fails and "200" when no account is logged in,
     * clearing the cache in both cases; otherwise it returns queryFromHbm's status. Each of the
     * three return paths cancels the timer passed in from updateFromHbm.
     */
    private String checkAndQuery(final Timer timer, final boolean isForce) throws Exception {
        if (!PromiseUtils.getBooleanResult(HbmSdkUtils.isHbmAvailableAsync().get(), false)) {
            Logger.debug("FollowedPub", "HMSCore or Kit doesn't exists");
            cancelTimer(timer);
            clearData();
            return "90005";
        }
        if (!HmsManager.isAppLogin()) {
            Logger.debug("FollowedPub", "HwAccount doesn't sign in");
            cancelTimer(timer);
            clearData();
            return "200";
        }
        String result = queryFromHbm(isForce);
        cancelTimer(timer);
        Logger.debug("FollowedPub", "hwAccount: sign in");
        return result;
    }

    /**
     * Map clear, event 25 and the emptied persisted copy all happen under lock, so no update can
     * interleave with them.
     */
    public void clearData() {
        Logger.debug("FollowedPub", "clearData");
        synchronized (lock) {
            followedPubMap.clear();
            Dispatcher.getInstance().dispatchEvent(25, null);
            LivesSpManager.getInstance().setFollowedPubData("");
        }
    }

    /**
     * The run of a submitted TaskId ends up here and starts updateFromHbm with that request's
     * isForce flag.
     */
    @Override
    public Promise<String> execute(final TaskId taskId) {
        return updateFromHbm(taskId.isForce);
    }

    /**
     * FollowPubFlow calls this with isForce false and blocks on the returned promise.
     */
    public Promise<String> executeTask(final TaskId taskId) {
        return super.submit(taskId);
    }

    /**
     * Returns a copy, so callers cannot change the cache. The read does not take lock.
     */
    @NonNull
    public List<PubData> getFollowedPubList() {
        Logger.debug("FollowedPub", "getData, followedPubDataMap: size = " + followedPubMap.size());
        return new ArrayList<>(followedPubMap.values());
    }

    /**
     * Reads the map without taking lock; an empty pubId is always reported as not followed.
     */
    public boolean isFollowed(String pubId) {
        if (StringUtils.isEmpty(pubId)) {
            Logger.debug("FollowedPub", "pubId is null");
            return false;
        }
        return followedPubMap.containsKey(pubId);
    }

    /**
     * Null entries and empty pubIds are dropped. A repeated pubId keeps the later value at the
     * earlier position, since LinkedHashMap.put does not move an existing key: [A1, B, A2] gives
     * {A=A2, B}.
     */
    public final Map<String, PubData> toPubMap(@NonNull List<PubData> list) {
        Map<String, PubData> followedPubMap = new LinkedHashMap<>(list.size());
        for (PubData data : list) {
            if (Objects.isNull(data) || StringUtils.isEmpty(data.getPubId())) {
                Logger.debug("FollowedPub", "data or pubId is null");
                continue;
            }
            followedPubMap.put(data.getPubId(), data);
        }
        return followedPubMap;
    }

    public final String queryFromHbm(boolean isForce) {
        Logger.debug("FollowedPub", "queryFollowPubListFromHbm " + this);
        try {
            // The SDK call is bounded at 20000 ms, the same limit updateFromHbm puts on the whole
            // check-and-query run.
            HbmResult<List<PubData>> result = HbmSdkApi.getInstance().queryFollowedPubList(-1)
                .get(20000L, TimeUnit.MILLISECONDS);
            if (Objects.isNull(result)) {
                Logger.info("FollowedPub", "result is null");
                return "-1";
            }
            HbmCode hbmCode = result.getHbmCode();
            if (hbmCode == null) {
                Logger.debug("FollowedPub", "code is null");
                return "-1";
            }
            int code = hbmCode.getCode();
            Logger.info("FollowedPub", "queryFollowPubList, code: " + code);
            // Any non-zero code leaves resultList null, so updateFollowed empties the cache and
            // the stored copy even when the call returns 1000.
            List<PubData> resultList = null;
            if (code == 0) {
                resultList = result.getResult();
            }
            updateFollowed(resultList);
            // Event 25 is sent here only for forced refreshes, whereas clearData sends it on every
            // call.
            if (isForce) {
                Dispatcher.getInstance().dispatchEvent(25, null);
            }
            if (code == 1000) {
                Logger.info("FollowedPub", "hbm agreement disagree");
                return "90007";
            }
            // Code 0 maps to "200", 1000 maps to "90007", and any other code maps to "-1".
            return code == 0 ? "200" : "-1";
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.debug("FollowedPub", "queryFollowPubList exception: " + e.getMessage());
        }
        Logger.error("FollowedPub", "queryFollowPubList exception");
        return "-1";
    }

    /**
     * Accepts null, and any cancel failure is logged and swallowed so the caller's status still
     * returns.
     */
    public final void cancelTimer(Timer timer) {
        if (Objects.isNull(timer)) {
            return;
        }
        try {
            timer.cancel();
        } catch (Exception e) {
            Logger.error("FollowedPub", "timerCancel Exception ：" + e.getMessage());
        }
    }

    /**
     * Replaces the whole map under lock. A null or empty list empties both the map and the
     * persisted copy.
     */
    public final void updateFollowed(List<PubData> list) {
        synchronized (lock) {
            followedPubMap.clear();
            if (!ArrayUtils.isNullOrEmpty(list)) {
                Logger.debug("FollowedPub", "update followed, list size: " + list.size());
                if (Logger.isDebugSupported()) {
                    Logger.debug("FollowedPub", "list = " + Arrays.toString(list.toArray()));
                }

                // The map is serialised after putAll, so the stored JSON matches exactly what the
                // cache now holds, with filtered entries left out.
                followedPubMap.putAll(toPubMap(list));

                LivesSpManager.getInstance().setFollowedPubData(
                    JSONUtils.toJsonString(followedPubMap));
            } else {
                LivesSpManager.getInstance().setFollowedPubData("");
            }
        }
    }

    /**
     * synchronized covers only creating the timer and starting the run, while the query itself
     * runs later on queryExecutor. The same Timer goes to runWithTimeout and to checkAndQuery,
     * which cancels it when it returns.
     */
    public final synchronized Promise<String> updateFromHbm(final boolean isForce) {
        Logger.info("FollowedPub", "updateFromHbm");
        final Timer timer = new Timer();
        return Promise.runWithTimeout(() -> checkAndQuery(timer, isForce), queryExecutor, timer,
            20000L);
    }

    /**
     * Runs without lock. If the stored data parses to null, the map stays empty.
     */
    public void updateFromSp() {
        Logger.debug("FollowedPub", "updateFromSp");
        // Clearing first means a null parse leaves an empty cache rather than stale entries.
        followedPubMap.clear();
        final Map<String, PubData> map = JSONUtils.parseMap(LivesSpManager.getInstance()
                .getFollowedPubData(),
            String.class, PubData.class);
        if (Objects.isNull(map)) {
            Logger.debug("FollowedPub", "updateFromSp, map is null");
            return;
        }
        followedPubMap.putAll(map);
    }

    /**
     * Identity of a refresh request: equals and hashCode use tag and isForce, so every non-forced
     * request equals every other non-forced one, and likewise for forced ones.
     */
    public static class TaskId {
        public String tag = "FollowedPub";
        public boolean isForce;

        public TaskId(boolean isForce) {
            this.isForce = isForce;
        }

        /**
         * equals asks the other object to accept this one through canEqual, so a subclass that
         * overrides it can refuse equality.
         */
        public boolean canEqual(Object other) {
            return other instanceof TaskId;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof TaskId)) {
                return false;
            }
            TaskId other = (TaskId) o;
            if (!other.canEqual(this)) {
                return false;
            }
            if (tag == null ? other.tag != null : !tag.equals(other.tag)) {
                return false;
            }
            return isForce == other.isForce;
        }

        @Override
        public int hashCode() {
            // With tag set, the hash is (tag.hashCode() + 59) * 59 + 79 when forced and + 97
            // otherwise, and a null tag uses 43 in place of tag.hashCode().
            return ((tag == null ? 43 : tag.hashCode()) + 59) * 59 + (isForce ? 79 : 97);
        }
    }
}
