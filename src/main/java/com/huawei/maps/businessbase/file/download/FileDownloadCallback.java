/*
 * Provides a base download callback. onStart passes the request through unchanged, and the
 * progress, success and exception hooks do nothing. Subclasses override only the events they need;
 * any event left alone is ignored.
 */
package com.huawei.maps.businessbase.file.download;

import com.huawei.hms.network.file.api.Progress;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.download.api.FileRequestCallback;
import com.huawei.hms.network.file.download.api.GetRequest;

import java.io.Closeable;
import java.io.File;

/**
 * File Download Callback
 */

public class FileDownloadCallback extends FileRequestCallback {


    @Override
    public GetRequest onStart(GetRequest request) {
        return request;
    }

    @Override
    public void onProgress(GetRequest request, Progress progress) {

    }

    @Override
    public void onSuccess(Response<GetRequest, File, Closeable> response) {

    }

    /**
     * Without an override, download failures produce no log and no reaction.
     */
    @Override
    public void onException(GetRequest request, NetworkException e,
                            Response<GetRequest, File, Closeable> response) {
    }
}
