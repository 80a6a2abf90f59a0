/*
 * Acts as a GLSurfaceView renderer that passes surface setup, resizing and per-frame drawing to a
 * native map engine from libarmap, which is identified by nativeHandle. Most entry points return
 * early while the handle is zero. onDrawFrame renders only after the view-complete listener has
 * reported true, and it also drives the AR navigation manager when one is attached. Navigation
 * updates, bitmap loading and marker calls go straight to native methods keyed by the handle.
 * Native disposal can run on a shared 32-thread pool through DisposeTask, gated by a semaphore.
 */
package com.huawei.armap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import com.huawei.armap.arnavi.ArNaviCallback;
import com.huawei.armap.arnavi.ArNaviManager;
import com.huawei.armap.arnavi.pojo.gnss.NaviPvt;
import com.huawei.armap.arnavi.pojo.gnss.Pvt;
import com.huawei.armap.arnavi.pojo.route.ArNoticeInfo;
import com.huawei.armap.arnavi.utils.ErrorThrower;
import com.huawei.armap.mapcore.interfaces.MapObject;
import com.huawei.armap.utils.RenderLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapController implements GLSurfaceView.Renderer {
    public static final String TAG = MapController.class.getSimpleName();
    private static final String msgFormat = "%s %s";

    public Context context;

    public MapObject mapCore;

    /**
     * Logical view size. It equals the surface size unless arNaviEngine clamps it in
     * onSurfaceChanged.
     */
    public int viewWidth = 0;

    public int viewHeight = 0;

    /**
     * Initial size that SurfaceCallback hands to the map view's setPreSize when the holder surface
     * is created.
     */
    public int initWidth = 0;

    public int initHeight = 0;

    /**
     * Zero means no native engine. It is volatile so a value written on one thread is seen by the
     * GL thread and the dispose tasks.
     */
    public volatile long nativeHandle;

    public ErrorThrower logger;

    public class ConfigChangeReceiver extends BroadcastReceiver {
        public MapController controller;

        @Override
        public void onReceive(Context c, Intent intent) {
            // Only logs the event. controller must be assigned before a broadcast arrives, because
            // log dereferences it.
            MapController.log(controller, "config change");
        }
    }

    static {
        // Loads the native library when the class is first initialized, before any native method
        // below can be called.
        System.loadLibrary("armap");
    }

    public ArNaviManager arNaviEngine;

    /**
     * Becomes true once viewCompleteListener returns true. From then on, every frame renders.
     */
    public boolean viewComplete = false;

    public interface ViewCompleteListener {
        boolean onViewComplete();
    }

    public ViewCompleteListener viewCompleteListener;

    public FrameHelper frameHelper;

    /**
     * Result of arNaviEngine.onDrawFrame for the latest frame. releaseFrameHelper only acts when
     * this is true.
     */
    public boolean naviFrameReady;

    public static String getTag() {
        return TAG;
    }

    /**
     * Static accessors let DisposeTask and SurfaceCallback reach this controller's private native
     * method and fields.
     */
    public static void disposeNative(MapController controller, long nativeHandle) {
        controller.nativeDispose(nativeHandle);
    }

    public static void log(MapController controller, String msg) {
        controller.logMessage(msg);
    }

    public static MapObject getMapCore(MapController controller) {
        return controller.mapCore;
    }

    public static int getInitWidth(MapController controller) {
        return controller.initWidth;
    }

    public static int getInitHeight(MapController controller) {
        return controller.initHeight;
    }

    public static class DisposeExecutorHolder {
        /**
         * Core size and maximum size are both 32 and the queue is unbounded. Extra tasks therefore
         * wait in the queue instead of creating more threads, and the 10-second keep-alive does
         * not shrink the core threads.
         */
        public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(32, 32, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "Dispose Thread");
                    }
                });
    }

    public class DisposeTask implements Runnable {
        public MapController controller;
        public long nativeHandle;
        public Semaphore disposeSemaphore;

        @Override
        public void run() {
            try {
                // Disposal waits here for a permit. If the wait is interrupted, the error is
                // logged and disposal still goes ahead.
                disposeSemaphore.acquire();
            } catch (InterruptedException e) {
                RenderLog.logError(MapController.getTag(), e.toString());
            }
            MapController.disposeNative(controller, nativeHandle);
            disposeSemaphore.release();
        }
    }


    public void updateIntrinsic(long nativeHandle, double[] cameraMatrix, double[] distortion) {
    }

    /**
     * Updates are dropped while no native engine exists. The same zero check guards updateRoute.
     */
    public void updateNaviLocation(NaviPvt pvt) {
        if (nativeHandle != 0) {
            nativeArNaviUpdateNaviLocation(nativeHandle, pvt);
        }
    }

    public void updateRoute(Pvt[] route) {
        if (nativeHandle != 0) {
            nativeArNaviUpdateRoute(nativeHandle, route);
        }
    }

    /**
     * Releases the helper only after a navigation frame was ready. Setting the field to null makes
     * later calls do nothing.
     */
    public final void releaseFrameHelper() {
        if (naviFrameReady) {
            if (frameHelper != null) {
                frameHelper.release();
                frameHelper = null;
            }
        }
    }

    /**
     * Writes to Logcat first. When a logger is set, the call never returns normally: it either
     * leaves through logger.fail or, if that returns, through the NullPointerException raised by
     * throw null.
     */
    public final void logMessage(String msg) {
        Log.d(TAG, msg);
        if (logger != null) {
            // The message is a timestamp in the pattern yyyy/MM/dd HH:mm:ss, a space, then msg, as
            // msgFormat puts them together.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
            String nowDate = dateFormat.format(new Date());
            logger.fail(String.format(msgFormat, nowDate, msg));
            // the logger call is not expected to return
            throw null;
        }
    }

    /**
     * Before initialization, it logs and returns three zeros instead of calling native code with a
     * zero handle.
     */
    public float[] loadBitmap(String resName, int[] dims, int width, int height, int pos) {
        if (nativeHandle == 0) {
            RenderLog.logError(TAG, "地图未初始化完成。");
            return new float[]{0.0f, 0.0f, 0.0f};
        } else {
            return nativeLoadBitmapExt(nativeHandle, resName, dims, width, height, pos);
        }
    }

    /**
     * Native methods marked synchronized lock this MapController, so init, dispose, resize, setup,
     * render and the synchronized navigation calls never overlap on one instance. The
     * unsynchronized ones, such as nativeLoadBitmapExt and the marker calls, take no lock.
     */
    private synchronized native long nativeInit(MapController ctrl, AssetManager assetManager,
            int[] initSize, float px_per_mm, String localDir);

    private synchronized native void nativeDispose(long nativeHandle);

    private native String nativeGetVersion();

    private native float[] nativeLoadBitmapExt(long handle, String resName, int[] dims, int width, int height, int pos);

    private synchronized native void nativeResize(long nativeHandle, int glWidth, int glHeight,
            int logicWidth, int logicHeight, boolean isRTL);

    private synchronized native void nativeSetup(long nativeHandle);

    private synchronized native void nativeRender(long nativeHandle);

    private synchronized native void nativeOnAppResume(long nativeHandle);

    private native void nativeSetDebugEnable(long nativeHandle, boolean bDebugInfoEnable);

    public synchronized native int nativeArNaviStart(
            long mapCtrl, Context context, Pvt pvt,
            String cameraJsonString, ArNaviCallback cb, AssetManager am, long currentTime);

    public native void nativeArNaviUpdateNotice(long nativeHandle, ArNoticeInfo naviArNotice);

    public native void nativeArNaviUpdateLocation(long mapCtrl, Pvt pvt);

    public native void nativeArNaviUpdateNaviLocation(long mapCtrl, NaviPvt pvt);

    public native void nativeArNaviUpdateRoute(long mapCtrl, Pvt[] route);

    public synchronized native boolean nativeArNaviUpdate(long nativeHandle, long timestamp, float[] quaternion);

    public native void nativeArNaviUpdateIntrinsic(
            long nativeHandle, double[] cameraMatrix, double[] distortion, double[] roi);

    public synchronized native void nativeArNaviPause(long mapCtrl);

    public synchronized native void nativeArNaviResume(long mapCtrl);

    public synchronized native void nativeArNaviOnSurfaceCreated(long mapCtrl, Surface surface);

    public synchronized native void nativeArNaviOnSurfaceChanged(long mapCtrl, int width, int height);

    public synchronized native void nativeArNaviReset(long mapCtrl);

    public synchronized native void nativeArNaviStop(long mapCtrl);

    public synchronized native int nativeArNaviGetTextureId(long mapCtrl);


    //......................................Marker Interface..............................
    public native void nativeSetMarker3dIcon(long nativeHandle, int type, boolean visible,
            String iconFullName, double width,
            double[] leftTopRightBottom);

    public native void nativeSetMarkerAlpha(long nativeHandle, int type, double alpha);

    public native void nativeSetMarkerPosition(
            long nativeHandle, int type, int number, double[] pos);

    public native void nativeAddMarker(long nativeHandle, int type);

    public native void nativeRemoveMarker(long nativeHandle, int type);

    public native void nativeSetVisibleState(long nativeHandle, boolean[] visible);

    public native void nativeSetMarkerAngle(long nativeHandle, int type, double angle);

    public native void nativeSetFrameTime(long nativeHandle, int millis);

    public native int nativeGetFrameTime(long nativeHandle);



    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        // Raises the GL thread's priority to NORM_PRIORITY + 2 (7). This happens before the null
        // check, so it applies even when no GL10 is passed.
        Thread.currentThread().setPriority(Thread.NORM_PRIORITY + 2);
        if (unused == null) {
            return;
        }
        // Clears to opaque white so the first frame is not undefined before the native setup draws
        // anything.
        unused.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        unused.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        nativeSetup(nativeHandle);
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        if (nativeHandle == 0) {
            return;
        }
        // With a navigation engine, the logical size is clamped to the display. Without one, a
        // 1080 by 2340 surface gives viewWidth 1080 and viewHeight 2340.
        if (arNaviEngine != null) {
            Size cp = arNaviEngine.clampToDisplay(width, height);
            viewWidth = cp.getWidth();
            viewHeight = cp.getHeight();
        } else {
            viewWidth = width;
            viewHeight = height;
        }
        boolean isRtl = false;
        if (context != null) {
            isRtl = context.getResources().getConfiguration()
                    .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        // This goes through logMessage, so with a logger set it throws before nativeResize is
        // reached.
        logMessage(String.format(Locale.ROOT, "onSurfaceChanged, (%d, %d) (%d, %d) %b",
                width, height, viewWidth, viewHeight, isRtl));
        // Passes both sizes: the raw GL surface for the viewport and the logical size plus RTL
        // flag for layout.
        nativeResize(nativeHandle, width, height, viewWidth, viewHeight, isRtl);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        if (nativeHandle == 0) {
            return;
        }
        // Until the listener reports true, nothing is rendered. The frame on which it first
        // returns true also skips rendering, because this check runs before the listener is
        // polled.
        if (viewComplete) {
            if (arNaviEngine != null) {
                // The navigation manager draws first, and its result decides whether
                // releaseFrameHelper frees the helper in the next step.
                naviFrameReady = arNaviEngine.onDrawFrame(unused);
            }
            releaseFrameHelper();
            unused.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            nativeRender(nativeHandle);
        }

        // Polled every frame until it returns true. A null listener leaves viewComplete false, so
        // rendering never starts.
        if (!viewComplete && viewCompleteListener != null) {
            viewComplete = viewCompleteListener.onViewComplete();
        }
    }
}
