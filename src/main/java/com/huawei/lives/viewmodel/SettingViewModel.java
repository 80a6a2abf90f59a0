/*
 * Forwards three settings-page clicks. Each public LiveEvent wraps an Action0 that calls the
 * matching FastActionLiveEvent, so bindings trigger the on… events while observers watch
 * aboutClickEvent, updateClickEvent and hwserviceClickEvent.
 */
package com.huawei.lives.viewmodel;

import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.skytone.framework.concurrent.Action0;

/**
 * 关于应用页面ViewModel
 *
 */
public class SettingViewModel extends BaseViewModel {
    private static final String TAG = "SettingViewModel";

    /**
     * 关于应用或更新按钮点击事件
     */
    public final FastActionLiveEvent<Void> aboutClickEvent = new FastActionLiveEvent<>();

    /**
     * 检测新版本按钮点击事件
     */
    public final FastActionLiveEvent<Void> updateClickEvent = new FastActionLiveEvent<>();

    /**
     *  权限声明点击事件
     */
    public final FastActionLiveEvent<Void> hwserviceClickEvent = new FastActionLiveEvent<>();

    /**
     * UI侧触发关于应用按钮点击事件
     */
    public final LiveEvent onAboutClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            // Each relay only calls its target event and this class keeps no state, so adding a
            // click means a new FastActionLiveEvent plus a LiveEvent that calls it.
            aboutClickEvent.call();
        }
    });

    /**
     * UI侧触发授权更新按钮点击事件
     */
    public final LiveEvent onUpdateClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            updateClickEvent.call();
        }
    });

    /**
     * UI侧触发权限声明按钮点击事件
     */
    public final LiveEvent onServeiceClickEvent = new LiveEvent<Void>(new Action0() {
        @Override
        public void call() {
            hwserviceClickEvent.call();
        }
    });

    /**
     * The getters return the same instances as the public fields, so observing either gives the
     * same events.
     */
    public FastActionLiveEvent<Void> getAboutClickEvent() {
        return aboutClickEvent;
    }

    public FastActionLiveEvent<Void> getUpdateClickEvent() {
        return updateClickEvent;
    }

    public FastActionLiveEvent<Void> getHwserviceClickEvent() {
        return hwserviceClickEvent;
    }
}
