/*
 * Turns rotation-vector sensor events into device orientation and passes it, with the raw vector
 * and the event timestamp, to MapController.updateIntrinsic. computeOrientation builds a rotation
 * matrix, remaps its axes to match the current display rotation, and extracts azimuth, pitch and
 * roll in degrees. windowManager and mapController must be set before events arrive; events from
 * other sensor types are ignored.
 */
package com.huawei.armap.arnavi.provider.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.armap.MapController;

/**
 * orientation data provider.
 */
public class OrientationListener implements SensorEventListener {
    public WindowManager windowManager;
    public MapController mapController;

    /** tag for logging. */
    public static final String TAG = OrientationListener.class.getSimpleName();

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            // Only the first four values are copied; any further value the event carries is not
            // passed on.
            double[] vector = {event.values[0], event.values[1], event.values[2], event.values[3]};
            double[] orientation = new double[3];
            computeOrientation(event.values, orientation);

            Log.d(TAG, "azimuth[" + orientation[0] + "] pitch[" + orientation[1] + "] roll[" + orientation[2] + "]");
            mapController.updateIntrinsic(event.timestamp, vector, orientation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // requisite method for `SensorEventListener`, not used here.
    }

    public final void computeOrientation(float[] rotationVector, double[] orientation) {
        // calculate the rotation matrix
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);

        // remap the matrix based on current device/activity rotation
        int rows = 3;
        int columns = 3;
        float[] remapedRotationMatrix = new float[rows * columns];
        // The axis pair chosen for each screen rotation keeps the angles relative to the displayed
        // orientation; at ROTATION_0, X and Z describe the phone held upright, looking out through
        // its back.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(rotationMatrix,
                        SensorManager.AXIS_Z,
                        SensorManager.AXIS_MINUS_X, remapedRotationMatrix);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(rotationMatrix,
                        SensorManager.AXIS_MINUS_X,
                        SensorManager.AXIS_MINUS_Z, remapedRotationMatrix);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(rotationMatrix,
                        SensorManager.AXIS_MINUS_Z,
                        SensorManager.AXIS_X, remapedRotationMatrix);
                break;
            case Surface.ROTATION_0:
            default:
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X,
                        SensorManager.AXIS_Z, remapedRotationMatrix);
                break;
        }

        // obtain azimuth, pitch and roll in degrees
        float[] azimuthPitchRoll = new float[3];
        SensorManager.getOrientation(remapedRotationMatrix, azimuthPitchRoll);
        // getOrientation gives azimuth in radians within -180..180 degrees; adding 360 and taking
        // the remainder maps it to 0..360, e.g. -90 becomes 270.
        double azimuth = (Math.toDegrees(azimuthPitchRoll[0]) + 360) % 360;
        double pitch = Math.toDegrees(azimuthPitchRoll[1]);
        double roll = Math.toDegrees(azimuthPitchRoll[2]);

        // Values are narrowed to float precision before being stored in the double array.
        orientation[0] = (float) (azimuth);
        orientation[1] = (float) (pitch);
        orientation[2] = (float) (roll);
    }
}
