/*
 * Enum singleton that owns one JS runtime and one shared expression context handed out with
 * reference counting. init creates the runtime once under the lock. createContext builds a fresh
 * context and installs console, $Export, the framework functions and $ActionObject. getContext
 * lazily creates the shared context and counts callers, recycleContext closes it when the count
 * drops to zero, and release closes both context and runtime whatever the count.
 */
package com.huawei.quickcard.jslite.expression;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.huawei.jslite.JSRuntime;
import com.huawei.quickcard.action.ActionsManager;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.extension.ExtensionManager;
import com.huawei.quickcard.extension.global.GlobalFunctionImpl;
import com.huawei.quickcard.jslite.extension.ConsoleLog;
import com.huawei.quickcard.jslite.extension.IConsoleLog;
import com.huawei.quickcard.utils.ExpressionUtils;

import java.util.concurrent.atomic.AtomicInteger;

public enum ContextManager {
    INSTANCE;

    public final Object lock = new Object();
    /**
     * Volatile so isInitialized can read it without taking the lock.
     */
    public volatile boolean initialized = false;
    public JSRuntime runtime;
    public IQuickCardExpression context;
    /**
     * Counts getContext callers of the shared context; each getContext is expected to be matched
     * by one recycleContext.
     */
    public final AtomicInteger refCount = new AtomicInteger(0);
    public final IConsoleLog console = new ConsoleLog();

    ContextManager() {
        init();
    }

    @NonNull
    @UiThread
    public final IQuickCardExpression createContext() {
        synchronized (lock) {
            if (!initialized) {
                // Re-creates the runtime after an earlier release, so a context can still be
                // built.
                init();
            }

            final JsLiteContext context = new JsLiteContext(runtime.createContext());
            buildContextObjects(context);
            return context;
        }
    }

    @NonNull
    @UiThread
    public IQuickCardExpression getContext() {
        if (null == context) {
            context = createContext();
        }

        // Incremented on every call, including the one that created the context; e.g. two
        // getContext calls leave the count at 2, and the context closes only after the second
        // recycleContext.
        refCount.incrementAndGet();
        return context;
    }

    @UiThread
    public void init() {
        synchronized (lock) {
            if (initialized) {
                return;
            }

            CardLogUtils.d("ContextManager", "create runtime");
            runtime = new JSRuntime();
            initialized = true;

            // Create a throwaway context once and close it right away.
            JsLiteContext ctx = new JsLiteContext(runtime.createContext());
            ctx.close();
        }
    }

    @UiThread
    public void release() {
        synchronized (lock) {
            if (initialized) {
                CardLogUtils.d("ContextManager", "release runtime");
                // Reset so a later getContext starts counting from one again.
                refCount.set(0);
                if (null != context) {
                    context.close();
                    context = null;
                }
                runtime.close();
                initialized = false;
            }
        }
    }

    @UiThread
    public void recycleContext() {
        synchronized (lock) {
            if (null != context && refCount.decrementAndGet() == 0) {
                CardLogUtils.d("ContextManager", "close js context");
                context.close();
                context = null;
            }
        }
    }

    public final void buildContextObjects(@NonNull IQuickCardExpression ctx) {
        CardLogUtils.d("ContextManager", "create js context and build in object");
        ctx.set("console", console);
        ctx.set("$Export", new GlobalFunctionImpl());
        // Framework functions come from the extension template and are installed on the same
        // context after console and $Export.
        ExpressionUtils.initFramework(ctx, ExtensionManager.INSTANCE.getJsFunctionTemplate());

        final ActionsManager manager = new ActionsManager();
        manager.initActions();
        ctx.set("$ActionObject", manager);
    }

    public boolean isInitialized() {
        return initialized;
    }
}
