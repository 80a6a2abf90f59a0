package com.huawei.lives.tms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The TMS report record: kept per Huawei account in live.core's preferences, read only while a
 * Huawei account is logged in, and a report also sets the user-level report flag.
 */
@RunWith(RobolectricTestRunner.class)
public class TmsUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        LivesSpManager.getInstance().setSetTmsReportStatus("");
        UserInfoManager.setUserId("u-1");
    }

    @Test
    public void reportIsRecordedPerAccountWhileLoggedIn() {
        assertFalse(TmsUtils.getTmsReportStatus());
        TmsUtils.setTmsReportStatus(true);
        assertTrue(LivesSpManager.getInstance().isUserTmsReportStatus());
        // No Huawei account logged in: the record is not consulted.
        assertFalse(TmsUtils.getTmsReportStatus());

        AccountManager.get(context).addAccountExplicitly(new Account("u", "com.huawei.hwid"), null, null);
        assertTrue(TmsUtils.getTmsReportStatus());
        TmsUtils.setTmsReportStatus(false);
        assertFalse(TmsUtils.getTmsReportStatus());
        assertTrue(LivesSpManager.getInstance().getSetTmsReportStatus().contains("u-1"));
    }

    @Test
    public void anotherAccountsReportDoesNotCountForThisAccount() {
        TmsUtils.setTmsReportStatus(true);
        AccountManager.get(context).addAccountExplicitly(new Account("u", "com.huawei.hwid"), null, null);
        UserInfoManager.setUserId("u-2");

        assertFalse(TmsUtils.getTmsReportStatus());
    }
}
