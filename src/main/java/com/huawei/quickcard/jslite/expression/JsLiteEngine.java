/*
 * Static entry point that picks between two context strategies using Experiment.isTurboMode: in
 * turbo mode callers share the reference-counted context from ContextManager, otherwise each
 * caller takes its own context from ContextPool, which is kept topped up. init starts the chosen
 * backend, prefills five pooled contexts in pool mode, and registers the data wrappers
 * JsLiteContext uses to convert values. Each method reads the mode again, so init, createContext
 * and release act on the same backend only while the mode stays the same.
 */
package com.huawei.quickcard.jslite.expression;

import androidx.annotation.NonNull;

import com.huawei.quickcard.base.utils.CardThreadUtils;
import com.huawei.quickcard.base.wrapper.WrapDataUtils;
import com.huawei.quickcard.base.wrapper.impl.ArrDataWrapper;
import com.huawei.quickcard.base.wrapper.impl.HashMapDataWrapper;
import com.huawei.quickcard.base.wrapper.impl.JsonArrayDataWrapper;
import com.huawei.quickcard.base.wrapper.impl.JsonObjectDataWrapper;
import com.huawei.quickcard.base.wrapper.impl.ListDataWrapper;
import com.huawei.quickcard.base.wrapper.impl.MapDataWrapper;
import com.huawei.quickcard.extension.Experiment;
import com.huawei.quickcard.jslite.extension.ConsoleLog;
import com.huawei.quickcard.quackjsadapter.JavaScriptDataWrapper;
import com.huawei.quickcard.quackjsadapter.QuickCardDataWrapper;
import com.koushikdutta.quack.JavaScriptObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsLiteEngine {
    public static final String TAG = "JsLiteEngine";

    public static class PoolRefillTask implements Runnable {
        @Override
        public void run() {
            // Adds two only when fewer than three remain; e.g. size 2 grows to 4, while size 3
            // adds nothing.
            if (ContextPool.INSTANCE.size() < 3) {
                JsLiteEngine.refillPool(2);
            }
        }
    }

    /**
     * One shared instance, so release can cancel a queued refill with cancelOnMainThread.
     */
    public static final PoolRefillTask refillTask = new PoolRefillTask();

    public static void installConsole(@NonNull IQuickCardExpression context) {
        context.set("console", new ConsoleLog());
    }

    @NonNull
    public static IQuickCardExpression createPooledContext() {
        final IQuickCardExpression context = ContextPool.INSTANCE.createContext();
        // Each pooled context gets its own ConsoleLog, whereas ContextManager reuses one instance.
        installConsole(context);
        return context;
    }

    public static void scheduleRefill() {
        CardThreadUtils.runOnMainThread(refillTask);
    }

    public static void refillPool(int count) {
        pushContexts(count);
    }

    public static void pushContexts(int count) {
        for (int i = 0; i < count; i++) {
            ContextPool.INSTANCE.push(createPooledContext());
        }
    }

    public static Object wrap(Object value) {
        // Only values whose type has a registered data wrapper are wrapped; others pass through
        // unchanged.
        if (null != WrapDataUtils.getDataWrapper(value)) {
            return new QuickCardDataWrapper(value);
        }
        return value;
    }

    public static void registerDataWrappers() {
        // special process for quack.
        WrapDataUtils.registerDataWrapper(JavaScriptObject.class, new JavaScriptDataWrapper());

        // extension json to engine.
        WrapDataUtils.registerDataWrapper(JSONObject.class, new JsonObjectDataWrapper());
        WrapDataUtils.registerDataWrapper(JSONArray.class, new JsonArrayDataWrapper());

        // extension others.
        WrapDataUtils.registerDataWrapper(Map.class, new MapDataWrapper());
        WrapDataUtils.registerDataWrapper(HashMap.class, new HashMapDataWrapper());
        WrapDataUtils.registerDataWrapper(List.class, new ListDataWrapper());
        WrapDataUtils.registerDataWrapper(Object[].class, new ArrDataWrapper());
        WrapDataUtils.setWrapperMethod(JsLiteEngine::wrap);
    }

    public static void init() {
        if (Experiment.isTurboMode()) {
            ContextManager.INSTANCE.init();
        } else {
            ContextPool.INSTANCE.init();
            pushContexts(5);
        }
        registerDataWrappers();
    }

    public static boolean isInitialized() {
        return Experiment.isTurboMode() ? ContextManager.INSTANCE.isInitialized() : ContextPool.INSTANCE.isInitialized();
    }

    public static void release() {
        if (Experiment.isTurboMode()) {
            ContextManager.INSTANCE.release();
        } else {
            // Cancelled first so a queued refill does not push new contexts after the pool has
            // been emptied.
            CardThreadUtils.cancelOnMainThread(refillTask);

            ContextPool.INSTANCE.recycle();
            ContextPool.INSTANCE.close();
        }
    }

    public static IQuickCardExpression createContext() {
        if (Experiment.isTurboMode()) {
            return ContextManager.INSTANCE.getContext();
        } else {
            final ContextPool pool = ContextPool.INSTANCE;
            // Builds a context on the spot when the pool is empty; in both cases a refill is
            // queued on the main thread, and it adds contexts only if the pool is below three.
            final IQuickCardExpression context = pool.isEmpty() ? createPooledContext() : pool.pop();
            scheduleRefill();
            return context;
        }
    }
}
