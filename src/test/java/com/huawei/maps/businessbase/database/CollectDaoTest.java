/*
 * Runs CollectFolderDao_Impl and CollectRouteDao_Impl against an in-memory DaoTestDatabase that is
 * rebuilt for each test. The folder tests insert folders through the DAO and seed CollectInfo rows
 * with raw SQL, so a folder delete can be seen marking its collects. They then walk the dirty,
 * app-cloud and soft-delete flags through their marks and purges. The route test inserts two
 * routes and takes one through a field update, sync marks, soft delete by two different key sets
 * and purge.
 */
package com.huawei.maps.businessbase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDao_Impl;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteDao;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteDao_Impl;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The favourite folder and favourite route DAO implementations (generated *_Impl classes) on SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectDaoTest {

    private DaoTestDatabase db;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // The DAOs are called synchronously from the test, so main-thread queries must be allowed.
        db = Room.inMemoryDatabaseBuilder(context, DaoTestDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void foldersAreSortedMarkedDirtyAndDeletedWithTheirCollects() {
        CollectFolderDao dao = new CollectFolderDao_Impl(db);
        // The four folders are a (default 0, time 100), b (1, 300), c (1, 200) and wantToGo (2,
        // 50), all owned by u1.
        dao.insertFolders(Arrays.asList(folder("a", "la", 0, 100), folder("b", "lb", 1, 300),
            folder("c", "lc", 1, 200), folder("wantToGo", "lw", 2, 50)));
        // Only uid and parent_name are given. Two collects go in b and one in c, and the other
        // columns take their defaults.
        db.getOpenHelper().getWritableDatabase().execSQL(
            "insert into CollectInfo (uid, parent_name) values ('u1', 'b'), ('u1', 'b'), ('u1', 'c')");

        assertEquals(Arrays.asList("a", "b", "c", "wantToGo"), dao.getSortedFolderIds("u1"));
        assertEquals(3, dao.getNonDefaultFolders("u1").size());
        assertEquals("wantToGo", dao.getWantToGoFolders("u1").get(0).getFolderId());
        // This counts folders with id b, which is one, not b's two collects.
        assertEquals(1, dao.countFolder("u1", "b"));
        assertTrue(dao.getSortedFolders("u2").isEmpty());

        // new folders start dirty; the fixed "wantToGo" folder is never reported for sync
        assertEquals(3, dao.getPendingFolders("u1").size());
        dao.clearAllFolderDirty("u1");
        // After clearAllFolderDirty both local ids count as clean.
        assertEquals(Arrays.asList("lb", "lc"), dao.getCleanFolderLocalIds(Arrays.asList("lb", "lc")));
        // Marking c dirty again with time 400 takes it out of the clean list and makes it the one
        // pending folder.
        dao.markFolderDirty("u1", "c", 400);
        assertEquals(Collections.singletonList("lb"), dao.getCleanFolderLocalIds(Arrays.asList("lb", "lc")));
        assertEquals("c", dao.getPendingFolders("u1").get(0).getFolderId());
        dao.clearFolderDirty("u1", "c");
        assertTrue(dao.getPendingFolders("u1").isEmpty());
        // the app cloud flag stays until the folder is marked synced
        assertEquals(4, dao.getPendingAppCloudFolders("u1").size());
        dao.markFolderSynced("u1", "c", "local-c", "cloud-c");
        // Marking c synced removes it from the pending app-cloud list, leaving three of four.
        assertEquals(3, dao.getPendingAppCloudFolders("u1").size());
        assertEquals(Collections.singletonList("cloud-c"), dao.getAppCloudFolderIds("u1"));

        // the default method runs both marks in one transaction
        dao.deleteFolders(Collections.singletonList("lb"), 500);
        // The lookup by folder id skips soft-deleted b, but the lookup by local id still finds it.
        assertNull(dao.getFolderById("u1", "b"));
        assertNotNull(dao.getFolderByLocalId("u1", "lb"));
        // Both of b's collects carry deleted and appCloudDeleted. c's collect stays unmarked.
        assertEquals(2, countCollects("deleted = 1 and appCloudDeleted = 1 and parent_name = 'b'"));
        assertEquals(0, countCollects("deleted = 1 and parent_name = 'c'"));
        assertEquals(1, dao.countDeletedFolders("u1"));

        // Only soft-deleted folders in the id list are purged. b goes and a, which is not deleted,
        // stays.
        dao.deleteCloudDeletedFoldersByIds("u1", Arrays.asList("a", "b"));
        assertNull(dao.getFolderByLocalId("u1", "lb"));
        assertNotNull(dao.getFolderById("u1", "a"));
    }

    @Test
    public void trimKeepsTheNewestLiveFoldersAndChangesReplaceByKey() {
        CollectFolderDao dao = new CollectFolderDao_Impl(db);
        // The first list holds new folders and the second holds changes. The change to a is
        // applied after the inserts, so a's sortTime ends at 400.
        dao.applyFolderChanges(Arrays.asList(folder("a", "la", 0, 100), folder("b", "lb", 0, 200),
            folder("c", "lc", 0, 300)), Collections.singletonList(folder("a", "la", 0, 400)));
        assertEquals(400, dao.getFolderById("u1", "a").getSortTime());

        CollectFolderInfo renamed = dao.getFolderByName("u1", "name-b");
        renamed.setFolderName("renamed");
        // The update is keyed on the row read back, so b is renamed and its old name no longer
        // finds a folder.
        dao.updateFolders(renamed);
        assertEquals("renamed", dao.getFolderById("u1", "b").getFolderName());
        assertNull(dao.getFolderByName("u1", "name-b"));

        // A limit of 2 keeps the newest sortTimes, a (400) and c (300), and removes b (200).
        dao.trimFolders("u1", 2);
        assertEquals(Arrays.asList("a", "c"), dao.getSortedFolderIds("u1"));
    }

    @Test
    public void routesAreSoftDeletedSyncedAndRemovedByTheirKeys() {
        CollectRouteDao dao = new CollectRouteDao_Impl(db);
        // insertRouteGetId returns the new row's id, which later calls pass as an int.
        long id = dao.insertRouteGetId(route("home", "end-1", "links-1", 2));
        dao.insertRoute(route("work", "end-2", "links-2", 1));
        assertEquals(2, dao.countRoutes("u1"));
        List<CollectRouteInfo> bySort = dao.getRoutesBySortId("u1");
        // home (sortId 2) comes before work (sortId 1). endLat 31.5 comes from the route helper.
        assertEquals("home", bySort.get(0).getRouteName());
        assertEquals(31.5, bySort.get(0).getEndLat(), 0.0);

        // Returns the number of changed rows: 1 for the existing id, and 0 for id 999, which has
        // no row.
        assertEquals(1, dao.updateRouteFields((int) id, 5, 900L, "home2", "start", "s-1", "end", "end-1",
            "stops", "wp", 0, 1.0, 2.0, 3.0, 4.0, "links-1", "track", "2026-12-14", 1000L));
        assertEquals(0, dao.updateRouteFields(999, 5, 900L, "x", null, null, null, null, null, null, 0,
            0, 0, 0, 0, null, null, null, 0L));
        // Both routes start dirty. Clearing one by id leaves one pending.
        assertEquals(2, dao.getPendingSync("u1").size());
        dao.clearDirtyById("u1", 1100L, (int) id);
        assertEquals(1, dao.getPendingSync("u1").size());
        dao.markCloudIdAssigned("u1", (int) id, "local-1", "cloud-1");
        // A second assignment for the same id does not replace the first, and the list still holds
        // only cloud-1.
        dao.markCloudIdAssigned("u1", (int) id, "local-2", "cloud-2");
        assertEquals(Collections.singletonList("cloud-1"), dao.getCloudIds("u1"));

        // soft delete by route key: name, time, user, end site, chosen route, way points
        dao.markDeletedByRouteKey("home2", 1200L, "u1", "end-1", 0, "wp");
        // countRoutes skips the soft-deleted route, while getAllRoutes still returns both.
        assertEquals(1, dao.countRoutes("u1"));
        assertEquals(2, dao.getAllRoutes("u1").size());
        // The route ending at end-2 is not soft-deleted, so nothing is purged. The call with end-1
        // then removes the deleted route.
        dao.deleteCloudDeletedByEndSite("u1", "end-2", 0);
        assertEquals(2, dao.getAllRoutes("u1").size());
        dao.deleteCloudDeletedByEndSite("u1", "end-1", 0);
        assertEquals(1, dao.getAllRoutes("u1").size());

        dao.markDeletedByRouteContent("work", 1300L, "u1", "links-2", 0, "wp");
        dao.deleteCloudDeletedByLinks("u1", "links-2", 0);
        // The work route is soft-deleted by its road links and then purged by the same links,
        // leaving no routes.
        assertTrue(dao.getAllRoutes("u1").isEmpty());
    }

    /**
     * Appends the given WHERE text to a count query and reads the single count column.
     * try-with-resources closes the cursor.
     */
    private int countCollects(String where) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase()
            .query("select count(*) from CollectInfo where " + where)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * The folder name is "name-" plus the id, which the rename test looks up.
     */
    private static CollectFolderInfo folder(String id, String localId, int defaultList, long sortTime) {
        CollectFolderInfo info = new CollectFolderInfo();
        info.setFolderId(id);
        info.setFolderLocalId(localId);
        info.setFolderName("name-" + id);
        info.setUserId("u1");
        info.setDefaultList(defaultList);
        info.setSortTime(sortTime);
        return info;
    }

    /**
     * Each route starts dirty, owned by u1, with way points "wp" and end latitude 31.5, which the
     * soft-delete and read checks rely on.
     */
    private static CollectRouteInfo route(String name, String endSiteId, String links, int sortId) {
        CollectRouteInfo info = new CollectRouteInfo();
        info.setUid("u1");
        info.setRouteName(name);
        info.setEndSiteId(endSiteId);
        info.setRoadLinkIdStringList(links);
        info.setWayPointList("wp");
        info.setSortId(sortId);
        info.setEndLat(31.5);
        info.setDirty(1);
        return info;
    }
}
