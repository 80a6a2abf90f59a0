package com.huawei.hicarsdk.capability.status;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * car status info
 *
 */
public class CarStatus extends Response {
    /**
     * Every status starts at INIT_STATUS and the car type at UNKNOWN, so error responses and null
     * arguments keep these values.
     */
    public StatusEnum oilStatus = StatusEnum.INIT_STATUS;

    public StatusEnum batteryStatus = StatusEnum.INIT_STATUS;

    public StatusEnum tirePressureStatus = StatusEnum.INIT_STATUS;

    public CarTypeEnum carType = CarTypeEnum.UNKNOWN;

    /**
     * Status enum.
     */
    public enum StatusEnum {
        /**
         * init status
         */
        INIT_STATUS(0),

        /**
         * normal status
         */
        NORMAL_STATUS(1),

        /**
         * low status
         */
        LOW_STATUS(2);

        /**
         * Wire value carried in the bundle, compared in getEnum.
         */
        public int mValue;

        StatusEnum(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * get enum
         *
         * @param value value
         * @return StatusEnum enum
         */
        public static StatusEnum getEnum(int value) {
            // Any value outside 0 to 2, such as the parser's -1 default, maps to INIT_STATUS.
            for (StatusEnum e : values()) {
                if (value == e.getValue()) {
                    return e;
                }
            }
            return INIT_STATUS;
        }
    };

    /**
     * car type enum
     *
     */
    public enum CarTypeEnum {
        /**
         * unknown type
         */
        UNKNOWN (0),
        /**
         * oil type
         */
        OIL_CAR(1),
        /**
         * electric type
         */
        ELECTRIC_CAR(2),
        /**
         * hybrid type
         */
        HYBRID_CAR(3);

        public int mValue;

        CarTypeEnum(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Any value outside 0 to 3 maps to UNKNOWN.
         */
        public static CarTypeEnum getEnum(int value) {
            for (CarTypeEnum e : values()) {
                if (value == e.getValue()) {
                    return e;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * constructor of Response
     *
     * @param errorCode        errorCode
     * @param errorDescription errorDescription
     */
    public CarStatus(int errorCode, String errorDescription) {
        // Error form: all statuses keep their initial values.
        super(errorCode, errorDescription);
    }

    /**
     * constructor of Response
     *
     * @param oilStatus         oil status
     * @param batteryStatus     battery status
     * @param tirePressureStatus tire pressure status
     * @param carType           car type
     */
    public CarStatus(StatusEnum oilStatus, StatusEnum batteryStatus, StatusEnum tirePressureStatus, CarTypeEnum carType) {
        // Success form with error code 0. A null argument leaves that field at its initial value
        // instead of storing null.
        super(0, "");
        if (oilStatus != null) {
            this.oilStatus = oilStatus;
        }

        if (batteryStatus != null) {
            this.batteryStatus = batteryStatus;
        }

        if (tirePressureStatus != null) {
            this.tirePressureStatus = tirePressureStatus;
        }

        if (carType != null) {
            this.carType = carType;
        }
    }

}
