// Stand-in for the HMS result type (com.huawei.hms.support.api.client.Result): anything that
// carries a status.
package com.huawei.hms.support.api.client;

public interface Result {
    Status getStatus();
}
