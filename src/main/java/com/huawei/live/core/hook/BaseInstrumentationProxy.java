/*
 * Intercepts activity launches by standing in for an Activity's Instrumentation. Subclasses supply
 * before and after, and execStartActivity wraps the real launch between them. The real
 * Instrumentation is stored by setInstrumentation, which InstrumentationHooker calls before
 * swapping the proxy into the activity. Each launch is forwarded to that instance by reflection.
 * Reflection failures become InstrumentationProxyException through throwExcetion when debug
 * logging is on, and are only logged otherwise.
 */
package com.huawei.live.core.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Keep
public abstract class BaseInstrumentationProxy extends Instrumentation {
    private static final String TAG = "BaseInstrumentationProxy";

    private static final String METHOD_EXEC_START_ACTIVITY = "execStartActivity";

    /**
     * 保留的处理请求的线程池
     */
    public final ThreadExecutor mInnerExecutor = new ThreadExecutor(3, 6, 50, "InstrumentationProxy");

    // 原始的Instrumentation
    private Instrumentation mBase;

    /**
     * Flow is before(intent, target), then the base's seven-argument execStartActivity, then
     * after. after runs only when the forwarded call returns normally, while before has already
     * run even if the method lookup fails.
     */
    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode, Bundle options) {
        Logger.debugObject(TAG, "execStartActivity: ");
        // setInstrumentation must have been called first; otherwise the launch fails here, before
        // before() runs.
        if (mBase == null) {
            throw new InstrumentationProxyException("mBase is null");
        }

        before(intent, target);

        try {
            Method execStartActivity = ReflectUtils.getAccessibleMethod(Instrumentation.class, METHOD_EXEC_START_ACTIVITY,
                    Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class,
                    Integer.TYPE, Bundle.class);
            if (execStartActivity == null) {
                throw new NoSuchMethodException("no such method");
            }
            ActivityResult result = ClassCastUtils.cast(execStartActivity.invoke(mBase, who, contextThread, token,
                    target, intent, requestCode, options), ActivityResult.class);

            after(intent, target);

            return result;
        } catch (NoSuchMethodException e) {
            throwExcetion(e);
        } catch (IllegalAccessException e) {
            throwExcetion(e);
        } catch (IllegalArgumentException e) {
            throwExcetion(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Errors thrown by the real launch are unwrapped, so callers see the original
            // RuntimeException or Error rather than the reflection wrapper. Only checked causes
            // reach throwExcetion.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throwExcetion(e);
        }

        // Reached only when throwExcetion logs without throwing, which happens when debug logging
        // is off; the launch then yields a null result.
        return null;
    }

    /**
     * 操作前方法
     * @param intent 传递的参数
     * @param target 上下文environment
     */
    public abstract void before(Intent intent, Activity target);

    /**
     * 操作后方法
     * @param intent 传递的参数
     * @param target 上下文environment
     */
    public abstract void after(Intent intent, Activity target);

    private void throwExcetion(Exception e) {
        if (Logger.isDebugSupported()) {
            String eMsg = e.getMessage();
            Logger.error(TAG, "no support hook: " + eMsg);
            throw new InstrumentationProxyException("no support hook: " + eMsg);
        } else {
            Logger.error(TAG, "no support hook: ");
        }
    }

    public final void setInstrumentation(Instrumentation mInstrumentation) {
        this.mBase = mInstrumentation;
    }
}
