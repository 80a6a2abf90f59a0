/*
 * Builds an in-memory Room MapDatabaseEncrypted with main-thread queries allowed and stores one
 * folder, f1, for user u1. It then calls BatchInsertAsyncTask.doInBackground twice on the test
 * thread: once with a place in f1, and once with a place naming a folder that does not exist. It
 * expects only the first place to be stored and the callback to report success, then failure, in
 * that order.
 */
package com.huawei.maps.businessbase.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.cloudspace.callback.ImportPlaceAllCallback;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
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
 * CollectAddressRepository's batch import on an in-memory MapDatabaseEncrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectAddressRepositoryTest {

    private MapDatabaseEncrypted db;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        CommonUtil.init(context);
        AppInitConfigUtil.setChannelId("product");
        // An in-memory database is gone once it is closed, so each test starts empty.
        // allowMainThreadQueries is needed because the task runs on the test thread.
        db = Room.inMemoryDatabaseBuilder(context, MapDatabaseEncrypted.class)
            .allowMainThreadQueries()
            .build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void batchImportReportsSuccessOnlyWhenThePlacesAreInserted() {
        CollectFolderInfo folder = new CollectFolderInfo();
        folder.setFolderId("f1");
        folder.setUserId("u1");
        db.getCollectFolderDao().insertFolders(Collections.singletonList(folder));
        List<String> results = new ArrayList<>();
        ImportPlaceAllCallback callback = new ImportPlaceAllCallback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailure() {
                results.add("failure");
            }
        };
        CollectAddressRepository.BatchInsertAsyncTask task =
            new CollectAddressRepository.BatchInsertAsyncTask(db.getCollectDao(), db.getCollectFolderDao(), callback);

        // doInBackground is called directly rather than through execute, so the insert and the
        // callback both happen before the next line runs.
        task.doInBackground(Collections.singletonList(place("f1", "l1")));
        task.doInBackground(Collections.singletonList(place("missing", "l2")));

        // Only the place in f1 was kept.
        assertEquals(1, db.getCollectDao().getAllCollects("u1").size());
        assertEquals(Arrays.asList("success", "failure"), results);
    }

    /**
     * The two places differ only in folder name and ids, so the folder name decides which insert
     * succeeds.
     */
    private static CollectInfo place(String folder, String localId) {
        CollectInfo info = new CollectInfo();
        info.setUid("u1");
        info.setParentFolderName(folder);
        info.setSiteId("s-" + localId);
        info.setLocalId(localId);
        info.setStatus(1);
        return info;
    }
}
