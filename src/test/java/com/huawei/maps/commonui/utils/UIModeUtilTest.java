/*
 * Checks how UIModeUtil.isDarkMode decides the look from static state: the app setting, the system
 * night qualifier, the navigation setting once navigation has started, and the manufacturer
 * together with a cached remote switch. Because all of this state is static, setUp fixes the
 * environment before each test and tearDown puts the settings back after it.
 */
package com.huawei.maps.commonui.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Which look (dark or light) the maps UI takes: the user's setting, the system night mode, the
 * navigation setting while navigating, and the remote switch outside Huawei's environment.
 */
@RunWith(RobolectricTestRunner.class)
public class UIModeUtilTest {

    @Before
    public void setUp() {
        CommonUtil.context = ApplicationProvider.getApplicationContext();
        // Channel and manufacturer are fixed so that in the first two tests the dark-mode setting
        // decides on its own.
        AppInitConfigUtil.setChannelId("001");
        ShadowBuild.setManufacturer("HUAWEI");
        // Cleared so a switch value left by another test cannot decide the result.
        UIModeUtil.sIsThirdOpenDarkModeSwitch = null;
        NaviStateManager.naviStarted = false;
    }

    @After
    public void tearDown() {
        UIModeUtil.setDarkModeSetting("system mode");
        UIModeUtil.setNaviDarkModeSetting("Automatic");
        NaviStateManager.naviStarted = false;
        NaviStateManager.setNaviType(0);
    }

    @Test
    public void appSettingDecidesAndSystemModeFollowsNight() {
        UIModeUtil.setDarkModeSetting("dark mode");
        assertTrue(UIModeUtil.isDarkMode());
        UIModeUtil.setDarkModeSetting("light mode");
        assertFalse(UIModeUtil.isDarkMode());

        UIModeUtil.setDarkModeSetting("system mode");
        // With the system-mode setting, the result follows the configuration's night qualifier.
        RuntimeEnvironment.setQualifiers("+notnight");
        assertFalse(UIModeUtil.isDarkMode());
        RuntimeEnvironment.setQualifiers("+night");
        assertTrue(UIModeUtil.isDarkMode());
    }

    @Test
    public void navigationUsesItsOwnSettingAndStaysLightInItsLightStates() {
        UIModeUtil.setDarkModeSetting("light mode");
        // Once navigation has started, its own setting wins over the app's light mode.
        NaviStateManager.naviStarted = true;
        UIModeUtil.setNaviDarkModeSetting("Dark");
        assertTrue(UIModeUtil.isDarkMode());
        // Navigation type 1 stays light even with the Dark navigation setting.
        NaviStateManager.setNaviType(1);
        assertFalse(UIModeUtil.isDarkMode());
    }

    @Test
    public void outsideHuaweiDarkModeWaitsForTheRemoteSwitch() {
        // Only the manufacturer changes from setUp; with the remote switch still unset, the dark
        // setting yields light.
        ShadowBuild.setManufacturer("Acme");
        UIModeUtil.setDarkModeSetting("dark mode");
        assertFalse(UIModeUtil.isDarkMode());
    }
}
