/*
 * Tests the shared-preferences config store through its public readers. setUp clears the store's
 * singleton, three helper singletons and the static CONFIGS cache map by reflection. It then
 * fetches a fresh store for the Robolectric application context, so no test sees values another
 * test wrote. Most tests feed a server answer, parsed into AppConfigRsp, to the store under
 * "slot-1" through apply. They then assert what the store's readers give back: stored values,
 * defaults, bounded fallbacks, and what is kept or cleared between answers. configMap builds an
 * answer that carries only a configMap field.
 */
package com.huawei.openalliance.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.openalliance.ad.beans.metadata.App;
import com.huawei.openalliance.ad.beans.metadata.Location;
import com.huawei.openalliance.ad.beans.metadata.OaidRecord;
import com.huawei.openalliance.ad.beans.server.AppConfigRsp;
import com.huawei.openalliance.ad.constant.AdLoadMode;
import com.huawei.openalliance.ad.constant.DefBrowserPkgList;
import com.huawei.openalliance.ad.utils.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpConfigStoreTest {

    private Context context;

    private ConfigStore store;

    @Before
    public void setUp() throws Exception {
        // the store and its helpers are process-wide singletons bound to the first context
        clearStatic(SpConfigStore.class, "instance");
        clearStatic(ConsentManager.class, "instance");
        clearStatic(UrlConfig.class, "instance");
        clearStatic(ContentSyncManager.class, "instance");
        // CONFIGS is a static map, so it outlives the store instance; emptying it keeps cached
        // values from an earlier test from answering reads here.
        Field configs = CacheManager.class.getDeclaredField("CONFIGS");
        configs.setAccessible(true);
        ((Map<?, ?>) configs.get(null)).clear();
        context = ApplicationProvider.getApplicationContext();
        // Fetched only after every reset above, so the factory has to build a new instance bound
        // to this test's context.
        store = SpConfigStore.a(context);
    }

    /**
     * Writes null into a static field through reflection; setAccessible lets it reach a field that
     * is not public.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Every answer goes under the same slot id, which is also the slot the report-strategy check
     * reads back.
     */
    private void apply(String json) {
        store.a("slot-1", JsonUtil.b(json, AppConfigRsp.class));
    }

    private static String configMap(String json) {
        return "{\"configMap\":" + JsonUtil.b(json) + "}";
    }

    @Test
    public void serverConfigIsStoredAndReadBack() {
        // Each field here is expected back through a different reader: 5000 unchanged, mode 3 as
        // REAL_NEW, the two switch characters as true and false, configMap strings and numbers as
        // ints, and the browser and landing-page lists as lookups.
        apply("{\"splashShowTime\":5000,\"splashShowMode\":3,\"globalSwitch\":\"10\","
                + "\"configMap\":" + JsonUtil.b("{\"reqQaidInterval\":\"45\",\"proBotMargin\":50,"
                + "\"reportStrategy\":\"2\"}") + ","
                + "\"defBrowserPkgList\":[\"com.x.browser\"],"
                + "\"landpageAppWhiteList\":\"com.a, com.b\",\"landpageWebBlackList\":\"https://bad.example/\"}");

        assertEquals(5000, store.m());
        assertEquals(AdLoadMode.REAL_NEW, store.n());
        assertTrue(store.T());
        assertFalse(store.W());
        assertEquals(45, store.bl());
        assertEquals(50, store.b(context));
        assertEquals("2", store.b("slot-1"));
        assertTrue(store.ac().contains("com.x.browser"));
        // The white list is written as "com.a, com.b" with a space after the comma, yet "com.b"
        // matches, so entries are compared without that space.
        assertTrue(store.g("com.b"));
        assertFalse(store.g("com.c"));
        assertTrue(store.h("https://bad.example/page"));
        assertFalse(store.h("https://good.example/"));
    }

    @Test
    public void defaultsWhenNothingIsStored() {
        // With nothing stored, every reader falls back to its built-in value.
        assertEquals(3000, store.m());
        assertEquals(AdLoadMode.REAL, store.n());
        assertFalse(store.T());
        assertTrue(store.X());
        assertEquals(1, store.Y());
        assertEquals(30, store.bl());
        assertEquals(64, store.b(context));
        // 2880 minutes in milliseconds: 2880 × 60000 = 172,800,000.
        assertEquals(2880 * 60000, store.O());
        assertEquals(DefBrowserPkgList.CONTENT, store.ac());
        assertEquals("0", store.b("slot-1"));
        // With no white list stored every package passes, and with no black list no URL is
        // blocked.
        assertTrue(store.g("com.any"));
        assertFalse(store.h("https://bad.example/"));
        assertNull(store.bh());
        assertNull(store.aI());
    }

    @Test
    public void configMapValuesOutsideTheirBoundsFallBack() {
        // 39 lies below the margin's range and -1 is a negative interval, so both readers keep
        // their defaults, 64 and 30.
        apply(configMap("{\"proBotMargin\":\"39\",\"reqQaidInterval\":\"-1\"}"));
        assertEquals(64, store.b(context));
        assertEquals(30, store.bl());

        // portrait allows up to 85
        apply(configMap("{\"proBotMargin\":\"86\",\"reqQaidInterval\":\"x\"}"));
        // 86 is just past the portrait limit and "x" is no number, so both readers fall back
        // again.
        assertEquals(64, store.b(context));
        assertEquals(30, store.bl());

        // The edge values themselves are accepted: a margin of 85 and an interval of 0 come back
        // as given.
        apply(configMap("{\"proBotMargin\":\"85\",\"reqQaidInterval\":\"0\"}"));
        assertEquals(85, store.b(context));
        assertEquals(0, store.bl());
    }

    @Test
    public void missingValuesKeepTheStoredOnesButSwitchesAndConfigMapAreCleared() {
        apply("{\"splashShowMode\":3,\"globalSwitch\":\"1\",\"configMap\":" + JsonUtil.b("{\"reqQaidInterval\":\"45\"}")
                + "}");

        // The second answer has no fields at all.
        apply("{}");

        // An absent splashShowMode keeps the stored mode 3, but the switches and configMap are
        // reset, so the switch reads false and the interval returns to its default 30.
        assertEquals(AdLoadMode.REAL_NEW, store.n());
        assertFalse(store.T());
        assertEquals(30, store.bl());
    }

    @Test
    public void malformedConfigMapKeepsThePreviousOne() {
        apply(configMap("{\"reqQaidInterval\":\"45\"}"));

        // configMap is a string that is not JSON, so it cannot replace the map stored by the first
        // answer.
        apply("{\"configMap\":\"not json\"}");

        assertEquals(45, store.bl());
    }

    @Test
    public void locationIsKeptEncrypted() {
        store.a(new Location(116.4, 39.9, 1000L));

        Location location = store.bh();
        assertEquals(116.4, location.getLng(), 0.0);
        assertEquals(39.9, location.getLat(), 0.0);
        // Reads the raw preference entry to check that the stored form does not contain the
        // latitude as plain text.
        String stored = context.getSharedPreferences("HiAdSharedPreferences", Context.MODE_PRIVATE)
                .getString("lkl", "");
        assertFalse(stored.contains("39.9"));
    }

    @Test
    public void oaidRecordsAreKeptByKey() {
        store.a("oaid_key", new OaidRecord("oaid-1", 42L));
        // A record saved under an empty key cannot be read back, and an unknown key gives null as
        // well.
        store.a("", new OaidRecord("oaid-2", 43L));

        assertEquals("oaid-1", store.o("oaid_key").getOaid());
        assertEquals(42L, store.o("oaid_key").getReportTime());
        assertNull(store.o(""));
        assertNull(store.o("other_key"));
    }

    @Test
    public void appListKeepsInstalledAppsOnce() {
        String own = context.getPackageName();
        // The list holds a package that is not installed, the test app's own package twice and an
        // empty entry; only one copy of the own package survives.
        apply("{\"appList\":\"com.not.installed," + own + ",," + own + "\"}");

        List<App> apps = store.aI();

        assertEquals(1, apps.size());
        assertEquals(own, apps.get(0).a());
    }
}
