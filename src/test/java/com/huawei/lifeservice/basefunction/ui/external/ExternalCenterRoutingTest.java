package com.huawei.lifeservice.basefunction.ui.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import yedemo.PreferenceStore;

/**
 * The external entry's routing of a launch link once the protocol is accepted: service 0 the legacy
 * home page (on top of the task), 13 the person center, 2 the order groups, newServiceId before
 * serviceId; a link without source, without data, or a web page off the white list opens nothing and
 * the entry closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalCenterRoutingTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        PreferenceStore.put("showHwProtocolDialog", false);
        PreferenceStore.put("showRootTips", false);
    }

    private Intent open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (link != null) {
            intent.setData(Uri.parse(link));
        }
        ExternalCenterActivity activity = Robolectric.buildActivity(ExternalCenterActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // The privacy flow also asks for the location permission; only the app's own pages count.
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void servicesOpenTheirScreens() {
        Intent home = open("hwlives://service?serviceId=0&source=hwappstore");
        assertEquals("com.huawei.lifeservice.basefunction.ui.homepage.HWSYNewActivity",
                home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals("com.huawei.lifeservice.basefunction.ui.homepage.HWPersonCenterActivity",
                open("hwlives://service?serviceId=13&source=fuyiping").getComponent().getClassName());
        assertEquals("com.huawei.lifeservice.basefunction.ui.usercenter.OrderGroupActivity",
                open("hwlives://service?serviceId=2&source=xiaoyuan").getComponent().getClassName());
        assertEquals("com.huawei.lifeservice.basefunction.ui.homepage.HWPersonCenterActivity",
                open("hwlives://service?newServiceId=13&serviceId=2&source=a").getComponent().getClassName());
    }

    @Test
    public void badLinksOpenNothing() {
        assertNull(open("hwlives://service?serviceId=0"));
        assertNull(open("hwlives://service?source=a"));
        assertNull(open("hwlives://service?serviceId=x&source=a"));
        assertNull(open(null));
        assertNull(open("https://not-listed.example/page?serviceId=0&source=a"));
    }
}
