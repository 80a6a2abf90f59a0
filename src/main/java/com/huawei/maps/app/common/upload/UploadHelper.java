/*
 * Builds the upload setup once per instance: a default global config, a per-request config that
 * retries twice, and an UploadManager named petalMapsUploadManager bound to CommonUtil's context,
 * which is whatever CommonUtil.init stored, or null before that.
 */
package com.huawei.maps.app.common.upload;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.RequestConfig;
import com.huawei.hms.network.file.api.RequestManager;
import com.huawei.hms.network.file.upload.api.UploadManager;
import com.huawei.maps.app.common.utils.CommonUtil;

public class UploadHelper {
    public UploadManager uploadManager;

    public RequestConfig requestConfig;

    public UploadHelper() {

        GlobalRequestConfig globalRequestConfig = RequestManager.newGlobalRequestConfigBuilder().build();
        requestConfig = RequestManager.newRequestConfigBuilder().retryTimes(2).build();
        uploadManager = new UploadManager.Builder("petalMapsUploadManager").commonConfig(globalRequestConfig)
            .build(CommonUtil.getContext());
    }
}
