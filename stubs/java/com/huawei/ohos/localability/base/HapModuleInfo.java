/*
 * Stand-in for com.huawei.ohos.localability.base.HapModuleInfo of the HarmonyOS local-ability SDK, which no registry serves:
 * one module (HAP) of an installed HarmonyOS bundle.
 */
package com.huawei.ohos.localability.base;

public class HapModuleInfo {
    private final String moduleName;

    public HapModuleInfo(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }
}
