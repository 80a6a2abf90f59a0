/*
 * Entry point for external launches, with two paths. If the intent carries a non-empty
 * "plainBody", the body is parsed as a push message on a background thread. The code then decides
 * whether a notification may be shown, reports the outcome through NotificationBarReport, and
 * finishes the activity at once. Otherwise it shows the welcome layout when privacy is not yet
 * agreed, records the launch flags and any deep-link URI, hooks activity starts and hands control
 * to UiStarter. UiStarter also receives onNewIntent, onResume and onPause, and a fresh report UUID
 * is generated on each resume.
 */
package com.huawei.lives.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lifeservice.basefunction.controller.report.NotificationBarReport;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.live.core.bi.ReportCommonParams;
import com.huawei.live.core.hook.InstrumentationHooker;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityWelcomeLayoutBinding;
import com.huawei.lives.notify.NotifyManager;
import com.huawei.lives.notify.bean.Constants;
import com.huawei.lives.notify.bean.message.PushDataMessage;
import com.huawei.lives.notify.bean.message.PushMessageNotification;
import com.huawei.lives.notify.notification.PushNotification;
import com.huawei.lives.startup.UiStarter;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.UiStartInstrumentationProxy;
import com.huawei.lives.visit.VisitManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;

public class ExternalActivity extends BaseActivityEx {
    /**
     * Non-null only when privacy was not yet agreed in onCreate and the welcome layout inflated;
     * updateViewVisibility dereferences it, so it runs only behind that check.
     */
    public ActivityWelcomeLayoutBinding binding;

    /**
     * 设置边距
     *
     * @param marginLayoutParams 数据
     * @param params             数据
     */
    private void updateMargins(ViewGroup.MarginLayoutParams marginLayoutParams,
            ViewGroup.MarginLayoutParams params) {
        // Wide screens use the twinkling_refresh_over_height dimension for the left and right
        // margins and narrow screens use padding_xl; top and bottom are always 0.
        if (!ScreenVariableUtil.isNarrowScreen()) {
            marginLayoutParams.setMargins(
                    ResUtils.getDimensionPixelSize(R.dimen.twinkling_refresh_over_height), 0,
                    ResUtils.getDimensionPixelSize(R.dimen.twinkling_refresh_over_height), 0);
        } else {
            marginLayoutParams.setMargins(ResUtils.getDimensionPixelSize(R.dimen.padding_xl), 0,
                    ResUtils.getDimensionPixelSize(R.dimen.padding_xl), 0);
        }
        binding.welcomeTextLayout.setLayoutParams(marginLayoutParams);
    }

    /**
     * Always true, so this launcher screen is exempt from the base class's analytics.
     */
    @Override
    public boolean shouldSkipAnalytics() {
        return true;
    }

    @Override
    public void initEventHandlers() {

    }

    /**
     * 根据是否是分屏调整布局
     */
    public void updateViewVisibility() {
        // Multi-window mode shows the pad logo and pad text and hides the normal ones; full-screen
        // mode does the opposite.
        if (isInMultiWindowMode()) {
            binding.hwLogoPad.setVisibility(View.VISIBLE);
            binding.hwLogo.setVisibility(View.GONE);
            binding.welcomeTextLayout.setVisibility(View.GONE);
            binding.welcomeTextLayoutPad.setVisibility(View.VISIBLE);
        } else {
            binding.hwLogoPad.setVisibility(View.GONE);
            binding.hwLogo.setVisibility(View.VISIBLE);
            binding.welcomeTextLayout.setVisibility(View.VISIBLE);
            binding.welcomeTextLayoutPad.setVisibility(View.GONE);
        }

        // Margins are updated only when the cast returns a non-null MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = ClassCastUtils.cast(
                binding.welcomeTextLayout.getLayoutParams(), ViewGroup.MarginLayoutParams.class);
        Optional.ofNullable(marginLayoutParams)
                .ifPresent(params -> updateMargins(marginLayoutParams, params));
    }

    /**
     * Success reports with a null reason. On failure, Oreo or later with the app's notification
     * channel disabled reports reason "3", and anything else reports "5".
     */
    public final void reportNotificationBar(boolean isSuc, String receiptId, String title) {
        if (isSuc) {
            NotificationBarReport.reportNotificationBar("0", receiptId,
                    title, null, "1");
        } else {
            if (SysUtils.isOreoOrLater() && !SysUtils.isNotificationChannelEnabled(
                    Constants.packageName)) {
                NotificationBarReport.reportNotificationBar("0", receiptId,
                        title, "3", "1");
            } else {
                NotificationBarReport.reportNotificationBar("0", receiptId,
                        title, "5", "1");
            }
        }
    }

    /**
     * Steps run in order, and each failure reports once and returns. Failures are an unparsable
     * body, a missing notification, or a receipt id that cannot be taken from uniqueId. If privacy
     * is not agreed it returns before any report.
     */
    public final void pushNotice(String plainBody) {
        Logger.info("ExternalActivity", "pushNotice");
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.info("ExternalActivity", "not agree privacy");
            return;
        }
        PushNotification pushNotification =
                new PushNotification(10);

        PushDataMessage pushDataMessage =
                JSONUtils.parseObject(plainBody, PushDataMessage.class);
        // Failures before a receipt id is known report "0" for both the receipt and the reason,
        // with an empty title.
        if (pushDataMessage == null) {
            NotificationBarReport.reportNotificationBar("0", "0", "", "0",
                    "0");
            Logger.info("ExternalActivity", "pushNotice parse message fail");
            return;
        }
        PushMessageNotification notification = pushDataMessage.getNotification();
        if (notification == null) {
            NotificationBarReport.reportNotificationBar("0", "0", "", "0",
                    "0");
            Logger.info("ExternalActivity", "pushNotice parse message notification null");
            return;
        }

        //消息id中包含receiptId
        String uniqueId = pushDataMessage.getUniqueId();

        if (StringUtils.isEmpty(uniqueId)) {
            NotificationBarReport.reportNotificationBar("0", "0", "", "0",
                    "0");
            Logger.info("ExternalActivity", "pushNotice parse message receiptId null");
            return;
        }

        // The receipt id is the text before the first underscore, and a second, later underscore
        // must exist. For "abc_123_x", begin is 3, end is 7 and length is 9; the range is valid
        // and the receipt id is "abc". For "abc_x", begin equals end, so the id is rejected.
        int beginIndex = uniqueId.indexOf("_");
        int endIndex = uniqueId.lastIndexOf("_");
        int length = uniqueId.length();
        if (isInvalidReceiptRange(beginIndex, endIndex, length)) {
            NotificationBarReport.reportNotificationBar("0", "0", "", "0",
                    "0");
            Logger.info("ExternalActivity", "pushNotice parse message receiptId invalid,"
                    + "beginIndex:" + beginIndex + ", " + "endIndex:" + endIndex + ", "
                    + "length:" + length);
            return;
        }
        String receiptId = uniqueId.substring(0, beginIndex);

        // An attempt report goes out first with a null reason and "0"; the outcome is reported
        // separately below.
        NotificationBarReport.reportNotificationBar("0", receiptId,
                notification.getTitle(), null, "0");
        // Notifications switched off for the app end here with reason "2".
        if (!SysUtils.isNotificationEnabled()) {
            NotificationBarReport.reportNotificationBar("0", receiptId,
                    notification.getTitle(), "2", "1");
            Logger.info("ExternalActivity", "pushNotice parse message fail");
            return;
        }

        // 登录态
        boolean isLogin;
        // In base-server mode the user always counts as logged out, so the notification is never
        // shown and reason "4" is reported.
        if (!VisitManager.getInstance().isBaseServer()) {
            isLogin = HmsManager.isAppLogin();
        } else {
            isLogin = false;
        }

        // 检查是否已登录
        if (!isLogin) {
            NotificationBarReport.reportNotificationBar("0", receiptId,
                    notification.getTitle(), "4", "1");
            Logger.info("ExternalActivity", "pushNotice parse message fail");
            return;
        }
        // The show result from NotifyManager decides which outcome reportNotificationBar sends.
        boolean isSuc = NotifyManager.getInstance().show(pushNotification, pushDataMessage);
        reportNotificationBar(isSuc, receiptId,
                notification.getTitle());
    }

    /**
     * Every backslash is removed before parsing, so an escaped body such as {\"a\":1} becomes
     * {"a":1}. The intent is read again here on the background thread.
     */
    private void pushNoticeFromIntent() {
        String plainBody = IntentUtils.safeGetStringExtra(getIntent(),
                "plainBody").replace("\\", "");
        pushNotice(plainBody);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("ExternalActivity", "  onCreate ");

        // Push path: the work is moved to a background thread and the activity finishes
        // immediately, without waiting for it and without reaching UiStarter.
        if (getIntent() != null && StringUtils.isNotEmpty(
                IntentUtils.safeGetStringExtra(getIntent(), "plainBody"))) {
            Logger.info("ExternalActivity", " push mBundle ");

            ThreadUtils.runOnThread(this::pushNoticeFromIntent,
                    ThreadUtils.ThreadType.BackgroundThread);
            finish();
            return;
        }

        // 初始化视图
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            // Before privacy consent, the bars and window background use the welcome colour and
            // the welcome layout is inflated; with consent no layout is set here, and binding
            // stays null.
            setBarColors(R.color.welcome_background, -1);
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                decorView.setBackgroundColor(
                        ResUtils.getColor(R.color.welcome_background));
                Logger.debug("ExternalActivity", "decorView set color");
            }

            Logger.info("ExternalActivity", "has not agress privacy.");
            binding = DataBindingUtil.setContentView(this,
                    R.layout.activity_welcome_layout);
            if (binding == null) {
                Logger.error("ExternalActivity", "binding is null");
                finish();
                return;
            }
            // The app name string is formatted with the current brand name.
            binding.welcome2.setText(
                    ResUtils.getFormattedString(
                            R.string.isw_app_name_new, BrandUtil.getBrandName()));
            binding.setLifecycleOwner(this);
        }

        // A recreated instance whose privacy is still not agreed logs the user out and returns
        // before any launch handling or UiStarter.
        if (savedInstanceState != null
                && !LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.info("ExternalActivity", "reCreate(), disagree privacy, Logout");
            LogoutUtils.logout();
            return;
        }
        if (getIntent() != null) {
            // The launch flags are recorded, and any data URI is stored through
            // JumpUtils.setJumpUrl; only whether it is empty is logged.
            LaunchTools.setLaunchState(getIntent().getFlags());
            Uri data = getIntent().getData();
            if (data != null) {
                String dataStr = data.toString();
                JumpUtils.setJumpUrl(dataStr);
                Logger.info("ExternalActivity", "uriStr is empty? "
                        + TextUtils.isEmpty(dataStr));
            }
        }
        // The start-activity hook is installed before UiStarter.start runs from this activity.
        InstrumentationHooker.hookStartActivityFromActivity(this, new UiStartInstrumentationProxy());

        // 页面跳转
        UiStarter.getInstance().start(this);
        RingScreenUtils.getInstance().adaptWindowInsets(this);

        // Layout adjustments run only on the welcome path, the only one that has a binding.
        if (binding != null) {
            updateViewVisibility();
        }
    }

    /**
     * 接受intent对象，处理跳转操作
     *
     * @param intent intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("ExternalActivity", "onNewIntent()");
        // Only UiStarter.start is repeated here; the plainBody and deep-link handling from
        // onCreate is not run for the new intent.
        UiStarter.getInstance().start(this);
    }

    @Override
    public void onPause() {
        Logger.debug("ExternalActivity", "onPause()");
        super.onPause();
        // Reports the page as hidden with the UUID generated at the last onResume.
        UiStarter.getInstance().reportPageHidden(this, ReportCommonParams.getInstance().getUuid());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The UUID is reset before UiStarter is told about the resume, so each visible span
        // reports under a new id.
        ReportCommonParams.getInstance().resetUuid();
        UiStarter.getInstance().onResume(this,
                ReportCommonParams.getInstance().getUuid());
    }

    public final boolean isInvalidReceiptRange(int beginIndex, int endIndex, int length) {
        // Invalid when either index falls beyond the length or the first underscore is not
        // strictly before the last. Also invalid when either index is 0, so ids starting with "_"
        // are rejected. For no underscore both indexes are -1, and the second check returns true.
        if (length < endIndex || beginIndex >= endIndex || length < beginIndex) {
            return true;
        } else {
            return beginIndex == 0 || endIndex == 0;
        }
    }
}
