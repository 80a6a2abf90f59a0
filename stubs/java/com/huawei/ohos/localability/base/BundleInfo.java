/*
 * Stand-in for com.huawei.ohos.localability.base.BundleInfo of the HarmonyOS local-ability SDK, which no registry serves:
 * an installed HarmonyOS bundle and its modules.
 */
package com.huawei.ohos.localability.base;

import java.util.List;

public class BundleInfo {
    private final String name;

    private final List<HapModuleInfo> hapModuleInfos;

    public BundleInfo(String name, List<HapModuleInfo> hapModuleInfos) {
        this.name = name;
        this.hapModuleInfos = hapModuleInfos;
    }

    public String getName() {
        return name;
    }

    public List<HapModuleInfo> getHapModuleInfos() {
        return hapModuleInfos;
    }
}
