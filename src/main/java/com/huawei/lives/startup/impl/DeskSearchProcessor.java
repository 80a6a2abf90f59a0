/*
 * Opens a desktop-search link in WebViewCpContentActivity and finishes the launching page. execute
 * checks the activity and URL, then calls openSearchResult at once if the active config cache is
 * loaded. If the cache is not loaded, it shows a progress dialog, loads the config asynchronously,
 * dismisses the dialog and dispatches on the main thread. openSearchResult takes a page title from
 * the launching intent's action and sets the source for three known search actions.
 */
package com.huawei.lives.startup.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.UriUtils;

public class DeskSearchProcessor implements Processor {

    @Override
    public boolean execute(final BaseActivity activity, final Uri uri) {
        Logger.info("DeskSearchProcessor", "execute");
        if (activity == null || !activity.isActive()) {
            Logger.info("DeskSearchProcessor", "execute(), fail, activity invalid");
            return false;
        }
        // A null or unsafe URL is rejected before any dialog or loading starts.
        if (uri == null || !UriUtils.isSafeUrl(uri.toString())) {
            Logger.info("DeskSearchProcessor", "execute(), error url");
            return false;
        }

        //活动信息为空则等待加载活动数据，不为空则直接处理分发scheme
        if (ActiveConfigCache.getInstance().getCachedData() != null) {
            openSearchResult(uri, activity);
            return true;
        }

        //活动信息为空则开始加载活动数据，加载完毕之后分发scheme
        final SimpleProgressDialog dialog = SimpleProgressDialog.create(
                ResUtils.getString(R.string.isw_movie_searching), false);
        dialog.show(activity);
        // execute returns true right away; the page is opened later by this promise chain.
        ActiveConfigCache.getInstance().getAsync()
                .thenCompose(new Function<Promise.Result<ActiveConfigCacheData>,
                        Promise<ActiveConfigCacheData>>() {
                    @Override
                    public Promise<ActiveConfigCacheData> apply(
                            Promise.Result<ActiveConfigCacheData> result) {
                        // dismissDelay closes the dialog and passes the loaded data on; that data
                        // is never read afterwards, so only completion matters.
                        return dialog.dismissDelay(result.getResult());
                    }
                })
                .thenAccept(new ConsumerEx<ActiveConfigCacheData>() {
                    @Override
                    public void acceptMainThread(
                            Promise.Result<ActiveConfigCacheData> result) {
                        // Runs on the main thread via acceptMainThread, after the dialog has been
                        // dismissed.
                        DeskSearchProcessor.this.openSearchResult(uri, activity);
                    }
                });
        return true;
    }

    @Override
    public boolean requiresLogin() {
        // Login is required only for child accounts, and privacy consent only for oversea
        // accounts.
        return UserInfoManager.isChildAccount();
    }

    @Override
    public boolean requiresPrivacyConsent() {
        return UserInfoManager.isOverseaAccount();
    }

    /**
     * Returns null when either the activity or its intent is missing.
     */
    public final String getIntentAction(Activity activity) {
        if (activity == null) {
            return null;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            return null;
        }
        return intent.getAction();
    }

    public final void openSearchResult(Uri uri, BaseActivity activity) {
        // The link is normalized and then formatted before it becomes the "url" extra.
        String url = UrlFormat.formatUrl(UriUtils.normalizeUrl(uri.toString()));
        String title = null;
        String intentAction = getIntentAction(activity);
        // Only the hotel, food and airline search actions get a fixed title and set the source to
        // "desksearch"; any other action, or none, leaves the title null.
        if (intentAction != null) {
            if ("com.huawei.android.hwlives.GLOBAL_SEARCH.HOTELS".equals(intentAction)) {
                title = ResUtils.getString(R.string.isw_pro_hotel);
                HwApplication.setSource("desksearch");
            } else if ("com.huawei.android.hwlives.GLOBAL_SEARCH.FOOD".equals(intentAction)) {
                title = ResUtils.getString(R.string.isw_pro_foods);
                HwApplication.setSource("desksearch");
            } else if ("com.huawei.android.hwlives.GLOBAL_SEARCH.AIRLINE".equals(intentAction)) {
                title = ResUtils.getString(R.string.isw_pro_airtickt);
                HwApplication.setSource("desksearch");
            }
        }

        // Checked again because on the async path the page may have become inactive while the
        // config was loading.
        if (activity.isActive()) {
            Intent fWebViewIt = new Intent(activity, WebViewCpContentActivity.class);
            fWebViewIt.putExtra("url", url);
            // With a fixed title the web page is told not to change it; without one, isChangeTitle
            // is true.
            if (!TextUtils.isEmpty(title)) {
                fWebViewIt.putExtra("title", title);
                fWebViewIt.putExtra("isChangeTitle", false);
            } else {
                Logger.info("DeskSearchProcessor", "Title is Empty");
                fWebViewIt.putExtra("isChangeTitle", true);
            }
            fWebViewIt.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            Logger.info("DeskSearchProcessor", "start FinalWebView Activity");

            BaseActivity.startActivityIfValid(activity, fWebViewIt);
            BaseActivity.finishActivity(activity);
        } else {
            Logger.info("DeskSearchProcessor", "execute() finally, fail, activity invalid");
        }
    }
}
