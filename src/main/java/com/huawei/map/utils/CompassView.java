/*
 * Shows a rotating compass image over the map and hides it once the camera is back at zero bearing
 * and zero tilt. The map drives it through onCameraMove, which reads the camera position, cancels
 * any pending hide and rotates the image matrix by the bearing. When bearing and tilt are both
 * zero, a hide is posted after HIDE_DELAY_MS, so the compass only disappears if no further
 * movement arrives in that window. setVisible and the attach and detach callbacks add or remove
 * the camera listener, tracked by listenerRegistered, and a click animates the camera back.
 */
package com.huawei.map.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.CameraPosition;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * A compass displays only when the map rotates. When a user clicks the compass, the map returns to the North Up mode.
 */
public class CompassView extends ImageView implements View.OnClickListener, HWMap.OnCameraMoveListener {
    /**
     * Time to actually hide the compass after no camera changes, after it has rotated to 0 (= north up).
     */
    private static int HIDE_DELAY_MS = 200;

    /**
     * Duration of the camera animation when tapping the compass.
     */
    private static int ANIMATION_DURATION_MS = 500;

    /**
     * Messages with code 1010 are the only delayed hides; onCameraMove, onClick and releaseHandler
     * remove pending ones, and once releaseHandler sets this to null no hide is scheduled and
     * onCameraMove stops rotating the image.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (1010 == msg.what) {
                setVisibility(GONE);
            }
        }
    };

    private float density = 1.0f;

    private boolean listenerRegistered = false;

    /**
     * Last value given to setVisible; onCameraMove re-shows a hidden compass only while this is
     * true.
     */
    private boolean userVisible;

    private Matrix rotateMatrix;

    /**
     * Rotation angle in degrees from the last camera position, and the rotation centre in pixels
     * of the scaled bitmap.
     */
    private float bearing, pivotX, pivotY;

    private MapImpl map;

    /**
     * Constructs a {@code CompassView} with the specified context and attribute set.
     *
     * @param context  Context.
     * @param attrs    Attribute set.
     * @param defStyle Default style.
     * @param mapImpl  Map information.
     */
    public CompassView(Context context, AttributeSet attrs, int defStyle, MapImpl mapImpl) {
        super(context, attrs, defStyle);
        if (getResources() != null) {
            density = getResources().getDisplayMetrics().density;
        } else {
            // Without resources the density falls back to 4, so the bitmap becomes 160 pixels wide
            // with a pivot at 80.
            density = 4.0f;
        }

        this.map = mapImpl;
        setup();
    }

    private void setup() {
        loadDefaultCompass();
        setOnClickListener(this);
    }

    /**
     * Rebuilds the matrix from scratch each time, so the image shows only the current bearing,
     * rotated about the bitmap centre; this relies on the MATRIX scale type set when the bitmap
     * loads.
     */
    private void updateRotation() {
        if (null == rotateMatrix) {
            rotateMatrix = new Matrix();
        }
        rotateMatrix.reset();
        rotateMatrix.postRotate(bearing, pivotX, pivotY);
        setImageMatrix(rotateMatrix);
    }

    private void applyCameraPosition(CameraPosition position) {
        bearing = position.bearing;
        // Exact zero comparison: a bearing of 0.01 keeps the compass up, while bearing and tilt
        // both 0 start the 200 ms hide countdown.
        if (Float.compare(position.bearing, 0f) == 0 && Float.compare(position.tilt, 0f) == 0) {
            if (null != hideHandler) {
                hideHandler.sendEmptyMessageDelayed(1010, HIDE_DELAY_MS);
            }
        }
        updateRotation();
    }

    /**
     * Half of max scaled by density, rounded to 2 decimal places with BigDecimal rounding mode 4
     * (half up); for max 40 and density 2.75 this gives 55.00.
     */
    private float getCenterOffset(int max) {
        return BigDecimal.valueOf(max).multiply(BigDecimal.valueOf(density)).divide(BigDecimal.valueOf(2.0), 2, 4)
                .floatValue();
    }

    private void loadDefaultCompass() {
        Bitmap bitmap = null;
        try (InputStream input = getContext().getAssets().open("compass_hw.png")) {
            bitmap = BitmapFactory.decodeStream(input);
            // The image is 40 density-independent units square, e.g. 120 pixels at density 3, and
            // the pivots below land on its centre.
            int size = (int) (40.0f * density);
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            setScaleType(ScaleType.MATRIX);
            setImageBitmap(bitmap);
            this.pivotX = getCenterOffset(40);
            this.pivotY = getCenterOffset(40);
        } catch (IOException | OutOfMemoryError ex) {
            Logger2.error("CompassView", "init resources failed");
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    private void syncWithMap() {
        // Nothing to do when the view is already on screen with a listener; otherwise visibility
        // is set straight from the current camera.
        if (this.isShown() && listenerRegistered) {
            return;
        }

        CameraPosition position = map.getCameraPosition();
        if (!Double.isNaN(position.target.longitude) && !Double.isNaN(position.target.latitude)) {
            if (Float.compare(position.bearing, 0.0f) == 0 && Float.compare(position.tilt, 0.0f) == 0) {
                this.setVisibility(GONE);
            } else {
                this.setVisibility(VISIBLE);
            }
            applyCameraPosition(position);
        } else {
            Logger2.error("CompassView", "CameraPosition is invalid ");
            // With a NaN target the camera state cannot be judged, so the compass is shown anyway.
            this.setVisibility(VISIBLE);
        }

        if (!listenerRegistered) {
            map.addCameraMoveListener(this);
            listenerRegistered = true;
        }
    }

    /**
     * release the private Handler instance.
     */
    public void releaseHandler() {
        if (hideHandler != null) {
            hideHandler.removeMessages(1010);
            hideHandler = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on attach regardless of userVisible; whether the compass appears is still
        // decided by the checks in onCameraMove.
        if (!listenerRegistered && null != map) {
            map.addCameraMoveListener(this);
            listenerRegistered = true;
        }
    }

    @Override
    public void onCameraMove() {
        if (null == map) {
            return;
        }
        CameraPosition position = map.getCameraPosition();
        // Only re-shows here; hiding is left to the delayed message posted by applyCameraPosition.
        if (userVisible && getVisibility() != VISIBLE) {
            if (Float.compare(position.bearing, 0f) != 0 || Float.compare(position.tilt, 0f) != 0) {
                setVisibility(VISIBLE);
            }
        }

        if (null != hideHandler) {
            hideHandler.removeMessages(1010);
            applyCameraPosition(position);
        }
    }

    @Override
    public void onClick(View view) {
        if (null != map && null != hideHandler) {
            // Cancels the pending hide first, then animates the map for ANIMATION_DURATION_MS with
            // a camera task built from null, NaN and two zeros.
            hideHandler.removeMessages(1010);
            map.setDeveloperMode(false);
            CameraUpdateTask updateMode = new CameraUpdateTask(null, Float.NaN, 0.0f, 0.0f);
            updateMode.animate(map, ANIMATION_DURATION_MS);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != map) {
            // Detaching always drops the listener and clears the flag, so a later attach registers
            // it again.
            map.removeCameraMoveListener(this);
            listenerRegistered = false;
        }
    }

    /**
     * Set the compass to be visible or invisible.
     *
     * @param visible visible or not.
     */
    public void setVisible(boolean visible) {
        this.userVisible = visible;
        // Without a map only the view visibility changes and no listener is touched.
        if (map != null) {
            if (visible) {
                syncWithMap();
            } else {
                this.setVisibility(GONE);
                map.removeCameraMoveListener(this);
                listenerRegistered = false;
            }
        } else {
            this.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private void loadCompassImage(float width, String path) {
        Bitmap bitmap = null;
        try (InputStream input = getContext().getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(input);
            int value = ((int) width);
            bitmap = Bitmap.createScaledBitmap(bitmap, value, value, false);
            this.setScaleType(ScaleType.MATRIX);
            setImageBitmap(bitmap);
            // Pivot is half the requested width, e.g. 40 times density 3 gives 120 and a pivot of
            // 60, matching getCenterOffset for the default image but without rounding.
            pivotX = width / 2.0f;
            pivotY = pivotX;
        } catch (IOException | OutOfMemoryError ex) {
            Logger2.error("CompassView", "init resources failed");
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Set the compass to be in the style of nights.
     */
    public void useNightCompass() {
        float size = 40.0f;
        loadCompassImage(size * density, "compass_night.png");
    }

    /**
     * Set the compass to be in the style of days.
     */
    public void useDayCompass() {
        float size = 40.0f;
        loadCompassImage(size * density, "compass_hw.png");
    }
}
