/*
 * Supplies BaseServiceManager with its target for the IFreeInstall service. Connections go through
 * AbilityUtils with the application context, the Stub is looked up from IFreeInstall's class name,
 * and the component is a fixed package and ability name. Binding, caching and the shared unbind
 * sweep all come from the base class.
 */
package com.huawei.hag.abilitykit.proguard;

import android.content.Intent;
import android.content.ServiceConnection;

import com.huawei.hag.abilitykit.support.IFreeInstall;
import com.huawei.ohos.localability.AbilityUtils;

/**
 * 卡片寻址能力加载管理类
 */
public class FreeInstallServiceManager extends BaseServiceManager<IFreeInstall> {

    public static volatile FreeInstallServiceManager instance;

    /**
     * bindService
     *
     * @param intent
     * @param connection
     */
    @Override
    public void bindService(Intent intent, ServiceConnection connection) {
        // Always connects with the application context, never with a caller's context; the
        // connection object comes from the base class.
        AbilityUtils.connectAbility(AppContextProvider.getAppContext(), intent, connection);
    }

    /**
     * unbindService
     *
     * @param connection
     */
    @Override
    public void unbindService(ServiceConnection connection) {
        AbilityUtils.disconnectAbility(AppContextProvider.getAppContext(), connection);
    }

    /**
     * getInterfaceName
     *
     * @return
     */
    @Override
    public String getInterfaceName() {
        // The base class appends $Stub to this name to find asInterface by reflection.
        return IFreeInstall.class.getName();
    }

    /**
     * getPackageName
     *
     * @return
     */
    @Override
    public String getPackageName() {
        return "com.huawei.ohos.famanager";
    }

    /**
     * getAbilityName
     *
     * @return
     */
    @Override
    public String getAbilityName() {
        return "com.huawei.hag.abilitykit.freeinstall.service.KitFreeInstallServiceAbility";
    }
}
