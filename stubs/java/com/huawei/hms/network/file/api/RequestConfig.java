// Stand-in for the HMS network file kit's RequestConfig: per-request settings (retries).
package com.huawei.hms.network.file.api;

public class RequestConfig {
    private final int retryTimes;

    RequestConfig(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public static class Builder {
        private int retryTimes;

        public Builder retryTimes(int times) {
            this.retryTimes = times;
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(retryTimes);
        }
    }
}
