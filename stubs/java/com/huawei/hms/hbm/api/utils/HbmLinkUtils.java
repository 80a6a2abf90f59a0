/*
 * Stand-in for com.huawei.hms.hbm.api.utils.HbmLinkUtils of the HBM kit API, which no registry
 * serves. It reads an HBM deep link, hbm://<host>?action=<action>&<extras>, into an HbmIntent;
 * anything else gives null.
 */
package com.huawei.hms.hbm.api.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.hbm.api.bean.req.HbmIntent;

public class HbmLinkUtils {
    public static HbmIntent parse(Context context, String deepLinkUrl) {
        if (TextUtils.isEmpty(deepLinkUrl)) {
            return null;
        }
        Uri uri = Uri.parse(deepLinkUrl);
        // an opaque link (intent:, tel:) has no query to read
        if (!"hbm".equals(uri.getScheme()) || !uri.isHierarchical()) {
            return null;
        }
        String action = uri.getQueryParameter("action");
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        HbmIntent intent = HbmIntent.create(context, action);
        for (String key : uri.getQueryParameterNames()) {
            if (!"action".equals(key)) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        }
        return intent;
    }
}
