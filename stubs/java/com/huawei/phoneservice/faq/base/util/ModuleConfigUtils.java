// Stand-in for the FAQ SDK's module list store (com.huawei.phoneservice.faq.base.util
// .ModuleConfigUtils): the module list is kept in memory for the process.
package com.huawei.phoneservice.faq.base.util;

import android.content.Context;

import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;

import java.util.ArrayList;
import java.util.List;

public final class ModuleConfigUtils {
    private static final List<ModuleConfigResponse.ModuleListBean> MODULES = new ArrayList<>();

    private ModuleConfigUtils() {
    }

    public static synchronized void cleanSdkModuleList(Context context) {
        MODULES.clear();
    }

    public static synchronized void genSdkModuleList(Context context, List<ModuleConfigResponse.ModuleListBean> modules) {
        MODULES.clear();
        if (modules != null) {
            MODULES.addAll(modules);
        }
    }
}
