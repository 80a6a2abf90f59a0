/*
 * Stores member-center events through a Room DAO and uploads them one request per row, deleting
 * each row once the server answers with code 200. report posts saveEntity to the background
 * handler; saveEntity inserts the row, prunes the table down to the row that getAllEvents lists
 * last, and schedules reportRunnable at once only when forced. reportRunnable reads all stored
 * rows and passes them to reportEvents, which deletes rows belonging to another account and sends
 * the rest in list order. A network-connected dispatcher event clears the reporting flag and
 * schedules an immediate run; report and startReportTimer call init when it has not run yet.
 */
package com.huawei.lifeservice.basefunction.controller.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ReportEventLogRsp;
import com.huawei.live.core.http.model.TransitMemberCenterReportParams;
import com.huawei.live.core.room.AppDataBase;
import com.huawei.live.core.room.dao.MemberCenterEventDao;
import com.huawei.live.core.room.entity.ReportMemberCenterEntity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * a manager class of member center event report
 */
public class ReportMemberCenterEventMgr extends BaseReport<ReportMemberCenterEntity> {
    private static final String TAG = "ReportMemberCenterEventMgr";
    public static final ReportMemberCenterEventMgr instance = new ReportMemberCenterEventMgr();

    /**
     * Set while reportEvents is sending. It is cleared after each row, when the loop ends and when
     * onEvent handles a reconnect.
     */
    public volatile boolean reporting = false;

    /**
     * Guards init so the handler registration and DAO lookup happen once.
     */
    public volatile AtomicBoolean inited = new AtomicBoolean(false);

    /**
     * Assigned in init; the runnable, saveEntity and reportEvents all depend on it.
     */
    public MemberCenterEventDao memberCenterEventDao;

    public Dispatcher.Handler networkHandler = this::onEvent;

    public Runnable reportRunnable = new Runnable() {
        /**
         * Query whether the data has been recorded. If the data exists, a report request is initiated.
         */
        @Override
        public void run() {
            int count = memberCenterEventDao.getCount();
            // An empty table ends the run without any request.
            if (count <= 0) {
                Logger.info(TAG, "report count is 0,not need report server.");
                return;
            }

            List<ReportMemberCenterEntity> listData = memberCenterEventDao.getAllEvents();
            Logger.info(TAG, "listData length:" + ArrayUtils.sizeOrZero(listData));
            reportEvents(listData);
        }
    };


    public static ReportMemberCenterEventMgr getInstance() {
        return instance;
    }


    private void onEvent(final int eventID, final Object param) {
        switch (eventID) {
            // network connected
            case 2:
                Logger.info(TAG, "net work connected ,start report data...");
                // Clearing the flag lets the scheduled run send even if an earlier report left
                // reporting set.
                reporting = false;
                startReportTimer(0);
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the single row by its row id through the DAO passed in.
     */
    public final void deleteEntity(ReportMemberCenterEntity entity, MemberCenterEventDao memberCenterEventDao) {
        List<Integer> delIds = new ArrayList<>();
        delIds.add(entity.getRowId());
        memberCenterEventDao.deleteByIds(delIds);
    }

    /**
     * Runs once under the method lock: it prepares the report thread, registers for dispatcher
     * event 2 and looks up the DAO. Later calls return this unchanged.
     */
    public synchronized ReportMemberCenterEventMgr init(Context context) {
        if (inited.get()) {
            Logger.info(TAG, "init: has inited");
            return this;
        }
        Logger.debugObject(TAG, "init....");
        super.initReportThread(context);
        Dispatcher.getInstance().registerHandler(networkHandler, 2);
        memberCenterEventDao = AppDataBase.getDatabase().getMemberCenterEventDao();
        inited.set(true);
        return this;
    }

    /**
     * final report method
     *
     * @param list member center events to report
     */
    public final void reportEvents(List<ReportMemberCenterEntity> list) {
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.debugObject(TAG, "agreePrivacy is not agree...");
            return;
        }
        //skip if a report is already running
        if (reporting) {
            Logger.debugObject(TAG, "report operation is working...");
            return;
        }
        // Empty input returns without sending; this check must stay before the logging below,
        // which reads the last element.
        if (ArrayUtils.isNullOrEmpty(list)) {
            Logger.debugObject(TAG, "report list is empty");
            reporting = false;
            return;
        }
        Logger.debugObject(TAG,
                "report lastEntity===" + list.get(ArrayUtils.sizeOrZero(list) - 1).getEventType());
        Logger.debugObject(TAG,
                "report lastEntity===" + list.get(ArrayUtils.sizeOrZero(list) - 1).getEventLogTime());

        // Rows are sent one at a time in list order, each with its own request and, on success,
        // its own delete.
        for (int i = 0; i < ArrayUtils.sizeOrZero(list); i++) {
            reporting = true;
            ReportMemberCenterEntity reportData = ArrayUtils.getListOrDefault(list, i, null);
            if (reportData == null) {
                continue;
            }
            String accountId = reportData.getAccount();
            // A row saved under a user id other than the current one is deleted without being
            // sent.
            if (!accountId.equals(UserInfoManager.getUserId())) {
                deleteEntity(reportData, memberCenterEventDao);
                continue;
            }

            // The event's log id, time, type and extension info go into the member fields exactly
            // as assigned below.
            TransitMemberCenterReportParams params = new TransitMemberCenterReportParams();
            params.setMemberId(reportData.getEventLogId());
            params.setMemberLevel(reportData.getEventLogTime());
            params.setMemberType(reportData.getEventType());
            params.setMemberStatus(reportData.getExtensionInfo());

            try {
                FutureTask<Promise.Result<ReportEventLogRsp>> fTask = ServiceInterface.getInstance()
                        .reportMemberCenterEventAsync(params);
                Promise.Result<ReportEventLogRsp> rspResult = fTask.get();
                ReportEventLogRsp rsp = PromiseUtils.getResult2(rspResult, null);
                // A null response or a non-200 code ends the whole loop: this row and all later
                // rows stay stored for the next run, and finally still clears reporting.
                if (rsp == null || !StringUtils.equalsSafe(rsp.getCode(), "200")) {
                    Logger.error(TAG, "rsp getCode: " + (rsp == null ? null : rsp.getCode()));
                    return;
                }
                Logger.debugObject(TAG, "postMemberCenterEventReport is success");
                deleteEntity(reportData, memberCenterEventDao);
                Logger.debugObject(TAG, "postMemberCenterEventReport end");
            } catch (ExecutionException | InterruptedException e) {
                Logger.error(TAG, "exception has happening " + e.getMessage());
            } finally {
                reporting = false;
                Logger.debugObject(TAG, "finally");
            }
        }
        reporting = false;
        Logger.debugObject(TAG, "report complete");
    }

    /**
     * Ignored when the visit state is 1. Otherwise it initializes lazily and posts the save to the
     * handler thread, passing immediately on as forceReport.
     */
    @Override
    public void report(final ReportMemberCenterEntity entity, final boolean immediately) {
        if (LivesSpManager.getInstance().getVisitState() == 1) {
            Logger.info(TAG, "saveReportData basic ignore.");
            return;
        }
        Logger.info(TAG, "save and start report data...");
        if (!inited.get()) {
            Logger.debugObject(TAG, "saveReportData: mgr is not inited");
            init(AppApplication.getInstance());
        }
        if (entity == null) {
            Logger.debugObject(TAG, "report data is null...");
            return;
        }
        handler.post(() -> saveInBackground(entity, immediately));
    }

    private void saveInBackground(ReportMemberCenterEntity entity, boolean forceReport) {
        saveEntity(entity, forceReport);
    }

    /**
     * Synchronized so the insert, read and prune below run as one step for concurrent savers.
     * Entities that fail isSizeValid are not stored.
     */
    public final synchronized void saveEntity(@NonNull ReportMemberCenterEntity entity,
                                         boolean forceReport) {
        if (!entity.isSizeValid()) {
            Logger.warn(TAG, "size is no valid");
            return;
        }
        memberCenterEventDao.insertAll(entity);
        int count = memberCenterEventDao.getCount();
        Logger.debugObject(TAG, "check report count：" + count);
        if (count <= 0) {
            return;
        }

        // After the insert, every row except the one getAllEvents lists last is deleted, so the
        // table holds at most one row. For example, stored rows A, B and C leave only C.
        List<ReportMemberCenterEntity> listData = memberCenterEventDao.getAllEvents();
        Logger.debugObject(TAG, "time--start==" + listData.get(0).getEventLogTime());
        Logger.debugObject(TAG, "time--end==" + listData.get(listData.size() - 1).getEventLogTime());
        listData.remove(listData.size() - 1);
        if (listData.size() > 0) {
            Iterator<ReportMemberCenterEntity> iterator = listData.iterator();
            List<Integer> delIds = new ArrayList<>();
            while (iterator.hasNext()) {
                ReportMemberCenterEntity entity1 = iterator.next();
                delIds.add(entity1.getRowId());
            }
            memberCenterEventDao.deleteByIds(delIds);
        }
        // Without force, no upload is scheduled here; the kept row waits for a forced save or a
        // network reconnect.
        if (forceReport) {
            startReportTimer(0);
        }
    }

    /**
     * Posts reportRunnable after delay ms, initializing first if needed; there is no service id
     * check before posting.
     */
    public void startReportTimer(long delay) {
        if (!inited.get()) {
            Logger.warn(TAG, "saveReportData: mgr is not inited");
            init(AppApplication.getInstance());
        }
        Logger.info(TAG, "startReportTimer delay:" + delay);
        handler.postDelayed(reportRunnable, delay);
    }
}
