/*
 * Drives a search-history sync end to end under Robolectric. setUp starts a local HttpServer whose
 * query and sync handlers keep uploaded items in the cloud map, points the site-root system
 * property at it, installs an in-memory encrypted Room database and signs in a user with a user
 * key. The sync tests save a record through RecordsRepository, start CloudSpaceManager on type
 * "4", then poll with await until AppCloudFactory's status map and the DAO reach the expected
 * state, and inspect the requests the server kept. Other tests cover the checkBeforeSync gates,
 * the factory chosen from the cloud type with HiCloudSwitchProvider answering the switch query,
 * and HicloudContentProvider's local-data query; tearDown signs the user out and stops the server.
 */
package com.huawei.maps.businessbase.cloudspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.AttributionSource;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.os.RemoteException;
import android.util.Base64;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.businessbase.cloudspace.appcloud.AppCloudFactory;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudEncryptResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.util.AppCloudUtil;
import com.huawei.maps.businessbase.cloudspace.dropbox.DropboxFactory;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HicloudContentProvider;
import com.huawei.maps.businessbase.cloudspace.hwcloud.HwHiCloudFactory;
import com.huawei.maps.businessbase.cloudspace.userkey.AESGCMCryptor;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.maps.businessbase.database.records.RecordsDao;
import com.huawei.maps.businessbase.database.records.RecordsDatabaseHelper;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.network.MapApiKeyClient;
import com.huawei.maps.businessbase.repository.RecordsRepository;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.location.LocationHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * One app-cloud sync of the search history as the app runs it: the signed-in user with a user key,
 * the record the search page saved in the encrypted Room database, CloudSpaceManager on the
 * app-cloud backend ("4") running the search-record handler on its sync thread against the history
 * service, here a stand-in on 127.0.0.1 that keeps what it is sent (encrypted, as the real one) and
 * answers queries from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSpaceSyncTest {
    /**
     * The account gets this raw value; records and DAO lookups use its DigestUtil.hashString
     * digest instead.
     */
    private static final String UID = "user-1";

    private HttpServer server;

    /** cloud id -> stored item (cloudId, data, dataSecret), as the history service keeps them */
    private final Map<String, JsonObject> cloud = new LinkedHashMap<>();

    /**
     * Each parsed body the sync endpoint receives, in arrival order; tests count it to see whether
     * anything was uploaded at all.
     */
    private final List<JsonObject> syncRequests = new ArrayList<>();

    /**
     * Set on the test thread and read on the server's handler thread, hence volatile; while true
     * the query endpoint answers returnCode 500 and no data.
     */
    private volatile boolean queryFails;

    private RecordsDao dao;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; the chosen one is read back from getAddress
        // when the site-root property is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/map-app/v1/user-asset-service/history/queryHistoryRecord", this::query);
        server.createContext("/map-app/v1/user-asset-service/history/syncHistoryRecord", this::sync);
        server.start();
        System.setProperty("grs.com.huawei.maps.app.site.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());

        Application app = ApplicationProvider.getApplicationContext();
        // as AppApplication does for the ride module
        new PetalRideDelegate().initialize(app);
        // the map screen's location helper, which the maps network stack reports each answer to
        LocationHelper.getInstance4();
        // In-memory and allowing main-thread queries, so the DAO polls inside await can run on the
        // test thread; setInstance puts this database in place of the app's own.
        MapDatabaseEncrypted db = Room.inMemoryDatabaseBuilder(CommonUtil.getContext(), MapDatabaseEncrypted.class)
            .allowMainThreadQueries().build();
        MapDatabaseEncrypted.setInstance(db);
        // Cleared after the fresh database is installed, so each test begins from the same empty
        // state.
        RecordsDatabaseHelper.getInstance().clear();
        dao = db.getRecordsDao();
        // the map key the key service hands out, the user signed in, the privacy statement agreed
        MapApiKeyClient.setMapApiKey("map-key");
        Account account = new Account();
        account.setUid(UID);
        account.setAccessToken("at-1");
        AccountFactory.getAccountApi().updateAccount(account);
        ServicePermission.setsPrivacyRead(true);
        // Renewed after the account update and privacy flag above, so the repository is created
        // with both already in place.
        RecordsRepository.renewInstance();
        AppCloudUtil.resetLastSyncTimes();
        // the user key as the key service returns it: encrypted under the transfer key of the request
        SecureRandom random = new SecureRandom();
        // Fresh random 16-byte keys each run, so nothing in the tests depends on a particular key
        // value.
        byte[] transfer = new byte[16];
        random.nextBytes(transfer);
        byte[] userKey = new byte[16];
        random.nextBytes(userKey);
        MapCloudSpaceKey key = MapCloudSpaceKey.getInstance();
        // The session key is initialized before saveUserKey; the user key is AES-GCM encrypted
        // under the transfer key, Base64 encoded with NO_WRAP, and handed over together with that
        // transfer key.
        key.initSessionKey();
        key.saveUserKey(Base64.encodeToString(new AESGCMCryptor(transfer).encrypt(userKey), Base64.NO_WRAP), transfer);
    }

    @After
    public void tearDown() {
        System.clearProperty("grs.com.huawei.maps.app.site.ROOT");
        // the user signed in above (and stored) stays signed in for the tests that follow otherwise
        AccountFactory.getAccountApi().saveAccount(null);
        AccountFactory.getAccountApi().updateAccount(null);
        // A delay of 0 closes the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    @Test
    public void aSearchRecordGoesUpAndAnotherDevicesRecordComesDown() throws Exception {
        // a record another device of this user put in the cloud, encrypted as the app encrypts
        Records elsewhere = record("s-museum", "Museum", 52.52, 13.39);
        // as the upload writes it (AppCloudSearchRecordHandler.toSyncInfoList): marks cleared
        elsewhere.setAppCloudDitry(0);
        // Encrypted with the same user key this device holds, so the sync can open it; the
        // ciphertext and its key are stored as data and dataSecret under cloud-1.
        AppCloudEncryptResult sealed = MapCloudSpaceKey.getInstance().encryptToResult(GsonUtil.toJson(elsewhere));
        store("cloud-1", sealed.getResult(), sealed.getKey());
        // the place this device's search page saved, changed since the last sync
        // (a new record is pending upload by default: the Records table's column default)
        Records mine = record("s-cafe", "Cafe", 52.50, 13.40);
        RecordsRepository.getInstance().saveRecord(mine);
        String uid = DigestUtil.hashString(UID);
        // The test does not take the save as finished on return; it polls until exactly one dirty
        // record exists for the hashed uid before starting the sync.
        await(() -> dao.findDirtyByUid(uid).size() == 1);

        CloudSpaceManager manager = CloudSpaceManager.getInstance();
        // Type "4" selects AppCloudFactory, as the backend test below also asserts.
        manager.setHiCloudType("4");
        manager.startSyncData(CloudSpaceDataType.SEARCH_RECORD);
        // The sync runs on another thread; the test polls the search-record status until it reads
        // "2", the value it expects after a successful run.
        await(() -> "2".equals(AppCloudFactory.getInstance().syncStatusMap.get(CloudSpaceDataType.SEARCH_RECORD)));

        // the cloud holds this device's record now, readable only with the user key
        assertEquals(1, syncRequests.size());
        JsonArray added = syncRequests.get(0).getAsJsonArray("addList");
        assertEquals(1, added.size());
        assertEquals("searchrecord", syncRequests.get(0).get("dataType").getAsString());
        assertEquals("at-1", syncRequests.get(0).get("accessToken").getAsString());
        // The sync endpoint names new items cloud-(size+1); with cloud-1 already stored, this
        // device's record becomes cloud-2.
        JsonObject sent = cloud.get("cloud-2");
        // dataSecret was stored as a Gson JSON array of bytes, so it is turned back into byte[]
        // before decryptData opens the data string.
        Records opened = GsonUtil.fromJson(MapCloudSpaceKey.getInstance().decryptData(
            new Gson().fromJson(sent.get("dataSecret"), byte[].class), sent.get("data").getAsString()), Records.class);
        assertEquals("Cafe", opened.getSiteName());

        // locally: this record carries its cloud id and is clean, the other device's record is here
        await(() -> dao.findDirtyByUid(uid).isEmpty() && dao.findByUid(uid).size() == 2);
        Map<String, String> cloudIds = new LinkedHashMap<>();
        for (Records records : dao.findByUid(uid)) {
            cloudIds.put(records.getSiteName(), records.getAppCloudId());
        }
        assertEquals("cloud-2", cloudIds.get("Cafe"));
        assertEquals("cloud-1", cloudIds.get("Museum"));
        // 7000 is the lastSyncTime the sync endpoint returns, so this shows the server's time was
        // saved under this key.
        assertEquals(7000L, AppCloudUtil.getLastSyncTime("app_cloud_search_history_last_sync_time"));
        assertEquals("1", AppCloudFactory.getInstance().getHasSyncStatusMap().get(CloudSpaceDataType.SEARCH_RECORD));
    }

    @Test
    public void aFailedCloudQueryChangesNothingAndTheGatesHoldASyncBack() throws Exception {
        Records mine = record("s-bakery", "Bakery", 52.49, 13.41);
        RecordsRepository.getInstance().saveRecord(mine);
        String uid = DigestUtil.hashString(UID);
        await(() -> dao.findDirtyByUid(uid).size() == 1);

        // Set after the record is saved, so only the sync's query meets the failure.
        queryFails = true;
        CloudSpaceManager manager = CloudSpaceManager.getInstance();
        manager.setHiCloudType("4");
        manager.startSyncData(CloudSpaceDataType.SEARCH_RECORD);
        // Polls for "3", the status this test expects once the query has failed.
        await(() -> "3".equals(AppCloudFactory.getInstance().syncStatusMap.get(CloudSpaceDataType.SEARCH_RECORD)));
        assertTrue("nothing is sent up", syncRequests.isEmpty());
        List<Records> still = dao.findDirtyByUid(uid);
        assertEquals(1, still.size());
        // Still dirty and with no cloud id: after the failed query neither an upload nor a local
        // merge took place.
        assertNull(still.get(0).getAppCloudId());

        AppCloudFactory factory = AppCloudFactory.getInstance();
        // With the status map as the failed run left it, a new search-record sync is allowed.
        assertTrue(factory.checkBeforeSync(CloudSpaceDataType.SEARCH_RECORD));
        // a sync of one type waits while that type runs; the favourite places also wait for their lists
        factory.syncStatusMap.put(CloudSpaceDataType.FAVORITE_LIST, "1");
        assertFalse(factory.checkBeforeSync(CloudSpaceDataType.FAVORITE_LIST));
        assertFalse(factory.checkBeforeSync(CloudSpaceDataType.FAVORITE_ADDRESS));
        assertFalse(factory.checkBeforeSync(CloudSpaceDataType.ALL));
        // A type outside the favourites group still passes while FAVORITE_LIST is marked running.
        assertTrue(factory.checkBeforeSync(CloudSpaceDataType.NAV_RECORD));
        // A fresh status map drops the FAVORITE_LIST mark, so the next two checks fail only for
        // the key and the account.
        factory.syncStatusMap = factory.createStatusMap();
        // without the user key, or signed out, nothing syncs
        MapCloudSpaceKey.getInstance().clearUserKey();
        assertFalse(factory.checkBeforeSync(CloudSpaceDataType.SEARCH_RECORD));
        AccountFactory.getAccountApi().updateAccount(null);
        assertFalse(factory.checkBeforeSync(CloudSpaceDataType.SEARCH_RECORD));
    }

    @Test
    public void theCloudTypeChoosesTheBackendAndAnUnsetOneFollowsTheHiCloudSwitch() {
        assertTrue(CloudSpaceFactoryProducer.createFactory("4") instanceof AppCloudFactory);
        assertTrue(CloudSpaceFactoryProducer.createFactory("2") instanceof DropboxFactory);
        assertTrue(CloudSpaceFactoryProducer.createFactory("1") instanceof HwHiCloudFactory);
        // no HiCloud on the device: an unset type has no backend
        assertNull(CloudSpaceFactoryProducer.createFactory("0"));

        // HiCloud's switch provider answers for the maps: only exactly 1 counts as on
        Robolectric.setupContentProvider(HiCloudSwitchProvider.class, "com.huawei.android.hicloud.sync.switch");
        HiCloudSwitchProvider.state = 2;
        // With the switch at 2, a null type yields no factory at all.
        assertNull(CloudSpaceFactoryProducer.createFactory(null));
        HiCloudSwitchProvider.state = 1;
        CloudSpaceManager manager = CloudSpaceManager.getInstance();
        // Set to "0" first, so the assertion after createFactory shows the producer wrote "1" back
        // into the manager once the switch read 1.
        manager.setHiCloudType("0");
        assertTrue(CloudSpaceFactoryProducer.createFactory("0") instanceof HwHiCloudFactory);
        assertEquals("the unset type becomes HiCloud", "1", manager.getHiCloudType());
    }

    @Test
    public void hiCloudReadsTheLocalDataOfTheUser() {
        // Inserted straight through the DAO rather than RecordsRepository, under the hashed uid
        // that record() sets.
        dao.insert(record("s-park", "Park", 52.51, 13.37));
        // queryLocalData is called directly on a new provider, without the caller check that the
        // last test goes through over getIContentProvider.
        Cursor cursor = new HicloudContentProvider().queryLocalData(
            Uri.parse("content://com.huawei.maps.app.cloudSync/query_local_data"));
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals("Park", cursor.getString(cursor.getColumnIndexOrThrow("siteName")));
        } finally {
            // Closed in finally so the cursor is released even when an assertion fails.
            cursor.close();
        }
    }

    @Test
    public void hiCloudQueryWithNoUserReturnsOnceSignInDoesNotCome() throws InterruptedException {
        // Both the stored and the current account are cleared, so no user is signed in when the
        // query arrives.
        AccountFactory.getAccountApi().saveAccount(null);
        AccountFactory.getAccountApi().updateAccount(null);
        // Agreement to the privacy statement is written to shared preferences here rather than
        // through the in-memory flag setUp used.
        MapSharedPreUtil.putBoolean(ServicePermission.PRIVACY_READ, true, CommonUtil.getContext());
        // made on the main thread, as the app's cloud-space setup does before HiCloud queries
        HwHiCloudFactory.getInstance();
        HicloudContentProvider provider =
            Robolectric.setupContentProvider(HicloudContentProvider.class, "com.huawei.maps.app.cloudSync");
        Application app = ApplicationProvider.getApplicationContext();
        // the caller (here the app itself) passes the HiCloud check, and the query comes as over binder
        shadowOf(app).grantPermissions(app.getPackageName());
        AttributionSource caller = new AttributionSource.Builder(Process.myUid()).setPackageName(app.getPackageName()).build();
        // The query runs on its own daemon thread so a query that never returns cannot hang the
        // run; join waits at most 15 s, and the thread must have ended by then.
        Thread query = new Thread(() -> {
            try {
                provider.getIContentProvider().query(caller,
                    Uri.parse("content://com.huawei.maps.app.cloudSync/query_local_data"), null, null, null);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        });
        query.setDaemon(true);
        query.start();
        query.join(15000);
        assertFalse("the query still waits for a sign-in", query.isAlive());
    }

    /** The HiCloud app's sync-switch provider on the device. */
    public static class HiCloudSwitchProvider extends ContentProvider {
        /**
         * Static and volatile because Robolectric creates the provider itself; the test thread
         * sets the value before createFactory reads it through call.
         */
        static volatile int state;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            // Answers only the query_sync_switch method for the maps argument; any other call gets
            // an empty Bundle with no switch_state.
            if ("query_sync_switch".equals(method) && "huaweimap".equals(arg)) {
                answer.putInt("switch_state", state);
            }
            return answer;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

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
     * Builds an unsaved record owned by the hashed test uid; cloud id and dirty marks are left at
     * their defaults.
     */
    private static Records record(String siteId, String name, double lat, double lng) {
        Records records = new Records();
        records.setSiteId(siteId);
        records.setSiteName(name);
        records.setLat(lat);
        records.setLng(lng);
        records.setUid(DigestUtil.hashString(UID));
        return records;
    }

    /**
     * Keeps an item in the shape the query endpoint returns, with dataSecret as a JSON array of
     * the key bytes; a repeated cloudId replaces the earlier item.
     */
    private void store(String cloudId, String data, byte[] dataSecret) {
        JsonObject item = new JsonObject();
        item.addProperty("cloudId", cloudId);
        item.addProperty("data", data);
        item.add("dataSecret", new Gson().toJsonTree(dataSecret));
        cloud.put(cloudId, item);
    }

    private void query(HttpExchange exchange) throws IOException {
        // The request body is read fully and ignored, so every query gets all stored items
        // whatever paging or filters it asks for.
        exchange.getRequestBody().readAllBytes();
        JsonObject answer = new JsonObject();
        if (queryFails) {
            answer.addProperty("returnCode", "500");
            answer.addProperty("returnDesc", "busy");
        } else {
            answer.addProperty("returnCode", "0");
            // sum is the count of stored items, matching the length of the data array below.
            answer.addProperty("sum", cloud.size());
            JsonArray data = new JsonArray();
            cloud.values().forEach(data::add);
            answer.add("data", data);
        }
        reply(exchange, answer);
    }

    /**
     * Keeps the request, stores each addList item under the next cloud id and answers with a map
     * from each new cloud id to the item's localId, plus a fixed lastSyncTime of 7000; only
     * addList is read.
     */
    private void sync(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(
            new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        syncRequests.add(request);
        JsonObject ids = new JsonObject();
        for (JsonElement element : request.getAsJsonArray("addList")) {
            JsonObject item = element.getAsJsonObject();
            // Ids follow the current size: with cloud-1 stored, the first add becomes cloud-2; the
            // map only grows in this class, so the ids do not repeat.
            String cloudId = "cloud-" + (cloud.size() + 1);
            item.addProperty("cloudId", cloudId);
            cloud.put(cloudId, item);
            // Keyed by cloud id with the device's localId as value, the pairing through which the
            // uploaded local record learns its cloud id.
            ids.addProperty(cloudId, item.get("localId").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("returnCode", "0");
        answer.addProperty("lastSyncTime", 7000L);
        answer.add("data", ids);
        reply(exchange, answer);
    }

    /**
     * Sends status 200 with the exact body length as a fixed-length response; the
     * try-with-resources closes the body stream, which ends the exchange.
     */
    private static void reply(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Polls every 50 ms and throws AssertionError about 20 s after the call; the condition is
     * checked before the deadline each round, so one that holds at the deadline still passes.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }
}
