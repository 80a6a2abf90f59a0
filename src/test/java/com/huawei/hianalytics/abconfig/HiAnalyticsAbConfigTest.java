/*
 * Tests HiAnalyticsAbConfig by handing canned config replies straight to AbConfigSuccessListener,
 * reading values back, and checking the events the analytics instances log under the tag
 * HiAnalyticsInstance. setUp resets the static init flag, the manager's service, the cache
 * singleton and the shadow log, because these outlive a single test. The RemoteCallBack records
 * each outcome and releases a latch, which only the fetch test waits on. init always uses a
 * collect URL on the loopback address at port 1.
 */
package com.huawei.hianalytics.abconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.hianalytics.abconfig.internal.interfaces.RemoteCallBack;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HiAnalyticsAbConfigTest {
    /**
     * One experiment value and two feature values. color appears in both, red from the experiment
     * and blue as a feature, so reading color shows which source wins. Layer L1 and bucket 3
     * combine into the bucket id L1_3 seen in the join event.
     */
    private static final String REPLY = "{\"code\":200,\"message\":\"ok\",\"result\":{"
            + "\"expConfigValues\":[{\"paramKey\":\"color\",\"paramValue\":\"red\",\"strategyId\":\"S1\","
            + "\"bucketId\":\"3\",\"layerId\":\"L1\"}],"
            + "\"featureConfigValues\":[{\"paramKey\":\"color\",\"paramValue\":\"blue\"},"
            + "{\"paramKey\":\"size\",\"paramValue\":\"big\"}]}}";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Synchronized because in the fetch test the callback may run on the timer's executor thread
     * while the test thread reads the list.
     */
    private final List<String> outcomes = Collections.synchronizedList(new ArrayList<>());

    /**
     * A count of 1 lets the first outcome, success or failure, release the waiting fetch test.
     */
    private final CountDownLatch outcome = new CountDownLatch(1);

    private HAAbConfigOptions options;

    @Before
    public void setUp() {
        // Without these resets, an earlier test's init or cached reply would carry over, and
        // initAbConfig would be skipped because it runs only once.
        HiAnalyticsAbConfig.hasInit = false;
        AbConfigManager.service = AbConfigManager.defaultService;
        AbConfigCache.instance = null;
        ShadowLog.clear();
        options = new HAAbConfigOptions();
        options.remoteCallBack = new RemoteCallBack() {
            @Override
            public void onGetRemoteConfigSuccess(int code, String message) {
                outcomes.add("success " + code + " " + message);
                outcome.countDown();
            }

            @Override
            public void onGetRemoteConfigFailed(int code, String message) {
                outcomes.add("failed " + code + " " + message);
                outcome.countDown();
            }
        };
    }

    private HiAnalyticsAbConfig init() {
        HiAnalyticsAbConfig abConfig = HiAnalyticsAbConfig.getInstance();
        HiAnalyticsConfig config = new HiAnalyticsConfig.Builder().setCollectURL("http://127.0.0.1:1").build();
        abConfig.initAbConfig(context, config, options);
        return abConfig;
    }

    /** The events the analytics instances were handed, as "tag type=N event=ID content". */
    private static List<String> events() {
        List<String> events = new ArrayList<>();
        // Only the log message is kept. Each message starts "<tag> type=<n> event=<id>", which
        // find matches by prefix.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiAnalyticsInstance")) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * Returns the first event with the prefix, or null when none matches; the negative checks rely
     * on that null.
     */
    private static String find(List<String> events, String prefix) {
        for (String event : events) {
            if (event.startsWith(prefix)) {
                return event;
            }
        }
        return null;
    }

    /**
     * A config reply is cached; reading an experiment value joins the experiment, and an event
     * reported afterwards reaches the analytics instance with the joined experiment merged in.
     */
    @Test
    public void reportedEventCarriesTheJoinedExperiment() {
        HiAnalyticsAbConfig abConfig = init();
        // The listener is called directly with a canned body instead of fetching, so the success
        // outcome is already recorded on the next line.
        new AbConfigSuccessListener("trace1", options).onSuccess(REPLY);
        assertEquals(Collections.singletonList("success 200 ok"), outcomes);

        // The experiment value red wins over the feature value blue for the same key. Reading it
        // joins the experiment, so exactly one AB info, with layer L1, is reported afterwards.
        assertEquals("red", abConfig.getValueAsString("color", "none"));
        assertEquals(1, abConfig.getAbConfigInfo().size());
        assertEquals("L1", abConfig.getAbConfigInfo().get(0).getLayerId());
        abConfig.onEventWithAbInfo(0, "click", Collections.singletonMap("button", "buy"), true);

        List<String> events = events();
        // The reply is logged as a $requestABTest event with its code and trace id, and the join
        // as a $JoinABTest event listing strategy S1 and bucket L1_3.
        String request = find(events, "hianalytics_ab_test type=0 event=$requestABTest");
        assertTrue(request, request.contains("code=200") && request.contains("xTraceId=trace1"));
        String join = find(events, "hianalytics_ab_test type=0 event=$JoinABTest");
        assertTrue(join, join.contains("\"arr_strategy_id\":[\"S1\"]") && join.contains("\"arr_bucket_id\":[\"L1_3\"]"));
        String click = find(events, "hianalytics_ab_test type=0 event=click");
        // The caller's click keeps its own property and gains the joined bucket L1_3.
        assertTrue(click, click.contains("\"button\":\"buy\"") && click.contains("\"L1_3\""));
    }

    /** Caller events go to the instance named by the options' tag; the join stays on the AB instance. */
    @Test
    public void taggedInstanceReceivesTheCallerEvents() throws Exception {
        // An instance named appTag exists before the options name it as the target for caller
        // events.
        new HiAnalyticsInstance.Builder(context).create("appTag");
        options.tag = "appTag";
        HiAnalyticsAbConfig abConfig = init();
        new AbConfigSuccessListener("trace2", options).onSuccess(REPLY);
        // Reading color joins the experiment; that join is what puts S1 into the scroll event.
        abConfig.getValueAsString("color", "none");
        abConfig.onStreamEventWithAbInfoJsonObj(1, "scroll", new org.json.JSONObject("{\"page\":\"home\"}"), true);

        List<String> events = events();
        assertTrue(find(events, "hianalytics_ab_test type=0 event=$JoinABTest") != null);
        String scroll = find(events, "appTag type=1 event=scroll");
        assertTrue(String.valueOf(events), scroll != null && scroll.contains("\"page\":\"home\"") && scroll.contains("S1"));
        // The scroll goes only to the tagged instance and is not also logged on the AB instance.
        assertNull(find(events, "hianalytics_ab_test type=1 event=scroll"));
    }

    /**
     * Default (feature) values answer keys no experiment names, without joining anything, so
     * events carry no AB info until an experiment value is read; unknown keys get the default.
     */
    @Test
    public void defaultValuesDoNotJoinAnExperiment() {
        HiAnalyticsAbConfig abConfig = init();
        new AbConfigSuccessListener("trace3", options).onSuccess(REPLY);

        // size exists only as a feature value, so it answers big without a join. missing is in
        // neither list and gets the given default.
        assertEquals("big", abConfig.getValueAsString("size", "small"));
        assertEquals("fallback", abConfig.getValueAsString("missing", "fallback"));
        abConfig.onEventWithAbInfo(0, "view", Collections.singletonMap("page", "home"), true);

        List<String> events = events();
        assertNull(find(events, "hianalytics_ab_test type=0 event=$JoinABTest"));
        String view = find(events, "hianalytics_ab_test type=0 event=view");
        // With nothing joined, the event carries no ab_info field.
        assertTrue(view, view.contains("\"page\":\"home\"") && !view.contains("ab_info"));
    }

    /** Experiments saved from the cloud are merged into events, updated in place per layer. */
    @Test
    public void cloudExperimentsAreMergedPerLayer() {
        HiAnalyticsAbConfig abConfig = init();
        // Both entries share layer L2, and the second replaces the first, so the event lists only
        // S10 and bucket L2_8 instead of both.
        abConfig.saveCloudAbConfigInfo(Collections.singletonList(new AbInfoModel("L2", "S9", 7)));
        abConfig.saveCloudAbConfigInfo(Collections.singletonList(new AbInfoModel("L2", "S10", 8)));
        abConfig.onEventWithAbInfo(0, "pay", Collections.singletonMap("sum", "5"), true);

        String pay = find(events(), "hianalytics_ab_test type=0 event=pay");
        assertTrue(pay, pay.contains("\"arr_bucket_id\":[\"L2_8\"]") && pay.contains("\"arr_strategy_id\":[\"S10\"]"));
    }

    /** clearAll drops the stored reply: lookups fall back to the default again. */
    @Test
    public void clearAllForgetsTheStoredReply() {
        HiAnalyticsAbConfig abConfig = init();
        new AbConfigSuccessListener("trace4", options).onSuccess(REPLY);
        assertEquals("red", abConfig.getValueAsString("color", "none"));

        // clearAll empties both the stored values and the joined experiments.
        abConfig.clearAll();
        assertEquals("none", abConfig.getValueAsString("color", "none"));
        assertTrue(abConfig.getAbConfigInfo().isEmpty());
    }

    /** A refused or unreadable reply is reported as failed and caches nothing. */
    @Test
    public void failedRepliesAreReportedAndNotCached() {
        HiAnalyticsAbConfig abConfig = init();
        // A code other than 200 is reported as a failure with the server's code and message. A
        // body that is not JSON is reported as -110 with the body as the message.
        new AbConfigSuccessListener("trace5", options).onSuccess("{\"code\":500,\"message\":\"busy\",\"result\":{}}");
        new AbConfigSuccessListener("trace6", options).onSuccess("not json");

        assertEquals(2, outcomes.size());
        assertEquals("failed 500 busy", outcomes.get(0));
        assertEquals("failed -110 not json", outcomes.get(1));
        assertEquals("none", abConfig.getValueAsString("color", "none"));
        String request = find(events(), "hianalytics_ab_test type=0 event=$requestABTest");
        // The request event is still logged for the refused reply and carries its code 500.
        assertTrue(request, request.contains("code=500"));
    }

    /** With AB off nothing is sent or fetched and lookups answer the default; init runs once. */
    @Test
    public void disabledAbSendsNothing() {
        options.enableAb = false;
        HiAnalyticsAbConfig abConfig = init();
        new AbConfigSuccessListener("trace7", options).onSuccess(REPLY);
        HAAbConfigOptions other = new HAAbConfigOptions();
        // A second initAbConfig, here with a null config and fresh options, is expected to have no
        // effect, so AB stays off.
        abConfig.initAbConfig(context, null, other);

        assertEquals("none", abConfig.getValueAsString("color", "none"));
        abConfig.onEventWithAbInfo(0, "click", Collections.singletonMap("button", "buy"), true);
        abConfig.fetch();
        assertNull(find(events(), "hianalytics_ab_test type=0 event=click"));
        // With AB off, fetch creates no timer.
        assertNull(AbConfigTimer.instance);
    }

    /** A fetch from a server that does not answer ends in the failure callback with -105. */
    @Test
    public void fetchFromUnreachableServerReportsTheFailure() throws Exception {
        int port;
        // Binding port 0 and then closing the socket gives a local port that is very likely free,
        // so the https fetch finds nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        options.url = "https://127.0.0.1:" + port;
        HiAnalyticsAbConfig abConfig = init();
        try {
            // fetch(3600L) creates AbConfigTimer.instance. The finally block stops its executor
            // and clears it, so neither outlives this test even if the wait times out.
            abConfig.fetch(3600L);
            assertTrue(outcome.await(20, TimeUnit.SECONDS));
        } finally {
            AbConfigTimer timer = AbConfigTimer.instance;
            timer.executor.shutdownNow();
            AbConfigTimer.instance = null;
        }
        // The failure code is -105 and the message comes from the connection error, so only the
        // prefix is checked.
        assertTrue(outcomes.toString(), outcomes.get(0).startsWith("failed -105 "));
        assertFalse(outcomes.get(0).contains("success"));
    }
}
