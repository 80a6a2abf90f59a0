/*
 * Checks AnalyticsManager and its configuration types. It tests that report providers are created
 * once even under concurrent first calls, that ChannelConfig objects are kept per channel key,
 * that ConfigRegistry resolves a site per region with a default fallback, and AnalyticsConfig's
 * defaults and custom parameters. Every manager test goes through AnalyticsManager.getInstance
 * rather than building its own manager.
 */
package com.huawei.hms.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.analytics.framework.config.IConfig;

import org.junit.Test;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsManagerTest {
    /** Each reporter is made once, even when many threads ask at the same time. */
    @Test
    public void reportersAreCreatedOnceAcrossThreads() throws Exception {
        AnalyticsManager manager = AnalyticsManager.getInstance();
        // Eight threads sharing 32 calls make concurrent first calls to getPrimaryProvider likely;
        // each future must yield the same instance.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        try {
            List<Future<ReportProvider>> primaries = new ArrayList<>();
            for (int i = 0; i < 32; i++) {
                primaries.add(pool.submit((Callable<ReportProvider>) manager::getPrimaryProvider));
            }
            for (Future<ReportProvider> f : primaries) {
                // Compared with a call made on the test thread after the racing calls have
                // finished.
                assertSame(manager.getPrimaryProvider(), f.get());
            }
        } finally {
            pool.shutdownNow();
        }
        assertTrue(manager.getPrimaryProvider() instanceof DefaultReporter);
        assertTrue(manager.getSecondaryProvider() instanceof SecondaryReporter);
        // The two providers are separate objects of distinct types.
        assertNotSame(manager.getPrimaryProvider(), manager.getSecondaryProvider());
    }

    @Test
    public void settingsAreKeptPerChannel() {
        AnalyticsManager manager = AnalyticsManager.getInstance();
        ChannelConfig settings = manager.getSettings("oper");
        // Changes the stored object directly; the next assertions show getSettings hands back that
        // same instance and not a copy.
        settings.enabled = true;
        assertSame(settings, manager.getSettings("oper"));
        assertTrue(manager.getSettings("oper").enabled);
        // A channel not yet used starts with allowed true and no properties.
        assertTrue(manager.getSettings("maint").allowed);
        assertNull(manager.getSettings("maint").properties);
    }

    @Test(expected = NullPointerException.class)
    public void nullChannelKeyIsRejected() {
        // A null key must throw NullPointerException rather than yield a default.
        AnalyticsManager.getInstance().getSettings(null);
    }

    /** Registered sites win over the default, even a registered null; others fall back. */
    @Test
    public void registrySitesFallBackToTheDefault() {
        ConfigRegistry registry = new ConfigRegistry();
        registry.defaultSite = "site-default";
        IConfig china = () -> "site-cn";
        registry.registerConfig("CN", china);
        // EU registers a config whose site is null; getSite must return that null rather than the
        // default.
        registry.registerConfig("EU", () -> null);

        assertSame(china, registry.getConfig("CN"));
        assertEquals("site-cn", registry.getSite("CN"));
        assertNull(registry.getSite("EU"));
        // US has no registration, so getSite falls back to defaultSite.
        assertEquals("site-default", registry.getSite("US"));
    }

    @Test
    public void configDefaultsAndCustomParams() {
        AnalyticsConfig config = new AnalyticsConfig();
        // The reporting interval defaults to 30 seconds.
        assertEquals(30L, config.reportIntervalSeconds);
        assertEquals("", config.getServiceId());
        config.serviceId = "svc";
        config.putCustomParam("k", "v1");
        // Putting the same key twice keeps the later value, and an unknown key gives null.
        config.putCustomParam("k", "v2");
        assertEquals("svc", config.getServiceId());
        assertEquals("v2", config.getCustomParam("k"));
        assertNull(config.getCustomParam("absent"));
    }
}
