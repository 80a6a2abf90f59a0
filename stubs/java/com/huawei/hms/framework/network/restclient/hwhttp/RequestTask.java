// Stand-in for com.huawei.hms.framework.network.restclient.hwhttp.RequestTask of the HMS network kit,
// which no registry serves: one HTTP exchange of an HttpClient, made by the client's task factory.
package com.huawei.hms.framework.network.restclient.hwhttp;

public interface RequestTask {
    interface Factory {
        RequestTask newTask();
    }
}
