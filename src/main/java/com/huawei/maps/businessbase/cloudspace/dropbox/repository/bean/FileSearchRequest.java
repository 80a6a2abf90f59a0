/*
 * Builds the JSON body for a file search by name. The Builder holds only the query string, and the
 * constructor derives the rest from it. The full query is sent as the search text, and its folder
 * part, cut at the last slash, becomes the search scope in Options. Results are limited to one
 * active file matched on name only, with highlights off. Gson writes the nested Options and
 * MatchFieldOptions under their annotated keys.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class FileSearchRequest {
    private static final String FILE_STATUS = "active";

    private String query;

    private Options options;

    @SerializedName("match_field_options")
    private MatchFieldOptions matchFieldOptions;

    public FileSearchRequest(Builder builder) {
        this.query = builder.query;
        // The query must already be stored here, because splitPath reads it to derive the folder
        // scope.
        this.options = builderOptions(splitPath(query));
        this.matchFieldOptions = builderMatchFieldOptions();
    }

    private MatchFieldOptions builderMatchFieldOptions() {
        MatchFieldOptions matchFieldOptions = new MatchFieldOptions();
        matchFieldOptions.setIncludeHighLights(false);
        return matchFieldOptions;
    }

    private Options builderOptions(String path) {
        Options options = new Options();
        options.setFileNameOnly(true);
        options.setFileStatus(FILE_STATUS);
        // Caps each response at a single entry.
        options.setMaxResults(1);
        options.setPath(path);
        return options;
    }

    /**
     * Returns the text before the last slash. For example, "/backup/data.json" gives "/backup",
     * while "/data.json" (slash at index 0) and "data.json" (no slash) both give "". Null and
     * empty input also give "".
     */
    private String splitPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int end = path.lastIndexOf("/");
        return end < 0 ? "" : path.substring(0, end);
    }

    public static class Options {

        @SerializedName("filename_only")
        private boolean fileNameOnly;

        @SerializedName("max_results")
        private int maxResults;

        @SerializedName("file_status")
        private String fileStatus;

        private String path;

        /**
         * A private constructor means only the enclosing request's builder methods can create
         * these option objects.
         */
        private Options() {
        }

        public String getFileStatus() {
            return fileStatus;
        }

        public boolean isFileNameOnly() {
            return fileNameOnly;
        }

        public int getMaxResults() {
            return maxResults;
        }

        public String getPath() {
            return path;
        }

        public void setFileNameOnly(boolean fileNameOnly) {
            this.fileNameOnly = fileNameOnly;
        }

        public void setFileStatus(String fileStatus) {
            this.fileStatus = fileStatus;
        }

        public void setMaxResults(int maxResults) {
            this.maxResults = maxResults;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    public static class MatchFieldOptions {

        @SerializedName("include_highlights")
        private boolean includeHighLights;

        private MatchFieldOptions() {
        }

        public boolean isIncludeHighLights() {
            return includeHighLights;
        }

        public void setIncludeHighLights(boolean includeHighLights) {
            this.includeHighLights = includeHighLights;
        }
    }

    public static class Builder {
        private String query;

        public Builder(String query) {
            this.query = query;
        }

        public FileSearchRequest build() {
            return new FileSearchRequest(this);
        }
    }
}
