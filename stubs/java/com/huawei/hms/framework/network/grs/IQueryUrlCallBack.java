// Stand-in for the GRS asynchronous answer (com.huawei.hms.framework.network.grs.IQueryUrlCallBack).
package com.huawei.hms.framework.network.grs;

public interface IQueryUrlCallBack {
    void onCallBackSuccess(String url);

    void onCallBackFail(int errorCode);
}
