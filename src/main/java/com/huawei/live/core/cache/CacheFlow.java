/*
 * Reacts to dispatcher events by refreshing caches. A network connection updates ActiveConfigCache
 * and then refreshes FaqCache, UI start requests ActiveConfigCache asynchronously, a selected-city
 * change refreshes FaqCache, and main-screen creation refreshes HotSearchCache. isActiveUpdating
 * keeps a further network event from starting another update while one is running; only the
 * update's completion callback clears it.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;

/**
 * 事件相关
 */
public class CacheFlow extends Flow implements Dispatcher.Handler {

    public volatile boolean isActiveUpdating = false;

    @Override
    public void attach(Dispatcher dispatcher) {
        // 2: 网络连接, 7: UI启动, 19: 选择城市变化, 9: 主界面创建
        dispatcher.registerHandler(this, 2, 7, 19, 9);
    }

    /**
     * Returns true when an update is already running. Otherwise it claims the flag and returns
     * false, so a false result means the caller now owns the update and must clear the flag.
     */
    public final boolean tryStartUpdating() {
        if (this.isActiveUpdating) {
            return true;
        }
        this.isActiveUpdating = true;
        return false;
    }

    public final void handleNetworkConnect() {
        // 隐私协议验证
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            return;
        }

        if (tryStartUpdating()) {
            Logger.debugObject("CacheFlow", "onNetWorkConnect() cancel, isActiveUpdating");
            return;
        }

        ActiveConfigCache.getInstance().updateData().thenAccept(
            (Consumer<Promise.Result<ActiveConfigCacheData>>) result -> {
                FaqCache.getInstance().refresh();
                isActiveUpdating = false;
                Logger.debugObject("CacheFlow", "onNetWorkConnect() end");
            });
    }

    public final void handleUiStart() {
        // The result is ignored; only the asynchronous request itself matters here.
        ActiveConfigCache.getInstance().getAsync().thenAccept(
            (Consumer<Promise.Result<ActiveConfigCacheData>>) result -> {
                // nothing
            });
    }

    @Override
    public void handleEvent(int eventID, Object obj) {
        Logger.debugObject("CacheFlow", "handleEvent event:" + eventID);
        // 网络连接成功
        if (eventID == 2) {
            Logger.info("CacheFlow", "handleEvent(), onNetWorkConnect");
            handleNetworkConnect();
        }else if(eventID == 7){
            Logger.info("CacheFlow", "handleEvent(), onUiStart");
            handleUiStart();
        }else if (eventID == 19) {
            Logger.info("CacheFlow", "handleEvent(), select city changed");
            FaqCache.getInstance().refresh();
        } else if (eventID == 9) {
            Logger.info("CacheFlow", "handleEvent(), main activity create");
            HotSearchCache.getInstance().refresh();
        }
    }
}
