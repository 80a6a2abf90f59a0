/*
 * Parceling works by reflection: writeToParcel and readFromParcel walk the same sorted list of
 * marked fields from parcelFields, so reads line up with writes when both sides have the same
 * class. AutoCreator makes an instance with the no-argument constructor and then fills it through
 * readFromParcel.
 */
package com.huawei.appgallery.coreservice.internal.support.parcelable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Parcelable whose parcel holds the fields marked with {@link EnableAutoParcel}, in the order of
 * their numbers. Binder interfaces (IInterface) travel as their binder.
 */
public abstract class AutoParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field list is rebuilt by reflection on each call, and its order comes from the
        // annotation numbers, not from declaration order.
        for (Field field : parcelFields(getClass())) {
            try {
                Object value = field.get(this);
                // Binder interfaces are written as their IBinder instead of going through
                // writeValue; a null field writes a null binder, which the reader turns back into
                // null.
                if (IInterface.class.isAssignableFrom(field.getType())) {
                    dest.writeStrongBinder(value == null ? null : ((IInterface) value).asBinder());
                } else {
                    // writeValue tags each value with its type so readValue can restore it; a type
                    // that writeValue cannot handle makes it throw at runtime.
                    dest.writeValue(value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot read " + field.getName(), e);
            }
        }
    }

    /**
     * Fills the marked fields from the parcel, in the order writeToParcel wrote them.
     *
     * @param source parcel
     */
    protected void readFromParcel(Parcel source) {
        for (Field field : parcelFields(getClass())) {
            try {
                if (IInterface.class.isAssignableFrom(field.getType())) {
                    // Stub.asInterface gives the local object when the binder is in the same
                    // process, and a proxy otherwise.
                    field.set(this, asInterface(field.getType(), source.readStrongBinder()));
                } else {
                    // The concrete class's loader is passed so that parcelables nested in values
                    // can be resolved.
                    field.set(this, source.readValue(getClass().getClassLoader()));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot fill " + field.getName(), e);
            }
        }
    }

    private static Object asInterface(Class<?> type, IBinder binder) throws ReflectiveOperationException {
        if (binder == null) {
            return null;
        }
        // The interface must have a nested class named Stub; without one, forName throws, and
        // readFromParcel wraps that in an IllegalStateException.
        Class<?> stub = Class.forName(type.getName() + "$Stub", true, type.getClassLoader());
        Method asInterface = stub.getMethod("asInterface", IBinder.class);
        return asInterface.invoke(null, binder);
    }

    private static List<Field> parcelFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // The walk stops before AutoParcelable, so marked fields of intermediate superclasses are
        // parceled too.
        for (Class<?> c = clazz; c != null && c != AutoParcelable.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(EnableAutoParcel.class) && !Modifier.isStatic(field.getModifiers())) {
                    // This lets private fields be read and set.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        // Fields numbered 2, 0 and 1 end up in the order 0, 1, 2. List.sort is stable, so equal
        // numbers keep the order in which they were collected, with subclass fields first.
        fields.sort(Comparator.comparingInt(f -> f.getAnnotation(EnableAutoParcel.class).value()));
        return fields;
    }

    /**
     * Creator that makes the class with its no-argument constructor and fills it from the parcel.
     *
     * @param <T> the parcelable class
     */
    public static class AutoCreator<T extends AutoParcelable> implements Parcelable.Creator<T> {
        private final Class<T> clazz;

        public AutoCreator(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public T createFromParcel(Parcel source) {
            try {
                // The class needs a no-argument constructor; if it lacks one, the failure comes
                // back as an IllegalStateException.
                T instance = clazz.getDeclaredConstructor().newInstance();
                instance.readFromParcel(source);
                return instance;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + clazz.getName(), e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            // A reflective array makes the runtime element type the real class rather than
            // AutoParcelable.
            return (T[]) java.lang.reflect.Array.newInstance(clazz, size);
        }
    }
}
