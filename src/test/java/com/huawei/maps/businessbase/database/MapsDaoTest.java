/*
 * Checks four DAO implementations (map config, session ids, search records and consent records),
 * each built directly on a fresh in-memory DaoTestDatabase. Each test writes rows through one DAO
 * and reads them back through the same DAO's queries. The assertions fix the ordering, the
 * replace-on-conflict behaviour and the delete counts the DAOs produce. The database is rebuilt
 * before every test and closed after it, so rows never carry over.
 */
package com.huawei.maps.businessbase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.consent.ConsentRecordDao;
import com.huawei.maps.businessbase.database.consent.ConsentRecordDao_Impl;
import com.huawei.maps.businessbase.database.consent.ConsentRecords;
import com.huawei.maps.businessbase.database.consent.ProcessPassRecord;
import com.huawei.maps.businessbase.database.config.MapConfigDataDao;
import com.huawei.maps.businessbase.database.config.MapConfigDataDao_MapDatabase_Impl;
import com.huawei.maps.businessbase.database.recommendation.bean.SearchRecord;
import com.huawei.maps.businessbase.database.recommendation.search.SearchRecordDao;
import com.huawei.maps.businessbase.database.recommendation.search.SearchRecordDao_Impl;
import com.huawei.maps.businessbase.database.sessionid.SessionIdDao;
import com.huawei.maps.businessbase.database.sessionid.SessionIdDao_Impl;
import com.huawei.maps.businessbase.database.sessionid.bean.SessionId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The maps DAO implementations (the first commit's generated *_Impl classes) on SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsDaoTest {

    private DaoTestDatabase db;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // Main-thread queries are allowed, so every DAO call below runs synchronously on the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(context, DaoTestDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void configDataIsStoredFoundUpdatedAndDeletedByBusinessType() {
        // businessType is the lookup key: the find, update and delete below all go through type 3,
        // and type 4 was never stored, so its lookup gives null.
        MapConfigDataDao dao = new MapConfigDataDao_MapDatabase_Impl(db);
        MapConfigData home = new MapConfigData();
        home.setBusinessType(3);
        home.setBusinessData("{\"home\":1}");
        dao.insert(home);

        MapConfigData found = dao.findByBusinessType(3);
        assertNotNull(found);
        assertEquals("{\"home\":1}", found.getBusinessData());
        assertNull(dao.findByBusinessType(4));

        // Changes the stored JSON of type 3 in place rather than adding a row, as the next find
        // shows.
        dao.updateBusinessData("{\"home\":2}", 3);
        assertEquals("{\"home\":2}", dao.findByBusinessType(3).getBusinessData());

        // delete returns the number of rows removed, 1 here; it is given the entity just looked
        // up.
        assertEquals(1, dao.delete(dao.findByBusinessType(3)));
        assertNull(dao.findByBusinessType(3));
    }

    @Test
    public void sessionsKeepOneRowPerIdAndTheOldestGivesWay() {
        SessionIdDao dao = new SessionIdDao_Impl(db);
        dao.insertSession(session("a", 100));
        dao.insertSession(session("b", 200));
        // Inserting "a" again with start 150 replaces the earlier "a" (start 100), so two rows
        // remain and the oldest is "a" at 150.
        dao.insertSession(session("a", 150));
        assertEquals(2, dao.getSessionCount());
        assertEquals("a", dao.getOldestSession().getSessionId());
        assertEquals(150, dao.getOldestSession().getStartTime());

        // With rows a@150 and b@200, the oldest ("a") is removed and c@300 added, so the count
        // stays at 2 and "b" becomes the oldest.
        dao.deleteOldestAndInsert(session("c", 300));
        assertEquals(2, dao.getSessionCount());
        assertEquals("b", dao.getOldestSession().getSessionId());

        // Only b's end time changes; its start time, and so its place as the oldest, stays the
        // same.
        dao.updateEndTime("b", 999);
        assertEquals(999, dao.getOldestSession().getEndTime());

        // Only b (start 200) began before 250; c (start 300) stays, so exactly one row is deleted.
        assertEquals(1, dao.deleteSessionsStartedBefore(250));
        assertEquals("c", dao.getOldestSession().getSessionId());
    }

    @Test
    public void searchRecordsAgeOutAndKeepTheSelectedIndex() {
        SearchRecordDao dao = new SearchRecordDao_Impl(db);
        // The record at searchTime 1000 is older than the one at 2000, so it is what getOldest
        // returns.
        dao.insert(record(1000, "coffee"));
        dao.insert(record(2000, "tea"));
        assertEquals(2, dao.countRecords());
        assertEquals("coffee", dao.getOldest().getInputContent());
        // record() never sets the selected index, so this -1 comes from the stored record itself.
        assertEquals(-1, dao.getOldest().getSelectedIndex());

        // The new index comes first, then the search time that picks the record: the record at
        // 1000 gets index 2.
        dao.updateSelectedIndex(2, 1000);
        assertEquals(2, dao.getOldest().getSelectedIndex());

        // Only the record at 1000 is older than 1500, so one row goes and "tea" at 2000 is left.
        assertEquals(1, dao.deleteOlderThan(1500));
        assertEquals("tea", dao.getOldest().getInputContent());
        assertEquals(1, dao.countRecords());
    }

    @Test
    public void consentRecordsGiveTheLatestFiveOfAUserAndType() {
        ConsentRecordDao dao = new ConsentRecordDao_Impl(db);
        // Six records for u1 with sign times 10 to 60, agreeing on even i. The query must return
        // the latest five, newest first: 60 (agree), 50 (not), down to 20, with 10 left out.
        for (int i = 1; i <= 6; i++) {
            ConsentRecords record = new ConsentRecords();
            record.setUid("u1");
            record.setConsentType(1);
            record.setClientSignTime(i * 10L);
            record.setAgree(i % 2 == 0);
            dao.insertConsentRecord(record);
        }
        // A record of the same type for another uid, which must not appear among u1's results.
        ConsentRecords other = new ConsentRecords();
        other.setUid("u2");
        other.setConsentType(1);
        dao.insertConsentRecord(other);

        List<ConsentRecords> latest = dao.queryConsentRecords("u1", 1);
        assertEquals(5, latest.size());
        assertEquals(60L, latest.get(0).getClientSignTime());
        assertEquals(20L, latest.get(4).getClientSignTime());
        assertTrue(latest.get(0).isAgree());
        assertFalse(latest.get(1).isAgree());
        assertTrue(dao.queryConsentRecords("u1", 2).isEmpty());

        // Updates by the row id the insert assigned, and reads it back through the newest record.
        dao.updateUploadType(latest.get(0).getId(), 2);
        assertEquals(2, dao.queryConsentRecords("u1", 1).get(0).getUploadType());

        ProcessPassRecord pass = new ProcessPassRecord();
        pass.setUid("u1");
        pass.setFinishType(1);
        // The same object is inserted twice, first with finish type 1 and then with 3, and the
        // table keeps one row holding the later value 3.
        dao.insertPassRecord(pass);
        pass.setFinishType(3);
        dao.insertPassRecord(pass);
        assertEquals(1, dao.queryPassRecords("u1").size());
        assertEquals(3, dao.queryPassRecords("u1").get(0).getFinishType());
    }

    /**
     * Only the id and the start time are set; the end time stays as constructed until
     * updateEndTime changes it.
     */
    private static SessionId session(String id, long start) {
        SessionId session = new SessionId();
        session.setSessionId(id);
        session.setStartTime(start);
        return session;
    }

    private static SearchRecord record(long time, String input) {
        SearchRecord record = new SearchRecord();
        record.setSearchTime(time);
        record.setInputContent(input);
        return record;
    }
}
