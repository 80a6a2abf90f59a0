/*
 * Contract for one application startup step, which receives the Application and a
 * MyActivityLifecycleCallbacks through init; both arguments are declared non-null.
 */
package com.huawei.lives.startup;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.hmsmanager.MyActivityLifecycleCallbacks;

public interface IStartup {

    /**
     * Initialization
     *
     * @param application                  application
     * @param myActivityLifecycleCallbacks MyActivityLifecycleCallbacks
     */
    void init(@NonNull Application application,
              @NonNull MyActivityLifecycleCallbacks myActivityLifecycleCallbacks);
}
