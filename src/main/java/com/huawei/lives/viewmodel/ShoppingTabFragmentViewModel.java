/*
 * Web-view tab view model whose default URL is the domain from MemoryDataCache. The constructor
 * passes null to the parent and registers two UIServiceBus handlers. Each handler is added when
 * the fragment view is created and removed when it is destroyed, so it only answers while the
 * tab's view exists. Handler 11 shows or hides the bottom tab of the top MainActivity, and handler
 * 9 switches every MainActivity in the application's activity list to the shopping tab.
 */
package com.huawei.lives.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.memorycache.MemoryDataCache;
import com.huawei.lives.ui.MainActivity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.List;

/**
 * 省钱tab页的viewmodel
 *
 */
public class ShoppingTabFragmentViewModel extends BaseWebViewTabFragmentViewModel {
    private static final String TAG = "ShoppingTabFragmentViewModel";

    /**
     * constructor of ShoppingTabFragmentViewModel
     */
    public ShoppingTabFragmentViewModel() {
        super(null);
        registerEvent();
    }

    /**
     * ui service bus 注册、解注册事件
     */
    private void registerHideBottomTabEvent() {
        UIServiceBus.Service hideBottomTab = args -> {
            // args[0] is read as a Boolean and passed unchanged to hideBottomTab.
            final Boolean isHide = ClassCastUtils.cast(args[0], Boolean.class);
            Logger.debugObject(TAG, "hideBottom :" + isHide);
            Optional.of(ClassCastUtils.cast(BaseActivity.getTopActivity(), MainActivity.class))
                    .ifPresent(it -> it.hideBottomTab(isHide));
            return null;
        };
        // The handler is kept in a local so the unregister call passes the same instance that was
        // registered.
        onCreateFragmentView(() ->
                UIServiceBus.getInstance().register(11, hideBottomTab));
        onDestroyFragmentView(() ->
                UIServiceBus.getInstance().unregister(11, hideBottomTab));
    }

    /**
     * ui service bus 注册、解注册事件
     */
    private void registerLoadUrlEvent() {
        UIServiceBus.Service loadUrl = args -> {
            final String url = ClassCastUtils.cast(args[0], String.class);
            Logger.debugObject(TAG, "load url :" + url);
            // An empty URL is ignored; otherwise the URL is only logged and checked, and each
            // MainActivity just selects its shopping tab.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            List<Activity> activities = AppApplication.getInstance().getActivities();
            if (!ArrayUtils.isNullOrEmpty(activities)) {
                for (Activity activity : activities) {
                    if (activity instanceof MainActivity) {
                        Optional.of(ClassCastUtils.cast(activity, MainActivity.class))
                                .ifPresent(MainActivity::selectShoppingTab);
                    }
                }
            }
            return null;
        };
        onCreateFragmentView(() ->
                UIServiceBus.getInstance().register(9, loadUrl));
        onDestroyFragmentView(() ->
                UIServiceBus.getInstance().unregister(9, loadUrl));
    }

    /**
     * 注册事件
     */
    public void registerEvent() {
        registerLoadUrlEvent();
        registerHideBottomTabEvent();
    }

    @Override
    public String getDefaultUrl() {
        // The value is read from the in-memory cache on each call.
        return MemoryDataCache.getDomain();
    }
}
