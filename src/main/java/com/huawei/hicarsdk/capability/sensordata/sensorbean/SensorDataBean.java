package com.huawei.hicarsdk.capability.sensordata.sensorbean;

/**
 * SensorDataBean
 *
 */
public class SensorDataBean {
    // 照度
    public int[] illuminations;
    // 速度
    public int speed;
    // 三轴加速度
    public float[] accelerations;
    // 三轴陀螺仪
    public float[] gyroscopes;

    /**
     * The markers -1 and 999 mean "no data". The has* checks below compare against these.
     */
    public SensorDataBean() {
        illuminations = new int[]{-1, -1};
        speed = 999;
        accelerations = new float[]{-1.0f, -1.0f, -1.0f};
        gyroscopes = new float[]{-1.0f, -1.0f, -1.0f};
    }

    /**
     * get Accelerations
     *
     * @return Accelerations
     */
    public float[] getAccelerations() {
        return accelerations;
    }

    public float[] getGyroscopes() {
        return gyroscopes;
    }

    /**
     * get Illuminations
     *
     * @return Illuminations
     */
    public int[] getIlluminations() {
        return illuminations;
    }

    /**
     * get Speed
     *
     * @return Speed
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * has Acceleration Data
     *
     * @return boolean
     */
    public boolean hasAccelerationData() {
        // Any length other than three, such as the empty array the parser returns on bad input,
        // counts as no data.
        if (accelerations.length != 3) {
            return false;
        }
        // Any axis that differs from -1 counts as data. NaN also counts, because Double.compare
        // treats it as unequal.
        return Double.compare(accelerations[0], -1.0f) != 0
                || Double.compare(accelerations[1], -1.0f) != 0
                || Double.compare(accelerations[2], -1.0f) != 0;
    }

    public boolean hasGyroscopeData() {
        if (gyroscopes.length != 3) {
            return false;
        }
        return Double.compare(gyroscopes[0], -1.0f) != 0
                || Double.compare(gyroscopes[1], -1.0f) != 0
                || Double.compare(gyroscopes[2], -1.0f) != 0;
    }

    /**
     * has Illumination Data
     *
     * @return boolean
     */
    public boolean hasIlluminationData() {
        // An empty array or any length other than two counts as no illumination data.
        if (illuminations.length != 2) {
            return false;
        }
        return illuminations[0] != -1 || illuminations[1] != -1;
    }

    /**
     * has Speed Data
     *
     * @return boolean
     */
    public boolean hasSpeedData() {
        // Only the exact value 999 means no speed; a speed missing from the JSON also gives 999.
        return speed != 999;
    }

    /**
     * set Accelerations
     *
     * @param accelerations float[]
     */
    public void setAccelerations(float[] accelerations) {
        this.accelerations = accelerations;
    }

    /**
     * set Gyroscopes
     *
     * @param gyroscopes float[]
     */
    public void setGyroscopes(float[] gyroscopes) {
        this.gyroscopes = gyroscopes;
    }

    /**
     * set Illuminations
     *
     * @param illuminations int[]
     */
    public void setIlluminations(int[] illuminations) {
        this.illuminations = illuminations;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    // The four values as CarSensorListener hands them on, one listener channel each: the int
    // values are the illuminations, the accuracy is the speed (a single int), the sensor values
    // are the three-axis accelerations and the float values the three-axis gyroscope.
    public int[] getIntValues() {
        return illuminations;
    }

    public boolean hasIntValues() {
        return hasIlluminationData();
    }

    public int getAccuracy() {
        return speed;
    }

    public boolean hasAccuracy() {
        return hasSpeedData();
    }

    public float[] getSensorValues() {
        return accelerations;
    }

    public boolean hasSensorValues() {
        return hasAccelerationData();
    }

    public float[] getFloatValues() {
        return gyroscopes;
    }

    public boolean hasFloatValues() {
        return hasGyroscopeData();
    }
}
