/*
 * Builds a fresh in-memory MapDatabaseEncrypted before each test, closes it after, and drives its
 * favourites DAOs and navigation-records DAO against real SQLite. The favourite test inserts a
 * folder before its favourites because the database rejects a favourite that names a missing
 * folder. The navigation test walks one set of records through insert, update, soft delete, cloud
 * sync, purge and trimming, and each assertion depends on the rows the earlier calls left. The
 * static helpers at the end build entities with fixed values that the assertions read back.
 */
package com.huawei.maps.businessbase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.collectinfo.CollectDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.routeplan.NaviRecordsDao;
import com.huawei.maps.businessbase.model.navirecords.NaviRecords;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * MapDatabaseEncrypted_Impl: an in-memory Room database built from MapDatabaseEncrypted, its tables
 * made by createAllTables (foreign keys on), and the CollectDao and NaviRecordsDao it hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedDatabaseDaoTest {

    private MapDatabaseEncrypted db;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // Room throws IllegalStateException for queries on the main thread, and Robolectric runs
        // the test body there, so the DAO calls below need allowMainThreadQueries.
        db = Room.inMemoryDatabaseBuilder(context, MapDatabaseEncrypted.class)
            .allowMainThreadQueries()
            .build();
    }

    @After
    public void tearDown() {
        // Closing discards the memory-only database, so no rows carry over into the next test.
        db.close();
    }

    @Test
    public void collectsGoThroughTheDatabasesOwnDaoAndTables() {
        // The database caches its DAO, so every call returns one instance.
        assertSame(db.getCollectDao(), db.getCollectDao());
        // Folder f1 must exist first, because both favourites below name it as their parent.
        db.getCollectFolderDao().insertFolders(Collections.singletonList(folder("f1", 2, 10)));
        CollectDao dao = db.getCollectDao();
        dao.insertCollects(Arrays.asList(collect("u1", "f1", "s1", "l1", 116.4, 39.9, 1, 0),
            collect("u1", "f1", "s2", "l2", 1.5, 2.5, 3, 1)));
        List<CollectFullInfo> full = dao.getFullCollects("u1");
        // l2 comes first and is both pinned and has the larger sort value (3 against 1), so this
        // order does not separate the two rules.
        assertEquals(Arrays.asList("l2", "l1"), localIds(full));
        // Index 1 is l1. A REAL column returns the stored double unchanged, so the comparison uses
        // a zero tolerance.
        assertEquals(116.4, full.get(1).getPoiLng(), 0.0);

        // Removes l2, the first entry, leaving only l1 for the user.
        dao.deleteCollects(Collections.singletonList(full.get(0)));
        assertEquals(Collections.singletonList("l1"), localIds(dao.getAllCollects("u1")));
        // a favourite may only name a folder that exists
        try {
            // No folder has id missing, so the foreign key makes this insert throw
            // SQLiteConstraintException.
            dao.insertCollect(collect("u1", "missing", "s3", "l3", 0, 0, 1, 0));
            fail("foreign key not enforced");
        } catch (SQLiteConstraintException expected) {
            // The count is still 1, so the rejected favourite was not stored.
            assertEquals(1, dao.countActiveCollects("u1"));
        }
    }

    @Test
    public void naviRecordsAreInsertedUpdatedSoftDeletedAndTrimmed() {
        NaviRecordsDao dao = db.getNaviRecordsDao();
        dao.insertRecord(navi("u1", "home", "work", "n1", 100L));
        dao.insertRecord(navi("u1", "work", "gym", "n2", 200L));
        // n3 has no uid, so the u1 queries skip it; getLocalRecordsLimit(5) below returns only
        // this record, not the two u1 rows.
        dao.insertRecord(navi(null, "a", "b", "n3", 300L));

        List<NaviRecords> records = dao.getActiveRecordsByUid("u1");
        // Newest createTime comes first: n2 at 200, then n1 at 100.
        assertEquals(Arrays.asList("n2", "n1"), naviLocalIds(records));
        NaviRecords newest = records.get(0);
        assertEquals("gym", newest.getToSiteName());
        assertTrue(newest.isToPoiSite());
        assertEquals(31.25, newest.getToLat(), 0.0);
        assertEquals("home", dao.getByLocalIdAndUid("n1", "u1").getFromSiteName());
        assertEquals(1, dao.getLocalRecordsLimit(5).size());

        newest.setToSiteName("pool");
        // The update finds the row by the id the database assigned, so the record must come from a
        // query rather than the builder.
        dao.updateRecords(newest);
        assertEquals("pool", dao.getRecordsByUidLimit(1, "u1").get(0).getToSiteName());

        // A soft delete: n2 drops out of the active list but still shows in getRecordsByUid,
        // giving the size 2.
        dao.markDeletedById(newest.getId(), 400L);
        assertEquals(Collections.singletonList("n1"), naviLocalIds(dao.getActiveRecordsByUid("u1")));
        assertEquals(2, dao.getRecordsByUid("u1").size());
        // Once n1 is marked synced, its cloud id is listed and n2 is the only record still
        // pending; purging cloud-deleted rows then removes n2 for good.
        dao.markCloudSynced("u1", records.get(1).getId(), "local-n1", "cloud-n1");
        assertEquals(Collections.singletonList("cloud-n1"), dao.getAppCloudIds("u1"));
        assertEquals(Collections.singletonList("n2"), naviLocalIds(dao.getCloudPendingRecords("u1")));
        dao.deleteCloudDeletedByUid("u1");
        assertEquals(Collections.singletonList("n1"), naviLocalIds(dao.getRecordsByUid("u1")));

        // only the newest 99 live records of a user are kept
        for (int i = 0; i < 100; i++) {
            // createTime runs from 1000 for m0 to 1099 for m99, so m0 is the oldest of the 100
            // rows.
            dao.insertRecord(navi("u2", "f" + i, "t" + i, "m" + i, 1000L + i));
        }
        dao.trimRecordsByUid("u2");
        List<NaviRecords> kept = dao.getActiveRecordsByUid("u2");
        // Trimming drops exactly one row, m0. m99 is now first and m1 last at index 98, and u1's
        // n1 is untouched because the trim is per user.
        assertEquals(99, kept.size());
        assertEquals("m99", kept.get(0).getLocalId());
        assertEquals("m1", kept.get(98).getLocalId());
        assertNotNull(dao.getByLocalIdAndUid("n1", "u1"));
    }

    /**
     * Every folder belongs to u1, and its folderLocalId is the id prefixed with local-.
     */
    private static CollectFolderInfo folder(String id, int defaultList, long sortTime) {
        CollectFolderInfo info = new CollectFolderInfo();
        info.setFolderId(id);
        info.setFolderLocalId("local-" + id);
        info.setUserId("u1");
        info.setDefaultList(defaultList);
        info.setSortTime(sortTime);
        return info;
    }

    private static CollectInfo collect(String uid, String folder, String siteId, String localId, double lng,
        double lat, long sort, int pin) {
        CollectInfo info = new CollectInfo();
        info.setUid(uid);
        info.setParentFolderName(folder);
        info.setSiteId(siteId);
        info.setLocalId(localId);
        info.setPoiLng(lng);
        info.setPoiLat(lat);
        info.setSortTime(sort);
        // The collect time is ten times the sort value, for example 3 gives 30, so collect-time
        // order matches sort order.
        info.setCollectTime(sort * 10);
        info.setPin(pin);
        info.setStatus(1);
        info.setDirty(1);
        info.setAppCloudDitry(1);
        return info;
    }

    /**
     * Every record gets toLat 31.25 and toPoiSite true, which the assertions read back from the
     * newest row.
     */
    private static NaviRecords navi(String uid, String from, String to, String localId, long createTime) {
        NaviRecords record = new NaviRecords();
        record.setUid(uid);
        record.setFromSiteName(from);
        record.setToSiteName(to);
        record.setLocalId(localId);
        record.setCreateTime(createTime);
        record.setToLat(31.25);
        record.setToPoiSite(true);
        record.setAppCloudDitry(1);
        return record;
    }

    /**
     * The wildcard lets the same helper take lists of CollectFullInfo, which extends CollectInfo.
     */
    private static List<String> localIds(List<? extends CollectInfo> list) {
        List<String> out = new ArrayList<>();
        for (CollectInfo info : list) {
            out.add(info.getLocalId());
        }
        return out;
    }

    private static List<String> naviLocalIds(List<NaviRecords> list) {
        List<String> out = new ArrayList<>();
        for (NaviRecords record : list) {
            out.add(record.getLocalId());
        }
        return out;
    }
}
