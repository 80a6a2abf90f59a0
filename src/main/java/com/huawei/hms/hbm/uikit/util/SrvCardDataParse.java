/*
 * Maps a service message to a style code, based on whether it has an image URL and a non-empty
 * status.
 */
package com.huawei.hms.hbm.uikit.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.bean.rsp.ServiceStatus;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;

public class SrvCardDataParse {
    private static boolean hasImageUrl(String imageUrl) {
        return !TextUtils.isEmpty(imageUrl);
    }

    private static boolean hasStatus(ServiceStatus serviceStatus) {
        return serviceStatus != null && !TextUtils.isEmpty(serviceStatus.getStatus());
    }

    public static String parseStyle(@NonNull SrvMsgData srvMsgData) {
        boolean hasImageUrl = hasImageUrl(srvMsgData.getServiceImgUrl());
        boolean hasStatus = hasStatus(srvMsgData.getServiceStatus());
        // Both present gives "1", image only gives "3", status only gives "2", and neither gives
        // "4"; a ServiceStatus whose status text is empty counts as absent.
        return (hasImageUrl && hasStatus) ? "1" : hasImageUrl ? "3" : hasStatus ? "2" : "4";
    }
}
