/*
 * Holds the car attributes returned by a HiCar query, built through a nested Builder that carries
 * the error code and description alongside the vehicle fields. The parser fills a Builder and
 * calls build, which hands the Builder to the constructor; the constructor copies the vehicle
 * fields only when the error code is 0. The nested enum maps an integer cockpit code to a side and
 * falls back to the left side for any unknown code.
 */
package com.huawei.hicarsdk.capability.attributes;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * Get Car Attribute Return Information
 *
 */
public class CarAttributes extends Response {
    /**
     * cockpit position, 0 : left rudder; 1: right rudder
     */
    public CockpitPosition cockpitPosition = CockpitPosition.LEFT_RUDDER;

    /**
     * vendor name
     */
    public String vendor;

    /**
     * model name
     */
    public String model;

    /**
     * nickname for uer specified
     */
    public String nickName;

    /**
     * car unique module id
     */
    public String carModuleId;

    /**
     * car sub module id
     */
    public String carSubModuleId;

    /**
     * car id
     */
    public String carId;

    /**
     * car type
     */
    public int carType;

    public CarAttributes(final CarAttributes.Builder builder) {
        super(builder.errCode, builder.errDes);
        // On any non-zero error code the vehicle fields are skipped, so a failed result keeps the
        // initial values: left rudder, null strings and carType 0.
        if (builder.errCode != 0) {
            return;
        }
        // The Builder's field is public and could be assigned null directly, so this check keeps
        // the left-rudder default instead of storing null.
        if (builder.cockpitPosition != null) {
            this.cockpitPosition = builder.cockpitPosition;
        }
        this.vendor = builder.vendor;
        this.model = builder.model;
        this.nickName = builder.nickName;
        this.carModuleId = builder.carModuleId;
        this.carSubModuleId = builder.carSubModuleId;
        this.carId = builder.carId;
        this.carType = builder.carType;
    }

    /**
     * builder for car attributes
     */
    public static class Builder {
        /**
         * Error code and description are fixed when the Builder is created; build passes them on
         * to Response through the CarAttributes constructor.
         */
        public final int errCode;
        public final String errDes;

        public CockpitPosition cockpitPosition = CockpitPosition.LEFT_RUDDER;
        public String vendor;
        public String model;
        public String nickName;
        public String carModuleId;
        public String carSubModuleId;
        public String carId;
        public int carType;

        public Builder(final int errCode, final String errDes) {
            this.errCode = errCode;
            this.errDes = errDes;
        }

        public CarAttributes build() {
            return new CarAttributes(this);
        }

        public Builder setVendor(final String vendor) {
            this.vendor = vendor;
            return this;
        }

        public Builder setModel(final String model) {
            this.model = model;
            return this;
        }

        public Builder setNickName(final String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder setCarModuleId(final String carModuleId) {
            this.carModuleId = carModuleId;
            return this;
        }

        public Builder setCarSubModuleId(final String carSubModuleId) {
            this.carSubModuleId = carSubModuleId;
            return this;
        }

        public Builder setCarId(final String carId) {
            this.carId = carId;
            return this;
        }

        public Builder setCarType(final int carType) {
            this.carType = carType;
            return this;
        }

        /**
         * A null argument is ignored, so the previous value stays in place, which is left rudder
         * unless set earlier.
         */
        public Builder setCockpitPosition(final CockpitPosition cockpitPosition) {
            if (cockpitPosition != null) {
                this.cockpitPosition = cockpitPosition;
            }
            return this;
        }
    }

    /**
     * cockpit position
     */
    public enum CockpitPosition {
        /**
         * use left rudder
         */
        LEFT_RUDDER(0),

        /**
         * use right rudder
         */
        RIGHT_RUDDER(1);

        public int mValue;

        CockpitPosition(int value) {
            mValue = value;
        }

        /**
         * get CockpitPosition enum
         *
         * @param value int code of CockpitPosition
         * @return CockpitPosition enum
         */
        public static CockpitPosition getEnum(int value) {
            // Linear search over both constants comparing the stored code; for example getEnum(1)
            // returns RIGHT_RUDDER.
            for (CockpitPosition status : CockpitPosition.values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }

            // Any code without a match, such as the -1 the parser passes as its default, falls
            // back to LEFT_RUDDER rather than returning null.
            return LEFT_RUDDER;
        }

        public int getValue() {
            return mValue;
        }
    }
}
