/*
 * setUp gives ContextUtils the application context and then clears LivesSpManager, so each test
 * starts with nothing stored. The first test compares the raw stored device id with its decrypted
 * read. The second sets account values through UserInfoManager's static methods and checks that
 * clearAll resets them.
 */
package com.huawei.live.core.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SP managers: the device id is kept encrypted and read back in plain; account values are
 * stored and cleared on logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SpManagersTest {
    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        LivesSpManager.getInstance().clear();
    }

    @Test
    public void hbIdIsStoredEncryptedAndReadBackPlain() {
        LivesSpManager sp = LivesSpManager.getInstance();
        sp.setHbId("3f0c6a52-0e7b-4d8e-9b65-0d7c3d7a9f11");

        assertEquals("3f0c6a52-0e7b-4d8e-9b65-0d7c3d7a9f11", sp.getDecryptedHbId());
        // getHbId returns the stored form, not the plain id. It must be non-empty and differ from
        // what was set, which shows the value is transformed before storing.
        String stored = sp.getHbId();
        assertFalse(stored.isEmpty());
        assertNotEquals("3f0c6a52-0e7b-4d8e-9b65-0d7c3d7a9f11", stored);
        // Nothing stored reads back as "".
        sp.clear();
        assertEquals("", sp.getDecryptedHbId());
    }

    @Test
    public void accountValuesAreKeptUntilClearAll() {
        UserInfoManager.setUserId("u-1");
        UserInfoManager.setUserName("name");
        UserInfoManager.setChildAccount(true);
        // Each value reads back as set before any clearing.
        assertEquals("u-1", UserInfoManager.getUserId());
        assertEquals("name", UserInfoManager.getUserName());
        assertTrue(UserInfoManager.isChildAccount());

        // One clearAll call is expected to reset all three account values together.
        UserInfoManager.clearAll();

        assertEquals("", UserInfoManager.getUserId());
        assertEquals("", UserInfoManager.getUserName());
        assertFalse(UserInfoManager.isChildAccount());
    }
}
