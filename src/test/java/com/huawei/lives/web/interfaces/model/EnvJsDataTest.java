package com.huawei.lives.web.interfaces.model;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The environment handed to web pages takes the account's over-sea state from live.core's stored
 * account state, and the app type from the device brand (1 on a main-brand device).
 */
@RunWith(RobolectricTestRunner.class)
public class EnvJsDataTest {
    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void accountStateAndAppTypeComeFromLiveCore() {
        UserInfoManager.setOverseaAccount(true);
        EnvJsData data = new EnvJsData.Builder().fillAll().fillAppType().build();
        assertEquals(1, data.getAccountIsOverSea());
        assertEquals(1, data.getAppType());

        UserInfoManager.setOverseaAccount(false);
        assertEquals(0, new EnvJsData.Builder().fillAll().build().getAccountIsOverSea());
    }
}
