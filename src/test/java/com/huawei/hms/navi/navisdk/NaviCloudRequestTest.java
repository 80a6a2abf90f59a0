package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.navi.navibase.MapNaviListener;
import com.huawei.hms.navi.navibase.model.HandlerInfo;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;
import com.huawei.hms.navi.navibase.model.TypeOfTTSInfo;
import com.huawei.navi.navibase.model.tts.EventPhrase;
import com.huawei.navi.navibase.service.model.JamQueryLinks;
import com.huawei.navi.navibase.service.network.model.AccessTypeOfTTSRequestDTO;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * The navigation SDK's cloud requests (TTS access type, jam status, track upload) against a server
 * on 127.0.0.1 that the app's domain setting (MapNavi.initUrlDomainName -> ParamsReporter) points
 * at: answers reach the listeners and the engine's result store, failures become the SDK's codes.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviCloudRequestTest {
    private HttpServer server;

    /** Status and body the server answers next. */
    private volatile int answerCode = 200;

    private volatile byte[] answerBody = new byte[0];

    private final List<String> requests = new CopyOnWriteArrayList<>();

    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    private final MapNaviListener listener = new MapNaviListener() {
        @Override
        public void onCalBackupGuideFail() {
        }

        @Override
        public void onUpdateRouteFail() {
        }

        @Override
        public void onUpdateWaypointsFail() {
        }

        @Override
        public void onParallelSwitchFail() {
        }

        @Override
        public void onBroadcastModeChangeFail(int broadcastMode) {
        }

        @Override
        public void onGetNavigationText(NaviBroadInfo naviBroadInfo) {
        }

        @Override
        public void getAccessTypeOfTTSSuccess(TypeOfTTSInfo info) {
            events.add("ttsType " + info.getMain() + "/" + info.getStandby() + " " + info.getLanguageCode());
        }

        @Override
        public void getAccessTypeOfTTSFailed(int errorCode) {
            events.add("ttsFail " + errorCode);
        }

        @Override
        public void onSendLocationSuccess() {
            events.add("sent");
        }

        @Override
        public void onSendLocationFailed() {
            events.add("sendFail");
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
        }

        @Override
        public void onCalculateWalkRouteFailure(int errorCode) {
        }

        @Override
        public void onCalculateCycleRouteFailure(int errorCode) {
        }

        @Override
        public void onCalcuBusDriveRouteFailed(int errorCode) {
        }
    };

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                + new String(body, StandardCharsets.UTF_8));
            byte[] answer = answerBody;
            exchange.sendResponseHeaders(answerCode, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<Integer, String> domains = new HashMap<>();
        domains.put(0, host);
        domains.put(102, host + "/traj");
        ParamsReporter.setDomainMap(domains);
        CallbackManager.getInstance().listeners.add(listener);
    }

    @After
    public void stopServer() {
        stopped();
        ParamsReporter.setDomainMap(null);
        CallbackManager.destroyInstance();
        TaskManager.getInstance().setCurrentTaskId(null);
        NaviConfig.setSendLocationListSwitch(false);
        NaviContext.getInstance().locationTrackStore.clearLocations();
    }

    private boolean serverStopped;

    private void stopped() {
        if (!serverStopped) {
            serverStopped = true;
            server.stop(0);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void answer(int code, String body) {
        answerCode = code;
        answerBody = body.getBytes(StandardCharsets.UTF_8);
    }

    private String nextEvent() throws InterruptedException {
        String event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no callback came", event);
        return event;
    }

    private static AccessTypeOfTTSRequestDTO ttsRequest(String taskId) {
        HandlerInfo handlerInfo = new HandlerInfo();
        handlerInfo.setTaskId(taskId);
        AccessTypeOfTTSRequestDTO dto = new AccessTypeOfTTSRequestDTO();
        dto.setHandlerInfo(handlerInfo);
        return dto;
    }

    private static byte[] takeJamResult(JamQueryLinks links) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            byte[] result = links.getRequestId() == null ? null : JamStatResultWriter.takeResult(links.getRequestId());
            if (result != null) {
                return result;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no jam result was written");
    }

    private static byte[] errorBlock(int code) {
        byte[] block = new byte[8];
        ByteWriter.writeInt(20170822, block, 0);
        ByteWriter.writeInt(code, block, 4);
        return block;
    }

    @Test
    public void accessTypeAnswerReachesListener() throws Exception {
        TaskManager.getInstance().setCurrentTaskId("task-1");
        answer(200, "{\"main\":2,\"standby\":1,\"languageCode\":\"zh-CN\",\"returnCode\":\"0\"}");
        AccessTypeOfTtsServiceManager.requestTtsAccess(ttsRequest("task-1"));
        assertEquals("ttsType 2/1 zh-CN", nextEvent());
        assertEquals(1, requests.size());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /navi-guide/v1/accessTypeOfTts {\"requestId\":\""));
        // the handler info stays on this side
        assertFalse(request, request.contains("task-1"));
    }

    @Test
    public void accessTypeFailuresBecomeSdkCodes() throws Exception {
        TaskManager.getInstance().setCurrentTaskId("task-1");
        // 400: the code the server's payload names; without one, the default sub-server code
        answer(400, "{\"returnCode\":\"20013\",\"returnDesc\":\"bad language\"}");
        AccessTypeOfTtsServiceManager.requestTtsAccess(ttsRequest("task-1"));
        assertEquals("ttsFail 20013", nextEvent());
        answer(400, "not json");
        AccessTypeOfTtsServiceManager.requestTtsAccess(ttsRequest("task-1"));
        assertEquals("ttsFail 20200", nextEvent());
        // other statuses map by class: 5xx -> 102
        answer(503, "");
        AccessTypeOfTtsServiceManager.requestTtsAccess(ttsRequest("task-1"));
        assertEquals("ttsFail 102", nextEvent());
        // no request at all -> 20200; no server -> 105
        AccessTypeOfTtsServiceManager.requestTtsAccess(null);
        assertEquals("ttsFail 20200", nextEvent());
        stopped();
        AccessTypeOfTtsServiceManager.requestTtsAccess(ttsRequest("task-1"));
        assertEquals("ttsFail 105", nextEvent());
    }

    @Test
    public void staleTaskGetsNoCallback() throws Exception {
        TaskManager.getInstance().setCurrentTaskId("task-2");
        answer(200, "{\"main\":2}");
        AccessTypeOfTtsServiceManager.requestTtsAccess(ttsRequest("task-1"));
        // a request of the current task afterwards is the first and only answer
        AccessTypeOfTtsServiceManager.requestTtsAccess(ttsRequest("task-2"));
        assertEquals("ttsType 2/0 null", nextEvent());
        assertEquals(1, requests.size());
        assertEquals(null, events.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void jamStatusAnswerAndErrorsReachResultStore() throws Exception {
        JamQueryLinks links = new JamQueryLinks();
        links.setJamLinksBytes(new byte[] {1, 2, 3});
        answer(200, "JAMDATA");
        JamStatQueryManager.queryJamStatus(links);
        assertArrayEquals("JAMDATA".getBytes(StandardCharsets.UTF_8), takeJamResult(links));
        assertEquals(60900301, links.getSdkVersion());
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /navi-route/v1/jamStatQuery {"));

        JamQueryLinks notFound = new JamQueryLinks();
        notFound.setJamLinksBytes(new byte[] {4});
        answer(404, "");
        JamStatQueryManager.queryJamStatus(notFound);
        assertArrayEquals(errorBlock(101), takeJamResult(notFound));

        JamQueryLinks unreachable = new JamQueryLinks();
        unreachable.setJamLinksBytes(new byte[] {5});
        stopped();
        JamStatQueryManager.queryJamStatus(unreachable);
        assertArrayEquals(errorBlock(105), takeJamResult(unreachable));
    }

    @Test
    public void trackUploadFollowsSwitchAndClearsOnSuccess() throws Exception {
        LocationTrackStore store = NaviContext.getInstance().locationTrackStore;
        store.addLocationData(new byte[] {7, 8});
        // switched off: the buffer is dropped unsent
        NaviConfig.setSendLocationListSwitch(false);
        LocationTrackReporter.sendLocation();
        assertEquals(0, store.takeLocationData().length);
        assertEquals(0, requests.size());

        NaviConfig.setSendLocationListSwitch(true);
        store.addLocationData(new byte[] {7, 8});
        answer(500, "");
        LocationTrackReporter.sendLocation();
        assertEquals("sendFail", nextEvent());
        // two attempts, the bytes sent as they are, and the data is kept for the next send
        assertEquals(2, requests.size());
        assertEquals("POST /traj/navi-track/v1/reportTrack \u0007\u0008", requests.get(0));
        assertEquals(2, store.takeLocationData().length);

        answer(200, "ok");
        LocationTrackReporter.sendLocation();
        assertEquals("sent", nextEvent());
        assertEquals(3, requests.size());
        assertEquals(0, store.takeLocationData().length);
    }

    @Test
    public void eventPhraseAnswerIsRead() throws Exception {
        answer(200, "{\"gpsLost\":\"GPS signal lost\"}");
        EventPhrase phrase = new EventPhraseCallable("{\"language\":\"en\"}").call();
        assertEquals("GPS signal lost", phrase.getGpsLost());
        assertEquals("POST /navi-guide/v1/eventPhrase {\"language\":\"en\"}", requests.get(0));
        // a failed answer has no body
        answer(500, "");
        assertEquals(null, new EventPhraseCallable("{}").call());
    }
}
