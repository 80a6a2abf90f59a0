/*
 * Gson builds a search answer in three levels: match, tagged wrapper, then file metadata. A caller
 * reaches a file's fields through getMatches, then getMetaData twice. No field has a setter, so
 * values come only from deserialization, and a key missing from the JSON leaves its field null, or
 * 0 for size.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of Dropbox files/search_v2: the matches, each holding the file metadata under
 * metadata.metadata.
 */
public class FileSearchResponse {
    /**
     * Bound by its Java name, since the JSON key is also "matches". It is null when the answer
     * lacks that key, so check it before iterating.
     */
    private List<CloudFileInfo> matches;

    public List<CloudFileInfo> getMatches() {
        return matches;
    }

    /** One match. */
    public static class CloudFileInfo {
        @SerializedName("metadata")
        private FullMetaData metaData;

        public FullMetaData getMetaData() {
            return metaData;
        }
    }

    /** The tagged wrapper of a match's metadata. */
    public static class FullMetaData {
        @SerializedName("metadata")
        private MetaData metaData;

        public MetaData getMetaData() {
            return metaData;
        }
    }

    /** The file's metadata. */
    public static class MetaData {
        private String id;

        @SerializedName("path_display")
        private String pathDisplay;

        private long size;

        /**
         * Kept as the raw string from the answer; nothing here parses it into a time.
         */
        @SerializedName("client_modified")
        private String clientModifiedTime;

        @SerializedName("content_hash")
        private String contentHash;

        public String getId() {
            return id;
        }

        public String getPathDisplay() {
            return pathDisplay;
        }

        public long getSize() {
            return size;
        }

        public String getClientModifiedTime() {
            return clientModifiedTime;
        }

        public String getContentHash() {
            return contentHash;
        }
    }
}
