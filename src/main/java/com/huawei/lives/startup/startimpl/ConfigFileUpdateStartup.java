/*
 * A startup step marked as needing privacy consent that refreshes SrvCpConfigFileCache. Until
 * consent is given, BootStrap defers it to its dispatcher callback; once consent is given, it runs
 * directly at startup.
 */
package com.huawei.lives.startup.startimpl;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.hmsmanager.MyActivityLifecycleCallbacks;
import com.huawei.lives.cache.SrvCpConfigFileCache;
import com.huawei.lives.startup.IStartup;
import com.huawei.lives.startup.StartConfigure;

/**
 * 配置文件更新启动器
 *
 */

@StartConfigure(checkPrivacy = true)
public class ConfigFileUpdateStartup implements IStartup {
    public ConfigFileUpdateStartup() {
    }

    @Override
    public void init(@NonNull Application application, @NonNull MyActivityLifecycleCallbacks adapter) {
        SrvCpConfigFileCache.getInstance().refresh();
    }
}
