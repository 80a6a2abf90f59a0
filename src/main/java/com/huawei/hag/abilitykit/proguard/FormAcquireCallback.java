package com.huawei.hag.abilitykit.proguard;

import com.huawei.ohos.localability.FormCallback;

/**
 * FormAcquireCallback
 *
 */
public interface FormAcquireCallback extends FormCallback {}
