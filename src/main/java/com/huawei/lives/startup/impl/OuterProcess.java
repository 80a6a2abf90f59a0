/*
 * Handles an external deep link by looking at the app's tracked activities and the link's package
 * name. When the only tracked activity is an ExternalActivity, it opens the main page. When the
 * link names the one listed package, it just finishes the current page. Every other case returns
 * false, including a link that DeepLink rejects.
 */
package com.huawei.lives.startup.impl;

import android.app.Activity;
import android.net.Uri;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.router.DeepLink;
import com.huawei.lives.router.exception.DeepLinkException;
import com.huawei.lives.ui.ExternalActivity;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * 处理外部 SCHEME：只剩外部 ExternalActivity 时跳转首页，来自淘宝时直接结束当前页面
 */
public class OuterProcess implements Processor {
    @Override
    public boolean execute(BaseActivity activity, Uri uri) {
        // An inactive page is rejected before the link is parsed.
        if (!activity.isActive()) {
            Logger.warn("OuterProcess", "execute: activity is invalid ");
            return false;
        }
        try {
            DeepLink link = new DeepLink(uri);
            List<Activity> activities = AppApplication.getInstance().getActivities();
            // Exactly one tracked activity that is an ExternalActivity means the external page
            // stands alone, so the main page is started before finishing it.
            if (!ArrayUtils.isNullOrEmpty(activities)
                    && activities.size() == 1 && activities.get(0) instanceof ExternalActivity) {
                StartActivityUtils.startMainActivity(activity);
                BaseActivity.finishActivity(activity);
                return true;
            }
            // A link naming this package only finishes the page, opening nothing.
            if (StringUtils.equalsSafe(link.getPackageName(), "com.taobao.taobao")) {
                BaseActivity.finishActivity(activity);
                return true;
            }
        } catch (DeepLinkException e) {
            // A malformed link is logged and falls through to return false.
            Logger.warn("OuterProcess", "execute: " + e.getMessage());
        }

        return false;
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public boolean requiresPrivacyConsent() {
        return false;
    }

}
