/*
 * Exposes the app's package name, read once from the app context when the interface is first
 * initialized.
 */
package com.huawei.lives.notify.bean;

import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * 常量定义
 */
public interface Constants {
    String packageName = ContextUtils.getAppContext().getPackageName();
}
