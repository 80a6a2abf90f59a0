/*
 * Wraps class loading, method lookup and invocation so that each failure is logged and turns into
 * null instead of an exception. The three calls chain: a null class from forName makes getMethod
 * return null, and a null Method makes invokeMethod return null. This lets the interface classes
 * resolve optional platform APIs in field initializers without any try blocks.
 */
package com.huawei.appgallery.base.simopt;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射调用的底层接口封装类，各成员方法功能同其方法名称
 * 
 * 
 */
public final class VSimApiWrapper {

    /**
     * log展示的TAG名称
     */
    private static final String TAG = "VSimApiWrapper";

    /**
     * 构造函数
     */
    private VSimApiWrapper() {
    }

    /**
     * 根据字符串加载类 注意：不抛出已处理的异常，失败时返回空
     * 
     * @param className
     *            类的路径名
     * @return 解析的类对象，可能为空
     */
    public static Class<?> forName(String className) {
        // ExceptionInInitializerError is a subclass of LinkageError, so its catch must come first;
        // swapping the two would make it unreachable and the code would not compile.
        try {
            // Uses the class loader of VSimApiWrapper and runs the loaded class's static
            // initializers.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e(VSimApiWrapper.TAG, "className not found: " + className);
        } catch (ExceptionInInitializerError e) {
            Log.e(VSimApiWrapper.TAG, "ExceptionInInitializerError in forName: "
                    + className);
        } catch (LinkageError e) {
            Log.e(VSimApiWrapper.TAG, "LinkageError in forName: " + className);
        }
        return null;
    }

    /**
     * 获取类的公有成员方法
     * 
     * @param cls
     *            方法所在的类
     * @param methodName
     *            方法名称
     * @param parameterTypes
     *            参数类型，可变参数
     * @return 成员方法，可能为空
     */
    public static Method getMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        // A null class from a failed forName yields a null method without a log line of its own.
        if (null == cls) {
            return null;
        }
        try {
            // Only public methods, inherited ones included, with exactly these parameter types.
            return cls.getMethod(methodName, parameterTypes);
        } catch (SecurityException e) {
            // Logs only the exception's cause, which may itself be null.
            Log.w(VSimApiWrapper.TAG, e.getCause());
        }
        catch (NoSuchMethodException e) {
            Log.w(VSimApiWrapper.TAG, methodName + ", no such method.");
        }
        return null;
    }

    /**
     * 调用对象的成员方法
     * 
     * @param object
     *            调用的对象
     * @param method
     *            成员方法
     * @param args
     *            参数，可变参数
     * @return 调用返回对象
     */
    public static Object invokeMethod(Object object, Method method, Object... args) {
        // A null method from a failed lookup yields null without logging.
        if (null == method) {
            return null;
        }
        try {
            // Pass null as object for static methods, as BaseInterface does for getDefault. Null
            // also comes back when the target returns null or is void, so callers cannot tell that
            // apart from a failure.
            return method.invoke(object, args);
        } catch (IllegalAccessException e) {
            Log.e(VSimApiWrapper.TAG, "IllegalAccessException in invoke: " + e.getCause()
                    + "; method=" + method.getName());
        } catch (IllegalArgumentException e) {
            Log.e(VSimApiWrapper.TAG, "IllegalArgumentException in invoke: " + e.getCause()
                    + "; method=" + method.getName());
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever the target method threw; getCause returns
            // that exception.
            Log.e(VSimApiWrapper.TAG, "InvocationTargetException in invoke: " + e.getCause()
                    + "; method=" + method.getName());
        }
        return null;
    }

}
