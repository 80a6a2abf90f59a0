package com.huawei.lifeservice.basefunction.controller.corp.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Clearing the app's data on an upgrade: everything under the app's data folder goes, except the
 * city search database.
 */
@RunWith(RobolectricTestRunner.class)
public class HwToolsTest {
    @Test
    public void clearAppCacheEmptiesTheDataFolderButKeepsTheCityDatabase() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File dataDir = context.getFilesDir().getParentFile();
        File databases = new File(dataDir, "databases");
        assertTrue(databases.isDirectory() || databases.mkdirs());
        File cityDb = new File(databases, "citysearch_db");
        File otherDb = new File(databases, "orders.db");
        File saved = new File(context.getFilesDir(), "saved.txt");
        assertTrue(cityDb.createNewFile());
        assertTrue(otherDb.createNewFile());
        assertTrue(saved.createNewFile());

        HwTools.clearAppCache(context);

        assertTrue(cityDb.exists());
        assertFalse(otherDb.exists());
        assertFalse(saved.exists());
    }
}
