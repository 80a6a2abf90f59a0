package com.huawei.maps.businessbase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.config.MapConfigData;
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

/**
 * The maps DAO implementations (the first commit's generated *_Impl classes) on SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsDaoTest {

    private DaoTestDatabase db;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        db = Room.inMemoryDatabaseBuilder(context, DaoTestDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void configDataIsStoredFoundUpdatedAndDeletedByBusinessType() {
        MapConfigDataDao dao = new MapConfigDataDao_MapDatabase_Impl(db);
        MapConfigData home = new MapConfigData();
        home.setBusinessType(3);
        home.setBusinessData("{\"home\":1}");
        dao.insert(home);

        MapConfigData found = dao.findByBusinessType(3);
        assertNotNull(found);
        assertEquals("{\"home\":1}", found.getBusinessData());
        assertNull(dao.findByBusinessType(4));

        dao.updateBusinessData("{\"home\":2}", 3);
        assertEquals("{\"home\":2}", dao.findByBusinessType(3).getBusinessData());

        assertEquals(1, dao.delete(dao.findByBusinessType(3)));
        assertNull(dao.findByBusinessType(3));
    }

    @Test
    public void sessionsKeepOneRowPerIdAndTheOldestGivesWay() {
        SessionIdDao dao = new SessionIdDao_Impl(db);
        dao.insertSession(session("a", 100));
        dao.insertSession(session("b", 200));
        dao.insertSession(session("a", 150));
        assertEquals(2, dao.getSessionCount());
        assertEquals("a", dao.getOldestSession().getSessionId());
        assertEquals(150, dao.getOldestSession().getStartTime());

        dao.deleteOldestAndInsert(session("c", 300));
        assertEquals(2, dao.getSessionCount());
        assertEquals("b", dao.getOldestSession().getSessionId());

        dao.updateEndTime("b", 999);
        assertEquals(999, dao.getOldestSession().getEndTime());

        assertEquals(1, dao.deleteSessionsStartedBefore(250));
        assertEquals("c", dao.getOldestSession().getSessionId());
    }

    @Test
    public void searchRecordsAgeOutAndKeepTheSelectedIndex() {
        SearchRecordDao dao = new SearchRecordDao_Impl(db);
        dao.insert(record(1000, "coffee"));
        dao.insert(record(2000, "tea"));
        assertEquals(2, dao.count5());
        assertEquals("coffee", dao.getOldest().getInputContent());
        assertEquals(-1, dao.getOldest().getSelectedIndex());

        dao.updateSelectedIndex(2, 1000);
        assertEquals(2, dao.getOldest().getSelectedIndex());

        assertEquals(1, dao.deleteOlderThan(1500));
        assertEquals("tea", dao.getOldest().getInputContent());
        assertEquals(1, dao.count5());
    }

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
