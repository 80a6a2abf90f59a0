/*
 * Drives CollectDao_Impl against an in-memory CollectTestDatabase. Each test first inserts folders
 * through CollectFolderDao_Impl, then favourites built by collect. It checks the DAO's ordered
 * reads, joined bean reads, LiveData queries, key-list lookups and cloud-sync updates. The query
 * executor runs tasks on the calling thread and observe drains the main looper, so every LiveData
 * value has arrived before it is read. Folders go in before the collects that name them, since the
 * last test shows that a folder's removal takes its collects with it.
 */
package com.huawei.maps.businessbase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.collectinfo.CollectDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectDao_Impl;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDao_Impl;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectIconBean;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;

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
 * CollectDao_Impl on SQLite: favourites written, read in their orders, joined with their folders,
 * synced and deleted, on the tables as MapDatabaseEncrypted_Impl creates them.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectDaoImplTest {

    /**
     * Rebuilt in setUp and closed in tearDown, so each test sees empty tables.
     */
    private CollectTestDatabase db;

    private CollectDao dao;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // Runnable::run makes Room run LiveData queries on the thread that triggers them. observe
        // therefore only has to idle the main looper to receive the value.
        db = Room.inMemoryDatabaseBuilder(context, CollectTestDatabase.class)
            .allowMainThreadQueries()
            .setQueryExecutor(Runnable::run)
            .build();
        // The DAO under test works on the same database as the folder DAO used in each test.
        dao = new CollectDao_Impl(db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void collectsAreInsertedReadInOrderAndDeleted() {
        new CollectFolderDao_Impl(db).insertFolders(Arrays.asList(folder("f1", 2, 10), folder("f2", 0, 20)));
        // The four rows are: u1 s1 in f1 (sort 1), u1 s2 in f1 (sort 3, pinned), u1 "it's" in f2
        // (sort 2), and u2 s1 in f1 (sort 5).
        dao.insertCollect(collect("u1", "f1", "s1", "l1", 116.4, 39.9, 1, 0));
        dao.insertCollects(Arrays.asList(collect("u1", "f1", "s2", "l2", 1.5, 2.5, 3, 1),
            collect("u1", "f2", "it's", "l3", 7.0, 8.0, 2, 0), collect("u2", "f1", "s1", "l4", 116.4, 39.9, 5, 0)));

        List<CollectInfo> all = dao.getAllCollects("u1");
        // The order s2, it's, s1 follows descending sortTime 3, 2, 1. The u2 row with sort 5 is
        // left out by uid.
        assertEquals(Arrays.asList("s2", "it's", "s1"), siteIds(all));
        CollectInfo first = all.get(0);
        assertEquals("f1", first.getParentFolderName());
        assertEquals(1.5, first.getPoiLng(), 0.0);
        assertEquals("l2", first.getLocalId());
        assertEquals(1, first.getAppCloudDitry());
        // pinned rows come first in the sorted read
        assertEquals(Arrays.asList("s2", "it's", "s1"), siteIds(dao.getSortedCollects("u1")));
        // Only f1's u1 rows appear, s2 (sort 3) before s1 (sort 1).
        assertEquals(Arrays.asList("s2", "s1"), siteIds(dao.getFolderCollects("u1", "f1")));
        // Unlike the call above, this query takes the folder before the uid. A limit of 1 keeps
        // just the first row, s2.
        assertEquals(Collections.singletonList("s2"), siteIds(dao.getFolderCollectsLimited("f1", "u1", 1)));
        // A site id containing a quote is bound as a value and still matches its one row.
        assertEquals(1, dao.countCollectsInFolder("u1", "f2", "it's"));
        // The arguments are latitude 39.9 then longitude 116.4. u2's row at the same spot in f1 is
        // not counted, so the result is 1.
        assertEquals(1, dao.countCollectsByLocation("u1", "f1", 39.9, 116.4));
        assertEquals(3, dao.countActiveCollects("u1"));

        // @Update replaces the row with the same key; @Delete removes rows by key
        first.setRemark("home");
        // first came from a read, so it carries its row key, and the update rewrites that row.
        dao.updateCollects(first);
        assertEquals("home", dao.getFolderCollects("u1", "f1").get(0).getRemark());
        dao.deleteCollects(Collections.singletonList(first));
        assertEquals(Arrays.asList("it's", "s1"), siteIds(dao.getAllCollects("u1")));

        // all still holds the earlier read, and index 1 is the "it's" row, deleted here by its
        // poiId.
        dao.deleteByPoi("u1", all.get(1).getPoiId());
        assertEquals(Collections.singletonList("s1"), siteIds(dao.getAllCollects("u1")));
        dao.deleteAll();
        // deleteAll also removes other users' rows, so u2's collect is gone.
        assertTrue(dao.getAllCollects("u2").isEmpty());
    }

    @Test
    public void joinedReadsIgnoreFolderColumnsTheBeansDoNotHold() {
        new CollectFolderDao_Impl(db).insertFolders(Arrays.asList(folder("f1", 2, 10), folder("f2", 1, 20)));
        // All three rows share site s1: l1 in f1 (sort 1), l2 in f2 (sort 2, pinned) and l3 in f2
        // (sort 3).
        dao.insertCollects(Arrays.asList(collect("u1", "f1", "s1", "l1", 1.0, 2.0, 1, 0),
            collect("u1", "f2", "s1", "l2", 1.0, 2.0, 2, 1), collect("u1", "f2", "s1", "l3", 1.0, 2.0, 3, 0)));

        List<CollectFullInfo> full = dao.getAllFullCollects("u1");
        // Pinned l2 leads. The by-time read below instead gives l3, l2, l1 from the times 3, 2, 1.
        assertEquals(Arrays.asList("l2", "l3", "l1"), localIds(full));
        assertEquals("f2", full.get(0).getParentFolderName());
        // parentFolderType etc. have no field: folderTagCopy, state and index keep their defaults
        assertEquals(0, full.get(0).getFolderTagCopy());
        assertEquals(0, full.get(0).getState());
        assertEquals(Arrays.asList("l3", "l2", "l1"), localIds(dao.getFullCollectsByTime("u1")));

        // one bean per folder type; defaultList and count have no field, so the beans stay blank
        List<CollectIconBean> icons = observe(dao.observeIconBeansBySite("u1", "s1"));
        // The three s1 rows lie in two folders, f1 and f2, which yields two beans.
        assertEquals(2, icons.size());
        assertEquals(0, icons.get(0).iconType);
        assertEquals(0, icons.get(0).iconId);
        // The arguments are latitude 2.0 then longitude 1.0, matching the rows stored with lng 1.0
        // and lat 2.0.
        assertEquals(2, observe(dao.observeIconBeansByLocation("u1", 2.0, 1.0)).size());
        assertEquals(Integer.valueOf(3), observe(dao.observeCollectCount("u1")));
        // Among the three s1 rows, the single-row query returns l1.
        assertEquals("l1", observe(dao.observeCollectBySite("s1", "u1")).getLocalId());
        // With no row at that position the LiveData emits null, which still counts as the one
        // expected value.
        assertNull(observe(dao.observeCollectByLocation(9.0, 9.0, "u1")));

        // deleting a folder cascades to its collects (the Impl turns foreign keys on)
        db.getOpenHelper().getWritableDatabase().execSQL("delete from CollectFolderInfo where folderId = 'f2'");
        // The raw delete of f2 removed l2 and l3 as well, leaving only f1's l1.
        assertEquals(Collections.singletonList("l1"), localIds(dao.getAllCollects("u1")));
    }

    @Test
    public void syncMarksListsAndInListsBindEveryValue() {
        new CollectFolderDao_Impl(db).insertFolders(Collections.singletonList(folder("f1", 0, 10)));
        CollectInfo clean = collect("u1", "f1", "s1", "l1", 1.0, 2.0, 1, 0);
        clean.setDirty(0);
        dao.insertCollects(Arrays.asList(clean, collect("u1", "f1", "s2", "l'2", 3.0, 4.0, 2, 0)));
        // l'2 is still dirty and nope does not exist, so only l1 is returned. The quote in l'2 is
        // bound like every other value.
        assertEquals(Collections.singletonList("l1"),
            dao.getCleanLocalIds("u1", Arrays.asList("l1", "l'2", "nope")));
        // An empty id list yields an empty result.
        assertTrue(dao.getCleanLocalIds("u1", Collections.emptyList()).isEmpty());

        // the key list matches "lng,lat" text, site ids or local ids, inside the given folders
        List<CollectInfo> found = dao.findCollectsByKeys("u1", Collections.singletonList("f1"),
            Collections.singletonList("1.0,2.0"), Collections.singletonList("none"), Collections.singletonList("l'2"));
        // "1.0,2.0" matches s1 by its longitude and latitude and l'2 matches s2 by local id. The
        // results are sorted because their order is not under test.
        assertEquals(Arrays.asList("s1", "s2"), sorted(siteIds(found)));
        // With folder f9, which does not exist, nothing matches even though the location key does.
        assertTrue(dao.findCollectsByKeys("u1", Collections.singletonList("f9"), Collections.singletonList("1.0,2.0"),
            Collections.emptyList(), Collections.emptyList()).isEmpty());

        // the default method: marks, updates and inserts in one transaction
        CollectInfo edited = dao.getCollectsByLocalIds(Collections.singletonList("l1"), "u1").get(0);
        edited.setPoiName("edited");
        dao.syncCollects("u1", Collections.singletonList("l'2"), Collections.singletonList(edited),
            Collections.singletonList(collect("u1", "f1", "s3", "l3", 5.0, 6.0, 3, 0)));
        // The edited name on l1 was written by the sync call.
        assertEquals("edited", dao.getCollectsByLocalIds(Collections.singletonList("l1"), "u1").get(0).getPoiName());
        List<CollectInfo> deleted = dao.getAppCloudDeletedCollects("u1");
        // The sync marked l'2 as cloud-deleted and set its deleted flag to 1.
        assertEquals(Collections.singletonList("l'2"), localIds(deleted));
        assertEquals(1, deleted.get(0).getDeleted());
        // The deleted l'2 is left out. The new s3 (sort 3) comes before s1 (sort 1).
        assertEquals(Arrays.asList("s3", "s1"), siteIds(dao.getValidCollectsBySort("u1")));
        // No row has local id other, so the mark changes 0 rows.
        assertEquals(0, dao.markDeletedByLocalIds("u1", Collections.singletonList("other"), 5L));

        // the cloud sync flags
        int poiId = edited.getPoiId();
        // The sync mark stores cloud id cloud-1 on l1's row, found by its poiId.
        dao.markSynced("u1", poiId, 77L, "local-1", "cloud-1");
        assertEquals(Collections.singletonList("cloud-1"), dao.getAppCloudIds("u1"));
        // After l1 is marked synced, two u1 rows still wait for cloud sync.
        assertEquals(2, dao.getPendingAppCloudCollects("u1").size());
        dao.deleteCloudDeletedByIds(Arrays.asList(poiId, deleted.get(0).getPoiId()), "u1");
        // l1 is in the id list but not cloud-deleted, so it survives. l'2 is purged.
        assertEquals(Arrays.asList("l1", "l3"), sorted(localIds(dao.getActiveCollects("u1"))));
        dao.deleteByAppCloudIds("u1", Collections.singletonList("cloud-1"));
        // Deleting by cloud id cloud-1 removes l1 and leaves l3.
        assertEquals(Collections.singletonList("l3"), localIds(dao.getActiveCollects("u1")));
    }

    /**
     * The observer is added and never removed. Idling the main looper runs the pending delivery,
     * and requiring exactly one value makes a missing or repeated emission fail the test.
     */
    private <T> T observe(LiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, values.size());
        return values.get(0);
    }

    private static CollectFolderInfo folder(String id, int defaultList, long sortTime) {
        CollectFolderInfo info = new CollectFolderInfo();
        info.setFolderId(id);
        info.setFolderLocalId("local-" + id);
        info.setUserId("u1");
        info.setDefaultList(defaultList);
        info.setSortTime(sortTime);
        return info;
    }

    /**
     * collectTime is sortTime times 10, for example sort 3 gives 30, so both times rank rows the
     * same way. Status, dirty and appCloudDitry start at 1 unless a test overrides them.
     */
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
        info.setCollectTime(sort * 10);
        info.setPin(pin);
        info.setStatus(1);
        info.setDirty(1);
        info.setAppCloudDitry(1);
        return info;
    }

    /**
     * Keeps the DAO's row order so the assertions check ordering.
     */
    private static List<String> siteIds(List<? extends CollectInfo> list) {
        List<String> out = new ArrayList<>();
        for (CollectInfo info : list) {
            out.add(info.getSiteId());
        }
        return out;
    }

    private static List<String> localIds(List<? extends CollectInfo> list) {
        List<String> out = new ArrayList<>();
        for (CollectInfo info : list) {
            out.add(info.getLocalId());
        }
        return out;
    }

    /**
     * Sorts a copy so order-free comparisons leave the DAO's list untouched.
     */
    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }
}
