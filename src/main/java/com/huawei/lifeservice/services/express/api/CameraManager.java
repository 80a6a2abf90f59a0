package com.huawei.lifeservice.services.express.api;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.huawei.skytone.framework.utils.ScreenUtils;

import java.io.IOException;

/**
 * The scan page's camera (the platform's legacy {@link Camera}): opens it on the preview surface,
 * hands single preview frames to the decoder, and keeps the framing rect, the square of the screen
 * where a code is read (centred, 5/8 of the shorter side, a third down).
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private Camera camera;

    private Rect framingRect;

    private boolean configurationChanged;

    private boolean previewing;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    public synchronized void setCamera(Camera camera) {
        this.camera = camera;
        if (camera == null) {
            previewing = false;
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the back camera and shows its preview on the surface.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("no camera");
        }
        try {
            opened.setPreviewDisplay(holder);
        } catch (IOException e) {
            opened.release();
            throw e;
        }
        camera = opened;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message what: the frame bytes (NV21) with the
     * preview width and height as arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null || !previewing) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera frameCamera) {
                Camera.Size size = frameCamera.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            }
        });
    }

    public synchronized void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public synchronized void setFramingRect(Rect rect) {
        framingRect = rect;
    }

    public synchronized void setConfigurationChanged(boolean changed) {
        configurationChanged = changed;
    }

    public synchronized Rect getFramingRect() {
        if (framingRect == null || configurationChanged) {
            DisplayMetrics metrics = ScreenUtils.getWindowDisplayMetrics(true);
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
            configurationChanged = false;
        }
        return framingRect;
    }
}
