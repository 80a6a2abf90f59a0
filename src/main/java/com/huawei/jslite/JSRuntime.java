package com.huawei.jslite;

import com.koushikdutta.quack.QuackContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime of the JS lite engine: makes script contexts, each over a Quack context of its own,
 * and closes those still open when the runtime closes.
 */
public class JSRuntime {
    private final List<JSContext> contexts = new ArrayList<>();

    /**
     * A new script context of this runtime.
     */
    public synchronized JSContext createContext() {
        JSContext context = new JSContext(QuackContext.create());
        contexts.add(context);
        return context;
    }

    /**
     * Closes every context this runtime made that is still open.
     */
    public synchronized void close() {
        for (JSContext context : contexts) {
            if (!context.isClosed()) {
                context.close();
            }
        }
        contexts.clear();
    }
}
