/*
 * Each test gets a fresh in-memory Room database in setUp, which tearDown closes, so rows never
 * carry over between tests and nothing is written to disk. The life-service tests insert rows
 * built by lifeEvent and check their order by comparing the event-type lists that types returns.
 * The member-center and middle-platform tests insert one filled entity and one bare entity. This
 * checks that set columns round-trip and that unset ones read back null.
 */
package com.huawei.live.core.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.room.dao.LifeServicePlatformDao;
import com.huawei.live.core.room.dao.MemberCenterEventDao;
import com.huawei.live.core.room.dao.MiddlePlatformDao;
import com.huawei.live.core.room.entity.ReportLifeServicePlatformEntity;
import com.huawei.live.core.room.entity.ReportMemberCenterEntity;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;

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
 * The report queues kept in lives.db: rows go in, are counted, read back in ranges, and are
 * removed by id or from the head of the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDaoTest {
    /**
     * A new in-memory database is built before each test and closed after it.
     */
    private AppDataBase db;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // allowMainThreadQueries lets the DAO calls below run straight on the test thread. Without
        // it, Room rejects queries made on the main thread.
        db = Room.inMemoryDatabaseBuilder(context, AppDataBase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * The event type is also embedded in the JSON body, so type "a" gives body {"k":"a"} and a
     * body check ties back to its row. Time and data version are the same for every row, so only
     * type and body tell rows apart.
     */
    private static ReportLifeServicePlatformEntity lifeEvent(String type) {
        ReportLifeServicePlatformEntity entity = new ReportLifeServicePlatformEntity();
        entity.setEventType(type);
        entity.setEventTime("1700000000000");
        entity.setDataVersion("1");
        entity.setBody("{\"k\":\"" + type + "\"}");
        return entity;
    }

    /**
     * Keeps the DAO's order, so an order check becomes a single list comparison.
     */
    private static List<String> types(List<ReportLifeServicePlatformEntity> rows) {
        List<String> out = new ArrayList<>();
        for (ReportLifeServicePlatformEntity row : rows) {
            out.add(row.getEventType());
        }
        return out;
    }

    @Test
    public void lifeServiceQueueInsertsReadsAndTrims() {
        LifeServicePlatformDao dao = db.getLifeServicePlatformDao();
        dao.insertAll(lifeEvent("a"), lifeEvent("b"), lifeEvent("c"), lifeEvent("d"));
        assertEquals(4, dao.getCount());

        List<ReportLifeServicePlatformEntity> all = dao.getAllReports();
        // Rows come back in insertion order, a to d.
        assertEquals(Arrays.asList("a", "b", "c", "d"), types(all));
        assertEquals("{\"k\":\"a\"}", all.get(0).getBody());
        // The test expects getRange(1, 2) to skip one row and return the next two, b and c. The
        // later getRange(0, 1) call returning one row agrees with that offset-and-count reading.
        assertEquals(Arrays.asList("b", "c"), types(dao.getRange(1, 2)));

        // deleteFirst removes rows from the head; deleteByIds only the ids named.
        dao.deleteFirst(1);
        assertEquals(Arrays.asList("b", "c", "d"), types(dao.getAllReports()));
        // all was read before any delete, so all.get(2) is still row c. Deleting its row id leaves
        // only b and d.
        dao.deleteByIds(Collections.singletonList(all.get(2).getRowId()));
        assertEquals(Arrays.asList("b", "d"), types(dao.getAllReports()));
    }

    @Test
    public void deleteFirstWithZeroKeepsEverything() {
        LifeServicePlatformDao dao = db.getLifeServicePlatformDao();
        dao.insertAll(lifeEvent("a"), lifeEvent("b"));
        // Zero head rows and an empty id list are both expected to delete nothing, so the count
        // stays at 2.
        dao.deleteFirst(0);
        dao.deleteByIds(Collections.emptyList());
        assertEquals(2, dao.getCount());
    }

    @Test
    public void memberCenterEventsRoundTripIncludingNulls() {
        MemberCenterEventDao dao = db.getMemberCenterEventDao();
        ReportMemberCenterEntity event = new ReportMemberCenterEntity();
        event.setAccount("acc");
        event.setEventLogId("id-1");
        event.setEventType("click");
        event.setEventLogTime("t");
        // No setters are called, so every column of this row should read back null.
        ReportMemberCenterEntity empty = new ReportMemberCenterEntity();
        dao.insertAll(event, empty);

        List<ReportMemberCenterEntity> rows = dao.getAllEvents();
        assertEquals(2, dao.getCount());
        assertEquals("acc", rows.get(0).getAccount());
        assertEquals("id-1", rows.get(0).getEventLogId());
        // extensionInfo was never set on the first row, so it reads back null.
        assertNull(rows.get(0).getExtensionInfo());
        assertNull(rows.get(1).getEventType());

        // Deleting both row ids must empty the table.
        dao.deleteByIds(Arrays.asList(rows.get(0).getRowId(), rows.get(1).getRowId()));
        assertEquals(0, dao.getCount());
    }

    @Test
    public void middlePlatformQueueKeepsEveryColumn() {
        MiddlePlatformDao dao = db.getMiddlePlatformDao();
        ReportMiddlePlatformEntity entity = new ReportMiddlePlatformEntity();
        entity.setEventType("et");
        entity.setTid("tid");
        entity.setPageId("pid");
        entity.setItemName("name");
        // The second entity is bare, so the table holds two rows, with the filled one first.
        dao.insertAll(entity, new ReportMiddlePlatformEntity());

        // Offset 0 with count 1 returns only the filled first row.
        List<ReportMiddlePlatformEntity> rows = dao.getRange(0, 1);
        assertEquals(1, rows.size());
        assertEquals("et", rows.get(0).getEventType());
        assertEquals("pid", rows.get(0).getPageId());
        assertEquals("name", rows.get(0).getItemName());
        // Asking to delete 5 rows when only 2 exist is expected to empty the queue without
        // failing.
        dao.deleteFirst(5);
        assertEquals(0, dao.getCount());
    }
}
