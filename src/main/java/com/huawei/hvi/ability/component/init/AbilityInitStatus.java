/*
 * Status object that HVIAbilitySDK marks once the logger has been created.
 */
package com.huawei.hvi.ability.component.init;

/**
 * ability组件的初始化状态
 *
 */
public class AbilityInitStatus {
    public void markInitialized() {
    }
}
