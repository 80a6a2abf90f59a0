/*
 * Drives MapController's surface and frame callbacks directly, using a dynamic-proxy GL10 that
 * records each method name and does nothing else, so the tests can see which GL calls a frame
 * makes. Tests set package-visible fields such as nativeHandle, context and viewCompleteListener
 * to put the controller in a given state; a controller left at its defaults ignores every
 * callback. Other tests cover the frame-helper release, the AR navi size clamp, the error logger,
 * and how ArNaviManager switches CommonModelManager visibility by notice type.
 */
package com.huawei.armap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.armap.arnavi.ArNaviManager;
import com.huawei.armap.arnavi.pojo.route.ArNoticeInfo;
import com.huawei.armap.arnavi.provider.ar.CommonModelManager;
import com.huawei.armap.arnavi.utils.ErrorThrower;
import com.huawei.armap.mapapi.ArCommonModelType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class MapControllerTest {
    /**
     * Shared by every GL proxy this test instance creates, in call order.
     */
    private final List<String> glCalls = new ArrayList<>();

    private GL10 gl() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> {
                glCalls.add(method.getName());
                // Returning null only works for void methods; a GL call with a primitive result
                // would throw through the proxy.
                return null;
            });
    }

    /** Until the native map is up nothing is drawn and the view listener is not asked. */
    @Test
    public void nothingHappensBeforeTheNativeMapIsUp() {
        MapController controller = new MapController();
        int[] polls = {0};
        // Any poll answers yes and bumps the counter, so a single poll would show as polls[0] > 0.
        controller.viewCompleteListener = () -> ++polls[0] > 0;

        // A null GL is accepted here because the uninitialised controller never touches it.
        controller.onSurfaceCreated(null, null);
        controller.onSurfaceChanged(gl(), 640, 480);
        controller.onDrawFrame(gl());

        assertEquals(0, controller.viewWidth);
        assertEquals(0, polls[0]);
        assertTrue(glCalls.isEmpty());
        // Without a native map, loadBitmap returns three zeros.
        assertArrayEquals(new float[] {0f, 0f, 0f}, controller.loadBitmap("icon", new int[2], 8, 8, 0), 0f);
    }

    /** Surface created, sized, then frames: drawing starts on the frame after the view reports complete. */
    @Test
    public void lifecycleDrawsOnceTheViewIsComplete() {
        MapController controller = new MapController();
        controller.context = ApplicationProvider.getApplicationContext();
        controller.nativeHandle = 42L;
        int[] polls = {0};
        // The first poll answers no and the second answers yes.
        controller.viewCompleteListener = () -> ++polls[0] >= 2;

        // Surface creation clears the screen and raises the calling thread's priority to two above
        // normal.
        controller.onSurfaceCreated(gl(), null);
        assertEquals(List.of("glClearColor", "glClear"), glCalls);
        assertEquals(Thread.NORM_PRIORITY + 2, Thread.currentThread().getPriority());
        // The callbacks run on the test thread, so its priority is put back for the tests that
        // follow.
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY);

        controller.onSurfaceChanged(gl(), 1080, 2340);
        assertEquals(1080, controller.viewWidth);
        assertEquals(2340, controller.viewHeight);

        glCalls.clear();
        // The first frame polls and gets no and the second gets yes; neither frame issues GL
        // calls, so drawing starts on the frame after that.
        controller.onDrawFrame(gl());
        controller.onDrawFrame(gl());
        assertTrue(controller.viewComplete);
        assertTrue(glCalls.isEmpty());
        controller.onDrawFrame(gl());
        controller.onDrawFrame(gl());
        // Once complete, each frame in this state issues exactly one glClear.
        assertEquals(List.of("glClear", "glClear"), glCalls);
        // polled until it said yes, never again
        assertEquals(2, polls[0]);
    }

    /** The frame helper is freed once, after the navi engine reported a ready frame. */
    @Test
    public void frameHelperIsReleasedAfterAReadyFrame() {
        MapController controller = new MapController();
        FrameHelper helper = new FrameHelper();
        controller.frameHelper = helper;

        // Before naviFrameReady is set, the release call leaves the helper in place.
        controller.releaseFrameHelper();
        assertSame(helper, controller.frameHelper);
        controller.naviFrameReady = true;
        // Once the navi frame is ready, the helper is released and the reference dropped, so it is
        // freed only once.
        controller.releaseFrameHelper();
        assertTrue(helper.isReleased());
        assertNull(controller.frameHelper);
    }

    /** With an AR navi engine the logical size is capped at the display. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void arNaviEngineClampsTheLogicalSize() {
        Context context = ApplicationProvider.getApplicationContext();
        MapController controller = new MapController();
        controller.nativeHandle = 7L;
        controller.arNaviEngine = new ArNaviManager();
        controller.arNaviEngine.context = context;

        // A display 360dp wide at mdpi is 360 px, so the width of 2000 is capped at 360, while the
        // height of 500 is already under 640 and stays.
        controller.onSurfaceChanged(gl(), 2000, 500);
        assertEquals(360, controller.viewWidth);
        assertEquals(500, controller.viewHeight);
    }

    /** A set error logger fails loudly instead of returning. */
    @Test
    public void errorLoggerStopsTheCaller() {
        MapController controller = new MapController();
        // With no logger set, the message is dropped and the call returns normally.
        controller.logMessage("quiet without a logger");
        controller.logger = new ErrorThrower();
        try {
            controller.logMessage("boom");
            fail();
        } catch (NullPointerException expected) {
            // ErrorThrower.fail throws null
        }
    }

    /** Each notice type shows its model group; unknown types keep the old visibility. */
    @Test
    public void noticesSwitchTheVisibleModels() {
        ArNaviManager manager = new ArNaviManager();
        CommonModelManager models = new CommonModelManager();
        // A fresh map starts with nothing visible, because visible() treats a missing entry as
        // hidden.
        models.visibilityMap = new HashMap<>();
        models.mapController = new MapController();
        manager.arModel = models;

        // Type 0 shows the navi arrow and the distance guide.
        manager.handleNoticeUpdate(notice(0));
        assertArrayEquals(new boolean[] {true, false, true, false}, visible(models));
        // Type 1 shows only the turn cross and hides the rest.
        manager.handleNoticeUpdate(notice(1));
        assertArrayEquals(new boolean[] {false, true, false, false}, visible(models));
        // Type 3 shows only the end model.
        manager.handleNoticeUpdate(notice(3));
        assertArrayEquals(new boolean[] {false, false, false, true}, visible(models));
        // An unknown type 77 and a null notice both leave the visibility from type 3 unchanged.
        manager.handleNoticeUpdate(notice(77));
        manager.handleNoticeUpdate(null);
        assertArrayEquals(new boolean[] {false, false, false, true}, visible(models));
    }

    private static boolean[] visible(CommonModelManager models) {
        boolean[] out = new boolean[4];
        ArCommonModelType[] types = {ArCommonModelType.NAVI_ARROW, ArCommonModelType.TURN_CROSS,
            ArCommonModelType.DISTANCE_GUIDE, ArCommonModelType.END};
        for (int i = 0; i < types.length; i++) {
            // Boolean.TRUE.equals turns a missing or null entry into false.
            out[i] = Boolean.TRUE.equals(models.visibilityMap.get(types[i].getTypeCode()));
        }
        return out;
    }

    private static ArNoticeInfo notice(int type) {
        ArNoticeInfo info = new ArNoticeInfo();
        info.noticeType = type;
        return info;
    }
}
