/*
 * Builds the personal-center tab as a fragment with a data-bound layout. onCreateView inflates the
 * layout, creates the view model, caches view references, wires click events and registers
 * Dispatcher handlers, in that order, because each later step reads the binding or view model set
 * by an earlier one. User actions arrive as view-model events observed with the view lifecycle
 * owner and open order, service-account, settings, award, rebate, asset and cloud-space pages or
 * service-mode dialogs. Account, network, message and red-point events from the Dispatcher are
 * moved to the UI thread to refresh the name, avatar and red points. Each handler registered here
 * is paired with an unregister call tied to view destruction.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.ShowRedPoint;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.lifeservice.basefunction.ui.homepage.wallet.Wallet;
import com.huawei.lifeservice.basefunction.ui.homepage.wallet.WalletOutBean;
import com.huawei.lifeservice.basefunction.ui.homepage.wallet.WalletUtils;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.FaqCache;
import com.huawei.live.core.cache.FaqCacheData;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.IswPercenterMainBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.OrderGroupActivity;
import com.huawei.lives.ui.OrderListActivity;
import com.huawei.lives.ui.SettingActivity;
import com.huawei.lives.ui.award.AwardsListActivity;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.ui.rebate.activity.RebateActivity;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.visit.VisitState;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * 华为个人中心布局
 *
 */
public class HWPersonCenter extends BaseFragmentEx implements OnRefreshListener {
    private static final String TAG = "HWPersonCenter";

    /**
     * Gap in milliseconds used by showThrottledToast; a toast is shown only when strictly more
     * than 1000 ms have passed since the previous call.
     */
    private static final int DOUBLE_CLICK_TIME_DIFF = 1000;

    /**
     * Set in onAttach and again in onCreateView from getActivity(); the order, settings and help
     * jumps log and return when it is null.
     */
    public Context mContext;

    /**
     * Filled by initViews from the binding; this field and the three text and layout fields below
     * all trigger the same login listener.
     */
    public ImageView mPicImageView;

    public TextView mNameTextView;

    /**
     * Shows the click-to-login text; updateUserName makes it visible only while the app is logged
     * out.
     */
    public TextView nLoginTextView;

    /**
     * Bound to msgRedPointIcon; showHbmMsgRed shows it only when the stored unread message count
     * is above zero.
     */
    public View mVersionRedPoint;

    /**
     * Bound to msgLayout; clicking it opens the message thread list, and refreshMsgBtnView decides
     * whether it is shown.
     */
    public View mHelpRedPoint;

    /**
     * Bound to msgButtonLayout; its only use here is receiving activity padding in
     * applyColumnAdapter.
     */
    public View mHbmMsgRedPoint;

    public LinearLayout mExitLogin;

    /**
     * Time in milliseconds of the last showThrottledToast call, with 0 meaning no call yet; it is
     * overwritten on every call, including calls whose toast was suppressed.
     */
    public long mLastClickTime = 0L;

    public RecyclerView personMenuList;

    /**
     * 刷新控件
     */
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Null until onCreateView inflates the layout, and stays null if inflation fails, which is why
     * adaptSquareScreen checks it.
     */
    public IswPercenterMainBinding binding;
    /**
     * Created in initViewModel; initClickListeners, refreshHelpEntry and refreshVersionRedPoint
     * all read it.
     */
    public HwPersonCenterViewModel hwPersonCenterViewModel;
    /**
     * Re-enables the given view when run; the login listener posts it 500 ms after a click so the
     * clicked view stays disabled for that period.
     */
    public static class ClickableDelayRunnable implements Runnable {
        public View view;
        public ClickableDelayRunnable(View view) {
            this.view = view;
        }
        @Override
        public void run() {
            view.setEnabled(true);
        }
    }

    /**
     * Reached only when the host activity casts to BaseActivityEx, so other hosts get the recycler
     * padding but not this one.
     */
    private void applyColumnAdapter(BaseActivityEx activity) {
        Logger.info(TAG, "hwColumn adapter");
        activity.applyPadding(mHbmMsgRedPoint, true);
    }

    /**
     * 适配方屏设备
     */
    public final void adaptSquareScreen() {
        // Runs from both onActivityCreated and onConfigurationChanged, so horizontal padding is
        // recomputed after each configuration change; without a binding there is nothing to pad.
        if (binding == null) {
            Logger.warn(TAG, "adaptedSquareScreen: IswPercenterMainBinding is null.");
            return;
        }
        GridUtils.applyHorizontalPadding(binding.recyclerView, false);
        Optional.ofNullable(ClassCastUtils.cast(getActivity(), BaseActivityEx.class))
                .ifPresent(this::applyColumnAdapter);
    }

    /**
     * 账号退出或登录失败时，更新个人中心这个模块
     */
    public void refreshOnLogout() {
        // Used for Dispatcher events 16 and 27; the runnable checks isAdded again because the
        // fragment can be detached before the UI thread runs it.
        Activity curActivity = getActivity();
        if (null == curActivity) {
            Logger.warn(TAG, "activity is null, can't initUserInfo!");
            return;
        }

        curActivity.runOnUiThread(new AppCologinFailedORlogoutThread());
    }

    /**
     * 当app端账号登录成功时，更新个人中心账号登出状态下，需要更新的模块
     */
    public void refreshOnLogin() {
        // Used for events 11 and 12; like refreshOnLogout it silently does nothing when the
        // fragment has no activity.
        Activity curActivity = getActivity();
        if (null == curActivity) {
            Logger.warn(TAG, "activity is null, can't initUserInfo!");
            return;
        }

        curActivity.runOnUiThread(new AppHasLoginHWThread());
    }

    /**
     * 相关按钮点击事件初始化
     */
    public final void initClickListeners() {
        // A single listener is shared by the four login views; the view is disabled first, and the
        // finally block schedules re-enabling after 500 ms even if loginAccount throws.
        FastActionOnClick listener = new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                // 保护机制500MS
                view.setEnabled(false);
                try {
                    Logger.info(TAG, " - onClick - login OnClick");
                    // 启动登录
                    StartActivityUtils.loginAccount();
                } finally {
                    new Handler().postDelayed(new ClickableDelayRunnable(view), 500);
                }
            }
        };
        // 登录用户名区域点击
        ViewUtils.setOnClickListener(mExitLogin, listener);
        ViewUtils.setOnClickListener(mPicImageView, listener);
        ViewUtils.setOnClickListener(mNameTextView, listener);
        ViewUtils.setOnClickListener(nLoginTextView, listener);

        // Child and overseas accounts go to the order group page, which runs its own network
        // check; other accounts need a network and a context to open OrderListActivity. The report
        // runs after the branch, so it is skipped only by the two early returns.
        hwPersonCenterViewModel.getMOrderEvent().observe(getViewLifecycleOwner(), unused -> {
            Logger.debug(TAG, "order grope click.");
            if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
                startOrderGroup();
            } else if (!NetworkUtils.isConnectedToNetwork()) {
                ToastUtils.showShortToast(ResUtils.getString(R.string.hw_loading_no_network));
                return;
            } else {
                if (mContext == null) {
                    Logger.error(TAG, "mcontext is null.");
                    return;
                }
                Intent intent = new Intent(mContext, OrderListActivity.class);
                BaseActivity.startActivityQuietly(mContext, intent);
            }
            lifeReport("evtMyOrderListClick");
        });

        // Checks run in the order network, child account, overseas account, each ending with a
        // toast; only when all pass is the followed-list page opened through the HBM SDK and the
        // click reported.
        hwPersonCenterViewModel.getMAttentionEvent().observe(getViewLifecycleOwner(), unused -> {
            Logger.debug(TAG, "service account grope click.");
            if (!NetworkUtils.isConnectedToNetwork()) {
                ToastUtils.showShortToast(ResUtils.getString(R.string.hw_loading_no_network));
                return;
            }
            if (UserInfoManager.isChildAccount()) {
                // 儿童账户提示
                ToastUtils.showShortToastRes(R.string.child_account_toast);
                return;
            }
            if (UserInfoManager.isOverseaAccount()) {
                ToastUtils.showShortToastRes(R.string.toast_oversea_content_new);
                return;
            }

            HbmIntent hbmIntent = HbmIntent.create(getActivity(), "hbm.intent.action.FOLLOWED_LIST_PAGE");
            HbmSdkUtils.startHbmActivity(getActivity(), hbmIntent);
            lifeReport("evtMyHbmPubListClick");
        });

        // Opens SettingActivity and reports the click; with no context nothing is opened or
        // reported.
        hwPersonCenterViewModel.getMSettingEvent().observe(getViewLifecycleOwner(), unused -> {
            if (mContext == null) {
                Logger.error(TAG, "setting onResponseClick mContext is null.");
                return;
            }
            Intent intent = new Intent(mContext, SettingActivity.class);
            BaseActivity.startActivityQuietly(mContext, intent);
            lifeReport("evtMySettingsEntryClick");
        });

        // Child accounts get a toast and no report; otherwise the click is reported even when
        // startAwardsList returns early because there is no network.
        hwPersonCenterViewModel.getMAwardEvent().observe(getViewLifecycleOwner(), unused -> {
            if (UserInfoManager.isChildAccount()) {
                // 儿童账户提示
                ToastUtils.showShortToastRes(R.string.child_account_toast);
                return;
            }
            startAwardsList();
            lifeReport("evtMyAwardListEntryClick");
        });

        // Blocks child and overseas accounts with toasts; startRebateActivity does its own network
        // and activity checks.
        hwPersonCenterViewModel.getMRebateEvent().observe(getViewLifecycleOwner(), unused -> {
            if (UserInfoManager.isChildAccount()) {
                // 儿童账户提示
                ToastUtils.showShortToastRes(R.string.child_account_toast);
                return;
            }

            if (UserInfoManager.isOverseaAccount()) {
                ToastUtils.showShortToastRes(R.string.toast_oversea_content_new);
                return;
            }
            startRebateActivity();
            lifeReport("evtMyAwardListEntryClick");
        });

        // Shows OpenServiceDialog with mode 2; only a dialog result of 1 switches the view model's
        // all-service mode on, and a missing result becomes 0 through getIntegerResult and leaves
        // the mode unchanged.
        hwPersonCenterViewModel.getAllServiceEvent().observe(getViewLifecycleOwner(), unused -> {
            BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
            OpenServiceDialog openServiceDialog = new OpenServiceDialog(2, getActivity());
            openServiceDialog.getActionPromise()
                    .thenAccept(new ConsumerEx<Integer>() {
                        @Override
                        public void acceptMainThread(Promise.Result<Integer> value) {
                            Integer answer = PromiseUtils.getIntegerResult(value, 0);
                            if (answer == 1) {
                                hwPersonCenterViewModel.getAllServiceMode().setValue(true);
                            }
                        }
                    });
            openServiceDialog.show(activity);
        });


        // The reverse switch: showBasicServiceDialog asks for confirmation before turning
        // all-service mode off.
        hwPersonCenterViewModel.getBaseServiceEvent().observe(getViewLifecycleOwner(),
                unused -> showBasicServiceDialog());

        // This entry is wired directly on the view rather than through a view-model event.
        mHelpRedPoint.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                startHbmMsgList();
            }
        });

        // Both observers below are method references that ignore the Void payload.
        hwPersonCenterViewModel.getMyAssetsEvent().observe(getViewLifecycleOwner(), this::onMyAssetsClick);

        hwPersonCenterViewModel.getMyCloudSpaceEvent().observe(getViewLifecycleOwner(), this::onMyCloudSpaceClick);
    }

    private void onMyAssetsClick(Void Void) {
        jumpMyAssetPage();
    }

    /**
     * Builds an implicit intent from an action string plus a startSource extra and starts it
     * through IntentUtils.safeStartActivity wrapped in a SafeIntent, with no target class given.
     */
    private void onMyCloudSpaceClick(Void Void) {
        Intent intent = new Intent();
        intent.setAction("com.huawei.android.intent.action.otherapp.HICLOUD_ENTTRANCE");
        intent.putExtra("startSource", "SOURCE_ID_LIVES_USER");
        SafeIntent safeIntent = new SafeIntent(intent);
        IntentUtils.safeStartActivity(getContext(), safeIntent);
    }

    /**
     * 初始化菜单列表
     */
    public final void initMenuList() {
        // The list only gets a vertical LinearLayoutManager here; no adapter is set in this class.
        personMenuList = binding.recyclerView;
        personMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 初始化下拉刷新控件
     */
    public final void initRefreshLayout() {
        // Pull-to-refresh and load-more are both switched off, yet this fragment is registered as
        // the refresh listener, so onRefresh runs only when a refresh is started some other way.
        mSmartRefreshLayout = binding.refreshLayout;
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 初始化界面控件，获取控件实例
     */
    public final void initViews() {
        // After mapping the fields, the message-entry visibility and red point are applied at once
        // so the first frame already reflects cached config and unread count.
        mPicImageView = binding.loginIcon;
        mNameTextView = binding.loginReminderName;
        nLoginTextView = binding.loginReminder;
        this.mExitLogin = binding.collapsingLoginLayout;
        this.mHbmMsgRedPoint = binding.msgButtonLayout;
        this.mHelpRedPoint = binding.msgLayout;
        this.mVersionRedPoint = binding.msgRedPointIcon;
        refreshMsgBtnView();
        showHbmMsgRed();
    }

    /**
     * 获取viewmodel实例，并将实例设置到布局绑定数据中
     */
    public final void initViewModel() {
        // Must run before initClickListeners, which observes events on this view model, and before
        // the layout can read the view-model bindings.
        hwPersonCenterViewModel = ViewModelProviderEx.forFragment(this).createViewModel(HwPersonCenterViewModel.class);
        binding.setViewModel(hwPersonCenterViewModel);
    }

    /**
     * 调用华为钱包接口，跳转华为钱包中"我的资产"页面
     */
    public void jumpMyAssetPage() {
        // Returns without any message when WalletUtils.checkHuaweiDevice reports false; on success
        // onAssetPageSuccess starts the returned intent, and on failure onAssetPageFailure only
        // logs.
        if (!WalletUtils.checkHuaweiDevice(getContext())) {
            return;
        }
        Wallet.getAssetClient(getActivity())
                .jumpMyAssetPage(getContext().getPackageName(), WalletUtils.getParams())
                .addOnSuccessListener(this::onAssetPageSuccess)
                .addOnFailureListener(HWPersonCenter::onAssetPageFailure);
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Adds tab type and Chinese tab name to the base map; LinkedHashMap keeps insertion order,
        // and put replaces any value the base already stored under these keys.
        LinkedHashMap<String, String> serviceMap = super.getLifeServiceMap();
        String tabType = getTabType();
        serviceMap.put("tabType", tabType);
        serviceMap.put("tabName", getTabZhName());
        return serviceMap;
    }

    /**
     * 个人中心账号登录失败
     */
    public void onLoginFailed() {
        // Unlike the other refresh entry points, this one checks isAdded instead of a null
        // activity before posting to the UI thread.
        if (isAdded()) {
            ThreadUtils.runOnUiThread(new LoginFailedThread());
        } else {
            Logger.warn(TAG, "activity is not add when process login-fail!");
        }
    }

    /**
     * 刷新个人中心页面头像部分
     */
    public void onPhotoChanged() {
        // PhotoChangedThread always passes true, so the avatar is reloaded from the stored
        // head-picture URL.
        Activity curActivity = getActivity();
        if (null == curActivity) {
            Logger.warn(TAG, "activity is null, can't initUserInfo!");
            return;
        }
        curActivity.runOnUiThread(new PhotoChangedThread());
    }

    /**
     * 帐号事件处理
     */
    public final void registerAccountEvents() {
        // Events 11 and 12 take the same path, which also reports a logged-in state to the HBM
        // SDK; 14 is only logged, and 16 and 27 share the logout path.
        Dispatcher.Handler accountEventHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object obj) {
                Logger.info(TAG, "account event handle: " + event);
                switch (event) {
                    case 10:
                        onPhotoChanged();
                        break;

                    case 11:
                    case 12:
                        refreshOnLogin();
                        HbmSdkUtils.refreshLoginState(true);
                        break;

                    case 13:
                        onLoginFailed();
                        break;

                    case 14:
                        Logger.info(TAG, "user cancel login!");
                        break;

                    case 16:
                    case 27:
                        refreshOnLogout();
                        break;

                    default:
                        break;
                }
            }
        };

        // The id list here must match the one passed to unregisterHandler below, or some
        // registrations would outlive the view.
        Dispatcher.getInstance()
                .registerHandler(accountEventHandler, 12, 14, 13, 16, 10, 11, 27);

        // The unregister call is handed to onDestroyView(Action0), so these account handlers stay
        // registered for the lifetime of the view only.
        onDestroyView(new Action0() {
            @Override
            public void call() {
                Logger.debug(TAG, "onDestroyView call unregister accountEventHandle");
                Dispatcher.getInstance()
                        .unregisterHandler(accountEventHandler, 12, 14, 13, 16, 10, 11, 27);
            }
        });

        // Login state is read once when the view is created to set the initial name and avatar;
        // later changes arrive through the account events above.
        final boolean isAppLogin = HmsManager.isAppLogin();
        Logger.info(TAG, "refreshHwAccount isAppLogin " + isAppLogin);

        // 刷新名称
        updateUserName(isAppLogin);

        // 刷新头像
        updateHeadImage(isAppLogin);

        // 如果没有登录app需要在有新网络的时候触发静默登录
        Dispatcher.Handler netWorkEventHandler = new Dispatcher.Handler() {
            // Triggers a silent sign-in on event 2 only when the app is not logged in but
            // HmsManager reports an account is signed in; the activity passed may be null if the
            // cast fails.
            @Override
            public void handleEvent(int event, Object obj) {
                if (!HmsManager.isAppLogin() && HmsManager.isHwLoggedIn()) {
                    Logger.info(TAG, "refreshHwAccount(), newwork connect,hwAccount signIn");
                    BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
                    HmsManager.getInstance().signInSilently(activity, true, false, false);
                    Logger.debug(TAG, "sign come: handleEvent");
                }
            }
        };

        Dispatcher.getInstance().registerHandler(netWorkEventHandler, 2);

        onDestroyView(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(netWorkEventHandler, 2);
            }
        });

        // Event 32 is forwarded to onMsgChanged, which refreshes the red point on the UI thread.
        Dispatcher.Handler msgHandler = (new Dispatcher.Handler() {
            @Override
            public void handleEvent(int event, Object obj) {
                onMsgChanged(event, obj);
            }
        });
        Dispatcher.getInstance().registerHandler(msgHandler, 32);
        onDestroyView(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(msgHandler, 32);
            }
        });
    }

    /**
     * 根据FAQ地址判断是否显示帮助入口
     */
    public final void refreshHelpEntry() {
        // Three outcomes: no cached FAQ or no FAQ object hides help, an empty URL hides help, and
        // a non-empty URL shows help and installs a click observer.
        FaqCacheData faq = FaqCache.getInstance().getCachedData();
        if (hwPersonCenterViewModel == null) {
            Logger.debug(TAG, "hwPersonCenterViewModel is null");
            return;
        }
        // 拿到url判断是否显示，url显示传参是否为空
        if (faq != null && faq.getFaq() != null) {
            String faqUrl = faq.getFaq().getFaqUrl();
            if (TextUtils.isEmpty(faqUrl)) {
                Logger.info(TAG, "faqUrl is null");
                hwPersonCenterViewModel.getIsShowHelp().setValue(false);
            } else {
                Logger.info(TAG, "getFaqUrl success");
                hwPersonCenterViewModel.getIsShowHelp().setValue(true);
                // getViewLifecycleOwner throws when the fragment has no view, so the observer step
                // is skipped in that case.
                if (getView() == null) {
                    return;
                }
                // Removing earlier observers first keeps repeated calls from onResume and
                // onActivityCreated from stacking click handlers, and lets the new observer
                // capture the latest faqUrl.
                hwPersonCenterViewModel.getMHelpEvent().removeObservers(getViewLifecycleOwner());
                hwPersonCenterViewModel.getMHelpEvent().observe(getViewLifecycleOwner(),
                        new Observer<Void>() {
                            @Override
                            public void onChanged(@Nullable Void unused) {

                                // 跳转H5页面
                                Fn fn = new Fn();
                                // Packs the FAQ URL into an Fn of type "2" with from_help and a
                                // visible title, then passes it as JSON; if serialization gives an
                                // empty string only a log line is written, but the click is still
                                // reported.
                                fn.setType("2");
                                FnParams fnParams = new FnParams();
                                fnParams.setFrom("from_help");
                                fnParams.setShortCutUrl(faqUrl);
                                fnParams.setShowTitle(true);
                                fn.setParams(fnParams);
                                String jsonString = JSONUtils.toJsonString(fn);
                                if (!TextUtils.isEmpty(jsonString)) {
                                    JumpUtils.startBaseServiceFromHelper(mContext, jsonString, true);
                                } else {
                                    Logger.debug(TAG, "fnList data error");
                                }
                                lifeReport("evtMyHelpEntryClick");
                            }
                        });
            }
        } else {
            Logger.info(TAG, "faq is null");
            hwPersonCenterViewModel.getIsShowHelp().setValue(false);
        }
    }

    /**
     * Uses the host activity's full class name, or MainActivity's when the host is not a
     * BaseActivity, together with the tab map from getLifeServiceMap.
     */
    public final void lifeReport(String eventId) {
        BaseActivity baseActivity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        Class activityClass = baseActivity == null ? MainActivity.class : baseActivity.getClass();
        ReportEventUtil.reportEventData(eventId, activityClass.getName(), getClass().getName(), getLifeServiceMap());
    }

    /**
     * 根据活动配置和用户状态刷新 "我的消息"
     */
    public final void refreshMsgBtnView() {
        // Example: with no FWH_WD tab config netFlag is true, so an ordinary account sees the
        // entry; with chatListEntryVisibility 0 netFlag is false and the entry is hidden for
        // everyone; child and overseas accounts never see it.
        ActiveConfig.Other.TabHeadInfo tabHeadInfo = ActiveConfigCache.getInstance().getTabHeadInfo("FWH_WD");
        boolean netFlag = null == tabHeadInfo || 0 != tabHeadInfo.chatListEntryVisibility;
        boolean show = netFlag && !UserInfoManager.isChildAccount() && !UserInfoManager.isOverseaAccount();
        Logger.info(TAG, "refreshMsgBtnView show " + show + " netFlag = " + netFlag);
        ViewUtils.setViewVisibility(mHelpRedPoint, show ? View.VISIBLE : View.GONE);
    }

    /**
     * 华为会客厅有未回复消息时，个人中心显示红点提示
     */
    public final void showHbmMsgRed() {
        // For example, an unread count of 3 shows the dot, while 0 or any negative value hides it.
        int msgNum = LivesSpManager.getInstance().getUnReadMsgNum();
        Logger.info(TAG, "showHbmMsgRed msgNum: " + msgNum);
        //当红点消息数>0的时候展示红点，=0时不展示
        ViewUtils.setViewVisibility(mVersionRedPoint, (msgNum > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only its buttons close it.
     */
    public final void showBasicServiceDialog() {
        final BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);

        SimpleDialog dialog = new SimpleDialog();
        dialog.setTitle(ResUtils.getString(R.string.warm_tips))
                .setMessage(ResUtils.getString(R.string.switch_basic_service_msg))
                .setPositive(ResUtils.getString(R.string.btn_yes))
                .setNegative(ResUtils.getString(R.string.isw_cancel))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false);

        dialog.onDismiss(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "root dialog dismiss");
            }
        });

        // The positive action turns all-service mode off and moves VisitManager to BASE_SERVER;
        // the negative action only logs.
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                hwPersonCenterViewModel.getAllServiceMode().setValue(false);
                VisitManager.getInstance().setState(VisitState.BASE_SERVER);
                Logger.info(TAG, "showBasicServiceDialog dialog positive click");
                return super.handleKeyBack();
            }
        });

        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "showBasicServiceDialog dialog cancel onclick");
                return super.handleKeyBack();
            }
        });
        dialog.show(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // FAQ data is loaded here and again on every onResume, so the help entry follows cache
        // updates.
        super.onActivityCreated(savedInstanceState);
        loadFaqData();
        adaptSquareScreen();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adaptSquareScreen();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On inflate failure or a null binding it returns a null view, skipping every init step,
        // so no listeners or Dispatcher handlers are registered.
        mContext = getActivity();
        try {
            binding = (IswPercenterMainBinding)
                    DataBindingUtil.inflate(inflater, R.layout.isw_percenter_main, container, false);
        } catch (InflateException e) {
            Logger.error(TAG, "inflate view fail:" + e.getMessage());
            return null;
        }
        if (binding == null) {
            Logger.error(TAG, "IswPercenterMainBinding is null");
            return null;
        }

        // Setting this fragment as lifecycle owner lets LiveData used in the layout bindings
        // update the views.
        binding.setLifecycleOwner(this);
        initViewModel();
        initViews();
        initRefreshLayout();
        initMenuList();
        initClickListeners();
        // Paired with the unregister call in onDestroyView using the same event ids 17 and 18.
        Dispatcher.getInstance().registerHandler(mVersionRegister, 17, 18);
        registerAccountEvents();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.debug(TAG, "onDestroyView.");
        Dispatcher.getInstance().unregisterHandler(mVersionRegister, 17, 18);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Looks up the private mChildFragmentManager field on Fragment by reflection and marks it
        // accessible; if the field is absent or the call rejects its argument, a warning is logged
        // and detaching goes on.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            HwTools.setAccessibleSafely(childFragmentManager, true);
        } catch (NoSuchFieldException e) {
            Logger.warn(TAG, "NoSuchFieldException log onDetach !");
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "IllegalArgumentException log onDetach !");
        }

    }

    @Override
    public void onRefresh(@NotNull @NonNull RefreshLayout refreshLayout) {
        // Asks the view model to refresh, then ends the refresh animation after 500 ms whatever
        // the refresh result.
        hwPersonCenterViewModel.onRefresh();
        mSmartRefreshLayout.finishRefresh(500);
    }

    @Override
    public void onResume() {
        // Each return to the page reloads FAQ data and rechecks the version and message red
        // points.
        Logger.info(TAG, "onResume");
        super.onResume();
        loadFaqData();
        refreshVersionRedPoint();
        showHbmMsgRed();
    }

    /**
     * Resolves the string resource and hands it to showThrottledToast, so resource toasts are
     * throttled the same way.
     */
    public void showResToast(Context context, int resId) {
        showThrottledToast(context, context.getString(resId));
    }

    /**
     * 版本红点事件处理
     */
    public Dispatcher.Handler mVersionRegister = new Dispatcher.Handler() {

        @Override
        public void handleEvent(int event, Object obj) {
            if (event == 17 || event == 18) {
                Logger.debug(TAG, "red point update, event = " + event);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        refreshVersionRedPoint();
                    }
                });
            }
        }
    };

    /**
     * 跳转到进入华为会客厅
     */
    public final void startHbmMsgList() {
        // The report uses the activity's simple class name and a fixed FWH_WD tab type rather than
        // getLifeServiceMap.
        if (getActivity() == null) {
            return;
        }
        HbmIntent intent = HbmIntent.create(getActivity(), "hbm.intent.action.THREAD_LIST_PAGE");
        HbmSdkUtils.startHbmActivity(getActivity(), intent);

        LinkedHashMap<String, String> serviceMap = new LinkedHashMap<>();
        serviceMap.put("tabType", "FWH_WD");
        ReportEventUtil.reportEventData("evtHbmMsgList",
                getActivity() == null ? null : getActivity().getClass().getSimpleName(),
                getClass().getName(), serviceMap);
    }

    /**
     * 跳转到领奖页面
     */
    public final void startAwardsList() {
        // Needs a network and an alive BaseActivity; without a network a toast is shown, and
        // without a live activity nothing happens.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToast(ResUtils.getString(R.string.hw_loading_no_network));
            return;
        }
        BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        if (BaseActivity.isActivityAlive(activity)) {
            AwardsListActivity.launch(activity);
        }
    }

    /**
     * Checks the network only; the cast activity is passed as is, even when it is null.
     */
    public final void startOrderGroup() {
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToast(ResUtils.getString(R.string.hw_loading_no_network));
            return;
        }
        BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        OrderGroupActivity.openOrderGroup(activity, false);
    }

    /**
     * Same pattern as startAwardsList: a network check with a toast, then a launch only when the
     * activity is alive.
     */
    public final void startRebateActivity() {
            Logger.info(TAG, "startRebateActivity");
            if (!NetworkUtils.isConnectedToNetwork()) {
                ToastUtils.showShortToast(ResUtils.getString(R.string.hw_loading_no_network));
                return;
            }
            BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
            if (BaseActivity.isActivityAlive(activity)) {
                RebateActivity.startRebateActivityDefault(activity);
            }
    }

    public final void refreshVersionRedPoint() {
        // The final value follows ShowRedPoint.hasRedPointFlagB(); nothing happens before the view
        // model exists.
        if (hwPersonCenterViewModel == null) {
            return;
        }
        hwPersonCenterViewModel.getIsShowVersionRedPoint().setValue(false);
        if (ShowRedPoint.hasRedPointFlagB()) {
            hwPersonCenterViewModel.getIsShowVersionRedPoint().setValue(true);
        } else {
            hwPersonCenterViewModel.getIsShowVersionRedPoint().setValue(false);
        }
    }

    /**
     * Work runs on the UI thread and only while the fragment is added; when logged in, the avatar
     * is loaded as a circle from the head-picture URL with the logged-out drawable passed along,
     * otherwise that drawable is set directly.
     */
    public final void updateHeadImage(final boolean isAppLogin) {
        Activity curActivity = getActivity();
        if (null == curActivity) {
            return;
        }

        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    if (isAppLogin) {
                        // 登录状态
                        ImageLoader.loadCircleImage(mPicImageView, UserInfoManager.getHeadPictureUrl(),
                                R.drawable.isw_percenter_headimg_nologin);
                    } else {
                        ViewUtils.setImageResource(mPicImageView, R.drawable.isw_percenter_headimg_nologin);
                    }
                }
            }
        });

    }

    /**
     * 用户帐号发生变化
     * 更新用户名：用户未登录时，显示点击登录字符串； 登录时，显示用户名
     */
    public final void updateUserName(final boolean isAppLogin) {
        // Both texts are set on every call and visibility picks one: the name when logged in, the
        // click-to-login text otherwise.
        Activity curActivity = getActivity();
        if (null == curActivity) {
            Logger.warn(TAG, "activity is null, when updateUserName!");
            return;
        }

        Logger.debug(TAG, "updateUserName, hasLogin: " + isAppLogin);

        curActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isAdded()) {

                    // The listener stays attached and rechecks on each layout until the view's Y
                    // equals the name top margin within 1e-7; then it centers the view and removes
                    // itself. Example: root width 1080 and text width 300 give X = 540 - 150 =
                    // 390.
                    mNameTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Y方向回到初始位置后，再将控件水平居中
                            if (Math.abs(mNameTextView.getY()
                                    - ResUtils.getDimension(R.dimen.person_name_margin_top))
                                    < 1e-7f) {
                                float layoutWidth = getView().getWidth() / 2.0f - (right - left) / 2.0f;
                                mNameTextView.setX(layoutWidth);
                                mNameTextView.removeOnLayoutChangeListener(this);
                            }
                        }
                    });

                    // Same centering rule for the click-to-login text, with its own one-shot
                    // listener.
                    nLoginTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Y方向回到初始位置后，再将控件水平居中
                            if (Math.abs(nLoginTextView.getY()
                                    - ResUtils.getDimension(R.dimen.person_name_margin_top))
                                    < 1e-7f) {
                                float layoutWidth = getView().getWidth() / 2.0f - (right - left) / 2.0f;
                                nLoginTextView.setX(layoutWidth);
                                nLoginTextView.removeOnLayoutChangeListener(this);
                            }
                        }
                    });

                    /**
                     * 在RTL语言模式下，用户名的强弱字符可能导致显示乱序，这里进行强制从左到右的操作
                     */
                    String userName = UserInfoManager.getUserName();
                    // The check uses the default locale's layout direction, not the view's
                    // direction.
                    Locale locale = Locale.getDefault();
                    int layoutDirectionFromLocale = TextUtils.getLayoutDirectionFromLocale(locale);
                    // Only for right-to-left is U+200E, the left-to-right mark, put in front of the name.
                    if (layoutDirectionFromLocale == View.LAYOUT_DIRECTION_RTL) {
                        userName = "\u200E" + userName;
                    }
                    // 更新用户名
                    ViewUtils.setText(mNameTextView, userName);
                    ViewUtils.setText(nLoginTextView, getString(R.string.usercenter_clicklogin));

                    if (isAppLogin) {
                        ViewUtils.setVisibility(nLoginTextView, View.GONE);
                        ViewUtils.setVisibility(mNameTextView, View.VISIBLE);
                    } else {
                        // 显示"登录"
                        ViewUtils.setVisibility(mNameTextView, View.GONE);
                        ViewUtils.setVisibility(nLoginTextView, View.VISIBLE);

                        // While logged out the hidden name view also gets the click-to-login text,
                        // so both views hold the same string.
                        ViewUtils.setText(mNameTextView, getString(R.string.usercenter_clicklogin));
                        Logger.info(TAG, "uReminder not show...");
                    }
                }
            }
        });
    }

    /**
     * Example: a call at time t shows a toast; a call at t+800 is silent but moves the timestamp,
     * so calls every 800 ms never show again; the next call more than 1000 ms after the latest one
     * shows.
     */
    public void showThrottledToast(Context context, String msg) {
        if (0 == mLastClickTime) {
            ToastUtils.showShortToast(msg);
        } else {
            if ((System.currentTimeMillis() - mLastClickTime) > DOUBLE_CLICK_TIME_DIFF) {
                ToastUtils.showShortToast(msg);
            }
        }
        mLastClickTime = System.currentTimeMillis();
    }

    /**
     * Each runnable below is posted to the UI thread and checks isAdded before touching views.
     */
    public class PhotoChangedThread implements Runnable {
        private PhotoChangedThread() {
        }

        @Override
        public void run() {
            if (isAdded()) {
                updateHeadImage(true);
            }
        }
    }

    /**
     * Resets the name and avatar to the logged-out look, then reapplies message-entry visibility
     * and the red point, since both depend on account type and stored counts.
     */
    public class AppCologinFailedORlogoutThread implements Runnable {
        private AppCologinFailedORlogoutThread() {
        }

        @Override
        public void run() {
            if (isAdded()) {
                updateUserName(false);
                updateHeadImage(false);
                refreshMsgBtnView();
                showHbmMsgRed();
            }
        }
    }

    /**
     * Same reset as the logout runnable, plus a failure toast only while the fragment is resumed.
     */
    public class LoginFailedThread implements Runnable {
        private LoginFailedThread() {
        }

        @Override
        public void run() {
            if (isAdded()) {
                updateUserName(false);

                updateHeadImage(false);

                if (isResumed()) {
                    showResToast(getActivity(), R.string.isw_hw_usercenter_cologin_fail);
                }
                refreshMsgBtnView();
                showHbmMsgRed();
            }

        }
    }

    /**
     * 账号登录成功后，更新"登录"按钮和控件
     *
     */
    public class AppHasLoginHWThread implements Runnable {
        private AppHasLoginHWThread() {
        }

        @Override
        public void run() {
            if (isAdded()) {
                updateUserName(true);
                updateHeadImage(true);
                refreshMsgBtnView();
            }

        }
    }

    /**
     * Posted by onMsgChanged for event 32; it only refreshes the unread-message red point.
     */
    public class MsgChangedHWThread implements Runnable {
        private MsgChangedHWThread() {
        }

        @Override
        public void run() {
            if (isAdded()) {
                showHbmMsgRed();
            }

        }
    }


    /**
     * Logs the result string and starts the returned intent with request code 1000; when the bean
     * carries no intent, nothing is opened.
     */
    private void onAssetPageSuccess(WalletOutBean walletOutBean) {
        Logger.info(TAG, "jumpMyAssetPage OnSuccessListener:" + walletOutBean.getResultString());
        Intent intent = walletOutBean.getIntent();
        if (intent != null) {
            Logger.info(TAG, "jumpMyAssetPage OnSuccessListener:" + intent.toString());
            IntentUtils.safeStartActivityForResult(getActivity(), intent, 1000);
        }
    }

    /**
     * The error code stays -1 unless the exception is an ApiException, whose status code is logged
     * instead.
     */
    public static void onAssetPageFailure(Exception exception) {
        String errorDescription = exception.getMessage();
        int errCode = -1;
        if (exception instanceof ApiException) {
            ApiException err = (ApiException) exception;
            errCode = err.getStatusCode();
        }
        Logger.error(TAG, "jumpMyAssetPage OnFailureListener errCode:" + errCode + " msg: "
                + errorDescription);
    }

    /**
     * Calls toString on obj while logging, then posts the red-point refresh only while the
     * fragment is added.
     */
    private void onMsgChanged(int event, Object obj) {
        Logger.debug(TAG, "Event.MES_CHANGED obj==" + obj.toString() + "event=" + event);
        if (isAdded()) {
            ThreadUtils.runOnUiThread(new MsgChangedHWThread());
        } else {
            Logger.warn(TAG, "activity is not add when process MES_CHANGED, NEW_MSG!");
        }
    }

    /**
     * The loaded data itself is not used; refreshHelpEntry rereads the cache once the async load
     * completes.
     */
    public final void loadFaqData() {
        FaqCache.getInstance().getAsync().thenAccept(new ConsumerEx<FaqCacheData>() {
            @Override
            public void acceptMainThread(Promise.Result<FaqCacheData> promise) {
                refreshHelpEntry();
            }
        });
    }
}
