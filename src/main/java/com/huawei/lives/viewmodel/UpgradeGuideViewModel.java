/*
 * Passes the update-now click of a system-upgrade guide screen to its view. The bound
 * onUpdateClickEvent forwards each click to updateClickEvent, and the view gets that event through
 * getUpdateClickEvent to observe it.
 */
package com.huawei.lives.viewmodel;

import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.skytone.framework.concurrent.Action0;

/**
 * 系统升级引导
 *
 */
public class UpgradeGuideViewModel extends BaseViewModel {

    private static final String TAG = "UpgradeGuideViewModel";

    private final FastActionLiveEvent<Void> updateClickEvent = new FastActionLiveEvent<>();
    /**
     * 点击立即更新
     */
    public final LiveEvent onUpdateClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            updateClickEvent.call();
        }
    });

    /**
     * 获取更新点击Event
     * @return updateClickEvent
     */
    public FastActionLiveEvent<Void> getUpdateClickEvent() {
        return updateClickEvent;
    }
}
