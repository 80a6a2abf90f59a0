/*
 * Installs a BaseInstrumentationProxy into an Activity. It reads the activity's mInstrumentation
 * field by reflection, hands that instance to the proxy as its base, and writes the proxy back
 * into the same field. After this, launches made through that activity pass through the proxy's
 * before and after hooks.
 */
package com.huawei.live.core.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.util.Log;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ReflectUtils;

@Keep
public class InstrumentationHooker {
    private static final String TAG = "InstrumentationHooker";

    private static final String KEY_INSTRUMENTATION = "mInstrumentation";

    /**
     * 将Activity的Instrumentation替换为代理类
     * @param activity activity
     * @param baseProxy 代理类
     */
    public static void hookStartActivityFromActivity(Activity activity, BaseInstrumentationProxy baseProxy) {
        Log.i(TAG, "hookStartActivityFromActivity: ");
        if (activity == null || baseProxy == null) {
            Logger.warn(TAG, "hookStartActivityFromActivity: " + "activity or instrumentationProxy is null");
            return;
        }

        try {
            // 获取成员
            Instrumentation base = ClassCastUtils.cast(ReflectUtils.getFieldValue(activity, KEY_INSTRUMENTATION),
                    Instrumentation.class);
            if (base == null) {
                Logger.warn(TAG, "hookStartActivityFromActivity: " + "instrumentation is null");
                return;
            }

            Log.i(TAG, "setInstrumentation: ");
            // The base is set before the field is replaced, so the proxy already has a target by
            // the time the activity can route a launch through it.
            baseProxy.setInstrumentation(base);

            // 设置成员
            ReflectUtils.setFieldValue(activity, KEY_INSTRUMENTATION, baseProxy);
        } catch (Exception e) {
            if (Logger.isDebugSupported()) {
                String eMsg = e.getMessage();
                Logger.error(TAG, "hookStartActivityFromActivity: " + eMsg);
            }
            Logger.error(TAG, "hookStartActivityFromActivity: " + "happen error");
        }
    }
}
