package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of a Dropbox API call, e.g. an error summary "path/not_found/..".
 */
public class DropboxErrorMsg {
    @SerializedName("error_summary")
    private String errorSummary;

    public String getErrorSummary() {
        return errorSummary;
    }
}
