/*
 * Thin reflection helpers that pass straight through to java.lang.reflect and let every exception
 * reach the caller, unlike VSimApiWrapper, which logs and returns null. The only added logic is in
 * getMethod, which accepts each parameter type either as a Class or as a class-name string. Note
 * the argument order of invokeMethod here: method first, then target object, the reverse of
 * VSimApiWrapper.invokeMethod.
 */
package com.huawei.appgallery.base.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射封装类
 */
public class ReflectionHelper {

    /**
     * 构造缓存
     */
    private static Map<String, Constructor<?>> constructorCache = new HashMap<String, Constructor<?>>();
    /**
     * 类缓存
     */
    private static Map<String, ConstructorHelper> helperCache = new HashMap<String, ConstructorHelper>();

    /**
     * 类加载器
     * 
     * @param className 类名
     * @return 类
     * @throws ClassNotFoundException
     */
    public static Class<?> forName(String className) throws ClassNotFoundException {
        // Uses the class loader of ReflectionHelper and runs the loaded class's static
        // initializers; a missing class surfaces as ClassNotFoundException.
        return Class.forName(className);
    }

    /**
     * 获取成员变量
     * 
     * @param clz 类
     * @param fieldName 成员变量名称
     * @return 成员变量
     * @throws NoSuchFieldException
     */
    public static Field getField(Class<?> clz, String fieldName) throws NoSuchFieldException {
        // Class.getField finds public fields only, including inherited ones; a non-public field
        // throws NoSuchFieldException.
        return clz.getField(fieldName);
    }

    /**
     * 获取成员函数
     * 
     * @param clz 类
     * @param methodName 成员函数名称
     * @param parameterTypes 成员函数形参 为String或Class类
     * @return 成员函数
     * @throws ClassNotFoundException
     * @throws NoSuchMethodException
     */
    public static Method getMethod(Class<?> clz, String methodName, Object... parameterTypes)
            throws ClassNotFoundException, NoSuchMethodException {
        // Builds the Class array element by element: a Class is taken as is and a String is loaded
        // by name, so primitives must be passed as int.class and the like, because forName("int")
        // throws ClassNotFoundException.
        Class<?>[] paramsArray = new Class<?>[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            if (parameterTypes[i] instanceof Class<?>) {
                paramsArray[i] = (Class<?>) parameterTypes[i];
            }
            else if (parameterTypes[i] instanceof String) {
                paramsArray[i] = ReflectionHelper.forName((String) parameterTypes[i]);
            }
        }

        // Public methods only, inherited ones included, matched on the exact parameter types
        // rather than assignable ones.
        return clz.getMethod(methodName, paramsArray);
    }

    public static Object getFieldValue(Field field, Object obj) throws IllegalAccessException,
            IllegalArgumentException {
        // Pass null as obj for a static field; primitive values come back boxed.
        return field.get(obj);
    }

    public static Object invokeMethod(Method method, Object obj, Object... args) throws IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        // Arguments are unboxed as needed, and an exception thrown by the target arrives wrapped
        // in InvocationTargetException.
        return method.invoke(obj, args);
    }
}
