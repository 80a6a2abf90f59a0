/*
 * Converts sensor readings to angles in degrees. computeEulerAngles turns a three-axis vector into
 * a heading and tilt angles. quaternionToDegrees picks one of two quaternion converters and
 * returns their three angles in a new array. quaternionToEuler reflects its results through
 * reverseAngle, while gameQuaternionToEuler reorders, reflects and rounds its results through
 * normalizeAngles before writing them to the caller's array. The methods keep no state.
 */
package com.huawei.maps.app.common.sensor;

public class MathUtil {
    /**
     * Returns the direction of the x/y projection in [0, 360), the angle from the z axis in [0,
     * 180], and the asin of x and of y over the length; input shorter than three leaves all four
     * zero. For (0, 9.81, 0) it gives 0, 90, 0, 90.
     */
    public static float[] computeEulerAngles(float[] values) {
        float[] angles = new float[4];
        if (values.length >= 3) {
            float x = values[0];
            float y = values[1];
            float z = values[2];
            float length = (float) Math.sqrt((z * z) + (y * y) + (x * x));
            // The ratio is clamped to [-1, 1] so rounding cannot push acos outside its domain; an
            // all-zero vector still has length 0, which makes this and the two asin angles NaN.
            angles[1] = (float) Math.acos(Math.min(1.0d, Math.max(-1.0d, z / length)));
            angles[0] = (float) (Math.atan2(x, y) * 180.0d / Math.PI);
            angles[1] = (float) ((angles[1] * 180.0F) / Math.PI);
            // atan2 returns (-180, 180]; adding 360 to negatives gives [0, 360), e.g. -90 becomes
            // 270.
            if (angles[0] < 0.0f) {
                angles[0] = angles[0] + 360.0f;
            }
            angles[2] = (float) ((Math.asin(x / length) * 180.0d) / Math.PI);
            angles[3] = (float) ((Math.asin(y / length) * 180.0d) / Math.PI);
        }
        return angles;
    }

    /**
     * Reads w, x, y, z from the first four elements and writes roll, pitch and azimuth in degrees
     * into angles[0..2], so angles needs room for three; a null or shorter quaternion leaves
     * angles unchanged.
     */
    public static void quaternionToEuler(float[] quaternion, float[] angles) {
        if (quaternion == null || quaternion.length < 4) {
            return;
        }
        float w = quaternion[0];
        float x = quaternion[1];
        float y = quaternion[2];
        float z = quaternion[3];
        float y2 = y * y;
        float z2 = z * z;

        // 翻滚角 (x 轴)
        float roll = (float) Math.atan2(2.0f * (w * x + y * z), 1.0f - 2.0f * (x * x + y2));

        // 仰俯角 (y 轴)
        float pitch = (float) Math.asin(2.0f * (w * y - z * x));
        // 方位角 (z 轴)
        float azimuth = (float) Math.atan2(2.0f * (w * z + x * y), 1.0f - 2.0f * (y2 + z2));

        // Each radian value is turned into degrees and reflected by reverseAngle, so a 30 degree
        // roll is stored as 330 and -30 as 30.
        roll = reverseAngle(roll * 180.0F / 3.1415927F);
        pitch = reverseAngle(pitch * 180.0F / 3.1415927F);
        azimuth = reverseAngle(azimuth * 180.0F / 3.1415927F);

        angles[0] = roll;
        angles[1] = pitch;
        angles[2] = azimuth;
    }

    /**
     * The true branch rounds to whole degrees through normalizeAngles, the false branch does not;
     * if the chosen converter returns early the array stays all zeros.
     */
    public static float[] quaternionToDegrees(float[] quaternion, boolean inGameMode) {
        float[] radians = new float[3];
        if (inGameMode) {
            gameQuaternionToEuler(quaternion, radians);
        } else {
            quaternionToEuler(quaternion, radians);
        }
        return radians;
    }

    public static void gameQuaternionToEuler(float[] quaternion, float[] outAngles) {
        int arrLength = 4;
        if (quaternion != null && quaternion.length >= arrLength) {
            float w = quaternion[0];
            float x = quaternion[1];
            float y = quaternion[2];
            float z = quaternion[3];
            float rawY = x * (w * 2.0F) - z * (y * 2.0F);
            float rawX = 1.0F - (w * 2.0F) * w - (y * 2.0F) * y;
            float rotY = (float) (Math.atan2(rawY, rawX) * 180.0D / 3.1400001049041748D);
            // q and -q describe the same rotation, so flipping every sign keeps z non-negative
            // without changing the orientation.
            if (z < 0.0F) {
                w = -w;
                x = -x;
                y = -y;
                z = -z;
            }
            float[] angles = new float[3];
            // the following formulas treat z as the scalar part of the quaternion
            float zTerm = z * 2.0F * z - 1.0F;
            angles[0] = (float) (Math.atan2((w * x + z * y) * -2.0F,
                    w * 2.0F * w + zTerm) * 180.0D / 3.1400001049041748D);
            angles[1] = (float) (Math.atan2((x * y + z * w) * -2.0F,
                    zTerm + y * 2.0F * y) * 180.0D / 3.1400001049041748D);
            angles[2] = (float) (Math.asin((w * y - z * x) * 2.0F) * 180.0D / 3.1400001049041748D);
            if (Math.abs(quaternion[1]) > 0.45f) {
                angles[0] = rotY;
            }
            if (angles[0] < 0.0f) {
                angles[0] = angles[0] + 360.0F;
            }
            normalizeAngles(outAngles, angles);
        }
    }

    /**
     * Reorders (a0, a1, a2) into (a0, a2, a1), reflects the middle value, writes 180 minus the
     * last and rounds each. The input is copied first, so both arguments may be the same array.
     * For (10, 30, -20) it writes 10, 20, 150.
     */
    public static void normalizeAngles(float[] normalizedAngles, float[] currentAngles) {
        float[] result = new float[]{currentAngles[0], currentAngles[1], currentAngles[2]};
        float[] newAngles = new float[]{result[0], result[2], result[1]};

        if (newAngles[1] < 0.0F) {
            newAngles[1] = -newAngles[1];
        } else {
            newAngles[1] = 360.0F - newAngles[1];
        }

        newAngles[2] = 180 - newAngles[2];

        normalizedAngles[0] = Math.round(newAngles[0]);
        normalizedAngles[1] = Math.round(newAngles[1]);
        normalizedAngles[2] = Math.round(newAngles[2]);
    }

    /**
     * Non-positive degrees become their magnitude, positive ones 360 minus the value: -45 gives
     * 45, 0 gives 0, 45 gives 315.
     */
    public static float reverseAngle(float degrees) {
        if (degrees <= 0.0f) {
            return -degrees;
        }
        return 360.0f - degrees;
    }

    public static boolean isWithinTolerance(float value1, float value2, float tolerance) {
        return Math.abs(value1 - value2) <= tolerance;
    }
}
