package com.huawei.jslite;

import com.koushikdutta.quack.JavaScriptObject;
import com.koushikdutta.quack.QuackContext;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A script context of the JS lite engine over one Quack context. It remembers the global
 * variables set through it, so JavaScript functions handed to Java can be called later with the
 * globals that were current when they were handed over (see CaptureVariablesCoercion).
 */
public class JSContext {
    private static final Map<QuackContext, JSContext> CONTEXTS = Collections.synchronizedMap(new WeakHashMap<>());

    private final QuackContext quackContext;

    private final Map<String, Object> globalVariables = new LinkedHashMap<>();

    private boolean closed;

    public JSContext(QuackContext quackContext) {
        this.quackContext = quackContext;
        CONTEXTS.put(quackContext, this);
    }

    /**
     * The open JSContext over a Quack context, null when there is none.
     */
    public static JSContext fromQuackContext(QuackContext quackContext) {
        return quackContext == null ? null : CONTEXTS.get(quackContext);
    }

    /**
     * Sets a global variable of the script context and remembers it.
     */
    public synchronized void set(String name, Object value) {
        globalVariables.put(name, value);
        quackContext.getGlobalObject().set(name, value);
    }

    /**
     * A copy of the global variables set so far, in the order they were first set.
     */
    public synchronized Map<String, Object> getGlobalVariables() {
        return new LinkedHashMap<>(globalVariables);
    }

    /**
     * Runs a script in the context and returns its value (JavaScript objects as JavaScriptObject).
     */
    public Object evaluate(String script) {
        return quackContext.evaluate(script);
    }

    /**
     * The value of a global variable, null when it is not set.
     */
    public Object get(String name) {
        return quackContext.getGlobalObject().get(name);
    }

    /**
     * The global object of the script context.
     */
    public JavaScriptObject getGlobalObject() {
        return quackContext.getGlobalObject();
    }

    /**
     * A Java value as scripts of this context see it.
     */
    public Object coerceJavaToJavaScript(Class clazz, Object object) {
        return quackContext.coerceJavaToJavaScript(clazz, object);
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void close() {
        if (!closed) {
            quackContext.close();
        }
        closed = true;
        globalVariables.clear();
        CONTEXTS.remove(quackContext);
    }
}
