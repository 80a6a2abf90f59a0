/*
 * Enum singleton holding one JS runtime and a FIFO list of prebuilt expression contexts.
 * createContext builds a context on the runtime, starting it first if needed; push adds at the
 * tail and pop takes from the head. Pool and runtime access share one lock. recycle closes and
 * drops all pooled contexts, close shuts down the runtime, and JsLiteEngine.release calls them in
 * that order.
 */
package com.huawei.quickcard.jslite.expression;

import androidx.annotation.NonNull;

import com.huawei.jslite.JSRuntime;

import java.util.LinkedList;

public enum ContextPool {
    INSTANCE;

    public final Object lock = new Object();
    public volatile boolean initialized = false;
    public JSRuntime runtime;
    public final LinkedList<IQuickCardExpression> pool = new LinkedList<>();

    ContextPool() {
        init();
    }

    @NonNull
    public IQuickCardExpression createContext() {
        // Under the lock so close cannot run between init and creating the context; init takes
        // the same lock and returns early if already initialised.
        synchronized (lock) {
            init();
            return new JsLiteContext(runtime.createContext());
        }
    }

    public void init() {
        synchronized (lock) {
            if (initialized) {
                return;
            }
            runtime = new JSRuntime();
            initialized = true;
        }
    }

    public void close() {
        synchronized (lock) {
            if (initialized) {
                runtime.close();
                initialized = false;
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isEmpty() {
        synchronized (lock) {
            return pool.isEmpty();
        }
    }

    public int size() {
        synchronized (lock) {
            return pool.size();
        }
    }

    public IQuickCardExpression pop() {
        synchronized (lock) {
            // poll returns null on an empty pool instead of throwing, so callers check isEmpty or
            // handle null.
            return pool.poll();
        }
    }

    public void push(IQuickCardExpression context) {
        synchronized (lock) {
            pool.add(context);
        }
    }

    public void recycle() {
        synchronized (lock) {
            for (IQuickCardExpression context : pool) {
                // Each pooled context is closed before the list is cleared, so none stays open
                // once dropped.
                context.close();
            }
            pool.clear();
        }
    }
}
