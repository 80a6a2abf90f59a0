// Stand-in for the HMS network file kit's GlobalRequestConfig: settings of a download manager
// (size of its thread pool).
package com.huawei.hms.network.file.api;

public class GlobalRequestConfig {
    private final int threadPoolSize;

    GlobalRequestConfig(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public static class Builder {
        private int threadPoolSize = 1;

        public Builder threadPoolSize(int size) {
            this.threadPoolSize = size;
            return this;
        }

        public GlobalRequestConfig build() {
            return new GlobalRequestConfig(threadPoolSize);
        }
    }
}
