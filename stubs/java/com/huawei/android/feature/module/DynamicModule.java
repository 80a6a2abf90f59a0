// Stand-in for the Huawei dynamic-feature SDK's module handle (com.huawei.android.feature.module
// .DynamicModule). An installed module's classes are on the app's class loader, so createInstance
// loads the named class there and calls its no-argument constructor; null when it cannot.
package com.huawei.android.feature.module;

import android.util.Log;

public class DynamicModule {
    private static final String TAG = "DynamicModule";

    private final String moduleName;

    public DynamicModule(String moduleName) {
        this.moduleName = moduleName;
    }

    public Object createInstance(String className, Object[] args) {
        try {
            Class<?> clazz = Class.forName(className, true, DynamicModule.class.getClassLoader());
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, "module " + moduleName + " has no " + className + ": " + e);
            return null;
        }
    }
}
