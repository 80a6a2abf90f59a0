package com.huawei.phoneservice.faq.dispatch;

import android.app.Activity;
import android.content.Intent;

import com.huawei.phoneservice.faq.base.util.SdkListenerPoxy;

/**
 * Handles an intent that opened the FAQ entry: says whether it takes the intent and dispatches it.
 */
public interface DispatchHandler {
    void setSdkListener(SdkListenerPoxy sdkListenerPoxy);

    boolean dispatch(Activity activity, Intent intent);

    boolean shouldHandle(Intent intent);

    /**
     * Whether the host listener was handed to the SDK on the way to the disabled page.
     */
    boolean isListenerApplied();
}
