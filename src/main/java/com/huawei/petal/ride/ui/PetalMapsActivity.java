package com.huawei.petal.ride.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.businessbase.viewmodel.AppLinkViewModel;
import com.huawei.maps.businessbase.viewmodel.CollectAddressViewModel;
import com.huawei.maps.businessbase.viewmodel.CommonAddressRecordsViewModel;
import com.huawei.maps.businessbase.viewmodel.ConsentViewModel;
import com.huawei.maps.businessbase.viewmodel.SearchConfigViewModel;
import com.huawei.maps.businessbase.viewmodel.ShareViewModel;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.PetalRidePrivacyHelper;
import com.huawei.petal.ride.agreement.PrivacyAgreementActivity;
import com.huawei.petal.ride.databinding.ActivityPetalMapsBinding;
import com.huawei.petal.ride.init.PetalRideInit;
import com.huawei.petal.ride.databinding.PetalMapsOtherViewBinding;
import com.huawei.petal.ride.databinding.PetalMapsToolbarBinding;
import com.huawei.petal.ride.inittask.ApiKeyListenerTask;
import com.huawei.petal.ride.inittask.AsyncCommonIInitTask;
import com.huawei.petal.ride.inittask.MapLayoutChangeListenerTask;
import com.huawei.petal.ride.inittask.PetalMapsObserverIInitTask;
import com.huawei.petal.ride.inittask.ServiceCountryChangeTask;
import com.huawei.petal.ride.listener.LocationBtnPerformClick;
import com.huawei.petal.ride.listener.TravelMineBtnPerformClick;
import com.huawei.petal.ride.listener.TravelOrderBtnPerformClick;
import com.huawei.petal.ride.listener.TravelVoucherBtnPerformClick;
import com.huawei.petal.ride.map.ClickTaskManager;
import com.huawei.petal.ride.map.InitTaskManager;
import com.huawei.petal.ride.map.ContainerManager;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.map.MapUIProvider;
import com.huawei.petal.ride.map.PetalMapsUIHelper;
import com.huawei.petal.ride.map.PetalMapsViewModelHelper;
import com.huawei.petal.ride.ui.helper.TravelDeepLinkJumper;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * The ride module's main activity: the map screen that hosts the travel fragments (the navigation
 * host in R.id.fragment_list, inflated with the slide layout) and runs the module's init and click
 * tasks.
 */
public class PetalMapsActivity extends BaseActivity<ActivityPetalMapsBinding> {
    /**
     * Intent extra: "1" when the ride module is opened from inside the lives app, "0" otherwise.
     */
    public static final String EXTRA_FROM_INTERNAL = "from_internal";

    public static final Companion Companion = new Companion();

    private static final String TAG = "PetalMapsActivity";

    /**
     * Dark theme of the map screen, read when the slide layout is bound.
     */
    public boolean isDark;

    /**
     * Starts the map screen.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts PetalMapsActivity.
         *
         * @param context the caller
         * @param fromInternal "1" when opened from inside the app
         * @param newTask true to start it in a new task (for a caller that finishes right after)
         */
        public void launch(Context context, String fromInternal, boolean newTask) {
            if (context == null) {
                return;
            }
            // while the ride's privacy statement is unread its agreement page comes first: Agree goes
            // on to this screen with the caller's link, Disagree leaves the ride
            if (context instanceof Activity && !(context instanceof PrivacyAgreementActivity)
                    && !PetalRidePrivacyHelper.isPrivacyRead()) {
                PrivacyAgreementActivity.startPrivacyAgreement((Activity) context, fromInternal);
                return;
            }
            Intent intent = new Intent(context, PetalMapsActivity.class);
            if (context instanceof Activity && ((Activity) context).getIntent() != null) {
                intent.setData(((Activity) context).getIntent().getData());
            }
            intent.putExtra(EXTRA_FROM_INTERNAL, fromInternal);
            if (newTask || !(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                LogM.logError(TAG, "launch failed: " + e.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void initBeforeLayout() {
        isDark = UIModeUtil.isDarkMode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_petal_maps;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // the ride's start-up chain: routes, the map and site keys, sign records
        PetalRideInit.getInstance().startInit(null);
        PetalMapsUIHelper.INSTANCE.setActivity(this);
        PetalMapsUIHelper.INSTANCE.setUri(new SafeIntent(getIntent()).getData());
        PetalMapsViewModelHelper helper = PetalMapsViewModelHelper.INSTANCE;
        helper.setActivityViewModel(getViewModel(ActivityViewModel.class));
        helper.setShareViewModel(getViewModel(ShareViewModel.class));
        helper.setCollectAddressViewModel(getViewModel(CollectAddressViewModel.class));
        helper.setConsentViewModel(getViewModel(ConsentViewModel.class));
        helper.setAppLinkViewModel(getViewModel(AppLinkViewModel.class));
        helper.setSearchConfigViewModel(getViewModel(SearchConfigViewModel.class));
        helper.setCommonAddressRecordsViewModel(getViewModel(CommonAddressRecordsViewModel.class));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        AppLinkHelper.getInstance().handleIntent(intent);
    }

    @Override
    public void initViews() {
        binding.setDark(isDark);
        MapUIProvider.getInstance().setMainBinding(binding);
        MapUIController.getInstance().bindActivity(this, binding);
        // the map joins MapHelper before the travel pages use it
        MapHelper.getInstance().setMapView(binding.mapView);
        MapHelper.getInstance().initMapView();
        binding.mapView.getMapAsync(MapHelper.getInstance()::onMapReady);
        PetalMapsOtherViewBinding otherViewBinding = MapUIProvider.getInstance().getOtherViewBinding();
        if (otherViewBinding != null) {
            // the slide layout holds the navigation host of the travel pages
            MapUIController.getInstance().inflateSlideStub(this, otherViewBinding.bottomStub, null);
            // bindActivity's setSlideEnabled ran before the slide existed: show its content now
            MapUIController.getInstance().setSlideEnabled(true);
            // the map's centre pins (travel start, select point) go into its container
            ContainerManager.getInstance().showContainer();
        }

        InitTaskManager initTasks = InitTaskManager.INSTANCE;
        initTasks.register(new AsyncCommonIInitTask(this));
        initTasks.startInit();
        initTasks.runLazy(new ApiKeyListenerTask(this));
        initTasks.runLazy(new PetalMapsObserverIInitTask(this));
        initTasks.runLazy(new MapLayoutChangeListenerTask(this));
        initTasks.runLazy(new ServiceCountryChangeTask());

        ClickTaskManager clickTasks = ClickTaskManager.INSTANCE;
        clickTasks.register(new LocationBtnPerformClick(this));
        clickTasks.register(new TravelMineBtnPerformClick(this));
        clickTasks.register(new TravelOrderBtnPerformClick(this));
        clickTasks.register(new TravelVoucherBtnPerformClick(this));
        PetalMapsToolbarBinding toolbar = MapUIProvider.getInstance().getToolbarBinding();
        if (toolbar != null) {
            // the toolbar's buttons run their tasks
            toolbar.favoriteIcon.setOnClickListener(v -> clickTasks.performClick(LocationBtnPerformClick.class));
            toolbar.vectorGraphView.setOnClickListener(v -> clickTasks.performClick(TravelMineBtnPerformClick.class));
            toolbar.bottomContainer.setOnClickListener(v -> clickTasks.performClick(TravelOrderBtnPerformClick.class));
            toolbar.rightVectorView.setOnClickListener(v -> clickTasks.performClick(TravelVoucherBtnPerformClick.class));
        }
        // the link the screen was opened with waits in the link helper for the travel home page; it
        // is read once the map controller exists, since handing it on dismisses the controller's panels
        AppLinkHelper.getInstance().attach(this);
        AppLinkHelper.getInstance().handleIntent(getIntent());
    }

    /**
     * Opens the travel page a deep link names (called by the travel home page once it is shown).
     *
     * @param linkBaseOptions the link
     */
    public void handleDeepLink(LinkBaseOptions linkBaseOptions) {
        new TravelDeepLinkJumper(this).jumpToLink(linkBaseOptions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InitTaskManager.INSTANCE.releaseAll();
        ClickTaskManager.INSTANCE.releaseAll();
        PetalMapsViewModelHelper.INSTANCE.clearAll();
        PetalMapsUIHelper.INSTANCE.clearActivity();
        ContainerManager.getInstance().release();
        MapUIProvider.getInstance().clear();
        MapUIController.releaseInstance();
    }
}
