package com.huawei.hicloud.base.reflect;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Static reflection helpers that log failures and turn them into null or a caller-supplied default
 * instead of throwing.
 */
public abstract class Reflect {
    /**
     * The tag name.
     */
    private static final String TAG = "PLMN-Reflect";

    /**
     * Load class.
     *
     * @param name class name
     * @return the class
     */
    @Nullable
    public static Class<?> loadClass(String name) {
        // try to load class by name
        try {
            // Class.forName also runs static initialisers, so errors raised there are caught below
            // along with lookup failures.
            return Class.forName(name);
        } catch (ClassNotFoundException ignored) {
            Logger.error(TAG, "className not found:" + name);
        } catch (ExceptionInInitializerError initializerError) {
            // ExceptionInInitializerError extends LinkageError, so its catch has to stay before
            // the LinkageError one to get its own message.
            Logger.error(TAG, "ExceptionInInitializerError in forName: " + name);
            // initialization of class fails
        } catch (LinkageError linkageError) {
            Logger.error(TAG, "LinkageError in forName: " + name);
            // definition of the class fails
        } catch (Exception exception) {
            // Only Exceptions reach this catch; Error types other than LinkageError still
            // propagate to the caller.
            Logger.error(TAG, "Exception in forName: " + name);
        }

        // return the null if exception occurs
        return null;
    }

    /**
     * Find field.
     *
     * @param cls  class
     * @param name field name
     * @return the field, or null if it cannot be found
     */
    @Nullable
    public static Field findField(@Nullable Class<?> cls, String name) {
        // check the parameter of the function
        if (cls == null) {
            return null;
        }

        // A null or empty name returns null without touching the class.
        if ((name == null) || name.isEmpty()) {
            return null;
        }

        try {
            // getDeclaredField sees only fields declared by cls itself, never inherited ones, but
            // does include private ones.
            final Field field = cls.getDeclaredField(name);

            if (!field.isAccessible()) {
                // Access is opened here so getFieldValue can later read private fields; a field
                // that is already accessible skips this.
                AccessController.doPrivileged(new PrivilegedAction<Void>() {
                    /**
                     * Run method.
                     *
                     * @return void
                     */
                    @Nullable
                    public Void run() {
                        Logger.debug(TAG, "getDeclaredField name:");
                        field.setAccessible(true);
                        return null;
                    }
                });
            }
            return field;
        } catch (SecurityException ex) {
            // Raised by getDeclaredField or setAccessible when reflective access is denied.
            Logger.error(TAG, "exception:" + ex.getMessage());
            return null;
        } catch (NoSuchFieldException e) {
            Logger.error(TAG, name + ", no such field.");
            return null;
        } catch (Exception ex) {
            Logger.error(TAG, "getDeclaredField Exception: " + ex.toString());
            return null;
        }
    }

    /**
     * Get field value.
     *
     * @param receiver the object for field
     * @param field    the field to find
     * @return as the value of the field
     */
    @Nullable
    public static Object getFieldValue(@Nullable Object receiver, @Nullable Field field) {
        if (field == null) {
            return null;
        }
        // get field value.
        try {
            // A null receiver works only for static fields; for an instance field it throws
            // NullPointerException, which the generic catch logs and turns into null.
            return field.get(receiver);
        } catch (IllegalAccessException ie) {
            Logger.error(TAG, "IllegalAccessException in getFieldValue: " + ie.getClass().getSimpleName());
        } catch (IllegalArgumentException ie) {
            Logger.error(TAG, "IllegalArgumentException in getFieldValue: " + ie.getClass().getSimpleName());
        } catch (ExceptionInInitializerError initializerError) {
            Logger.error(TAG, "ExceptionInInitializerError in getFieldValue: " + initializerError.getClass()
                .getSimpleName());
        } catch (Exception exception) {
            Logger.error(TAG, "Exception in getFieldValue: " + exception.getClass().getSimpleName());
        }
        return null;
    }

    /**
     * Find method.
     *
     * @param cls            class
     * @param name           method name
     * @param parameterTypes parameter list
     * @return result
     */
    @Nullable
    public static Method findMethod(@Nullable Class<?> cls, String name, Class<?>... parameterTypes) {
        // check the parameter of the function
        if (cls == null) {
            return null;
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Method method;
        try {
            // getMethod finds only public methods, inherited ones included, and parameterTypes
            // must match exactly; anything else gives NoSuchMethodException.
            method = cls.getMethod(name, parameterTypes);
        } catch (SecurityException ex) {
            Logger.error(TAG, "exception:" + ex.getMessage());
            return null;
        } catch (NoSuchMethodException e) {
            Logger.error(TAG, name + ", no such method");
            return null;
        } catch (Exception ex) {
            Logger.error(TAG, "getMethod Exception: " + ex.toString());
            return null;
        }

        return method;
    }

    /**
     * Call an instance method by reflect.
     * If the object is null, then return the value in defaultValue. If the result is null, then return the value
     * in defaultValue.
     *
     * @param receiver     method of the object
     * @param defaultValue the default value when the result is null
     * @param method       method
     * @param args         the arguments that needs to be pass to method
     * @return the value in Object
     */
    @Nullable
    public static Object callInstanceMethod(@Nullable Object receiver, @Nullable Object defaultValue,
        @Nullable Method method, @Nullable Object... args) {
        // A null receiver is refused here even for static methods; invokeMethod is the path for
        // static calls.
        if (receiver == null) {
            Logger.error(TAG, "receiver is null when call instance method. method: " +
                    (method != null ? method.getName() : ""));
            return defaultValue;
        }
        return invokeMethod(receiver, defaultValue, method, args);
    }

    /**
     * invoke method by reflect,will return object defined by itself
     *
     * @param receiver     the object for method
     * @param defaultValue the default value when the result is null,(note: the default value must have declared
     *                     class,like : (String[])null)
     * @param cls          class
     * @param method       method
     * @param args         arguments list
     * @return the result of the method, or defaultValue
     */
    @Nullable
    public static <T> T invokeMethodAs(@Nullable Object receiver, @Nullable T defaultValue, @NonNull Class<T> cls,
        @Nullable Method method, Object... args) {
        Object invokeResult;
        // With no receiver the call goes straight to invokeMethod, so static methods still work
        // through this helper.
        if (receiver == null) {
            invokeResult = invokeMethod(null, defaultValue, method, args);
        } else {
            invokeResult = callInstanceMethod(receiver, defaultValue, method, args);
        }
        // A result of the wrong type is logged by ClassCastUtils and treated like null, so
        // defaultValue is returned. Example: cls is String and the method returns an Integer,
        // giving defaultValue.
        Object result = ClassCastUtils.cast(invokeResult, cls);
        // The unchecked cast cannot fail because ClassCastUtils.cast has already checked
        // isInstance.
        return result != null ? (T) result : defaultValue;
    }

    /**
     * Call a static method or an instance method by reflect. If the method is null, then return the value in
     * defaultValue. If the result is null, then return the value in defaultValue.
     *
     * @param receiver     method of the object, can be null if the method is a static method
     * @param defaultValue the default value when the result is null
     * @param method       method
     * @param args         the arguments that needs to be pass to method
     * @return the value in Object
     */
    @Nullable
    public static Object invokeMethod(@Nullable Object receiver, @Nullable Object defaultValue,
        @Nullable Method method, @Nullable Object... args) {
        Object result;
        // A method that findMethod could not resolve arrives here as null and yields defaultValue
        // without logging.
        if (method == null) {
            return defaultValue;
        }

        try {
            // invoke method
            result = method.invoke(receiver, args);
        } catch (IllegalAccessException ie) {
            Logger.error(TAG, "IllegalAccessException in invoke: " + ie.getCause() + "; method=" + method.getName());
            return defaultValue;
        } catch (IllegalArgumentException ie) {
            Logger
                .error(TAG, "IllegalArgumentException in invoke: " + ie.getCause() + "; method=" + method.getName());
            return defaultValue;
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever the invoked method threw; getCause holds
            // that exception.
            Logger
                .error(TAG, "InvocationTargetException in invoke: " + e.getCause() + "; method=" + method.getName());
            return defaultValue;
        } catch (ExceptionInInitializerError initializerError) {
            Logger.error(TAG,
                "ExceptionInInitializerError in invoke: " + initializerError.getCause() + "; method=" + method
                    .getName());
            return defaultValue;
        } catch (Exception exception) {
            Logger.error(TAG, "Exception in invoke: " + exception.getCause() + "; method=" + method.getName());
            return defaultValue;
        }

        // A void method or one returning null also yields defaultValue, so callers cannot tell a
        // null result from a failure.
        if (result == null) {
            return defaultValue;
        }

        return result;

    }

    /**
     * Call method
     *
     * @param receiver     the object for method
     * @param defaultValue the default value when the result is null,(note: the default value must have declared
     *                     class,like : (String[])null)
     * @param cls          class
     * @param method       method
     * @param args         arguments list
     * @param <T>          the class of the method
     * @return the object of the method
     */
    @Nullable
    public static <T> T callMethod(@Nullable Object receiver, @Nullable T defaultValue, @NonNull Class<T> cls,
        @Nullable Method method, Object... args) {
        // Same behaviour as invokeMethodAs: a null receiver means a static call.
        return invokeMethodAs(receiver, defaultValue, cls, method, args);
    }

}
