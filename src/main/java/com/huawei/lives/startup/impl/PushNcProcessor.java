/*
 * Opens the target of a push-notification link. execute reads the "url" and "activityid" query
 * parameters and rejects an unsafe url. It then calls startTargetActivity at once, or, when the
 * active config cache is empty, after an asynchronous load behind a progress dialog. buildIntent
 * picks the target by the url's scheme: http and https open a web page or a message page in
 * MainActivity, hap and hwfastapp pass the url to MainActivity as a fast-app link, and anything
 * else just opens MainActivity.
 */
package com.huawei.lives.startup.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.startup.UiStarter;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.UriUtils;

/**
 * <p>处理推送消息中的链接，按 scheme 打开对应页面</p>
 */
public class PushNcProcessor implements Processor {
    @Override
    public boolean execute(final BaseActivity activity, final Uri uri) {
        // Both values come from the outer link's query; the inner url is what gets opened, and
        // activityid may be absent.
        final String url = UriUtils.getQueryParam(uri, "url");
        final String activityId = UriUtils.getQueryParam(uri, "activityid");
        // The inner url, not the outer link, is checked for safety.
        if (!UriUtils.isSafeUrl(url)) {
            Logger.info("PushNcProcessor", "execute(), error url");
            return false;
        }
        //活动信息为空则等待加载活动数据，不为空则直接处理分发scheme
        if (ActiveConfigCache.getInstance().getCachedData() != null) {
            startTargetActivity(activity, url, activityId, uri);
            return true;
        }

        final SimpleProgressDialog dialog = SimpleProgressDialog.create(
                ResUtils.getString(R.string.isw_movie_loading), false);
        dialog.show(activity);
        // execute returns true before this chain completes; the target opens on the main thread
        // once the dialog is dismissed.
        ActiveConfigCache.getInstance().getAsync()
                .thenCompose(new Function<Promise.Result<ActiveConfigCacheData>,
                        Promise<ActiveConfigCacheData>>() {
                    @Override
                    public Promise<ActiveConfigCacheData> apply(
                            Promise.Result<ActiveConfigCacheData> result) {
                        return dialog.dismissDelay(result.getResult());
                    }
                })
                .thenAccept(new ConsumerEx<ActiveConfigCacheData>() {
                    @Override
                    public void acceptMainThread(
                            Promise.Result<ActiveConfigCacheData> result) {
                        PushNcProcessor.this.startTargetActivity(activity, url, activityId, uri);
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

    public final Intent buildIntent(Activity activity, String originUrl,
                                String activityId, Uri uri) {
        // The scheme comes from the original url, while the normalized form goes into the intent;
        // matching is case-sensitive, so "HTTPS" or a url with no scheme takes the default branch.
        final String scheme = getUriScheme(originUrl);
        String shortCutUrl = UriUtils.normalizeUrl(originUrl);
        final String openType = UiStarter.UriParamter.getStartMain(uri);
        Logger.debugObject("PushNcProcessor", "schema: " + scheme);
        Logger.debugObject("PushNcProcessor", "shortCutUrl: " + shortCutUrl);
        if ("https".equals(scheme) || "http".equals(scheme)) {
            // A start-main parameter of "1" opens an http(s) link inside MainActivity as a push
            // message; any other value opens it directly in WebViewCpContentActivity.
            if ("1".equals(openType)) {
                return buildPushMessageIntent(activity, shortCutUrl);
            } else {
                return buildWebViewIntent(activity, shortCutUrl);
            }
        } else if ("hap".equals(scheme) || "hwfastapp".equals(scheme)) {
            return buildFastAppIntent(activity, shortCutUrl, activityId);
        } else {
            return buildDefaultIntent(activity);
        }
    }

    public final String getUriScheme(String url) {
        final Uri uri = Uri.parse(url);
        if (uri == null) {
            return "";
        }
        // getScheme gives null for a url without a scheme, which buildIntent treats as an unknown
        // scheme.
        return uri.getScheme();
    }

    public final Intent buildDefaultIntent(Activity activity) {
        Logger.info("PushNcProcessor", "startActivityDefault.");
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // Plain entry to MainActivity, clearing activities above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public final Intent buildFastAppIntent(Activity activity, String url, String activityId) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // MainActivity receives the fast-app url and activity id as extras; the id may be null.
        intent.putExtra("fasturl", url);
        intent.putExtra("fastactivityid", activityId);
        return intent;
    }

    public final Intent buildWebViewIntent(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewCpContentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.putExtra("isChangeTitle", true);
        Logger.info("PushNcProcessor", "NC Message:Start Message Page");
        // The logged 2 is fixed; this path serves every openType other than "1".
        Logger.debugObject("PushNcProcessor", "openType=" + 2);
        return intent;
    }


    public final void startTargetActivity(BaseActivity activity, String url,
                                     String activityId, Uri uri) {
        // Checked here because on the async path the page may have become inactive during loading.
        if (activity == null || !activity.isActive()) {
            Logger.info("PushNcProcessor", "execute(), fail, activity invalid");
            return;
        }
        Logger.info("PushNcProcessor", "execute(), success");
        Intent intent = buildIntent(activity, url, activityId, uri);
        BaseActivity.startActivityIfValid(activity, intent);
        // The launching page is finished after the target starts, whichever intent was built.
        BaseActivity.finishActivity(activity);
    }

    public final Intent buildPushMessageIntent(Activity activity, String url) {
        final Intent detailMessageIntent = new Intent();
        // jumpType 2 and the "push_nc_message" action mark this intent for MainActivity, with the
        // url and isChangeTitle carried as extras.
        detailMessageIntent.putExtra("jumpType", 2);
        detailMessageIntent.putExtra("url", url);
        detailMessageIntent.putExtra("isChangeTitle", true);
        detailMessageIntent.setClass(activity, MainActivity.class);
        detailMessageIntent.setAction("push_nc_message");
        detailMessageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return detailMessageIntent;
    }


}
