/*
 * Shows the launch splash page, which displays one advert before the main page opens.
 * parseIntentParams reads the advert, its source and an optional external jump link from the
 * intent. onCreate then picks one of two paths. A PPS splash advert is shown when the source is 1
 * and a PPS id is present. Otherwise an operation advert is shown with a logo, a skip button and a
 * countdown driven by the view model. Most exits end in jumpToMainActivity and then
 * startActivityOnce. The jump is deferred while the app is in the background, and a static lock
 * with the jumpStarted flag lets only one main-page or external-link jump start before the page
 * finishes.
 */
package com.huawei.lives.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.cache.AdvertCache;
import com.huawei.live.core.http.message.AdvertRsp;
import com.huawei.live.core.http.model.AdvertContent;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.TimeUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivitySplashLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.pubportal.view.ColumnConstraintLayout;
import com.huawei.lives.startup.ExternalLinkParams;
import com.huawei.lives.startup.JumpService;
import com.huawei.lives.startup.StartUpLogHelper;
import com.huawei.lives.startup.UiStarter;
import com.huawei.lives.startup.impl.SignProcessor;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.SplashADViewModel;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.UriUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Launch the entry interface (advertising interface) of the application to display the advertising content before entering the home page
 */
public class SplashADActivity extends BaseActivityEx {
    private static final String TAG = "SplashADActivity";

    /**
     * Source of an advert that is shown through the PPS splash view.
     */
    private static final int AD_FROM_PERIOD = 1;

    public ActivitySplashLayoutBinding binding;

    public SplashADViewModel viewModel;

    /**
     * Fn strings of the current advert; buildSplashFn picks the logo click target from this list.
     */
    public List<String> fnList;

    /**
     * Advert read from the intent, or replaced by a cached in-period advert when a PPS advert
     * fails to load; null when neither exists.
     */
    public AdvertSubContent advertContent;

    /**
     * Fn string chosen on a logo click; it is also written back into advertContent before each
     * click report.
     */
    public String splashFn;

    public RelativeLayout ppsArea;

    public ConstraintLayout logoLayout;

    public ColumnConstraintLayout hwLogoLayout;

    /**
     * Set on the first pass of the wait loop in startActivityOnce, so that loop waits once at
     * most.
     */
    public boolean jumpFinished = false;

    /**
     * Set only for source-1 adverts, so that onResume retries the jump after the page was stopped.
     */
    public boolean wasStopped = false;

    public String imgUrl = "";

    /**
     * PPS advert slot id; when empty, onCreate takes the operation-advert path even for source 1.
     */
    public String ppsAdId = "";

    /**
     * Read in onAdDismissed to choose between going to the main page and falling back to a cached
     * operation advert.
     */
    public boolean adLoaded = false;

    /**
     * Chooses the display report code in loadOperationAd: "3" when true, empty otherwise.
     */
    public boolean isPeriodAd = false;

    /**
     * Advert source returned by parseIntentParams; 0 when the intent carries no advert.
     */
    public int launchType;

    /**
     * Static, so all instances of this activity share it; it guards jumpStarted and is the monitor
     * used for the short wait.
     */
    public final static Object lock = new Object();

    /**
     * Once true, every later startActivityOnce call returns at once, so skip, countdown, timeout
     * and back cannot start the main page twice.
     */
    public boolean jumpStarted;

    /**
     * Set when a jump is attempted while the app is not in the foreground; onResume sees it and
     * jumps again.
     */
    public boolean jumpPendingInBackground;

    /**
     * Non-null only when the intent carried a jump URI that passed the URL check; the jump then
     * goes through JumpService instead of the main-page intent.
     */
    public ExternalLinkParams externalLinkParams;

    /**
     * Timeout for the PPS path: loadPpsAd posts message 1001 with a 10000 ms delay and onDestroy
     * removes it.
     */
    public final Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The timed-out jump happens only while this window has focus; without focus the
            // message is dropped, and the jump is left to the advert callbacks or onResume.
            if (hasWindowFocus()) {
                jumpToMainActivity();
            }
            return false;
        }
    });

    @Override
    public void initEventHandlers() {
        //No need to implement the method
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartUpLogHelper.logDebug(TAG, "onCreate start.============" + isTaskRoot());
        // Runs before any layout work, so the page settles its foreground state first.
        StartActivityUtils.moveToBackgroundIfNotInForeground(this);

        RingScreenUtils.getInstance().adaptWindowInsets(this);
        final Window window = getWindow();
        // Without a window only portrait full-screen is applied; the full-screen flag and bar
        // colours need the window.
        if (window == null) {
            setPortraitFullScreen();
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setPortraitFullScreen();
            setBarColors(R.color.welcome_background, R.color.share_colorBackground);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_layout);
        binding.setLifecycleOwner(this);


        // Must run before the branch below, because it fills advertContent, ppsAdId, fnList and
        // externalLinkParams. For example, source 1 with PPS id "a" takes the PPS path, while
        // source 1 with an empty id, or source 0, loads the operation advert.
        launchType = parseIntentParams(getIntent());
        ppsArea = findViewById(R.id.pps_area);
        logoLayout = findViewById(R.id.logo_layout);
        hwLogoLayout = findViewById(R.id.lt_splash_hw_logo);
        Logger.info(TAG, "BiReportManager.addBiData()");
        // Created before loadOperationAd, which registers observers on it and starts its
        // countdown.
        viewModel = ViewModelProviderEx.forActivity(this).createViewModel(SplashADViewModel.class);
        if (launchType != AD_FROM_PERIOD || TextUtils.isEmpty(ppsAdId)) {
            loadOperationAd();
        } else {
            isPeriodAd = true;
            // Child accounts get no PPS advert and go straight to the main page.
            if (UserInfoManager.isChildAccount()) {
                jumpToMainActivity();
            } else {
                // The PPS container replaces both logo layouts; loadOperationAd reverses this if
                // it falls back.
                ppsArea.setVisibility(View.VISIBLE);
                logoLayout.setVisibility(View.GONE);
                hwLogoLayout.setVisibility(View.GONE);
                loadPpsAd();
            }
        }
        // Runs after the advert path is chosen, so the first fn can be copied into the advert
        // before the view model is bound.
        bindViewModel(binding, viewModel);
        StartUpLogHelper.logDebug(TAG, "onCreate end.");
    }

    /**
     * Get system status bar height
     *
     * @return SystemBarHeight
     */
    public int getStatusBarHeight() {
        // Looks up the platform dimension by name; when it is not found, resId is 0 and the height
        // is 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Continues a jump to the main page that was deferred while the page was stopped.
     */
    @Override
    public void onResume() {
        //run the method super.onResume()
        super.onResume();
        // Retries a jump deferred in the background, or one after a period advert page was stopped.
        if ((launchType == AD_FROM_PERIOD && wasStopped) || jumpPendingInBackground) {
            jumpToMainActivity();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (launchType == AD_FROM_PERIOD) {
            // Only source-1 adverts record the stop; the flag is never cleared here, so each later
            // resume retries the jump, which jumpStarted turns into a no-op once a jump has begun.
            wasStopped = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout so it cannot fire after the page is gone.
        timeoutHandler.removeMessages(1001);
        AppApplication.getInstance().finishActivitiesOf(LandingActivity.class);
    }

    /**
     * The back key does not go back but turns to the main page.
     */
    @Override
    public void onBackPressed() {
        // Goes through startActivityOnce, so back follows the external link when one is set and
        // cannot start a second jump.
        startActivityOnce(new Intent(this, MainActivity.class));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A source-1 advert page leaves for the main page when it enters multi-window mode;
        // otherwise the portrait full-screen state is applied again after the change.
        if (launchType == AD_FROM_PERIOD && isInMultiWindow()) {
            jumpToMainActivity();
        } else {
            setPortraitFullScreen();
        }
    }

    public final void bindViewModel(ActivitySplashLayoutBinding binding, SplashADViewModel splashADViewModel) {
        // fnList holds the same list that parseIntentParams took from this advert, so its first
        // entry becomes the advert's fn before binding.
        if (advertContent != null && !ArrayUtils.isNullOrEmpty(advertContent.getFnList())
                && fnList.get(0) != null) {
            advertContent.setFn(fnList.get(0));
        }
        binding.setSplashViewModel(splashADViewModel);
    }

    @TargetApi(24)
    public final boolean isInMultiWindow() {
        // Platform call available from API 24, as the annotation notes.
        if (isInMultiWindowMode()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the advert source, or 0 when the intent or the advert extra is missing.
     */
    public final int parseIntentParams(Intent intent) {
        int source = 0;
        if (intent != null) {
            try {
                // A wrong extra type is only logged; advertContent stays null, and the source
                // stays 0.
                advertContent = IntentUtils.safeGetSerializableExtra(intent,
                        "advert_sub_content", AdvertSubContent.class);
            } catch (ClassCastException classCastException) {
                Logger.warn(TAG, "advertSubContent ClassCastException.");
            }
            Uri jumpUri = ClassCastUtils.cast(intent.getParcelableExtra("jump_uri"), Uri.class);
            // Only a URI that passes the URL check becomes a jump link. The channel is the URI
            // authority, and every other field is read from the URI by UiStarter.UriParamter.
            if (null != jumpUri && UriUtils.isSafeUrl(jumpUri.toString())) {
                externalLinkParams = new ExternalLinkParams();
                externalLinkParams.setChannel(getUriAuthority(jumpUri));
                externalLinkParams.setType(SignProcessor.getType(jumpUri));
                externalLinkParams.setUrl(UiStarter.UriParamter.getFormattedUrl(jumpUri));
                externalLinkParams.setTitle(getUriTitle(jumpUri));
                externalLinkParams.setActivityId(UiStarter.UriParamter.getActivityId(jumpUri));
                externalLinkParams.setV(UiStarter.UriParamter.getVersion(jumpUri));
                externalLinkParams.setPubId(UiStarter.UriParamter.getPubId(jumpUri));
                externalLinkParams.setMsgId(UiStarter.UriParamter.getMsgId(jumpUri));
                externalLinkParams.setRetPage(UiStarter.UriParamter.getRetPage(jumpUri));
                externalLinkParams.setItemId(UiStarter.UriParamter.getItemId(jumpUri));
                externalLinkParams.setServiceType(UiStarter.UriParamter.getServiceType(jumpUri));
                externalLinkParams.setRettype(UiStarter.UriParamter.getRetType(jumpUri));
                externalLinkParams.setCpId(UiStarter.UriParamter.getCpId(jumpUri));
                externalLinkParams.setJumpKeyWords(UiStarter.UriParamter.getKeyWords(jumpUri));
                externalLinkParams.setActivityCode(UiStarter.UriParamter.getActivityCode(jumpUri));
                externalLinkParams.setShowTab(UiStarter.UriParamter.getParam(jumpUri, "showTab"));
                externalLinkParams.setTravelInfo(UiStarter.UriParamter.getParam(jumpUri, "travelInfo"));
                externalLinkParams.setTabId(UiStarter.UriParamter.getTabId(jumpUri));
                externalLinkParams.setParentTabID(UiStarter.UriParamter.getParentTabId(jumpUri));
                externalLinkParams.setDeepLinkType(UiStarter.UriParamter.getDeepLinkType(jumpUri));
                Logger.debug(TAG, "ExternalLinkParams: " + externalLinkParams.toString());
            }

            if (advertContent != null) {
                ppsAdId = advertContent.getPpsAdid();
                source = advertContent.getSource();
                imgUrl = advertContent.getImgUrl();
                // A null fn list keeps fnList as it was.
                if (advertContent.getFnList() != null) {
                    fnList = advertContent.getFnList();
                }
                Logger.info(TAG, "advertSubContent.getFnList() is null  ");
            }
        }
        return source;
    }

    /**
     * Reports the click on the advert and handles the result of the jump.
     *
     * @param rspCode Jump Page Response Code
     * @param model   ViewModel
     */
    public final void handleAdvertResult(int rspCode, SplashADViewModel model) {
        // Reports a welcome click with the selected fn before acting on the result code.
        if (advertContent != null) {
            advertContent.setFn(splashFn);
            ReportEventUtil.reportAdvertSubContent(
                    "evtWelcomeClick"
                    , SplashADActivity.class.getName(),
                    "",
                    advertContent);
        }
        Logger.info(TAG, "rspInt is:" + rspCode);
        // Code 0 means the jump was handled, so the countdown is stopped and this page closes.
        // Code -1 only stops the countdown so a dialog can stay on this page. Any other code goes
        // to the main page.
        if (0 == rspCode) {
            model.cancelCountDownTimer();
            finish();
        } else if (-1 == rspCode) {
            Logger.info(TAG, "cancelCountDownTimer show dialog.");
            model.cancelCountDownTimer();
        } else {
            jumpToMainActivity();
        }
    }

    /**
     * Enter the main page, or defer the jump while the app runs in the background.
     */
    public final void jumpToMainActivity() {
        // In the background the jump is only recorded; onResume or a later trigger repeats it.
        if (!AppApplication.getInstance().isAppForeground()) {
            Logger.info(TAG, "jump is Running in the background");
            jumpPendingInBackground = true;
            return;
        }
        startActivityOnce(new Intent(this, MainActivity.class));
    }

    public void startActivityOnce(Intent intent) {
        // The check and set of jumpStarted run under the shared lock, so only the first of
        // concurrent callers proceeds.
        synchronized (lock) {
            if (jumpStarted) {
                return;
            }
            jumpStarted = true;
            if (externalLinkParams != null) {
                // The external link jump returns here without finishing this activity.
                new JumpService(externalLinkParams, 2).execute(this);
                return;
            } else {
                startActivity(intent);
            }
            // On the first call the loop sets jumpFinished and then waits up to 200 ms on the
            // lock, which releases it, before the page finishes.
            while (!jumpFinished) {
                try {
                    jumpFinished = true;
                    lock.wait(200);
                } catch (InterruptedException ex) {
                    Logger.error(TAG, "InterruptedException");
                }
            }
            finish();
        }
    }

    public final void loadPpsAd() {
        HiAdSplash.getInstance(this).setSloganDefTime(0);
        // Library display timings are set before the slot is built.
        HiAdSplash.getInstance(this).setExSplashShowTime(3000);
        AdSlotParam.Builder builder = new AdSlotParam.Builder();
        List<String> adIds = new ArrayList<>(1);
        adIds.add(ppsAdId);
        int deviceType;
        // Device type 0 from DeviceUtils is sent as request value 4, and any other type as 5.
        if (DeviceUtils.getDeviceType(this) == 0) {
            deviceType = 4;
        } else {
            deviceType = 5;
        }

        RequestOptions.Builder optionsBuilder = new RequestOptions.Builder();
        // The advert request asks for no location.
        optionsBuilder.setRequestLocation(false);
        RequestOptions requestOptions = optionsBuilder.build();
        builder.setAdIds(adIds).setDeviceType(deviceType).setOrientation(1)
                .setRequestOptions(requestOptions)
                .setTest(false);
        // When no splash advert is available, the page goes to the main page immediately and posts
        // no timeout.
        if (!HiAdSplash.getInstance(this).isAvailable(builder.build())) {
            jumpToMainActivity();
            return;
        }
        PPSSplashView ppsSplashView = findViewById(R.id.pps_splash_view);
        ppsSplashView.setAdSlotParam(builder.build());
        ppsSplashView.setLogo(findViewById(R.id.logo_pps));
        ppsSplashView.setLogoResId(R.drawable.app_logo);
        ppsSplashView.setMediaNameResId(R.string.oem_name);
        ppsSplashView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.debug(TAG, "onAdFailedToLoad: " + errorCode);
                // A load failure is reported with code "2" and clears adLoaded, so dismissal takes
                // the fallback branch.
                ReportEventUtil.reportWelcomeAdDisplay(SplashADActivity.class.getName(), advertContent, "2");
                adLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                adLoaded = true;
                Logger.debug(TAG, "onAdLoaded");
            }

            @Override
            public void onAdDismissed() {
                Logger.debug(TAG, "onAdDismissed");
                // Dismissal in the background only marks the jump as pending for onResume.
                if (!AppApplication.getInstance().isAppForeground()) {
                    Logger.info(TAG, "onAdDismissed is Running in the background");
                    jumpPendingInBackground = true;
                    return;
                }
                if (!adLoaded) {
                    // When the PPS advert never loaded, the first cached in-period operation
                    // advert replaces advertContent and is shown instead. The main page opens only
                    // when none is found.
                    advertContent = findValidAdvert();
                    if (advertContent == null) {
                        jumpToMainActivity();
                    } else {
                        loadOperationAd();
                    }
                } else {
                    jumpToMainActivity();
                }
            }
        });
        ppsSplashView.setAdActionListener(new AdActionListener() {
            @Override
            public void onAdShowed() {
                Logger.debug(TAG, "on ad show");
                // A shown PPS advert is reported with code "1".
                ReportEventUtil.reportWelcomeAdDisplay(SplashADActivity.class.getName(), advertContent, "1");
            }

            @Override
            public void onAdClick() {
                Logger.debug(TAG, "pps splash ad click");
                if (advertContent != null) {
                    // A PPS click is reported with the current splashFn, which is set only by a
                    // logo click on the operation path.
                    advertContent.setFn(splashFn);
                    ReportEventUtil.reportAdvertSubContent(
                            "evtWelcomeClick"
                            , SplashADActivity.class.getName(),
                            "",
                            advertContent);
                }
            }
        });
        ppsSplashView.loadAd();
        // A load attempt is reported with code "0".
        ReportEventUtil.reportWelcomeAdDisplay(SplashADActivity.class.getName(),
                advertContent, "0");
        // Any earlier timeout is removed before a new one is posted, so at most one 10-second
        // timeout is pending.
        timeoutHandler.removeMessages(1001);
        timeoutHandler.sendEmptyMessageDelayed(1001, 10000L);
    }

    public final String getUriAuthority(Uri url) {
        return url.getAuthority();
    }

    public final String getUriTitle(Uri jumpUri) {
        return UiStarter.UriParamter.getTitle(jumpUri);
    }

    /**
     * Load Operation Ad
     */
    public final void loadOperationAd() {
        Logger.info(TAG, "loadOMAd.");
        ppsArea.setVisibility(View.GONE);
        logoLayout.setVisibility(View.VISIBLE);
        hwLogoLayout.setVisibility(View.VISIBLE);
        // fnList is filled only while it is still empty, which covers a fallback advert whose list
        // was not read from the intent.
        if (advertContent != null && advertContent.getFnList() != null
                && ArrayUtils.isNullOrEmpty(fnList)) {
            fnList = advertContent.getFnList();
        }
        // On notched screens the skip button moves below the status bar: its top margin is 16 dp
        // plus the status bar height. For example, at density 3 with an 84 px bar, that is 48 + 84
        // = 132 px.
        if (ScreenVariableUtil.hasNotch()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                binding.skipButton.getLayoutParams();
            layoutParams.topMargin = HwTools.dpToPxWithFallback(this,
                16.0F) + getStatusBarHeight();
            binding.skipButton.setLayoutParams(layoutParams);
            // When this secure setting reads 1, the logo's top margin becomes the status bar
            // height.
            if (1 == Settings.Secure.getInt(this.getContentResolver(), "display_notch_status", 0)) {
                ConstraintLayout.LayoutParams layoutParamsLogo = ClassCastUtils
                        .cast(binding.logoImage.getLayoutParams(), ConstraintLayout.LayoutParams.class);
                if (layoutParamsLogo == null) {
                    Logger.warn(TAG, "layoutParamsLogo is null.");
                    return;
                }
                layoutParamsLogo.topMargin = getStatusBarHeight();
                binding.logoImage.setLayoutParams(layoutParamsLogo);
            }
        }

        viewModel.getSkipEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                Logger.info(TAG, "Skip click");
                jumpToMainActivity();
            }
        });
        viewModel.getLogoImageEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                Logger.info(TAG, "LogoImageEvent");
                // The fn is chosen at click time from fnList, and the empty result is reported
                // before any guard runs.
                buildSplashFn();
                HistoryReport.reportHomepageError(HwApplication.getSource(),
                        splashFn);
                // A click without an fn does nothing; child accounts, overseas accounts and
                // missing network each show a toast and stay on this page.
                if (StringUtils.isEmpty(splashFn)) {
                    Logger.info(TAG, "splash_Fn is null");
                    return;
                }
                if (UserInfoManager.isChildAccount()) {
                    Logger.info(TAG, "isChildUser..");
                    ToastUtils.showShortToastResSafe(R.string.child_account_toast);
                    return;
                }
                if (UserInfoManager.isOverseaAccount()) {
                    ToastUtils.showShortToastResSafe(R.string.toast_oversea_content_new);
                    return;
                }
                if (NetworkUtils.isConnectedToNetwork()) {
                    Fn fn = JSONUtils.parseObject(splashFn, Fn.class);
                    if (fn != null) {
                        Logger.info(TAG, "fn.getType() : " + fn.getType());
                        // Fn types "6" and "4" open the main page with the fn in an extra, then
                        // report the click. Every other type, and an fn that fails to parse, goes
                        // through JumpUtils, and handleAdvertResult acts on the returned code.
                        if ("6".equals(fn.getType()) || "4".equals(fn.getType())) {
                            Intent intent = new Intent(SplashADActivity.this, MainActivity.class);
                            intent.putExtra("fast_app_or_app_fn", splashFn);
                            startActivityOnce(intent);
                            if (advertContent != null) {
                                advertContent.setFn(splashFn);
                                ReportEventUtil.reportAdvertSubContent(
                                        "evtWelcomeClick"
                                        , SplashADActivity.class.getName(),
                                        "",
                                        advertContent);
                            }
                            return;
                        }
                    }
                    int rspInt = JumpUtils.startBaseServiceFromHomePageWithUrl(SplashADActivity.this, splashFn);
                    handleAdvertResult(rspInt, viewModel);
                } else {
                    ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
                }
            }
        });
        viewModel.getCountDownFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                Logger.info(TAG, "CountDownFinishEvent");
                jumpToMainActivity();
            }
        });
        // The logo image is requested only when an advert exists; the countdown starts in either
        // case.
        if (advertContent != null) {
            viewModel.showLogo(advertContent.getImgUrl());
        }
        viewModel.startCountDown();
        if (isPeriodAd) {
            ReportEventUtil.reportWelcomeAdDisplay(SplashADActivity.class.getName(),
                    advertContent, "3");
        } else {
            ReportEventUtil.reportWelcomeAdDisplay(SplashADActivity.class.getName(),
                    advertContent, "");
        }
    }

    /**
     * Turns a time string into a millisecond string, or null for empty or "0". For example, a
     * parsed value of 5 becomes "5000".
     */
    public final String toTimestampMillis(String time) {
        if (TextUtils.isEmpty(time) || "0".equals(time)) {
            return null;
        }
        return "" + (TimeUtils.parseTimeToLong(time) * 1000L);
    }

    public final boolean isInPeriod(AdvertSubContent advertSubContent) {
        String beginTime = toTimestampMillis(advertSubContent.getOnlineTime());
        String endTime = toTimestampMillis(advertSubContent.getOfflineTime());
        long cTime = System.currentTimeMillis();
        // Null bounds from toTimestampMillis are passed through unchanged to the range check.
        boolean isPeriod = TimeUtils.isCurrentTimeInRange(beginTime, endTime, cTime + "");
        Logger.debug(TAG, "beginTime : " + beginTime + " endTime : "
                + endTime + " cTime : " + cTime + " isPeriod : " + isPeriod);
        return isPeriod;
    }

    /**
     * Scans the cached advert response in order and returns the first sub-advert whose source is
     * not 1 and whose online period contains now. It returns null for an empty cache, an empty
     * list or no match.
     */
    public final AdvertSubContent findValidAdvert() {
        AdvertRsp advertRsp = AdvertCache.getInstance().getCachedData();
        if (advertRsp == null) {
            return null;
        }
        List<AdvertContent> rspList = advertRsp.getAdvert();
        if (ArrayUtils.isNullOrEmpty(rspList)) {
            return null;
        }
        for (AdvertContent content : rspList) {
            if (!ArrayUtils.isNullOrEmpty(content.getAdverts())) {
                for (AdvertSubContent subContent : content.getAdverts()) {
                    // Source-1 adverts are skipped, so the fallback never returns another PPS-path
                    // advert.
                    if (subContent.getSource() != AD_FROM_PERIOD && isInPeriod(subContent)) {
                        return subContent;
                    }
                }
            }
        }
        return null;
    }

    public final void buildSplashFn() {
        // Uses FnListUtils to pick the fn string from fnList; it is called on each logo click.
        splashFn = FnListUtils.getSelectFnString(fnList);
    }
}
