/*
 * Forwards host lifecycle events to registered listeners and passes dialog show and dismiss
 * requests on through single-fire events that the host observes. Listeners live in a copy-on-write
 * list. onStateChanged fans out the standard Lifecycle events, and the dispatch methods fan out
 * the fragment and new-intent callbacks, each on the caller's thread. The onX(action) helpers wrap
 * an action in a listener that overrides just one callback. Delayed dismissal works only after
 * setDialogDismissDelayEvent has supplied a handler.
 */
package com.huawei.lives.databindings.viewmodel;

import android.content.Intent;
import android.webkit.GeolocationPermissions;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.huawei.lives.databindings.event.DialogDelayDismissEvent;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ViewModel 基类：分发宿主组件的生命周期事件，并提供对话框显示、关闭事件
 **/
public class BaseViewModel extends ViewModel implements GenericLifecycleObserver {
    private static final String TAG = "BaseModel";

    /**
     * Written by showDialog and dismissDialog. Whoever observes these events performs the actual
     * show and dismiss.
     */
    private final SingleLiveEvent<BaseDialog> dialogShowEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<BaseDialog> dialogDismissEvent = new SingleLiveEvent<>();
    /**
     * Exposed only through getCustomViewIsShow, so writers and observers both work on the returned
     * event.
     */
    private final SingleLiveEvent<Boolean> customViewIsShow = new SingleLiveEvent<>();

    /**
     * Copy-on-write lets each dispatch loop iterate a snapshot. A listener added or removed during
     * a callback does not disturb the loop in progress and gets no callback from it.
     */
    private final CopyOnWriteArrayList<LifecycleStatusListener> mStatusListenerList
        = new CopyOnWriteArrayList<>();

    /**
     * Null until setDialogDismissDelayEvent runs; while it is null, dismissDialogDelay returns
     * null.
     */
    private DialogDelayDismissEvent dialogDismissDelayEvent;

    @Override
    public void onCleared() { //页面销毁的时候 调用
        // Beyond the base behaviour this only logs. Registered listeners stay in the list.
        super.onCleared();
        Logger.info(TAG, "onCleared()");
    }

    public void dismissDialog(BaseDialog baseDialog) {
        // The dialog is only passed on as an event value. Closing it is left to whoever observes
        // getDialogDismissEvent.
        dialogDismissEvent.setValue(baseDialog);
    }


    public void showDialog(BaseDialog baseDialog) {
        // Like dismissDialog, this only publishes the dialog. Showing it is left to observers of
        // getDialogShowEvent.
        dialogShowEvent.setValue(baseDialog);
    }

    /**
     * 延迟关闭 dialog
     * @param baseDialog 延迟关闭的对话框
     * @param value 延迟关闭事件，传递参数
     * @param <T> value 参数 类型
     */
    public <T> Promise<T> dismissDialogDelay(BaseDialog baseDialog, T value) {
        // Returns null, not a Promise, when no delay handler is set or the dialog is null, so
        // callers must check the result before chaining.
        if (dialogDismissDelayEvent == null) {
            return null;
        }

        if (baseDialog == null) {
            return null;
        }

        return dialogDismissDelayEvent.dismissDelay(baseDialog, value);
    }

    //**************************** 组件生命周期运行 Start **********************************//

    /***
     * 添加生命周期监听
     */
    public synchronized void addStatusListener(LifecycleStatusListener listener) {
        // The contains check and the add run under the object lock, so the same listener cannot be
        // added twice. Listeners that do not override equals match only by identity.
        if (mStatusListenerList.contains(listener)) {
            Logger.info(TAG, "already exist in StatusListenerList");
            return;
        }
        mStatusListenerList.add(listener);
    }

    /***
     * 删除生命周期监听
     */
    public synchronized void removeStatusListener(LifecycleStatusListener listener) {
        // Removing a listener that is not in the list leaves the list unchanged.
        mStatusListenerList.remove(listener);
    }

    /***
     * 见证者基类，提供生命周期监听
     */
    public static class LifecycleStatusListener {
        public void onCreate() {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onStart() {
        }

        public void onStop() {
        }

        public void onDestroy() {
        }

        public void onCreateFragmentView() {
        }

        public void onDestroyFragmentView() {
        }

        public void onActivityCreated() {
        }

        public void onFragmentUserVisible(boolean isVisibleToUser) {
        }

        public void onNewIntent(Intent intent) {
        }
    }

    /**
     * 分发 Activity onNewIntent 事件
     */
    public void dispatchNewIntent(Intent intent) {
        // Listeners are called in registration order on the calling thread. An exception from one
        // listener stops the rest.
        for (LifecycleStatusListener listener : mStatusListenerList) {
            listener.onNewIntent(intent);
        }
    }

    /**
     * 分发 Fragment setUserVisibleHint 事件
     */
    public void dispatchFragmentUserVisible(boolean isVisibleToUser) {
        for (LifecycleStatusListener listener : mStatusListenerList) {
            listener.onFragmentUserVisible(isVisibleToUser);
        }
    }

    /**
     * 分发 Fragment onDestroyView 事件
     */
    public void dispatchDestroyFragmentView() {
        for (LifecycleStatusListener listener : mStatusListenerList) {
            listener.onDestroyFragmentView();
        }
    }

    /**
     * 分发 Fragment onCreateView 事件
     */
    public void dispatchCreateFragmentView() {
        for (LifecycleStatusListener listener : mStatusListenerList) {
            listener.onCreateFragmentView();
        }
    }

    /**
     * 分发 Fragment onActivityCreated 事件
     */
    public void dispatchActivityCreated() {
        for (LifecycleStatusListener listener : mStatusListenerList) {
            listener.onActivityCreated();
        }
    }

    /**
     * 按 Lifecycle 事件分发生命周期回调
     */
    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // ON_ANY falls to the default branch and reaches no listener.
        switch (event) {
            case ON_CREATE:
                for (LifecycleStatusListener listener : mStatusListenerList) {
                    listener.onCreate();
                }
                break;
            case ON_RESUME:
                for (LifecycleStatusListener listener : mStatusListenerList) {
                    listener.onResume();
                }
                break;
            case ON_START:
                for (LifecycleStatusListener listener : mStatusListenerList) {
                    listener.onStart();
                }
                break;
            case ON_STOP:
                for (LifecycleStatusListener listener : mStatusListenerList) {
                    listener.onStop();
                }
                break;
            case ON_PAUSE:
                for (LifecycleStatusListener listener : mStatusListenerList) {
                    listener.onPause();
                }
                break;
            case ON_DESTROY:
                for (LifecycleStatusListener listener : mStatusListenerList) {
                    listener.onDestroy();
                }
                break;
            default:
                break;
        }
    }

    //**************************** 组件生命周期运行 End **********************************//

    //**************************** 组件view生命周期使用 Start *****************************//

    public void onActivityCreated() {
    }

    public void onResume(Action0 action0) {
        // Each call registers a new anonymous listener, so registering twice runs the action
        // twice. The listener is not returned, so removeStatusListener cannot take it back.
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onResume() {
                    // action0 is only captured here. A null action fails when the resume event
                    // arrives, not at registration.
                    action0.call();
                }
            });

    }

    public void onCreate(Action0 action0) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onCreate() {
                    action0.call();
                }
            });

    }

    public void onPause(Action0 action0) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onPause() {
                    action0.call();
                }
            });
    }

    public void onStart(Action0 action0) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onStart() {
                    action0.call();
                }
            });
    }

    public void onStop(Action0 action0) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onStop() {
                    action0.call();
                }
            });
    }

    public void onDestroy(Action0 action0) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onDestroy() {
                    action0.call();
                }
            });
    }

    public void onNewIntent(Action1<Intent> action1) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onNewIntent(Intent intent) {
                    // The super call is the empty default, so only action1 has an effect.
                    super.onNewIntent(intent);
                    action1.call(intent);
                }
            });
    }

    public void onFragmentUserVisible(Action1<Boolean> action1) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onFragmentUserVisible(boolean isVisibleToUser) {
                    action1.call(isVisibleToUser);
                }
            });
    }

    public void onDestroyFragmentView(Action0 action0) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onDestroyFragmentView() {
                    action0.call();
                }
            });
    }

    public void onCreateFragmentView(Action0 action0) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onCreateFragmentView() {
                    action0.call();
                }
            });
    }

    public void onActivityCreated(Action0 action0) {
        addStatusListener(
            new LifecycleStatusListener() {
                @Override
                public void onActivityCreated() {
                    action0.call();
                }
            });

    }

    /**
     * Observers receive exactly the BaseDialog instance passed to dismissDialog.
     */
    public SingleLiveEvent<BaseDialog> getDialogDismissEvent() {
        return dialogDismissEvent;
    }

    public SingleLiveEvent<BaseDialog> getDialogShowEvent() {
        return dialogShowEvent;
    }

    public BaseViewModel setDialogDismissDelayEvent(
        DialogDelayDismissEvent dialogDismissDelayEvent) {
        // Replaces any earlier handler. Passing null makes dismissDialogDelay return null again.
        // Returns this for chaining.
        this.dialogDismissDelayEvent = dialogDismissDelayEvent;
        return this;
    }

    public SingleLiveEvent<Boolean> getCustomViewIsShow() {
        return customViewIsShow;
    }

    //**************************** 组件view生命周期使用 End *****************************//

    /**
     * 复写此方法，用于截断页面跳转的URL
     * @param url 待加载的页面URL.
     */
    public boolean shouldOverrideUrlLoading(String url) {
        // Returns false for every URL. Only a subclass override can report true.
        return false;
    }

    /**
     * 申请地理位置权限, 复写此方法来处理权限申请
     * @param origin 位置所在的网站
     * @param callback 回调
     */
    public boolean onGeolocationPermissionsShowPrompt(String origin,
        GeolocationPermissions.Callback callback){
        // Returns false and never calls callback, so in the base class the prompt gets no answer
        // from here.
        return false;
    }

}
