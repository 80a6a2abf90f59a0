// Stand-in for the Quack JavaScript engine's context (com.koushikdutta.quack.QuackContext, not
// served; it runs QuickJS/Duktape natively). It hands on to Mozilla Rhino (org.mozilla:rhino, served),
// run interpreted: one Rhino global scope per context. JavaScript values reach Java as
// JavaScriptObject (objects, arrays, functions), String, Boolean, Integer (whole numbers) or Double;
// Java values reach scripts as the same, other Java objects as Rhino's Java wrappers.
package com.koushikdutta.quack;

import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class QuackContext {
    private final ScriptableObject scope;

    private final Map<Class, QuackCoercion> javaScriptToJavaCoercions = new HashMap<>();

    private QuackContext() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static QuackContext create() {
        return new QuackContext();
    }

    /**
     * Enters a Rhino context on this thread, interpreted (no bytecode generation), ES6 language
     * level. Every entry is paired with Context.exit().
     */
    static Context enter() {
        Context cx = ContextFactory.getGlobal().enterContext();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    Scriptable scope() {
        return scope;
    }

    /**
     * Closes the context: Rhino's scope holds no native memory, so only the coercions set on it go.
     */
    public void close() {
        javaScriptToJavaCoercions.clear();
    }

    /**
     * Runs a script in the global scope and returns its value.
     */
    public Object evaluate(String script) {
        Context cx = enter();
        try {
            return toJava(cx.evaluateString(scope, script, "?", 1, null));
        } finally {
            Context.exit();
        }
    }

    /**
     * Compiles the source of one function ("function (a) { ... }"); null when it is no function.
     */
    public JavaScriptObject compileFunction(String script, String fileName) {
        Context cx = enter();
        try {
            return new JavaScriptObject(this, cx.compileFunction(scope, script, fileName, 1, null));
        } finally {
            Context.exit();
        }
    }

    /**
     * A Java value as scripts see it (read back on the Java side).
     */
    public Object coerceJavaToJavaScript(Class clazz, Object o) {
        Context cx = enter();
        try {
            return toJava(toJavaScript(o));
        } finally {
            Context.exit();
        }
    }

    public JavaScriptObject getGlobalObject() {
        return new JavaScriptObject(this, scope);
    }

    /**
     * How JavaScript values become the given Java class (Quack's coercion registry).
     */
    public <T> void putJavaScriptToJavaCoercion(Class<T> clazz, QuackCoercion<T, Object> coercion) {
        javaScriptToJavaCoercions.put(clazz, coercion);
    }

    /**
     * A JavaScript value as the given Java type: through a registered coercion, as is when it
     * already has the type, a number as the asked number type, a JavaScript object as an interface
     * proxy that calls its methods; anything else as is.
     */
    public Object coerceJavaScriptToJava(Class clazz, Object o) {
        if (o == null || clazz == null) {
            return o;
        }
        QuackCoercion coercion = javaScriptToJavaCoercions.get(clazz);
        if (coercion != null) {
            return coercion.coerce(clazz, o);
        }
        if (clazz.isInstance(o)) {
            return o;
        }
        if (o instanceof Number) {
            Number number = (Number) o;
            if (clazz == int.class || clazz == Integer.class) {
                return number.intValue();
            }
            if (clazz == long.class || clazz == Long.class) {
                return number.longValue();
            }
            if (clazz == double.class || clazz == Double.class) {
                return number.doubleValue();
            }
            if (clazz == float.class || clazz == Float.class) {
                return number.floatValue();
            }
        }
        if (clazz == String.class) {
            return String.valueOf(o);
        }
        if (clazz.isInterface() && o instanceof JavaScriptObject) {
            return Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] {clazz},
                ((JavaScriptObject) o).createInvocationHandler());
        }
        return o;
    }

    Object toJava(Object value) {
        if (value == null || value instanceof Undefined || value == Scriptable.NOT_FOUND) {
            return null;
        }
        if (value instanceof Wrapper) {
            return ((Wrapper) value).unwrap();
        }
        if (value instanceof Scriptable) {
            return new JavaScriptObject(this, (Scriptable) value);
        }
        if (value instanceof ConsString) {
            return value.toString();
        }
        if (value instanceof Number && !(value instanceof Integer)) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                return (int) number;
            }
            return number;
        }
        return value;
    }

    Object toJavaScript(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JavaScriptObject) {
            return ((JavaScriptObject) value).object;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof QuackObject) {
            return new QuackObjectScriptable(this, (QuackObject) value);
        }
        return Context.javaToJS(value, scope);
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

    /**
     * A QuackObject as a script object: its properties are read, written and tested through it;
     * anything else (toString, ...) comes from Object.prototype.
     */
    private static final class QuackObjectScriptable extends ScriptableObject implements Wrapper {
        private final QuackContext quackContext;

        private final QuackObject target;

        QuackObjectScriptable(QuackContext quackContext, QuackObject target) {
            this.quackContext = quackContext;
            this.target = target;
            setPrototype(ScriptableObject.getObjectPrototype(quackContext.scope));
            setParentScope(quackContext.scope);
        }

        @Override
        public String getClassName() {
            return "Object";
        }

        @Override
        public Object get(String name, Scriptable start) {
            return target.has(name) ? quackContext.toJavaScript(target.get(name)) : super.get(name, start);
        }

        @Override
        public Object get(int index, Scriptable start) {
            return target.has(index) ? quackContext.toJavaScript(target.get(index)) : super.get(index, start);
        }

        @Override
        public boolean has(String name, Scriptable start) {
            return target.has(name) || super.has(name, start);
        }

        @Override
        public boolean has(int index, Scriptable start) {
            return target.has(index) || super.has(index, start);
        }

        @Override
        public void put(String name, Scriptable start, Object value) {
            target.set(name, quackContext.toJava(value));
        }

        @Override
        public void put(int index, Scriptable start, Object value) {
            target.set(index, quackContext.toJava(value));
        }

        @Override
        public Object unwrap() {
            return target;
        }
    }
}
