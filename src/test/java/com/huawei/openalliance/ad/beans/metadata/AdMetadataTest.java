/*
 * Tests two parts of an ad request's metadata under Robolectric shadows. Network is built from the
 * shadowed active connection and the telephony operator code. Precontent gathers the no-report
 * events that match an ad type. connect swaps the ConnectivityManager's active network before each
 * Network is built.
 */
package com.huawei.openalliance.ad.beans.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMetadataTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A negative type installs no active network at all, which is how the disconnected case is set
     * up.
     */
    private void connect(int type, int subType) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /** The ad request's network part: the network type always, the operator's cell only on request. */
    @Test
    public void networkDescribesTheConnectionAndCell() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The test expects this operator code to split into its first three characters as MCC
        // "460" and the rest as MNC "01".
        shadowOf(telephony).setNetworkOperator("46001");

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // With cell info requested on an LTE mobile connection, exactly one cell entry is
        // expected.
        Network lte = new Network(context, true);
        assertEquals(1, lte.getCellInfo().size());
        assertEquals("460", lte.getCellInfo().get(0).getMcc());
        assertEquals("01", lte.getCellInfo().get(0).getMnc());

        connect(ConnectivityManager.TYPE_WIFI, 0);
        // On Wi-Fi with cell info not requested, the list is empty rather than null.
        assertTrue(new Network(context, false).getCellInfo().isEmpty());

        // An empty operator code and no active network leave the list empty even though cell info
        // is requested.
        shadowOf(telephony).setNetworkOperator("");
        connect(-1, 0);
        assertTrue(new Network(context, true).getCellInfo().isEmpty());
    }

    /**
     * Of the events of the ad's type, the last non-empty list wins and is copied; other types and
     * empty lists leave what was collected.
     */
    @Test
    public void noReportEventsComeFromTheLastMatchingList() {
        Precontent precontent = new Precontent();
        // A null list leaves the events null; they are not turned into an empty list.
        precontent.collectNoReportEvents(null, 1);
        assertNull(precontent.getNoReportEventList());

        List<String> second = new ArrayList<>(Collections.singletonList("y"));
        // Trace for type 1: "x" is taken, the type-2 entry and the null entry are skipped, "y"
        // replaces "x", and the final empty list is ignored, so ["y"] remains.
        precontent.collectNoReportEvents(Arrays.asList(new AdTypeEvent(1, Collections.singletonList("x")),
                new AdTypeEvent(2, Collections.singletonList("z")), null, new AdTypeEvent(1, second),
                new AdTypeEvent(1, Collections.emptyList())), 1);
        // The source list changes after collection, but the collected list still holds only "y",
        // so the events were copied and not shared.
        second.add("later");
        assertEquals(Collections.singletonList("y"), precontent.getNoReportEventList());

        // An empty list for a matching type changes nothing, so the earlier ["y"] stays.
        precontent.collectNoReportEvents(Collections.singletonList(new AdTypeEvent(3, Collections.emptyList())), 3);
        assertEquals(Collections.singletonList("y"), precontent.getNoReportEventList());
    }
}
