/*
 * Exercises the Room DAO implementations for Dropbox file entries, offline voice and world-map
 * catalogues, voice downloads, per-session reports and common addresses against an in-memory
 * CloudDaoTestDatabase. setUp builds a fresh database and tearDown closes it, so no rows carry
 * from one test to the next. Each test constructs its DAOs directly from the _Impl classes over
 * that database. It writes rows through the fileInfo, voice and address builders, then reads them
 * back to check replace-on-same-id, per-key updates, soft deletes and purges.
 */
package com.huawei.maps.businessbase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.bean.PerSessionReport;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressRecordsDao;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressRecordsDao_Impl;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxFileInfoDao;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxFileInfoDao_Impl;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceDao_Impl;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceRecordAllDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceRecordAllDao_Impl;
import com.huawei.maps.businessbase.database.offline.OfflineWorldMapRecordDao;
import com.huawei.maps.businessbase.database.offline.OfflineWorldMapRecordDao_Impl;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecord;
import com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecordAll;
import com.huawei.maps.businessbase.database.offline.bean.OfflineWorldMapRecord;
import com.huawei.maps.businessbase.database.report.PerSessionDao;
import com.huawei.maps.businessbase.database.report.PerSessionDao_Impl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The Dropbox file, offline catalogue and per-session report DAO implementations on SQLite, against
 * the table shapes that MapDatabaseEncrypted's migrations produce.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDaoTest {

    /**
     * Shared by every DAO a test builds, so all of them see the same tables and rows.
     */
    private CloudDaoTestDatabase db;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // The DAOs are called synchronously from the test thread, and Room refuses such queries on
        // the main thread unless allowMainThreadQueries is set.
        db = Room.inMemoryDatabaseBuilder(context, CloudDaoTestDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        // Closing drops the in-memory database, so the next test starts with empty tables.
        db.close();
    }

    @Test
    public void dropboxEntriesAreKeptPerTypeAndAccountReplacedByIdAndDeletedByPath() {
        DropboxFileInfoDao dao = new DropboxFileInfoDao_Impl(db);
        // Three rows with ids 1 to 3: u1 type 2, u1 type 3, and u2 type 2 with the same path as
        // the first.
        dao.insert(fileInfo(1, "u1", 2, "/petalmaps-routehistory/it's.zip", "h1"));
        dao.insert(fileInfo(2, "u1", 3, "/petalmaps-searchhistory/a.zip", "h2"));
        dao.insert(fileInfo(3, "u2", 2, "/petalmaps-routehistory/it's.zip", "h3"));
        // Same id: the later entry replaces the first one.
        dao.insert(fileInfo(1, "u1", 2, "/petalmaps-routehistory/it's.zip", "h1b"));

        // Only id 1 matches both type 2 and u1. Id 2 has type 3 and id 3 belongs to u2.
        List<DropboxFileInfo> routes = dao.queryFileInfos(2, "u1");
        // One row plus the hash h1b shows that the second insert with id 1 replaced the row. It
        // did not add a second row and did not fail.
        assertEquals(1, routes.size());
        DropboxFileInfo read = routes.get(0);
        assertEquals("h1b", read.getContentHash());
        // The size and create time come from the fixed values in fileInfo, read back unchanged.
        assertEquals(2048L, read.getFileSize());
        assertEquals("2026-12-15T03:00:00Z", read.getFileCreateTime());
        // fileInfo never sets appCloudDitry or guid. These checks show the values an unset entry
        // reads back with: 1 and null.
        assertEquals(1, read.getAppCloudDitry());
        assertNull(read.getGuid());

        // The path holds a quote: it goes in as a bound value, and only that type's row goes.
        dao.deleteByTypeAndPath(2, "/petalmaps-routehistory/it's.zip");
        // The delete ignores uid. The u1 row and the u2 row with that type and path are both gone.
        assertTrue(dao.queryFileInfos(2, "u1").isEmpty());
        assertTrue(dao.queryFileInfos(2, "u2").isEmpty());
        // The u1 row of type 3 is untouched by the type-2 delete.
        assertEquals(1, dao.queryFileInfos(3, "u1").size());
    }

    @Test
    public void offlineCataloguesAndSessionReportsRoundTripAndClear() {
        OfflineMapsVoiceRecordAllDao voiceDao = new OfflineMapsVoiceRecordAllDao_Impl(db);
        OfflineMapsVoiceRecordAll voice = new OfflineMapsVoiceRecordAll();
        voice.setId(7);
        voice.setLanguageCode("en");
        voice.setOfflineVoiceGender("female");
        voice.setPackageSize(12.5);
        // The same object with id 7 is inserted twice. The second write replaces the row, so
        // queryAll returns one entry carrying version 2.0.
        voiceDao.insertRecord(voice);
        voice.setOfflineVoiceVersion("2.0");
        voiceDao.insertRecord(voice);
        List<OfflineMapsVoiceRecordAll> voices = voiceDao.queryAll();
        assertEquals(1, voices.size());
        assertEquals("2.0", voices.get(0).getOfflineVoiceVersion());
        // A delta of 0.0 works because 12.5 is exact in binary and the REAL column returns it
        // unchanged.
        assertEquals(12.5, voices.get(0).getPackageSize(), 0.0);
        // voiceUrl was never set and reads back as null.
        assertNull(voices.get(0).getVoiceUrl());

        OfflineWorldMapRecordDao worldDao = new OfflineWorldMapRecordDao_Impl(db);
        OfflineWorldMapRecord world = new OfflineWorldMapRecord();
        world.setId(1);
        world.setOfflineMapVersion("20261215");
        world.setIsUserPause(1);
        worldDao.insertRecord(world);
        // isUserPause set to 1 survives the write and read, although the table gives it a default
        // of 0.
        assertEquals(1, worldDao.queryAll().get(0).getIsUserPause());

        PerSessionDao sessionDao = new PerSessionDao_Impl(db);
        PerSessionReport report = new PerSessionReport();
        report.setId(3);
        report.setXInput("coffee");
        report.setTileId("t9");
        sessionDao.insert(report);
        // tileId is the last column of the session table and still maps back to the bean.
        assertEquals("t9", sessionDao.queryAll().get(0).getTileId());

        // Each deleteAll empties only its own table. All three are cleared before the emptiness
        // checks.
        voiceDao.deleteAll();
        worldDao.deleteAll();
        sessionDao.deleteAll();
        assertTrue(voiceDao.queryAll().isEmpty());
        assertTrue(worldDao.queryAll().isEmpty());
        assertTrue(sessionDao.queryAll().isEmpty());
    }

    @Test
    public void voiceDownloadsAreUpdatedPerLanguageAndGender() {
        OfflineMapsVoiceDao dao = new OfflineMapsVoiceDao_Impl(db);
        // No row yet: the request update reports 0 changed rows, which tells the caller to insert.
        assertEquals(0, dao.updateVoiceRequest(1, 0, 0, 99L, "en", "female"));
        // Two rows share the language en and differ only in gender.
        dao.insertVoice(voice(1, "en", "female"));
        dao.insertVoice(voice(2, "en", "male"));

        // The update is keyed on language and gender. Only the female row matches, so exactly 1
        // row changes and it gets progress 40 and request id 99.
        assertEquals(1, dao.updateVoiceRequest(1, 40, 0, 99L, "en", "female"));
        // Index 0 is the female row, inserted first with id 1.
        OfflineMapsVoiceRecord female = dao.getAllVoices().get(0);
        assertEquals(40, female.getVoiceProgress());
        assertEquals(99L, female.getRequestId());

        // Finishing the request stores version and size and clears the request id.
        dao.updateVoiceStatus(2, 100, "3.1", 1, 8.25, "en", "female");
        female = dao.getAllVoices().get(0);
        assertEquals("3.1", female.getOfflineVoiceVersion());
        assertEquals(8.25, female.getPackageSize(), 0.0);
        assertEquals(0L, female.getRequestId());
        // The male row matched neither update and keeps progress 0.
        assertEquals(0, dao.getAllVoices().get(1).getVoiceProgress());

        // This delete is also keyed on language and gender, so only the male row is left.
        dao.deleteVoiceByLanguageGender("en", "female");
        List<OfflineMapsVoiceRecord> left = dao.getAllVoices();
        assertEquals(1, left.size());
        assertEquals("male", left.get(0).getOfflineVoiceGender());
        dao.deleteAllVoices();
        assertTrue(dao.getAllVoices().isEmpty());
    }

    @Test
    public void homeAndCompanyAddressesAreFoundSoftDeletedAndPurgedPerUser() {
        CommonAddressRecordsDao dao = new CommonAddressRecordsDao_Impl(db);
        // Two rows for u1 (a home row and a non-home row) and a home row with no uid.
        dao.insert(address("u1", true, 0, "Home", 1000L));
        dao.insert(address("u1", false, 1, "Office", 2000L));
        dao.insert(address(null, true, 0, "Local home", 3000L));

        CommonAddressRecords home = dao.findHomeAddressOfUser(true, "u1");
        assertEquals("Home", home.getSiteName());
        assertTrue(home.getIsHomeAddress());
        assertEquals(1, dao.countCompanyAddresses("u1"));
        // The lookup without a user finds the row inserted with a null uid, not u1's home.
        assertEquals("Local home", dao.getLocalHomeAddress(true).getSiteName());
        List<CommonAddressRecords> user = dao.listActiveByUser("u1");
        // Office comes before Home in the active list for u1.
        assertEquals("Office", user.get(0).getSiteName());

        // Soft delete: the row stays but active queries skip it; it is purged as cloud-deleted.
        dao.markHomeDeletedByUser(true, "u1", 5000L, 0);
        assertNull(dao.findHomeAddressOfUser(true, "u1"));
        // listAllByUser still returns both u1 rows, soft-deleted Home included, while the home
        // lookup above returns null.
        assertEquals(2, dao.listAllByUser("u1").size());
        assertEquals(1, dao.listPendingSync("u1").size());
        dao.deleteCloudDeletedByUser("u1");
        // Only the soft-deleted Home row is purged. Office remains.
        assertEquals(1, dao.listAllByUser("u1").size());

        CommonAddressRecords office = dao.listActiveByUser("u1").get(0);
        office.setSiteName("New office");
        dao.updateRecords(office);
        // The update is keyed on the id read back from the database. The renamed Office row, not a
        // new row, receives cloud id C1, and it is the only u1 cloud id listed.
        dao.updateAfterCloudSync("u1", 6000L, office.getId(), "L1", "C1");
        assertEquals(Collections.singletonList("C1"), dao.listCloudIds("u1"));
        // The rename from updateRecords was stored.
        assertEquals("New office", dao.listCompanyAddresses("u1").get(0).getSiteName());
    }

    /**
     * Every address starts with appCloudDitry 1, so each new row waits for cloud sync until a test
     * changes it.
     */
    private static CommonAddressRecords address(String uid, boolean home, int type, String name, long time) {
        CommonAddressRecords record = new CommonAddressRecords();
        record.setUid(uid);
        record.setIsHomeAddress(home);
        record.setAddressType(type);
        record.setSiteName(name);
        record.setCreateTime(time);
        record.setAppCloudDitry(1);
        return record;
    }

    private static OfflineMapsVoiceRecord voice(int id, String language, String gender) {
        OfflineMapsVoiceRecord record = new OfflineMapsVoiceRecord();
        record.setId(id);
        record.setLanguageCode(language);
        record.setOfflineVoiceGender(gender);
        return record;
    }

    /**
     * Size and create time are fixed so the read-back checks can compare exact values. Guid and
     * appCloudDitry stay unset.
     */
    private static DropboxFileInfo fileInfo(int id, String uid, int dataType, String path, String hash) {
        DropboxFileInfo info = new DropboxFileInfo();
        info.setId(id);
        info.setUid(uid);
        info.setDataType(dataType);
        info.setFileFullPath(path);
        info.setContentHash(hash);
        info.setFileSize(2048L);
        info.setFileCreateTime("2026-12-15T03:00:00Z");
        return info;
    }
}
