/*
 * Callback reporting either a loaded OfflineFileUrlBean or a failure that carries no detail.
 */
package com.huawei.maps.businessbase.offline.callback;

import com.huawei.maps.businessbase.offline.bean.OfflineFileUrlBean;

public interface OfflineFileUrlCallBack {
    void onFileUrlLoaded(OfflineFileUrlBean fileUrlBean);

    void onFileUrlFailed();
}
