/*
 * Smooths a compass heading and reports it to listeners. The inner listener stores accelerometer
 * or gravity tilt in pitch, and orientation or rotation-vector headings in rawDegree. When a
 * heading has changed enough it calls computeOrientation, which blends rawDegree into
 * smoothedDegree by the smoothing factor, mirrors the result when pitch is at least 120 and hands
 * it to every callback. All state sits in public fields shared by the two classes.
 */
package com.huawei.maps.app.common.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.huawei.maps.app.common.utils.LogM;

import java.util.List;

public class OrientationDetector {
    private static final String TAG = "OrientationDetector";
    public float smoothedDegree;
    public float pitch;
    public float orientation;
    public float smoothing;
    public float rawDegree;
    public float lastOrientation;
    public List<Callback> callbacks;


    /**
     * Blends along the shortest arc: raw 10 against smoothed 350 becomes 370, so with smoothing
     * 0.5 the result is 350 + 0.5 * 20 = 360, wrapped to 0. callbacks must be set before the first
     * call.
     */
    public final void computeOrientation() {
        float degree = rawDegree;
        if (degree - smoothedDegree > 180.0f) {
            degree -= 360.0f;
        } else if (degree - smoothedDegree < -180.0f) {
            degree += 360.0f;
        } else {
            LogM.logDebug(TAG, "computeDegree other");
        }
        smoothedDegree = wrapAngle(smoothedDegree + (smoothing * (degree - smoothedDegree)));

        orientation = smoothedDegree;
        float tempPitch = pitch;
        // Pitches under 3 count as 0; at 120 or more the heading is reported as 540 minus itself,
        // so 100 becomes 440.
        if ((tempPitch < 3 ? 0 : tempPitch) >= 120.0f) {
            orientation = 540.0f - orientation;
        }
        for (Callback callback : callbacks) {
            callback.onOrientationChanged(orientation);
        }
    }

    /**
     * Holds for inputs above -720: -30 gives 330 and 400 gives 40; Java's % keeps the sign, so
     * lower inputs stay negative.
     */
    public final float wrapAngle(float degree) {
        return (degree + 720.0f) % 360.0f;
    }


    /**
     * Feeds sensor events into the detector field, which must be set before events arrive.
     */
    public class OrientationListenerImpl extends OrientationListener {
        public OrientationDetector detector;

        protected OrientationListenerImpl() {
            super(null);
        }

        private static final float ROTATION_VECTOR_DEGREE_DIFF = 0.05f;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event == null || event.sensor == null || event.values == null) {
                return;
            }
            int type = event.sensor.getType();
            switch (type) {
                case Sensor.TYPE_ACCELEROMETER:
                case Sensor.TYPE_GRAVITY:
                    if (event.values.length >= 3) {
                        float[] angles = MathUtil.computeEulerAngles(event.values);
                        detector.pitch = angles[1];
                    }
                    break;
                case Sensor.TYPE_ORIENTATION:
                    detector.rawDegree = detector.wrapAngle(event.values[0] * -1.0F);
                    // Skips only when the heading moved at most 0.05 since the last processed one
                    // and is under 1 away from the smoothed value, so smoothing keeps converging
                    // while a steady reading is still farther off.
                    if (MathUtil.isWithinTolerance(detector.lastOrientation, detector.rawDegree,
                            ROTATION_VECTOR_DEGREE_DIFF) && !(Math.abs(detector.rawDegree
                            - detector.smoothedDegree) >= 1.0F)) {
                        return;
                    }
                    detector.lastOrientation = detector.rawDegree;
                    detector.computeOrientation();
                    break;
                case Sensor.TYPE_ROTATION_VECTOR:
                    // Takes the first angle from quaternionToEuler, then negates and wraps it like
                    // the orientation reading.
                    float[] direction = MathUtil.quaternionToDegrees(event.values, false);
                    detector.rawDegree = detector.wrapAngle(direction[0] * -1.0F);
                    if (MathUtil.isWithinTolerance(detector.lastOrientation, detector.rawDegree,
                            ROTATION_VECTOR_DEGREE_DIFF) && !(Math.abs(detector.rawDegree
                            - detector.smoothedDegree) >= 1.0F)) {
                        return;
                    }
                    detector.lastOrientation = detector.rawDegree;
                    detector.computeOrientation();
                    break;
                default:
                    break;
            }
        }
    }

    public interface Callback {
        void onOrientationChanged(float angle);
    }

}
