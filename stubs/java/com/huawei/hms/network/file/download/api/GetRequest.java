// Stand-in for the HMS network file kit's GetRequest: a file download (url, backup urls, target
// path, expected sha256, retries), with the id the download manager tracks it by.
package com.huawei.hms.network.file.download.api;

import com.huawei.hms.network.file.api.Request;
import com.huawei.hms.network.file.api.RequestConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class GetRequest extends Request {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long id;
    private final String url;
    private final List<String> backupUrls;
    private final String filePath;
    private final String name;
    private final String sha256;
    private final boolean enableSlice;
    private final RequestConfig config;

    GetRequest(Builder builder, long id) {
        this.id = id;
        this.url = builder.url;
        this.backupUrls = builder.backupUrls;
        this.filePath = builder.filePath;
        this.name = builder.name;
        this.sha256 = builder.sha256;
        this.enableSlice = builder.enableSlice;
        this.config = builder.config;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public String getSha256() {
        return sha256;
    }

    public RequestConfig getConfig() {
        return config;
    }

    /**
     * A builder holding this request's values; the request it builds keeps this request's id.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.url = url;
        builder.backupUrls = backupUrls;
        builder.filePath = filePath;
        builder.name = name;
        builder.sha256 = sha256;
        builder.enableSlice = enableSlice;
        builder.config = config;
        return builder;
    }

    public static class Builder {
        private long id;
        private String url;
        private List<String> backupUrls = new ArrayList<>();
        private String filePath;
        private String name;
        private String sha256;
        private boolean enableSlice;
        private RequestConfig config;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder backupUrls(List<String> urls) {
            this.backupUrls = urls == null ? new ArrayList<>() : urls;
            return this;
        }

        public Builder filePath(String path) {
            this.filePath = path;
            return this;
        }

        public Builder name(String requestName) {
            this.name = requestName;
            return this;
        }

        public Builder sha256(String hash) {
            this.sha256 = hash;
            return this;
        }

        public Builder enableSlice(boolean enable) {
            this.enableSlice = enable;
            return this;
        }

        public Builder config(RequestConfig requestConfig) {
            this.config = requestConfig;
            return this;
        }

        public GetRequest build() {
            return new GetRequest(this, id > 0 ? id : NEXT_ID.getAndIncrement());
        }
    }
}
