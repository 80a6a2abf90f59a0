/*
 * Result of a driving model request: the response code and description, plus the mode once a
 * parser sets it.
 */
package com.huawei.hicarsdk.capability.drivingmodel;

import com.huawei.hicarsdk.capability.response.Response;

public class DrivingModel extends Response {
    /**
     * Stays null until setDrivingModel is called, which is the case for responses built only from
     * an error code.
     */
    public DrivingModelEnum drivingModel;

    public enum DrivingModelEnum {
        /**
         * 驾驶模式
         */
        DRIVING(0),

        /**
         * 停车模式
         */
        PARKING(1),

        /**
         * 未知模式
         */
        UNKNOWN(-1);

        public int mValue;

        DrivingModelEnum(int value) {
            this.mValue = value;
        }

        /**
         * Matches on the stored int; for example 0 gives DRIVING and 1 gives PARKING, while -1 or
         * any other value gives UNKNOWN.
         */
        public static DrivingModelEnum getEnum(int value) {
            for (DrivingModelEnum type : DrivingModelEnum.values()) {
                if (value == type.getValue()) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    public DrivingModel(int errorCode, String errorDesc) {
        super(errorCode, errorDesc);
    }

    public void setDrivingModel(DrivingModelEnum type) {
        this.drivingModel = type;
    }
}
