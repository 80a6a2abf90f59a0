/*
 * Builds the JSON body for a file upload. The Builder turns a bare file name into a root-level
 * path and fixes the write options, and the request copies them so Gson can write them under the
 * annotated keys. Each request overwrites any existing file at that path, with autorename, mute
 * and strict_conflict all false.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public class FileUploadRequest {

    @SerializedName("path")
    private String path;

    @SerializedName("mode")
    private String mode;

    @SerializedName("autorename")
    private boolean autoRename;

    @SerializedName("mute")
    private boolean mute;

    @SerializedName("strict_conflict")
    private boolean strictConflict;

    public FileUploadRequest(FileUploadRequest.Builder builder) {
        this.path = builder.path;
        this.mode = builder.mode;
        this.autoRename = builder.autoRename;
        this.mute = builder.mute;
        this.strictConflict = builder.strictConflict;
    }

    public static class Builder {
        private static final String MODE_TYPE = "overwrite";
        private String path;
        private String mode;
        private boolean autoRename;
        private boolean mute;
        private boolean strictConflict;

        public Builder(@NonNull String fileName) {
            // Prefixes the platform separator, so "a.json" becomes "/a.json". A null name would
            // become "/null" through string concatenation.
            this.path = File.separator + fileName;
            this.autoRename = false;
            this.mode = MODE_TYPE;
            this.mute = false;
            this.strictConflict = false;
        }

        public FileUploadRequest build() {
            return new FileUploadRequest(this);
        }
    }
}
