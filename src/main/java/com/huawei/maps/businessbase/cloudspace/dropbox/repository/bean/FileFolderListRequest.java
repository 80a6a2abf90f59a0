/*
 * Holds the JSON body for a folder-listing request, which Gson writes under the snake_case keys
 * named in the annotations. The Builder takes only a path and has no setters, so every built
 * request carries that path with all four include flags false.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

import com.google.gson.annotations.SerializedName;

public class FileFolderListRequest {

    private String path;

    @SerializedName("include_deleted")
    private boolean includeDeleted;

    @SerializedName("include_has_explicit_shared_members")
    private boolean includeHasExplicitSharedMembers;

    @SerializedName("include_mounted_folders")
    private boolean includeMountedFolders;

    @SerializedName("include_non_downloadable_files")
    private boolean includeNonDownloadableFiles;

    /**
     * Copies each builder field as is and does not check the path, so a null path stays null in
     * the request.
     */
    public FileFolderListRequest(Builder builder) {
        this.path = builder.path;
        this.includeDeleted = builder.includeDeleted;
        this.includeHasExplicitSharedMembers = builder.includeHasExplicitSharedMembers;
        this.includeMountedFolders = builder.includeMountedFolders;
        this.includeNonDownloadableFiles = builder.includeNonDownloadableFiles;
    }

    public static class Builder {
        private String path;
        private boolean includeDeleted;
        private boolean includeHasExplicitSharedMembers;
        private boolean includeMountedFolders;
        private boolean includeNonDownloadableFiles;

        public Builder(String path) {
            this.path = path;
            // These assignments repeat the boolean defaults, which leaves every flag off for each
            // request built.
            this.includeDeleted = false;
            this.includeHasExplicitSharedMembers = false;
            this.includeMountedFolders = false;
            this.includeNonDownloadableFiles = false;
        }

        public FileFolderListRequest build() {
            return new FileFolderListRequest(this);
        }
    }

}
