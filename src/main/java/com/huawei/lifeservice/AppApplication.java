/*
 * Sets up the app process when Android creates it. attachBaseContext hands the base context to
 * ContextUtils, and onCreate then runs a few steps in every process. Only in the main process does
 * it go on to the long startup chain: logging, AGConnect, crash handling, core and account
 * listeners, event flows, system-change listeners, privacy-gated network and ad setup, the
 * bootstrap, HBM and app delegates. Most traffic between components goes through the Dispatcher
 * singleton, which receives the static flow list and integer events from those listeners. One
 * lifecycle callbacks object is shared by the foreground check, the top-activity lookup, the
 * bootstrap and the activity-finishing helpers.
 */
package com.huawei.lifeservice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.hms.hbm.sdk.extend.PictureLoader;
import com.huawei.hms.hbm.sdk.extend.RequestListener;
import com.huawei.hms.hbm.sdk.extend.SrvUiComponent;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.controller.hmsmanager.FashionLifecycleChecker;
import com.huawei.lifeservice.basefunction.controller.hmsmanager.MyActivityLifecycleCallbacks;
import com.huawei.lifeservice.basefunction.controller.location.GeoLocationManager;
import com.huawei.lifeservice.basefunction.controller.location.GpsInfo;
import com.huawei.lifeservice.basefunction.controller.push.PushTokenService;
import com.huawei.lifeservice.basefunction.controller.report.utils.CrashReportHelper;
import com.huawei.lifeservice.basefunction.controller.search.CityEntityFlow;
import com.huawei.lifeservice.basefunction.controller.search.global.HwSystemLanguage;
import com.huawei.live.core.AccountListener;
import com.huawei.live.core.AccountProxy;
import com.huawei.live.core.CoreProxy;
import com.huawei.live.core.bi.BiCore;
import com.huawei.live.core.cache.CacheFlow;
import com.huawei.live.core.common.AccountStateChangeManager;
import com.huawei.live.core.common.LanguageChangeManager;
import com.huawei.live.core.common.LocationSwitchChangeManager;
import com.huawei.live.core.common.NetworkConnectManager;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.hms.HwHmsApiClient;
import com.huawei.live.core.log.FilePrinter;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UpgradeHelper;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.R;
import com.huawei.lives.component.CheckPrivacyAgreement;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.lives.hbm.message.UnReadMessageMgrFlow;
import com.huawei.lives.hbm.notify.INotifyImpl;
import com.huawei.lives.notify.NotifyManager;
import com.huawei.lives.notify.ServiceNotifyFlow;
import com.huawei.lives.notify.innerappnotify.InnerAppNotifyFlow;
import com.huawei.lives.official.OfficialServiceFlow;
import com.huawei.lives.publicservice.FollowPubFlow;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.pubportal.callback.ImageLoadCallback;
import com.huawei.lives.recommend.RecommendFollowedFlow;
import com.huawei.lives.sign.calendar.CalendarFlow;
import com.huawei.lives.startup.StartUpLogHelper;
import com.huawei.lives.startup.startimpl.BootStrap;
import com.huawei.lives.tms.NewUserSignFlow;
import com.huawei.lives.tms.TmsFlow;
import com.huawei.lives.ui.dialog.FocusGuideDialog;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.lives.utils.PPSAdUtils;
import com.huawei.lives.widget.HwRefreshFooter;
import com.huawei.lives.widget.HwRefreshHeader;
import com.huawei.maps.businessbase.h5.H5CommonUtil;
import com.huawei.maps.common.IAppDelegate;
import com.huawei.maps.leakcanary.LeakUtil;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;
import com.huawei.secure.android.common.activity.protect.ActivityProtect;
import com.huawei.secure.android.common.activity.protect.ExceptionHandler;
import com.huawei.secure.android.common.detect.SecurityDetect;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.event.Flow;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.log.setting.LogSettings;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.MagicUtil;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ProcessUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppApplication extends Application {
    private static final String TAG = "AppApplication";

    /**
     * Volatile, so the double-checked assignment in setInstance publishes the object fully to
     * other threads; it stays null until onCreate reaches setInstance.
     */
    public static volatile AppApplication instance = null;

    /**
     * Set true by checkUpdate when the upgrade check calls back; this class never sets it back to
     * false.
     */
    public boolean updateChecked = false;

    /**
     * This flag and contextReady are both set true in attachBaseContext, right after ContextUtils
     * receives the base context.
     */
    public boolean baseContextAttached = false;

    public boolean contextReady = false;

    /**
     * Like isStartupFlag, backgroundFlag and locationFlag, this flag changes only through its
     * public setter; this class never sets any of them itself.
     */
    public boolean isLifecycleFlag = false;

    /**
     * One instance serves registerActivityLifecycleCallbacks, the bootstrap, isAppForeground and
     * the activity helpers below, so they all see the same activity list.
     */
    public MyActivityLifecycleCallbacks activityCallbacks = new MyActivityLifecycleCallbacks();

    public boolean isStartupFlag = false;

    public boolean backgroundFlag = false;

    /**
     * Set by FashionLifecycleChecker when the app comes back after a long time in the background;
     * a page then goes back to the main page.
     */
    public volatile boolean needRestart = false;

    /**
     * The main page's tabs are to be built again; MainActivity clears it once done.
     */
    public volatile boolean needRefreshTab = false;

    /**
     * Cleared when the user closes the floating advert; MainActivity then shows none until restart.
     */
    public volatile boolean floatAdEnabled = true;

    /**
     * Filled at the end of onCreate, where each delegate is initialized in list order after the
     * rest of startup.
     */
    public List<IAppDelegate> appDelegates = new ArrayList<>();

    static {
        // Runs at class load, before any SmartRefreshLayout is built, so layouts get these header
        // and footer creators as their defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Applied per layout each time a header is created: the theme primary colour
                // first, white second.
                layout.setPrimaryColorsId(R.color.emui_color_primary, android.R.color.white);
                return new HwRefreshHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new HwRefreshFooter(context, 1);
            }
        });
    }

    /**
     * Built once at class load and unmodifiable, so adding a flow means editing this literal.
     * Several entries come from getInstance singletons, so other code may hold the same flow
     * objects.
     */
    public static final List<Flow> dispatchFlows = Collections.unmodifiableList(Arrays.asList(
            new CityEntityFlow(),
            new CacheFlow(),
            new TmsFlow(),
            new ServiceNotifyFlow(),
            FollowPubFlow.getInstance(),
            new PubStateManager.FollowedChangeNotifyFlow(),
            new NewUserSignFlow(),
            new CalendarFlow(),
            new InnerAppNotifyFlow(),
            RecommendFollowedFlow.getFlowInstance(),
            OfficialServiceFlow.getInstance(),
            UnReadMessageMgrFlow.getInstance()));

    /**
     * Set before the SDK calls in initHbm, so any later call returns early; never cleared here.
     */
    public boolean hbmInitialized = false;

    /**
     * Static so that the HBM data callback in initHbm can reach it; it sends Dispatcher event 34
     * with no payload.
     */
    public static void notifyDataChange() {
        Logger.info(TAG, "dataChange. ");
        Dispatcher.getInstance().dispatchEvent(34, null);
    }
    /**
     * Callback given to UpgradeHelper.checkUpgrade in onCreate. When LivesSpManager has no
     * bind_flag entry, PushTokenService is told to save its check data as true.
     */
    private void checkUpdate() {
        setUpdateChecked(true);
        Logger.info(TAG, "update check");
        if (!(LivesSpManager.getInstance().contains("bind_flag"))) {
            Logger.info(TAG, "not bind flag");
            PushTokenService.getInstance().saveCheckData(true);
        }
    }

    /**
     * Attaches each flow to the Dispatcher singleton. onCreate calls it once, before the network,
     * language and location listeners that dispatch events are registered.
     */
    public final void registerFlows() {
        Logger.info(TAG, "registerDispatcher " + dispatchFlows.size());
        for (Flow flow : dispatchFlows) {
            flow.attach(Dispatcher.getInstance());
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        StartUpLogHelper.logDebug(TAG, "attachBaseContext start.");
        // Uses the base context because this runs before onCreate; onCreate later calls
        // ContextUtils.init again with the application itself.
        ContextUtils.init(getBaseContext());
        baseContextAttached = true;
        setContextReady(true);
        StartUpLogHelper.logDebug(TAG, "attachBaseContext end.");
    }

    /**
     * Compares the stored version code with the threshold 90101100, reading a missing entry as 0.
     * Example: stored 0 gives 0 < 90101100, so the cache is cleared and the current app version
     * code is stored. Once a code at or above the threshold is stored, later runs skip the branch,
     * and the stored code is no longer rewritten.
     */
    public final void clearDataOnUpgrade() {
        int lastVersionCode =
                LocalConfig.getIntConfig("versionCode", 0);

        // update important data
        if (lastVersionCode < 90101100) {
            Logger.info(TAG, "clearDataWhenImportantUpdate");
            HwTools.clearAppCache(this);
            LocalConfig
                    .putIntConfig("versionCode",
                            PackageUtils.getAppVersionCode(this));
        }
    }

    /**
     * Returns the bootstrap, creating it on first use.
     *
     * @return Bootstrap
     */
    public final BootStrap getBootStrap() {
        if (bootStrap == null) {
            bootStrap = new BootStrap();
        }
        return bootStrap;
    }

    /**
     * Initializes AGConnect if it has no instance yet.
     */
    public final void initAGConnect() {
        // init AGConnect instance
        if (AGConnectInstance.getInstance() == null) {
            AGConnectInstance.initialize(getApplicationContext());
        }
    }

    /**
     * init HBM sdk
     */
    public void initHbm() {
        // Returns only when privacy is not agreed and the visit state is not 1; for example, no
        // agreement with visit state 1 still initializes.
        if (!LivesSpManager.getInstance().isAgreePrivacy()
                && LivesSpManager.getInstance().getVisitState()
                != 1) {
            Logger.info(TAG, "has not agress privacy.");
            return;
        }

        if (hbmInitialized) {
            Logger.info(TAG, "has init hbm.");
            return;
        }

        // Set before the SDK calls, so if they throw, a later call still returns at the check
        // above.
        hbmInitialized = true;
        // 1.Init interface
        HbmSdkApi.getInstance().init(getApplicationContext()).extend(
                // 2.SrvUiComponent extension
                SrvUiComponent.create(new PictureLoader() {
                            @Override
                            public void loadImage(ImageView view, String path, RequestListener requestListener,
                                    Drawable drawable) {
                                // Reports the load result to requestListener; when the listener is
                                // null, Optional skips the callback.
                                ImageLoader.loadBitmapWithCallback(path, view, new ImageLoadCallback() {
                                    @Override
                                    public void onImageLoaded() {
                                        Logger.info(TAG, "loadImage with callback, loadSuccess");
                                        Optional.ofNullable(requestListener)
                                                .ifPresent(RequestListener::onResourceReady);
                                    }

                                    @Override
                                    public void onImageLoadFailed() {
                                        Logger.info(TAG, "loadImage with callback, loadFailed");
                                        Optional.ofNullable(requestListener)
                                                .ifPresent(RequestListener::onLoadFailed);
                                    }
                                }, drawable);
                            }

                            @Override
                            public void loadImage(ImageView view, String path, Drawable drawable) {
                                Logger.info(TAG, "loadImage. ");
                                // Passes the same drawable for both drawable arguments of
                                // loadImageWithDrawables.
                                ImageLoader.loadImageWithDrawables(view, path, drawable, drawable);
                            }
                        }, () -> {
                            // The component's data-change callback; each call becomes Dispatcher
                            // event 34 through notifyDataChange.
                            notifyDataChange();
                        },
                        R.color.lives_functional_yellow));
        // Interaction interface
        HbmSdkApi.getInstance().addNotify(new INotifyImpl(), 121);

        // Starts the SEAD side of the SDK with the id "10008". The result code and message are
        // only logged at debug level, so a failed init does not stop startup.
        HbmSdkService.getInstance().initSEAD("10008", new HbmSdkService.SdkInitResultListener() {
            @Override
            public void initResult(int retCode, String message) {
                Logger.debug(TAG, "initSead : " + retCode + " " + message);
            }
        });
    }

    @Override
    public void onCreate() {
        // The steps before the process check run in every process of the app; everything after it
        // runs only in the main process.
        super.onCreate();
        StartUpLogHelper.logInfo(TAG, "onCreate");

        ContextUtils.init(this);

        // Placed before the process check, so every process applies it.
        H5CommonUtil.setWebViewDataSuffix();

        // Other processes only publish the instance and stop here. None of the listeners, flows or
        // SDKs below are set up there, and flags such as hbmInitialized stay false.
        if (!ProcessUtils.isMainProcess(this)) {
            setInstance();
            Logger.info(TAG, "not in main process. ");
            return;
        }

        // When SecurityDetect.irpj returns true, the user is logged out at once, but startup
        // continues.
        boolean isRoot = SecurityDetect.irpj();
        Logger.info(TAG, "onCreate SecurityDetect irpj "
                + isRoot);
        if (isRoot) {
            LogoutUtils.logout();
        }

        MagicUtil.checkMagicUiVersion();

        // Only the main process reaches this, so only that process clears the cache on upgrade.
        clearDataOnUpgrade();

        initLogger();
        initAGConnect();
        initExceptionHandler();
        // Published after logging, AGConnect and the exception handler are set up; getInstance
        // returns null to anything that ran earlier in this method.
        setInstance();
        registerCoreListener();
        registerAccountListener();
        // register flows
        registerFlows();
        // FashionLifecycleChecker observes the lifecycle of the whole process through
        // ProcessLifecycleOwner, not single activities.
        registerLifecycleChecker();

        SdkProblemManager.getSdk().init(this);

        // Sends event 2 when the callback reports a connection and 3 otherwise. Privacy agreement
        // is checked on each callback, so nothing is sent until the user agrees.
        NetworkConnectManager.getInstance().register(this, new Action1<Boolean>() {
            @Override
            public void call(Boolean value) {
                Logger.info(TAG, "network Connect:" + value + "  NetworkUtils.isNetWorkConnected():" +
                        NetworkUtils.isConnectedToNetwork());
                if (LivesSpManager.getInstance().isAgreePrivacy()) {
                    Dispatcher.getInstance().dispatchEvent(value
                            ? 2 : 3, null);
                }
            }
        });

        SysUtils.observeNavigationBarMode(this, new Action1<Boolean>() {
            @Override
            public void call(Boolean value) {
                Logger.debug(TAG, "NavigationBar " + "Boolean v " + value);
                // Forwards the navigation-bar value as the payload of event 65, with no privacy
                // check.
                Dispatcher.getInstance().dispatchEvent(65, value);
            }
        });

        // checkUpdate runs only when UpgradeHelper invokes this callback.
        UpgradeHelper.getInstance()
                .checkUpgrade(getApplicationContext(), () -> checkUpdate());

        AccountStateChangeManager.getInstance().register(this);

        LanguageChangeManager.getInstance().register(this, new Action0() {
            @Override
            public void call() {
                // Every language change becomes event 4 with no payload.
                Dispatcher.getInstance().dispatchEvent(4, null);
            }
        });

        initHwApplication(this);
        registerActivityLifecycleCallbacks(activityCallbacks);
        initBrand();

        // Hw privacy
        boolean agreePrivacy = LivesSpManager.getInstance().isAgreePrivacy();
        // agreePrivacy is read once here and reused for the REST and ad step below, so an
        // agreement given later in this run does not start those steps.
        if (agreePrivacy) {
            Logger.info(TAG, "agreePrivacy, HmsManager & BiReportManager init ");
            CheckPrivacyAgreement.initNetworkAndBrandInfo();
        }
        HwSystemLanguage.refreshLanguage();
        NotifyManager.getInstance().unregisterReceiver();

        // Receives the shared lifecycle callbacks, so the bootstrap sees the same activity list as
        // isAppForeground.
        getBootStrap().init(this, activityCallbacks);

        LocationSwitchChangeManager.getInstance().register(this, new Action0() {
            @Override
            public void call() {
                // Ignored while no activity is resumed, so switching location in the background
                // sends nothing; otherwise the current switch state goes out as event 5.
                if (!isAppForeground()) {
                    return;
                }
                boolean isEnable = SysUtils.isLocationSwitchOpened();
                Logger.info(TAG, "Location switch isEnable: " + isEnable);
                Dispatcher.getInstance().dispatchEvent(5, isEnable);
            }
        });

        // initHbm checks privacy and the visit state itself, so it may do nothing here.
        initHbm();
        // 异步方式
        GlobalExecutor.getInstance().submit(() -> {
            // Runs on the global executor, so onCreate does not wait for the id to be read or
            // written.
            initUuid();
        });
        DeviceUtils.initMagicWindow(SeqUtils.getSeq());
        // Hw privacy
        if (agreePrivacy) {
            Logger.debug(TAG, "application initRestAndDNKeeper");
            // Started only when privacy was agreed at launch; nothing in this class starts them
            // later in the run.
            RestClientUtil.init(this);
            PPSAdUtils.initHiAd(this);
        }
        StartUpLogHelper.logDebug(TAG, "onCreate end.");

        LeakUtil.init();

        // One PetalRideDelegate is added and every delegate is then initialized in list order with
        // this application.
        appDelegates.add(new PetalRideDelegate());
        for (IAppDelegate delegate : appDelegates) { delegate.initialize(this); }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so on devices these
        // unregister and release steps do not run.
        super.onTerminate();
        Logger.info(TAG, "onTerminate");
        // Location updates are switched off only when system location is enabled.
        if (SysUtils.isLocationEnabled(this)) {
            GeoLocationManager.getInstance().setEnabled(false, this);
        }
        AccountStateChangeManager.getInstance().unregister(this);
        //注销多语言变更广播
        LanguageChangeManager.getInstance().unregister(this);
        NetworkConnectManager.getInstance().unregister();
        LocationSwitchChangeManager.getInstance().unregister(this);

        HwHmsApiClient.getInstance().resetClient();
        BiCore.getInstance().release();
    }

    /**
     * Double-checked locking on the class: the first caller sets instance, and later calls leave
     * it unchanged.
     */
    public final void setInstance() {
        if (instance == null) {
            synchronized (AppApplication.class) {
                if (instance == null) {
                    instance = this;
                }
            }
        }
    }

    /**
     * init logger.
     */
    public final void initLogger() {
        // filePath keeps its initial value when getFilesDir is null or getCanonicalPath throws;
        // Logger.init still runs either way.
        File fileDir = getFilesDir();
        String filePath = "";
        if (fileDir != null) {
            try {
                filePath = fileDir.getCanonicalPath();
            } catch (IOException ioe) {
                Logger.error(TAG, "catch IOException when call getCanonicalPath");
            }
        } else {
            Logger.warn(TAG, "initLogger error,fileDir is null.");
        }
        // The settings carry the process name, pid, app version name and files path, with the
        // level parsed from "info".
        final LogSettings logSettings = new LogSettings()
                .setHeader("HwLives")
                .setHeaderText(ProcessUtils.getProcessName(getApplicationContext()))
                .setFooter(String.valueOf(android.os.Process.myPid()))
                .setSuffix("O")
                .setPrefix(PackageUtils.getAppVersionName(getApplicationContext()))
                .setTag(filePath)
                .setLevel(Logger.parseLevel("info"))
                .setExtra("2019-11-20 11:10:12");
        Logger.init(logSettings, new FilePrinter());
    }

    /**
     * init uuid.
     */
    public final void initUuid() {
        // A new id is generated and stored only when the decrypted stored id is empty, so an id
        // once set is kept on later runs.
        if (StringUtils.isEmpty(LivesSpManager.getInstance().getDecryptedHbId())) {
            String seed = UuidUtils.generate();
            LivesSpManager.getInstance().setHbId(seed);
        }
    }

    /**
     * get the application instance
     *
     * @return AppApplication
     */
    public static AppApplication getInstance() {
        return instance;
    }

    public final void initHwApplication(Context appContext) {
        HwApplication.onCreate(appContext);
    }

    public final void registerAccountListener() {
        AccountProxy.getInstance().setListener(new AccountListener() {
            @Override
            public void onLogin(String from) {
                // Login passes its source string to onLoginSuccess; logout passes it to
                // onLoginSuccessSilent.
                PushTokenService.getInstance().onLoginSuccess(from);
            }

            @Override
            public void onLogout(String from) {
                PushTokenService.getInstance().onLoginSuccessSilent(from);
            }
        });
    }

    public boolean isUpdateChecked() {
        return updateChecked;
    }

    public void setUpdateChecked(boolean updateChecked) {
        this.updateChecked = updateChecked;
    }

    /**
     * isBaseContextAttached
     *
     * @return boolean baseContextAttached
     */
    public boolean isBaseContextAttached() {
        return this.baseContextAttached;
    }

    /**
     * Set baseContextAttached
     *
     * @param attached Whether the baseContext has been attached.
     */
    public void setBaseContextAttached(boolean attached) {
        this.baseContextAttached = attached;
    }

    public final void registerCoreListener() {
        // Supplies CoreProxy with activity, location, city, token and source values drawn from the
        // shared lifecycle callbacks, GeoLocationManager, HwApplication and HmsManager.
        CoreProxy.getInstance().setCoreListener(new CoreProxy.CoreListener() {
            @Override
            public void onHwLogin() {
                // Signs in through HmsManager from the current top activity, with false as the
                // second argument.
                HmsManager.getInstance().signIn(getCurrentActivity(), false);
                Logger.debug(TAG, "sign come: hwLogin");
            }

            @Override
            public double getLat() {
                // Falls back to 0.0 when there is no GpsInfo; otherwise the latitude goes through
                // floatValue before being returned as a double.
                GpsInfo info = GeoLocationManager.getInstance().getGpsInfo(ContextUtils.getAppContext());
                if (info != null) {
                    return info.getLatitude().floatValue();
                }
                return 0.0;
            }

            @Override
            public double getLng() {
                // Same fallback and floatValue conversion as getLat, using the longitude.
                GpsInfo info = GeoLocationManager.getInstance().getGpsInfo(ContextUtils.getAppContext());
                if (info != null) {
                    return info.getLongitude().floatValue();
                }
                return 0.0;
            }

            @Override
            public BaseActivity getCurrentActivity() {
                // Casts the top activity from the shared lifecycle callbacks to BaseActivity
                // through ClassCastUtils.
                return ClassCastUtils.cast(AppApplication.this.getTopActivity(), BaseActivity.class);
            }

            @Override
            public String getSelectedCityId() {
                return HwApplication.getSelectedCityId();
            }

            @Override
            public String getCityId() {
                return HwApplication.getCityid();
            }

            @Override
            public String getOemName() {
                return ResUtils.getString(R.string.oem_name);
            }

            @Override
            public String getTid() {
                return HwApplication.getTid();
            }

            @Override
            public String getAccessToken() {
                return HmsManager.getAccessToken();
            }

            @Override
            public String getSource() {
                return HwApplication.getSource();
            }
        });
    }

    public boolean isNeedRestart() {
        return needRestart;
    }

    public void setNeedRestart(boolean needRestart) {
        this.needRestart = needRestart;
    }

    /**
     * 关注引导浮层是否正在显示，显示期间首页不弹广告
     */
    public boolean isGuideShowing() {
        // Reads the static showing field of FocusGuideDialog, so the result follows the dialog,
        // not any field of this class.
        return FocusGuideDialog.showing;
    }

    /**
     * 浮动广告是否可显示，用户关闭浮动广告后本次进程内不再显示
     */
    public boolean isFloatAdEnabled() {
        return floatAdEnabled;
    }

    public void setFloatAdEnabled(boolean floatAdEnabled) {
        this.floatAdEnabled = floatAdEnabled;
    }

    public boolean isNeedRefreshTab() {
        return needRefreshTab;
    }

    public void setNeedRefreshTab(boolean needRefreshTab) {
        this.needRefreshTab = needRefreshTab;
    }

    /**
     * Drops what the app holds for the signed-in user and closes its pages. LogoutUtils.logout
     * calls it before the process ends.
     */
    public void clearData() {
        // User info is cleared before the open activities are finished.
        HwTools.clearUserInfo();
        clearActivities();
    }

    public boolean isBackgroundFlag() {
        return backgroundFlag;
    }

    public void setBackgroundFlag(boolean backgroundFlag) {
        this.backgroundFlag = backgroundFlag;
    }

    /**
     * isContextReady
     *
     * @return boolean contextReady
     */
    public boolean isContextReady() {
        return contextReady;
    }

    public void setContextReady(boolean contextReady) {
        this.contextReady = contextReady;
    }

    public boolean isAppForeground() {
        // True while the shared lifecycle callbacks report a resumed activity; the location
        // listener in onCreate uses this to drop events in the background.
        return activityCallbacks.hasResumedActivity();
    }

    public void setLifecycleFlag(boolean flag) {
        this.isLifecycleFlag = flag;
    }

    public boolean isLifecycleFlag() {
        return this.isLifecycleFlag;
    }

    public boolean locationFlag = false;

    public boolean isLocationFlag() {
        return this.locationFlag;
    }

    public void setLocationFlag(boolean flag) {
        this.locationFlag = flag;
    }

    public void setStartupFlag(boolean flag) {
        isStartupFlag = flag;
    }

    public boolean isStartupFlag() {
        return isStartupFlag;
    }

    public final void registerLifecycleChecker() {
        // Called once from onCreate; each call adds another observer.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new FashionLifecycleChecker());
    }

    public void finishActivitiesOf(Class<?> cls) {
        // This and the helpers below delegate to the shared lifecycle callbacks, which were
        // registered in onCreate.
        activityCallbacks.finishActivityOfClass(cls);
    }

    public void clearActivities() {
        activityCallbacks.finishAllActivities();
    }

    public List<Activity> getActivities() {
        return activityCallbacks.getActivities();
    }

    public int getActivityCount() {
        return activityCallbacks.getActivityCount();
    }

    public Activity getTopActivity() {
        return activityCallbacks.getBaseActivity();
    }

    /**
     * Created lazily by getBootStrap; because the field is public, direct readers find null before
     * first use.
     */
    public BootStrap bootStrap;

    public final void initExceptionHandler() {
        // A null throwable, or in the uncaught case a null thread, is only logged. Otherwise the
        // message is logged and CrashReportHelper reports it. Bandage reports use the current
        // thread because the handler is given none.
        ActivityProtect.init(this,
                new ExceptionHandler() {
                    @Override
                    public void onBandageExceptionHappened(Throwable throwable) {
                        if (throwable == null) {
                            Logger.error(TAG, "onBandageExceptionHappened throwable NULL. ");
                        } else {
                            Logger.error(TAG, "onBandageExceptionHappened throwable." + throwable.getMessage());
                            CrashReportHelper.reportException(Thread.currentThread(), throwable);
                        }
                    }

                    @Override
                    public void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                        if (throwable == null || thread == null) {
                            Logger.error(TAG, "onUncaughtExceptionHappened throwable or thread is NULL. ");
                        } else {
                            Logger.error(TAG, "onUncaughtExceptionHappened Thread. " + thread.getId());
                            Logger.error(TAG, "onUncaughtExceptionHappened throwable. " + throwable.getMessage());
                            CrashReportHelper.reportException(thread, throwable);
                        }
                    }
                }
        );
    }

    public final void initBrand() {
        BrandUtil.updateBrandByPackage(getApplicationContext());
    }
}
