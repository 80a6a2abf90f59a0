// Stand-in for the Quack JavaScript engine's handle of a JavaScript object
// (com.koushikdutta.quack.JavaScriptObject, not served): a Rhino object of a QuackContext (see
// there), read, written, stringified and called through Rhino.
package com.koushikdutta.quack;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class JavaScriptObject {
    public final QuackContext quackContext;

    final Scriptable object;

    JavaScriptObject(QuackContext quackContext, Scriptable object) {
        this.quackContext = quackContext;
        this.object = object;
    }

    /**
     * The call arguments as the script receives them (the context turns each into its JavaScript
     * form on the call); no arguments give an empty array.
     */
    public static Object[] coerceArgs(QuackContext quackContext, Method method, Object[] args) {
        return args == null ? new Object[0] : args;
    }

    public boolean isArray() {
        return object instanceof NativeArray;
    }

    public Object get(String key) {
        QuackContext.enter();
        try {
            return quackContext.toJava(ScriptableObject.getProperty(object, key));
        } finally {
            Context.exit();
        }
    }

    public Object get(int index) {
        QuackContext.enter();
        try {
            return quackContext.toJava(ScriptableObject.getProperty(object, index));
        } finally {
            Context.exit();
        }
    }

    public void set(String key, Object value) {
        QuackContext.enter();
        try {
            ScriptableObject.putProperty(object, key, quackContext.toJavaScript(value));
        } finally {
            Context.exit();
        }
    }

    public String stringify() {
        Context cx = QuackContext.enter();
        try {
            Object json = NativeJSON.stringify(cx, quackContext.scope(), object, null, null);
            return json == null ? null : json.toString();
        } finally {
            Context.exit();
        }
    }

    /**
     * Calls this object as a function (this = the global object).
     */
    public Object call(Object... args) {
        if (!(object instanceof Function)) {
            throw new IllegalStateException("not a JavaScript function");
        }
        Context cx = QuackContext.enter();
        try {
            Object[] jsArgs = new Object[args == null ? 0 : args.length];
            for (int i = 0; i < jsArgs.length; i++) {
                jsArgs[i] = quackContext.toJavaScript(args[i]);
            }
            Scriptable scope = quackContext.scope();
            return quackContext.toJava(((Function) object).call(cx, scope, scope, jsArgs));
        } finally {
            Context.exit();
        }
    }

    /**
     * Calls the object's function property of the method's name; the result as the method's
     * return type.
     */
    public InvocationHandler createInvocationHandler() {
        return getWrappedInvocationHandler((proxy, method, args) -> {
            Object property = get(method.getName());
            if (!(property instanceof JavaScriptObject)) {
                return null;
            }
            Object result = ((JavaScriptObject) property).call(coerceArgs(quackContext, method, args));
            return quackContext.coerceJavaScriptToJava(method.getReturnType(), result);
        });
    }

    /**
     * Answers Object's own methods (equals, hashCode, toString) for the proxy; hands every other
     * call to the given handler.
     */
    public InvocationHandler getWrappedInvocationHandler(InvocationHandler handler) {
        return (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return stringify();
                }
            }
            return handler.invoke(proxy, method, args);
        };
    }
}
