/*
 * Turns a script object into a Java proxy for an interface type. Every call on the proxy runs with
 * the script globals that were read when the coercion happened. coerce picks an invocation handler
 * and wraps it so each call goes through invokeWithGlobals, which writes the captured globals,
 * runs the handler, and then writes back the values that were current at call time.
 * invokeJavaScript is the handler body used for interfaces that have a lambda method.
 */
package com.huawei.jslite.type.jstojava;

import android.os.RemoteException;
import android.util.Log;

import com.huawei.jslite.JSContext;
import com.huawei.jslite.type.CoerceJavaScriptToJava;
import com.koushikdutta.quack.JavaScriptObject;
import com.koushikdutta.quack.QuackContext;
import com.koushikdutta.quack.QuackJavaScriptObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class CaptureVariablesCoercion implements CoerceJavaScriptToJava {

    public static Object invokeJavaScript(QuackContext quackContext, JavaScriptObject javaScriptObject, Object proxy, Method method, Object[] args)
            throws Throwable {
        // Arguments are converted according to the Java method's signature. The script result is
        // then converted to the method's declared return type.
        Object javaScriptValue = javaScriptObject.call(JavaScriptObject.coerceArgs(quackContext, method, args));
        return quackContext.coerceJavaScriptToJava(method.getReturnType(), javaScriptValue);
    }

    // Applies the captured globals for the duration of the call, then puts back the globals that were current before.
    public static Object invokeWithGlobals(JSContext context, Map<String, Object> capturedGlobals, JavaScriptObject javaScriptObject, InvocationHandler handler, Object proxy, Method method, Object[] args) throws Throwable {
        // A closed context cannot run script. A method that declares RemoteException receives one,
        // and any other method returns null.
        if (context.isClosed()) {
            Log.w("CaptureVarsCoercion", "attempted to call a closed JavaScriptObject");
            Class<?>[] exceptionTypes = method.getExceptionTypes();
            for (Class<?> type : exceptionTypes) {
                if (RemoteException.class.isAssignableFrom(type)) {
                    throw new RemoteException("attempted to call a closed JavaScriptObject");
                }
            }

            return null;
        }

        Map<String, Object> previousGlobals = context.getGlobalVariables();

        for(Map.Entry<String, Object> next : capturedGlobals.entrySet()) {
            javaScriptObject.quackContext.getGlobalObject().set(next.getKey(), next.getValue());
        }

        try {
            // Restoring the globals in finally means a handler that throws still leaves the
            // earlier values in place.
            return handler.invoke(proxy, method, args);
        } finally {
            for(Map.Entry<String, Object> next : previousGlobals.entrySet()) {
                javaScriptObject.quackContext.getGlobalObject().set(next.getKey(), next.getValue());
            }
        }
    }

    @Override
    public Object coerce(Class<?> cls, Object value) {
        // Only interfaces can be proxied, so a class target or a non-script value yields null.
        if (cls.isInterface() && value instanceof JavaScriptObject) {
            final JavaScriptObject javaScriptObject = (JavaScriptObject) value;
            final QuackContext quackContext = javaScriptObject.quackContext;

            JSContext jsContext = JSContext.fromQuackContext(quackContext);
            // A QuackContext with no JSContext attached has no globals to capture, so no proxy is
            // built.
            if (jsContext == null) {
                return null;
            }

            // The globals are read once here, so every later call on the proxy reapplies the
            // values from this moment, even if the globals have changed since.
            final Map<String, Object> globals = jsContext.getGlobalVariables();

            InvocationHandler invocationHandler;

            // An interface with a lambda method calls the script object as a function; any other
            // interface uses the object's own handler.
            if (QuackContext.getLambdaMethod(cls) != null) {
                invocationHandler = javaScriptObject.getWrappedInvocationHandler(
                        (proxy, method, args) -> invokeJavaScript(quackContext, javaScriptObject, proxy, method, args));
            } else {
                invocationHandler = javaScriptObject.createInvocationHandler();
            }

            final InvocationHandler handler = invocationHandler;
            // The proxy implements QuackJavaScriptObject as well as the requested interface, and
            // it is defined in the class loader of QuackJavaScriptObject.
            return Proxy.newProxyInstance(
                    QuackJavaScriptObject.class.getClassLoader(),
                    new Class[]{QuackJavaScriptObject.class, cls},
                    (proxy, method, args) -> invokeWithGlobals(jsContext, globals, javaScriptObject, handler, proxy, method, args));
        } else {
            return null;
        }
    }
}
