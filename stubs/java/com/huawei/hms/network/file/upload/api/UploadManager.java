// Stand-in for the HMS network file kit's UploadManager (com.huawei.hms.network.file.upload.api),
// which no registry serves. The app only builds one (UploadHelper) and sends no upload through it,
// so it holds its name and common config and nothing more.
package com.huawei.hms.network.file.upload.api;

import android.content.Context;

import com.huawei.hms.network.file.api.GlobalRequestConfig;

public class UploadManager {
    private final String name;

    private final GlobalRequestConfig config;

    UploadManager(String name, GlobalRequestConfig config) {
        this.name = name;
        this.config = config;
    }

    public static class Builder {
        private final String name;

        private GlobalRequestConfig config;

        public Builder(String name) {
            this.name = name;
        }

        public Builder commonConfig(GlobalRequestConfig config) {
            this.config = config;
            return this;
        }

        public UploadManager build(Context context) {
            return new UploadManager(name, config);
        }
    }
}
