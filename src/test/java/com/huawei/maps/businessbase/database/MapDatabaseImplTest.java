/*
 * Exercises the app's Room database on Robolectric in two ways. One test writes a raw SQLite file
 * at version 4 under the name the database opens, then opens it through MapDatabase.getDatabase on
 * a worker thread and checks the version, the old rows, the new tables and the message inserts.
 * The other builds an in-memory database and drives the pool-question adapters directly. The
 * cached static instance is cleared before each test and closed on the same worker after it, and
 * the file is then deleted, so no test sees another's database.
 */
package com.huawei.maps.businessbase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.message.MessageDataDao_Impl;
import com.huawei.maps.businessbase.database.message.MessageEntity;
import com.huawei.maps.businessbase.database.ugcrecommendation.PoolQuestionDao_Impl;
import com.huawei.maps.businessbase.database.ugcrecommendation.bean.PoolQuestionID;
import com.huawei.maps.businessbase.database.ugcrecommendation.bean.QuestionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's map database as MapDatabase.getDatabase opens it (Room finds MapDatabase_Impl by
 * name): a version-4 file is brought up to 11 by the declared migrations, keeps its rows and
 * passes the _Impl's schema check; message marks are stored through the _Impl's DAO; and the ugc
 * pool-question DAO's adapters insert, replace and delete by question id.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDatabaseImplTest {
    private Context context;

    /**
     * One worker thread, so the open in the migration test and the close in tearDown both run off
     * the test thread and strictly one after the other.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        CommonUtil.init(context);
        // Clears the cached instance so getDatabase builds a fresh one against the file this test
        // prepares, not one left over from an earlier test.
        MapDatabase.setInstance(null);
    }

    @After
    public void tearDown() throws Exception {
        // Closing on the worker and waiting with get() releases the file before it is deleted
        // below.
        io.submit(() -> {
            if (MapDatabase.instance != null) {
                MapDatabase.instance.close();
            }
        }).get();
        MapDatabase.setInstance(null);
        io.shutdownNow();
        // Removes the on-disk file so the next test starts with no database at all.
        context.deleteDatabase("map_database");
    }

    @Test
    public void aVersionFourFileIsMigratedKeepingItsRowsAndStoresMessageMarks() throws Exception {
        // The same file name the tearDown deletes, so getDatabase finds this hand-made version-4
        // file and has to migrate it.
        File file = context.getDatabasePath("map_database");
        file.getParentFile().mkdirs();
        // Written with the plain framework API; try-with-resources closes it before Room opens the
        // same file.
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            old.execSQL("CREATE TABLE IconVersion (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "iconType INTEGER NOT NULL, isUsed INTEGER NOT NULL, version TEXT, path TEXT)");
            old.execSQL("INSERT INTO IconVersion (iconType, isUsed, version, path) VALUES (2, 1, 'v7', '/icons/7')");
            // setVersion writes SQLite's user_version, which Room reads as the version to migrate
            // from; 4 means each step from 4 up to 11 must run.
            old.setVersion(4);
        }

        // The work runs on the worker and hands its result back through Future.get, which also
        // rethrows any assertion that fails on the worker, wrapped in an ExecutionException.
        Future<String> run = io.submit(() -> {
            MapDatabase db = MapDatabase.getDatabase(context);
            assertTrue(db instanceof MapDatabase_Impl);
            SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
            // 11 shows the migration chain reached the current version; the IconVersion row
            // checked at the end shows the file was not simply recreated empty.
            assertEquals(11, sql.getVersion());

            MessageDataDao_Impl dao = (MessageDataDao_Impl) db.getMessageDataDao();
            // The second insert of m-1, with isRead 1, must replace the first, so m-1 reads 1 and
            // the table holds two rows (m-1 and m-2), not three.
            dao.insertionAdapter.insert(message("m-1", 0));
            dao.insertionAdapter.insert(message("m-1", 1));
            dao.insertionAdapter.insert(message("m-2", 0));
            assertEquals("1", text(sql, "SELECT isRead FROM MessageEntity WHERE messageId = 'm-1'"));
            assertEquals("2", text(sql, "SELECT count(*) FROM MessageEntity"));

            // the tables of versions 5..11 are there as the migrations made them
            for (String table : new String[] {"MapConfigData", "MapConfigWithAccountData", "NotificationMessage",
                "CommonEntranceDataBeanDetail", "TrustlistRouteInChinaData"}) {
                // Each table must exist and be empty; a missing table makes the query throw
                // instead of returning 0.
                assertEquals(table, "0", text(sql, "SELECT count(*) FROM " + table));
            }
            // The row written at version 4 must survive every migration with both columns intact,
            // giving "v7 /icons/7".
            return text(sql, "SELECT version || ' ' || path FROM IconVersion WHERE iconType = 2");
        });
        assertEquals("v7 /icons/7", run.get());
    }

    @Test
    public void poolQuestionsAreInsertedReplacedAndDeletedByQuestionId() {
        // In memory and with main-thread queries allowed, so the DAO runs directly on the test
        // thread and nothing is left on disk.
        MapDatabase db = Room.inMemoryDatabaseBuilder(context, MapDatabase.class).allowMainThreadQueries().build();
        try {
            SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
            // the table as Room makes it from the PoolQuestionID entity
            sql.execSQL("CREATE TABLE IF NOT EXISTS `PoolQuestionID` (`question_id` TEXT NOT NULL, "
                + "`type` TEXT NOT NULL, `site_id` TEXT NOT NULL, PRIMARY KEY(`question_id`))");
            // Built directly on the database so that its adapter fields can be called one by one.
            PoolQuestionDao_Impl dao = new PoolQuestionDao_Impl(db);

            dao.__insertionAdapterOfPoolQuestionID.insert(new PoolQuestionID("q-1", QuestionType.Rating, "site-1"));
            assertEquals("Rating site-1", text(sql, "SELECT type || ' ' || site_id FROM PoolQuestionID "
                + "WHERE question_id = 'q-1'"));
            // A second insert of q-1 through the first adapter must throw
            // SQLiteConstraintException on the duplicate key and leave the site-1 row as it was.
            try {
                dao.__insertionAdapterOfPoolQuestionID.insert(new PoolQuestionID("q-1", QuestionType.Rating, "site-2"));
                fail("a second insert of the same question must abort");
            } catch (SQLiteConstraintException expected) {
                // OR ABORT
            }
            // The _1 adapter replaces on conflict: q-1's site becomes site-2 and q-2 is added,
            // leaving two rows.
            dao.__insertionAdapterOfPoolQuestionID_1.insert(new PoolQuestionID("q-1", QuestionType.Rating, "site-2"));
            dao.__insertionAdapterOfPoolQuestionID_1.insert(new PoolQuestionID("q-2", QuestionType.Rating, "site-3"));
            assertEquals("site-2", text(sql, "SELECT site_id FROM PoolQuestionID WHERE question_id = 'q-1'"));

            // only the id selects the row to delete
            assertEquals(1, dao.__deletionAdapterOfPoolQuestionID.handle(
                new PoolQuestionID("q-1", QuestionType.Rating, "another-site")));
            // group_concat over the remaining rows gives only q-2, so nothing but q-1 was removed.
            assertEquals("q-2", text(sql, "SELECT group_concat(question_id) FROM PoolQuestionID"));
        } finally {
            db.close();
        }
    }

    /**
     * Only the id and the read flag are set; every other field keeps what the no-arg constructor
     * gives it.
     */
    private static MessageEntity message(String id, int read) {
        MessageEntity entity = new MessageEntity();
        entity.setMessageId(id);
        entity.setIsRead(read);
        return entity;
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no rows;
     * the cursor is closed on return.
     */
    private static String text(SupportSQLiteDatabase sql, String query) {
        try (Cursor cursor = sql.query(query)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
