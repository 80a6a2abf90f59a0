/*
 * Binder entry point that the host calls. callBack maps each action key to one handler on the
 * owning HiCarCallback or to a shared store; query and disconnect do no work.
 */
package com.huawei.hicarsdk.capability.supportplugin;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hicarsdk.builder.CardMgr;
import com.huawei.hicarsdk.callback.CarCallback;
import com.huawei.hicarsdk.event.callback.ResultStore;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * HiCarCallbackStub
 *
 */
public class HiCarCallbackStub extends CarCallback.Stub {
    public final HiCarCallback owner;

    public HiCarCallbackStub(HiCarCallback hiCarCallback) {
        this.owner = hiCarCallback;
    }

    @Override
    public void callBack(String key, Bundle args) throws RemoteException {
        LogUtils.logInfo("HiCarCallback ", "callbcak action: " + key);
        // Null or empty keys are rejected here, because a switch on a null String would throw
        // NullPointerException.
        if (TextUtils.isEmpty(key)) {
            LogUtils.logWarn("HiCarCallback ", "callBack: action is null.");
            return;
        }
        switch (key) {
            case "HiCarCallBack":
                HiCarCallback.notifyCallBack(owner, args);
                break;
            case "HiCarStopped":
                HiCarCallback.notifyDisconnect(owner);
                // The owner's listener is told first, and card state is then torn down through
                // CardMgr.
                CardMgr.disconnect();
                break;
            case "HiCarEventChange":
                HiCarCallback.notifyEventChanged(owner, args);
                break;
            case "HiCarEventResult":
                // Event results skip the owner and go to the shared ResultStore.
                ResultStore.getInstance().dispatchResult(args);
                break;
            case "PluginInitResult":
                HiCarCallback.notifyInitResult(owner, args);
                break;
            case "HiCarRemoveCard":
                if (args != null) {
                    // A missing cardId key yields -1, which is still forwarded; a null bundle
                    // forwards nothing.
                    HiCarCallback.notifyRemoveCard(owner, args.getInt("cardId", -1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Bundle query(String s, Bundle bundle) {
        // Returns a new empty bundle whatever the key or arguments.
        return new Bundle();
    }

    @Override
    public void disconnect() {
    }
}
