/*
 * Drives CloudSync end to end under Robolectric against FakeHiCloud, which setUp makes the binder
 * behind the sync action, and checks what reaches each side. Each test scripts the remote
 * service's answers per method name, and those answers may fire events back through the registered
 * callback. Those events reach RecordingProcess only after the main looper is idled, so every
 * check of process.events follows idle(). The tests cover the call order of a full sync, the
 * version-dependent start request, bind and remote failures, error codes, dropped events, batch
 * order, and the static switch and permission queries.
 */
package com.huawei.android.hicloud.sync.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.huawei.android.hicloud.sync.bean.QueryResult;
import com.huawei.android.hicloud.sync.bean.ReportUpdateResult;
import com.huawei.android.hicloud.sync.bean.UpdateResult;
import com.huawei.android.hicloud.sync.constant.CallBackConstants.MsgCode;
import com.huawei.android.hicloud.sync.constant.CallBackConstants.Paramar;
import com.huawei.android.hicloud.sync.constant.SyncConstant;
import com.huawei.android.hicloud.sync.exception.SyncAplicationException;
import com.huawei.android.hicloud.sync.service.aidl.FakeHiCloud;
import com.huawei.android.hicloud.sync.service.aidl.LocalId;
import com.huawei.android.hicloud.sync.service.aidl.SyncData;
import com.huawei.android.hicloud.sync.service.aidl.UnstructData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A sync as the maps module runs it: CloudSync binds to HiCloud's service (FakeHiCloud here), and
 * HiCloud's events come back through SyncServiceCallback and SyncMessageHandler to the app's
 * SyncProcessInterface.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    /**
     * Passed as the sync type in every request; SwitchProvider also keys its answer on it.
     */
    private static final String APP = "huaweimap";

    /**
     * Data type of every sync here; an event bundle carrying another type is ignored, as
     * eventsOutsideTheRunningSyncAreDropped shows.
     */
    private static final String TYPE = "searchrecord";

    private Application app;

    /**
     * Built anew per test, so recorded calls, replies and the stored callback never carry over
     * between tests.
     */
    private FakeHiCloud hiCloud;

    private RecordingProcess process;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        hiCloud = new FakeHiCloud();
        process = new RecordingProcess();
        Intent intent = new Intent(SyncConstant.Constant.SYNC_SERVICE_ACTION)
            .setPackage(SyncConstant.Constant.HICLOUD_PACKAGE);
        // Any bind for this action and package connects to hiCloud's binder, so CloudSync talks to
        // it as to the real service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
            new ComponentName(SyncConstant.Constant.HICLOUD_PACKAGE, "SyncService"), hiCloud);
    }

    @After
    public void tearDown() {
        // The remote version is held statically in SyncVersionConfig;
        // hiCloudVersionPicksTheStartRequest sets it to 105, and left there it would make later
        // tests send startSyncV101 instead of startSync.
        SyncVersionConfig.setHisyncVersionCode(0);
    }

    private static void idle() {
        // Runs everything queued on the main looper; the bind completing and each event's delivery
        // to the app wait for this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle bundle(String dataType) {
        // Every event bundle names its data type, which the SDK compares with the running sync's
        // type before acting.
        Bundle bundle = new Bundle();
        bundle.putString(Paramar.DATA_TYPE, dataType);
        return bundle;
    }

    /**
     * Records carry only an ID, which is all updateRecords and the saved result lists need to tell
     * them apart.
     */
    private static ArrayList<SyncData> records(String... ids) {
        ArrayList<SyncData> list = new ArrayList<>();
        for (String id : ids) {
            SyncData data = new SyncData();
            data.setRecordId(id);
            list.add(data);
        }
        return list;
    }

    private CloudSync startedSync() {
        CloudSync cloudSync = new CloudSync(app, APP, process);
        // The 100 passed here is what arrives as the last argument of the service's startSync; the
        // request goes out only once idle lets the bind complete.
        assertEquals(SyncConstant.ResultCode.SUCCESS, cloudSync.startSync(APP, TYPE, 1, 100, 105, 1));
        idle();
        return cloudSync;
    }

    @Test
    public void syncRoundTripReachesTheApp() throws Exception {
        // The service answers startSync by reporting two changed GUIDs, which the SDK then asks
        // for with getStructData.
        hiCloud.replies.put("startSync", args -> {
            Bundle changed = bundle(TYPE);
            changed.putStringArrayList(Paramar.GUID_LIST, new ArrayList<>(Arrays.asList("g1", "g2")));
            hiCloud.event(MsgCode.START_SYNC, changed);
            return null;
        });
        // g1 comes back as added and g2 as updated, and the SDK hands both lists to updateRecords.
        hiCloud.replies.put("getStructData", args -> {
            Bundle records = bundle(TYPE);
            records.putParcelableArrayList(Paramar.ADD_LIST, records("g1"));
            records.putParcelableArrayList(Paramar.UPDATE_LIST, records("g2"));
            hiCloud.event(MsgCode.GET_STRUCT_DATA, records);
            return null;
        });
        // Acknowledging the save leads to finishSync on the app side.
        hiCloud.replies.put("saveSyncResult", args -> {
            hiCloud.event(MsgCode.SAVE_SYNC_RESULT, bundle(TYPE));
            return null;
        });
        // Only g1 counts as stored, so updateRecords reports g1 alone and g2 ends up in the fail
        // list checked below.
        process.stored.add("g1");

        CloudSync cloudSync = startedSync();

        // The SDK registers its callback, reports its own version and reads the service's;
        // FakeHiCloud answers 0 there, so the plain startSync is sent, not startSyncV101.
        assertEquals(Arrays.asList("registerCallback", "reportSDKVersionCode", "getHisyncVersionCode", "startSync",
            "getStructData", "saveSyncResult"), hiCloud.calls);
        assertEquals(APP, hiCloud.last("registerCallback")[0]);
        // The ctag list is empty, and the 100 given to startSync arrives as the sync mode.
        assertEquals(Arrays.asList(APP, TYPE, Collections.emptyList(), 100), Arrays.asList(hiCloud.last("startSync")));
        assertEquals(Arrays.asList("g1", "g2"), hiCloud.last("getStructData")[2]);
        // Worked through: added [g1], updated [g2] and stored [g1] give success [g1] and fail
        // [g2], with false as the last argument.
        assertEquals(Arrays.asList(APP, TYPE, Arrays.asList("g1"), Arrays.asList("g2"), false),
            Arrays.asList(hiCloud.last("saveSyncResult")));
        assertEquals(Arrays.asList("updateRecords searchrecord [g1] [g2]", "finishSync searchrecord"), process.events);

        // The service is already bound, so endSync is sent without idling and its arguments pass
        // through unchanged.
        assertEquals(SyncConstant.ResultCode.SUCCESS,
            cloudSync.endSync(APP, Arrays.asList(TYPE), Arrays.asList("0")));
        assertEquals(Arrays.asList(APP, Arrays.asList(TYPE), Arrays.asList("0")),
            Arrays.asList(hiCloud.last("endSync")));
    }

    @Test
    public void hiCloudVersionPicksTheStartRequest() throws Exception {
        // The service reports version 105.
        hiCloud.replies.put("getHisyncNewVersion", args -> 105);
        CloudSync cloudSync = new CloudSync(app, APP, process);
        cloudSync.syncService.getHisyncNewVersion();
        // The answer reaches SyncVersionConfig only after the main looper is idled.
        idle();
        assertEquals(105, SyncVersionConfig.getHisyncVersionCode());

        // With 105 stored and the service already bound, the request goes out at once as
        // startSyncV101, carrying the same values the plain startSync would.
        cloudSync.startSync(APP, TYPE, 1, 100, 105, 1);
        assertEquals(Arrays.asList(APP, TYPE, Collections.emptyList(), 100),
            Arrays.asList(hiCloud.last("startSyncV101")));
        assertFalse(hiCloud.calls.contains("startSync"));
    }

    @Test
    public void unboundServiceRefusesRequests() {
        // Every bind for the sync action now fails.
        shadowOf(app).declareActionUnbindable(SyncConstant.Constant.SYNC_SERVICE_ACTION);
        CloudSync cloudSync = new CloudSync(app, APP, process);

        // Both requests are refused with BIND_FAILED, and neither the service nor the app hears
        // anything, even after idling.
        assertEquals(SyncConstant.ResultCode.BIND_FAILED, cloudSync.startSync(APP, TYPE, 1, 100, 105, 1));
        assertEquals(SyncConstant.ResultCode.BIND_FAILED,
            cloudSync.endSync(APP, Arrays.asList(TYPE), Arrays.asList("0")));
        idle();
        assertTrue(hiCloud.calls.isEmpty());
        assertTrue(process.events.isEmpty());
    }

    @Test
    public void remoteFailuresReachTheAppAsErrorCodes() throws Exception {
        // A queued request that HiCloud fails once connected.
        hiCloud.replies.put("startSync", args -> {
            throw new RemoteException("dead");
        });
        // The RemoteException reaches the app as handleErrorCode 3002.
        startedSync();
        assertEquals(Arrays.asList("handleErrorCode 3002"), process.events);

        // A request sent while bound, on HiCloud's event.
        process.events.clear();
        // This time startSync succeeds and its event triggers getStructData, which fails with the
        // same 3002.
        hiCloud.replies.put("startSync", args -> {
            Bundle changed = bundle(TYPE);
            changed.putStringArrayList(Paramar.GUID_LIST, new ArrayList<>(Arrays.asList("g1")));
            hiCloud.event(MsgCode.START_SYNC, changed);
            return null;
        });
        hiCloud.replies.put("getStructData", args -> {
            throw new RemoteException("dead");
        });
        startedSync();
        assertEquals(Arrays.asList("handleErrorCode 3002"), process.events);

        // The callback cannot be registered: nothing is sent.
        process.events.clear();
        // Cleared so the check below sees only this sync's calls; the startSync and getStructData
        // replies from above still stand but are never reached.
        hiCloud.calls.clear();
        hiCloud.replies.put("registerCallback", args -> {
            throw new RemoteException("dead");
        });
        startedSync();
        // After the failed registration neither the version calls nor the queued startSync are
        // sent.
        assertEquals(Arrays.asList("registerCallback"), hiCloud.calls);
        assertEquals(Arrays.asList("handleErrorCode 3002"), process.events);
    }

    @Test
    public void failedResultsGoToHandleErrorCode() throws Exception {
        CloudSync cloudSync = startedSync();

        // Plain error: the app hears the code and nothing is fetched.
        cloudSync.currentDataType = TYPE;
        Bundle failed = bundle(TYPE);
        // A nonzero result code, 2010 here, goes straight to handleErrorCode even though the
        // bundle also lists a GUID to fetch.
        failed.putInt(Paramar.RESULT_CODE, 2010);
        failed.putStringArrayList(Paramar.GUID_LIST, new ArrayList<>(Arrays.asList("g1")));
        hiCloud.event(MsgCode.START_SYNC, failed);
        idle();
        assertEquals(Arrays.asList("handleErrorCode 2010"), process.events);
        assertFalse(hiCloud.calls.contains("getStructData"));

        // Partial success: the kept records' status first, then the error, even with code 0.
        process.events.clear();
        cloudSync.currentDataType = TYPE;
        Bundle partial = bundle(TYPE);
        partial.putInt(Paramar.RESULT_CODE, 0);
        // With this flag the save counts as partly failed: the status map reaches updateSyncStatus
        // first, then handleErrorCode with the bundle's own code, 0.
        partial.putBoolean("fail_error_need_update_sync_result", true);
        HashMap<String, Integer> status = new HashMap<>();
        status.put("g1", 1);
        partial.putSerializable(Paramar.SYNC_STATUS_MAP, status);
        hiCloud.event(MsgCode.SAVE_SYNC_RESULT, partial);
        idle();
        assertEquals(Arrays.asList("updateSyncStatus searchrecord {g1=1}", "handleErrorCode 0"), process.events);

        // The app's own failure ends the sync with 5001; no result is saved.
        process.events.clear();
        // updateRecords now throws SyncAplicationException with code 7; the app is told 5001, not
        // 7, and saveSyncResult is never sent.
        process.failUpdate = true;
        cloudSync.currentDataType = TYPE;
        Bundle records = bundle(TYPE);
        records.putParcelableArrayList(Paramar.ADD_LIST, records("g1"));
        hiCloud.event(MsgCode.GET_STRUCT_DATA, records);
        idle();
        assertEquals(Arrays.asList("updateRecords searchrecord [g1] []", "handleErrorCode 5001"), process.events);
        assertFalse(hiCloud.calls.contains("saveSyncResult"));
    }

    @Test
    public void eventsOutsideTheRunningSyncAreDropped() throws Exception {
        CloudSync cloudSync = startedSync();
        cloudSync.currentDataType = TYPE;

        // A bundle for another data type and a null bundle are both ignored.
        hiCloud.event(MsgCode.SAVE_SYNC_RESULT, bundle("navirecord"));
        hiCloud.event(MsgCode.SAVE_SYNC_RESULT, null);
        idle();
        assertTrue(process.events.isEmpty());

        // MANUAL_ABORT carrying the running type does reach manualAbort.
        hiCloud.event(MsgCode.MANUAL_ABORT, bundle(TYPE));
        idle();
        assertEquals(Arrays.asList("manualAbort"), process.events);
    }

    @Test
    public void batchesAreTakenInOrderOnly() throws Exception {
        startedSync();
        // Sequence 1, 3, 2 (end), 1: batch 3 skips 2 and is dropped, 2 follows 1 and ends the run,
        // and the last 1 starts a new run, so three calls reach the app.
        hiCloud.event(MsgCode.DOWN_UNSTRUCT_FILE, batch(1, false));
        hiCloud.event(MsgCode.DOWN_UNSTRUCT_FILE, batch(3, false));
        hiCloud.event(MsgCode.DOWN_UNSTRUCT_FILE, batch(2, true));
        hiCloud.event(MsgCode.DOWN_UNSTRUCT_FILE, batch(1, false));
        idle();
        // Each line ends with the count of download files, one per bundle from batch().
        assertEquals(Arrays.asList("syncInBatches searchrecord 1 false 1", "syncInBatches searchrecord 2 true 1",
            "syncInBatches searchrecord 1 false 1"), process.events);
    }

    @Test
    public void aFailedRegistrationLetsTheNextRequestBindAgain() throws Exception {
        // Registration fails on this first sync.
        hiCloud.replies.put("registerCallback", args -> {
            throw new RemoteException("dead");
        });
        CloudSync cloudSync = startedSync();
        // Removing the throwing reply lets the next registration succeed.
        hiCloud.replies.remove("registerCallback");
        hiCloud.calls.clear();

        // The failed registration does not leave CloudSync refusing requests: this call binds
        // again and startSync reaches the service.
        assertEquals(SyncConstant.ResultCode.SUCCESS, cloudSync.startSync(APP, TYPE, 1, 100, 105, 1));
        idle();
        assertTrue(hiCloud.calls.contains("startSync"));
    }

    @Test
    public void aManualAbortStartsTheBatchCountAgain() throws Exception {
        CloudSync cloudSync = startedSync();
        // Batch 1 is taken before the abort.
        hiCloud.event(MsgCode.DOWN_UNSTRUCT_FILE, batch(1, false));
        hiCloud.event(MsgCode.MANUAL_ABORT, bundle(TYPE));
        idle();
        process.events.clear();

        // After the abort and a new startSync, batch 1 is accepted again, so the abort restarted
        // the batch count.
        cloudSync.startSync(APP, TYPE, 1, 100, 105, 1);
        hiCloud.event(MsgCode.DOWN_UNSTRUCT_FILE, batch(1, false));
        idle();
        assertEquals(Arrays.asList("syncInBatches searchrecord 1 false 1"), process.events);
    }

    @Test
    public void switchStateAndPermissionAreAsked() {
        // No provider answers yet, so the switch reads as off, 0.
        assertEquals(0, CloudSync.getSyncSwitchState(app, APP));
        // Registers SwitchProvider under the authority that getSyncSwitchState queries.
        Robolectric.buildContentProvider(SwitchProvider.class).create("com.huawei.android.hicloud.sync.switch");
        assertEquals(1, CloudSync.getSyncSwitchState(app, APP));
        assertEquals(0, CloudSync.getSyncSwitchState(app, "other"));

        // checkPermission follows the permissions granted to the app.
        assertFalse(CloudSync.checkPermission(app, Manifest.permission.READ_CONTACTS));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertTrue(CloudSync.checkPermission(app, Manifest.permission.READ_CONTACTS));
    }

    /**
     * HiCloud's switch: on for the maps app only.
     */
    public static class SwitchProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            if ("query_sync_switch".equals(method)) {
                // 1 only for APP, so "other" reads 0.
                result.putInt("switch_state", APP.equals(arg) ? 1 : 0);
            }
            return result;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations do nothing and return null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Builds a DOWN_UNSTRUCT_FILE bundle marked as batched, with its number, end flag and one
     * download file named after the number; batch(2, true), for example, carries file f2.
     */
    private static Bundle batch(int number, boolean isEnd) {
        Bundle bundle = bundle(TYPE);
        bundle.putBoolean("is_in_batches", true);
        bundle.putInt(Paramar.BATCH_NUMBER, number);
        bundle.putBoolean(Paramar.IS_END, isEnd);
        UnstructData file = new UnstructData();
        file.id = "f" + number;
        bundle.putParcelableArrayList(Paramar.DOWNLOAD_FILES, new ArrayList<>(Arrays.asList(file)));
        return bundle;
    }

    /**
     * The app's side: records what the SDK calls, stores the records named in stored.
     */
    private static class RecordingProcess extends SyncProcessAdapter {
        /**
         * One string per SDK call, with its arguments; tests compare the whole list in order.
         */
        final List<String> events = new ArrayList<>();

        /**
         * IDs that updateRecords reports as saved, whatever records it is handed.
         */
        final List<String> stored = new ArrayList<>();

        /**
         * When set, updateRecords throws before returning any result.
         */
        boolean failUpdate;

        @Override
        public void setSyncState(String dataType, int state) {
            events.add("setSyncState " + dataType + " " + state);
        }

        @Override
        public List<LocalId> getLocalIds(String dataType, int index) {
            events.add("getLocalIds " + dataType);
            return new ArrayList<>();
        }

        @Override
        public List<String> queryGuidList(String dataType, List<String> guids) {
            events.add("queryGuidList " + dataType);
            return guids;
        }

        @Override
        public List<QueryResult> queryRecords(String dataType, List<String> guids) {
            events.add("queryRecords " + dataType);
            return new ArrayList<>();
        }

        @Override
        public void updateSyncStatus(String dataType, Map<String, Integer> statusMap) {
            events.add("updateSyncStatus " + dataType + " " + statusMap);
        }

        @Override
        public void syncRecords(String dataType, List<SyncData> addList, List<SyncData> updateList,
            List<String> deleteList, Map<Integer, List<String>> failMap) {
            events.add("syncRecords " + dataType);
        }

        @Override
        public void syncInBatches(String dataType, List<UnstructData> uploadFiles, List<UnstructData> downloadFiles,
            Map<Integer, List<String>> failMap, boolean isEnd, int batchNumber) {
            events.add("syncInBatches " + dataType + " " + batchNumber + " " + isEnd + " " + downloadFiles.size());
        }

        @Override
        public List<UpdateResult> updateRecords(String dataType, List<SyncData> addList, List<SyncData> updateList)
            throws SyncAplicationException {
            // Logs the IDs of both lists, e.g. "updateRecords searchrecord [g1] [g2]".
            events.add("updateRecords " + dataType + " " + ids(addList) + " " + ids(updateList));
            if (failUpdate) {
                throw new SyncAplicationException(7, "disk full");
            }
            List<UpdateResult> results = new ArrayList<>();
            // One UpdateResult per stored ID: with stored [g1] and lists [g1] and [g2], only g1 is
            // reported, so g2 lands in the fail list.
            for (String id : stored) {
                UpdateResult result = new UpdateResult();
                result.setRecordId(id);
                results.add(result);
            }
            return results;
        }

        /**
         * Keeps the records' order, so the logged lists match what the SDK passed.
         */
        private static List<String> ids(List<SyncData> list) {
            List<String> ids = new ArrayList<>();
            for (SyncData data : list) {
                ids.add(data.getRecordId());
            }
            return ids;
        }

        @Override
        public List<ReportUpdateResult> getReportResults() {
            return new ArrayList<>();
        }

        @Override
        public void finishSync(String dataType) {
            events.add("finishSync " + dataType);
        }

        @Override
        public void manualAbort() {
            events.add("manualAbort");
        }

        @Override
        public void handleErrorCode(int errorCode) {
            events.add("handleErrorCode " + errorCode);
        }
    }
}
