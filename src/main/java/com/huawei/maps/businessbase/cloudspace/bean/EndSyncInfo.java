package com.huawei.maps.businessbase.cloudspace.bean;

/**
 * Immutable result of one sync task; the constructor is private, so instances come only from
 * Builder.build.
 */
public class EndSyncInfo {
    private int errorCode;

    private String dataType;

    private EndSyncInfo(Builder builder) {
        this.errorCode = builder.errorCode;
        this.dataType = builder.dataType;
    }

    /**
     * get dataType
     *
     * @return data Type
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * get error code
     *
     * @return error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * end sync info builder
     */
    public static class Builder {
        /**
         * Unset values keep their defaults, errorCode 0 and dataType null. build copies the
         * current values, so one builder can produce several independent instances.
         */
        private int errorCode;

        private String dataType;

        /**
         * build
         *
         * @return end sync info
         */
        public EndSyncInfo build() {
            return new EndSyncInfo(this);
        }

        /**
         * set dataType
         *
         * @param dataType The enumeration class name of the cloud space data type
         * {@link com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType}
         */
        public Builder dataType(String dataType) {
            this.dataType = dataType;
            return this;
        }

        /**
         * set error code
         *
         * @param errorCode Error code of task
         */
        public Builder errorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }
    }
}
