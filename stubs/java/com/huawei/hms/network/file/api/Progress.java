// Stand-in for the HMS network file kit's Progress: the percentage (0-100) of a running request.
package com.huawei.hms.network.file.api;

public class Progress {
    private final Request request;
    private final int progress;

    public Progress(Request request, int progress) {
        this.request = request;
        this.progress = progress;
    }

    public Request getRequest() {
        return request;
    }

    public int getProgress() {
        return progress;
    }
}
