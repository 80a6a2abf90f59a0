/*
 * Runs the settings screen, whose view model raises click events for the about, update-check and
 * service rows; the activity observes these to open other screens or start an update check. An
 * update check goes through startUpdateCheck, which clears red points, dispatches event 18, and
 * when online swaps the update icon for a progress bar before handing a PersonCenterAppUpdate
 * callback to the update SDK. That callback swaps the icon back when update info arrives.
 * eventHandler listens for event 18 from onCreate until onDestroy and refreshes the version red
 * point on the main thread. An action-bar pop window offers stopping the user service, and the
 * service-recommendation text is greyed for child, overseas or base-server users.
 */
package com.huawei.lives.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.lifeservice.basefunction.controller.corp.util.ShowRedPoint;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.AboutStopServiceTipPopWindowBinding;
import com.huawei.lives.databinding.ActivitySettingLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.task.StopUserServiceTask;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.update.HwAppUpdate;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.SettingViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.CustomPopWindow;
import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.updatesdk.UpdateSdkAPI;

public class SettingActivity extends UiBaseActivity {
    private static final String TAG = "SettingActivity";

    public ActivitySettingLayoutBinding binding;

    public CustomPopWindow popWindow;

    /**
     * Three seconds (3 * 1000 ms) during which the update row stays unclickable after a check
     * starts, so repeated taps in that window start no new check.
     */
    private static final int UPDATE_CHECK_INTERVAL = 3 * 1000;

    /**
     * Created on the first checkAppUpdate call and reused afterwards, so later checks keep driving
     * the icon and progress bar passed on that first call.
     */
    public HwAppUpdate appUpdate;

    /**
     * Update callback that holds the row's icon and progress bar so it can restore them once the
     * SDK reports update info.
     */
    public static class PersonCenterAppUpdate extends HwAppUpdate {
        public ImageView updateIconView;

        public EmuiProgressBar progressBar;

        public PersonCenterAppUpdate(int type, ImageView updateIconView, EmuiProgressBar updateProgressBar) {
            super(type);
            this.updateIconView = updateIconView;
            this.progressBar = updateProgressBar;
        }

        @Override
        public void onUpdateInfo(final Intent intent) {
            // The row is put back to its idle look before the intent is passed to the parent
            // implementation.
            showLoadingState();
            super.onUpdateInfo(intent);
        }

        /**
         * Despite the name, this restores the idle look: icon visible, progress bar gone. It goes
         * through runOnUiThread so the view changes happen on the UI thread whichever thread calls
         * it.
         */
        public final void showLoadingState() {
            ThreadUtils.runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    ViewUtils.setVisibility(updateIconView, View.VISIBLE);
                    ViewUtils.setVisibility(progressBar, View.GONE);
                }
            });
        }
    }

    /**
     * Reacts only to event 18, the id startUpdateCheck dispatches after resetting red points; the
     * event data is ignored.
     */
    public Dispatcher.Handler eventHandler = new Dispatcher.Handler() {
        @Override
        public void handleEvent(int what, Object data) {
            if (what == 18) {
                Logger.debug(TAG, "red point update, event = " + what);
                // Posting to the main looper lets the event arrive on any thread while the view
                // update still runs on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        updateRedPoint(binding.updateItem.versionFlag);
                    }
                });
            }
        }
    };

    @Override
    public void initEventHandlers() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        binding.containerLayout.refreshLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTitleBarColor(R.color.emui_color_subbg);
        Logger.info(TAG, "onCreate");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_layout);
        binding.setLifecycleOwner(this);
        setTitleByIdWithFlag(R.string.usercenter_settings, false);
        // At the huge font scale, the update row and the about title both get 16dp of vertical
        // padding. The title is looked up by id and may be absent, hence the null check.
        if (FontScaleHelper.isFontSizeHugeLarge(this)) {
            binding.updateItem.rootLayout.setPadding(0, ViewUtils.dpToPx(16f), 0, ViewUtils.dpToPx(16f));
            EmuiTextView aboutView = findViewById(R.id.about_title);
            if (null != aboutView) {
                aboutView.setPadding(0,ViewUtils.dpToPx(16f),0,ViewUtils.dpToPx(16f));
            }
        }
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        final SettingViewModel viewModel = ViewModelProviderEx.forActivity(this).createViewModel(SettingViewModel.class);
        binding.setViewModel(viewModel);
        RingScreenUtils.getInstance().adaptWindowInsets(this);

        viewModel.getAboutClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void param) {
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                SettingActivity.this.startActivity(intent);
                ReportEventUtil.reportPageEvent("evtAboutClick" , SettingActivity.class.getName() , null);
            }
        });
        // Removed again in onDestroy. The direct updateRedPoint call sets the initial flag state,
        // because no event has arrived yet.
        Dispatcher.getInstance().registerHandler(eventHandler, 18);
        updateRedPoint(binding.updateItem.versionFlag);
        viewModel.getUpdateClickEvent().observe(this, new Observer<Void>(){
            @Override
            public void onChanged(Void s) {
                // The static helpers only forward to this instance's startUpdateCheck and
                // updateRedPoint.
                SettingActivity.requestUpdateCheck(SettingActivity.this, binding.updateLayout, binding.updateItem.updateIcon, binding.updateItem.updateProgress);
                // startUpdateCheck has just reset the red points, so this refresh reflects the
                // cleared state immediately rather than waiting for the posted event-18 refresh.
                SettingActivity.refreshRedPoint(SettingActivity.this, binding.updateItem.versionFlag);
                ReportEventUtil.reportPageEvent("evtUpgradeCheckClick" , SettingActivity.class.getName() , null);
            }
        });
        viewModel.getHwserviceClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void param) {
                Intent intent = new Intent(SettingActivity.this, AppServiceActivity.class);
                SettingActivity.this.startActivity(intent);
            }
        });
        BaseActionBar actionBar = getBaseActionBar();
        if (actionBar != null) {
            // The anchor arrives as an Object; showStopServiceTip ignores anything that is not a
            // View.
            actionBar.setAboutClickListener((anchorView) -> {
                showStopServiceTip(anchorView);
            });
        }
        updateServiceTextColor();
        bindClickListeners();
    }

    @Override
    public void onDestroy() {
        // The pop window is dismissed before the activity is torn down, so it is not left attached
        // to a destroyed window.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
            popWindow = null;
        }
        super.onDestroy();
        Dispatcher.getInstance().unregisterHandler(eventHandler, 18);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume, because the account or visit state can change while
        // another screen is in front.
        updateServiceTextColor();
    }

    public static void requestUpdateCheck(SettingActivity ctx, LinearLayout updateView, ImageView updateIconView, EmuiProgressBar updateProgressBar) {
        ctx.startUpdateCheck(updateView, updateIconView, updateProgressBar);
    }

    public static void refreshRedPoint(SettingActivity ctx, View redPointView) {
        ctx.updateRedPoint(redPointView);
    }

    public void checkAppUpdate(ImageView updateIconView, EmuiProgressBar updateProgressBar) {
        if (null == appUpdate) {
            appUpdate = new PersonCenterAppUpdate(2, updateIconView, updateProgressBar);
        }

        // The spinner replaces the icon here; PersonCenterAppUpdate.showLoadingState reverses this
        // when the SDK calls onUpdateInfo. The SDK is given the themed application context rather
        // than this activity.
        ViewUtils.setVisibility(updateIconView, View.GONE);
        ViewUtils.setVisibility(updateProgressBar, View.VISIBLE);
        UpdateSdkAPI.checkClientOTAUpdate(ContextUtils.wrapWithTheme(ContextUtils.getAppContext()), appUpdate, false, 0, false);
    }

    private void showStopServiceTip(Object anchorView) {
        // Clicks whose anchor is not a View show nothing.
        if (!(anchorView instanceof View)) {
            return;
        }
        AboutStopServiceTipPopWindowBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.about_stop_service_tip_pop_window,
            null,
            false
        );
        // location[1] is the anchor's top y in the window. The pop is placed top-end, 16dp in from
        // the end edge and 44dp below that top. For example, with an anchor top of 100px at
        // density 3, the x offset is 48px and y is 100 + 132 = 232px.
        int[] location = new int[2];
        View anchor = (View)anchorView;
        anchor.getLocationInWindow(location);
        final int margin16 = ViewUtils.dpToPx(16f);
        final int height = ViewUtils.dpToPx(44f);
        // Each call builds a new pop window and overwrites the field, which onDestroy and
        // onStopServiceClick use to dismiss it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
            .setView(binding.getRoot())
            .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()
            .showAtLocation(anchor, Gravity.TOP | Gravity.END, margin16, location[1] + height);
        // The whole tip content acts as the stop-service button.
        binding.getRoot().setOnClickListener((button) -> {
            onStopServiceClick(button);
        });
    }

    private void onStopServiceClick(View button) {
        // popWindow is set before this listener can fire, because the listener is attached after
        // the window is shown.
        popWindow.dismiss();
        StopUserServiceTask.getInstance().execute(new StopUserServiceTask.Args(this));
    }

    /**
     * 检查和刷新更新操作
     * @param layout 检查更新按钮
     * @param updateIconView 更新按钮内的图标
     * @param updateProgressBar 检查更新按钮内的进度条
     */
    public final void startUpdateCheck(LinearLayout layout, ImageView updateIconView, EmuiProgressBar updateProgressBar) {
        // 点击后取消显示红点
        ShowRedPoint.resetRedPoint();
        // Dispatching 18 makes eventHandler post another updateRedPoint for this screen, so the
        // flag follows the reset.
        Dispatcher.getInstance().dispatchEvent(18, null);
        // When offline, only a toast is shown; the row stays clickable and no spinner appears.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastSafe(getResources().getString(R.string.hw_loading_no_network));
        } else {
            final LinearLayout view = layout;
            // The row is disabled during the check. The finally block schedules re-enabling after
            // UPDATE_CHECK_INTERVAL even if checkAppUpdate throws.
            view.setClickable(false);
            try {
                checkAppUpdate(updateIconView, updateProgressBar);
            } finally {
                // A no-argument Handler binds to the calling thread's looper; this method is
                // reached from a LiveData observer, so that thread is the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, UPDATE_CHECK_INTERVAL);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the flag's space, so the row layout does not shift when the
     * red point toggles.
     */
    public final void updateRedPoint(View redPointView) {
        if (ShowRedPoint.hasAnyRedPoint()) {
            ViewUtils.setVisibility(redPointView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(redPointView, View.INVISIBLE);
        }
    }

    public void updateServiceTextColor() {
        // Also reached from onResume and from asynchronous callbacks, so it must tolerate an unset
        // binding.
        if (binding == null) {
            return;
        }
        // 在儿童模式/海外版/访客模式下, 文字显示为灰色, 否则显示为正常颜色.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount() || VisitManager.getInstance().isBaseServer()) {
            binding.serviceRecommendations.setTextColor(ResUtils.getColor(R.color.lives_colorTertiary));
        } else {
            binding.serviceRecommendations.setTextColor(ResUtils.getColor(R.color.lives_textColorPrimary));
        }
    }

    public final void bindClickListeners() {
        if (binding == null) {
            return;
        }
        binding.contentRecommend.setOnClickListener(this::openContentRecommend);
        binding.container.setOnClickListener(this::openAds);

        binding.serviceRecommendations.setOnClickListener(v -> onServiceItemClick(v));
    }

    private void onServiceItemClick(View unused) {
        // Base-server visitors get a dialog offering to open the service; other users go to the
        // personalization screen unless they are child or overseas accounts.
        if (VisitManager.getInstance().isBaseServer()) {
            OpenServiceDialog dialog = new OpenServiceDialog(2, this);
            Promise<Integer> openServicePromise = dialog.getActionPromise();
            dialog.show(this);
            openServicePromise.thenAccept(new ConsumerEx<Integer>() {
                @Override
                public void acceptMainThread(Promise.Result<Integer> result) {
                    // A missing or failed result becomes 0, so only an explicit status of 1
                    // refreshes the text color.
                    int status = PromiseUtils.getResult2(result, 0);
                    if (status == 1) {
                        updateServiceTextColor();
                    }
                }
            });
        } else {
            // For child and overseas accounts the tap does nothing beyond logging, which matches
            // the grey text set in updateServiceTextColor.
            if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
                Logger.info(TAG, "isChildUser or isOverseaUser.");
                return;
            }
            HbmSdkUtils.startHbmActivityWithResult(this,
                HbmIntent.create(this, "hbm.intent.action.PERSONALIZATION"),
                new HbmSdkUtils.StartHbmResult() {
                    @Override
                    public void onResult(int result) {
                        // The result can arrive after the activity has begun finishing, so the
                        // view is then left untouched.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        updateServiceTextColor();
                    }
                });
        }
    }

    private void openContentRecommend(View unused) {
        // Both of these helpers are bound as method references in bindClickListeners, hence the
        // unused View parameter.
        startActivity(new Intent(this, ContentRecommendActivity.class));
    }

    private void openAds(View unused) {
        startActivity(new Intent(this, AdsActivity.class));
    }
}
