/*
 * Holds one immutable set of download parameters, collected through the nested Builder and copied
 * into final fields when build calls the constructor. The Builder's setters return the builder for
 * chaining and accept any value, null included. Unset fields stay null and fileSize stays 0. A
 * Builder can be reused, and later setter calls do not change requests already built.
 */
package com.huawei.maps.businessbase.file.download.bean;

/**
 * What FileDownloadManager downloads: the url and its comma-separated backup urls, the local
 * file path, the expected SHA-256 and the package size.
 */
public class DownloadRequest {
    private final String downloadUri;
    private final String backDownloadUri;
    private final String filePath;
    private final String sha256;
    private final long fileSize;

    /**
     * Reads the builder's fields at this moment only; the constructor is public, so a Builder can
     * also be passed here directly.
     */
    public DownloadRequest(Builder builder) {
        this.downloadUri = builder.downloadUri;
        this.backDownloadUri = builder.backDownloadUri;
        this.filePath = builder.filePath;
        this.sha256 = builder.sha256;
        this.fileSize = builder.fileSize;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public String getBackDownloadUri() {
        return backDownloadUri;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getSha256() {
        return sha256;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Builder of a DownloadRequest.
     */
    public static class Builder {
        private String downloadUri;
        private String backDownloadUri;
        private String filePath;
        private String sha256;
        private long fileSize;

        public Builder downloadUri(String uri) {
            this.downloadUri = uri;
            return this;
        }

        /**
         * Stores the comma-separated list as one string, without splitting it.
         */
        public Builder backDownloadUri(String uris) {
            this.backDownloadUri = uris;
            return this;
        }

        public Builder filePath(String path) {
            this.filePath = path;
            return this;
        }

        public Builder sha256(String hash) {
            this.sha256 = hash;
            return this;
        }

        /**
         * The size is not checked, so 0 or a negative value is stored as given.
         */
        public Builder fileSize(long size) {
            this.fileSize = size;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
