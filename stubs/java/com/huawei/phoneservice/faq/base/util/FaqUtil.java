// Stand-in for the FAQ SDK's helper (com.huawei.phoneservice.faq.base.util.FaqUtil). The contact
// page it prepares belongs to the FAQ SDK, which is not here, so nothing is built.
package com.huawei.phoneservice.faq.base.util;

import android.content.Context;

import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;

import java.util.List;

public final class FaqUtil {
    private FaqUtil() {
    }

    public static void genContactInfo(Context context, List<ModuleConfigResponse.ModuleListBean> modules) {
    }
}
