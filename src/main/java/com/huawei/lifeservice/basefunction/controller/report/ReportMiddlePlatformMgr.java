/*
 * Keeps middle-platform report entities in a local Room table and uploads them to the server in
 * batches of at most 100. report() drops everything in basic visit mode, forwards each entity to
 * HiAnalytics, then posts it to the report handler. On that handler, checkReportThreshold stores
 * the row and schedules reportTimerTask, which reads the table, splits it into batches and hands
 * each to postBatchEvents for a blocking upload and deletion of the sent rows. A network message
 * on type 2 also schedules an immediate run. init sets the thresholds, the dao and the network
 * handler, and every entry point initializes lazily if it has not run yet.
 */
package com.huawei.lifeservice.basefunction.controller.report;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.TokenCache;
import com.huawei.live.core.config.ConfigCenter;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.EventReportRsp;
import com.huawei.live.core.http.message.TokenData;
import com.huawei.live.core.http.model.ReportEvent;
import com.huawei.live.core.room.AppDataBase;
import com.huawei.live.core.room.dao.MiddlePlatformDao;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 中台数据上报
 */
public class ReportMiddlePlatformMgr extends BaseReport<ReportMiddlePlatformEntity> {
    private static final String TAG = "ReportMiddlerPlatformMgr";

    /**
     * Largest number of rows per upload request; also the row count up to which the task sends the
     * whole table in one call.
     */
    private static final int REPORT_LIST_MAX_SIZE = 100;

    /**
     * Upper bound on rows read from the table in one run of reportTimerTask.
     */
    private static final int RECORD_MAX_SIZE = 5000;

    /**
     * When a run sees more rows than this, it first trims RECORD_LIMIT_50 rows.
     */
    private static final int RECORD_MAX_CACHE_ALL = 1000;

    private static final int RECORD_LIMIT_50 = 50;

    private static final int EVENT_MAX_SIZE = 64;

    private static final int TID_MAX_SIZE = 128;

    private static final int CID_MAX_SIZE = 64;

    private static final int TS_MAX_SIZE = 16;

    private static final int RID_MAX_SIZE = 64;

    private static final int MSG_TYPE_NET = 2;

    private static final int VISIT_STATE_BASIC = 1;

    @SuppressLint("StaticFieldLeak")
    public static final ReportMiddlePlatformMgr INSTANCE = new ReportMiddlePlatformMgr();

    /**
     * Guard so only one postBatchEvents upload is in progress; it is cleared on every exit after
     * being set.
     */
    public volatile boolean reporting = false;

    /**
     * Row count that triggers an immediate upload instead of a delayed one.
     */
    public int recordThreshold;

    /**
     * Delay in milliseconds for uploads below recordThreshold; a configured 30 seconds becomes
     * 30000.
     */
    public long timeThreshold;

    public MiddlePlatformDao dao;

    /**
     * Set last in init, so a concurrent caller sees true only after the dao and thresholds are
     * assigned.
     */
    public volatile AtomicBoolean initialized = new AtomicBoolean(false);

    public ReportMiddlePlatformMgr() {
    }

    /**
     * 获取实例
     *
     * @return mgr
     */
    public static ReportMiddlePlatformMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化 中台 处理线程等
     *
     * @param application 上下文
     * @return mgr
     */
    public synchronized ReportMiddlePlatformMgr init(Context application) {
        // init is synchronized and returns early after the first success, so the lazy calls from
        // report and startReportTimer do not register the network handler twice.
        if (initialized.get()) {
            Logger.info(TAG, "init: has inited");
            return this;
        }
        Logger.info(TAG, "init....");
        super.initReportThread(application);

        // Both thresholds come from the active config's middle-platform policy pair: the first
        // value is a row count, the second is seconds.
        recordThreshold = ActiveConfigCache.getInstance().getRptMiddlePolicy().getFirst();
        timeThreshold = ActiveConfigCache.getInstance().getRptMiddlePolicy().getSecond() * 1000L;
        Logger.info(TAG, "recordThreshold:" + recordThreshold);
        Logger.info(TAG, "timeThreshold:" + timeThreshold);

        // Network messages of type 2 reach onNetworkEvent through networkHandler; that field is
        // assigned at construction, so it is non-null here.
        Dispatcher.getInstance().registerHandler(networkHandler, MSG_TYPE_NET);
        dao = AppDataBase.getDatabase().getMiddlePlatformDao();
        initialized.set(true);
        return this;
    }

    private void onNetworkEvent(int eventType, Object msg) {
        if (eventType != MSG_TYPE_NET) {
            return;
        }
        // 网络连接成功立即启动 上报
        Logger.info(TAG, "net work connected ,start report data...");
        startReportTimer(0);
    }

    @Override
    public void report(ReportMiddlePlatformEntity result, boolean needReport) {
        // In basic visit mode the entity is neither sent to HiAnalytics nor stored.
        if (LivesSpManager.getInstance().getVisitState() == VISIT_STATE_BASIC) {
            Logger.info(TAG, "saveReportData basic ignore.");
            return;
        }
        Logger.info(TAG, "save and start report data...");
        // The HiAnalytics copy is sent before the null check, so a null entity still reaches that
        // call.
        HiAnalyticsReport.getInstance().reportMiddlePlatformEntity(result);
        if (!initialized.get()) {
            Logger.warn(TAG, "saveReportData: mgr is not inited");
            // 防御性 自动初始化下
            init(AppApplication.getInstance());
        }
        if (result == null) {
            Logger.info(TAG, "report data is null...");
            return;
        }

        // Insertion and the threshold check run on the report handler, not on the caller's thread.
        handler.post(() -> onEntitySaved(result));
    }

    private void onEntitySaved(ReportMiddlePlatformEntity entity) {
        checkReportThreshold(entity);
    }

    /**
     * Rules: et and tid must be non-empty, et at most 64 chars and tid at most 128. cid is checked
     * only for APSCardExpo and APSCardClick events, where it must be non-empty and at most 64
     * chars.
     */
    public final boolean isEventValid(String et, String tid, String cid) {
        if (StringUtils.isEmpty(et) || StringUtils.isEmpty(tid)) {
            Logger.debugObject(TAG, "tid or et is null");
            return false;
        }
        if (et.length() > EVENT_MAX_SIZE || tid.length() > TID_MAX_SIZE) {
            Logger.debugObject(TAG, "String length invalid");
            return false;
        }
        boolean isCardEvent = StringUtils.equalsSafe(et, "APSCardExpo") || StringUtils.equalsSafe(et, "APSCardClick");
        if (isCardEvent && (StringUtils.isEmpty(cid) || cid.length() > CID_MAX_SIZE)) {
            Logger.debugObject(TAG, "cid is null");
            return false;
        }
        return true;
    }

    /**
     * The events list, timestamp and request id must all be non-empty. ts may be at most 16 chars
     * and rid at most 64.
     */
    public final boolean isRequestValid(List<ReportEvent> events, String ts, String rid) {
        if (ArrayUtils.isNullOrEmpty(events) || StringUtils.isEmpty(ts) || StringUtils.isEmpty(rid)) {
            Logger.debugObject(TAG, "events, reportTime, rid: null");
            return false;
        }

        if (ts.length() > TS_MAX_SIZE || rid.length() > RID_MAX_SIZE) {
            return false;
        }

        return true;
    }

    /**
     * Null entries and entries failing isEventValid are skipped, so the result can be shorter than
     * the input list.
     */
    public final List<ReportEvent> buildReportEvents(List<ReportMiddlePlatformEntity> reportEntityList) {
        List<ReportEvent> eventBeans = new ArrayList<>();
        int size = ArrayUtils.sizeOrZero(reportEntityList);
        for (int i = 0; i < size; i++) {
            ReportMiddlePlatformEntity item = ArrayUtils.getListOrDefault(reportEntityList, i, null);
            if (item == null) {
                continue;
            }
            String et = item.getEventType();
            String tid = item.getTid();
            String cid = item.getContentId();
            if (!isEventValid(et, tid, cid)) {
                Logger.debugObject(TAG, "event invalid");
                continue;
            }

            // ReportEvent's fields are the table's columns under the server's short names.
            ReportEvent event = new ReportEvent();
            event.setEt(et);
            event.setTid(tid);
            event.setCid(cid);
            event.setChid(item.getChannelId());
            event.setCpiid(item.getContentPlatformId());
            event.setCver(item.getClientVersion());
            event.setExt(item.getExtension());
            event.setIid(item.getInstallId());
            event.setJt(item.getJumpType());
            event.setPid(item.getPageId());
            event.setRt(item.getResourceType());
            event.setSid(item.getSessionId());
            event.setSrc(item.getSource());
            event.setSt(item.getStatusType());
            event.setTime(item.getTime());

            eventBeans.add(event);
        }
        return eventBeans;
    }

    public Dispatcher.Handler networkHandler = (eventType, msg) -> onNetworkEvent(eventType, msg);

    public final void checkReportThreshold(@NonNull ReportMiddlePlatformEntity result) {
        // Entities failing isSizeValid are not stored, so they never trigger a report.
        if (!result.isSizeValid()) {
            Logger.warn(TAG, "size is no valid");
            return;
        }
        dao.insertAll(result);
        int dataCount = dao.getCount();
        Logger.info(TAG, "check report count：" + dataCount);
        // The count is read right after the insert, so it includes this entity.
        if (dataCount <= 0) {
            return;
        }
        // 记录数达到阈值立即上报，否则延迟上报
        if (dataCount >= recordThreshold) {
            startReportTimer(0);
        } else {
            startReportTimer(timeThreshold);
        }

    }

    /**
     * Each call queues another run of the same runnable; a run that finds an empty table just
     * returns.
     */
    public void startReportTimer(long ms) {
        if (!initialized.get()) {
            Logger.warn(TAG, "saveReportData: mgr is not inited");
            init(AppApplication.getInstance());
        }
        // No run is scheduled without a service id, so stored rows wait for a later trigger.
        if (!StringUtils.isEmpty(CoreProxy.getInstance().getServiceId())) {
            Logger.info(TAG, "startReportTimer delay:" + ms);
            handler.postDelayed(reportTimerTask, ms);
        } else {
            Logger.info(TAG, "tid is null.");
        }
    }

    /**
     * 上报数据 任务
     */
    public Runnable reportTimerTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the report handler, the same place checkReportThreshold inserts rows.
            int reportSize = dao.getCount();
            if (reportSize <= 0) {
                Logger.info(TAG, "report count is 0,not need report server.");
                return;
            }
            Logger.info(TAG, "report sum count:" + reportSize);
            // reportSize keeps the count from before this trim, so the branches below use the
            // untrimmed number.
            if (reportSize > RECORD_MAX_CACHE_ALL) {
                Logger.info(TAG, "report count :" + reportSize + ";delete with limit end.");
                dao.deleteFirst(RECORD_LIMIT_50);
            }

            // Up to 100 rows are sent as one batch with a single read.
            if (reportSize <= REPORT_LIST_MAX_SIZE) {
                List<ReportMiddlePlatformEntity> listData = dao.getAllReports();
                Logger.info(TAG, "listData length:" + ArrayUtils.sizeOrZero(listData));
                postBatchEvents(listData);
                return;
            }

            List<ReportMiddlePlatformEntity> listData;
            // Above 5000 rows only the range from 0 to 5000 is read in this run; the rest waits
            // for a later trigger.
            if (reportSize > RECORD_MAX_SIZE) {
                listData = dao.getRange(0, RECORD_MAX_SIZE);
            } else {
                listData = dao.getAllReports();
            }

            int reportCount = ArrayUtils.sizeOrZero(listData);
            // Ceiling division: 250 rows give 250/100 = 2 plus min(50, 1) = 1, so 3 batches
            // (0–100, 100–200, 200–250). 200 rows give 2 plus 0, so 2 batches.
            int totalBatch = reportCount / REPORT_LIST_MAX_SIZE + Math.min(reportCount % REPORT_LIST_MAX_SIZE, 1);
            int batch = 0;
            while (batch < totalBatch) {
                // Each batch is copied out of the subList view into its own list before posting.
                List<ReportMiddlePlatformEntity> subData = new ArrayList<>(
                        listData.subList(batch * REPORT_LIST_MAX_SIZE, Math.min(REPORT_LIST_MAX_SIZE * (batch + 1), reportCount)));
                batch++;
                Logger.info(TAG, "listData length:" + ArrayUtils.sizeOrZero(subData));
                postBatchEvents(subData);
            }
        }
    };

    public final void postBatchEvents(List<ReportMiddlePlatformEntity> entityList) {
        // Without privacy consent nothing is sent, and the rows stay in the table.
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.debugObject(TAG, "agreePrivacy is not agree...");
            return;
        }
        if (reporting) {
            Logger.info(TAG, "report operation is working...");
            return;
        }
        // Set before the empty and validity checks, so each early return below clears it again.
        reporting = true;
        if (ArrayUtils.isNullOrEmpty(entityList)) {
            Logger.debugObject(TAG, "report list is empty");
            reporting = false;
            return;
        }

        // Rows that fail validation are left out of the request but remain in entityList, so a
        // successful upload deletes them too.
        List<ReportEvent> events = buildReportEvents(entityList);

        // A millisecond timestamp string, checked against the 16-character limit below.
        String ts = String.valueOf(System.currentTimeMillis());
        String rid = UuidUtils.generate();
        if (!isRequestValid(events, ts, rid)) {
            Logger.debugObject(TAG, "req is invalid");
            reporting = false;
            return;
        }
        String traceId = ConfigCenter.getInstance().getString("traceId", "");
        TokenData tokenData = TokenCache.getInstance().getCachedData();
        // An empty token is sent when no token is cached.
        String token = tokenData == null || tokenData.getToken() == null ? "" : tokenData.getToken();
        FutureTask<Promise.Result<EventReportRsp>> task = ServiceInterface.getInstance()
                .reportEvents(events, ts, rid, traceId, token);
        try {
            // get() blocks the report handler's thread until the request completes.
            Promise.Result<EventReportRsp> result = task.get();
            EventReportRsp data = PromiseUtils.getResult2(result, null);
            // Rows are kept when no response arrives or its code is other than "200".
            if (data == null || !StringUtils.equalsSafe(data.getCode(), "200")) {
                Logger.error(TAG, "rsp getCode: " + (data == null ? null : data.getCode()));
                return;
            }
            Logger.info(TAG, "postBatchEventReport is success");
            if (ArrayUtils.isNullOrEmpty(entityList)) {
                return;
            }

            List<Integer> idList = new ArrayList<>();
            for (ReportMiddlePlatformEntity entity : entityList) {
                // A null entry stops the method before deleteByIds, so no rows from this batch are
                // removed.
                if (entity == null) {
                    return;
                }
                idList.add(entity.getRowId());
            }

            // Rows are deleted by row id only after a "200" response; failures and exceptions keep
            // them for the next run.
            dao.deleteByIds(idList);
            Logger.info(TAG, "postBatchEventReport end");
        } catch (ExecutionException | InterruptedException e) {
            Logger.error(TAG, "exception has happening " + e.getMessage());
        } finally {
            reporting = false;
        }
    }
}
