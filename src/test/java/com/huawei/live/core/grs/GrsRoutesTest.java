package com.huawei.live.core.grs;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server addresses come from the route service; a setting (the system property
 * grs.&lt;service&gt;.&lt;key&gt;) points them at this machine, and without it the bundled route file is
 * used, which this build does not carry.
 */
@RunWith(RobolectricTestRunner.class)
public class GrsRoutesTest {
    private static final String CONFIG_ROUTE = "grs.hiLivesServices.HILIVES_CONFIG_URL";

    private static final String AGREEMENT_ROUTE = "grs.com.huawei.cloud.agreementservice.ROOT";

    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        System.clearProperty(CONFIG_ROUTE);
        System.clearProperty(AGREEMENT_ROUTE);
    }

    @Test
    public void settingPointsTheServiceUrlsAtThisMachine() {
        System.setProperty(CONFIG_ROUTE, "http://127.0.0.1:18080/hilives");
        System.setProperty(AGREEMENT_ROUTE, "http://127.0.0.1:18081/agreement");

        assertEquals("http://127.0.0.1:18080/hilives", GrsUrls.HiLives.getHiLivesConfigUrl());
        assertEquals("http://127.0.0.1:18081/agreement", GrsUrls.Agreements.getRootUrl());
        // Endpoint paths are appended to the routed root.
        assertEquals("http://127.0.0.1:18080/hilives/portal/distribute", Urls.getDistributeUrl());
    }

    @Test
    public void routesAreNotForcedAgainRightAfterARefresh() {
        long last = System.currentTimeMillis() - 1000L;
        LivesSpManager.getInstance().setGrsForceUpdateTime(last);

        GrsService.refreshGrsIfExpired();

        // A second after the last refresh the routes stay cached, so its time is kept.
        assertEquals(last, LivesSpManager.getInstance().getGrsForceUpdateTime());
    }

    @Test
    public void withoutSettingOrRouteFileTheRootIsEmpty() {
        assertEquals("", GrsUrls.HiLives.getHiLivesConfigUrl());
        assertEquals("/portal/distribute", Urls.getDistributeUrl());
    }
}
