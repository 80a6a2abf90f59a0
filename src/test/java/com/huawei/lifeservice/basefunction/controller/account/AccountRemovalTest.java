/*
 * Robolectric tests that send the account-removal broadcast and then read the stored account id
 * from PreferenceStore. setUp registers a content provider under the account service's authority
 * that always reports nobody logged in, saves account u1 and marks u1 as the signed-in id.
 * removeAccount sends the broadcast and then polls until the stored id is empty or the wait runs
 * out. Each test then checks whether the id was cleared, so the tests rely on setUp running first.
 */
package com.huawei.lifeservice.basefunction.controller.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import yedemo.AccountManager;
import yedemo.AccountUtil;
import yedemo.PreferenceStore;

/**
 * The HwID account-removal broadcast: when HwID reports no login and the removed account is the
 * one this app holds, the stored account is cleared; another account's removal leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRemovalTest {
    /** HwID's login state provider as the host answers it: nobody logged in. */
    public static class LoggedOutHwId extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets a single row whose hasLogin column is 0, whatever the URI, projection
         * or selection, so the receiver always sees a logged-out state.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"hasLogin"});
            cursor.addRow(new Object[] {0});
            return cursor;
        }

        /**
         * Only queries matter for these tests; the type, insert, delete and update methods answer
         * null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        // Registering the provider under this authority sends content resolver queries for that
        // authority to LoggedOutHwId.
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.huawei.hwid.api.provider";
        Robolectric.buildContentProvider(LoggedOutHwId.class).create(info);
        // Both the saved account and the signed-in id are u1, so removing u1 matches the held
        // account and removing u2 does not.
        AccountUtil.saveAccount("u1", "name", "token");
        AccountManager.getInstance().signInId = "u1";
    }

    private void removeAccount(String userId) throws InterruptedException {
        app.sendBroadcast(new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT").putExtra("userId", userId));
        // the receiver asks HwID on a worker thread, then logs off on the main thread
        for (int i = 0; i < 40 && !PreferenceStore.getString("accountUserId", "").isEmpty(); i++) {
            // The loop ends early once the id is empty, and otherwise stops after 40 rounds of 50
            // ms, about 2 seconds. Sleeping gives the worker thread time to run, and idling the
            // main looper runs the log-off it posts. For u2 the id never empties, so that test
            // always waits the full 40 rounds.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void removalOfTheHeldAccountClearsIt() throws InterruptedException {
        removeAccount("u1");
        // The empty default means the test also passes if the key was removed rather than set to
        // an empty string.
        assertEquals("", PreferenceStore.getString("accountUserId", ""));
    }

    @Test
    public void removalOfAnotherAccountKeepsIt() throws InterruptedException {
        removeAccount("u2");
        // u1 is still stored after the whole polling window, so the receiver ignored the other
        // account's removal.
        assertEquals("u1", PreferenceStore.getString("accountUserId", ""));
    }
}
