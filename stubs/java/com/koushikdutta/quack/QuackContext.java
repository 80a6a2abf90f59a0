// Stand-in for the Quack JavaScript engine's context (com.koushikdutta.quack.QuackContext, not
// served; it runs QuickJS/Duktape natively). No JavaScript engine runs on this host: no context can
// be created (create throws UnsupportedOperationException), so no JavaScriptObject exists either.
// getLambdaMethod, a pure reflection helper, works as in Quack.
package com.koushikdutta.quack;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class QuackContext {
    static final String NO_ENGINE = "no JavaScript engine on this host";

    private QuackContext() {
    }

    public static QuackContext create() {
        throw new UnsupportedOperationException(NO_ENGINE);
    }

    public Object coerceJavaScriptToJava(Class clazz, Object o) {
        throw new UnsupportedOperationException(NO_ENGINE);
    }

    public JavaScriptObject getGlobalObject() {
        throw new UnsupportedOperationException(NO_ENGINE);
    }

    /**
     * The one abstract method of a functional interface, null for anything else.
     */
    public static Method getLambdaMethod(Class<?> clazz) {
        if (clazz == null || !clazz.isInterface()) {
            return null;
        }
        Method lambda = null;
        for (Method method : clazz.getMethods()) {
            if (!Modifier.isAbstract(method.getModifiers())) {
                continue;
            }
            if (lambda != null) {
                return null;
            }
            lambda = method;
        }
        return lambda;
    }
}
