/*
 * Reflection helpers that look up fields, methods and classes, lift access checks, and read, write
 * or invoke through them. findField and findMethod walk from the target's runtime class up the
 * superclass chain and make the match accessible. getFieldValue, setFieldValue and
 * invokeMethodByName build on them and throw when nothing is found. The getAccessible* helpers,
 * getPublicMethod, loadClass, invokeMethod and createInstance instead log failures and return
 * null. wrapException turns checked reflection exceptions into unchecked ones for the throwing
 * path.
 */
package com.huawei.skytone.framework.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * 反射操作基类.
 *
 */
public abstract class ReflectUtils {

    private static final String TAG = "PLMN-Reflect";

    /**
     * Maps lookup and access problems to a new IllegalArgumentException and passes other unchecked
     * exceptions through unchanged. Because the first branch is tested before the RuntimeException
     * pass-through, an incoming IllegalArgumentException is rewrapped. InvocationTargetException
     * is unwrapped so the invoked method's own exception becomes the cause: a method throwing
     * IllegalStateException leaves as a RuntimeException caused by that IllegalStateException. Any
     * other checked exception is wrapped with a fixed message.
     */
    public static RuntimeException wrapException(Exception exception) {
        if (exception instanceof IllegalAccessException
            || exception instanceof IllegalArgumentException
            || exception instanceof NoSuchMethodException) {
            return new IllegalArgumentException(exception);
        } else if (exception instanceof InvocationTargetException) {
            return new RuntimeException(((InvocationTargetException) exception).getTargetException());
        } else if (exception instanceof RuntimeException) {
            return (RuntimeException) exception;
        }

        return new RuntimeException("Unexpected Checked Exception.", exception);
    }

    /**
     * 查找类字段.
     *
     * @param target 目标对象
     * @param name 字段名称
     * @return 类字段
     */
    public static Field findField(@NonNull Object target, @NonNull String name) {
        Class<?> clazz = target.getClass();

        // The walk stops before Object, so fields declared on Object are never searched, and a
        // target whose class is Object itself returns null at once. The nearest declaration wins,
        // so a subclass field hides a superclass field of the same name.
        while (clazz != Object.class) {
            try {
                Field field = clazz.getDeclaredField(name);
                // Accessibility is set on the Field object returned here, so callers can read or
                // write private fields without further setup.
                makeFieldAccessible(field);
                return field;
            } catch (NoSuchFieldException e) {
                // 子类未找到，尝试向父类查找
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 查找类方法.
     *
     * @param target 目标对象
     * @param name 方法名称
     * @param paramTypes 方法参数类型
     * @return 类方法
     */
    public static Method findMethod(@NonNull Object target, @NonNull String name, Class<?>... paramTypes) {
        Class<?> clazz = target.getClass();
        while (clazz != Object.class) {
            try {
                // getDeclaredMethod needs the parameter types to match exactly, so passing a
                // subtype does not find a method declared with its supertype.
                Method method = clazz.getDeclaredMethod(name, paramTypes);
                makeMethodAccessible(method);
                return method;
            } catch (NoSuchMethodException e) {
                // 子类未找到，尝试向父类查找
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * 加载类.
     *
     * @param className 类名
     * @return 返回值
     */
    public static Class<?> loadClass(String className) {
        try {
            // Class.forName also runs static initializers, which is where
            // ExceptionInInitializerError comes from. ExceptionInInitializerError is a
            // LinkageError, so its clause must come before the broader LinkageError one. All three
            // failures return null.
            return Class.forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            Logger.error(TAG, "className not found:" + className);
        } catch (ExceptionInInitializerError exceptionInInitializerError) {
            Logger.error(TAG, "ExceptionInInitializerError in forName: " + className);
        } catch (LinkageError linkageError) {
            Logger.error(TAG, "LinkageError in forName: " + className);
        }

        return null;
    }

    /**
     * 获取可访问的字段.
     *
     * @param clazz 操作类
     * @param name 字段名称
     * @return 字段结果
     */
    public static Field getAccessibleField(Class<?> clazz, final String name) {
        if (clazz == null || name == null || name.isEmpty()) {
            return null;
        }

        try {
            // Only the given class is searched, not its superclasses, unlike findField.
            final Field field = clazz.getDeclaredField(name);
            if (!field.isAccessible()) {
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                    @Override
                    public Object run() {
                        Logger.debugObject(TAG, "getDeclaredField name:");
                        field.setAccessible(true);
                        return null;
                    }
                });
            }
            return field;
        } catch (SecurityException exception) {
            Logger.error(TAG, "exception:" + exception.getMessage());
        } catch (NoSuchFieldException exception) {
            Logger.error(TAG, name + ", no such field.");
        }

        return null;
    }

    /**
     * 获取可访问的方法.
     *
     * @param clazz 操作类
     * @param name 方法名称
     * @param parameterTypes 方法参数类型
     * @return 方法结果
     */
    public static Method getAccessibleMethod(Class<?> clazz, final String name, Class<?>... parameterTypes) {
        if (clazz == null || TextUtils.isEmpty(name)) {
            return null;
        }

        try {
            // The same single-class lookup as getAccessibleField, so inherited methods are not
            // found.
            final Method method = clazz.getDeclaredMethod(name, parameterTypes);
            if (!method.isAccessible()) {
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                    @Override
                    public Object run() {
                        Logger.debugObject(TAG, "getDeclaredMethod name:");
                        method.setAccessible(true);
                        return null;
                    }
                });
            }
            return method;
        } catch (SecurityException exception) {
            Logger.error(TAG, "exception:" + exception.getMessage());
        } catch (NoSuchMethodException exception) {
            Logger.error(TAG, name + ", no such method");
        }

        return null;
    }


    /**
     * 获取字段值.
     *
     * @param target 目标对象
     * @param name 字段名称
     * @return 字段值
     */
    public static Object getFieldValue(Object target, String name) {
        Field field = findField(target, name);
        if (field == null) {
            // A missing field is treated as a caller error and throws. An access failure after
            // makeFieldAccessible only logs, so a null return can mean either that failure or a
            // field that holds null.
            throw new IllegalArgumentException("Could not find field [" + name + "] on target [" + target + "]");
        }

        Object value = null;
        try {
            value = field.get(target);
        } catch (IllegalAccessException e) {
            Logger.warn(TAG, "Impossible {IllegalAccessException}");
        }

        return value;
    }

    /**
     * 获取公共方法.
     *
     * @param clazz 类
     * @param name 方法名称
     * @param parameterTypes 方法参数类型
     * @return 方法
     */
    public static Method getPublicMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        if (clazz == null || TextUtils.isEmpty(name)) {
            return null;
        }

        try {
            // getMethod searches public methods, including inherited ones, so no accessibility
            // change is needed.
            return clazz.getMethod(name, parameterTypes);
        } catch (SecurityException securityException) {
            Logger.error(TAG, "exception:" + securityException.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, name + ", no such method");
        }

        return null;
    }


    /**
     * 调用反射方法.
     *
     * @param target 目标对象
     * @param method 要调用的方法
     * @param args 方法参数
     * @return 方法加载结果
     */
    public static Object invokeMethod(Object target, Method method, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            // For a static method, target may be null. Any reflection failure is logged and gives
            // null, the same value a void or null-returning method produces.
            return method.invoke(target, args);
        } catch (IllegalAccessException exception) {
            Logger.error(TAG,
                    "IllegalAccessException in invoke: " + exception.getCause() + "; method=" + method.getName());
        } catch (IllegalArgumentException illegalArgumentException) {
            Logger.error(TAG,
                    "IllegalArgumentException in invoke: " + illegalArgumentException.getCause() + "; method="
                            + method.getName());
        } catch (InvocationTargetException invocationTargetException) {
            Logger.error(TAG,
                    "InvocationTargetException in invoke: " + invocationTargetException.getCause() + "; method="
                            + method.getName());
        }

        return null;
    }

    /**
     * 通过方法名称调用指定方法.
     *
     * @param target 目标对象
     * @param name 方法名称
     * @param paramTypes 参数类型
     * @param args 执行参数
     * @return 方法调用结果
     */
    public static Object invokeMethodByName(Object target, String name, Class<?>[] paramTypes, Object[] args) {
        Method method = findMethod(target, name, paramTypes);
        if (method == null) {
            throw new IllegalArgumentException("Could not find method [" + name + "] on target [" + target + "]");
        }
        try {
            // Unlike invokeMethod, failures propagate as unchecked exceptions built by
            // wrapException.
            return method.invoke(target, args);
        } catch (Exception ex) {
            throw wrapException(ex);
        }
    }

    /**
     * 设置字段可访问.
     *
     * @param field 类字段
     */
    public static void makeFieldAccessible(Field field) {
        // setAccessible is called only when normal access would fail or the field is final; a
        // public field of a public class is used as it is. Final fields are included because
        // Field.set on a final field needs accessibility turned on.
        if ((!Modifier.isPublic(field.getModifiers()) || !Modifier
                .isPublic(field.getDeclaringClass().getModifiers()) || Modifier.isFinal(field.getModifiers()))
                && !field.isAccessible()) {
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                forceAccessible(field);
                return null;
            });
        }
    }

    /**
     * 将字段设为可访问.
     */
    public static Object forceAccessible(Field field) {
        // Returns null so that it can serve as the body of the PrivilegedAction in
        // makeFieldAccessible.
        field.setAccessible(true);
        return null;
    }

    /**
     * 设置方法可访问.
     *
     * @param method 类方法
     */
    public static void makeMethodAccessible(Method method) {
        // Unlike fields, final methods are not forced accessible, since being final does not block
        // invocation.
        if ((!Modifier.isPublic(method.getModifiers()) || !Modifier.isPublic(method.getDeclaringClass().getModifiers()))
                && !method.isAccessible()) {
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    method.setAccessible(true);
                    return null;
                }
            });
        }
    }

    /**
     * 类实例化
     *
     * @param clazz 类
     * @param <T> 实例化泛型
     * @return 返回实例化数据
     */
    public static <T> T createInstance(Class<T> clazz) {
        if (null == clazz) {
            Logger.error(TAG, "newInstance failed, clazz is null. ");
            return null;
        }

        try {
            // Needs an accessible no-argument constructor. Abstract classes and interfaces raise
            // InstantiationException and give null.
            return clazz.newInstance();
        } catch (InstantiationException exception) {
            Logger.error(TAG, "newInstance failed, InstantiationException: " + exception.getMessage());
            return null;
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "newInstance failed, IllegalAccessException: " + e.getMessage());
            return null;
        }
    }

    /**
     * 设置字段值.
     *
     * @param target 目标对象
     * @param name 字段名称
     * @param value 字段值
     */
    public static void setFieldValue(Object target, String name, Object value) {
        Field field = findField(target, name);
        if (field == null) {
            throw new IllegalArgumentException("Could not find field [" + name + "] on target [" + target + "]");
        }

        try {
            // Field.set unboxes or widens value as needed. A value of the wrong type throws
            // IllegalArgumentException, which is not caught here.
            field.set(target, value);
        } catch (IllegalAccessException e) {
            Logger.warn(TAG, "Impossible:{IllegalAccessException}");
        }
    }
}
