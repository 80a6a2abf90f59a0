// Stand-in for the Quack JavaScript engine's handle of a JavaScript object
// (com.koushikdutta.quack.JavaScriptObject, not served). Such objects come only from a running
// QuackContext, which this host lacks (see QuackContext), so every operation throws
// UnsupportedOperationException.
package com.koushikdutta.quack;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class JavaScriptObject {
    public final QuackContext quackContext;

    public JavaScriptObject(QuackContext quackContext) {
        this.quackContext = quackContext;
    }

    public static Object[] coerceArgs(QuackContext quackContext, Method method, Object[] args) {
        throw new UnsupportedOperationException(QuackContext.NO_ENGINE);
    }

    public boolean isArray() {
        throw new UnsupportedOperationException(QuackContext.NO_ENGINE);
    }

    public Object get(String key) {
        throw new UnsupportedOperationException(QuackContext.NO_ENGINE);
    }

    public Object get(int index) {
        throw new UnsupportedOperationException(QuackContext.NO_ENGINE);
    }

    public void set(String key, Object value) {
        throw new UnsupportedOperationException(QuackContext.NO_ENGINE);
    }

    public String stringify() {
        throw new UnsupportedOperationException(QuackContext.NO_ENGINE);
    }

    public Object call(Object... args) {
        throw new UnsupportedOperationException(QuackContext.NO_ENGINE);
    }

    public InvocationHandler createInvocationHandler() {
        throw new UnsupportedOperationException(QuackContext.NO_ENGINE);
    }

    public InvocationHandler getWrappedInvocationHandler(InvocationHandler handler) {
        throw new UnsupportedOperationException(QuackContext.NO_ENGINE);
    }
}
