/*
 * Runs a loop of single frames between two threads. The main-thread handler asks the camera for
 * one preview frame and sends it to the decode handler. The decode thread tries to read a code and
 * posts decode_succeeded or decode_failed back. A failure, or a restart_preview message, requests
 * the next frame, while a success goes to the activity and the loop then waits for a
 * restart_preview. quitSynchronously ends both sides through the running flag.
 */
package com.huawei.lifeservice.services.express.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.lifeservice.services.express.CaptureActivity;
import com.huawei.lifeservice.services.express.view.ViewfinderResultPointCallback;
import com.huawei.lives.R;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The scan page's decode loop on the main thread: starts the preview, asks the camera for one frame
 * at a time and has a decode thread read a code from it with zxing's {@link MultiFormatReader}; a
 * code read goes to {@link CaptureActivity#handleDecode}, a frame without one asks for the next.
 * Without formats the reader looks for one-dimensional codes (waybills) and QR codes.
 */
public final class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;

    private final CameraManager cameraManager;

    private final HandlerThread decodeThread;

    private final Handler decodeHandler;

    /**
     * This flag is cleared only by quitSynchronously, and afterwards both handlers ignore every
     * message.
     */
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> formats,
            Map<DecodeHintType, ?> hints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        // The hints are copied into a new map, so the caller's map is never changed.
        Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);
        if (hints != null) {
            decodeHints.putAll(hints);
        }
        Collection<BarcodeFormat> decodeFormats = formats;
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODABAR, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.QR_CODE);
        }
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            decodeHints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // With a viewfinder present, points zxing finds are passed to it during decoding.
        if (activity.getViewfinderView() != null) {
            decodeHints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                    new ViewfinderResultPointCallback(activity.getViewfinderView()));
        }
        // The reader is used only on the decode thread.
        final MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(decodeHints);
        decodeThread = new HandlerThread("express-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Frames that are still queued after a stop are dropped unread.
                if (msg.what != R.id.decode || !running) {
                    return;
                }
                byte[] data = (byte[]) msg.obj;
                Result result = null;
                try {
                    // The whole frame is the decode area, with width and height taken from the
                    // arg1 and arg2 that requestPreviewFrame sets.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, msg.arg1, msg.arg2, 0, 0,
                            msg.arg1, msg.arg2, false);
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException | IllegalArgumentException e) {
                    result = null;
                } finally {
                    // The reader is reset after each try, so state from decodeWithState does not
                    // carry into the next frame.
                    reader.reset();
                }
                Handler back = CaptureActivityHandler.this;
                if (result != null) {
                    back.obtainMessage(R.id.decode_succeeded, result).sendToTarget();
                } else {
                    back.sendEmptyMessage(R.id.decode_failed);
                }
            }
        };
        // requestPreviewFrame does nothing unless the preview is running, so the preview has to
        // start first.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        // On failure the next frame is requested right away. On success none is requested until a
        // restart_preview arrives.
        if (msg.what == R.id.restart_preview || msg.what == R.id.decode_failed) {
            restartPreviewAndDecode();
        } else if (msg.what == R.id.decode_succeeded) {
            activity.handleDecode((Result) msg.obj, null, 1.0f);
        }
    }

    private void restartPreviewAndDecode() {
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        activity.drawViewfinder();
    }

    /**
     * Stops the preview and the decode thread and drops what is still queued.
     */
    public void quitSynchronously() {
        // The flag is cleared first so that any frame or result arriving during shutdown is
        // ignored.
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // This waits at most 500 ms for the decode thread to finish.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the calling thread.
            Thread.currentThread().interrupt();
        }
        // Results posted before the decode thread ended are removed so they never reach the
        // activity.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }
}
