// Stand-in for the HMS network kit's per-call configuration (com.huawei.hms.framework.network
// .restclient.hwhttp.ClientConfiguration): call timeout and connection-failure retries.
package com.huawei.hms.framework.network.restclient.hwhttp;

public class ClientConfiguration {
    private final int callTimeout;

    private final int retryTimeOnConnectionFailure;

    ClientConfiguration(Builder builder) {
        this.callTimeout = builder.callTimeout;
        this.retryTimeOnConnectionFailure = builder.retryTimeOnConnectionFailure;
    }

    /**
     * Milliseconds, 0 for none.
     */
    public int getCallTimeout() {
        return callTimeout;
    }

    /**
     * -1 when not set.
     */
    public int getRetryTimeOnConnectionFailure() {
        return retryTimeOnConnectionFailure;
    }

    public static class Builder {
        private int callTimeout;

        private int retryTimeOnConnectionFailure = -1;

        public Builder callTimeout(int millis) {
            this.callTimeout = millis;
            return this;
        }

        public Builder retryTimeOnConnectionFailure(int times) {
            this.retryTimeOnConnectionFailure = times;
            return this;
        }

        public ClientConfiguration build() {
            return new ClientConfiguration(this);
        }
    }
}
