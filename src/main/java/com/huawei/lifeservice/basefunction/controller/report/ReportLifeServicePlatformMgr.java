/*
 * Batches life-service platform event rows stored through a Room DAO and uploads them to the
 * server, deleting rows once the server answers with code 200. A caller hands an entity to report,
 * which posts saveEntity to the background handler. saveEntity inserts the row, counts the table
 * and schedules reportRunnable either at once or after timeThreshold, depending on recordThreshold
 * and the force flag. reportRunnable trims the stored rows, splits them into chunks of up to 100
 * and calls reportEvents for each chunk; reportEvents builds one request and waits for the
 * response. A network-connected dispatcher event also schedules an immediate run, and report and
 * startReportTimer call init themselves when it has not run yet.
 */
package com.huawei.lifeservice.basefunction.controller.report;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.TokenCache;
import com.huawei.live.core.config.ConfigCenter;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.TokenData;
import com.huawei.live.core.http.message.TransitEventReportRsp;
import com.huawei.live.core.http.model.TransitEvent;
import com.huawei.live.core.http.model.TransitEventReportParams;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.AppDataBase;
import com.huawei.live.core.room.dao.LifeServicePlatformDao;
import com.huawei.live.core.room.entity.ReportLifeServicePlatformEntity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.ApInterface;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.MagicUtil;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Eager singleton, shared through getInstance, so all callers feed one table, one handler and one
 * reporting flag.
 */
public class ReportLifeServicePlatformMgr extends BaseReport<ReportLifeServicePlatformEntity> {
    private static final String TAG = "ReportLifeServicePlatformMgr";
    public static final ReportLifeServicePlatformMgr instance = new ReportLifeServicePlatformMgr();

    //上报数量阈值
    public int recordThreshold;
    //上报间隔--单位毫秒
    public long timeThreshold;

    /**
     * Set while reportEvents builds and sends a request; a call that sees it true returns at once
     * without sending, and each return after it is set clears it again.
     */
    public volatile boolean reporting = false;

    /**
     * Guards init so that reading the thresholds, registering the handler and looking up the DAO
     * happen only once.
     */
    public volatile AtomicBoolean inited = new AtomicBoolean(false);

    /**
     * Assigned in init; every DAO call in this class relies on init having run first.
     */
    public LifeServicePlatformDao lifeServicePlatformDao;

    /**
     * Registered in init for dispatcher event 2, which onEvent turns into an immediate upload.
     */
    public Dispatcher.Handler networkHandler = this::onEvent;

    public Runnable reportRunnable = new Runnable() {
        /**
         * Query whether the data has been recorded. If the data exists, a report request is initiated.
         */
        @Override
        public void run() {
            int count;
            try {
                count = lifeServicePlatformDao.getCount();
            } catch (Exception e) {
                Logger.info(TAG, "reportRunnable found CursorWindowAllocationException");
                // A failing count query is treated as an empty table, so the run ends without
                // uploading.
                count = 0;
            }
            if (count <= 0) {
                Logger.info(TAG, "report count is 0,not need report server.");
                return;
            }
            // Above 1000 rows, the 50 rows chosen by deleteFirst are dropped before reading; count
            // is not re-read, so the branches below still use the old value.
            if (count > 1000) {
                Logger.info(TAG, "report count :" + count + ";delete with limit end.");
                lifeServicePlatformDao.deleteFirst(50);
            }

            // Up to 100 rows are sent in a single request.
            if (count <= 100) {
                List<ReportLifeServicePlatformEntity> listData = lifeServicePlatformDao.getAllReports();
                Logger.info(TAG, "listData length:" + ArrayUtils.sizeOrZero(listData));
                reportEvents(listData);

            } else {
                List<ReportLifeServicePlatformEntity> listData;
                // At most 5000 rows are read in one run, and the rest wait for a later run.
                if (count > 5000) {
                    listData = lifeServicePlatformDao.getRange(0, 5000);
                } else {
                    listData = lifeServicePlatformDao.getAllReports();
                }
                int size = ArrayUtils.sizeOrZero(listData);
                int partSize = 100;
                // Ceiling division. For 250 rows, 250 / 100 = 2 plus min(50, 1) = 1 gives 3 parts:
                // [0,100), [100,200) and [200,250). For exactly 200 rows the remainder is 0, so
                // there are 2 parts.
                int partCount = size / partSize + Math.min(size % partSize, 1);
                for (int i = 0; i < partCount; i++) {
                    int start = i * partSize;
                    int end = Math.min((i + 1) * partSize, size);
                    // The copy gives reportEvents its own list instead of a view of listData;
                    // reportEvents blocks until its request finishes, so each part clears
                    // reporting before the next part is sent.
                    List<ReportLifeServicePlatformEntity> partData = new ArrayList<>(listData.subList(start, end));
                    Logger.info(TAG, "listData length:" + ArrayUtils.sizeOrZero(partData));
                    reportEvents(partData);
                }
            }
        }
    };


    public static ReportLifeServicePlatformMgr getInstance() {
        return instance;
    }

    /**
     * Only dispatcher event 2 does anything; it schedules an upload with no delay.
     */
    private void onEvent(final int eventID, final Object param) {
        switch (eventID) {
            // network connected
            case 2:
                Logger.info(TAG, "net work connected ,start report data...");
                startReportTimer(0);
                break;
            default:
                break;
        }
    }


    /**
     * Returns false when any argument is empty or longer than its limit: 64 characters for the
     * tag, 16 for the time and 2048 for the params. For example, a 17-character time string
     * rejects the event.
     */
    public final boolean isEventValid(String eventTag, String time, String params) {
        if (StringUtils.isEmpty(eventTag) || StringUtils.isEmpty(time) || StringUtils.isEmpty(params)) {
            Logger.debugObject(TAG, "eventType , eventTime, body: null ");
            return false;
        }
        //存在的超过字段最大长度的值
        if (eventTag.length() > 64 || time.length() > 16 || params.length() > 2048) {
            Logger.debugObject(TAG, "string length invalid");
            return false;
        }
        return true;
    }

    /**
     * Checks the batch-level fields: events must be non-empty, reportTime at most 16 characters
     * and rid at most 64. reportEvents passes String.valueOf(System.currentTimeMillis()) as
     * reportTime.
     */
    public final boolean isRequestValid(List<TransitEvent> events, String reportTime, String rid) {
        if (ArrayUtils.isNullOrEmpty(events) || StringUtils.isEmpty(reportTime) || StringUtils.isEmpty(rid)) {
            Logger.debugObject(TAG, "reportTime, rid: null");
            return false;
        }
        if (reportTime.length() > 16 || rid.length() > 64) {
            return false;
        }
        return true;
    }

    /**
     * mgr init method
     * reads the thresholds, registers the network handler and gets the dao
     */
    public synchronized ReportLifeServicePlatformMgr init(Context context) {
        // The method lock makes a second caller wait for the first, and it then returns here
        // early.
        if (inited.get()) {
            Logger.info(TAG, "init: has inited");
            return this;
        }
        Logger.info(TAG, "init....");
        super.initReportThread(context);
        // The thresholds are read only when a policy is cached; otherwise both keep their default
        // of 0, and then every save schedules an immediate upload.
        if (ActiveConfigCache.getInstance().getRptLifePolicy() != null) {
            this.recordThreshold = ActiveConfigCache.getInstance().getRptLifePolicy().getFirst();
            // The policy's second value is multiplied by 1000 to get milliseconds, so 30 becomes
            // 30000.
            this.timeThreshold = ActiveConfigCache.getInstance().getRptLifePolicy().getSecond() * 1000L;
        }
        Logger.info(TAG, "recordThreshold:" + this.recordThreshold);
        Logger.info(TAG, "timeThreshold:" + this.timeThreshold);
        Dispatcher.getInstance().registerHandler(networkHandler, 2);
        lifeServicePlatformDao = AppDataBase.getDatabase().getLifeServicePlatformDao();
        // Set only after the DAO is assigned, so a caller that checks inited outside the lock and
        // finds it true also sees the DAO.
        inited.set(true);
        return this;
    }

    /**
     * final report method
     *
     * @param list life service platform data to report
     */
    public final void reportEvents(List<ReportLifeServicePlatformEntity> list) {
        // Until privacy consent is given nothing is sent or deleted, and the rows stay stored.
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.debugObject(TAG, "agreePrivacy is not agree...");
            return;
        }
        //skip if a report is already running
        if (reporting) {
            Logger.info(TAG, "report operation is working...");
            return;
        }
        reporting = true;
        if (ArrayUtils.isNullOrEmpty(list)) {
            Logger.debugObject(TAG, "report list is empty");
            reporting = false;
            return;
        }
        // Each usable row becomes one TransitEvent. Null rows, empty or unparseable bodies and
        // rows that fail isEventValid are skipped.
        List<TransitEvent> transitEvents = new ArrayList<>();
        //request params of events
        for (int i = 0; i < ArrayUtils.sizeOrZero(list); i++) {
            ReportLifeServicePlatformEntity reportData = ArrayUtils.getListOrDefault(list, i, null);
            if (reportData == null) {
                continue;
            }
            String eventType = reportData.getEventType();
            String eventTime = reportData.getEventTime();
            String body = reportData.getBody();
            if (StringUtils.isEmpty(body)) {
                continue;
            }
            HashMap bodyMaps = JSONUtils.parseObject(body, HashMap.class);
            if (bodyMaps == null) {
                continue;
            }
            // The body is parsed into a map and serialized again, so the 2048-character limit
            // applies to the re-serialized text, not to the stored string.
            body = JSONUtils.toJsonString(bodyMaps);
            if (!isEventValid(eventType, eventTime, body)) {
                Logger.info(TAG, "event invalid");
                continue;
            }
            TransitEvent transitEvent = new TransitEvent(eventType, eventTime, reportData.getDataVersion(), body);

            transitEvents.add(transitEvent);
        }

        if (ArrayUtils.isNullOrEmpty(transitEvents)) {
            Logger.debugObject(TAG, "events is null");
            reporting = false;
            return;
        }

        // If no trace id or cached token exists, the value falls back to an empty string.
        String traceId = ConfigCenter.getInstance().getString("traceId", "");
        String token = "";
        TokenData tokenData = TokenCache.getInstance().getCachedData();
        if (tokenData != null && tokenData.getToken() != null) {
            token = tokenData.getToken();
        }
        //app version
        String versionName = PackageUtils.getAppVersionName(ContextUtils.getAppContext());
        String osVersion = ApInterface.getInstance().getOsVersion();
        int model = ApInterface.getInstance().getApiLevel();
        String deviceId = ApInterfaceProxy.getInstance().getUdid();
        String unionId = ApInterface.getInstance().getModel();
        String decryptedHbId = LivesSpManager.getInstance().getDecryptedHbId();
        String reason = BrandUtil.getSeqId();
        String actionType = BrandUtil.getBrandTypeCode();
        String actionResult = BrandUtil.getBrandId();
        String startTime;
        // The platform version is read from a different system property depending on
        // MagicUtil.isMagicUi(); if the property is absent, the value is the empty default.
        if (MagicUtil.isMagicUi()) {
            startTime = ApInterface.getInstance().getSystemProperty2("msc.build.platform.version", "");
        } else {
            startTime = ApInterface.getInstance().getSystemProperty2("hw_sc.build.platform.version", "");
        }

        // The time and request id are generated for each call, so each part of a split run carries
        // its own rid.
        String reportTime = String.valueOf(System.currentTimeMillis());
        String rid = UuidUtils.generate();

        if (!isRequestValid(transitEvents, reportTime, rid)) {
            Logger.info(TAG, "req invalid");
            reporting = false;
            return;
        }

        TransitEventReportParams params = new TransitEventReportParams();
        params.setEvents(transitEvents);
        // The tag and session strings are the same fixed values for every request sent by this
        // manager.
        params.setEventTag("6002");
        params.setSessionId("APS:10315005");
        params.setPageName(deviceId);
        params.setUserId(decryptedHbId);
        params.setContentId(unionId);
        params.setDeviceId(traceId);
        params.setAppVersion(token);
        params.setPosition(versionName);
        params.setSource(osVersion);
        params.setExtra(model + "");
        params.setTabId(reportTime);
        params.setResultCode(rid);
        params.setReason(reason);
        params.setActionType(actionType);
        params.setActionResult(actionResult);
        params.setStartTime(startTime);

        FutureTask<Promise.Result<TransitEventReportRsp>> fTask = ServiceInterface.getInstance()
                .reportTransitEvent2(params);
        try {
            // get() blocks the calling thread until the request completes; reportRunnable makes
            // this call on the handler it was posted to.
            Promise.Result<TransitEventReportRsp> rspResult = fTask.get();
            TransitEventReportRsp rsp = PromiseUtils.getResult2(rspResult, null);
            // A null response or a non-200 code keeps the rows.
            if (rsp == null || !StringUtils.equalsSafe(rsp.getCode(), "200")) {
                Logger.error(TAG, "rsp getCode: " + (rsp == null ? null : rsp.getCode()));
                // The finally block still clears reporting on this early return, and the rows stay
                // stored for a later run.
                return;
            }
            Logger.info(TAG, "postBatchTransitEventReport is success");
            // On success, every row of the input list is deleted by row id, including rows skipped
            // above as invalid, so none of them is sent again.
            if (!ArrayUtils.isNullOrEmpty(list)) {
                Iterator<ReportLifeServicePlatformEntity> iterator = list.iterator();
                List<Integer> delIds = new ArrayList<>();
                while (iterator.hasNext()) {
                    ReportLifeServicePlatformEntity entity = iterator.next();
                    delIds.add(entity.getRowId());
                }
                lifeServicePlatformDao.deleteByIds(delIds);
                Logger.info(TAG, "postBatchTransitEventReport end");
            } else {
                Logger.info(TAG, "list is empty");
            }
        } catch (ExecutionException | InterruptedException e) {
            // After an exception no row is deleted, so the whole list is retried on a later run.
            Logger.error(TAG, "exception has happening " + e.getMessage());
        } finally {
            reporting = false;
        }
    }

    /**
     * Ignored when the visit state is 1. Otherwise it initializes lazily and posts the save to the
     * handler, so the insert and count never run on the caller's thread; immediately becomes
     * forceReport.
     */
    @Override
    public void report(final ReportLifeServicePlatformEntity entity, final boolean immediately) {
        if (LivesSpManager.getInstance().getVisitState() == 1) {
            Logger.info(TAG, "saveReportData basic ignore.");
            return;
        }
        Logger.info(TAG, "save and start report data...");
        if (!inited.get()) {
            Logger.warn(TAG, "saveReportData: mgr is not inited");
            init(AppApplication.getInstance());
        }
        if (entity == null) {
            Logger.warn(TAG, "report data is null...");
            return;
        }
        handler.post(() -> saveInBackground(entity, immediately));
    }

    private void saveInBackground(ReportLifeServicePlatformEntity entity, boolean forceReport) {
        saveEntity(entity, forceReport);
    }

    /**
     * Synchronized so that each insert is paired with its own count. Entities that fail
     * isSizeValid are dropped without being stored.
     */
    public final synchronized void saveEntity(@NonNull ReportLifeServicePlatformEntity entity,
                                         boolean forceReport) {
        if (!entity.isSizeValid()) {
            Logger.warn(TAG, "size is no valid");
            return;
        }
        lifeServicePlatformDao.insertAll(entity);
        int count = 0;
        try {
            count = lifeServicePlatformDao.getCount();
        } catch (Exception e) {
            Logger.info(TAG, "getReportCount found CursorWindowAllocationException");
            // If counting fails, the row is already stored but no upload is scheduled for it here.
            return;
        }
        Logger.info(TAG, "check report count：" + count);
        if (count <= 0) {
            return;
        }
        // Below recordThreshold and not forced, the upload waits timeThreshold ms. For example,
        // with a threshold of 20 the 5th row waits, while the 20th row or any forced save
        // schedules an immediate run.
        if (count < recordThreshold && !forceReport) {
            startReportTimer(timeThreshold);
        } else {
            startReportTimer(0);
        }
    }

    /**
     * An upload is scheduled only when CoreProxy has a non-empty service id; otherwise the call
     * only logs. Each call posts reportRunnable again, so several runs can be queued, and a later
     * one that finds the table empty returns without sending.
     */
    public void startReportTimer(long delay) {
        if (!inited.get()) {
            Logger.warn(TAG, "saveReportData: mgr is not inited");
            init(AppApplication.getInstance());
        }

        if (!StringUtils.isEmpty(CoreProxy.getInstance().getServiceId())) {
            Logger.info(TAG, "startReportTimer delay:" + delay);
            handler.postDelayed(reportRunnable, delay);
        } else {
            Logger.info(TAG, "tid is null.");
        }
    }
}
