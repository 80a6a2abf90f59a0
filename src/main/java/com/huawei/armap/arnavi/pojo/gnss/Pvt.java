package com.huawei.armap.arnavi.pojo.gnss;

/**
 * GNSS Position Velocity Time.
 */
public class Pvt {
    public String provider;
    public int fixType;
    public double latitude;
    public double longitude;
    public double altitude;
    public float speed;
    public float accuracy;
    public float bearing;
    public long timestamp;

    /**
     * Every field starts at zero and provider at an empty string, never null.
     */
    public Pvt() {
        provider = "";
        fixType = 0;
        latitude = 0.0;
        longitude = 0.0;
        altitude = 0.0;
        speed = 0.0f;
        accuracy = 0.0f;
        bearing = 0.0f;
        timestamp = 0;
    }

    /**
     * deep copy
     *
     * @return deep copy instance.
     */
    public Pvt copy() {
        // Every field is a primitive or an immutable String, so this field-by-field rebuild gives
        // an independent instance. Changing the copy never touches the original.
        return Pvt.Builder.create()
                .setProvider(provider)
                .setFixType(fixType)
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setAltitude(altitude)
                .setSpeed(speed)
                .setAccuracy(accuracy)
                .setBearing(bearing)
                .setTimestamp(timestamp)
                .build();
    }

    /**
     * Builder reverse accessor
     *
     * @param pvt pvt
     * @param provider provider
     * @return provider
     */
    public static String setProvider(Pvt pvt, String provider) {
        pvt.provider = provider;
        return provider;
    }

    /**
     * Builder reverse accessor
     *
     * @param pvt pvt
     * @param fixType fixType
     * @return fixType
     */
    public static int setFixType(Pvt pvt, int fixType) {
        pvt.fixType = fixType;
        return fixType;
    }

    /**
     * Builder reverse accessor
     *
     * @param pvt pvt
     * @param latitude latitude
     * @return latitude
     */
    public static double setLatitude(Pvt pvt, double latitude) {
        pvt.latitude = latitude;
        return latitude;
    }

    /**
     * Builder reverse accessor
     *
     * @param pvt pvt
     * @param longitude longitude
     * @return longitude
     */
    public static double setLongitude(Pvt pvt, double longitude) {
        pvt.longitude = longitude;
        return longitude;
    }

    /**
     * Builder reverse accessor
     *
     * @param pvt pvt
     * @param bearing bearing
     * @return bearing
     */
    public static float setBearing(Pvt pvt, float bearing) {
        pvt.bearing = bearing;
        return bearing;
    }

    /**
     * Builder reverse accessor
     *
     * @param pvt pvt
     * @param timestamp timestamp
     * @return timestamp
     */
    public static long setTimestamp(Pvt pvt, long timestamp) {
        pvt.timestamp = timestamp;
        return timestamp;
    }

    /**
     * Builder reverse accessor
     *
     * @param pvt pvt
     * @param altitude altitude
     * @return altitude
     */
    public static double setAltitude(Pvt pvt, double altitude) {
        pvt.altitude = altitude;
        return altitude;
    }

    /**
     * Builder reverse accessor
     *
     * @param pvt pvt
     * @param speed speed
     * @return speed
     */
    public static float setSpeed(Pvt pvt, float speed) {
        pvt.speed = speed;
        return speed;
    }

    /**
     * Builder reverse accessor
     *
     * @param pvt pvt
     * @param accuracy accuracy
     * @return accuracy
     */
    public static float setAccuracy(Pvt pvt, float accuracy) {
        pvt.accuracy = accuracy;
        return accuracy;
    }

    /**
     * Builder.
     */
    public static final class Builder {
        /**
         * The fields mirror Pvt with the same defaults, so any field left unset builds to the same
         * value as new Pvt().
         */
        public String provider;
        public int fixType;
        public double latitude;
        public double longitude;
        public float bearing;
        public long timestamp;
        public double altitude;
        public float speed;
        public float accuracy;

        public Builder() {
            provider = "";
            fixType = 0;
            latitude = 0.0;
            longitude = 0.0;
            altitude = 0.0;
            speed = 0.0f;
            accuracy = 0.0f;
            bearing = 0.0f;
            timestamp = 0;
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Each setter returns this for chaining and stores the value unchecked.
         */
        public Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder setFixType(int fixType) {
            this.fixType = fixType;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setAltitude(double altitude) {
            this.altitude = altitude;
            return this;
        }

        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder setAccuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setBearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * set builder.
         *
         * @return Pvt
         */
        public Pvt build() {
            // Each call returns a new Pvt, so one Builder can produce several independent
            // instances. The order of the writes does not matter because each writes a distinct
            // field.
            Pvt pvt = new Pvt();
            Pvt.setProvider(pvt, provider);
            Pvt.setFixType(pvt, fixType);
            Pvt.setLatitude(pvt, latitude);
            Pvt.setLongitude(pvt, longitude);
            Pvt.setBearing(pvt, bearing);
            Pvt.setTimestamp(pvt, timestamp);
            Pvt.setAltitude(pvt, altitude);
            Pvt.setSpeed(pvt, speed);
            Pvt.setAccuracy(pvt, accuracy);
            return pvt;
        }
    }
}
