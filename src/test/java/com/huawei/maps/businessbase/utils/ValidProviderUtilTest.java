package com.huawei.maps.businessbase.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * The HMS provider check: Huawei phones pass, elsewhere the installed HMS Core must carry the
 * expected signing fingerprint.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidProviderUtilTest {

    @Before
    public void setUp() {
        CommonUtil.context = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void huaweiPhonesPassAndOtherDevicesNeedASignedHmsCore() {
        ShadowBuild.setManufacturer("HUAWEI");
        assertTrue(ValidProviderUtil.verifyHmsSignature());
        // HMS Core is not installed here, so its signature cannot match
        ShadowBuild.setManufacturer("Acme");
        assertFalse(ValidProviderUtil.verifyHmsSignature());
    }
}
