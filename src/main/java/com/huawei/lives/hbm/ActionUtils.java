/*
 * Opens the public-account detail page: it builds an HbmIntent with the PUB_PAGE action, puts the
 * account id and name under the pubId and pubName extras, and hands it to
 * HbmSdkUtils.startHbmActivity.
 */
package com.huawei.lives.hbm;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.bean.req.HbmIntent;

public class ActionUtils {
    /**
     * 公众号详情界面
     *
     * @param activity 上下文
     * @param contentID 公众号ID
     * @param pubName 公众号名称
     */
    public static void startPubPage(@NonNull Activity activity, String contentID, String pubName) {
        HbmIntent intent = HbmIntent.create(activity,
                "hbm.intent.action.PUB_PAGE");
        intent.putExtra("pubId", contentID);
        intent.putExtra("pubName", pubName);
        HbmSdkUtils.startHbmActivity(activity, intent);
    }

}
