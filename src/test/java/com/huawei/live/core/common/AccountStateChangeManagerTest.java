/*
 * Checks two parts of the account-change singleton. One is matching a removal broadcast's userId
 * extra against the stored user id. The other is reading the login flag from the account content
 * provider, including the case where no provider is installed. Shared preferences are cleared
 * before each test so a user id or flag from another test cannot leak in. The provider class below
 * answers every query with one row holding its static value, which the test flips between queries.
 */
package com.huawei.live.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * Account state changes: a removal concerns this app only for the signed-in user, and the HUAWEI ID
 * provider's has_login answer decides whether the system account is still there.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountStateChangeManagerTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        LivesSpManager.getInstance().clear();
    }

    @Test
    public void removalMatchesOnlyTheSignedInUser() {
        AccountStateChangeManager manager = AccountStateChangeManager.getInstance();
        UserInfoManager.setUserId("u-1");

        assertTrue(manager.isCurrentUser(new Intent().putExtra("userId", "u-1")));
        assertFalse(manager.isCurrentUser(new Intent().putExtra("userId", "u-2")));
        // A broadcast without the extra and a null intent both return false rather than throwing.
        assertFalse(manager.isCurrentUser(new Intent()));
        assertFalse(manager.isCurrentUser(null));

        // Nobody signed in: no removal applies, even with an id in the broadcast.
        UserInfoManager.setUserId("");
        assertFalse(manager.isCurrentUser(new Intent().putExtra("userId", "u-1")));
    }

    @Test
    public void hasLoginFollowsTheHwIdProvider() {
        AccountStateChangeManager manager = AccountStateChangeManager.getInstance();
        // Without the HUAWEI ID provider the account counts as still logged in.
        assertEquals(Boolean.TRUE, manager.queryHasLogin(context).get().getResult());

        HasLoginProvider.value = 0;
        // Registers the provider class under the authority the manager queries. From here on its
        // value column decides the answer: 0 reads as false and 1 as true.
        Robolectric.setupContentProvider(HasLoginProvider.class, "com.huawei.hwid.api.provider");
        assertEquals(Boolean.FALSE, manager.queryHasLogin(context).get().getResult());
        HasLoginProvider.value = 1;
        assertEquals(Boolean.TRUE, manager.queryHasLogin(context).get().getResult());
    }

    /**
     * The HUAWEI ID provider's has_login row, as the system account app answers it.
     */
    public static class HasLoginProvider extends ContentProvider {
        /**
         * Static so the test can change the answer without a handle to the instance Robolectric
         * creates; volatile so a write is visible to whichever thread runs the query.
         */
        static volatile int value;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
            // A single hasLogin column with a single row, holding the value the manager turns into
            // its result.
            MatrixCursor cursor = new MatrixCursor(new String[] {"hasLogin"});
            cursor.addRow(new Object[] {value});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query carries data; this and the other write operations return empty answers.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
