/*
 * Routes a notification tap to MainActivity with "jump_fragment" set to the main page, then
 * finishes the launching page. When the active config cache is empty, it shows a loading dialog
 * and loads the config asynchronously. Only after the dialog is dismissed does it open the page,
 * and the loaded data is ignored.
 */
package com.huawei.lives.startup.impl;

import android.content.Intent;
import android.net.Uri;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.lives.R;
import com.huawei.lives.ui.MainActivity;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;

public class NotificationProcessor implements Processor {
    /**
     * 通知跳转的目标页面
     */
    private static final String NOTIFICATION_MAIN_PAGE = "main_page";

    /**
     * The activity is not checked here but in openMainPage on both paths, so an inactive page is
     * skipped silently while execute still returns true.
     */
    @Override
    public boolean execute(final BaseActivity activity, final Uri uri) {
        //活动信息为空则等待加载活动数据，不为空则直接处理分发scheme
        if (ActiveConfigCache.getInstance().getCachedData() != null) {
            openMainPage(activity);
            return true;
        }
        final SimpleProgressDialog dialog = SimpleProgressDialog.create(
                ResUtils.getString(R.string.isw_movie_loading), false);
        dialog.show(activity);
        ActiveConfigCache.getInstance().getAsync().thenCompose(result -> dismissDialogDelay(dialog, result)).thenAccept(
                result -> openMainPageAfterLoad(activity, (Promise.Result) result));
        return true;
    }

    public final void openMainPage(BaseActivity activity) {
        if (activity == null || !activity.isActive()) {
            Logger.info("NotificationProcessor", "execute(), fail, activity invalid");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.putExtra("jump_fragment", NOTIFICATION_MAIN_PAGE);
        // CLEAR_TOP clears activities above an existing MainActivity rather than stacking a new
        // one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        BaseActivity.startActivityIfValid(activity, intent);
        BaseActivity.finishActivity(activity);
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public boolean requiresPrivacyConsent() {
        return false;
    }

    /**
     * Raw-typed bridge for the lambda chain: casts the loaded result to ActiveConfigCacheData so
     * dismissDelay can pass it on.
     */
    public static Promise dismissDialogDelay(SimpleProgressDialog dialog, Promise.Result result) {
        return dialog.dismissDelay((ActiveConfigCacheData) result.getResult());
    }

    /**
     * The result is unused; it only signals that loading finished.
     */
    private void openMainPageAfterLoad(BaseActivity activity, Promise.Result result) {
        openMainPage(activity);
    }
}
