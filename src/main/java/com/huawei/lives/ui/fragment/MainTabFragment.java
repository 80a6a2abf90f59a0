/*
 * Runs the home tab screen. It inflates a data-bound layout that holds a search header (city
 * label, rotating keyword hints, scan and search entries), login and open-service tips, and a
 * TabLayout paired with a ViewPager2 of sub-tab fragments. onCreateDataBinding inflates the
 * binding first, so mainBinding exists before initView wires the header and observes the view
 * model's sub-tab list; when the list arrives, setupTabs builds the adapter, mediator and
 * listeners and marks the state successful. The static subTabPosition is written on page change
 * and read by the background and layout-visibility logic of every instance. Separate paths show a
 * timed guide mask and a count- and interval-limited push-notification dialog whose history is
 * persisted in LivesSpManager.
 */
package com.huawei.lives.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.lifeservice.basefunction.ui.guideview.GuideMask;
import com.huawei.lifeservice.basefunction.ui.guideview.GuideMaskBuilder;
import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databinding.FragmentMainTabLayoutNewBinding;
import com.huawei.lives.databinding.FragmentTabMainCitySyBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.guide.ButtonComponent;
import com.huawei.lives.guide.TipComponent;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.SearchActivity;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.ui.dialog.PushRemindDialog;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.utils.DensityUtil;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.AbsParentTabViewModel;
import com.huawei.lives.viewmodel.MainTabFragmentViewModel;
import com.huawei.lives.viewmodel.MainViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.SearchViewSwitcher;
import com.huawei.lives.widget.TabLayoutEx;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.DataReportExecutor;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainTabFragment extends AbsParentTabFragment<MainTabFragmentViewModel> {
    /**
     * Per-instance log tag. The identity hash is appended in hex so that log lines from two live
     * instances of this fragment can be told apart.
     */
    public final String logTag = "MainTabFragment__" + Integer.toHexString(System.identityHashCode(this));

    /**
     * Static, so it is shared by every instance of this fragment. In this class it is only read
     * and written through isForceShowTab and setForceShowTab.
     */
    public static boolean forceShowTab = false;

    /**
     * Static page index, last set by onPageSelected. onLayoutVisibilityEvent ignores events when
     * it is above 0, onRebuild reselects it, and updateBackgroundVisibility hides the background
     * only when it is 0. Because it is static, page changes in one instance affect the others.
     */
    public static int subTabPosition = 0;

    /**
     * Time of the last search-switcher refresh triggered by a success state. It starts at 0, so
     * the interval check in onContentStateChanged passes on the first success.
     */
    public long lastSearchRefreshTime = 0;

    /**
     * Starts as the configured default words. onBindView in the search adapter overwrites it for
     * each bound item, so it holds the most recently bound hint, and onSearchClick passes that
     * hint to SearchActivity.
     */
    public String searchHint = ActiveConfigCache.getInstance().getDefaultSearchWords();

    /**
     * True between onResume and onPause. showGuideView refuses to run while it is false, and the
     * guide timeout only advances the guide while it is still true.
     */
    public volatile boolean visibleToUser;

    /**
     * Taken from the binding by setSearchSwitcher during initMainPageTab, so it stays null until
     * then. refreshSearchSwitcher and onDestroyView check for null before using it.
     */
    public SearchViewSwitcher searchSwitcher;

    /**
     * Assigned in setupChildLayout. adjustTopMargin dereferences it, so it must be called after
     * this field is set.
     */
    public RelativeLayout childLayout;

    /**
     * Index of the tab last reported as current. reportTabChanged reads it as the previous tab
     * name and then overwrites it with the newly selected position.
     */
    public int reportedTabIndex = 0;

    /**
     * Time of the last setupTabs run. onSubTabsLoaded uses it to detect sub-tab emissions that
     * arrive within 1000 ms of each other.
     */
    public long lastPagerUpdateTime;

    /**
     * Live keyword list behind the search switcher. onKeywordsChanged replaces its contents in
     * place, and getCacheWords hands out this same list.
     */
    public ArrayList<String> cacheWords = new ArrayList<>();

    /**
     * Set by inflateBinding. It is null before onCreateDataBinding runs, and several methods check
     * for that.
     */
    public FragmentMainTabLayoutNewBinding mainBinding;

    /**
     * Set when the OK action sends the user to the system notification settings. The next onResume
     * reports whether notifications ended up enabled and then clears it.
     */
    public boolean pushGuideShown = false;

    /**
     * Non-null only while a guide mask from showGuideView may be showing. onPause calls it, and
     * the action sets the field back to null itself.
     */
    public Action0 guideDismissAction = null;

    /**
     * Looks up the city by id and returns its display name, or an empty string when no city
     * matches. updateCityView runs it on GlobalExecutor.
     */
    public static String getCityName(String cityId) throws Exception {
        CityEntity city = CityEntity.findById(cityId);
        return city != null ? city.getDisplayName() : "";
    }

    /**
     * A null result, such as from a failed lookup, leaves the label unchanged. The text is set on
     * the UI thread because the lookup ran on GlobalExecutor.
     */
    private void setCityNameText(EmuiTextView textView, Promise.Result<String> result) {
        if (result.getResult() != null) {
            ThreadUtils.runOnUiThread(() -> ViewUtils.setText(textView, result.getResult()));
        }
    }

    /**
     * An empty id or a missing view is ignored. In base-server mode the label is cleared and no
     * lookup is made; otherwise the name is resolved asynchronously and applied through
     * setCityNameText.
     */
    private void updateCityView(EmuiTextView textView, String cityId) {
        if (StringUtils.isEmpty(cityId) || textView == null) {
            return;
        }

        if (VisitManager.getInstance().isBaseServer()) {
            ViewUtils.setText(textView, "");
            return;
        }

        Promise.callAsync(() -> MainTabFragment.getCityName(cityId), GlobalExecutor.getInstance())
                .thenAccept(result -> setCityNameText(textView, result));
    }

    /**
     * In base-server mode this shows an OpenServiceDialog instead of the city picker. The dialog
     * is shown on the given activity when it is a BaseActivity, otherwise on the current top
     * activity. In any other mode it starts LocationSearchCityActivity with searchType 1.
     */
    private void openCitySearch(FragmentActivity activity, View view) {
        if (VisitManager.getInstance().isBaseServer()) {
            OpenServiceDialog openServiceDialog = new OpenServiceDialog(2, getActivity());
            BaseActivity baseActivity = ClassCastUtils.cast(activity, BaseActivity.class);

            if (baseActivity == null) {
                baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            }

            openServiceDialog.show(baseActivity);
        } else {
            Logger.info(logTag, "start LocationSearchCityActivity ");
            Intent intent = new Intent();
            intent.setClass(activity, LocationSearchCityActivity.class);
            intent.putExtra("searchType", 1);
            startSafeActivity(intent);
        }
    }

    public final void initCityView(MainTabFragmentViewModel viewModel, EmuiTextView textView, View view) {
        // The observer is registered before the view and activity checks, so the city label keeps
        // updating even when the click wiring below is skipped.
        viewModel.cityIdText.observe(this, cityId -> updateCityView(textView, cityId));
        if (view == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        // No click listener is attached when the activity is gone or going. The activity captured
        // below is the one reused when the user later taps the view.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        view.setOnClickListener(v -> openCitySearch(activity, v));
    }

    /**
     * Writes the sub tab's url, title and page name into the fragment's existing arguments and
     * returns the same fragment. getArguments must already be non-null, as it is for fragments
     * built by createFragment; an argument-less fragment would throw a NullPointerException here.
     */
    public static Fragment bindTabArguments(SubTab subTabInfo, Fragment tabFragment) {
        Bundle arguments = tabFragment.getArguments();
        arguments.putString("urlStr", subTabInfo.getUrl());
        arguments.putString("title", subTabInfo.getUrlTitle());
        arguments.putString("page_name", subTabInfo.getPageName());
        return tabFragment;
    }

    /**
     * An index outside the list makes getListOrDefault return null, so the result is "". For
     * example, index 5 with three sub tabs gives "".
     */
    public static String getTabName(int index, List<SubTab> subTabs) {
        return Optional.ofNullable(ArrayUtils.getListOrDefault(subTabs, index, null))
                .map(SubTab::getName)
                .orElse("");
    }

    /**
     * Child and oversea accounts get the search row fully transparent and GONE; other accounts get
     * it opaque and VISIBLE. The login tip is re-evaluated after every account change.
     */
    private void updateAccountState(FragmentMainTabLayoutNewBinding mainBinding, Void poc) {
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            mainBinding.headLayoutBinding.citySection.rlsearch.setAlpha(0f);
            mainBinding.headLayoutBinding.citySection.rlsearch.setVisibility(View.GONE);
        } else {
            mainBinding.headLayoutBinding.citySection.rlsearch.setAlpha(1f);
            mainBinding.headLayoutBinding.citySection.rlsearch.setVisibility(View.VISIBLE);
        }

        updateLoginTip(mainBinding);
    }

    private void onSubTabsLoaded(ViewPager2 viewPager2, TabLayoutEx tabLayout, Fragment fragment, List<SubTab> subTabs) {
        Logger.debugObject(logTag, "subTabs size: " + ArrayUtils.sizeOrZero(subTabs));
        // The list is stored first so that getSubTabs, getItemCount and the tab helpers all see
        // the new tabs before any UI is rebuilt.
        setSubTabs(subTabs);

        // For child and oversea accounts the view model switches to its account content and state,
        // and no pager is built at all.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            getViewModel().setAccountContent();
            getViewModel().getState().toAccountState();
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        // lastPagerUpdateTime starts at 0, so the first emission always has a huge interval and
        // goes straight to setupTabs.
        long interval = Math.abs(lastPagerUpdateTime - currentTimeMillis);
        if (interval < 1000) {
            Logger.warn(logTag, "initTabLayoutViewpager ignore. ");
            // A repeat emission within 1000 ms only marks success and skips the rebuild when
            // SeqUtils.getSeq() is 2; any other sequence falls through and rebuilds. For example,
            // emissions at t and t+400 ms with seq 2 rebuild once and then only mark success.
            if (SeqUtils.getSeq() == 2) {
                getViewModel().getState().toSuccess();
                return;
            }
        }

        lastPagerUpdateTime = currentTimeMillis;
        setupTabs(viewPager2, tabLayout, fragment);
    }

    /**
     * Handles channel 10 of UIServiceBus. args[0] is read as a Boolean, and anything else counts
     * as true. The root layout is shown for true and hidden for false, but only while the static
     * subTabPosition is 0. The event is ignored on every later page.
     */
    private Object onLayoutVisibilityEvent(Object[] args) {
        boolean show = SafeUnbox.unboxBooleanOrDefault(ClassCastUtils.cast(args[0], Boolean.class), true);
        LinearLayout rootLayout = Optional.of(mainBinding)
                .map(MainTabFragment::getLinearLayout)
                .get();

        if (MainTabFragment.getSubTabPosition() > 0) {
            return null;
        }

        if (show) {
            ViewUtils.setVisibility(rootLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(rootLayout, View.GONE);
        }
        return null;
    }

    public final void registerLayoutListener() {
        // One callback instance is kept, so the unregister call removes exactly what was
        // registered. It is added on every resume and removed on every pause.
        UIServiceBus.Service callback = this::onLayoutVisibilityEvent;
        onResume(() -> registerGuideListener(callback));
        onPause(() -> unregisterGuideListener(callback));
    }

    /**
     * Adds the callback to UIServiceBus channel 10. It is static and holds no fragment state.
     */
    public static void registerGuideListener(UIServiceBus.Service callback) {
        UIServiceBus.getInstance().register(10, callback);
    }

    /**
     * Removes the callback from channel 10. It must receive the same instance that was registered.
     */
    public static void unregisterGuideListener(UIServiceBus.Service callback) {
        UIServiceBus.getInstance().unregister(10, callback);
    }

    /**
     * Only dispatcher event 66 is acted on. Its data is read as an Integer and defaults to 2 when
     * it is absent or of another type. The guide is then shown on the UI thread, because the
     * handler may be called from elsewhere.
     */
    private void onGuideEvent(int eventId, Object data) {
        Logger.info(logTag, "registerGuideEvent: event: " + eventId);
        if (eventId == 66) {
            int subTabPosition = SafeUnBox.intOrDefault(ClassCastUtils.cast(data, Integer.class), 2);
            ThreadUtils.runOnUiThread(() -> showGuideAt(subTabPosition));
        }
    }

    public final void registerGuideEvent() {
        Logger.info(logTag, "registerGuideEvent: ");
        // The handler is kept in a local variable so that the same reference is unregistered when
        // the view is destroyed.
        Dispatcher.Handler handler = this::onGuideEvent;
        Dispatcher.getInstance().registerHandler(handler, 66);
        onDestroyView(() -> unregisterGuideEvent(handler));
    }

    private void showGuideAt(int subTabPosition) {
        showGuideView(mainBinding, subTabPosition);
    }

    /**
     * Counterpart of registerGuideEvent. It removes the handler from event 66.
     */
    public static void unregisterGuideEvent(Dispatcher.Handler handler) {
        Dispatcher.getInstance().unregisterHandler(handler, 66);
    }

    /**
     * Handles channel 13. The tab indicator height is forced to 0 on every event. The flag is
     * inverted: false shows the tab row unless there are fewer than two tabs, and true hides it.
     * For example, [false] with 3 tabs gives VISIBLE, and [false] with 1 tab gives GONE.
     * Visibility is only written when it actually changes.
     */
    private Object onTopTabVisibilityEvent(Object[] args) {
        if (mainBinding == null) {
            return null;
        }
        boolean show = SafeUnbox.unboxBooleanOrDefault(ClassCastUtils.cast(args[0], Boolean.class), true);
        TabLayoutEx tabLayout = null;
        tabLayout = mainBinding.tabLayout;
        if (tabLayout != null) {
            tabLayout.setSelectedTabIndicatorHeight(0);
        }
        Logger.debugObject(logTag, "registerTopTabListener");

        int lastType = View.VISIBLE;
        if (tabLayout != null) {
            lastType = tabLayout.getVisibility();
        }
        if (!show && !isSingleTab()) {
            if (lastType != View.VISIBLE) {
                ViewUtils.setVisibility(tabLayout, View.VISIBLE);
            }
        } else {
            if (lastType != View.GONE) {
                ViewUtils.setVisibility(tabLayout, View.GONE);
            }
        }
        return null;
    }

    public final void registerTopTabListener() {
        // This callback is added on resume but removed only on destroy, so it keeps receiving
        // channel 13 events while the fragment is paused, unlike the layout listener.
        UIServiceBus.Service callback = this::onTopTabVisibilityEvent;
        onResume(() -> registerTabEventListener(callback));
        onDestroy(() -> unregisterTabEventListener(callback));
    }

    /**
     * Adds the callback to UIServiceBus channel 13.
     */
    public static void registerTabEventListener(UIServiceBus.Service callback) {
        UIServiceBus.getInstance().register(13, callback);
    }

    /**
     * Removes the callback from channel 13. It must receive the instance that was registered.
     */
    public static void unregisterTabEventListener(UIServiceBus.Service callback) {
        UIServiceBus.getInstance().unregister(13, callback);
    }

    /**
     * Only delegates to the parent. It is called from onCreateDataBinding as part of the setup
     * sequence.
     */
    @Override
    public void observeStartActivityEvents() {
        super.observeStartActivityEvents();
    }

    /**
     * Runs when MainViewModel signals a rebuild. The pager returns to the saved static
     * subTabPosition after the pending layout pass, or to page 0 when the font size is huge.
     */
    private void onRebuild(ViewPager2 viewPager2, Void poc) {
        int subTabPosition = MainTabFragment.getSubTabPosition();

        Logger.debugObject(logTag, "rebuild: subTabPosition: " + subTabPosition);

        boolean isBig = FontScaleHelper.isFontSizeHugeLarge(getContext());

        viewPager2.post(() -> setCurrentPagerItem(viewPager2, isBig, subTabPosition));
    }

    private void observeMainRebuild(ViewPager2 viewPager2) {
        // The MainViewModel is scoped to the hosting activity, so the rebuild signal is shared
        // with anything else in that activity that uses the same view model.
        ViewModelProviderEx.forOwner(requireActivity())
                .createViewModel(MainViewModel.class)
                .getRebuild()
                .observe(this, poc -> onRebuild(viewPager2, poc));
    }

    /**
     * A false second argument jumps to the page without a smooth scroll. With a huge font the
     * first page is always chosen, whatever position was saved.
     */
    public static void setCurrentPagerItem(ViewPager2 viewPager2, boolean isBig, int subTabPosition) {
        viewPager2.setCurrentItem(isBig ? 0 : subTabPosition, false);
    }

    @Nullable
    @Override
    public ViewDataBinding onCreateDataBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Order matters here. inflateBinding sets mainBinding and creates the view model; initView
        // returns early without a binding, and applyBackground inside it needs the view model
        // field already filled.
        final FragmentMainTabLayoutNewBinding tabMainBinding = inflateBinding(inflater, container);
        initView();
        observeWordsAndState();
        registerLayoutListener();
        registerTopTabListener();
        observeStartActivityEvents();
        registerGuideEvent();
        return tabMainBinding;
    }

    /**
     * The search switcher is recycled so that its rotation stops with the view. The null check
     * covers views that never reached initMainPageTab.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debugObject(logTag, "onDestroyView.");
        if (searchSwitcher != null) {
            searchSwitcher.recycle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared before the guide is dismissed, so a pending guide timeout that fires
        // later will not dispatch the next-step event.
        visibleToUser = false;
        if (guideDismissAction != null) {
            guideDismissAction.call();
        }
    }

    /**
     * Marks the fragment visible. It also reports the outcome of a visit to the notification
     * settings, may offer the push dialog, and re-syncs the background to the current page.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debugObject(logTag, "onResume:");
        visibleToUser = true;
        showNotificationGuide();
        updateBackgroundVisibility();
    }

    /**
     * Only delegates to the parent. No layout is recomputed here on a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Chooses between the open-service tip and the login tip.
     */
    public final void updateLoginTip(FragmentMainTabLayoutNewBinding fragmentMainTabLayoutBinding) {
        final View tipLayout = fragmentMainTabLayoutBinding.selectServiceGuideView;
        final View headRingView = fragmentMainTabLayoutBinding.loginTipBinding.getRoot();
        final String loginGuideText = ActiveConfigCache.getInstance().getLoginGuideText();
        // In base-server mode a close of the select-service tip within the last 172800000 ms (48
        // hours) skips it and goes to the login tip. Math.abs also treats a stored close time in
        // the future as recent.
        if (VisitManager.getInstance().isBaseServer()) {
            long ackTime = LivesSpManager.getInstance().getSelectServiceTipClose();
            if (Math.abs(System.currentTimeMillis() - ackTime) < 172800000L) {
                showLoginTip(headRingView, loginGuideText);
                return;
            }

            // The open-service tip and the login tip are never shown together. Showing the service
            // tip hides the login tip row.
            tipLayout.setVisibility(View.VISIBLE);
            headRingView.setVisibility(View.GONE);
            // 立即开通服务
            EmuiTextView openBtn = ViewUtils.findViewById(tipLayout, R.id.open_service_btn, EmuiTextView.class);
            ViewUtils.setOnClickListener(openBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOpenServiceDialog(tipLayout, headRingView, loginGuideText);
                }
            });
            // 取消控件隐藏
            ImageView cancelTipImage = ViewUtils.findViewById(tipLayout, R.id.cancel_tip_image, ImageView.class);
            ViewUtils.setOnClickListener(cancelTipImage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the close time makes the next call within 48 hours skip this tip,
                    // and the login tip is offered in its place right away.
                    LivesSpManager.getInstance().setSelectServiceTipClose(System.currentTimeMillis());
                    tipLayout.setVisibility(View.GONE);
                    showLoginTipFor(headRingView, loginGuideText);
                }
            });
            return;
        }

        showLoginTip(headRingView, loginGuideText);
    }

    /**
     * 根据类名称获取tab内容
     */
    @Override
    public Fragment getTabFragment(final int position) {
        // A missing SubTab returns null, which createFragment passes straight back to the adapter.
        // Config type 1 builds a web fragment carrying url and title arguments, or falls back to
        // an empty Fragment when creation yields null. Every other type builds a
        // MainSubTabFragment.
        final SubTab subTabInfo = getSubTab(position);
        if (null == subTabInfo) {
            Logger.warn(logTag, "getTabFragment: subTabInfo is empty");
            return null;
        }
        // The parent's page name is stamped onto the sub tab before either fragment factory reads
        // it.
        subTabInfo.setPageName(getPageName());
        final int subConfigType = subTabInfo.getSubConfigType();
        Logger.debugObject(logTag, "getTabFragment: sub tabType: " + subTabInfo.getTabType()
                + " subConfigType:" + subConfigType);
        if (1 == subConfigType) {
            return Optional.ofNullable(MainSubWebTabFragment.createFragment(
                    subTabInfo, MainSubWebTabFragment.class))
                    .map(item -> bindTabArguments(subTabInfo, item))
                    .orElse(new Fragment());
        }
        return MainSubTabFragment.createTabFragment(subTabInfo, MainSubTabFragment.class);
    }

    /**
     * 获取当前tab内容
     */
    @Override
    public Fragment getCurFragment() {
        // When the fragment is not attached, this returns the fragment itself. Otherwise the child
        // is found by the "f" + position tag that FragmentStateAdapter gives pages, because item
        // ids default to positions. The result is null when that page's fragment has not been
        // created.
        if (!isAdded()) {
            return this;
        }
        final FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager == null) {
            Logger.warn(logTag, "getCurFragment: childFragmentManager is null");
            return this;
        }
        final Fragment fragment = childFragmentManager
                .findFragmentByTag("f" + getSelectedTabPosition());
        Logger.debugObject(logTag, "getCurFragment: fragment: " + fragment);
        return fragment;
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // The parent's map is extended with this tab's Chinese name under "tabName".
        LinkedHashMap<String, String> lifeServiceMap = super.getLifeServiceMap();
        lifeServiceMap.put("tabName", getTabZhName());
        return lifeServiceMap;
    }

    /**
     * Builds the TextView that the mediator uses as each tab's custom view. The default tab starts
     * with no padding, and the others get top padding from main_tab_unselected_bottom_padding, so
     * they sit lower until selected. Font scaling passes the HUGE1 scale to FontScaleHelper. API
     * 23 is required for setTextAppearance(int).
     */
    @RequiresApi(api = 23)
    private View createMainTabView(final int index) {
        TextView tabView = new TextView(getContext());
        tabView.setText(getTabNameAt(getSubTabs(), index));
        tabView.setTextAppearance(R.style.top_tabLayout_text_unselected);
        if (index == defaultTabIndex) {
            tabView.setPadding(0, 0, 0, 0);
        } else {
            tabView.setPadding(0, ResUtils.getDimensionPixelSize(R.dimen.main_tab_unselected_bottom_padding),
                    0, 0);
        }
        if (getContext() != null) {
            FontScaleHelper.resetTextSize(getContext(), FontScale.HUGE1.getScale(), tabView);
        }
        tabView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the layout tweaks run
                        // once and do not loop on the layout they trigger.
                        tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The cast relies on Material's TabView being a LinearLayout, which gives
                        // its custom view LinearLayout params. Those params only exist after the
                        // view is attached, which is why this work waits for a layout pass.
                        LinearLayout.LayoutParams layoutParams =
                                (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        tabView.setLines(1);
                        tabView.setEllipsize(TextUtils.TruncateAt.END);
                        layoutParams.gravity = Gravity.CENTER;
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tabView.setLayoutParams(layoutParams);
                    }
                });
        return tabView;
    }

    /**
     * 父fragment中的布局
     */
    public final void initView() {
        // applyBackground needs the viewModel field that inflateBinding filled. With no binding,
        // nothing else is initialised.
        applyBackground();
        if (mainBinding == null) {
            Logger.error(logTag, "initView binding is null.");
            return;
        }
        setPaddingTopStatusBarHeight(mainBinding.headerLayout);
        View headView = mainBinding.getRoot().findViewById(R.id.hw_view_search_head);
        ViewUtils.setVisibility(headView, View.VISIBLE);
        initMainPageTab(getViewModel(), mainBinding);
        setupChildLayout();
        final FragmentMainTabLayoutNewBinding innerBinding = mainBinding;
        ViewPager2 viewPager2 = innerBinding.viewPager;
        TabLayoutEx tabLayout = innerBinding.tabLayout;
        // Swiping is disabled, so pages change only through tab taps or setCurrentItem calls.
        viewPager2.setUserInputEnabled(false);
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();

        // In pad mode the tab row uses grid margins and no content padding. Otherwise each side
        // gets margin_l plus the ring-screen padding.
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            marginLayoutParams.setMarginStart(GridUtils.getGridMargin());
            marginLayoutParams.setMarginEnd(GridUtils.getGridMargin());
            tabLayout.setContentEnd(0, false);
            tabLayout.setContentStart(0);
            tabLayout.setIndicatorPadding(0);
        } else {
            int ringScreenPadding = RingScreenUtils.getInstance().getPadding();
            tabLayout.setContentEnd(
                    ResUtils.getDimensionPixelSize(R.dimen.margin_l) + ringScreenPadding, false);
            tabLayout.setContentStart(
                    ResUtils.getDimensionPixelSize(R.dimen.margin_l) + ringScreenPadding);
        }

        tabLayout.setLayoutParams(marginLayoutParams);

        // MainActivity's tab fragment at index 0 must be attached before sub tabs are observed.
        // When it is not, the pager is never set up from this view creation.
        MainActivity mainActivity = ClassCastUtils.cast(getActivity(), MainActivity.class);
        Fragment curFragment = mainActivity.getTabFragmentAt(0);

        if (null == curFragment || !curFragment.isAdded()) {
            Logger.warn(logTag, "curFragment is not added");
            return;
        }

        // Observation is deferred to the onCreateView hook. The fragment found above later becomes
        // the FragmentStateAdapter's owner.
        onCreateView(() -> observeSubTabs(viewPager2, tabLayout, curFragment));
    }

    private void observeSubTabs(ViewPager2 viewPager2, TabLayoutEx tabLayout, Fragment fragment) {
        // Every emission of the sub-tab list goes through onSubTabsLoaded, which may debounce it
        // or rebuild the pager.
        getViewModel().getHolder().getSubTabs()
                .observe(this, subTabs -> onSubTabsLoaded(viewPager2, tabLayout, fragment, subTabs));
    }

    /**
     * Returns an empty string when there are no arguments or no "tab_id".
     */
    public String getTabId() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return "";
        }
        return bundle.getString("tab_id", "");
    }

    /**
     * Centers the child content vertically: (screen height − display height − 2 × search height) /
     * 2, using integer division. For example, (2400 − 2000 − 2×80) / 2 = 120 px. The result goes
     * negative when the subtracted heights exceed the screen height.
     */
    public void adjustTopMargin() {
        LinearLayout child_layout_content =
                (LinearLayout) childLayout.findViewById(R.id.child_layout_content);
        if (child_layout_content == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) child_layout_content.getLayoutParams();
        int marginTop = (DeviceScreenUtil.getScreenHeight()
                - HwTools.getDisplayHeight(getActivity())
                - 2 * ResUtils.getDimensionPixelSize(R.dimen.isw_home_page_search_height)) / 2;
        layoutParams.topMargin = marginTop;
        child_layout_content.setLayoutParams(layoutParams);
    }

    /**
     * Returns the live list, so callers share and can change the switcher's data.
     */
    public ArrayList<String> getCacheWords() {
        return cacheWords;
    }

    /**
     * Adapter for the rotating search hints. The count equals the cached word count, so an empty
     * cache yields 0 items.
     */
    public final SearchViewSwitcher.ISearchViewSwitcherAdapter createSearchAdapter() {
        return new SearchViewSwitcher.ISearchViewSwitcherAdapter() {
            @Override
            public int getCount() {
                Logger.debugObject(logTag,
                        "getCacheWords: " + ArrayUtils.sizeOrZero(getCacheWords()));
                return ArrayUtils.sizeOrZero(getCacheWords());
            }

            @Override
            public void onBindView(int position, View view) {
                EmuiTextView searchText = ViewUtils.findViewById(view, R.id.hw_localsearch_edit2, EmuiTextView.class);
                // An empty cache falls back to the default words. Binding also overwrites
                // searchHint, which is what makes a search tap use the hint most recently bound.
                searchHint = ArrayUtils.isNullOrEmpty(getCacheWords())
                        ? ActiveConfigCache.getInstance().getDefaultSearchWords()
                        : getCacheWords().get(position);
                Optional.of(searchText).ifPresent(new Action1<EmuiTextView>() {
                    @Override
                    public void call(EmuiTextView arg) {
                        arg.setText(searchHint);
                    }
                });
            }

            @Override
            public View onCreateView() {
                // Each hint item is inflated fresh from isw_search_item2.
                return ViewUtils.inflate(R.layout.isw_search_item2);
            }
        };
    }

    /**
     * 初始化下部分tab信息
     */
    public final void initMainPageTab(
            MainTabFragmentViewModel viewModel, FragmentMainTabLayoutNewBinding mainBinding) {
        // Nothing is set up without an attached activity and context. The order is: tip, margins
        // for square or non-square screens, city label, click listeners, then the switcher
        // reference.
        Logger.debugObject(logTag, "initMainPageTab:");
        final FragmentActivity activity = getActivity();
        Context context = getContext();
        if (activity == null || context == null) {
            return;
        }
        updateLoginTip(mainBinding);

        if (ScreenVariableUtil.isSquareScreen()) {
            Logger.debugObject(logTag, "initMainPageTab is square:");
            adjustSearchMargins(mainBinding, true);
        } else {
            Logger.debugObject(logTag, "initMainPageTab not square:");
            adjustSearchMargins(mainBinding, false);
        }
        // 获取城市
        FragmentTabMainCitySyBinding citySyMainBinding = mainBinding.headLayoutBinding.citySection;
        initCityView(viewModel, citySyMainBinding.hw_hp_city, citySyMainBinding.hw_view_search_head);
        setupSearchView(activity, mainBinding);
        setSearchSwitcher(mainBinding);
        // Account changes re-run updateAccountState for as long as this fragment observes.
        getViewModel().getAccountChange()
                .observe(this, (m) -> updateAccountState(mainBinding, m));
    }

    /**
     * The empty area of the search row opens search, and the rotating-hint view opens the scanner.
     */
    public final void setupSearchView(final FragmentActivity activity, FragmentMainTabLayoutNewBinding mainBinding) {
        Logger.debugObject(logTag, "searchView");
        setSearchClickListener(activity, mainBinding.headLayoutBinding.citySection.layout_empty);
        setScanClickListener(activity, mainBinding.headLayoutBinding.citySection.hint_rotate);
    }

    /**
     * Only stores the switcher reference. Its adapter is attached later by refreshSearchSwitcher.
     */
    public final void setSearchSwitcher(FragmentMainTabLayoutNewBinding mainBinding) {
        if (mainBinding != null) {
            searchSwitcher = mainBinding.headLayoutBinding.citySection.isw_city_choose;
        }
    }

    /**
     * Opens the scan UI through the inherited enterScanUi and reports evtQrEntryClick. A null
     * activity does nothing.
     */
    private void onScanClick(FragmentActivity activity, View view) {
        Logger.info(logTag, "startScanActivity. ");
        if (activity == null) {
            return;
        }

        enterScanUi();
        ReportEventUtil.reportEventData("evtQrEntryClick",
                MainActivity.class.getName(), MainTabFragment.class.getName(), null);
    }

    /**
     * Passes the current searchHint, mode 1, the comprehensive search type and this tab's id to
     * SearchActivity, then records the index and page events.
     */
    private void onSearchClick(FragmentActivity activity, View view) {
        Logger.info(logTag, "startSearchActivity. ");
        if (activity == null) {
            return;
        }
        SearchActivity.startWithParentTab(activity, searchHint, 1, "type_comprehensive_search", getTabId());
        HistoryReport.reportIndexEvent();
        ReportEventUtil.reportPageEvent("evtSearch", activity.getClass().getName(),
                this.getClass().getName());
    }

    /**
     * A null view is skipped, so a layout without the scan entry has no listener attached.
     */
    public final void setScanClickListener(final FragmentActivity activity, View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> onScanClick(activity, v));
    }

    /**
     * A null view is skipped, so a layout without the search entry has no listener attached.
     */
    public final void setSearchClickListener(final FragmentActivity activity, View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> onSearchClick(activity, v));
    }

    /**
     * Accessor used through method reference in onLayoutVisibilityEvent.
     */
    public static LinearLayout getLinearLayout(FragmentMainTabLayoutNewBinding mainBinding) {
        return mainBinding.rootLayout;
    }

    /**
     * 初始化tab相关信息
     */
    public final void setupTabs(ViewPager2 viewPager2, TabLayoutEx tabLayout, Fragment fragment) {
        // The tab row is shown only when there are at least two sub tabs. The adapter must be set
        // before the mediator, because TabLayoutMediator.attach requires an adapter.
        Logger.debugObject(logTag, "getSubTabs: " + getSubTabs());
        boolean showTab = ArrayUtils.sizeOrZero(getSubTabs()) >= 2;
        setupViewPagerAdapter(fragment, viewPager2, showTab);
        setupTabListeners(viewPager2, tabLayout);
        setupTabMediator(viewPager2, tabLayout);

        boolean isBig = FontScaleHelper.isFontSizeHugeLarge(getContext());
        if (!showTab) {
            Logger.debugObject(logTag, "tabLayout View.GONE");
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        tabLayout.setSelectedTabIndicatorHeight(0);
        // The first page is chosen after the pending layout pass. It uses defaultTabIndex, which
        // createFragment may have updated by then, or page 0 with a huge font.
        viewPager2.post(() -> setCurrentTab(viewPager2, isBig));
        // Keeps up to three pages on each side of the current one alive, so their fragments stay
        // findable by tag.
        viewPager2.setOffscreenPageLimit(3);
        Logger.debugObject(logTag, "state to success");
        getViewModel().getState().toSuccess();
        // Called on every setupTabs run, so each rebuild of the tabs adds another rebuild
        // observer.
        observeMainRebuild(viewPager2);
    }

    /**
     * Huge fonts force page 0. Otherwise the pager jumps without animation to the default tab.
     */
    private void setCurrentTab(ViewPager2 viewPager2, boolean isBig) {
        viewPager2.setCurrentItem(isBig ? 0 : defaultTabIndex, false);
    }

    public final void setupTabMediator(ViewPager2 viewPager2, TabLayout tabLayout) {
        // autoRefresh true makes the mediator rebuild tabs when the adapter's data changes, and
        // smoothScroll false makes tab taps jump directly to the page.
        new TabLayoutMediator(tabLayout, viewPager2, true, false, this::configureTab).attach();
    }

    /**
     * Tab visuals come entirely from createMainTabView. The tab's own text is never set.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setCustomView(createMainTabView(position));
    }

    /**
     * Each page fragment is built on demand. The current item is recorded as the current tab
     * index. A sub tab flagged as default sets defaultTabIndex to its position, or to 0 with a
     * huge font, so the default is only learned once that page is created. The arguments then
     * receive showTab, child_count, tab_zh_name and tab_pos.
     */
    public final void setupViewPagerAdapter(@NonNull Fragment fragment,
            @NonNull ViewPager2 viewPager2, boolean showTab) {
        Logger.debugObject(logTag, "setupViewPagerAdapter : ");
        viewPager2.setAdapter(new FragmentStateAdapter(fragment) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // setupViewPagerAdapter中调用，viewpager创建fragment时调用
                setCurrentTabIndex(viewPager2.getCurrentItem());
                Optional.of(ArrayUtils.getListOrDefault(getSubTabs(), position, null))
                        .ifPresent(new Action1<SubTab>() {
                            @Override
                            public void call(SubTab arg) {
                                if (arg.isDefault()) {
                                    defaultTabIndex = position;
                                    if (FontScaleHelper.isFontSizeHugeLarge(getContext())) {
                                        defaultTabIndex = 0;
                                    }
                                }
                            }
                        });
                Fragment tabFragment = getTabFragment(position);
                // A null from getTabFragment is returned as-is, even though the method is
                // annotated @NonNull.
                if (tabFragment == null) {
                    return null;
                }
                Bundle bundle = tabFragment.getArguments();
                // A fragment without arguments gets a new bundle, which is attached by
                // setArguments below.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putBoolean("showTab", showTab);
                bundle.putInt("child_count", ArrayUtils.sizeOrZero(getSubTabs()));
                bundle.putString("tab_zh_name",
                        Optional.ofNullable(ArrayUtils.getListOrDefault(getSubTabs(), position, null))
                                .map(MainTabFragment::getTabTitle).orElse(""));
                bundle.putInt("tab_pos", position);
                tabFragment.setArguments(bundle);
                return tabFragment;
            }

            @Override
            public int getItemCount() {
                // The count is read from getSubTabs on every call, so it follows the list stored
                // by onSubTabsLoaded.
                return ArrayUtils.sizeOrZero(getSubTabs());
            }
        });
    }

    /**
     * Supplies the tab_zh_name argument. It is the sub tab's name.
     */
    private static String getTabTitle(SubTab subTab) {
        return subTab.getName();
    }

    /**
     * Returns 0 when there is no binding or tab layout, so getCurFragment then looks up the "f0"
     * page.
     */
    public int getSelectedTabPosition() {
        FragmentMainTabLayoutNewBinding binding = mainBinding;
        if (binding == null) {
            return 0;
        }
        return Optional.ofNullable(binding.tabLayout).map(TabLayout::getSelectedTabPosition).orElse(0);
    }

    /**
     * True for zero or one sub tab. It matches the two-tab threshold that setupTabs uses to show
     * the tab row.
     */
    public final boolean isSingleTab() {
        return ArrayUtils.sizeOrZero(getSubTabs()) < 2;
    }

    /**
     * 初始化监听事件
     */
    public final void setupTabListeners(ViewPager2 viewPager2, TabLayoutEx tabLayout) {
        // A non-null view tag serves as the marker that listeners are already attached. This stops
        // repeated setupTabs calls from stacking callbacks. A tag set elsewhere on either view
        // would also suppress registration.
        if (viewPager2 == null || tabLayout == null) {
            return;
        }
        if (viewPager2.getTag() == null) {
            ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    Logger.debugObject(logTag, "onPageSelected, position: " + position);
                    // A page change updates the base class's current index, the static
                    // subTabPosition and then the background, in that order, because the
                    // background reads subTabPosition.
                    setCurrentTabIndex(position);
                    setSubTabPosition(position);
                    refreshBackground(MainTabFragment.this);
                }
            };
            viewPager2.setTag(pageChangeCallback);
            viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        }
        if (tabLayout.getTag() == null) {
            TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    Logger.debugObject(logTag, "onTabSelected: ");
                    // The custom view is the TextView from createMainTabView. Selection swaps in
                    // the selected style and removes the lowering padding.
                    Optional.of((TextView) tab.getCustomView())
                            .ifPresent(this::applySelectedStyle);

                    int selectPosition = tab.getPosition();

                    // Only with more than two tabs and a non-first selection is the tab row
                    // re-shown after layout. For example, 3 tabs with index 1 selected does this,
                    // and 2 tabs with index 1 selected does not.
                    if (ArrayUtils.sizeOrZero(getSubTabs()) > 2) {
                        if (selectPosition > 0) {
                            tabLayout.post(() -> updateTabLayout(tabLayout));
                        }
                    }

                    // The report runs 300 ms after selection and is then moved to
                    // DataReportExecutor, off the UI thread.
                    ThreadUtils.runOnUiThreadDelayed(() -> reportTabChangedAsync(selectPosition), 300L);
                }

                // Selected look: selected text style, no padding, single-line ellipsized text
                // centred at wrap-content width, with the same HUGE1 font cap as tab creation.
                private void applySelectedStyle(TextView viewUtils) {
                    viewUtils.setTextAppearance(R.style.top_tabLayout_text_selected);
                    viewUtils.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                            viewUtils.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;
                    viewUtils.setLines(1);
                    viewUtils.setEllipsize(TextUtils.TruncateAt.END);
                    viewUtils.setLayoutParams(layoutParams);
                    if (getContext() != null) {
                        FontScaleHelper.resetTextSize(getContext(), FontScale.HUGE1.getScale(), viewUtils);
                    }
                }

                // Unselected look: unselected text style with the top padding that lowers the
                // text, and the same single-line, centred, font-capped layout.
                private void applyUnselectedStyle(TextView viewUtils) {
                    viewUtils.setTextAppearance(R.style.top_tabLayout_text_unselected);
                    viewUtils.setPadding(0, ResUtils.getDimensionPixelSize(R.dimen.main_tab_unselected_bottom_padding),
                            0, 0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                            viewUtils.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    viewUtils.setLayoutParams(layoutParams);
                    viewUtils.setEllipsize(TextUtils.TruncateAt.END);
                    viewUtils.setLines(1);
                    if (getContext() != null) {
                        FontScaleHelper.resetTextSize(getContext(), FontScale.HUGE1.getScale(), viewUtils);
                    }
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                    // Restores the unselected style on the tab that lost selection.
                    Optional.of((TextView) tab.getCustomView())
                            .ifPresent(this::applyUnselectedStyle);
                }

                // Reselecting the current tab does nothing.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                private void updateTabLayout(TabLayoutEx tabLayout) {
                    // Makes the tab row visible if it was hidden by a channel 13 event.
                    ensureTabLayoutVisible(tabLayout);
                }

                private void reportTabChangedAsync(int position) {
                    // Moves the tab report off the UI thread onto the data-report executor.
                    DataReportExecutor.getInstance().execute(() -> reportTabChanged(position));
                }

                // The previous tab name is read from reportedTabIndex before it is overwritten
                // with the new position. Swapping these steps would report the target tab as both
                // names.
                private void reportTabChanged(int position) {
                    // 首页tab切换
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    String tabNameOfTarget = MainTabFragment.getTabNameOf(MainTabFragment.this, getSubTabs(), position);
                    String tabNameOfCurrent = MainTabFragment.getTabNameOf(MainTabFragment.this, getSubTabs(),
                            MainTabFragment.getReportedTabIndex(MainTabFragment.this));
                    map.put("tabName", tabNameOfTarget);
                    map.put("currentTabName", tabNameOfCurrent);
                    // The event carries the class of the target page's fragment type, chosen by
                    // getSubTabClassName from the sub tab's config type.
                    ReportEventUtil.reportEventData("evtTopTabChanged",
                            MainActivity.class.getName(),
                            getSubTabClassName(
                                    ArrayUtils.getListOrDefault(getSubTabs(), position, null)),
                            map);
                    MainTabFragment.setReportedTabIndex(MainTabFragment.this, position);
                }
            };
            tabLayout.setTag(tabSelectedListener);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * Tolerates a null tab layout. Otherwise it shows the row if it is not already visible.
     */
    public final void ensureTabLayoutVisible(TabLayoutEx tabLayout) {
        Optional.ofNullable(tabLayout).ifPresent(MainTabFragment::showTabLayout);
    }

    public static void showTabLayout(TabLayoutEx tabLayout) {
        // Visibility is only written when it differs, which avoids a needless layout request.
        if (tabLayout.getVisibility() != View.VISIBLE) {
            ViewUtils.setVisibility(tabLayout, View.VISIBLE);
        }
    }

    /**
     * A null sub tab or any config type other than 1 maps to the native sub-tab fragment class;
     * type 1 maps to the web one. This mirrors the choice made in getTabFragment.
     */
    public final String getSubTabClassName(SubTab subTabInfo) {
        if (subTabInfo == null) {
            return MainSubTabFragment.class.getName();
        }
        if (1 == subTabInfo.getSubConfigType()) {
            return MainSubWebTabFragment.class.getName();
        } else {
            return MainSubTabFragment.class.getName();
        }
    }

    /**
     * 设置关键词
     */
    private void onKeywordsChanged(List words) {
        // A null or empty list keeps the previous words rather than blanking the hints. Otherwise
        // the cache is replaced in place and the switcher is rebuilt.
        if (ArrayUtils.isNullOrEmpty(words)) {
            Logger.error(logTag, "keywords is null.");
            return;
        }
        Logger.debugObject(logTag, "keywords changes : " + words.size());
        if (!ArrayUtils.isNullOrEmpty(words)) {
            getCacheWords().clear();
            getCacheWords().addAll(words);
        }

        refreshSearchSwitcher(searchSwitcher);
    }

    /**
     * 获取关键词
     */
    public final void observeWordsAndState() {
        // The keyword source is the shared main-page cache. The success state separately decides
        // when the switcher may start playing.
        WordRecommendCache.MAIN_PAGE.wordRecommendList
                .observe(this, this::onKeywordsChanged);
        getViewModel().getState().getSuccessState().observe(this, this::onContentStateChanged);
    }

    /**
     * Null or false states are ignored. Refreshes are limited to one per 5000 ms. For example, a
     * success at t refreshes, a success at t+3000 is skipped, and one at t+6000 refreshes again.
     */
    private void onContentStateChanged(Boolean isSuccess) {
        Logger.debugObject(logTag, "content getSuccessState: " + isSuccess);
        if (isSuccess == null || !isSuccess) {
            return;
        }
        Logger.info(logTag, "content view is show.");
        long currentTimeMillis = System.currentTimeMillis();
        long intervalTime = Math.abs(currentTimeMillis - lastSearchRefreshTime);
        if (intervalTime > 5000) {
            lastSearchRefreshTime = currentTimeMillis;
            refreshSearchSwitcher(searchSwitcher);
        }
    }

    /**
     * Static bridge used by the tab listener to get a name for any index, with "" for a null list
     * or an out-of-range index.
     */
    public static String getTabNameOf(MainTabFragment fragment, List<SubTab> subTabs, int index) {
        return fragment.getTabNameAt(subTabs, index);
    }

    /**
     * A null list gives "". Otherwise the name comes from getTabName.
     */
    public final String getTabNameAt(List<SubTab> equilibrate, int index) {
        return Optional.ofNullable(equilibrate).map(list -> getTabName(index, list)).orElse("");
    }

    public void showGuideView(FragmentMainTabLayoutNewBinding mainBinding, int subTabPosition) {
        // The guide only shows while the fragment is resumed and its activity is alive.
        if (!visibleToUser) {
            Logger.info(logTag, "showGuideView, but mUserVisibleHint is false.");
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger.debugObject(logTag, "showGuideView");
            return;
        }
        // A mutable holder that the lambdas below can capture. It is true only between show and
        // dismiss, so the pause action never dismisses a mask that is not showing.
        final AtomicBoolean showingGuided = new AtomicBoolean(false);
        Logger.debugObject(logTag, "showGuideView");

        GuideMaskBuilder guideMaskBuilder = new GuideMaskBuilder();
        // The mask highlights the linear_search view with 20 dp rounded corners, and outside
        // touches do not close it.
        guideMaskBuilder.setTargetView(mainBinding.headLayoutBinding.citySection.linear_search)
                .setMaskAlpha(153)
                .setCornerRadius(DensityUtil.dpToPx(activity, 20.0F))
                .setOutsideTouchable(false);

        // The button carries the requested sub-tab position, which comes from event 66 data
        // (default 2).
        final ButtonComponent buttonComponent = new ButtonComponent(
                ResUtils.getString(R.string.guide_next_page), subTabPosition, 0);
        TipComponent tipComponent = new TipComponent();
        guideMaskBuilder.addComponent(buttonComponent);
        guideMaskBuilder.addComponent(tipComponent);
        GuideMask guideMask = guideMaskBuilder.build();

        // Installed before show so that onPause can close the mask. The action always clears
        // itself, so a later pause has nothing to call.
        guideDismissAction = () -> {
            if (guideMask != null && showingGuided.get()) {
                guideMask.dismiss();
            }
            guideDismissAction = null;
        };

        guideMask.show(activity);
        showingGuided.set(true);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("GuidanceType", "0");
        ReportEventUtil.reportEventData("NewcomerGuidanceDisplay", MainActivity.class.getName(),
                MainTabFragment.class.getName(), map);
        // After 3000 ms the guide closes by itself, first dispatching the next-step event if the
        // fragment is still visible.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (guideMask != null && guideMask.getMaskView() != null) {
                    if (visibleToUser) {
                        onGuideButtonClick();
                    }
                    guideMask.dismiss();
                    showingGuided.set(false);
                }
            }
        }, 3000L);
        // Tapping the button advances the guide, reports the click and dismisses the mask at once.
        buttonComponent.setNextAction(new Action0() {
            @Override
            public void call() {
                onGuideButtonClick();
                guideMask.dismiss();
                showingGuided.set(false);
            }
        });
    }

    /**
     * Dispatches event 67 with no data to move the guide forward, and reports the click with
     * ButtonName "0".
     */
    public final void onGuideButtonClick() {
        Dispatcher.getInstance().dispatchEvent(67, null);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("ButtonName", "0");
        ReportEventUtil.reportEventData("NewcomerGuidanceClick", MainActivity.class.getName(),
                MainTabFragment.class.getName(), map);
    }

    /**
     * Recycles the switcher and attaches a fresh adapter so it reflects the current cacheWords.
     * Rotation starts only when the content state is already a success; otherwise
     * onContentStateChanged calls this again later.
     */
    public final void refreshSearchSwitcher(SearchViewSwitcher switcherHeadTitle) {
        if (switcherHeadTitle == null) {
            Logger.warn(logTag, "switcherHeadTitle is null.");
            return;
        }

        switcherHeadTitle.recycle();
        switcherHeadTitle.setAdapter(createSearchAdapter(), null);
        Boolean isSuccess = getViewModel().getState().getSuccessState().getValue();
        Logger.info(logTag, "showViewContent is : " + isSuccess);
        if (isSuccess != null && isSuccess) {
            switcherHeadTitle.play();
        }
    }

    /**
     * Static accessor used by the dialog callbacks to log under this instance's tag.
     */
    public static String getLogTag(MainTabFragment fragment) {
        return fragment.logTag;
    }

    @Override
    @NonNull
    public Class<MainTabFragmentViewModel> getViewModelClass() {
        // Class handed to the view-model provider by getViewModel.
        return MainTabFragmentViewModel.class;
    }

    @Override
    public MainTabFragmentViewModel getViewModel() {
        // Created lazily on the first call and then cached in the inherited field, keyed by the
        // tab_id, tab_type and sub_tab_info string arguments. inflateBinding's call is normally
        // the first one.
        if (viewModel != null) {
            return viewModel;
        }
        viewModel = ViewModelProviderEx.forFragment(this)
                .with(String.class, getStringArgument("tab_id"))
                .with(String.class, getStringArgument("tab_type"))
                .with(String.class, getStringArgument("sub_tab_info"))
                .createViewModel(getViewModelClass());
        return viewModel;
    }

    /**
     * Writes the hint and returns the same value for chaining.
     */
    public static String setSearchHint(MainTabFragment mainTabFragment, String searchHint) {
        mainTabFragment.searchHint = searchHint;
        return searchHint;
    }

    /**
     * Reads the hint currently held by the given fragment.
     */
    public static String getSearchHint(MainTabFragment mainTabFragment) {
        return mainTabFragment.searchHint;
    }

    public void setupChildLayout() {
        if (this.mainBinding == null) {
            return;
        }
        // The child layout must be assigned before adjustTopMargin, which dereferences it.
        this.childLayout = (RelativeLayout) this.mainBinding.getRoot().findViewById(R.id.child_layout);
        adjustTopMargin();
        // Horizontal padding is chosen by device: a narrow pad gets grid margin + 2/3 column; a
        // wide pad or a square phone gets grid margin + column + gutter; any other phone gets
        // padding_l. For example, margin 24, column 60 and gutter 12 give 64 and 96 px.
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            if (ScreenVariableUtil.isNarrowScreen()) {
                childLayout.setPadding(
                        GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() * 2 / 3,
                        0, GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() * 2 / 3, 0);
            } else {
                // 左右各偏移一个栅格
                childLayout.setPadding(GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() +
                        GridUtils.getGridGutter(), 0, GridUtils.getGridMargin() +
                        GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0);
            }
        } else {
            if (ScreenVariableUtil.isSquareScreen()) {
                // 左右各偏移一个栅格
                childLayout.setPadding(GridUtils.getGridMargin() + GridUtils.getGridColumnWidth() +
                        GridUtils.getGridGutter(), 0, GridUtils.getGridMargin() +
                        GridUtils.getGridColumnWidth() + GridUtils.getGridGutter(), 0);
            } else {
                childLayout.setPadding(ResUtils.getDimensionPixelSize(R.dimen.padding_l),
                        0, ResUtils.getDimensionPixelSize(R.dimen.padding_l), 0);
            }
        }
        childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * A square screen clears the search row's margins, moves the head marginStart to
     * search_margin_left_16 minus the grid margin, and uses the 12-unit end margin for the image.
     * Other screens use marginStart 0 and refresh_margin_right. For example, 48 px − 24 px grid
     * margin gives 24.
     */
    public final void adjustSearchMargins(FragmentMainTabLayoutNewBinding mainBinding, boolean isSquareScreen) {
        ViewGroup.LayoutParams searchLayoutParams =
                mainBinding.headLayoutBinding.citySection.rlsearch.getLayoutParams();
        // Margins are only touched when the row really has margin params. Both later casts assume
        // margin params without checking.
        if (searchLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams searchParams = (ViewGroup.MarginLayoutParams) searchLayoutParams;
            if (isSquareScreen) {
                searchParams.setMargins(0, 0, 0, 0);
            }
            mainBinding.headLayoutBinding.citySection.rlsearch.setLayoutParams(searchParams);
        }

        ViewGroup.MarginLayoutParams secondGridLayoutParams = (ViewGroup.MarginLayoutParams)
                mainBinding.headLayoutBinding.citySection.view_search_head.getLayoutParams();
        if (secondGridLayoutParams != null) {
            if (isSquareScreen) {
                secondGridLayoutParams.setMarginStart(
                        ResUtils.getDimensionPixelSize(R.dimen.search_margin_left_16) - GridUtils.getGridMargin());
            } else {
                secondGridLayoutParams.setMarginStart(0);
            }
            mainBinding.headLayoutBinding.citySection.view_search_head.setLayoutParams(secondGridLayoutParams);
        }

        ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams)
                mainBinding.headLayoutBinding.citySection.image.getLayoutParams();
        if (bottomLayoutParams != null) {
            if (isSquareScreen) {
                bottomLayoutParams.setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.search_city_margin_right_12));
            } else {
                bottomLayoutParams.setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.refresh_margin_right));
            }
            mainBinding.headLayoutBinding.citySection.image.setLayoutParams(bottomLayoutParams);
        }
    }

    @Override
    public void refreshTab(boolean isPause) {
        // Sets each existing page fragment's visible hint. Only the current tab gets true, and
        // only when isPause is true. For example, with 3 tabs, current 1 and isPause true, the
        // hints are false, true, false; with isPause false all are false.
        Logger.info(logTag, "refreshTab " + isPause);
        FragmentMainTabLayoutNewBinding binding = mainBinding;
        if (binding == null) {
            Logger.warn(logTag, "refreshTab: binding is null ");
            return;
        }
        int tabSize = ArrayUtils.sizeOrZero(getSubTabs());
        for (int i = 0; i < tabSize; i++) {
            // Pages are found by ViewPager2's "f" + index tag. Pages that have not been created
            // yet are skipped.
            BaseTabFragment curFragment = ClassCastUtils.cast(
                    getChildFragmentManager().findFragmentByTag("f" + i), BaseTabFragment.class);
            if (curFragment == null) {
                Logger.warn(logTag, "refreshTab: tabFragment is null");
                continue;
            }
            curFragment.setUserVisibleHint(isPause && i == getCurrentTabIndex());
        }
    }

    public final FragmentMainTabLayoutNewBinding inflateBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates the data-bound layout. The binding field is set before getViewModel runs, and
        // that call creates the view model on first use.
        FragmentMainTabLayoutNewBinding binding = (FragmentMainTabLayoutNewBinding)
                DataBindingExUtils.inflateBinding(this, inflater,
                        R.layout.fragment_main_tab_layout_new, container, false);
        mainBinding = binding;
        if (mainBinding != null) {
            mainBinding.setViewModel(getViewModel());
        }
        return binding;
    }

    /**
     * Static accessor for the tab last reported as current.
     */
    public static int getReportedTabIndex(MainTabFragment mainTabFragment) {
        return mainTabFragment.reportedTabIndex;
    }

    /**
     * Stores the reported tab index and returns it.
     */
    public static int setReportedTabIndex(MainTabFragment mainTabFragment, int reportedTabIndex) {
        mainTabFragment.reportedTabIndex = reportedTabIndex;
        return reportedTabIndex;
    }

    /**
     * Reads the static page index shared by all instances.
     */
    public static int getSubTabPosition() {
        return subTabPosition;
    }

    /**
     * Writes the static page index. onPageSelected calls it on every page change.
     */
    public static void setSubTabPosition(int position) {
        subTabPosition = position;
    }

    /**
     * Reads the static flag shared by all instances.
     */
    public static boolean isForceShowTab() {
        return forceShowTab;
    }

    /**
     * Writes the static flag shared by all instances.
     */
    public static void setForceShowTab(boolean showTab) {
        MainTabFragment.forceShowTab = showTab;
    }

    /**
     * The background is hidden on the first page and shown on any other. Nothing is written when
     * the view model has no LiveData for it.
     */
    public final void updateBackgroundVisibility() {
        if (getViewModel().backGroundVisibility == null) {
            Logger.error(logTag, "backGroundVisibility is null.");
            return;
        }
        if (MainTabFragment.getSubTabPosition() == 0) {
            getViewModel().backGroundVisibility.setValue(false);
        } else {
            getViewModel().backGroundVisibility.setValue(true);
        }
    }

    /**
     * Static bridge used by the page-change callback.
     */
    public static void refreshBackground(MainTabFragment mainTabFragment) {
        mainTabFragment.updateBackgroundVisibility();
    }

    /**
     * Picks the dark drawable when dark mode is on, otherwise the light one.
     */
    public final int getBackgroundResId() {
        if (ScreenVariableUtil.isDarkModeEnabled()) {
            return R.drawable.main_bg_dark;
        }
        return R.drawable.main_bg;
    }

    /**
     * Pushes the background drawable into the view model. It does nothing until the viewModel
     * field has been set by getViewModel.
     */
    public final void applyBackground() {
        int backgroundResId = getBackgroundResId();
        if (backgroundResId > 0) {
            AbsParentTabViewModel localViewModel = viewModel;
            if (localViewModel == null) {
                return;
            }
            if (((MainTabFragmentViewModel) localViewModel).getImmerBackGround() != null) {
                viewModel.getImmerBackGround()
                        .setValue(ContextCompat.getDrawable(ContextUtils.getAppContext(), backgroundResId));
            }
        }
    }

    public final void showNotificationGuide() {
        // Runs after a return from the notification settings opened by the dialog. It reports
        // status 0 when both system and business notifications are now on, otherwise 1, and
        // reports only once.
        if (pushGuideShown) {
            LinkedHashMap<String, String> hasHMeter = new LinkedHashMap<>();
            hasHMeter.put("clickLocation", "0");
            boolean isEnableNotification =
                    SysUtils.isNotificationEnabled() && LivesSpManager.getInstance().isBusinessNotifyEnable();
            if (isEnableNotification) {
                hasHMeter.put("status", "0");
            } else {
                hasHMeter.put("status", "1");
            }
            ReportEventUtil.reportEventData("pushPopClick", MainActivity.class.getName(),
                    MainTabFragment.class.getName(), hasHMeter);
            pushGuideShown = false;
        }

        // Child, oversea and base-server users never see the push dialog.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount() ||
                VisitManager.getInstance().isBaseServer()) {
            Logger.debugObject(logTag, "notification_guide child or oversea");
            return;
        }
        if (shouldShowNotificationGuide()) {
            // The application flag acts as a one-shot gate: it is cleared after showing, so the
            // dialog appears at most once until something sets the flag again.
            if (!AppApplication.getInstance().isBaseContextAttached()) {
                Logger.debugObject(logTag, "notification_guide_has_show");
                return;
            }
            showPushRemindDialog();
            ReportEventUtil.reportEventData("pushPopDisplay",
                    MainActivity.class.getName(), MainTabFragment.class.getName(), null);
            AppApplication.getInstance().setBaseContextAttached(false);
            Logger.debugObject(logTag, "notification_guide_show");
        }
    }

    /**
     * Returns false when both system and business notifications are already on. Otherwise it
     * returns true only while the shown count is below the configured maximum and at least the
     * configured number of hours has passed. For example, 1 shown, max 3, 30 h since last show
     * with a 24 h interval gives true; 3 shown with max 3 gives false.
     */
    public final boolean shouldShowNotificationGuide() {
        if (SysUtils.isNotificationEnabled() && LivesSpManager.getInstance().isBusinessNotifyEnable()) {
            Logger.debugObject(logTag, "isShowNotificationGuide: open");
            return false;
        }
        int dialogShownNum = LivesSpManager.getInstance().getPushShowDialogNumber();
        // 已经展示的次数大于等于配置文件的次数,不再展示
        int cacheNotifyNum = ActiveConfigCache.getInstance().getNotificationNumber();
        long dialogShowTime = LivesSpManager.getInstance().getPushDialogShowTime();
        long currentTime = System.currentTimeMillis();
        long timeDiff = DateUtils.hoursBetween(dialogShowTime, currentTime);
        int cacheNotifyInterval = ActiveConfigCache.getInstance().getNotificationInterval();
        if ((dialogShownNum < cacheNotifyNum) && (timeDiff >= cacheNotifyInterval)) {
            Logger.debugObject(logTag, "isShowNotificationGuide:  show");
            return true;
        }
        return false;
    }

    public final void showPushRemindDialog() {
        // 现在显示的消息拿缓存里的
        String title = ActiveConfigCache.getInstance().getPushNotificationTitle();
        String message = ActiveConfigCache.getInstance().getPushNotificationContent();
        String imageUrl = ActiveConfigCache.getInstance().getPushNotificationImage();
        // The configured title and message are used when non-empty, otherwise the bundled strings.
        // The image URL is passed through unchanged.
        final PushRemindDialog pushRemindDialog = new PushRemindDialog(
                StringUtils.isNotEmpty(title) ? title : ResUtils.getString(R.string.push_remind_dialog_title),
                StringUtils.isNotEmpty(message) ? message : ResUtils.getString(R.string.push_remind_dialog_message),
                imageUrl);
        // Cancelling reports clickLocation 1 and status 1 and returns true.
        pushRemindDialog.setCancelAction(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(getLogTag(MainTabFragment.this), "click negative button");
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                // 0-弹框出现后点击ok的情况， 1表示点击Cancel的情况
                map.put("clickLocation", "1");
                // 0表示打开了推送功能， 1表示没打开推送功能
                map.put("status", "1");
                ReportEventUtil.reportEventData("pushPopClick",
                        MainActivity.class.getName(), MainTabFragment.class.getName(), map);
                return true;
            }
        });
        pushRemindDialog.setOkAction(createPushDialogAction());
        // The cast assumes the top activity is a BaseActivity.
        pushRemindDialog.show((BaseActivity) BaseActivity.getTopActivity());
        // The show time and incremented count written below are what shouldShowNotificationGuide
        // reads on later resumes.
        AppApplication.getInstance().setBackgroundFlag(true);
        // 保存当前信息展示的时间
        LivesSpManager.getInstance().setPushDialogShowTime(System.currentTimeMillis());
        // 更新展示的次数
        int dialogShownNum = LivesSpManager.getInstance().getPushShowDialogNumber();
        LivesSpManager.getInstance().setPushShowDialogNumber(dialogShownNum + 1);
    }

    public final BaseDialog.OnAction createPushDialogAction() {
        // Both branches can run on one tap. When system notifications are off, the settings screen
        // opens and pushGuideShown defers the report to the next resume. When business
        // notifications are off, they are enabled, the push agent is recalibrated and status 0 is
        // reported right away.
        return new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(getLogTag(MainTabFragment.this), "click positive button");
                if (!SysUtils.isNotificationEnabled()) {
                    StartActivityUtils.startHuaweiNotificationSettings(BaseActivity.getTopActivity());
                    pushGuideShown = true;
                }
                if (!LivesSpManager.getInstance().isBusinessNotifyEnable()) {
                    // 打开消息功能框
                    LivesSpManager.getInstance().setBusinessNotifyEnable(true);
                    // 推送消息告诉给Hms
                    HuaWeiPushManager.calibratePushAgentState(true);
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("clickLocation", "0");
                    // 0表示打开了推送功能， 1表示没打开推送功能
                    map.put("status", "0");
                    ReportEventUtil.reportEventData("pushPopClick",
                            MainActivity.class.getName(), MainTabFragment.class.getName(), map);
                }
                return true;
            }
        };
    }

    /**
     * Shows the open-service dialog on the top activity. Only an action result of 1 hides the
     * service tip and offers the login tip; any other or missing result (read as 0) leaves both as
     * they are.
     */
    public final void showOpenServiceDialog(View tipLayout, View headRingView, String loginGuideText) {
        OpenServiceDialog openServiceDialog = new OpenServiceDialog(2, getActivity());
        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        Promise<Integer> promise = openServiceDialog.getActionPromise();
        openServiceDialog.show(baseActivity);
        ConsumerEx<Integer> consumer = new ConsumerEx<Integer>() {
            @Override
            public void acceptMainThread(@NonNull Promise.Result<Integer> result) {
                int res = PromiseUtils.getIntegerResult(result, 0);
                if (res == 1) {
                    ViewUtils.setVisibility(tipLayout, View.GONE);
                    showLoginTipFor(headRingView, loginGuideText);
                }
            }
        };
        promise.addCallback(consumer);
    }

    public final void showLoginTip(View headRingView, String loginGuideText) {
        // The login tip appears only when the user is not logged in through HMS, has not dismissed
        // it during this launch, and has not ignored it within the last 48 hours. In every other
        // case its row is hidden.
        if (!HmsManager.isAppLogin() && !MainActivity.isLaunchedOnce && shouldShowPushAgain()) {
            if (mainBinding != null) {
                // The description uses the configured guide text when non-empty, otherwise the
                // bundled default.
                mainBinding.loginTipBinding.guideDes
                        .setText(StringUtils.isNotEmpty(loginGuideText) ? loginGuideText
                                : ResUtils.getString(R.string.login_guide_tip));
            }
            ViewUtils.setVisibility(headRingView, View.VISIBLE);

            // 开通登录态服务
            View openLoginBtnLayout = ViewUtils.findViewById(headRingView, R.id.open_btn, View.class);
            ViewUtils.setOnClickListener(openLoginBtnLayout, new FastActionOnClick() {
                @Override
                public void onResponseClick(View v) {
                    Logger.debugObject(logTag, "tip_Open_click");
                    // Without a network connection only a toast is shown and no service entry
                    // starts.
                    if (!NetworkUtils.isConnectedToNetwork()) {
                        ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
                        return;
                    }
                    BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
                    Promise<Boolean> promise = VisitManager.getInstance().enterService(baseActivity, false);
                    Logger.debugObject(logTag, "sign come: ");
                    ConsumerEx<Boolean> unique = new ConsumerEx<Boolean>() {
                        @Override
                        public void acceptMainThread(@NonNull Promise.Result<Boolean> result) {
                            // Only a successful sign-in hides the tip. A missing result is treated
                            // as false, so the tip stays.
                            Boolean isSign = PromiseUtils.getBooleanResult(result, false);
                            if (isSign) {
                                headRingView.setVisibility(View.GONE);
                            }
                        }
                    };
                    promise.addCallback(unique);
                }
            });

            // 暂不登录态服务
            View ignoreLayout =
                    ViewUtils.findViewById(headRingView, R.id.tv_login_guide_ignore, View.class);
            ViewUtils.setOnClickListener(ignoreLayout, new FastActionOnClick() {
                @Override
                public void onResponseClick(View v) {
                    Logger.debugObject(logTag, "tip_login_guide_ignore_click");
                    // Ignoring records the time that shouldShowPushAgain checks and sets
                    // isLaunchedOnce, so the tip stays hidden for this launch and the next 48
                    // hours.
                    LivesSpManager.getInstance()
                            .setLoginGuideClickIgnoreTime(System.currentTimeMillis());
                    MainActivity.isLaunchedOnce = true;
                    ViewUtils.setVisibility(headRingView, View.GONE);
                }
            });
        } else {
            ViewUtils.setVisibility(headRingView, View.GONE);
        }
    }

    /**
     * Forwards to showLoginTip. It is used where the login tip follows the service tip.
     */
    private void showLoginTipFor(View headRingView, String loginGuideText) {
        showLoginTip(headRingView, loginGuideText);
    }

    public final boolean shouldShowPushAgain() {
        // A stored ignore time of 0 or less means the user never ignored the tip, so it may show.
        // Otherwise it stays hidden for 172800000 ms after the ignore. For example, 10 h after
        // ignoring gives false and 50 h gives true. A stored time in the future also gives false.
        long ignoreTime = LivesSpManager.getInstance().getLoginGuideClickIgnoreTime();
        if (ignoreTime > 0L) {
            long currentTime = System.currentTimeMillis();
            Logger.debugObject(logTag, " currentTime:" + currentTime + " clickIgnoreTime:" + ignoreTime);
            // 忽略后48小时内不再展示
            if (currentTime - ignoreTime < 172800000L) {
                return false;
            }
        }
        return true;
    }


}
