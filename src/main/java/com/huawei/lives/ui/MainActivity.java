/*
 * Runs the home screen with bottom tabs. It builds the tabs from MainViewModel events, sends
 * launch and new intents to a tab, a second-level page, a fast app or another screen, and shows
 * float ads, pop ads and badges on the tab bar. onCreate binds the layout, subscribes to the view
 * model's LiveData and handles the launch intent. The tab-creation observer then makes one
 * fragment per top-level tab model and picks the initial tab. A jump that arrives before its tab
 * exists is kept in the pending fields and replayed after the next tab build; every event-bus
 * handler and bus service is unregistered in onDestroy or by a destroy callback.
 */
package com.huawei.lives.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.ShowRedPoint;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.HWPersonCenter;
import com.huawei.lifeservice.basefunction.ui.homepage.view.FloatImageView;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.cache.FaqCache;
import com.huawei.live.core.cache.FaqCacheData;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.http.model.FloatAdvertClosed;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.model.distribute.Pub;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.backgressed.KeyBackHandlerHelper;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.databinding.ActivityMainLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.fastapp.FastAppUtils;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.memorycache.CityChangeMemoryCache;
import com.huawei.lives.notify.NotifyUtils;
import com.huawei.lives.notify.innerappnotify.InnerAppNotifyManager;
import com.huawei.lives.recommend.RecommendFollowedPubManager;
import com.huawei.lives.sign.ui.SignPrizeActivity;
import com.huawei.lives.startup.HiLivesConstant;
import com.huawei.lives.startup.StartUpLogHelper;
import com.huawei.lives.ui.dialog.FloatAdDialog;
import com.huawei.lives.ui.fragment.AbsParentTabFragment;
import com.huawei.lives.ui.fragment.AttentionSubTabFragment;
import com.huawei.lives.ui.fragment.BaseTabFragment;
import com.huawei.lives.ui.fragment.CategoryTabFragment;
import com.huawei.lives.ui.fragment.CommonTabFragment;
import com.huawei.lives.ui.fragment.DiscoverSubTabFragment;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.ui.fragment.ServiceTabFragment;
import com.huawei.lives.ui.fragment.ShoppingTabFragment;
import com.huawei.lives.ui.fragment.WebViewTabFragment;
import com.huawei.lives.ui.logic.PubActiveManager;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.ui.rebate.activity.RebateActivity;
import com.huawei.lives.update.CheckAppUpdate;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.MainViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.ToastView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.lives.widget.tab.TabView;
import com.huawei.lives.widget.tab.TableFragmentAdapter;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Action2;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DefaultObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 首页Activity类
 *
 */
public class MainActivity extends UiBaseActivity {
    /**
     * TAG
     */
    private static final String TAG = "MainActivity";

    /**
     * 存储TAB类型和Fragment名称的对应关系
     */
    public static final Map<String, String> TAB_FRAGMENT_NAMES = new HashMap<>();

    static {
        // Maps a top-level tab type to the fragment class the tab-creation observer instantiates
        // for it. The "center" tab and the FWH_FH tab get their fragment names elsewhere. Any
        // other type missing here yields no name and reaches the observer's empty-name check.
        TAB_FRAGMENT_NAMES.put("FWH_SY", MainTabFragment.class.getName());
        TAB_FRAGMENT_NAMES.put("FWH_FH", ServiceTabFragment.class.getName());
        TAB_FRAGMENT_NAMES.put("FWH_FL", CategoryTabFragment.class.getName());
        TAB_FRAGMENT_NAMES.put("FWH_SHOPPING", ShoppingTabFragment.class.getName());
        TAB_FRAGMENT_NAMES.put("FWH_H5", WebViewTabFragment.class.getName());
        TAB_FRAGMENT_NAMES.put("FWH_TY", CommonTabFragment.class.getName());
    }

    /**
     * 服务TAB及其二级TAB类型：服务，关注，发现
     */
    public static final List<String> SERVICE_TAB_TYPES = Collections.unmodifiableList(Arrays.asList(
        "FWH_FH", "FWH_SUB_GZ", "FWH_SUB_FX"));

    public static boolean isLaunchedOnce = false;

    public final int initialTabIndex = 0;

    public final int tabSwitchDelayMs = 500;

    /**
     * Tab types collected while the top-level tabs are built, in the order they were added. They
     * are read to find the default tab, to look up a type by selected index when reporting tab
     * changes, and as the tab count in range checks before selecting an index.
     */
    public List<String> tabTypes = new ArrayList<>();

    /**
     * Index selected when the configuration last changed. The tab-creation observer re-checks it
     * once the tabs are rebuilt, if it is above 0 and below the number of tab models, and then
     * resets it to 0.
     */
    public int beforeIndex = 0;

    /**
     * 默认选中的tab下标
     */
    public int fallbackTabIndex = 0;

    /**
     * Type of the tab model flagged as default in the last tab build; if several are flagged, the
     * last one wins. selectInitialTab turns it into fallbackTabIndex when the type is found in
     * tabTypes.
     */
    public String cachedTabType = "";

    /**
     * 上次返回键按下的时间
     */
    public long lastBackPressTime = 0;

    /**
     * Activity-scoped view model created in onCreate. Nearly every event this screen reacts to
     * comes from its LiveData, and intent handling reads its location-checked flag.
     */
    public MainViewModel viewModel;

    /**
     * Handler registered on dispatcher event 65 while a float ad is bound. Each new float ad
     * unregisters the previous handler before registering its own, so at most one stays
     * registered; onDestroy removes the last one.
     */
    public Dispatcher.Handler floatAdEventHandler;

    /**
     * Float ad view from the layout. Its tag holds the city id that was current when the ad was
     * last bound, and the city-change observer compares against it.
     */
    public FloatImageView floatImageView;

    // 待切换的tab索引
    public int pendingTabIndex = -1;

    // 待切换的tab类型
    public String pendingTabType;

    // 待跳转的类型
    public String pendingJumpType;

    // 待跳转的TAB是否未找到
    public boolean pendingTabNotFound = false;

    // 二级页面是否未匹配到父tab
    public boolean secondPageNotFound = false;

    /**
     * Subscription of the two-second fast-app timer. While it is not disposed, a launch is still
     * waiting, and onWindowFocusChanged uses that state to fire the launch early.
     */
    public Disposable timerDisposable;

    /**
     * Observer of the fast-app timer. It is kept in a field so onWindowFocusChanged can call
     * onNext on it directly instead of waiting for the timer.
     */
    public DefaultObserver<Long> timerObserver;

    /**
     * 浮窗广告
     */
    public AdvertSubContent floatAdContent;

    /**
     * 弹窗广告
     */
    public AdvertSubContent popAdContent;

    // 原生广告视图
    public PPSNativeView ppsNativeView;

    /**
     * Created in onCreate before any observer that posts to it. Message 0 is removed and re-queued
     * on every resume and every attention-resume event, so only the most recent delay counts.
     */
    public MainHandler handler;

    @Override
    public boolean shouldSkipReport() {
        return true;
    }

    /**
     * 设置底部tab是否隐藏
     *
     * @param isHide 控制（true隐藏，false显示）
     */
    private void setBottomTabVisible(boolean isHide) {
        // 获取页面中的TabView的控件
        TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
        if (tabView != null) {
            // 设置底部tab是否显示
            ViewUtils.setVisibility(tabView.getBottomNavigationView(), isHide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 隐藏底部tab
     *
     * @param isHide 控制（true隐藏，false显示）
     */
    public void hideBottomTab(boolean isHide) {
        Logger.debug(TAG, "hideBottomTab:" + isHide);
        // Posting to the main looper lets callers on any thread use this method. The visibility
        // change happens after main-thread work that is already queued.
        new Handler(Looper.getMainLooper()).post(() -> setBottomTabVisible(isHide));
    }

    /**
     * Returns null when the layout has no tab view. Otherwise it reapplies the bottom navigation
     * padding first, so every caller (configuration change, multi-window change, exposure report)
     * refreshes the padding as a side effect.
     */
    public final TabView getTabViewWithPadding() {
        TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
        if (tabView == null) {
            return null;
        }
        tabView.setBottomNavigationViewPadding();
        return tabView;
    }

    @Override
    public void initEventHandlers() {
        // do nothing
    }

    /**
     * 刷新子tab信息
     *
     * @param tabView tabView
     * @param mTabAdapter mTabAdapter
     */
    private void refreshAllTabs(TabView tabView, TableFragmentAdapter mTabAdapter) {
        // Every adapter page is refreshed, not only the visible one. Each fragment is told whether
        // its index equals the current selection, so with selection 1 and three pages the flags
        // are false, true, false.
        int tableCount = mTabAdapter.getItemCount();
        int selectIndex = tabView.getSelectIndex();
        for (int i = 0; i < tableCount; i++) {
            Fragment fragment = mTabAdapter.getTabFragment(i);
            refreshTabFragment(selectIndex, i, fragment);
        }
    }

    /**
     * Accepts either a BaseTabFragment or an AbsParentTabFragment and calls refreshTab on it with
     * whether it is the selected page. Fragments of any other type are ignored.
     */
    public final void refreshTabFragment(int selectIndex, int index, Fragment fragment) {
        BaseTabFragment baseTabFragment = ClassCastUtils.cast(fragment, BaseTabFragment.class);
        if (baseTabFragment != null) {
            // A fragment not yet added to a fragment manager is logged and left unrefreshed; the
            // parent-tab branch below does the same.
            if (!baseTabFragment.isAdded()) {
                Logger.warn(TAG, "refreshEachTab: tabFragment is not added");
                return;
            }
            Logger.debug(TAG, "refreshEachTab: current tab fragment not contain child");
            baseTabFragment.refreshTab(selectIndex == index);
        } else {
            Logger.debug(TAG, "refreshEachTab: current tab fragment contain child");
            AbsParentTabFragment parentTabFragment = ClassCastUtils.cast(fragment, AbsParentTabFragment.class);
            if (parentTabFragment != null) {
                if (!parentTabFragment.isAdded()) {
                    Logger.warn(TAG, "refreshEachTab: parentTabFragment is not added");
                    return;
                }
                Logger.debug(TAG, "refreshEachTab: current tab fragment is parentTabFragment");
                parentTabFragment.refreshTab(selectIndex == index);
            }
        }
    }

    /**
     * 窗口样式：内容延伸到刘海（挖孔）区域，状态栏背景由页面绘制
     */
    private void initWindowStyle() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The cutout mode field only exists from Android P (API 28); older versions keep the
        // window's default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }

    /**
     * 页面创建
     *
     * @param savedInstanceState 保存对象
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long start = System.currentTimeMillis();
        Logger.debug(TAG, "onCreate start " + start);
        // Each creation of this activity, including a recreate, starts by clearing Glide's
        // in-memory image cache.
        Glide.get(this).clearMemory();
        // The handler must exist before observeAttentionResume and onResume can post recommend
        // messages to it.
        handler = new MainHandler(this);
        initWindowStyle();
        setSystemBarColors(R.color.transparent, R.color.emui_color_subbg);
        setTintStatusBar(0);
        // 1. 创建ViewModel
        viewModel = ViewModelProviderEx.forActivity(this).createViewModel(MainViewModel.class);
        // 环形屏处理
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        // 2. Databinding 设置Layout、LifeCycleOwner和viewModel
        ActivityMainLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main_layout);
        // Order matters from here. observeTabEvents looks up the tab view in the layout just set;
        // if that view is missing it logs and returns without binding any tab listeners. Intent
        // handling in onCreate passes isNewIntent false, so fast-app launches wait on a timer and
        // order or sign jumps wait for the location check.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        // 3. 监听tab更新事件
        observeTabEvents(viewModel);
        initHwTools();
        // Reads the splash-ad extra of the launch intent and may leave for a base service or a
        // fast app before the first tab is shown.
        startFastAppFromSplashAd();
        // push Nc消息处理
        handlePushNcMessage(getIntent());
        // 4. 处理从Intent跳转的情况(Notification点击/fasturl跳转等)
        handleNotificationIntent(getIntent(), false);

        // 5. 接收弹窗广告
        viewModel.getShowFloatDialogAdEvent().observe(this, new Observer<AdvertSubContent>() {
            @Override
            public void onChanged(AdvertSubContent advertSubContent) {
                if (advertSubContent == null) {
                    Logger.warn(TAG, "advertSubContent is null.");
                    return;
                }
                // The pop ad is shown at once only when the new-user guide has been shown and is
                // not on screen now. Otherwise it is kept in popAdContent and shown by onResume or
                // by the handler on event 68.
                if (!AppApplication.getInstance().isGuideShowing() && LivesSpManager.getInstance().hasShowNewUserGuide()) {
                    showPopAd(advertSubContent);
                    return;
                }
                // 暂存广告，等待新手引导结束后再展示
                popAdContent = advertSubContent;
                registerNewGuideFinishHandler();
            }
        });

        // The layout must provide float_space, because the native ad view is attached to it
        // straight away without a null check.
        floatImageView = findViewOfType(R.id.float_space, FloatImageView.class);
        ppsNativeView = findViewOfType(R.id.native_view, PPSNativeView.class);
        floatImageView.setPpsNativeView(ppsNativeView);

        viewModel.getShowFloatButtonAdEvent().observe(this, new Observer<AdvertSubContent>() {
            @Override
            public void onChanged(@Nullable AdvertSubContent advertSubContent) {
                // 浮窗广告事件处理回调
                floatAdContent = advertSubContent;
                // showFloatAd also runs for null content, which hides the float view. Only
                // non-null content goes on to handler registration and reporting.
                boolean isViewPosition = true;
                showFloatAd(floatAdContent, isViewPosition);
                if (advertSubContent == null) {
                    return;
                }
                // 监听导航栏是否显示
                Dispatcher.Handler floatAdEventHandler = (eventType, argList) -> {
                    // The event argument is cast to Boolean; a null or non-Boolean argument counts
                    // as true, so the view is sized as if the navigation bar were visible.
                    boolean isVisible = SafeUnBox.booleanOrDefault(ClassCastUtils.cast(argList, Boolean.class), true);
                    Logger.debug(TAG, "ads handler isNavigationBarVisible " + isVisible);
                    // Posting to the view runs the resize on its thread after pending layout
                    // passes.
                    floatImageView.post(() -> floatImageView.resetViewMinHeight(isVisible));
                };
                // Removing the old handler first keeps repeated float-ad events from piling up
                // handlers on event 65.
                if (MainActivity.this.floatAdEventHandler != null) {
                    Dispatcher.getInstance().unregisterHandler(MainActivity.this.floatAdEventHandler, 65);
                }
                MainActivity.this.floatAdEventHandler = floatAdEventHandler;
                // 订阅浮窗广告全局窗口状态变化
                Dispatcher.getInstance().registerHandler(MainActivity.this.floatAdEventHandler, 65);
                // The display event is reported here only when the ad has no id from getPpsAdid().
                if (StringUtils.isEmpty(floatAdContent.getPpsAdid())) {
                    ReportEventUtil.reportAdvertSubContent("evtFloatAdvDisplay",
                        MainActivity.class.getSimpleName(), "", advertSubContent);
                }
            }
        });
        // 观察第三方商家弹窗
        observeThirdMerchantDialog();
        // 监听浮窗城市变化事件
        observeFloatButtonCityChange();
        // 监听关注页恢复事件
        observeAttentionResume();
        observeHomeEvents();
        Logger.debug(TAG, "onCreate end getTimeMillis " + (System.currentTimeMillis() - start));
    }

    /**
     * 监听浮窗城市变化事件
     */
    public final void observeFloatButtonCityChange() {
        // Makes the float view visible again only when its tag, the city id stored by showFloatAd,
        // differs from the new city id. For tag "A" and event "B" the view is shown. An equal id,
        // a missing tag or a tag that is not a String leaves visibility as it is.
        viewModel.getFloatButtonAdCityChangeEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String cityId) {
                Logger.info(TAG, "FloatButtonAdCityChanged.");
                Object viewTag = Optional.of(floatImageView).map(view -> view.getTag()).orElse(null);
                if (viewTag == null) {
                    return;
                }

                String tag = ClassCastUtils.cast(viewTag, String.class);
                if (tag == null) {
                    return;
                }

                boolean isShow = !tag.equals(cityId);
                if (isShow) {
                    ViewUtils.updateVisibility(floatImageView, View.VISIBLE);
                }
            }
        });
    }

    /**
     * 监听关注页恢复事件
     */
    public final void observeAttentionResume() {
        // On each attention-resume event it restarts the recommend timer. If the stored red-dot or
        // logo flags are set, it updates the FWH_FH tab, records the show time, reports one
        // dismiss event, clears the stored badge data and shows a toast half a second later.
        viewModel.getAttentionResume().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.debugObject(TAG, "attention Onresume");
                TabView vTabView = findViewOfType(R.id.v_tab, TabView.class);
                if (vTabView == null) {
                    Logger.error(TAG, "tabview is null.");
                    return;
                }
                handler.removeMessages(0);
                // The configured delay is in seconds; a value of 3 gives a 3000 ms wait before
                // message 0 is handled.
                handler.sendEmptyMessageDelayed(0, ActiveConfigCache.getInstance().getRecommendDelay() * 1000L);
                boolean isTabRedFlag = LivesSpManager.getInstance().isTabRedFlag();
                boolean isTabLogoFlag = LivesSpManager.getInstance().isTabLogoFlag();
                // getIndexByTabType runs once for each flag that is set, so one event can call
                // both tab view methods when both flags are true.
                if (isTabRedFlag || isTabLogoFlag) {
                    if (isTabRedFlag) {
                        vTabView.showDotDisMessage(vTabView.getIndexByTabType("FWH_FH"));
                    }
                    if (isTabLogoFlag) {
                        vTabView.showSourceTabView(vTabView.getIndexByTabType("FWH_FH"));
                    }
                    // When both flags are set, the red-dot branch wins: the per-user show time is
                    // saved and only the spot-dismiss event is reported.
                    if (isTabRedFlag) {
                        PubActiveManager.saveLastShowTimeForUser();
                        PubActiveManager.reportPubEvent(LivesSpManager.getInstance().getLogoPid(),
                            "evtPubActivityPolishedSpotDismiss");
                    } else {
                        PubActiveManager.saveLastShowTime();
                        PubActiveManager.reportPubEvent(LivesSpManager.getInstance().getLogoPid(),
                            "evtPubPolishedLogoDismiss");
                    }
                    // Clearing both flags and the stored logo url and id means this block runs
                    // only once per stored badge, until showPubActivityRedDot or
                    // showPubLogoOnServiceTab sets them again.
                    LivesSpManager.getInstance().setTabLogoFlag(false);
                    LivesSpManager.getInstance().setTabRedFlag(false);
                    LivesSpManager.getInstance().setLogoUrl("");
                    LivesSpManager.getInstance().setLogoPid("");
                    // LiveData calls onChanged on the main thread, so this no-argument Handler is
                    // bound to the main looper.
                    new Handler().postDelayed(() -> showPubToastLayout(), 500L);
                }
            }
        });
    }

    /**
     * Shows the pub toast layout through the shared ToastView singleton. The tab-selection
     * listener clears that same singleton when the user moves to any tab other than FWH_FH.
     */
    public final void showPubToastLayout() {
        View toastImageView = LayoutInflater.from(this).inflate(R.layout.pub_toast_layout, null);
        if (toastImageView != null) {
            ToastView.getInstance().setView(toastImageView);
            ToastView.getInstance().setShowAnimator(0, 50, 300L);
            ToastView.getInstance().setDismissAnimator(0, -50, 300L);
            ToastView.getInstance().show("", 0, 200);
        }
    }

    public final void observeThirdMerchantDialog() {
        viewModel.getShowThirdMerchantDialogEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String desc) {
                // An empty description is replaced by the default authorization message inside
                // showThirdMerchantDialog.
                showThirdMerchantDialog(desc);
            }
        });
    }

    /**
     * 观察首页的相关事件
     */
    public final void observeHomeEvents() {
        viewModel.getShowPubEvent().observe(this, new Observer<Pub>() {
            @Override
            public void onChanged(Pub pub) {
                // A null pub gives an empty logo url and id, which sends showPubActivityRedDot
                // down the red-dot path instead of the logo path.
                final String pubLogoUrl = (pub != null) ? pub.getLogoUrl() : "";
                final String pubId = (pub != null) ? pub.getPubId() : "";
                showPubActivityRedDot(pubLogoUrl, pubId);
            }
        });
        viewModel.getUnLoginshowRedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void input) {
                // The not-logged-in event always takes the red-dot path, because both arguments
                // are empty.
                showPubActivityRedDot("", "");
            }
        });

        // The event's Boolean is passed on as is and may be null; handleCityChange guards the
        // unboxing.
        viewModel.getCityChange().observe(this, isChanged -> handleCityChange(isChanged));
    }

    /**
     * Returns the selected page fragment. When that page is an AbsParentTabFragment it returns the
     * child shown inside it. Returns null when the tab view, pager or adapter is missing.
     */
    public Fragment getCurrentTabFragment() {
        Fragment fragment = getTabFragmentAt(-1);
        return unwrapParentTabFragment(fragment);
    }

    /**
     * A negative index means the selected tab: -1 returns the fragment at getSelectIndex(). Any
     * other index reads that adapter position directly.
     */
    public Fragment getTabFragmentAt(int index) {
        final TabView tabView = findViewOfType(R.id.v_tab, TabView.class);

        if (index < 0) {
            return Optional.ofNullable(tabView).map(TabView::getViewPager)
                .map(viewPager -> getPagerAdapter(viewPager))
                .map(adapter -> getSelectedTabFragment(tabView, adapter)).orElse(null);
        }

        return Optional.ofNullable(tabView).map(TabView::getViewPager)
            .map(viewPager -> getPagerAdapterForTab(viewPager))
            .map(adapter -> getTabFragmentByIndex(index, adapter)).orElse(null);
    }

    /**
     * Returns null when the pager's adapter is not a TableFragmentAdapter; the Optional chains
     * that call it then end empty.
     */
    public static TableFragmentAdapter getPagerAdapter(ViewPager2 pager) {
        return ClassCastUtils.cast(pager.getAdapter(), TableFragmentAdapter.class);
    }

    /**
     * Reads the page at the tab view's current selection index.
     */
    public static Fragment getSelectedTabFragment(TabView tabView, TableFragmentAdapter adapter) {
        return adapter.getTabFragment(tabView.getSelectIndex());
    }

    public static TableFragmentAdapter getPagerAdapterForTab(ViewPager2 pager) {
        return ClassCastUtils.cast(pager.getAdapter(), TableFragmentAdapter.class);
    }

    public static Fragment getTabFragmentByIndex(int index, TableFragmentAdapter adapter) {
        return adapter.getTabFragment(index);
    }

    /**
     * Non-parent fragments, including null, are returned unchanged.
     */
    public final Fragment unwrapParentTabFragment(Fragment fragment) {
        if (!(fragment instanceof AbsParentTabFragment)) {
            return fragment;
        }

        AbsParentTabFragment parentTabFragment = ClassCastUtils.cast(fragment, AbsParentTabFragment.class);
        // A parent tab with no current child yields null.
        return Optional.ofNullable(parentTabFragment).map(AbsParentTabFragment::getCurFragment).orElse(null);
    }

    /**
     * Subscribes to tab-creation events and then binds the tab listeners. Each event rebuilds the
     * whole bottom bar from the list of tab models, replays pending jumps, picks the initial tab
     * and restores badges.
     */
    public final void observeTabEvents(MainViewModel mViewModel) {
        final TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
        if (null == tabView) {
            Logger.error(TAG, "setTabView() error, tabView is null.");
            return;
        }

        mViewModel.getOnCreateTabsEvent().observe(this, new Observer<List<MainViewModel.TabModel>>() {
            @Override
            public void onChanged(@Nullable List<MainViewModel.TabModel> tabModels) {
                Logger.debug(TAG, " CreateTab onChanged");
                // Old tabs are cleared before the list is checked. A null or empty list therefore
                // leaves an empty bar and keeps tabTypes and every pending jump untouched.
                tabView.clear(MainActivity.this);
                if (ArrayUtils.isNullOrEmpty(tabModels)) {
                    return;
                }
                // The type list is rebuilt from scratch for each non-empty tab list.
                tabTypes.clear();
                Intent intent = getIntent();
                // Deep-link ids from the current intent. tabID is forwarded only into the bundle
                // of the top-level tab whose id equals parentTabID.
                String tabID = IntentUtils.safeGetStringExtra(intent, "tabID");
                String parentTabID = IntentUtils.safeGetStringExtra(intent, "parentTabID");
                // tabIndex counts only tabs actually added, while i counts every model. For models
                // [top, sub, top], the second top tab has i 2 and tabIndex 1.
                int tabIndex = 0;
                for (int i = 0; i < tabModels.size(); i++) {
                    MainViewModel.TabModel tabModel = tabModels.get(i);
                    if (tabModel == null) {
                        continue;
                    }
                    String fragmentName = null;
                    Bundle extra = new Bundle();
                    extra.putString("tab_id", tabModel.getTabId());
                    // The "center" tab always uses HWPersonCenter. A missing type defaults to
                    // FWH_WD and is written back to the model, so later lookups by type find it.
                    if ("center".equals(tabModel.getTabId())) {
                        String tabType = StringUtils.isEmpty(tabModel.getTabType()) ? "FWH_WD" : tabModel.getTabType();
                        tabModel.setTabType(tabType);
                        extra.putString("tab_type", tabType);
                        extra.putString("page_name", tabModel.getTabName());
                        tabTypes.add(tabType);
                        fragmentName = HWPersonCenter.class.getName();
                    } else if (StringUtils.isEmpty(tabModel.getParentId())) {
                        if (StringUtils.equalsSafe(tabModel.getTabType(), "FWH_FH")) {
                            fragmentName = buildServiceTabBundle(tabModels, tabModel, extra, tabTypes);
                            Logger.debug(TAG, "onChanged: fragment is service page index:" + i);
                        } else {
                            extra.putString("tab_type", tabModel.getTabType());
                            extra.putString("page_name", tabModel.getTabName());
                            // A null url becomes an empty string, so the fragment always receives
                            // a String for urlStr.
                            extra.putString("urlStr", tabModel.getUrl() == null ? "" : tabModel.getUrl());
                            tabTypes.add(tabModel.getTabType());
                            fragmentName = TAB_FRAGMENT_NAMES.get(tabModel.getTabType());
                            // 首页和通用tab插入二级tab信息
                            if (StringUtils.equalsSafe(tabModel.getTabType(), "FWH_SY")
                                || StringUtils.equalsSafe(tabModel.getTabType(), "FWH_TY")) {
                                // FWH_SY and FWH_TY tabs get their children serialized into the
                                // bundle, and the static sub-tab position of MainTabFragment is
                                // reset to 0.
                                appendSubTabInfo(tabModels, tabModel, extra);
                                MainTabFragment.setSubTabPosition(0);
                            }
                        }
                    } else {
                        // Sub tabs get no bottom-bar entry of their own.
                        Logger.debug(TAG, "onChanged: it is a sub tab");
                        continue;
                    }

                    if (StringUtils.isEmpty(fragmentName)) {
                        Logger.warn(TAG, "onChanged: fragment name is empty");
                        continue;
                    }
                    // Only the tab named by parentTabID receives the deep-link tabID, so the child
                    // tab is chosen inside that parent.
                    if (!TextUtils.isEmpty(parentTabID) && StringUtils.equalsSafe(parentTabID, tabModel.getTabId())) {
                        Logger.debug(TAG, "deeplink tabId:" + tabID);
                        extra.putString("tabID", tabID);
                    }

                    // The cache's "city name" holds a tab type stored by handleCityChange.
                    // repositionTab compares it against each new tab to find the tab to reselect
                    // after a rebuild.
                    String triggerFrom = CityChangeMemoryCache.getCityName();
                    Logger.debug(TAG, "tabModel.getTabType "
                        + tabModel.getTabType()
                        + " index=" + i
                        + " TabName:" + tabModel.getTabName()
                        + " triggerFrom:" + triggerFrom);
                    // Called before tabIndex is incremented, so validIndex is this tab's position
                    // in the bar.
                    repositionTab(tabIndex, tabModel, triggerFrom, tabView);
                    extra.putString("tab_zh_name", getTableZhName(tabView, tabIndex));
                    tabIndex++;
                    TabView.ArgsInner mArgsInner = new TabView.ArgsInner();
                    mArgsInner.setId(tabModel.getTabId());
                    // The bundle becomes the fragment's arguments.
                    mArgsInner.setFragment(Fragment.instantiate(MainActivity.this, fragmentName, extra));
                    mArgsInner.setTitle(tabModel.getTabName());
                    mArgsInner.setSelected(tabModel.getSelectedIcon());
                    mArgsInner.setUnselected(tabModel.getUnselectedIcon());
                    mArgsInner.setTabType(tabModel.getTabType());
                    mArgsInner.setTacticsId(tabModel.getStrategy().getId());
                    tabView.addTab(mArgsInner);
                    // When several models are flagged default, the last one wins.
                    if (tabModel.isDefault()) {
                        cachedTabType = tabModel.getTabType();
                    }
                }
                Logger.debug(TAG, "tab jumpTabType:" + pendingTabType + " jumpType:" + pendingJumpType);
                // Replays a jump that failed earlier because its tab was missing. A type or code
                // jump is tried first, then a tab-id jump, then a second-level page. Only the type
                // and code pair is cleared here.
                if (!TextUtils.isEmpty(pendingJumpType) || !TextUtils.isEmpty(pendingTabType)) {
                    jumpToTabType(pendingTabType, pendingJumpType, false, tabView, tabTypes.size());
                    pendingJumpType = null;
                    pendingTabType = null;
                } else if (pendingTabNotFound) {
                    jumpToTabById(tabID, parentTabID);
                } else if (secondPageNotFound) {
                    openSecondCommonPage(tabID, parentTabID);
                }
                // 初始选择哪个TAB
                selectInitialTab(tabView);
                // 创建一级TAB
                tabView.build(MainActivity.this);
                // 创建结束以后，查询一下是否有个人中心的红点，然后做展示
                boolean showRedHot = ShowRedPoint.hasAnyRedPoint();
                // The center dot follows ShowRedPoint.hasAnyRedPoint() right after the tabs are
                // built; later changes arrive through the user red-dot event.
                showCenterRedDot(tabView, showRedHot);
                // 检测红点状态
                checkRedDotState();
                // 设置底部TAB文本默认单行显示，需要在build方法之后执行
                setSingleLineTabLabels(tabView);
                // For example, beforeIndex 2 with five models re-checks tab 2. Index 0 is never
                // restored here, and the field is reset either way.
                Logger.debug(TAG, "beforeIndex: " + beforeIndex);
                // 恢复配置变化前选中的tab
                if (beforeIndex > 0 && tabModels.size() > beforeIndex) {
                    tabView.setItemChecked(beforeIndex);
                }
                beforeIndex = 0;
                // Sends one exposure event per tab that was just built.
                reportTabExposure();
            }
        });

        // 绑定tab相关监听
        bindTabListeners(mViewModel, tabView);
    }

    /**
     * Collects the models whose parent is this service tab and whose type is FWH_SUB_GZ or
     * FWH_SUB_FX, serializes them as sub_tab_info, fills the tab's own bundle keys and appends the
     * service type to the caller's list. It always returns the ServiceTabFragment class name.
     */
    public final String buildServiceTabBundle(@NonNull List<MainViewModel.TabModel> tabModels,
        MainViewModel.TabModel tabModel, Bundle extra, List<String> tabTypes) {
        // 服务Tab下的二级Tab关注/发现加入sub_tab_info
        String serviceTabId = tabModel.getTabId();
        // The fragment class count is only a capacity hint for the list.
        int subTabTypesCount = ServiceTabFragment.getTabFragmentClasses().size();
        final List<SubTab> subTabs = new ArrayList<>(subTabTypesCount);
        for (MainViewModel.TabModel model : tabModels) {
            if (model != null && StringUtils.equalsSafe(model.getParentId(), serviceTabId)) {
                if (StringUtils.equalsSafe(model.getTabType(), "FWH_SUB_GZ")
                    || StringUtils.equalsSafe(model.getTabType(), "FWH_SUB_FX")) {
                    // Children of other types are left out of the JSON but still logged below.
                    subTabs.add(SubTab.convert(model));
                }
                Logger.debug(TAG, "addSubTabForServiceTab: subTabs size: " + subTabs.size());
            }
        }

        extra.putString("sub_tab_info", JSONUtils.toJsonString(subTabs));
        Logger.debug(TAG, "addSubTabForServiceTab: subTabs string: " + JSONUtils.toJsonString(subTabs));
        extra.putString("tab_type", tabModel.getTabType());
        extra.putString("tab_id", tabModel.getTabId());
        extra.putString("page_name", tabModel.getTabName());
        tabTypes.add(tabModel.getTabType());
        return ServiceTabFragment.class.getName();
    }

    /**
     * Returns the tab view's name for this index, which the caller stores as tab_zh_name.
     */
    public final String getTableZhName(TabView tabView, int index) {
        String name = tabView.getTableZhNameByIndex(index);
        Logger.info(TAG, "name: " + name + "  index: " + index);
        return name;
    }

    public final void appendSubTabInfo(List<MainViewModel.TabModel> tabModels, MainViewModel.TabModel tabModel,
        Bundle b) {
        if (ArrayUtils.isNullOrEmpty(tabModels)) {
            return;
        }

        // MainViewModel.getTabModels chooses which models belong under this tab. A null bundle
        // skips writing the JSON.
        List<?> newTabModels = MainViewModel.getTabModels(tabModels, tabModel);
        Logger.debug(TAG, "newTabModels size: " + JSONUtils.toJsonString(newTabModels));
        Optional.ofNullable(b).ifPresent(bundle -> {
            bundle.putString("sub_tab_info", JSONUtils.toJsonString(newTabModels));
        });
    }

    /**
     * When the app is not logged in, WebView cookies are cleared on the global executor. The
     * status listener removes itself on the first onStart and has no other effect.
     */
    public final void initHwTools() {
        if (!HmsManager.isAppLogin()) {
            GlobalExecutor.getInstance().submit(() -> HwTools.clearWebViewCookies());
        }
        addStatusListener(new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onStart() {
                super.onStart();
                MainActivity.this.removeStatusListener(this);
            }
        });
    }

    /**
     * 打开快应用URL，必要时等待定位检查完成
     *
     * @param jumpUrl 快应用URL
     * @param intent 跳转的intent
     * @param isNewIntent isNewIntent
     */
    public final void handleFastAppUrl(String jumpUrl, Intent intent, boolean isNewIntent) {
        // Empty urls and null intents are ignored.
        if (StringUtils.isEmpty(jumpUrl) || intent == null) {
            return;
        }
        // Launches that came from outside with no return page and rettype "1" open the fast app at
        // once. onStop finishes this activity for that same case.
        boolean isFromLive = StringUtils.isEmpty(IntentUtils.safeGetStringExtra(intent, "retPage")) && "1"
            .equals(IntentUtils.safeGetStringExtra(intent, "rettype"));
        // A new intent, or a location check that has already finished with true, also opens the
        // fast app at once. A null flag counts as not checked.
        boolean showAd = isNewIntent || SafeUnBox.booleanOrDefault(viewModel.getLocationChecked().getValue(), false);
        if (isFromLive || showAd) {
            ThreadUtils.runOnUiThread(() -> openFastAppUrl(jumpUrl));
        } else {
            // Otherwise the launch waits for the next value of the location flag. The callback
            // removes the observer, opens the fast app whatever the value is, and also selects the
            // tab from background_selectTabType.
            viewModel.getLocationChecked().observe(this, checked -> {
                onLocationCheckedForFastApp(jumpUrl, intent, isNewIntent, checked);
            });
        }
    }

    /**
     * Uses the application context, so the launch does not depend on this activity still being
     * alive.
     */
    public static void openFastAppUrl(String jumpUrl) {
        FastAppUtils.startFastApp(ContextUtils.getAppContext(), jumpUrl);
    }

    /**
     * Stores the selected tab's type in the memory cache as the trigger for repositionTab. For an
     * FWH_H5 tab it also stores the tab title as the city code, or clears the code when the event
     * is true and the intent carries a "type" extra.
     */
    private void handleCityChange(@Nullable Boolean intent) {
        TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
        if (tabView == null) {
            Logger.info(TAG, "getCityChange tabView is null.");
            return;
        }
        int tabSize = tabTypes.size();
        int selectIndex = tabView.getSelectIndex();
        Logger.debug(TAG, "tabSize:" + tabSize + " selectIndex:" + selectIndex);
        // A selection index at or beyond tabTypes.size() changes nothing; with 5 types, index 5 is
        // ignored.
        if (tabSize > selectIndex) {
            String tabType = tabView.getTabTypeByIndex(selectIndex);
            CityChangeMemoryCache.setCityName(tabType);
            if ("FWH_H5".equals(tabType)) {
                String sxType = getIntent() == null ? "" : IntentUtils.safeGetStringExtra(getIntent(), "type");
                // The Boolean is null-checked before unboxing; a null event stores the tab title.
                if (intent != null && intent && !TextUtils.isEmpty(sxType)) {
                    CityChangeMemoryCache.setCityCode(null);
                } else {
                    CityChangeMemoryCache.setCityCode(tabView.getTabTitleByIndex(selectIndex));
                }
            }
        }
    }

    /**
     * Must run after tabView.build, which creates the bottom bar children; each child's
     * R.id.content title is limited to one line.
     */
    public final void setSingleLineTabLabels(TabView tabView) {
        LinearLayout bottomNavigationView = tabView.getBottomNavigationView();
        if (bottomNavigationView == null) {
            Logger.debug(TAG, "bottomNavigationView is null!");
            return;
        }
        int count = bottomNavigationView.getChildCount();
        Logger.debug(TAG, "setTextSingleLine " + count);
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            Optional.of(bottomNavigationView.getChildAt(i)).ifPresent(MainActivity::applySingleLineTitle);
        }
    }

    /**
     * Looks up the title view inside one tab item and, when it is an HwTextView, limits it to one
     * line.
     */
    public static void applySingleLineTitle(View tabItem) {
        Optional.of(ClassCastUtils.cast(tabItem.findViewById(R.id.content), HwTextView.class))
            .ifPresent(MainActivity::setSingleLineTitle);
    }

    public static void setSingleLineTitle(HwTextView textView) {
        textView.setMaxLines(1);
    }

    /**
     * Sets fallbackTabIndex from the default tab type when that type is present; otherwise the
     * previous value is kept.
     */
    public final void selectInitialTab(TabView tabView) {
        if (tabTypes.indexOf(cachedTabType) >= 0) {
            fallbackTabIndex = tabTypes.indexOf(cachedTabType);
        }
        int size = tabTypes.size();
        // A pending index from repositionTab or an earlier jump wins only if it is above 0 and
        // within range. With 5 tabs, pending 3 selects tab 3, while pending 0 or 7 selects the
        // fallback. The pending index is then reset to -1.
        if (size > pendingTabIndex && pendingTabIndex > 0) {
            tabView.setItemChecked(pendingTabIndex);
        } else {
            tabView.setItemChecked(fallbackTabIndex);
        }
        pendingTabIndex = -1;
    }

    /**
     * Registers a handler on event 71 that clears the second-page flag and removes the fragment
     * whose tag is the event's String payload. openSecondCommonPage tags its fragment with
     * parentTabID for this. Each call adds another handler, and each is unregistered when the
     * activity is destroyed.
     */
    public final void registerSecondPageRemoveHandler() {
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int eventType, Object extra) {
                if (viewModel == null) {
                    return;
                }
                // postValue works from any thread, and the flag is cleared even when no fragment
                // matches the tag.
                viewModel.showSecondCommonPage.postValue(false);
                if (extra instanceof String) {
                    String tag = (String) extra;
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment == null) {
                        return;
                    }
                    // commitAllowingStateLoss lets the removal go through after state has been
                    // saved, at the cost of that change not being part of the saved state.
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        };
        Dispatcher.getInstance().registerHandler(handler, 71);
        // Removes this handler from the dispatcher when the activity is destroyed.
        addDestroyCallback(() -> unregisterSecondPageHandler(handler));
    }

    public static void unregisterSecondPageHandler(Dispatcher.Handler handler) {
        Dispatcher.getInstance().unregisterHandler(handler, 71);
    }

    /**
     * Wires the center red-dot event, tab reselection, tab-change reporting with status-bar
     * colours, and bus service 14, which switches to the main tab fragment.
     */
    public final void bindTabListeners(MainViewModel mViewModel, TabView tabView) {
        mViewModel.getOnUserRedDotChangedEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // A null value hides the dot.
                boolean isShowRedHot = SafeUnBox.booleanOrDefault(aBoolean, false);
                showCenterRedDot(tabView, isShowRedHot);
            }
        });
        // Tapping the tab that is already selected scrolls its component view back to the top.
        tabView.onBottomNavItemReselected(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                UIServiceBusMethod.handleComponentViewScrollToHead();
            }
        });
        tabView.onBottomNavItemSelected(new Action2<Integer, Integer>() {
            @Override
            public void call(Integer current, Integer next) {
                Logger.info(TAG, "onBottomNavItemSelected to page: " + next + " current page: " + current);
                // Clearing the trigger on every manual switch makes repositionTab return early in
                // the next rebuild.
                CityChangeMemoryCache.setCityName(null);
                // A toast still showing is cleared when moving to any tab other than FWH_FH.
                if (next != tabView.getIndexByTabType("FWH_FH") && ToastView.getInstance().isShowing()) {
                    ToastView.getInstance().clear();
                }
                LinkedHashMap<String, String> tabStatisMap = new LinkedHashMap<>();
                // Out-of-range indices report an empty type. FWH_FH is reported as its sub tab
                // from the stored position: position 0 gives FWH_SUB_GZ, any other gives
                // FWH_SUB_FX.
                String currentTabType = ArrayUtils.getListOrDefault(tabTypes, current, "");
                currentTabType = resolveServiceSubTabType(currentTabType);
                tabStatisMap.put("currentTabType", currentTabType);
                String nextTabType = ArrayUtils.getListOrDefault(tabTypes, next, "");
                nextTabType = resolveServiceSubTabType(nextTabType);
                tabStatisMap.put("tabType", nextTabType);
                tabStatisMap.put("currentTabName", tabView.getTabTitleByIndex(current));
                TabView.ArgsInner argsInner = tabView.getArgsInnerByIndex(next);
                if (argsInner != null) {
                    tabStatisMap.put("strateid", argsInner.getId());
                    tabStatisMap.put("tacticsid", argsInner.getTacticsId());
                    tabStatisMap.put("tabName", argsInner.getTitle());
                }
                // With index -1, the name of a non-sub tab comes from the fragment at the tab
                // view's current selection at the moment the callback runs.
                String fragmentName = resolveTabFragmentName(currentTabType, -1);
                ReportEventUtil.reportEventData("evtMainTabChanged", MainActivity.class.getName(),
                    fragmentName, tabStatisMap);
                // The view model receives the class name of the tab being entered, looked up by
                // its index.
                viewModel.setCurFragmentName(resolveTabFragmentName(nextTabType, next));
                // 设置沉浸式状态栏
                final int userIndex = tabView.getIndexById("center");
                final int shoppingIndex = tabView.getIndexByTabType("FWH_SHOPPING");
                if (next == userIndex) {
                    setSystemBarColors(R.color.lives_user_header_bg, R.color.emui_bottombar_subbg_blur);
                } else if (next == 0 || next == shoppingIndex) {
                    setSystemBarColors(R.color.transparent, R.color.emui_bottombar_subbg_blur);
                } else {
                    setSystemBarColors(R.color.emui_color_subbg, R.color.emui_bottombar_subbg_blur);
                }
                // Dark status-bar icons are requested unless dark mode is on.
                setLightStatusBar(!ScreenVariableUtil.isDarkModeEnabled());
            }
        });

        // Bus service 14 switches the tab view to the main tab fragment and returns null.
        UIServiceBus.Service service = new UIServiceBus.Service() {
            @Override
            public Object call(Object... args) {
                tabView.setCurTabToMainTabFragment();
                return null;
            }
        };
        UIServiceBus.getInstance().register(14, service);
        // Removes service 14 from the bus when the activity is destroyed.
        addDestroyCallback(new Action0() {
            @Override
            public void call() {
                UIServiceBus.getInstance().unregister(14, service);
            }
        });
    }

    /**
     * Only FWH_FH is rewritten, based on the stored sub-tab position; every other type is returned
     * unchanged.
     */
    public final String resolveServiceSubTabType(String currentTabType) {
        if (StringUtils.equalsSafe("FWH_FH", currentTabType)) {
            if (LivesSpManager.getInstance().getSubtabPosition() == 0) {
                currentTabType = "FWH_SUB_GZ";
            } else {
                currentTabType = "FWH_SUB_FX";
            }
        }
        return currentTabType;
    }

    /**
     * The two service sub types map to their fixed classes. Any other type uses the runtime class
     * of the fragment at index, where -1 means the selected tab.
     */
    public final String resolveTabFragmentName(String currentTabType, int index) {
        String fragmentName;
        if ("FWH_SUB_GZ".equals(currentTabType)) {
            fragmentName = AttentionSubTabFragment.class.getName();
        } else if ("FWH_SUB_FX".equals(currentTabType)) {
            fragmentName = DiscoverSubTabFragment.class.getName();
        } else {
            fragmentName = getTabFragmentAt(index).getClass().getName();
        }
        return fragmentName;
    }

    /**
     * Shows or hides the dot on the tab whose id is "center".
     */
    public final void showCenterRedDot(TabView tabView, boolean isShowRedHot) {
        int centerIndex = tabView.getIndexById("center");
        if (isShowRedHot) {
            tabView.showDotMessage(centerIndex);
        } else {
            tabView.hideDotMessage(centerIndex);
        }
    }

    /**
     * Sets pendingTabIndex when this tab matches the type stored by handleCityChange, and clears
     * the stored trigger so later tabs in the same build do not match again.
     */
    public final void repositionTab(int validIndex, MainViewModel.TabModel tabModel, String triggerFrom, TabView tabView) {
        String tabType = tabModel.getTabType();
        Logger.debug(TAG, "repositionTabIndex validIndex:" + validIndex + " triggerFrom:" + triggerFrom);
        // No stored trigger means no reposition, which is the usual case after a manual tab
        // switch.
        if (StringUtils.isEmpty(triggerFrom)) {
            return;
        }
        if (isTabMatch(tabType, triggerFrom)) {
            // FWH_H5 tabs need more than a type match. With no stored city code, the index comes
            // from the intent's "type" code. With a code, only the tab whose name equals it is
            // chosen, and both cache values are cleared. A non-matching name leaves the cache as
            // it is, so a later FWH_H5 tab can still match.
            if ("FWH_H5".equals(tabType)) {
                String cityCode = CityChangeMemoryCache.getCityCode();
                if (TextUtils.isEmpty(cityCode)) {
                    String extraType = IntentUtils.safeGetStringExtra(getIntent(), "type");
                    Logger.info(TAG, "repositionTabIndex extraType " + extraType);
                    pendingTabIndex = getTabIndexByTypeCode(tabView, extraType);
                    CityChangeMemoryCache.setCityName(null);
                } else {
                    if (StringUtils.equalsSafe(cityCode, tabModel.getTabName())) {
                        pendingTabIndex = validIndex;
                        CityChangeMemoryCache.setCityName(null);
                        CityChangeMemoryCache.setCityCode(null);
                    }
                }
            } else {
                // For example, a trigger of FWH_SUB_GZ on an FWH_FH tab at position 2 sets
                // pendingTabIndex 2.
                pendingTabIndex = validIndex;
                CityChangeMemoryCache.setCityName(null);
            }
        }
    }

    /**
     * Exact type equality, or a service tab matched against any service sub type.
     */
    public final boolean isTabMatch(String tabType, String triggerFrom) {
        if (StringUtils.equalsSafe(tabType, triggerFrom)) {
            return true;
        }
        return isServiceSubTabInList(tabType, triggerFrom);
    }

    /**
     * True only for an FWH_FH tab whose trigger is listed in SERVICE_TAB_TYPES.
     */
    public final boolean isServiceSubTabInList(String tabType, String triggerFrom) {
        if (TextUtils.isEmpty(tabType) || TextUtils.isEmpty(triggerFrom)) {
            return false;
        }
        if (!"FWH_FH".equals(tabType)) {
            return false;
        }
        // FWH_FH itself is in the list too, although isTabMatch already catches it by equality.
        return SERVICE_TAB_TYPES.contains(triggerFrom);
    }

    /**
     * Runs after every tab build. It decides whether the service tab shows a stored logo or red
     * dot, or whether a not-logged-in red-dot event is fired.
     */
    public final void checkRedDotState() {
        boolean isChild = UserInfoManager.isChildAccount();
        boolean isOversea = UserInfoManager.isOverseaAccount();
        boolean hmsLoggedIn = HmsManager.isHwLoggedIn();
        boolean isServiceLogin = HmsManager.isAppLogin();
        // Child and oversea accounts never get a badge. Others qualify when the account login
        // check passes or the app itself is not logged in.
        if (!isChild && !isOversea && (hmsLoggedIn || !isServiceLogin)) {
            final boolean showDot = ShowRedPoint.hasAnyRedPoint();
            boolean showPubRedPointAfterEnterService = LivesSpManager.getInstance().isTabRedFlag();
            // A stored red flag replays the stored logo url and id; a non-empty url takes the logo
            // path. Otherwise the not-logged-in event fires when the account is not logged in or
            // any red point exists, and observeHomeEvents turns it into a red dot.
            if (showPubRedPointAfterEnterService) {
                String logoUrl = LivesSpManager.getInstance().getLogoUrl();
                String pubId = LivesSpManager.getInstance().getLogoPid();
                showPubActivityRedDot(logoUrl, pubId);
            } else if (!hmsLoggedIn || showDot) {
                viewModel.getUnLoginshowRedEvent().call();
            }
        }
    }

    /**
     * Sends one evtMainTabExpo event per built tab, with the fragment's simple class name as the
     * page.
     */
    public final void reportTabExposure() {
        if (getTabViewWithPadding() == null) {
            return;
        }
        for (TabView.ArgsInner argsInner : getTabViewWithPadding().getArgsInners()) {
            LinkedHashMap<String, String> tabStatisMap = new LinkedHashMap<>();
            tabStatisMap.put("tabType", argsInner.getTabType());
            tabStatisMap.put("strateid", argsInner.getId());
            tabStatisMap.put("tacticsid", argsInner.getTacticsId());
            tabStatisMap.put("tabName", argsInner.getTitle());
            ReportEventUtil.reportEventData("evtMainTabExpo", MainActivity.class.getName(),
                argsInner.getFragment().getClass().getSimpleName(), tabStatisMap);
        }
    }

    /**
     * Handles resume in this order: shows a pop ad waiting for the guide, may dispatch the inner
     * notification event, restarts the recommend timer, and refreshes the tabs when the
     * application asks for it.
     */
    @Override
    public void onResume() {
        super.onResume();
        StartUpLogHelper.logInfo(TAG, "main activity onResume");
        // 判断是否以弹窗广告方式展示
        if (LivesSpManager.getInstance().hasShowNewUserGuide() && !AppApplication.getInstance().isGuideShowing()) {
            // popAdContent is consumed here; when it is null, showPopAd only logs.
            showPopAd(popAdContent);
            popAdContent = null;
        }
        // Event 43 is dispatched only for a valid account, when notifications may be shown and
        // none is already pending.
        if (InnerAppNotifyManager.getInstance().isAccountValid()) {
            Logger.debug(TAG, "onResume(), canSendTimerEvent()");
            boolean canShowNotify = NotifyUtils.canShowNotify(true, null, true);
            if (canShowNotify) {
                if (!InnerAppNotifyManager.getInstance().isPending()) {
                    Dispatcher.getInstance().dispatchEvent(43, null);
                }
            } else {
                Logger.debug(TAG, "onResume(), not canShowNotify()");
            }
        }
        if (viewModel == null) {
            Logger.warn(TAG, "onResume mModel is null");
            return;
        }
        // Restarting the timer on each resume means message 0 fires only after the activity has
        // stayed resumed for the full recommend delay.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, ActiveConfigCache.getInstance().getRecommendDelay() * 1000L);

        // The application flag decides whether tabs refresh; it is reset only after a refresh has
        // run.
        if (!AppApplication.getInstance().isNeedRefreshTab()) {
            Logger.warn(TAG, "onResume do not need refresh tab.");
            return;
        }

        refreshTabsOnResume();

        AppApplication.getInstance().setNeedRefreshTab(false);
        StartUpLogHelper.logInfo(TAG, "onResume end.");
    }

    /**
     * Does nothing when the tab view, pager or a TableFragmentAdapter is missing.
     */
    public final void refreshTabsOnResume() {
        TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
        Optional.ofNullable(tabView).map(TabView::getViewPager).map(viewPager -> getPagerAdapterForRefresh(viewPager))
            .ifPresent(mTabAdapter -> refreshAllTabs(tabView, mTabAdapter));
    }

    public static TableFragmentAdapter getPagerAdapterForRefresh(ViewPager2 pager) {
        return ClassCastUtils.cast(pager.getAdapter(), TableFragmentAdapter.class);
    }

    /**
     * Shows a dialog that cannot be dismissed by touching outside or by the back key. Both buttons
     * refresh the float dialog ad, and only the positive one turns the third-party switch on.
     */
    public void showThirdMerchantDialog(String description) {
        SimpleDialog simpleDialog = new SimpleDialog();
        description = StringUtils.isEmpty(description)
            ? ResUtils.getString(R.string.merchant_service_authorization_msg) : description;
        simpleDialog.setMessage(description)
            .setPositive(ResUtils.getString(R.string.hw_user_privacy_agree))
            .setNegative(ResUtils.getString(R.string.isw_cancel))
            .setCanceledOnTouchOutside(false)
            .setCancelable(false);
        // The click action is supplied by overriding handleKeyBack on BaseDialog.OnAction, and the
        // result of the super call is returned.
        simpleDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                // 更新弹窗广告
                viewModel.updateFloatDialogAd();
                HbmSdkUtils.setThirdSwitch(true);
                Logger.info(TAG, "thirdMerchant dialog positive click");
                return super.handleKeyBack();
            }
        });
        simpleDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                // 更新弹窗广告
                viewModel.updateFloatDialogAd();
                Logger.info(TAG, "thirdMerchant dialog cancel onclick");
                return super.handleKeyBack();
            }
        });
        simpleDialog.show(this);
    }

    /**
     * Parses the fast_app_or_app_fn extra into an Fn. Type "4" starts a base service from the
     * application; any other type opens the trimmed shortcut url as a fast app. An empty url does
     * nothing.
     */
    public final void startFastAppFromSplashAd() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "startFastAppFromSplashAD(), intent is null");
            return;
        }

        String splashFn = IntentUtils.safeGetStringExtra(intent, "fast_app_or_app_fn");
        if (StringUtils.isEmpty(splashFn)) {
            Logger.warn(TAG, "startFastAppFromSplashAD(), splashFn is empty");
            return;
        }

        Fn fn = JSONUtils.parseObject(splashFn, Fn.class);
        if (fn == null) {
            Logger.warn(TAG, "startFastAppFromSplashAD(), parsed fn is null");
            return;
        }

        // The base service is started with the application as context, not this activity.
        if ("4".equals(fn.getType())) {
            AppApplication application = AppApplication.getInstance();
            JumpUtils.startBaseServiceFromHomeFn(application, fn);
            return;
        }

        // Leading and trailing spaces are trimmed, and a url of only spaces counts as empty.
        String url = StringUtils.trimToEmpty(fn.getParams().getShortCutUrl());
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Logger.info(TAG, "Jump to the FastApp link from SplashADActivity");
        JumpUtils.jumpToFastApp(this, url);
    }

    /**
     * Null content is logged and skipped. Otherwise the dialog is shown and a display event is
     * reported.
     */
    public final void showPopAd(AdvertSubContent advertSubContent) {
        if (advertSubContent == null) {
            Logger.warn(TAG, "advertSubContent is null.");
            return;
        }

        FloatAdDialog.showAdDialog(advertSubContent, this);
        ReportEventUtil.reportAdvertSubContent("evtPopAdvDisplay",
            MainActivity.class.getSimpleName(), "", advertSubContent);
    }

    /**
     * 处理push NC消息
     *
     * @param intent 跳转的intent
     */
    public final void handlePushNcMessage(Intent intent) {
        // Handles the push_nc_message action by opening WebViewCpContentActivity with the intent's
        // url and a changeable title.
        if (intent == null) {
            Logger.warn(TAG, "handlePushNc: intent is null");
            return;
        }
        String action = intent.getAction();
        Logger.debug(TAG, "handlePushNc action " + action);
        if ("push_nc_message".equals(action)) {
            Intent messageIntent = new Intent();
            messageIntent.setClass(this, WebViewCpContentActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses an existing message page instead of stacking a new
            // one.
            messageIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            messageIntent.putExtra("url", IntentUtils.safeGetStringExtra(intent, "url"));
            messageIntent.putExtra("isChangeTitle", true);
            Logger.info(TAG, "NC Message:Start Message Page");
            BaseActivity.startActivityQuietly(this, messageIntent);
            // Clearing the action and storing the intent means a later read of getIntent(), such
            // as on recreation, does not open the page again.
            intent.setAction("");
            setIntent(intent);
        }
    }

    /**
     * 处理消息推送
     *
     * @param intent 跳转的intent
     * @param isNewIntent isNewIntent
     */
    public final void handleNotificationIntent(Intent intent, boolean isNewIntent) {
        // Tries the sign-prize routing first. When that declines, a fasturl extra opens a fast
        // app, and otherwise a jump_fragment of main_page selects the fallback tab.
        if (intent == null) {
            Logger.warn(TAG, "handleFromNotification: intent is null");
            return;
        }
        // The intent is known to be non-null here, which handleSignPrizeIntent needs because it
        // reads the action directly.
        if (handleSignPrizeIntent(intent, isNewIntent)) {
            return;
        }

        String fastUrl = IntentUtils.safeGetStringExtra(intent, "fasturl");
        if (StringUtils.isNotEmpty(fastUrl)) {
            Logger.debug(TAG, "fast ural is not empty.");
            // On the first launch the fast app waits for the two-second timer or for window focus.
            // A new intent goes straight to handleFastAppUrl.
            if (!isNewIntent) {
                scheduleFastAppLaunch(fastUrl, intent, isNewIntent);
            } else {
                handleFastAppUrl(fastUrl, intent, isNewIntent);
            }
        } else {
            String jumpFragmentStr = IntentUtils.safeGetStringExtra(intent, "jump_fragment");
            // Selects the fallback tab and scrolls to the top, but only when the fallback page is
            // a BaseTabFragment.
            if (StringUtils.equalsSafe(jumpFragmentStr, "main_page")) {
                TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
                if (tabView != null) {
                    tabView.setItemChecked(fallbackTabIndex);
                    if (tabView.getViewPager() == null) {
                        return;
                    }
                    TableFragmentAdapter adapter = ClassCastUtils.cast(tabView.getViewPager().getAdapter(),
                        TableFragmentAdapter.class);
                    if (adapter == null) {
                        return;
                    }
                    // Only the type of this fragment is checked; the scroll itself goes through
                    // the UI service bus.
                    Fragment curFragment = adapter.getTabFragment(fallbackTabIndex);
                    BaseTabFragment mainTabFragment = ClassCastUtils.cast(curFragment, BaseTabFragment.class);
                    if (mainTabFragment == null) {
                        return;
                    }
                    UIServiceBusMethod.handleComponentViewScrollToHead();
                }
            }
        }
    }

    /**
     * 设置启动快应用定时器
     *
     * @param fastAppUrl 快应用URL
     * @param intent 跳转的intent
     * @param isNewIntent isNewIntent
     */
    public final void scheduleFastAppLaunch(String fastAppUrl, Intent intent, boolean isNewIntent) {
        // Starts a timer that launches the fast app after two seconds. A new schedule first
        // cancels any timer still running.
        if (StringUtils.isEmpty(fastAppUrl) || intent == null) {
            return;
        }

        // Cancelling first keeps two overlapping schedules from launching twice.
        cancelFastAppTimer();
        timerObserver = new DefaultObserver<Long>() {
            @Override
            public void onNext(@NonNull Long aLong) {
                if (aLong != null) {
                    Logger.info(TAG, "startFastAppTiming jump app : " + aLong.toString());
                    // Disposing before launching makes onWindowFocusChanged see a finished timer,
                    // so a focus change and a real tick cannot both launch.
                    cancelFastAppTimer();
                    handleFastAppUrl(fastAppUrl, intent, isNewIntent);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Logger.info(TAG, "startFastAppTiming error \uff1a" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };

        // The timer runs on the io scheduler and delivers on the main thread; doOnSubscribe stores
        // the subscription before the first tick.
        Observable.timer(2L, TimeUnit.SECONDS).doOnSubscribe(d -> setTimerDisposable(d))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(timerObserver);
    }

    /**
     * Matches RxJava's Consumer.accept, which may throw Throwable, so it can be passed to
     * doOnSubscribe.
     */
    private void setTimerDisposable(Disposable disposable) throws Throwable {
        timerDisposable = disposable;
    }

    /**
     * Safe to call repeatedly; an already disposed or missing timer is left alone.
     */
    public final void cancelFastAppTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * When the window gains focus while the fast-app timer is still waiting, the observer is
     * called directly with 2. The timer is then disposed and the fast app opens at once, for
     * example half a second after scheduling instead of two seconds.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, or a timer that has already fired or been cancelled, does nothing.
        if (hasFocus && timerDisposable != null && !timerDisposable.isDisposed()) {
            if (timerObserver != null) {
                timerObserver.onNext(2L);
                timerObserver.onComplete();
            }
        }
    }

    /**
     * Only request code 1 is treated as a scan result. Any other request code, a result other than
     * OK, missing data or an empty scanned value stops here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理扫描结果
        if (requestCode != 1) {
            Logger.info(TAG, "requestCode is");
            return;
        }

        // Cancelled scans and results without data are logged and dropped.
        if (resultCode != RESULT_OK || data == null) {
            Logger.error(TAG, "resultCode is not ok or data is null");
            return;
        }

        // The scanned code arrives as an HmsScan parcelable under SCAN_RESULT, and its original
        // value is used.
        HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
        if (hmsScan == null) {
            Logger.error(TAG, "hmsScan is null");
            return;
        }
        String result = hmsScan.getOriginalValue();
        if (StringUtils.isEmpty(result)) {
            Logger.error(TAG, "original value is null");
            return;
        }

        handleScanResult(result);
    }

    /**
     * Routes a scanned value. An https url opens the web page and a fast-app scheme opens the fast
     * app, each reporting evtQrResult with jumpType "1" or "2". Everything else shows the
     * no-result dialog.
     */
    public void handleScanResult(String result) {
        // With no network the scan result is dropped silently, with no dialog.
        if (!NetworkUtils.isConnectedToNetwork()) {
            return;
        }

        if (StringUtils.isEmpty(result)) {
            Logger.warn(TAG, "scan result is Null.");
            return;
        }
        Logger.debug(TAG, "result: " + result);
        // URLUtil.isHttpsUrl accepts only https, so a plain http result falls through to the
        // no-result dialog.
        if (URLUtil.isHttpsUrl(result)) {
            Intent intent = new Intent(this, WebViewCpContentActivity.class);
            intent.putExtra("url", result);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            BaseActivity.startActivityQuietly(this, intent);
            LinkedHashMap<String, String> tabStatisMap = new LinkedHashMap<>();
            tabStatisMap.put("jumpType", "1");
            ReportEventUtil.reportEventData("evtQrResult", MainActivity.class.getName(), null, tabStatisMap);
        } else if (result.startsWith("hwfastapp://") || result.startsWith("hap://app/")) {
            FastAppUtils.startFastApp(MainActivity.this, result);
            LinkedHashMap<String, String> tabStatisMap = new LinkedHashMap<>();
            tabStatisMap.put("jumpType", "2");
            ReportEventUtil.reportEventData("evtQrResult", MainActivity.class.getName(), null, tabStatisMap);
        } else {
            // Any value not matched above, such as plain text, ends here.
            showScanNoResultDialog();
        }
    }

    /**
     * A dialog with a single neutral button, which cannot be dismissed by touching outside or by
     * the back key.
     */
    public final void showScanNoResultDialog() {
        SimpleDialog dialog = new SimpleDialog();
        dialog.setMessage(ResUtils.getString(R.string.isw_hw_express_scan_no_result))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setNeutral(ResUtils.getString(R.string.focus_guide_ok))
            .setNegativeTextColor(ResUtils.getColor(R.color.lives_colorAccent));
        // The neutral action dismisses the dialog itself before returning the default result.
        dialog.onNeutralClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                dialog.dismiss();
                return super.handleKeyBack();
            }
        });
        dialog.show(this);
    }

    /**
     * 配置变化时刷新浮窗广告并重建tab
     *
     * @param newConfig newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-lays a visible float ad, remembers the selected tab in beforeIndex and rebuilds the
        // tabs on phones and folded foldables. It then re-checks the remembered index straight
        // away.
        super.onConfigurationChanged(newConfig);
        if (floatImageView != null && floatImageView.getVisibility() == View.VISIBLE && floatAdContent != null) {
            // For right-to-left layouts the re-bind is posted so it runs after the view's next
            // layout; either path passes false so the float position is not set again.
            if (LanguageTypeUtils.isRtl()) {
                floatImageView.post(() -> showFloatAdCurrent());
            } else {
                showFloatAd(floatAdContent, false);
            }
        }

        TabView tabView = getTabViewWithPadding();
        if (tabView == null) {
            return;
        }
        int selectIndex = tabView.getSelectIndex();
        // The tab-creation observer reads this after the rebuild and re-checks the index there as
        // well.
        beforeIndex = selectIndex;
        viewModel.getRebuild().setValue(null);
        Logger.debug(TAG, "onConfigurationChanged: " + selectIndex);
        // Phones rebuild on every configuration change; pads and large screens keep their tabs
        // unless the foldable check below applies.
        if (!DeviceUtils.isPadTypeDevice(ContextUtils.getAppContext()) && !DeviceUtils.isLargeScreen(ContextUtils.getAppContext())) {
            Logger.debug(TAG, "onConfigurationChanged:   rebuild");
            viewModel.rebuild();
        }
        // A foldable in the full-screen folded state also rebuilds, so a device passing both
        // checks calls rebuild twice.
        if (ScreenVariableUtil.isFoldableDevice()) {
            if (ScreenVariableUtil.isFullScreenFolded()) {
                viewModel.rebuild();
            }
        }
        // Re-checks the old index on the current tab view at once, before any rebuild result
        // arrives.
        tabView.setItemChecked(selectIndex);
    }

    /**
     * Target of the post in onConfigurationChanged; it re-binds the stored float ad without
     * setting its position.
     */
    private void showFloatAdCurrent() {
        showFloatAd(floatAdContent, false);
    }

    /**
     * 显示浮窗广告
     *
     * @param advertSubContent 广告
     * @param isViewPosition 是否设置浮窗位置
     */
    public final void showFloatAd(AdvertSubContent advertSubContent, boolean isViewPosition) {
        // 是否开启浮窗广告
        if (!AppApplication.getInstance().isFloatAdEnabled()) {
            // When float ads are turned off globally, the view is hidden and nothing else runs.
            floatImageView.setVisibility(View.INVISIBLE);
            return;
        }
        if (floatImageView != null) {
            if (advertSubContent == null) {
                Logger.info(TAG, "advertSubContent is null.");
                floatImageView.setVisibility(View.INVISIBLE);
                return;
            }

            // Builds a lookup key from the ad id and offline time to test against ads the user
            // closed before.
            FloatAdvertClosed floatAdvertClosed = new FloatAdvertClosed();
            String offlineTime = advertSubContent.offlineTime;
            floatAdvertClosed.offlineTime = offlineTime;
            floatAdvertClosed.advertId = advertSubContent.advertId;
            // Ads with an offline time are checked against a stored JSON array of closed records
            // matched by advertId. Ads without one are checked against a separate JSON array of
            // plain ids. A match hides the view.
            if (StringUtils.isNotEmpty(offlineTime)) {
                String floatButtonAds = LivesSpManager.getInstance().getFloatButtonAds();
                if (StringUtils.isNotEmpty(floatButtonAds)) {
                    List<FloatAdvertClosed> floatAdvertClosedList = JSONUtils.parseArray(floatButtonAds,
                        FloatAdvertClosed.class);
                    for (FloatAdvertClosed closed : floatAdvertClosedList) {
                        if (StringUtils.equalsSafe(floatAdvertClosed.advertId, closed.advertId)) {
                            // 浮窗广告已关闭，无须继续展示
                            floatImageView.setVisibility(View.INVISIBLE);
                            return;
                        }
                    }
                }
            } else {
                // A stored list such as ["a1","a2"] hides an ad whose id is "a2".
                String floatAdOfNoOfflineTime = LivesSpManager.getInstance().getFloatAdsNoOfflineTime();
                if (StringUtils.isNotEmpty(floatAdOfNoOfflineTime)) {
                    List<String> floatAdvertClosedList = JSONUtils.parseArray(floatAdOfNoOfflineTime, String.class);
                    if (floatAdvertClosedList.contains(advertSubContent.advertId)) {
                        // 浮窗广告已关闭，无须继续展示
                        floatImageView.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
            }
            // The ad is bound only after passing both closed-ad checks.
            floatImageView.bindAdvert(this, advertSubContent);
            // Tagging the current city id lets observeFloatButtonCityChange show the view again
            // when the city changes.
            floatImageView.setTag(CityUitls.getSelectedCityId());
            floatImageView.setViewPosition(isViewPosition);
        }
    }

    /**
     * Called on the first value of the location flag whatever that value is, including false.
     */
    private void onLocationCheckedForFastApp(String fastUrl, Intent intent, boolean isNewIntent, Boolean checked) {
        // removeObservers(this) removes every observer this activity holds on the location flag,
        // including an order-list or pub jump still waiting on it.
        viewModel.getLocationChecked().removeObservers(this);
        ThreadUtils.runOnUiThread(() -> openFastAppAndSelectTab(fastUrl, intent, isNewIntent));
    }

    /**
     * Opens the fast app first, then switches to the tab named by background_selectTabType when
     * that extra is present.
     */
    private void openFastAppAndSelectTab(String fastUrl, Intent intent, boolean isNewIntent) {
        FastAppUtils.startFastApp(ContextUtils.getAppContext(), fastUrl);
        String selectTabType = IntentUtils.safeGetStringExtra(intent, "background_selectTabType");
        Logger.debug(TAG, "go fast app selectTabType " + selectTabType);
        if (StringUtils.isNotEmpty(selectTabType)) {
            selectTabByTabType(selectTabType, isNewIntent);
        }
    }

    /**
     * Needs the tab view; without it nothing happens, even for the order-list type.
     */
    public final void selectTabByTabType(String tabType, boolean isNewIntent) {
        Logger.debug(TAG, "selectTabByTabType start");
        TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
        if (tabView == null) {
            Logger.warn(TAG, "selectTabByTabType tabView is null");
            return;
        }
        // FWH_DD is not a tab: it opens the order list. Every other type goes through
        // jumpToTabType as a named type, without a numeric code.
        if ("FWH_DD".equals(tabType)) {
            openOrderList();
        } else {
            int tabSize = tabTypes.size();
            jumpToTabType(tabType, null, isNewIntent, tabView, tabSize);
        }
    }

    /**
     * 在服务tab上展示公众号logo或红点
     *
     * @param signPrizeUrl 公众号logo地址
     * @param pubId 公众号ID
     */
    public final void showPubActivityRedDot(String signPrizeUrl, String pubId) {
        // Puts either a pub logo or a red dot on the FWH_FH tab. Nothing happens when the service
        // tab is the current page, when the tab view is missing, or when fewer than 4 tab types
        // were built.
        final Fragment fragment = getTabFragmentAt(-1);
        if (fragment instanceof ServiceTabFragment) {
            Logger.info(TAG, "The current tab is service tab!");
            return;
        }
        final TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
        if (tabView == null) {
            Logger.error(TAG, "tabView is null.");
            return;
        }

        final int tabSize = tabTypes.size();
        // With 3 tab types, for example, no badge is shown.
        if (tabSize < 4) {
            Logger.info(TAG, "tab type size is not right.");
            return;
        }

        // 优先展示公众号logo
        if (StringUtils.isNotEmpty(signPrizeUrl) && PubActiveManager.canShowPubActive()) {
            // The logo path is taken when a logo url exists and PubActiveManager allows it;
            // otherwise a red dot may be shown, limited by the show interval.
            Logger.info(TAG, "pub logo is show.");
            // The drawable is built on the global executor, and the tab update is posted back to
            // the UI thread.
            GlobalExecutor.getInstance().submit(() -> showPubLogoOnServiceTab(signPrizeUrl, tabView, pubId));
        } else {
            boolean showRedHot = PubActiveManager.canShowPubActiveByInterval();
            Logger.debug(TAG, "showRedHot: " + showRedHot);
            if (showRedHot) {
                int serviceTabIndex = tabView.getIndexByTabType("FWH_FH");
                // An index of 0 or below is rejected here, so a service tab in the first position
                // never gets the red dot.
                if (serviceTabIndex <= 0) {
                    Logger.info(TAG, "showRedHot serviceTabIndex is invalid. " + serviceTabIndex);
                    return;
                }
                tabView.showDotMessage(serviceTabIndex);
                // The stored flag and pub id are what observeAttentionResume and checkRedDotState
                // read later.
                LivesSpManager.getInstance().setTabRedFlag(true);
                LivesSpManager.getInstance().setLogoPid(pubId);
                PubActiveManager.reportPubEvent(pubId, "evtPubActivityPolishedSpotExposure");
            }
        }
    }

    /**
     * Runs on an executor thread. It loads the circular logo, with a default drawable as fallback,
     * shrinks it inside padding and posts it to the FWH_FH tab. Flags and the exposure report are
     * written only when that tab exists.
     */
    private void showPubLogoOnServiceTab(String signPrizeUrl, TabView tabView, String pubId) {
        Drawable defaultPubLogoDrawable = ResUtils.getDrawable(R.drawable.search_result_service_image_bg);
        final Drawable d = ImageLoader.getCircleDrawable(signPrizeUrl, defaultPubLogoDrawable);
        final Drawable drawable = scaleDrawableWithPadding(d);
        final int serviceIndex = tabView.getIndexByTabType("FWH_FH");
        // Unlike the red-dot path, index 0 is accepted here.
        if (serviceIndex >= 0) {
            ThreadUtils.runOnUiThread(() -> showSingleImageOnTab(tabView, drawable, serviceIndex));
            LivesSpManager.getInstance().setTabLogoFlag(true);
            LivesSpManager.getInstance().setLogoUrl(signPrizeUrl);
            LivesSpManager.getInstance().setLogoPid(pubId);
            PubActiveManager.reportPubEvent(pubId, "evtPubPolishedLogoExposure");
        }
    }

    /**
     * Forwards to the tab view's single-image method for the given tab index.
     */
    public static void showSingleImageOnTab(TabView tabView, Drawable drawable, int serviceIndex) {
        tabView.showSignleImage(drawable, serviceIndex);
    }

    /**
     * Jumps by named tab type when one is given, otherwise by numeric jump code.
     */
    public final void jumpToTabType(String tabType, String jumpType, boolean isNewIntent, TabView tabView,
        int tabSize) {
        Logger.debug(TAG, "jumpTab tabType:" + tabType + " type:" + jumpType + " isNewIntent:" + isNewIntent
            + " size:" + tabSize);
        if (TextUtils.isEmpty(tabType) && TextUtils.isEmpty(jumpType)) {
            return;
        }
        final boolean newTabType = StringUtils.isNotEmpty(tabType);
        // Named types go through the named-type table and codes through the code table; both
        // resolve to a type and a level.
        int typeIndex = newTabType ? getTabIndexByLegacyType(tabView, tabType)
            : getTabIndexByTypeCode(tabView, jumpType);
        Logger.debug(TAG, "jumpTab typeIndex:" + typeIndex + " tabType:" + tabType);
        // A missing tab parks both values in the pending fields, so the next tab build replays the
        // jump.
        if (typeIndex < 0) {
            pendingJumpType = jumpType;
            pendingTabType = tabType;
        } else {
            // Selection runs on the UI thread and checks the network before switching.
            ThreadUtils.runOnUiThread(
                () -> selectSubTabForType(tabView, typeIndex, tabSize, newTabType, tabType, jumpType));
        }
    }

    /**
     * Exactly the codes that getTabIndexByTypeCode maps to a tab type: "1", "2", "5", "12", "13",
     * "14" and "15".
     */
    public final boolean isJumpableTypeCode(String jumpType) {
        return "1".equals(jumpType) || "2".equals(jumpType) || "12".equals(jumpType) || "13".equals(jumpType)
            || "14".equals(jumpType) || "15".equals(jumpType) || "5".equals(jumpType);
    }

    /**
     * Selects the resolved tab and tells the service tab which sub tab to open.
     */
    private void selectSubTabForType(TabView tabView, int typeIndex, int tabSize, boolean newTabType, String tabType,
        String jumpType) {
        // With no network a toast is shown and tab 0 is selected instead of the target.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
            tabView.setItemChecked(0);
            return;
        }

        // Recorded so that a tab build starting later selects the same tab.
        pendingTabIndex = typeIndex;
        if (tabSize > typeIndex) {
            tabView.setItemChecked(typeIndex);
        }
        // A named FWH_SUB_FX opens the FX sub tab, while FWH_SUB_GZ or FWH_FH opens the GZ one;
        // other named types leave startGZTab unchanged.
        if (newTabType) {
            if ("FWH_SUB_FX".equals(tabType)) {
                viewModel.startGZTab.setValue("FWH_SUB_FX");
            } else if ("FWH_SUB_GZ".equals(tabType)
                || "FWH_FH".equals(tabType)) {
                viewModel.startGZTab.setValue("FWH_SUB_GZ");
            }
        } else {
            // Code "1" opens the FX sub tab and code "2" the GZ one; both resolve to the FWH_FH
            // tab.
            if ("1".equals(jumpType)) {
                viewModel.startGZTab.setValue("FWH_SUB_FX");
            } else if ("2".equals(jumpType)) {
                viewModel.startGZTab.setValue("FWH_SUB_GZ");
            }
        }
    }

    /**
     * Maps a numeric jump code to a tab type and level. For example "12" resolves to FWH_SHOPPING
     * at level 1 and "14" to FWH_H5 at level 2. Unknown codes fall back to FWH_SY at level 1.
     */
    public final int getTabIndexByTypeCode(TabView tabView, String jumpType) {
        int tabLevel = 1;
        String tabType = "FWH_SY";
        switch (jumpType) {
            case "1":
                tabType = "FWH_FH";
                break;
            case "2":
                tabType = "FWH_FH";
                break;
            case "5":
                tabType = "FWH_WD";
                break;
            case "12":
                tabType = "FWH_SHOPPING";
                break;
            case "13":
                tabType = "FWH_H5";
                break;
            case "14":
                tabType = "FWH_H5";
                tabLevel = 2;
                break;
            case "15":
                tabType = "FWH_FL";
                break;
            default:
                break;
        }
        // The tab view returns a negative index when no tab of that type and level exists, which
        // callers treat as not found.
        return tabView.getIndexAccordTabType(tabType, tabLevel);
    }

    /**
     * Maps a named type to a tab type and level. FWH_H5_1 and FWH_H5_2 become FWH_H5 at levels 1
     * and 2, the two service sub types become FWH_FH, and any other type is used as is at level 1.
     */
    public final int getTabIndexByLegacyType(TabView tabView, String tabType) {
        int level = 1;
        String type = tabType;
        if ("FWH_H5_1".equals(tabType)) {
            type = "FWH_H5";
        } else if ("FWH_H5_2".equals(tabType)) {
            type = "FWH_H5";
            level = 2;
        } else if ("FWH_SUB_GZ".equals(tabType)
            || "FWH_SUB_FX".equals(tabType)) {
            type = "FWH_FH";
        }
        return tabView.getIndexAccordTabType(type, level);
    }

    /**
     * Registers a handler on event 68 that shows the stored pop ad on the UI thread and clears it.
     * The handler is unregistered when the activity is destroyed.
     */
    public final void registerNewGuideFinishHandler() {
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            private void showPendingPopAd() {
                showPopAd(popAdContent);
                popAdContent = null;
            }

            @Override
            public void handleEvent(int eventType, Object extra) {
                Logger.info(TAG, "registerNewGuideFinish handleEvent: " + eventType);
                // Other event types are only logged. Here either condition is enough, while
                // onCreate required both before showing the ad.
                if (eventType == 68) {
                    Logger.info(TAG, "registerNew: " + eventType);
                    if (LivesSpManager.getInstance().hasShowNewUserGuide()
                        || !AppApplication.getInstance().isGuideShowing()) {
                        ThreadUtils.runOnUiThread(() -> showPendingPopAd());
                    }
                }
            }
        };
        // One handler is added for every pop ad that had to wait for the guide.
        Dispatcher.getInstance().registerHandler(handler, 68);
        addDestroyCallback(() -> unregisterNewGuideHandler(handler));
    }

    public static void unregisterNewGuideHandler(Dispatcher.Handler handler) {
        Dispatcher.getInstance().unregisterHandler(handler, 68);
    }

    /**
     * Switches to the FWH_SHOPPING tab unless it is already selected.
     */
    public void selectShoppingTab() {
        Logger.debug(TAG, "checkShoppingTab");
        TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
        if (tabView != null) {
            //查询商城所在
            int index = tabView.getIndexByTabType("FWH_SHOPPING");
            Logger.info(TAG, "checkShoppingTab shoppingIndex " + index);
            // Re-selecting the current tab is skipped, so no selection callback runs for it.
            if (index == tabView.getSelectIndex()) {
                Logger.info(TAG, "checkShoppingTab ignore.");
                return;
            }
            tabView.setItemChecked(index);
        }
    }

    /**
     * Redraws the drawable at 85% of its size, centred on a transparent bitmap of the original
     * size.
     */
    public final Drawable scaleDrawableWithPadding(Drawable d) {
        Logger.info(TAG, " getDrawable ");
        Bitmap dBit = drawableToBitmap(d);
        int h = dBit != null ? dBit.getHeight() : 0;
        int w = dBit != null ? dBit.getWidth() : 0;
        // This padding equals 1 minus the 0.85 scale. Half of it on each side centres the image: a
        // 100 by 100 bitmap is drawn at 85 by 85, shifted by 7.5 pixels on both axes.
        float newPadding = 0.14999998f;
        float scale = 0.85f;
        Bitmap afterScaleBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        Canvas canvas = new Canvas(afterScaleBit);
        // The shift is applied before drawing, so the matrix only scales.
        canvas.translate(w * newPadding / 2, h * newPadding / 2);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(dBit, matrix, paint);
        // The result is a BitmapDrawable built without resources.
        return new BitmapDrawable(afterScaleBit);
    }

    /**
     * Converts a drawable to a bitmap, or returns null when the drawable is null or has no bitmap.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            Logger.info(TAG, "drawable is null.");
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            // A bitmap whose size equals the drawable's intrinsic size is returned as it is;
            // otherwise a filtered copy scaled to the intrinsic size is made.
            if (width == dw && height == dh) {
                return bitmap;
            } else {
                return Bitmap.createScaledBitmap(bitmap, dw, dh, true);
            }
        }

        // Other drawables are rendered at their intrinsic size with a floor of 2 pixels. A
        // drawable with no intrinsic size reports -1, which becomes 2 by 2.
        final int minSize = 2;
        int w = Math.max(drawable.getIntrinsicWidth(), minSize);
        int h = Math.max(drawable.getIntrinsicHeight(), minSize);
        Bitmap bitmap = null;
        try {
            Bitmap created = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(created);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bitmap = created;
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from bitmap creation is logged, and null is returned.
            Logger.error(TAG, "RoundCornerImageView drawableToBitmap IllegalArgumentException");
        }
        return bitmap;
    }

    /**
     * Returns 0 when the tab view or its bottom bar is missing; a bar that has not been laid out
     * yet also reports 0.
     */
    public int getBottomNavigationHeight() {
        TabView mPageNavigator = findViewOfType(R.id.v_tab, TabView.class);
        return SafeUnBox.intOrDefault(Optional.ofNullable(mPageNavigator).map(TabView::getBottomNavigationView)
            .map(View::getHeight).orElse(null), 0);
    }

    /**
     * 获取默认选中的tab下标
     *
     */
    public int getFallbackTabIndex() {
        // Set by selectInitialTab from the default tab type; used by main_page jumps.
        return fallbackTabIndex;
    }

    /**
     * Returns the shared mutable map itself.
     */
    public static Map<String, String> getTabFragmentNames() {
        return TAB_FRAGMENT_NAMES;
    }

    /**
     * Counts only observers whose owner is at least started, following LiveData's rule for active
     * observers.
     */
    public boolean hasLocationCheckObservers() {
        return viewModel.getLocationChecked().hasActiveObservers();
    }

    @Override
    public boolean shouldUseDefaultBackground() {
        return false;
    }

    /**
     * Handles the back key in steps: an open second-level page first, then shopping or web tabs,
     * then a double press within two seconds.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Shopping and web tabs get a chance to use back inside their own page before the exit
            // logic.
            boolean isTabWithBack = getCurrentTabFragment() instanceof ShoppingTabFragment
                || getCurrentTabFragment() instanceof WebViewTabFragment;
            // A null flag counts as false, so back goes to the second-level page only while the
            // view model says one is shown.
            if ((viewModel != null && viewModel.showSecondCommonPage.getValue() != null)
                ? viewModel.showSecondCommonPage.getValue() : false) {
                // 二级页面内部事件处理
                if (KeyBackHandlerHelper.handleActivityKeyBackPress(this)) {
                    // 已经处理，不再继续处理
                    return true;
                }
            }
            // Not exclusive with the step above: if the second-level page does not handle back, a
            // shopping or web tab below it still gets a try.
            if (isTabWithBack) {
                // 在WebView Tab中，发送返回事件，等待消费
                if (KeyBackHandlerHelper.handleActivityKeyBackPress(this)) {
                    return true;
                }
            }
            // 连续2次则退出APP
            long currentTime = System.currentTimeMillis();
            final long intervalMs = 2000L;
            // Presses at 0 ms and 1500 ms call LogoutUtils.logout(); presses at 0 ms and 2500 ms
            // show the hint again. Math.abs also counts a clock that moved backwards as elapsed
            // time.
            if (Math.abs(currentTime - lastBackPressTime) > intervalMs) {
                if (SysUtils.isNavigationBarNormal(this)) {
                    ToastUtils.showShortToastResSafe(R.string.hw_hp_exittext);
                } else {
                    ToastUtils.showShortToastResSafe(R.string.hw_hp_move_exittext);
                }
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Logger.debug(TAG, "onKeyDown layout app");
                // The second press within the interval calls LogoutUtils.logout() and does not
                // reset the timestamp.
                LogoutUtils.logout();
            }

            // The back key is always consumed here and never reaches the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 多窗口切换回调
     *
     * @param isInMultiWindowMode boolean
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        // Only foldables rebuild their tabs on a multi-window change; other devices keep them as
        // they are.
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // The selected index is read before the rebuild and re-checked right after it.
        if (ScreenVariableUtil.isFoldableDevice()) {
            TabView tabView = getTabViewWithPadding();
            if (tabView == null) {
                return;
            }
            int selectIndex = tabView.getSelectIndex();
            Logger.debug(TAG, "onMultiWindowModeChanged navigation selectIndex : " + selectIndex);
            viewModel.getRebuild().setValue(null);
            viewModel.rebuild();
            tabView.setItemChecked(selectIndex);
        }
    }

    /**
     * 处理新的intent
     *
     * @param intent intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        // Android does not replace getIntent() in onNewIntent, so other code reading getIntent()
        // still sees the original launch intent.
        super.onNewIntent(intent);
        // Passing true makes fast-app, order and pub jumps run at once instead of waiting for the
        // timer or the location check.
        handleNotificationIntent(intent, true);
    }

    /**
     * 处理签到等跳转动作
     *
     * @param intent intent
     * @param isNewIntent isNewIntent
     * @return 是否已处理
     */
    public final boolean handleSignPrizeIntent(Intent intent, boolean isNewIntent) {
        // Only the sign_prize_action action is routed here. With that action it returns true on
        // every path except type "21" failing to open its page, in which case the caller goes on
        // to fasturl and main_page handling.
        if (!"sign_prize_action".equals(intent.getAction())) {
            return false;
        }
        // Child and oversea accounts have the intent consumed with no action.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.debug(TAG, " is child or oversea");
            // 子女账号/海外账号
            return true;
        }
        String type = IntentUtils.safeGetStringExtra(intent, "type");
        String tabID = IntentUtils.safeGetStringExtra(intent, "tabID");
        String parentTabID = IntentUtils.safeGetStringExtra(intent, "parentTabID");
        String retType = IntentUtils.safeGetStringExtra(intent, "rettype");
        String selectTabType = IntentUtils.safeGetStringExtra(intent, "select_tabType");
        String cpId = IntentUtils.safeGetStringExtra(intent, "cpId");
        // 搜索关键字符串
        String searchKeyWords = IntentUtils.safeGetStringExtra(intent, "keyWords");
        Logger.debug(TAG, "type:" + type + " retType:" + retType + " selectTabType:" + selectTabType);
        final boolean typeEmpty = StringUtils.isEmpty(selectTabType);
        // && binds tighter than ||, so this reads (no select_tabType and type "3") or
        // select_tabType "FWH_DD".
        final boolean goOrderList = typeEmpty && "3".equals(type) || "FWH_DD".equals(selectTabType);
        if (goOrderList) {
            // 跳转我的订单列表
            if (isNewIntent || SafeUnBox.booleanOrDefault(viewModel.getLocationChecked().getValue(), false)) {
                openOrderList();
            } else {
                viewModel.getLocationChecked().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean checked) {
                        showOrderListAfterLocation(checked);
                    }
                });
            }
            return true;
        }
        // Any other select_tabType is handled as a tab jump, and the type extra is ignored.
        if (StringUtils.isNotEmpty(selectTabType)) {
            // 跳转指定的TAB
            selectTabByTabType(selectTabType, isNewIntent);
            return true;
        }
        String retPage = IntentUtils.safeGetStringExtra(intent, "retPage");
        String bgSelectTabType = IntentUtils.safeGetStringExtra(intent, "background_selectTabType");
        Logger.debug(TAG, "processSignTask retPage is empty " + TextUtils.isEmpty(retPage) + " bgSelectTabType:"
            + bgSelectTabType);

        // Types "8" and "10" go through the executor and back to the UI thread to open the page
        // from an HbmIntent.
        if ("8".equals(type) || "10".equals(type)) {
            GlobalExecutor.getInstance().submit(() -> openHbmPageAsync(intent, type, retPage, retType, isNewIntent));
            return true;
        } else if (handleFaqTab(type)) {
            // Type "5" with a cached FAQ url opens the FAQ; without one, handleFaqTab returns
            // false and the chain goes on.
            return true;
        } else if ("21".equals(type)) { // 跳转二级页面
            // Type "21" returns the real result, which is the only way this method can return
            // false.
            return openSecondCommonPage(tabID, parentTabID);
        } else if (jumpToTabById(tabID, parentTabID)) {
            // A tab-id jump is tried for every remaining type whenever either id extra is present.
            return true;
        } else if (handleSpecialTabType(type, isNewIntent)) {
            // Types "0", "3" and the jump codes are consumed here, including a FAQ type "5" that
            // had no url.
            return true;
        } else {
            Logger.debug(TAG, " type: " + type);
            // Types "4" and "16" open sign or rebate after an optional login, at once or after the
            // location check.
            if ("4".equals(type) || "16".equals(type)) {
                if (isNewIntent || SafeUnBox.booleanOrDefault(viewModel.getLocationChecked().getValue(), false)) {
                    dispatchPubAction(retType, retPage, type);
                } else {
                    viewModel.getLocationChecked().observe(this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean checked) {
                            openPubAfterLocation(retType, retPage, type, checked);
                        }
                    });
                }
            } else if ("17".equals(type)) {
                // Type "17" with no keywords opens search with the configured hint. With keywords,
                // a direct-search type of 1 opens the rebate results for cpId, and any other value
                // opens the general results.
                final boolean searchKeyWordsEmpty = StringUtils.isEmpty(searchKeyWords);
                if (searchKeyWordsEmpty) {
                    final String address = ActiveConfigCache.getInstance().getSearchHint();
                    SearchActivity.startWithAccessType(this, address, "type_comprehensive_search", 1);
                } else {
                    final int resultType = ActiveConfigCache.getInstance().getDirectSearchType();
                    Logger.info(TAG, "resultType " + resultType);
                    if (resultType == 1) {
                        SearchRebateResultActivity.startWithCpId(this, searchKeyWords, cpId, "",
                            "type_comprehensive_search", 1);
                    } else {
                        SearchResultActivity.launch(this, searchKeyWords, "1", "type_comprehensive_search", 2);
                    }
                }
            }
            // Any type not matched above is still reported as handled.
            return true;
        }
    }

    /**
     * Opens the order list on the first location value, whatever it is, after removing every
     * location observer this activity holds.
     */
    private void showOrderListAfterLocation(Boolean checked) {
        viewModel.getLocationChecked().removeObservers(this);
        openOrderList();
    }

    /**
     * Type "5" with a cached FAQ url builds an Fn of type "2" that shows the url with a title and
     * starts it; this returns true.
     */
    public final boolean handleFaqTab(String type) {
        if (!"5".equals(type)) {
            return false;
        }

        // A missing cache, FAQ entry or url takes the fallback path.
        FaqCacheData faqCacheData = FaqCache.getInstance().getCachedData();
        if (faqCacheData == null || faqCacheData.getFaq() == null
            || TextUtils.isEmpty(faqCacheData.getFaq().getFaqUrl())) {
            Logger.info(TAG, "faq is null");
            TabView mPageNavigator = findViewOfType(R.id.v_tab, TabView.class);
            if (mPageNavigator == null) {
                Logger.warn(TAG, "tabView is null");
                return false;
            }
            // Records code "5" as pending and returns false. handleSpecialTabType then jumps by
            // that code, and the pending value stays set for the next tab build.
            pendingJumpType = "5";
            return false;
        }

        String faqUrl = faqCacheData.getFaq().getFaqUrl();
        Logger.info(TAG, "faqUrl startFeedback");
        // The Fn is serialized to JSON, and an empty result is not started.
        Fn fn = new Fn();
        fn.setType("2");
        FnParams fnParams = new FnParams();
        fnParams.setShortCutUrl(faqUrl);
        fnParams.setShowTitle(true);
        fn.setParams(fnParams);
        String fnJson = JSONUtils.toJsonString(fn);
        if (!TextUtils.isEmpty(fnJson)) {
            JumpUtils.startBaseServiceFromHelper(this, fnJson, true);
        }
        return true;
    }

    /**
     * Consumes "0" by selecting tab 0, "3" by opening the order list and the jump codes by jumping
     * to their tab. It returns false for everything else.
     */
    public final boolean handleSpecialTabType(String type, boolean isNewIntent) {
        if ("0".equals(type) || "3".equals(type) || isJumpableTypeCode(type)) {
            TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
            if (tabView == null) {
                Logger.warn(TAG, "tabView is null");
                // A missing tab view still reports the intent as handled.
                return true;
            }
            int tabSize = tabTypes.size();
            if ("3".equals(type)) {
                // 跳转我的订单列表
                openOrderList();
                return true;
            }
            // For example "13" jumps to the level-1 FWH_H5 tab.
            if (isJumpableTypeCode(type)) {
                jumpToTabType(null, type, isNewIntent, tabView, tabSize);
                return true;
            }
            // Only type "0" reaches this line.
            tabView.setItemChecked(0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Description: 跳转二级页面
     *
     * @param tabID 二级页面ID
     * @param parentTabID 父tab ID
     * @return 是否成功打开二级页面
     */
    public final boolean openSecondCommonPage(String tabID, String parentTabID) {
        // Opens a second-level page over the tabs for the cached tab whose id is parentTabID, with
        // that tab's children passed as sub_tab_info.
        Logger.info(TAG, "jump second page");
        // Without a parent id the tab id itself is used as the parent.
        if (TextUtils.isEmpty(parentTabID)) {
            parentTabID = tabID;
        }
        List<MainViewModel.TabModel> newTabModels = new ArrayList<>();

        // With no cached base content the not-found flag is cleared, so the next tab build does
        // not retry this page.
        BaseContentRsp baseContentRsp = BaseContentCache.getInstance().getCachedData2();

        if (baseContentRsp == null) {
            secondPageNotFound = false;
            Logger.info(TAG, "BaseContentCache hava no data");
            return false;
        }

        List<TabInfo> tabInfos = baseContentRsp.getTabInfos();

        // An empty tab list fails but leaves the not-found flag as it was.
        if (tabInfos == null || tabInfos.size() == 0) {
            Logger.info(TAG, "jump second page fail tabInfos is empty");
            return false;
        }

        int targetIndex = -1;
        TabInfo tabModel = null;
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tabInfo = tabInfos.get(i);
            if (tabInfo == null) {
                continue;
            }
            // When several entries share the parent id, the last one wins.
            if (parentTabID.equals(tabInfo.getTabId())) {
                tabModel = tabInfo;
                targetIndex = i;
            }

            // Children are entries whose parent id equals parentTabID, except FWH_SUB_SS entries.
            if ("FWH_SUB_SS".equals(tabInfo.getTabType()) || !parentTabID.equals(tabInfo.getParentTabId())) {
                continue;
            }
            Logger.info(TAG, "jump second page" + tabInfo.getTabName());
            MainViewModel.TabModel next = new MainViewModel.TabModel();
            next.setTabId(tabInfo.getTabId());
            next.setTabType(tabInfo.getTabType());
            next.setParentId(parentTabID);
            next.setUrl(tabInfo.getUrl());
            next.setTabName(getTabDisplayName(tabInfo));
            next.setSubConfigType(tabInfo.getSubConfigType());
            next.setUrlTitle(next.getUrlTitle());
            newTabModels.add(next);
        }

        // No parent entry means failure and sets secondPageNotFound, so the tab-creation observer
        // retries after the next build.
        if (targetIndex < 0) {
            Logger.info(TAG, "jump second page fail no match parent tabID");
            String deeplinkType = IntentUtils.safeGetStringExtra(getIntent(), "deeplinkType");
            // The failure toast is shown only for deep links that carry a deeplinkType other than
            // "push".
            boolean flag = !TextUtils.isEmpty(deeplinkType) && !"push".equals(deeplinkType);
            if (flag) {
                ToastUtils.showShortToastResSafe(R.string.jump_fail);
            }
            // The retry uses the tabID and parentTabID from the current intent.
            secondPageNotFound = true;
            return false;
        }

        if (tabModel == null) {
            Logger.error(TAG, "tabModel is null");
            return false;
        }
        // Each opened page registers another remove handler on event 71.
        registerSecondPageRemoveHandler();
        Bundle extra = new Bundle();
        extra.putString("tab_id", tabModel.getTabId());
        extra.putString("tab_type", tabModel.getTabType());
        extra.putString("page_name", tabModel.getTabName());
        extra.putString("tab_zh_name", getTabDisplayName(tabModel));
        extra.putBoolean("isSecondCommonPage", true);
        Logger.debug(TAG, "deeplink tabId:" + tabID);
        extra.putString("tabID", tabID);
        String url = tabModel.getUrl() == null ? "" : tabModel.getUrl();
        extra.putString("sub_tab_info", JSONUtils.toJsonString(newTabModels));
        extra.putString("urlStr", url);
        // postValue marks the page as shown, which onKeyDown checks to send back presses to it
        // first.
        viewModel.showSecondCommonPage.postValue(true);
        Fragment fragment = Fragment.instantiate(this, CommonTabFragment.class.getName(), extra);
        // parentTabID is the fragment tag, and the event 71 handler uses the same tag to remove
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_second_page, fragment, parentTabID)
            .commitAllowingStateLoss();
        return true;
    }

    /**
     * Description: 获取tab的中文标题
     *
     * @param tabInfo 二级页面模型
     * @return 标题
     */
    public static String getTabDisplayName(TabInfo tabInfo) {
        // Picks the value of the last key starting with "zh" as the map iterates, such as "zh_CN".
        // An unparsable map or no such key falls back to getTabName().
        String defaultKey = "zh";
        Map<String, String> tabNameMap = JSONUtils.parseMap(tabInfo.getTabNameMultilingual(), String.class,
            String.class);
        if (tabNameMap == null) {
            return tabInfo.getTabName();
        }

        String selectName = "";
        // Later matching keys overwrite earlier ones, so with several "zh" keys the one the map
        // returns last is used.
        for (Map.Entry<String, String> maps : tabNameMap.entrySet()) {
            String key = maps.getKey();
            // The prefix test also accepts region variants such as "zh_TW".
            if (key.startsWith(defaultKey)) {
                selectName = maps.getValue();
            }
        }
        if (TextUtils.isEmpty(selectName)) {
            return tabInfo.getTabName();
        }

        return selectName;
    }

    /**
     * 根据tabID跳转到对应的tab
     *
     * @param tabID 二级页面tabID
     * @param parentTabID 父tab ID
     * @return 是否跳转成功
     */
    public final boolean jumpToTabById(String tabID, String parentTabID) {
        // Returns false when both ids are empty or the tab view is missing.
        if (TextUtils.isEmpty(tabID) && TextUtils.isEmpty(parentTabID)) {
            return false;
        }

        TabView mPageNavigator = findViewOfType(R.id.v_tab, TabView.class);
        if (mPageNavigator == null) {
            Logger.warn(TAG, "tabView is null");
            return false;
        }

        // The tab view resolves the pair of ids to a top-level tab position, or a negative value.
        int typeIndex = mPageNavigator.getIndexAccordByTabID(tabID, parentTabID);
        Logger.debug(TAG, "jumpTab typeIndex:" + typeIndex + " tabId:" + tabID + " parentTabID:" + parentTabID);

        // Not found sets pendingTabNotFound, so the tab-creation observer tries again after the
        // next build.
        if (typeIndex < 0) {
            pendingTabNotFound = true;
            return false;
        }

        // Returns true as soon as the selection is posted; the network check happens later on the
        // UI thread.
        ThreadUtils.runOnUiThread(() -> selectCommonTabPage(mPageNavigator, typeIndex, tabID));
        return true;
    }

    /**
     * Selects the tab and, when it is a CommonTabFragment, opens the child named by tabID in it.
     */
    private void selectCommonTabPage(TabView mPageNavigator, int typeIndex, String tabID) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
            mPageNavigator.setItemChecked(0);
            return;
        }

        // Recorded so that a tab build starting later lands on the same tab.
        pendingTabIndex = typeIndex;
        int tabSize = tabTypes.size();
        if (tabSize > typeIndex) {
            mPageNavigator.setItemChecked(typeIndex);
            // Out-of-range indices are neither selected nor given the child id.
            if (getTableAdapter() != null && getTableAdapter().getTabFragment(typeIndex)
                instanceof CommonTabFragment) {
                CommonTabFragment mCommonTabFragment = ClassCastUtils
                    .cast(getTableAdapter().getTabFragment(typeIndex), CommonTabFragment.class);
                mCommonTabFragment.selectTab(tabID);
            }
        }
    }

    public static TableFragmentAdapter getPagerAdapterForNav(ViewPager2 pager) {
        return ClassCastUtils.cast(pager.getAdapter(), TableFragmentAdapter.class);
    }

    /**
     * Returns null when the tab view, pager or a TableFragmentAdapter is missing.
     */
    public TableFragmentAdapter getTableAdapter() {
        return Optional.ofNullable(findViewOfType(R.id.v_tab, TabView.class)).map(TabView::getViewPager)
            .map(viewPager -> getPagerAdapterForNav(viewPager)).orElse(null);
    }

    /**
     * Delivers the recommend message. It holds the activity only weakly, so a delayed message does
     * not keep a destroyed activity reachable.
     */
    public static class MainHandler extends Handler {
        /**
         * Once the activity has been collected, messages are only logged.
         */
        public final WeakReference<MainActivity> activityRef;

        public MainHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity mainActivity = activityRef.get();
            if (mainActivity != null) {
                // Message 0 is the only kind handled; any other message is ignored.
                if (msg.what == 0) {
                    // Event 58 is dispatched only when RecommendFollowedPubManager allows its
                    // dialog and the system font size is not huge.
                    if (RecommendFollowedPubManager.getInstance().canShowDialog()) {
                        // 超大字体时不发送
                        if (!FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
                            Dispatcher.getInstance().dispatchEvent(58, null);
                        }
                    }
                }
            } else {
                Logger.warn(TAG, "handleMessage activity in invalid.");
            }
        }
    }

    /**
     * When the launch intent has a fasturl, no retPage and rettype "1", the same case that opens
     * the fast app at once, the activity finishes itself on its first stop. openOrderList clears
     * rettype, which stops this from happening.
     */
    @Override
    public void onStop() {
        super.onStop();
        Intent intent = getIntent();
        // getIntent() still returns the launch intent here unless setIntent replaced it.
        if (intent != null && !StringUtils.isEmpty(IntentUtils.safeGetStringExtra(intent, "fasturl")) &&
            StringUtils.isEmpty(IntentUtils.safeGetStringExtra(intent, "retPage")) &&
            "1".equals(IntentUtils.safeGetStringExtra(intent, "rettype"))) {
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        }
    }

    /**
     * Releases what the activity set up, in order: queued handler messages, the event 65 handler
     * and the tab fragments, then super.onDestroy, then the update callback.
     */
    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        // Removes the delayed recommend message so it cannot run after destruction.
        Handler mainHandler = this.handler;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (floatAdEventHandler != null) {
            Dispatcher.getInstance().unregisterHandler(floatAdEventHandler, 65);
        }
        TabView tabView = findViewOfType(R.id.v_tab, TabView.class);
        if (tabView != null) {
            Logger.info(TAG, "tabView is not null, clear fragment.");
            // Tab fragments are cleared while the activity is still before super.onDestroy.
            tabView.clear(this);
        }
        // The update callback is released only after the base class has finished destroying.
        super.onDestroy();
        CheckAppUpdate.getInstance().releaseUpdateCallBack();
    }

    /**
     * Called from the global executor; all work is moved back to the UI thread.
     */
    private void openHbmPageAsync(Intent intent, String type, String retPage, String retType, boolean isNewIntent) {
        Logger.debug(TAG, "HBM_TYPE click. ");
        ThreadUtils.runOnUiThread(() -> openHbmPage(intent, type, retPage, retType, isNewIntent));
    }

    /**
     * Opens a page from an HbmIntent: type "8" uses the chat action, and any other type uses the
     * pub action with an optional showTab extra. It then applies the background tab choice.
     */
    private void openHbmPage(Intent intent, String type, String retPage, String retType, boolean isNewIntent) {
        String pubId = IntentUtils.safeGetStringExtra(intent, "pubId");
        HbmIntent hbmIntent;
        // The chat intent is created with the top activity, and the pub intent with this activity.
        if ("8".equals(type)) {
            hbmIntent = HbmIntent.create(BaseActivity.getTopActivity(), "hbm.intent.action.CHAT_PAGE");
        } else {
            hbmIntent = HbmIntent.create(this, "hbm.intent.action.PUB_PAGE");
            String showTab = IntentUtils.safeGetStringExtra(intent, "showTab");
            if (StringUtils.isNotEmpty(showTab)) {
                hbmIntent.putExtra("showTab", showTab);
            }
        }
        if (StringUtils.isNotEmpty(pubId)) {
            hbmIntent.putExtra("pubId", pubId);
        }
        boolean isNameEmpty = StringUtils.isEmpty(retPage);
        // When the intent had no retPage and rettype "1", this activity finishes once a result
        // comes back.
        HbmSdkUtils.startHbmActivityWithResult(BaseActivity.getTopActivity(), hbmIntent, new HbmSdkUtils.StartHbmResult() {
            @Override
            public void onResult(int resultCode) {
                // The resultCode value does not affect whether the activity finishes.
                if (isNameEmpty) {
                    if ("1".equals(retType)) {
                        MainActivity.this.finish();
                    }
                }
            }
        });
        // 后台选择的tab
        String selectTabType = IntentUtils.safeGetStringExtra(intent, "background_selectTabType");
        Logger.debug(TAG, "go ACTION_TO_CHAT selectTabType " + selectTabType);
        if (StringUtils.isNotEmpty(selectTabType)) {
            // The channel code for the chosen tab type is written into the current intent's "type"
            // extra, which repositionTab and handleCityChange read later.
            String tabTypeString = HiLivesConstant.getChannelCode(selectTabType);
            if (StringUtils.isNotEmpty(tabTypeString)) {
                Intent currentIntent = getIntent();
                if (currentIntent != null) {
                    // This changes the intent returned by getIntent(), which is not necessarily
                    // the one passed in.
                    currentIntent.putExtra("type", tabTypeString);
                    setIntent(currentIntent);
                }
            }
        }
        // The tab switch happens even when no channel code was found.
        if (StringUtils.isNotEmpty(selectTabType)) {
            // 跳转指定的TAB
            selectTabByTabType(selectTabType, isNewIntent);
        }
    }

    /**
     * Runs on the first location value, whatever it is, after removing every location observer
     * this activity holds.
     */
    private void openPubAfterLocation(String retType, String retPage, String type, Boolean checked) {
        viewModel.getLocationChecked().removeObservers(this);
        dispatchPubAction(retType, retPage, type);
    }

    /**
     * Opens sign ("4") or rebate ("16"); any other type does nothing. A user who is not logged in
     * first goes through VisitManager.enterService, and the page opens only after a successful
     * login.
     */
    public final void dispatchPubAction(String retType, String retPage, String type) {
        if (!HmsManager.isHwLoggedIn()) {
            // 发起华为登录
            Promise<Boolean> promise = VisitManager.getInstance().enterService(this, false);
            Logger.debug(TAG, "sign come: hwLogin 3");
            // The result is handled on the main thread.
            promise.thenAccept(new ConsumerEx<Boolean>() {
                @Override
                public void acceptMainThread(Promise.Result<Boolean> result) {
                    // A failed or missing result counts as not logged in.
                    boolean success = PromiseUtils.getResult2(result, false);
                    // Child or oversea accounts stop here even after a successful login.
                    boolean childOrOversea = UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount();
                    if (childOrOversea) {
                        Logger.debug(TAG, " is child or oversea");
                        return;
                    }
                    if (!success) {
                        return;
                    }
                    if ("4".equals(type)) {
                        openSignActivity(retPage, retType);
                    } else if ("16".equals(type)) {
                        openRebateActivity(retPage, retType);
                    }
                }
            });
        } else {
            // Already logged in: the page opens at once.
            if ("4".equals(type)) {
                openSignActivity(retPage, retType);
            } else if ("16".equals(type)) {
                openRebateActivity(retPage, retType);
            }
        }
    }

    /**
     * Starts SignPrizeActivity only after privacy consent, passing the return page and type on.
     */
    public final void openSignActivity(String retPage, String retType) {
        Logger.info(TAG, "startSignActivity begin.");
        Intent intent = new Intent();
        intent.setClass(this, SignPrizeActivity.class);
        intent.putExtra("retPage", retPage);
        intent.putExtra("rettype", retType);
        // Without consent nothing is started, but the finish check below still runs.
        if (LivesSpManager.getInstance().isAgreePrivacy()) {
            startActivity(intent);
        }
        // With no return page and rettype "1", this activity finishes even if the sign page was
        // not started.
        boolean flag = TextUtils.isEmpty(retPage) && "1".equals(retType);
        if (flag) {
            finish();
        }
    }

    /**
     * Same flow as openSignActivity, with RebateActivity as the target.
     */
    public final void openRebateActivity(String retPage, String retType) {
        Intent intent = new Intent();
        intent.setClass(this, RebateActivity.class);
        intent.putExtra("retPage", retPage);
        intent.putExtra("rettype", retType);
        if (LivesSpManager.getInstance().isAgreePrivacy()) {
            startActivity(intent);
        }
        boolean flag = TextUtils.isEmpty(retPage) && "1".equals(retType);
        if (flag) {
            finish();
        }
    }

    /**
     * Needs a network; without one a no-network toast is shown.
     */
    public final void openOrderGroupPage() {
        if (NetworkUtils.isConnectedToNetwork()) {
            OrderGroupActivity.openOrderGroup(ClassCastUtils.cast(this, BaseActivity.class), false);
        } else {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
        }
    }

    /**
     * Opens the order entry on the UI thread. Child and oversea accounts get the order group page;
     * others need a network and get the order list.
     */
    public final void openOrderList() {
        // Callers on any thread, including the global executor and location callbacks, end up on
        // the UI thread here.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isChild = UserInfoManager.isChildAccount();
                boolean isOversea = UserInfoManager.isOverseaAccount();
                // The order group page checks the network itself.
                if (isChild || isOversea) {
                    // 子女账号/海外账号
                    openOrderGroupPage();
                } else {
                    if (!NetworkUtils.isConnectedToNetwork()) {
                        ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
                        return;
                    }
                    boolean showPromotionOrder = false;
                    Intent intent = getIntent();
                    if (intent != null) {
                        // rettype "1" on the current intent asks for the promotion orders.
                        showPromotionOrder = "1".equals(IntentUtils.safeGetStringExtra(intent, "rettype"));
                        // Clearing rettype makes the flag apply once, and it stops onStop from
                        // finishing the activity for a fasturl launch.
                        intent.putExtra("rettype", "");
                    }
                    // The flag is passed as read, before it was cleared.
                    OrderListActivity.open(MainActivity.this, showPromotionOrder);
                }
            }
        });
    }
}
