/*
 * Stores a TipsData row through the insertion adapter and reads the tips_data table back with raw
 * SQL. One test checks the inserted columns; the other checks the shown flag after the update
 * adapter has run. Each test gets its own in-memory MapDatabaseEncrypted, so the two never share
 * rows.
 */
package com.huawei.maps.businessbase.database.tips;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.maps.businessbase.model.tips.TipsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TipsDataInsertionAdapter and TipsDataDeletionOrUpdateAdapter on the tips_data table of an in-memory
 * MapDatabaseEncrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsDataInsertionAdapterTest {

    private MapDatabaseEncrypted db;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        db = Room.inMemoryDatabaseBuilder(context, MapDatabaseEncrypted.class)
            .allowMainThreadQueries()
            .build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void insertedTipIsStored() {
        TipsData tip = new TipsData();
        tip.setUqId("t1");
        tip.setName("Welcome");
        tip.setMsgStr("Hello");

        // The adapter is built on the database and writes one row with uqId t1.
        new TipsDataInsertionAdapter(db).insert(tip);

        try (Cursor cursor = db.query("select name, msgStr from tips_data where uqId = 't1'", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Welcome", cursor.getString(0));
            assertEquals("Hello", cursor.getString(1));
        }
    }

    @Test
    public void updatedTipIsStored() {
        TipsData tip = new TipsData();
        tip.setUqId("t1");
        tip.setName("Welcome");
        tip.setMsgStr("Hello");
        new TipsDataInsertionAdapter(db).insert(tip);
        // Changing the object after the insert reaches the row only through the update adapter
        // below.
        tip.setHadShow(true);

        // handle returns the count of rows updated; 1 means exactly one stored row matched this
        // tip.
        assertEquals(1, new TipsDataDeletionOrUpdateAdapter(db).handle(tip));

        try (Cursor cursor = db.query("select isHadShow from tips_data where uqId = 't1'", null)) {
            cursor.moveToFirst();
            // The boolean flag is stored as an integer, so true reads back as 1.
            assertEquals(1, cursor.getInt(0));
        }
    }
}
