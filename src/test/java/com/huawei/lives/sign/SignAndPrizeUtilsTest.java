/*
 * Checks with SignAndPrizeUtils that recording the sign-in reminder's day for the current user
 * does not mark the prize dialog's day.
 */
package com.huawei.lives.sign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in reminder and the prize dialog each keep the day they last showed, one per user. */
@RunWith(RobolectricTestRunner.class)
public class SignAndPrizeUtilsTest {
    @After
    public void tearDown() {
        // Resets the user id so later tests do not start as local-tester.
        UserInfoManager.setUserId("");
    }

    @Test
    public void theSignInReminderDayIsKeptApartFromThePrizeDialogDay() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        UserInfoManager.setUserId("local-tester");
        // One timestamp serves the store and both checks, so the test cannot cross midnight
        // between them.
        long now = System.currentTimeMillis();
        SignAndPrizeUtils.setCalendarAlertTime(now);
        // The reminder day just stored must read as already shown today, while the prize check
        // with the same time must still allow the prize dialog.
        assertFalse(SignAndPrizeUtils.checkCalendarAlertTime(now));
        assertTrue(SignAndPrizeUtils.checkPrizeAlertTime(now));
    }
}
