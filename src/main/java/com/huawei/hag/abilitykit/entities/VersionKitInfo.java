/*
 * Wraps a single KitInfo in a public field whose name matches its type.
 */
package com.huawei.hag.abilitykit.entities;

public class VersionKitInfo {
    public KitInfo KitInfo;

    public KitInfo getKitInfo() {
        return KitInfo;
    }

    public void setKitInfo(KitInfo kitInfo) {
        this.KitInfo = kitInfo;
    }
}
