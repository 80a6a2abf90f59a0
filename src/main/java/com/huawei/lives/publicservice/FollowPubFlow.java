/*
 * Listens on the shared dispatcher for two events: event 16 clears the followed-service cache and
 * event 21 schedules a background refresh. The refresh runs on its own executor and first
 * snapshots the cached list. It then blocks until a non-forced FollowedPub task finishes and
 * snapshots the list again. Comparing the two snapshots decides whether event 29 or event 30 is
 * dispatched.
 */
package com.huawei.lives.publicservice;

import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class FollowPubFlow extends Flow implements Dispatcher.Handler {
    public static volatile FollowPubFlow instance = new FollowPubFlow();
    /**
     * Scheduled syncs run here rather than on the thread that delivered the dispatcher event.
     */
    public final ThreadExecutor executor = new ThreadExecutor(1, 1, "lives_followPub_notify", 10);

    public static FollowPubFlow getInstance() {
        return instance;
    }

    @Override
    public void attach(Dispatcher dispatcher) {
        dispatcher.registerHandler(this
            , 16
            , 21
        );
    }

    @Override
    public void handleEvent(final int eventId, final Object data) {
        Logger.info("FollowPubFlow", "handleEvent: " + eventId);
        switch (eventId) {
            case 16:
                FollowedPub.getInstance().clearData();
                break;
            case 21:
                scheduleSync();
                break;
            default:
                break;
        }
    }

    public final void scheduleSync() {
        executor.execute(this::syncFollowedPubs);
    }

    /**
     * The old snapshot must be taken before the task runs, because the task replaces the cache in
     * place; get() holds this thread until the refresh completes.
     */
    private void syncFollowedPubs() {
        try {
            List<PubData> oldPubs = FollowedPub.getInstance().getFollowedPubList();
            FollowedPub.getInstance().executeTask(new FollowedPub.TaskId(false)).get();
            List<PubData> newPubs = FollowedPub.getInstance().getFollowedPubList();
            dispatchComparison(oldPubs, newPubs);
        } catch (RuntimeException e) {
            Logger.error("FollowPubFlow", "exception happen: " + e.getMessage());
        }
    }

    // Dispatches 29 when the followed list is unchanged, otherwise 30
    public final void dispatchComparison(List<PubData> oldPubs, List<PubData> newPubs) {
        // A null or empty list on either side counts as a change, so two empty lists still
        // dispatch 30.
        if (ArrayUtils.isNullOrEmpty(oldPubs) || ArrayUtils.isNullOrEmpty(newPubs)) {
            Dispatcher.getInstance().dispatchEvent(30, null);
            return;
        }
        if (oldPubs.size() != newPubs.size()) {
            Dispatcher.getInstance().dispatchEvent(30, null);
            return;
        }
        // Entries with an empty pubId are skipped rather than compared. Membership uses
        // List.contains, so it depends on PubData.equals. Equal sizes plus every remaining new
        // entry found in the old list means unchanged.
        for (PubData pub : newPubs) {
            if (StringUtils.isEmpty(pub.getPubId())) {
                Logger.warn("FollowPubFlow", "pubId is null");
                continue;
            }
            if (!oldPubs.contains(pub)) {
                Dispatcher.getInstance().dispatchEvent(30, null);
                return;
            }
        }
        Dispatcher.getInstance().dispatchEvent(29, null);
    }
}
