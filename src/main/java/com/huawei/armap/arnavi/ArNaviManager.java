/*
 * Coordinates an augmented-reality navigation view by relaying native navigation events to map and
 * AR model updates, and by pulling camera frames into a GL texture for the native renderer.
 * Producers post messages to NaviHandler: state changes (1001), positions (1002), route points
 * (1003) and notices (1004). The handler dispatches each one to the callback, mapController or
 * handleNoticeUpdate. CallbackForwarder and AccuracyListener both post 1001 messages, and their
 * arg2 values decide whether a state 0 starts the sensors. onDrawFrame creates the SurfaceTexture
 * on its first successful call, then on every call feeds the latest frame and its transform matrix
 * to native code through nativeHandle.
 */
package com.huawei.armap.arnavi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.huawei.armap.MapController;
import com.huawei.armap.arnavi.pojo.gnss.NaviPvt;
import com.huawei.armap.arnavi.pojo.gnss.Pvt;
import com.huawei.armap.arnavi.pojo.route.ArNoticeInfo;
import com.huawei.armap.arnavi.provider.ar.ArModelController;
import com.huawei.armap.arnavi.provider.navi.NaviListener;
import com.huawei.armap.arnavi.provider.sensor.AccuracyChangeListener;
import com.huawei.armap.arnavi.provider.sensor.SensorProvider;
import com.huawei.armap.arnavi.utils.ErrorThrower;
import com.huawei.armap.mapapi.ArCommonModelType;
import com.huawei.armap.utils.LazyBitmap;
import com.huawei.armap.utils.TextBitmap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

public class ArNaviManager {
    /**
     * Native instance identifier passed unchanged to every mapController native call in
     * onDrawFrame.
     */
    public volatile long nativeHandle;
    public ArModelController arModel;
    public SensorProvider sensorProvider;
    public SurfaceTexture surfaceTexture;
    public int textureId;
    /**
     * Becomes true once the texture and Surface have been created and handed to native code, so
     * onDrawFrame initializes only once.
     */
    public boolean textureReady;

    public ErrorThrower logger;

    public ArNaviCallback callback;

    public MapController mapController;

    public Context context;

    /**
     * Last accepted position; together with lastUpdateTime it lets the 1002 handler drop repeated
     * fixes.
     */
    public double lastLatitude, lastLongitude;

    public long lastUpdateTime;

    /**
     * Last accuracy flag seen by AccuracyListener, used to post a state message only when the flag
     * flips.
     */
    public boolean precise;

    public NaviHandler handler;

    /**
     * Chooses the camera frame timestamp over the system clock as the time passed to
     * nativeArNaviUpdate.
     */
    public boolean useFrameTimestamp;

    /**
     * handleMessage dereferences manager at once to log, so that field must be assigned before any
     * message is delivered.
     */
    public class NaviHandler extends Handler {
        public ArNaviManager manager;

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            manager.log(String.format(Locale.ROOT, "handleMessage %d", msg.what));
            switch (msg.what) {
                case 1001:
                    int state = msg.arg1;
                    int fromManager = msg.arg2;
                    manager.log(String.format(Locale.ROOT, "se %d fm %d", state, fromManager));
                    if (manager.callback != null) {
                        manager.callback.onArNaviStateChanged(state);
                    }
                    else {
                        manager.log("rcb null");
                    }
                    // arg2 is 0 only for messages posted by CallbackForwarder, so sensors start on
                    // a forwarded state 0 but not when AccuracyListener posts a 0.
                    if (fromManager == 0 && state == 0 && manager.sensorProvider != null) {
                        manager.sensorProvider.start();
                    }
                    break;
                case 1002:
                    if (msg.obj instanceof NaviPvt) {
                        NaviPvt pvt = (NaviPvt)msg.obj;
                        // Drops a fix whose coordinates differ by less than 1e-10 from the last
                        // accepted one, if it arrives within 3000 ms of it. For example, a fix
                        // accepted at 10000 ms causes an identical fix at 12000 ms to be dropped,
                        // while one at 13500 ms passes because 3500 >= 3000. Because the time is
                        // reset only on acceptance, a stationary position is still re-sent about
                        // every 3 s.
                        if (Math.abs(manager.lastLatitude - pvt.getLatitude()) < 1e-10 &&
                                Math.abs(manager.lastLongitude - pvt.getLongitude()) < 1e-10 &&
                                SystemClock.elapsedRealtime() - manager.lastUpdateTime < 3000) {
                            return;
                        }
                        else {
                            manager.lastLatitude = pvt.getLatitude();
                            manager.lastLongitude = pvt.getLongitude();
                            manager.lastUpdateTime = SystemClock.elapsedRealtime();
                        }
                        if (manager.mapController != null) {
                            manager.mapController.updateNaviLocation(pvt);
                        }
                    } else {
                        return;
                    }
                    break;
                case 1003:
                    // The cast is unchecked, so a 1003 message must carry a Pvt[] or this throws
                    // ClassCastException.
                    Pvt[] points = (Pvt[])msg.obj;
                    if (manager.mapController != null) {
                        manager.mapController.updateRoute(points);
                    }
                    break;
                case 1004:
                    Bundle bundle = msg.getData();
                    String resPath = bundle.getString("res");
                    String txt = bundle.getString("txt");
                    ArNoticeInfo noticeInfo = null;
                    if (msg.obj instanceof ArNoticeInfo) {
                        noticeInfo = (ArNoticeInfo)msg.obj;
                    }
                    // A label bitmap is drawn only for notice types other than 3 and 100. Its two
                    // flags are true for type 2 and type 0 respectively.
                    if (noticeInfo != null && noticeInfo.getNoticeType() != 3 && noticeInfo.getNoticeType() != 100) {
                        LazyBitmap bitmap = TextBitmap.drawTextBitmap(txt, noticeInfo.getNoticeType() == 2, noticeInfo.getNoticeType() == 0);
                        TextBitmap.loadWithController(resPath, bitmap, manager.mapController, 0);
                    }
                    // Runs even when obj was not an ArNoticeInfo; handleNoticeUpdate then receives
                    // null and only logs a failure.
                    manager.handleNoticeUpdate(noticeInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts a 1001 message one second after an accuracy transition: state 2 when precision is lost
     * and state 0 when it returns. Both carry arg2 1 so the handler does not restart the sensors.
     */
    class AccuracyListener implements AccuracyChangeListener {
        private ArNaviManager manager = ArNaviManager.this;
        @Override
        public void onAccuracyChanged(boolean accuracy) {
            Log.d("hello-map-ArNaviManager",
                    String.format("onAccuracyChanged precise: %b, %b", manager.precise, accuracy));
            if (manager.handler != null) {
                if (manager.precise && !accuracy) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.arg1 = 2;
                    msg.arg2 = 1;
                    manager.handler.sendMessageDelayed(msg, 1000);
                } else if (!manager.precise && accuracy) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.arg1 = 0;
                    msg.arg2 = 1;
                    manager.handler.sendMessageDelayed(msg, 1000);
                }
                // precise is updated only when a handler exists. With no handler, the next call
                // still compares against the stale value.
                manager.precise = accuracy;
            }
            else {
                Log.e("hello-map-ArNaviManager", "hd null");
            }
        }
    }

    /**
     * Converts a callback into a 1001 message with arg2 0, so a forwarded state 0 also triggers
     * sensorProvider.start in the handler.
     */
    public static class CallbackForwarder implements ArNaviCallback {
        public NaviHandler handler;
        @Override
        public void onArNaviStateChanged(int state) {
            Log.d("hello-map-ArNaviManager", String.format(Locale.ROOT, "onArNaviStateChanged state: %d", state));
            // 转发给handler处理
            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = 1001;
                msg.arg1 = state;
                msg.arg2 = 0;
                handler.sendMessage(msg);
            }
            else {
                Log.e("hello-map-ArNaviManager", "hd null");
            }
        }
    }

    // NaviListener的空实现
    class NaviListenerAdapter implements NaviListener {
    }

    /**
     * Always writes to Logcat. When a logger is set, it also passes the line, prefixed with a
     * local date-time stamp, to logger.fail.
     */
    public final void log(final String msg) {
        Log.d("hello-map-ArNaviManager", msg);
        if (logger != null) {
            String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(new Date());
            logger.fail(String.format("%s %s: %s", date, "hello-map-ArNaviManager", msg));
        }
    }

    /**
     * Caps each dimension at the default display's pixel size. For example, a request of 1920x1080
     * on a 1080x2340 display yields 1080x1080. Sizes are returned unchanged when context is null
     * or the metrics report a zero dimension.
     */
    public Size clampToDisplay(int width, int height) {
        if (this.context != null) {
            WindowManager windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            int realWidth = dm.widthPixels;
            int realHeight = dm.heightPixels;
            if (realWidth != 0 && realHeight != 0) {
                width = Math.min(width, realWidth);
                height = Math.min(height, realHeight);
            }
        }
        return new Size(width, height);
    }

    /**
     * Shows one model group per notice type. Type 100 shows the arrow alone, type 0 the arrow plus
     * distance guide, types 1 and 2 the turn cross, and type 3 the end marker; every other group
     * is hidden.
     */
    public final void handleNoticeUpdate(ArNoticeInfo noticeInfo) {
        if (arModel != null && noticeInfo != null) {
            switch (noticeInfo.getNoticeType()) {
                case 100:
                    arModel.setVisibility(ArCommonModelType.NAVI_ARROW, true);
                    arModel.setVisibility(ArCommonModelType.DISTANCE_GUIDE, false);
                    arModel.setVisibility(ArCommonModelType.TURN_CROSS, false);
                    arModel.setVisibility(ArCommonModelType.END, false);
                    break;
                case 0:
                    arModel.setVisibility(ArCommonModelType.NAVI_ARROW, true);
                    arModel.setVisibility(ArCommonModelType.DISTANCE_GUIDE, true);
                    arModel.setVisibility(ArCommonModelType.TURN_CROSS, false);
                    arModel.setVisibility(ArCommonModelType.END, false);
                    break;
                case 1:
                case 2:
                    arModel.setVisibility(ArCommonModelType.TURN_CROSS, true);
                    arModel.setVisibility(ArCommonModelType.NAVI_ARROW, false);
                    arModel.setVisibility(ArCommonModelType.DISTANCE_GUIDE, false);
                    arModel.setVisibility(ArCommonModelType.END, false);
                    break;
                case 3:
                    arModel.setVisibility(ArCommonModelType.END, true);
                    arModel.setVisibility(ArCommonModelType.NAVI_ARROW, false);
                    arModel.setVisibility(ArCommonModelType.DISTANCE_GUIDE, false);
                    arModel.setVisibility(ArCommonModelType.TURN_CROSS, false);
                    break;
                default:
                    // An unknown type changes no visibility but still falls through to
                    // refreshVisibility.
                    log("unknown type " + noticeInfo.getNoticeType());
                    break;
            }
            // 更新标记位置
            if (noticeInfo.getNoticeType() == 2
                    || noticeInfo.getNoticeType() == 1
                    || noticeInfo.getNoticeType() == 3) {
                // Slot 2 is never written and stays 0.0. For type 3, slots 0 and 1 hold distance
                // and time; for types 1 and 2, they hold longitude and latitude.
                double infoArray[] = new double[3];
                infoArray[0] = noticeInfo.getNoticeType() == 3 ?
                        noticeInfo.getCrossDist() : noticeInfo.getCrossPosLon();
                infoArray[1] =
                        noticeInfo.getNoticeType() == 3 ?
                                noticeInfo.getCrossTime() : noticeInfo.getCrossPosLat();
                arModel.setMarkerPosition(noticeInfo.getNoticeType() == 3 ?
                        ArCommonModelType.END : ArCommonModelType.TURN_CROSS,
                        noticeInfo.getLaneType(),
                        infoArray);
            }
            // Applies the setVisibility changes made above in one step.
            arModel.refreshVisibility();
        }
        else {
            log("handleNoticeUpdate failed");
        }
    }

    /**
     * Must run on the thread whose GL context owns the texture, because updateTexImage binds the
     * frame to the current context. API level M is needed for Display.getMode.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean onDrawFrame(GL10 gl) {
        // initialize texture if necessary.
        if (!textureReady) {
            if (context != null && mapController != null) {
                textureId = mapController.nativeArNaviGetTextureId(nativeHandle);
                // A texture id of -1 or 0 means none is available yet. textureReady stays false,
                // so the next frame retries, and this frame returns false because surfaceTexture
                // is still null.
                if (textureId != -1 && textureId != 0) {
                    surfaceTexture = new SurfaceTexture(textureId);
                    Object service = context.getSystemService(Context.WINDOW_SERVICE);
                    if (!(service instanceof WindowManager)) {
                        return false;
                    }
                    WindowManager windowManager = ((WindowManager)service);
                    Display display = windowManager.getDefaultDisplay();
                    // The physical display size is only logged; the buffer size below is fixed at
                    // 1920x1080 regardless of it.
                    int phy_h = display.getMode().getPhysicalHeight();
                    int phy_w  = display.getMode().getPhysicalWidth();
                    log("onDrawFrame phy w h " + phy_w + " " + phy_h);
                    surfaceTexture.setDefaultBufferSize(1920, 1080);

                    // The listener does nothing, because frames are pulled once per onDrawFrame by
                    // updateTexImage rather than being signalled.
                    surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                        @Override
                        public void onFrameAvailable(SurfaceTexture surfaceTexture) {

                        }
                    });

                    Surface s = new Surface(surfaceTexture);

                    // Gives native code the Surface backed by the texture so it can produce frames
                    // into it.
                    mapController.nativeArNaviOnSurfaceCreated(nativeHandle, s);
                    textureReady = true;
                }
            }
            else {
                // Without a context or controller, initialization cannot proceed, so the frame is
                // reported as not drawn.
                log("onDrawFrame mContext mMapController is invalid");
                return false;
            }
        }

        boolean rc = false;
        if (surfaceTexture != null) {
            // PART 1: get current frame.
            surfaceTexture.updateTexImage();
            // PART 2: get matrix.
            float[] matrix = new float[16];
            surfaceTexture.getTransformMatrix(matrix);
            // Both sources are in nanoseconds, so native code receives the same unit whichever is
            // chosen.
            long timestamp = (useFrameTimestamp ? surfaceTexture.getTimestamp() : SystemClock.elapsedRealtimeNanos());
            // The native result becomes the return value; it stays false whenever no
            // surfaceTexture exists yet.
            rc = mapController.nativeArNaviUpdate(nativeHandle, timestamp, matrix);
        }
        return rc;
    }
}
