/*
 * Runs three generated MapDatabase DAO implementations against DaoTestDatabase. Each DAO is
 * constructed directly on that database, and its insertion, update and prepared-statement adapters
 * are called instead of DAO interface methods. Results are read back through text, a one-argument
 * raw query that returns the first column of the first row as a string, so numbers are compared in
 * their text form. Each test gets a new in-memory database that is closed afterwards.
 */
package com.huawei.maps.businessbase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.bean.NotificationMessage;
import com.huawei.maps.businessbase.database.entrance.EntranceDataDao_Impl;
import com.huawei.maps.businessbase.database.locationawakening.NotificationMessageDataDao_Impl;
import com.huawei.maps.businessbase.database.trustlistrouteinchina.TrustlistRouteInChinaDataDao_MapDatabase_Impl;
import com.huawei.maps.businessbase.explore.entrance.CommonEntranceDataBeanDetail;
import com.huawei.maps.businessbase.explore.entrance.ExFile;
import com.huawei.maps.businessbase.model.trustlistrouteinchina.TrustlistRouteInChinaData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * MapDatabase's DAO implementations (trust list, explore entrances, location-awakening notices) on
 * SQLite, with the tables as MapDatabase_Impl creates them.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDatabaseDaoTest {

    private DaoTestDatabase db;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // allowMainThreadQueries is needed because Robolectric runs the test body on the main
        // thread, where Room otherwise refuses queries.
        db = Room.inMemoryDatabaseBuilder(context, DaoTestDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void trustListEntryIsStoredUpdatedByUidAndRefusedTwice() {
        // The adapters prepare their SQL against this database, so it needs a
        // TrustlistRouteInChinaData table with the columns they bind.
        TrustlistRouteInChinaDataDao_MapDatabase_Impl dao = new TrustlistRouteInChinaDataDao_MapDatabase_Impl(db);
        dao.insertAdapter.insert(trust("uid-1", 100L, "true"));

        assertEquals("true", text("SELECT canTrustAccount FROM TrustlistRouteInChinaData WHERE encryptedUid = ?",
            "uid-1"));

        // handle returns the number of rows changed by the update keyed on encryptedUid, here 1
        // for the existing uid.
        assertEquals(1, dao.deleteOrUpdateAdapter.handle(trust("uid-1", 200L, "false")));
        assertEquals("false", text("SELECT canTrustAccount FROM TrustlistRouteInChinaData WHERE encryptedUid = ?",
            "uid-1"));
        // The INTEGER 200 reads back as the string 200 because text uses getString.
        assertEquals("200", text("SELECT lastRequestTime FROM TrustlistRouteInChinaData WHERE encryptedUid = ?",
            "uid-1"));
        // An unknown key updates nothing.
        assertEquals(0, dao.deleteOrUpdateAdapter.handle(trust("uid-2", 1L, "true")));

        // INSERT OR ABORT: a second row with the same uid fails and leaves the first one.
        try {
            dao.insertAdapter.insert(trust("uid-1", 300L, "true"));
            fail("duplicate uid inserted");
        } catch (SQLiteConstraintException expected) {
            // The row still holds false from the update, so the rejected insert did not overwrite
            // it.
            assertEquals("false", text("SELECT canTrustAccount FROM TrustlistRouteInChinaData "
                + "WHERE encryptedUid = ?", "uid-1"));
        }
    }

    @Test
    public void entranceRowsAreReplacedByIdKeepTheirFilesAsJsonAndAreClearedTogether() {
        EntranceDataDao_Impl dao = new EntranceDataDao_Impl(db);
        // The ExFile list is written as text into exFileList, and the check below matches
        // substrings so that field order in that text does not matter.
        dao.__insertionAdapterOfCommonEntranceDataBeanDetail.insert(entrance(7, "old",
            Arrays.asList(new ExFile("abc", "https://example.invalid/a.png"))));
        dao.__insertionAdapterOfCommonEntranceDataBeanDetail.insert(entrance(8, "other", null));

        String files = text("SELECT exFileList FROM CommonEntranceDataBeanDetail WHERE id = ?", "7");
        assertTrue(files, files.contains("\"sha256\":\"abc\"") && files.contains("a.png"));
        // A null file list is stored as SQL NULL, and getString returns null for it, unlike the
        // empty string text returns when no row matches.
        assertNull(text("SELECT exFileList FROM CommonEntranceDataBeanDetail WHERE id = ?", "8"));

        // INSERT OR REPLACE: the same id takes the new values.
        dao.__insertionAdapterOfCommonEntranceDataBeanDetail.insert(entrance(7, "new", null));
        assertEquals("new", text("SELECT name FROM CommonEntranceDataBeanDetail WHERE id = ?", "7"));
        // Still two rows, so id 7 was overwritten rather than duplicated.
        assertEquals("2", text("SELECT COUNT(*) FROM CommonEntranceDataBeanDetail WHERE id > ?", "0"));

        // The prepared delete is shared. It must be released in finally even if the assertion
        // fails, so later callers can acquire it again.
        SupportSQLiteStatement delete = dao.__preparedStmtOfDelete.acquire();
        try {
            // The statement removes both remaining rows, ids 7 and 8, and reports 2.
            assertEquals(2, delete.executeUpdateDelete());
        } finally {
            dao.__preparedStmtOfDelete.release(delete);
        }
        assertEquals("0", text("SELECT COUNT(*) FROM CommonEntranceDataBeanDetail WHERE id > ?", "0"));
    }

    @Test
    public void notificationIsStoredAndUpdatedByFenceId() {
        NotificationMessageDataDao_Impl dao = new NotificationMessageDataDao_Impl(db);
        NotificationMessage message = new NotificationMessage();
        message.setFenceId("fence-1");
        message.setPushType(NotificationMessage.PUSH_TYPE_COMMUTE);
        message.setPushData("{\"to\":\"home\"}");
        message.setLastGeneralGeofenceRecordTime(42L);
        dao.__insertionAdapterOfNotificationMessage.insert(message);

        // The push-type constant reads back as the string commute.
        assertEquals("commute", text("SELECT pushType FROM NotificationMessage WHERE fenceId = ?", "fence-1"));
        assertEquals("42", text("SELECT lastGeneralGeofenceRecordTime FROM NotificationMessage WHERE fenceId = ?",
            "fence-1"));
        // pushPeriod was never set, so it stays NULL.
        assertNull(text("SELECT pushPeriod FROM NotificationMessage WHERE fenceId = ?", "fence-1"));

        message.setPushDataTime("2026-12-14");
        message.setLastGeneralGeofenceRecordTime(43L);
        // The update is keyed on fenceId, so it changes the single row stored above and returns 1.
        assertEquals(1, dao.__updateAdapterOfNotificationMessage.handle(message));
        assertEquals("2026-12-14", text("SELECT pushDataTime FROM NotificationMessage WHERE fenceId = ?",
            "fence-1"));
        assertEquals("43", text("SELECT lastGeneralGeofenceRecordTime FROM NotificationMessage WHERE fenceId = ?",
            "fence-1"));
        // Checks that no transaction remains open on the connection after the adapter calls.
        assertFalse(db.getOpenHelper().getReadableDatabase().inTransaction());
    }

    private String text(String sql, String arg) {
        // try-with-resources closes the cursor. The argument is bound as text, yet id 7 still
        // matches because SQLite applies the INTEGER column's affinity to the compared value.
        try (Cursor cursor = db.query(new SimpleSQLiteQuery(sql, new Object[] {arg}))) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    private static TrustlistRouteInChinaData trust(String uid, long time, String canTrust) {
        TrustlistRouteInChinaData data = new TrustlistRouteInChinaData();
        data.setEncryptedUid(uid);
        data.setLastRequestTime(time);
        data.setCanTrustAccount(canTrust);
        return data;
    }

    /**
     * Only id, name and the file list vary; every other column gets the same fixed value.
     */
    private static CommonEntranceDataBeanDetail entrance(int id, String name, java.util.List<ExFile> files) {
        return new CommonEntranceDataBeanDetail("CN", files, "icon", "dark", "{}", "zh", name, "sha", "sub", id,
            "type");
    }
}
