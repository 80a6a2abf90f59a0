/*
 * Robolectric tests for the HwTools file helpers. clearAppCache is checked by creating files under
 * the app's data folder and seeing which ones survive. loadSampledBitmap is checked by writing a
 * 40 by 20 PNG and reading back the decoded size.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * File helpers: clearing the app's data on an upgrade (everything under the app's data folder
 * goes, except the city search database) and decoding a picture file at half size.
 */
@RunWith(RobolectricTestRunner.class)
public class HwToolsTest {
    @Test
    public void clearAppCacheEmptiesTheDataFolderButKeepsTheCityDatabase() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The parent of the files folder is the app's data folder, so both the databases folder
        // and saved.txt sit under what clearAppCache empties.
        File dataDir = context.getFilesDir().getParentFile();
        File databases = new File(dataDir, "databases");
        // mkdirs returns false when the folder already exists, so isDirectory is checked first.
        assertTrue(databases.isDirectory() || databases.mkdirs());
        File cityDb = new File(databases, "citysearch_db");
        File otherDb = new File(databases, "orders.db");
        File saved = new File(context.getFilesDir(), "saved.txt");
        // createNewFile returns false for a file that already exists, so these asserts also
        // require that the files are fresh.
        assertTrue(cityDb.createNewFile());
        assertTrue(otherDb.createNewFile());
        assertTrue(saved.createNewFile());

        HwTools.clearAppCache(context);

        assertTrue(cityDb.exists());
        assertFalse(otherDb.exists());
        assertFalse(saved.exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sampledBitmapIsDecodedAtHalfSize() throws Exception {
        File picture = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The NATIVE graphics mode makes the PNG really encode and decode, so the size read
            // back comes from real pixel data.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap bitmap = HwTools.loadSampledBitmap(picture.getPath());

        assertNotNull(bitmap);
        // Half of 40 by 20 is 20 by 10, the size you get when decoding with a sample size of 2.
        assertEquals(20, bitmap.getWidth());
        assertEquals(10, bitmap.getHeight());
    }
}
