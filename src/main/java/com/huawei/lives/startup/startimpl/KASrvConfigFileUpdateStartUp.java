/*
 * A startup step marked as needing privacy consent that refreshes KASrvConfigFileCache. Until
 * consent is given, BootStrap defers it to its dispatcher callback; once consent is given, it runs
 * directly during application startup.
 */
package com.huawei.lives.startup.startimpl;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.hmsmanager.MyActivityLifecycleCallbacks;
import com.huawei.lives.cache.KASrvConfigFileCache;
import com.huawei.lives.startup.IStartup;
import com.huawei.lives.startup.StartConfigure;

import org.jetbrains.annotations.NotNull;

@StartConfigure(checkPrivacy = true)
public class KASrvConfigFileUpdateStartUp implements IStartup {
    public KASrvConfigFileUpdateStartUp() {
    }

    @Override
    public void init(@NonNull @NotNull Application application, @NonNull @NotNull MyActivityLifecycleCallbacks adapter) {
        KASrvConfigFileCache.getInstance().refresh();
    }
}
