package com.huawei.hicarsdk.capability.media;

import android.os.Bundle;

import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * The data constructor.
 */
public class MediaStatus extends Response {
    /**
     * The current media status.
     */
    public int mediaStatus = -1;

    /**
     * The constructor of Response with params.
     *
     * @param bundle the bundle
     */
    public MediaStatus(Bundle bundle) {
        // A missing errorCode yields 501 and a missing mediaStatus yields -1, so an empty bundle
        // reads as a failure with no status.
        super(BundleUtils.getInt(bundle, "errorCode", 501),
            BundleUtils.getString(bundle, "errorDes", ""));
        mediaStatus = BundleUtils.getInt(bundle, "mediaStatus", -1);
    }
}
