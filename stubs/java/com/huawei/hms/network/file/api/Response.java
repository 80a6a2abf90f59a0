// Stand-in for the HMS network file kit's Response: the request, the downloaded body (the file)
// and a message.
package com.huawei.hms.network.file.api;

public class Response<R, T, C> {
    private final R request;
    private final T content;
    private final String message;

    public Response(R request, T content, String message) {
        this.request = request;
        this.content = content;
        this.message = message;
    }

    public R getRequest() {
        return request;
    }

    public T getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }
}
