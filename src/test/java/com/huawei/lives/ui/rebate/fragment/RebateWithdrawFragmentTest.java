/*
 * Checks two rules of the withdraw fragment: turning a double amount into whole cents without
 * losing a cent to floating-point error, and reading the input after part of a typed decimal is
 * replaced. Both tests need the static application instance and ContextUtils set up first, and the
 * instance is cleared again afterwards.
 */
package com.huawei.lives.ui.rebate.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.ui.rebate.activity.RebateWithdrawActivity;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The withdraw page: the amount is sent in whole cents, and a selected part of an amount typed
 * with two decimals can be typed over.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateWithdrawFragmentTest {
    @Before
    public void setUp() {
        // Sets the static application instance and gives it the test context, so code that reaches
        // it during the test finds a live one.
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        // Clearing the static instance keeps one test's application from leaking into the next.
        AppApplication.instance = null;
    }

    @Test
    public void anAmountIsSentInWholeCents() {
        // 1.13 * 100 is 112.99999999999999 as a double
        assertEquals(113, new RebateWithdrawFragment().toCents(1.13));
    }

    @Test
    public void aSelectedDecimalPartCanBeTypedOver() {
        Context context = ApplicationProvider.getApplicationContext();
        // The withdrawable amount of 500 goes in as the activity's intent extra, the way the page
        // is opened.
        Intent intent = new Intent(context, RebateWithdrawActivity.class).putExtra(RebateWithdrawActivity.WITHDRAW_VAL, 500d);
        RebateWithdrawActivity activity = Robolectric.buildActivity(RebateWithdrawActivity.class, intent)
            .setup().get();
        // Lets the fragment transaction posted during setup run, so the fragment list is filled
        // before it is read.
        ShadowLooper.idleMainLooper();
        RebateWithdrawFragment fragment = (RebateWithdrawFragment) activity.getSupportFragmentManager()
            .getFragments().get(0);
        fragment.binding.withdrawEdit.setText("1.23");
        // "23" selected and typed over with "5"
        fragment.binding.withdrawEdit.getText().replace(2, 4, "5");
        // Replacing indices 2 to 4 of "1.23" with "5" leaves "1.5", which getInputText must return
        // as it stands.
        assertEquals("1.5", fragment.getInputText());
    }
}
