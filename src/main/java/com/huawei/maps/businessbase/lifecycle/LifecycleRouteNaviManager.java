/*
 * Attaches and detaches a navigation listener along with a lifecycle. Whatever listener the public
 * naviListener field holds is added to HwMapNaviClient on start and removed on stop, and the field
 * is cleared on destroy. One shared INSTANCE serves all callers.
 */
package com.huawei.maps.businessbase.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient;
import com.huawei.maps.businessbase.mapnavi.HwMapNaviListener;
import com.huawei.maps.businessbase.utils.ObjectUtil;

/**
 * HwMapNavi 生命周期管理器
 */
public class LifecycleRouteNaviManager implements DefaultLifecycleObserver {
    public static LifecycleRouteNaviManager INSTANCE = new LifecycleRouteNaviManager();
    public HwMapNaviListener naviListener;

    private LifecycleRouteNaviManager() {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (ObjectUtil.isNotNull(naviListener)) {
            HwMapNaviClient.getInstance().addNaviListener(naviListener);
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Removes the listener the field holds at this moment, so the field should be set before
        // onStart and left unchanged until onStop.
        if (ObjectUtil.isNotNull(naviListener)) {
            HwMapNaviClient.getInstance().removeNaviListener(naviListener);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        naviListener = null;
    }
}
