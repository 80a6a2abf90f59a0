/*
 * Checks that PubPortalUtil.getStatusBarHeight, run after ContextUtils is initialised, gives a
 * positive height well below the screen's.
 */
package com.huawei.lives.pubportal;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The status bar height that the public-service portal offsets its layouts by.
 */
@RunWith(RobolectricTestRunner.class)
public class PubPortalUtilTest {
    @Test
    public void theStatusBarIsFarLowerThanTheScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        int height = PubPortalUtil.getStatusBarHeight();
        // The bound uses integer division. For a 1920-pixel-high display the limit is 1920 / 4 =
        // 480, so 479 passes and 480 fails. The message carries the measured value.
        assertTrue("status bar height " + height, height > 0
            && height < context.getResources().getDisplayMetrics().heightPixels / 4);
    }
}
