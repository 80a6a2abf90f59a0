package com.huawei.hvi.ability.util;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.log.Logger;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *<Description> 反射工具类<br>
 */
public final class ReflectionUtils {
    private static final String TAG = "ReflectionUtils";

    /**
     * 获取class对象
     *
     * @param className class name
     * @return Class cls
     */
    public static Class<?> getClassForName(String className) {
        // By default, lookup failures are logged.
        return getClassForName(className, false);
    }

    /**
     * 获取class对象
     *
     * @param className class name
     * @param loadSilently 是否静默加载
     * @return Class cls
     */
    public static Class<?> getClassForName(String className, boolean loadSilently) {
        // A null name returns null without logging. Lookup failures also return null, so callers
        // cannot tell the two cases apart.
        if (null == className) {
            return null;
        }
        try {
            // Class.forName also initializes the class, so its static initializers run here.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) { // NOPMD
            if (!loadSilently) {
                Logger.logInfo(TAG, "ClassNotFoundException：" + ex.getMessage());
            }
        } catch (LinkageError ex) { // NOPMD
            if (!loadSilently) {
                Logger.logInfo(TAG, "an error occurs during linkage");
            }
        }
        return null;
    }

    /**
     * 获得类指定方法
     *
     * @param className class name
     * @param methodName method name
     * @param classArgs parameters
     * @return Method
     */
    public static Method getDeclaredMethodByClassName(String className, String methodName,
            Class<?>... classArgs) {
        // Null or empty names are rejected before any lookup.
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            Logger.logWarn(TAG, "getDeclaredMethod param className or methodname can not be null!");
            return null;
        }
        try {
            // Only ClassNotFoundException is caught here; a LinkageError from forName reaches the
            // caller.
            Class<?> invokeClass = Class.forName(className);
            return getDeclaredMethod(invokeClass, methodName, classArgs);
        } catch (ClassNotFoundException e) {
            Logger.logInfo(TAG, className + e.getMessage());
        }
        return null;
    }

    /**
     * 获得类指定方法
     *
     * @param invokeClass 类对象
     * @param methodName method name
     * @param classArgs parameters
     * @return Method
     */
    public static Method getDeclaredMethod(Class<?> invokeClass, String methodName,
            Class<?>... classArgs) {
        try {
            // This finds only methods declared on this class itself, of any visibility, and not
            // inherited ones. A null class ends in the generic catch and returns null.
            return invokeClass.getDeclaredMethod(methodName, classArgs);
        } catch (NoSuchMethodException e) {
            Logger.logInfo(TAG,  methodName + e.getMessage());
        } catch (Exception e) { // NOPMD
            Logger.logInfo(TAG, "getDeclaredMethod" + e.getMessage());
        }
        return null;
    }

    /**
     * 获得类指定方法的返回值
     *
     * @param invokeClass 类对象
     * @return method default data. default constructors return "", default
     * basic types(byte,int,short,long,float,double,boolean,char) return 0
     */
    public static Object getDefaultValue(Class<?> invokeClass) {
        if (null == invokeClass) {
            return null;
        }
        String type = invokeClass.getName();
        return getDefaultValueByTypeName(type);
    }

    /**
     * 根据类型确定默认返回值
     *
     * @param methodType 类型
     * @return Object
     */
    public static Object getDefaultValueByTypeName(String methodType) {
        // A null type name maps to "", as documented for constructors. Unknown names, including
        // all reference types, give null.
        if (null == methodType) { // 构造函数返回""
            return "";
        } else if (methodType.equals(byte.class.getName()) /* "byte" */) {
            return (byte) 0;
        } else if (methodType.equals(int.class.getName()) /* "int" */) {
            return 0;
        } else if (methodType.equals(short.class.getName()) /* "short" */) {
            return (short) 0;
        } else if (methodType.equals(long.class.getName()) /* "long" */) {
            return (long) 0;
        } else if (methodType.equals(float.class.getName()) /* "float" */) {
            return (float) 0;
        } else if (methodType.equals(double.class.getName()) /* "double" */) {
            return (double) 0;
        } else if (methodType.equals(boolean.class.getName()) /* "boolean" */) {
            return false;
        } else if (methodType.equals(char.class.getName()) /* "char" */) {
            // For char, a space character is returned rather than zero.
            return ' ';
        }
        return null; // 失败返回null
    }

    /**
     * 获得类指定方法
     *
     * @param className class name
     * @param methodName method name
     * @param classArgs parameters
     * @return Method
     */
    public static Method getPublicMethod(String className, String methodName, Class<?>... classArgs) {
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(methodName)) {
            Logger.logWarn(TAG, "getMethod param className or methodname can not be null!");
            return null;
        }
        try {
            Class<?> invokeClass = Class.forName(className);
            // Unlike getDeclaredMethod, this finds only public methods, including inherited ones.
            return invokeClass.getMethod(methodName, classArgs);
        } catch (ClassNotFoundException e) {
            Logger.logInfo(TAG, "getMethod:" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.logInfo(TAG, "getMethod:" + e.getMessage());
        } catch (Exception e) { // NOPMD
            Logger.logInfo(TAG, "getMethod:" + e.getMessage());
        }
        return null;
    }

    /**
     * 申明调用方法
     *
     * @param method 类对象名
     * @param object 实例对象
     * @param args 调用的方法的参数
     * @return Object
     */
    public static Object invokeMethod(Method method, Object object, Object... args) {
        if (null == method) {
            Logger.logWarn(TAG, "invoke param method can not be null!");
            return null;
        }
        try {
            // A null object works only for static methods. Wrong arguments are logged and give
            // null.
            return method.invoke(object, args);
        } catch (InvocationTargetException e) {
            // The target exception is logged rather than the wrapper, so the log shows the invoked
            // method's own failure.
            Logger.logException(TAG, method + " invoke ", e.getTargetException());
        } catch (IllegalArgumentException e) {
            Logger.logInfo(TAG, method + ", IllegalArgumentException: " + e.getMessage());
        } catch (Exception e) { // NOPMD
            Logger.logInfo(TAG, method + " invoke " + e.getMessage());
        }
        // A null return is ambiguous: it can also mean the method returned null or was void.
        return null;
    }

    /**
     * 申明调用静态方法
     *
     * @param className 类名
     * @param method 方法名
     * @param paramType 参数类型
     * @param invokeArgs 参数
     * @return Object
     */
    public static Object invokeStaticMethod(Class<?> className, String method, Class<?>[] paramType, Object... invokeArgs) {
        if (null == className || TextUtils.isEmpty(method)) {
            Logger.logWarn(TAG, "invoke param className or methodName can not be null!");
            return null;
        }
        try {
            // Only public methods, inherited ones included, are looked up. Only three exception
            // types are caught, so an IllegalArgumentException or a NullPointerException from
            // invoke reaches the caller.
            return className.getMethod(method, paramType)
                    .invoke(null, invokeArgs);
        } catch (IllegalAccessException e) {
            Logger.logInfo(TAG, "IllegalAccessException" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.logInfo(TAG, "NoSuchMethodException" + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.logException(TAG, "InvocationTargetException", e.getTargetException());
        }
        return null;
    }

    /**
     * 是否是无返回值函数，包括构造函数
     *
     * @param invokeMethod Method
     * @return is Void Method
     */
    public static boolean isVoidMethod(Method invokeMethod) {
        // A missing method counts as void.
        if (null == invokeMethod || null == invokeMethod.getReturnType()) {
            return true;
        }
        // Only the primitive void matches; a method returning the Void wrapper class does not.
        return "void".equals(invokeMethod.getReturnType().getName());
    }

    /**
     * 设置是否可以访问对象
     *
     * @param obj 类的方法或字段
     * @param flag 是否可以访问
     */
    public static void setAccessibleSafely(AccessibleObject obj, boolean flag) {
        if (null != obj) {
            // A null object is ignored. Exceptions thrown by setAccessible reach the caller.
            obj.setAccessible(flag);
        }
    }

    /** invoke error if failed */
    public static class InvokeError {

    }
}
