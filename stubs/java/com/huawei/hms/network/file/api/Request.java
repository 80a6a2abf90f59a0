// Stand-in for the HMS network file kit's Request: the base of a file request, with its id.
package com.huawei.hms.network.file.api;

public abstract class Request {
    public abstract long getId();
}
