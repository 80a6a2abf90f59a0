/*
 * Immutable pair of a request id and a status, built only through Builder; a field never set on
 * the builder stays at 0 in the result.
 */
package com.huawei.maps.businessbase.database.offline.bean;

public class UpdateStatusParam {
    private long requestId;
    private int status;

    private UpdateStatusParam(Builder builder) {
        this.requestId = builder.requestId;
        this.status = builder.status;
    }

    public long getRequestId() {
        return requestId;
    }

    public int getStatus() {
        return status;
    }

    public static final class Builder {
        private long requestId;
        private int status;

        public Builder requestId(long requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new object, so later builder
         * changes do not affect params already built.
         */
        public UpdateStatusParam build() {
            return new UpdateStatusParam(this);
        }
    }
}
