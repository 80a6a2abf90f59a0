/*
 * Coordinates the views of the ride map screen from one process-wide instance that holds data
 * bindings for the activity, the toolbar, the other view (the car-model sheet) and the home slide
 * layout. bindActivity and inflateSlideStub fill these bindings, most methods return early while
 * the binding they need is still null, and releaseInstance drops them together with the instance.
 * Slide offsets, slide states and screen-status changes feed adjustDriveRouteHeight,
 * adjustBottomMargins, adjustSlideLayout and adjustOtherViewLayout, which set margins and widths
 * on the toolbar and sheet views and then place the map scale through updateScaleLocation. The
 * location status is kept as a current and a previous value and is turned into the toolbar
 * location icon. Permission and location-service dialogs are kept in fields so that a second one
 * is not stacked over one already showing, and small helpers format and parse currency amounts.
 */
package com.huawei.petal.ride.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.LatLngBounds;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.EnvironmentUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.dynamic.callback.DynamicCardCallBack;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.petal.ride.search.ui.result.listener.IMapViewResultClickListener;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteStateManager;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.petal.ride.search.poi.PoiUgcSwitchUtil;
import com.huawei.maps.businessbase.model.location.MapLocationStatus;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.GlideUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.PermissionsUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.SiteUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapScrollLayout;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ActivityPetalMapsBinding;
import com.huawei.petal.ride.databinding.HomeSlideLayoutBinding;
import com.huawei.petal.ride.databinding.LocationPermissionDialogBinding;
import com.huawei.petal.ride.databinding.PetalMapsOtherViewBinding;
import com.huawei.petal.ride.databinding.PetalMapsToolbarBinding;
import com.huawei.petal.ride.listener.TravelBindPhoneListener;
import com.huawei.petal.ride.location.LocationHelper;
import com.huawei.petal.ride.slidingcontainer.SlidingContainerManager;
import com.huawei.petal.ride.travel.customview.TravelScrollTipsLayout;
import com.huawei.petal.ride.travel.model.ScrollTipsData;
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.petal.ride.utils.LogoUtil;
import com.huawei.petal.ride.viewmode.ActivityViewModel;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Optional;
import java.util.Stack;

import org.jetbrains.annotations.NotNull;

/**
 * UI controller for the main map page.
 */
public class MapUIController extends AbstractMapUIController {
    private static final String TAG = "MapUIController";

    /**
     * Start margin in dp that the slide and other-view sheets get on every screen status except
     * NORMAL_AND_PORTRAIT. It is converted to px on each use, so a density change is picked up.
     */
    private static final int SLIDE_MARGIN_START_DP = 12;

    /**
     * These constants are resolved when the class is first loaded, so CommonUtil.getContext() must
     * already return a context with resources at that point, or class initialization fails.
     */
    public static final Drawable SLIDE_THEME_DRAWABLE = CommonUtil.getDrawable(R.drawable.hos_ic_slide_theme);
    public static final Drawable SLIDE_DRAWABLE = CommonUtil.getDrawable(R.drawable.hos_ic_slide);
    public static final int DP_10_DIMEN = CommonUtil.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
    /**
     * Single shared instance, created lazily in the synchronized getInstance and set back to null
     * by releaseInstance; volatile so a thread reading it outside the lock sees the latest
     * assignment.
     */
    public static volatile MapUIController mMapUIController;
    /**
     * Filled by bindActivity and set to null by releaseInstance; the methods that use it first
     * check for null.
     */
    public ActivityPetalMapsBinding activityBinding;

    /**
     * Toolbar binding taken from MapUIProvider in bindActivity; it holds the location
     * (favoriteIcon), share, travel-info and scroll-tip views that the margin methods move.
     */
    public PetalMapsToolbarBinding toolbarBinding;

    /**
     * Other-view binding from MapUIProvider; its scrollLayout is handed to
     * SlidingContainerManager, and its flags (dragging, loading, locked, route selected) are
     * driven from here.
     */
    public PetalMapsOtherViewBinding otherViewBinding;
    /**
     * Stays null until the slide ViewStub inflates and bindSlideLayout calls setHomeSlideBinding,
     * so slide-related calls before that point do nothing.
     */
    public HomeSlideLayoutBinding homeSlideBinding;

    /**
     * Binding of the view inside the permission dialog built by showMapMode. hideDialogs clears
     * it, and updateDialogTheme re-applies dark mode to it while it is set.
     */
    public LocationPermissionDialogBinding mLocationDialogBinding;
    public boolean tracelessEnabled;
    public int marginDp8;
    public boolean mLastDarkModeStatus;
    public boolean mapTrafficEnabled;
    /**
     * Last computed visibility of the toolbar location button, starting true.
     * updateToolbarLocationIcon ANDs it with its own previous value, so once it is false only
     * setLocationBtnVisible can turn it back to true.
     */
    public boolean locationBtnVisible = true;
    public boolean scrollTipsShown = false;
    public MapLocationStatus mLocationStatus;
    /**
     * The chained initializer sets mLocationStatus to DEFAULT first and then copies it into
     * mLastLocationStatus, so both start equal.
     */
    public MapLocationStatus mLastLocationStatus = mLocationStatus = MapLocationStatus.DEFAULT;
    public Activity activity;
    public boolean locationHighlighted;
    public boolean exitSupported = true;
    public boolean sheetEnabled;
    public boolean mFullScreenMode;
    public int screenMode;
    /**
     * Listener kept by showPoiOfflineDialog; nothing in this class calls it.
     */
    public DialogInterface.OnClickListener poiOfflineListener;
    /**
     * Dialog built by showMapMode; showMapMode checks isShowing on it before building another, and
     * hideDialogs dismisses it and clears it.
     */
    public MapAlertDialog permissionDialog;
    /**
     * Dialog built by showLocationDialog; while it is showing, further showLocationDialog calls
     * return at once.
     */
    public MapAlertDialog mLocationDialog;
    /**
     * Screen status and column system from the last onAdapterChanged that detected a change; while
     * either is null, isDeviceLayoutChanged treats the next call as the first.
     */
    public ScreenDisplayStatus screenStatus;
    public HwColumnSystem hwColumnSystem;
    public ActivityViewModel activityViewModel;
    public boolean layerSettingShowing;
    public boolean routeAddressEditing;
    public BaseFragment baseFragment;

    public TravelBindPhoneListener travelBindPhoneListener;
    public DynamicCardCallBack dynamicCardCallBack;

    public boolean locationViewVisible;
    public boolean mInTransportMode;
    public int scrollDuration = 500;
    public boolean mapLoaded = false;
    public boolean mapReady = false;

    public void setSlideAnimating(boolean animating) {
    }

    public void setSlideAlpha(float alpha) {
    }

    /**
     * Written by setCameraPosition; volatile so camera updates from another thread are seen by
     * readers.
     */
    public volatile CameraPosition cameraPosition;
    /**
     * Set to null whenever a new camera position arrives, so a value computed for an older camera
     * is not reused.
     */
    public LatLngBounds visibleBounds;

    /**
     * Constructor.
     */
    public MapUIController() {
        // Every construction, not only the one in getInstance, passes the new object to
        // AbstractMapUIController.setInstance.
        super.setInstance(this);
    }

    /**
     * Obtain a instance for this class.
     *
     * @return MapUIController
     */
    public static synchronized MapUIController getInstance() {
        // Lazy creation under the class lock. After releaseInstance has run, the next call builds
        // a fresh object with no bindings, so bindActivity has to run again before the UI methods
        // do anything.
        if (mMapUIController == null) {
            mMapUIController = new MapUIController();
            return mMapUIController;
        }
        return mMapUIController;
    }

    /**
     * Not synchronized with getInstance. Only the view model, the four bindings and the activity
     * are cleared before the static reference is dropped; dialogs, listeners and flags stay on the
     * old object, which is no longer reachable from getInstance.
     */
    public static void releaseInstance() {
        if (mMapUIController != null) {
            mMapUIController.releaseResources();

            mMapUIController.activityViewModel = null;

            mMapUIController.activityBinding = null;

            mMapUIController.homeSlideBinding = null;

            mMapUIController.activity = null;
            mMapUIController.otherViewBinding = null;
            mMapUIController.toolbarBinding = null;

            mMapUIController = null;
        }
    }

    /**
     * Whether the button exit is supported.
     *
     * @param isSupport true: supported, false: not supported
     */
    public void setExitSupported(boolean isSupport) {
        exitSupported = isSupport;
    }

    /**
     * Set the transport visible.
     *
     * @param isVisible is visible or not
     */
    @Override
    public void setTransportVisible(boolean isVisible) {
        // The update is posted to the UI thread, and the null check runs inside the runnable, so a
        // binding released between the post and the run is simply skipped.
        ExecutorUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toolbarBinding != null) {
                    toolbarBinding.setShowCloseIcon(isVisible);
                }
            }
        });
    }


    /**
     * Set the location icon status.
     *
     * @param status current location status
     */
    public void setLocationStatus(MapLocationStatus status) {
        // The outgoing status is saved first, so after setLocationStatus(COMPASS) from DEFAULT,
        // getLastLocationStatus returns DEFAULT and getLocationStatus returns COMPASS until the
        // next change.
        mLastLocationStatus = mLocationStatus;
        mLocationStatus = status;
        updateToolbarLocationIcon(mLocationStatus);
    }

    /**
     * Get the location icon status.
     *
     * @return MapLocationStatus
     */
    public MapLocationStatus getLocationStatus() {
        return mLocationStatus;
    }

    /**
     * Get the last location icon status.
     *
     * @return MapLocationStatus
     */
    public MapLocationStatus getLastLocationStatus() {
        return mLastLocationStatus;
    }

    /**
     * Reset the last location status.
     */
    public void resetLocationStatus() {
        // Makes the previous status equal to the current one, so a caller comparing the two sees
        // no change until setLocationStatus runs again.
        mLastLocationStatus = mLocationStatus;
    }

    /**
     * Set the location highlight status.
     *
     * @param locationHighlighted location highlight is enabled or not
     */
    public void setLocationHighlighted(boolean locationHighlighted) {
        this.locationHighlighted = locationHighlighted;
    }

    /**
     * Set the location icon drawable.
     *
     * @param resIcon icon resource
     */
    public final void setLocationIconDrawable(int resIcon) {
        if (toolbarBinding == null) {
            return;
        }

        // The tint is picked from the UI mode at call time, so the icon keeps its old colours
        // after a theme switch until something calls this again, as updateNightMode does through
        // updateToolbarLocationIcon.
        final boolean isDark = UIModeUtil.isDarkMode();
        final int tintMode = isDark
                ? R.color.map_location_icon_dark
                : R.color.map_location_icon;

        Drawable icon = CommonUtil.getTintedDrawable(CommonUtil.getContext(),
                resIcon,
                tintMode);
        // favoriteIcon is the view that serves as the location button in the toolbar.
        toolbarBinding.favoriteIcon.setImageDrawable( icon);
    }

    /**
     * Set the location icon padding.
     *
     * @param dp dp value used for layout
     */
    public final void setLocationIconPadding(int dp) {
        if (toolbarBinding == null) {
            return;
        }
        // The same px value is applied to all four sides; for example 12 dp at a density of 3.0
        // gives 36 px of padding around the icon.
        int intPadding = CommonUtil.dpToPx(CommonUtil.getContext(), dp);
        toolbarBinding.favoriteIcon.setPadding(intPadding, intPadding, intPadding, intPadding);
    }

    /**
     * Get the location message by the status.
     *
     * @param locationStatus location status
     * @return int
     */
    public final int getLocationMessageRes(int locationStatus) {
        // A result of 0 means no message; showLocationDialog then shows nothing. Status 1 asks to
        // turn on the location service, 2 asks for the location permission, and 3 picks one of two
        // strings by SDK level.
        int text = 0;

        switch (locationStatus) {
            case 3:
                // Android 10 (Q) and later get a different message for status 3 than older
                // releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    text = R.string.map_msg_location_closed_hms_always;
                } else {
                    text = R.string.map_nav_msg_location_closed_hms;
                }
                break;
            case 2:
                text = R.string.permission_enable_required_title_location;
                break;
            case 1:
                text = R.string.location_info_open_service;
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Set the location button visible status.
     *
     * @param isLocationBtnVisible location icon is visible
     */
    public void setLocationBtnVisible(boolean isLocationBtnVisible) {
        // Without a toolbar binding the field keeps its old value. Otherwise the requested
        // visibility is vetoed by an open layer-settings page, route-address editing or started
        // navigation; for example, a request for true during navigation stores and applies false.
        if(toolbarBinding!=null) {
            locationBtnVisible = isLocationBtnVisible && !isLayerSettingShowing() && !routeAddressEditing
                    && !NaviStateManager.isNaviStarted();
            LogM.logWarning(TAG,"setLocationBtnVisible is isLocationBtnVisible: " + locationBtnVisible + " ,locationBtnVisible: " + isLocationBtnVisible
                    + " ,!isLayersettingFragmentShowing(): " + !isLayerSettingShowing() + " ,!mInRouteAddressEditFragment: " + !routeAddressEditing
                    + " ,!NaviStateManager.getIsNavigation(): " + !NaviStateManager.isNaviStarted());
            toolbarBinding.setShowFavoriteIcon(locationBtnVisible);
        }
    }

    /**
     * Adjust the drive route page height.
     *
     * @param dimensionValue the target height value
     */
    public void adjustDriveRouteHeight( int dimensionValue) {
        if (toolbarBinding == null) {
            return;
        }

        // Tablet and the MATAX/TAHITI statuses keep the location controls where they are; only the
        // remaining, phone-like statuses move them.
        ScreenDisplayStatus screenStatus = HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext());
        // The dimension is read as a float and truncated to an int px value.
        final int margin8Dp = (int) CommonUtil.getContext().getResources().getDimension(R.dimen.dp_8);

        if (!(screenStatus == ScreenDisplayStatus.PAD_AND_LANDSCAPE
                || screenStatus == ScreenDisplayStatus.PAD_AND_PORTRAIT
                || screenStatus == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_LANDSCAPE
                || screenStatus == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_PORTRAIT)) {
            ViewGroup clSendLocation = toolbarBinding.rootLayout;
            // The cast needs rootLayout to sit inside a FrameLayout; other parents would throw
            // ClassCastException here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clSendLocation.getLayoutParams();
            // The controls sit 8 dp above the given height; for example 600 px plus 8 dp at
            // density 3.0 (24 px) gives a bottom margin of 624 px.
            layoutParams.bottomMargin = dimensionValue + margin8Dp;
            LogM.logWarning(TAG, "adapterDriveRoutePageHeight " + TAG + ", (marginBottom + dimensionValue): " + layoutParams.bottomMargin);
            clSendLocation.setLayoutParams(layoutParams);
        }
    }

    /**
     * Get the view based drive route bottom binding.
     *
     * @return the instance
     */
    public ViewDataBinding getOtherViewRoot() {
        // Returns the car-model bottom binding, or null before bindActivity; adjustSlideLayout
        // calls getRoot on the result only after checking otherViewBinding for null.
        if (otherViewBinding == null) {
            return null;
        }
        return otherViewBinding.carModelBottomBinding;
    }

    /**
     * Travel info counts as showing exactly when the action container is VISIBLE;
     * adjustBottomMargins uses this to decide whether to stack the controls above it.
     */
    public boolean isTravelInfoShowing() {
        if (toolbarBinding == null) {
            return false;
        }
        return toolbarBinding.actionContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Adjust the drive route page height by the slide offset.
     *
     * @param slideOffset the slide offset
     */
    @Override
    public void setMapZoom(float slideOffset) {
        // Offsets are read as 0 for fully open and negative for moving toward the exit position; 1
        // is folded into 0 and any other positive offset is ignored.
        if (homeSlideBinding == null) {
            return;
        }

        if (slideOffset == 1) {
            slideOffset = 0;
        }

        if (slideOffset > 0) {
            return;
        }

        int openMaps = homeSlideBinding.scrollLayout.getOpenMarginBottom();
        int closeMaps = homeSlideBinding.scrollLayout.getExitMarginBottom();
        // Linear interpolation between the open and exit bottom margins; with open 400 px and exit
        // 100 px, offset 0 gives 400, -0.5 gives 400 + 300 × -0.5 = 250, and -1 gives 100.
        adjustDriveRouteHeight((int) (openMaps + (openMaps - closeMaps) * slideOffset));
    }

    /**
     * True while the travel scroll-tips view is VISIBLE; adjustBottomMargins then places the tips
     * above the sheet and the controls above the tips.
     */
    public boolean isToolbarTipsVisible() {
        if (toolbarBinding == null) {
            return false;
        }
        return toolbarBinding.travelScrollTips.getVisibility() == View.VISIBLE;
    }

    /**
     * Set the slide outer bound view.
     *
     * @param view bound view
     */
    public void setSlideBoundsView(View view) {
        // Does nothing until the slide layout has been inflated and bound.
        if(homeSlideBinding!=null){
            homeSlideBinding.scrollLayout.setSlideBounds(view);
        }
    }

    /**
     * Set the camera position.
     *
     * @param newCameraPosition camera position
     */
    public void setCameraPosition(CameraPosition newCameraPosition) {
        // The bounds are cleared together with the position so the two never describe different
        // cameras.
        cameraPosition = newCameraPosition;
        visibleBounds = null;
    }

    /**
     * Map camera change event.
     *
     * @param cameraPosition target camera position
     */
    public void onCameraChanged(CameraPosition cameraPosition) {
        // Both calls go through getInstance, so they act on the shared instance even when called
        // on another object. Animating is requested only when the map is rotated or tilted and
        // navigation is not running.
        MapUIController.getInstance().setSlideAlpha(cameraPosition.bearing);
        MapUIController.getInstance().setSlideAnimating((cameraPosition.bearing != 0 || cameraPosition.tilt != 0)
                && !NaviStateManager.isNaviStarted() && !isMapReady());
    }

    /**
     * 0 counts as no route mode; delayShowLogo and isRoutePageShown treat any other value like a
     * planned route.
     */
    public void setRouteMode(int routeMode) {
        this.mRouteMode = routeMode;
    }

    public int mRouteMode = 0;


    /**
     * Update the logo visibility.
     */
    public void updateLogoVisibility() {
        // Both the other view and the toolbar must be bound; the rest runs only while the share
        // icon is not already GONE.
        if (otherViewBinding == null || toolbarBinding == null) {
            return;
        }
        if (toolbarBinding.shareIcon.getVisibility() != View.GONE) {
            if (NaviStateManager.isNaviStarted() || otherViewBinding.getCarModelShown()){
                toolbarBinding.shareIcon.setVisibility(View.GONE);
            }

            // On any screen status except the two MATAX/TAHITI ones and PAD_AND_LANDSCAPE, the
            // icon is hidden and LogoUtil is told the logo is not showing.
            ScreenDisplayStatus screenStatus = HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext());
            if(!(screenStatus == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_LANDSCAPE
                || screenStatus == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_PORTRAIT
                ||screenStatus == ScreenDisplayStatus.PAD_AND_LANDSCAPE)){
                toolbarBinding.shareIcon.setVisibility(View.GONE);
                LogoUtil.getInstance().setLogoShowing(false);
            }
        }
    }

    /**
     * Show the logo after a delay.
     */
    public void delayShowLogo() {
        // The delay is 0 ms when no route is planned and the route mode is 0, and 100 ms
        // otherwise. The scale view is hidden at once, before the delay.
        int delayed = 100;
        if (!RouteStateManager.getInstance().isPlanned() && mRouteMode == 0) {
            delayed = 0;
        }
        MapHelper.getInstance().showScaleView(false);
        // new Handler() binds to the Looper of the calling thread, so this must run on a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Everything is checked again when the runnable fires, because the bindings,
                // rerouting, navigation or the sliding container may have changed during the
                // delay; any of them leaves the icon hidden.
                boolean error = activityBinding == null || toolbarBinding == null;
                boolean hidden = NaviStateManager.isRerouting()
                        || NaviStateManager.isNaviStarted()
                        || SlidingContainerManager.getInstance().isVisible();
                if (error || hidden) {
                    return;
                }
                toolbarBinding.shareIcon.setVisibility(View.VISIBLE);
                LogoUtil.getInstance().setLogoShowing(true);
            }
        }, delayed);
    }


    /**
     * Set the other view navigating state.
     *
     * @param isVisible is navigating or not
     */
    public void setOtherViewEnabled(boolean isVisible) {
        if (otherViewBinding == null) {
            return;
        }
        // The argument is written to the binding's navigating flag.
        otherViewBinding.setNavigating(isVisible);
    }

    /**
     * Hide the view based drive route bottom.
     */
    public void hideOtherView() {
        if (otherViewBinding == null) {
            return;
        }
        // Hiding maps to a dragging flag of false on the other-view binding; showOtherView and
        // showOtherViewDelayed set it back to true.
        otherViewBinding.setDragging(false);
    }

    /**
     * Show the view based drive route bottom again.
     */
    public void showOtherView() {
        if (otherViewBinding == null) {
            return;
        }
        otherViewBinding.setDragging(true);
    }


    /**
     * Get the slide layout is opened.
     *
     * @return true if is on
     */
    public boolean isSlideExpanded() {
        // False before the slide layout is bound, so startLocation and clearMap then treat the
        // sheet as not expanded.
        return homeSlideBinding!=null && homeSlideBinding.scrollLayout.getCurrentStatus() == MapScrollLayout.Status.EXPANDED;
    }


    /**
     * Set the slide layout support exit or not.
     *
     * @param supportExit is support exit or not
     */
    public void setSlideSupportExit(boolean supportExit) {
        // Both the binding and its scroll layout are checked, so calls before inflation do
        // nothing.
        if(homeSlideBinding!=null)
        {
            MapScrollLayout scrollLayout = homeSlideBinding.scrollLayout;
            if( scrollLayout!=null) {
                scrollLayout.setIsSupportExit(supportExit);
            }
        }
    }

    /**
     * Platform relative binding whith Activity.
     *
     * @param activity          Activity
     * @param activityBinding   activity databinding
     */
    public void bindActivity(BaseActivity activity, ActivityPetalMapsBinding activityBinding) {
        // The toolbar and other-view bindings are fetched before the setters below, since
        // setOtherViewInteractive and the SlidingContainerManager hand-off read them.
        // setSlideEnabled only has an effect if the slide layout is already bound; otherwise it
        // returns at once.
        this.activityBinding = activityBinding;
        this.activity = activity;

        otherViewBinding = MapUIProvider.getInstance().getOtherViewBinding();
        toolbarBinding  = MapUIProvider.getInstance().getToolbarBinding();
        activityViewModel = (ActivityViewModel) activity.getViewModel(ActivityViewModel.class);
        setSlideEnabled(true);
        setOtherViewInteractive(false);

        // Kept in px for later layout use; 8 dp at density 3.0 is 24 px.
        marginDp8 =  HwMapDisplayUtil.dpToPx(CommonUtil.getContext(),8);
        if(null!=otherViewBinding){
            SlidingContainerManager.getInstance().setScrollLayout(otherViewBinding.scrollLayout);
        }

        if(toolbarBinding!=null) {
            // The toolbar divider starts hidden.
            toolbarBinding.setShowDivider(false);
        }

        setMapLayerEnabled(false);

        setToolbarState(false,false);

    }


    /**
     * Runs from the ViewStub inflate listener. The binding is stored on the shared instance before
     * initSlideLayout, because initSlideLayout uses homeSlideBinding without a null check.
     */
    private void bindSlideLayout(PetalMapsActivity activity, MapScrollLayout.OnScrollChangedListener listener, ViewStub stub, View inflated) {
        HomeSlideLayoutBinding binding = DataBindingUtil.bind(inflated);
        if(binding!=null) {
            getInstance().setHomeSlideBinding(binding);
            initSlideLayout(activity);
            binding.scrollLayout.setOnScrollChangedListener(listener);

            // The travel navigation graph is hosted in fragment_list inside the slide layout;
            // commitAllowingStateLoss lets the transaction commit even after the activity has
            // saved its state.
            NavHostFragment navHostFragment = NavHostFragment.create(R.xml.nav_travel);
            activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_list, navHostFragment).commitAllowingStateLoss();
            // Touches go to onSlideTouch, which returns false, so they are not consumed and the
            // scroll layout keeps its own touch handling.
            binding.scrollLayout.setOnTouchListener((v, event) -> {

                return onSlideTouch(v, event);
            });

            // The sheet takes the activity's dark flag as it is at inflation time; later switches
            // come through updateNightMode or onConfigurationChanged.
            setSlideDarkTheme(activity.isDark);
        }
    }

    /**
     * Returns false so the touch listener never consumes the event.
     */
    public static boolean onSlideTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * A null proxy or an already inflated stub makes this a no-op, so repeated calls bind the
     * slide layout at most once.
     */
    public void inflateSlideStub(PetalMapsActivity activity, ViewStubProxy slideStub, MapScrollLayout.OnScrollChangedListener listener) {
        if(slideStub==null){
            return;
        }
        if (!slideStub.isInflated()) {
            // The listener is set before inflate() so that bindSlideLayout runs for this
            // inflation.
            slideStub.setOnInflateListener((stub, inflated) ->
                    bindSlideLayout(activity,listener,stub,inflated));

            // A finishing activity skips inflation, and the slide layout then stays unbound.
            if (slideStub.getViewStub() != null && !activity.isFinishing()) {
                slideStub.getViewStub().inflate();
            }
        }
    }

    /**
     * The sheet expands over 500 ms and then scrolling through ScrollHelper is turned off;
     * resetLayout turns it back on.
     */
    public void resetScrollHelper() {
        ScrollHelper.getInstance().expandWithDuration(500);
        ScrollHelper.getInstance().setEnable(false);
    }

    /**
     * Restore the slide layout open margin.
     *
     * @param margin target margin value
     */
    public void setSlideHeight(int margin) {
        if(homeSlideBinding!=null){
            homeSlideBinding.scrollLayout.restoreStatus(margin);
        }
    }

    /**
     * Initial slide layout.
     *
     * @param activity related Activity
     */
    public final void initSlideLayout(Activity activity) {
        // The sheet's top limit is the status bar height plus 8 dp, its max offset half the real
        // screen height, and its exit offset 128 dp. At density 3.0 with a 72 px status bar and a
        // 2400 px screen this gives 96, 1200 and 384 px.
        int statusBarHeight = HwMapDisplayUtil.getStatusBarHeight(activity);
        int minOffset = statusBarHeight + HwMapDisplayUtil.dpToPx(activity, 8);
        homeSlideBinding.scrollLayout.setMinOffset(minOffset);
        homeSlideBinding.scrollLayout.setMaxOffset(HwMapDisplayUtil.getRealScreenHeight() / 2);
        homeSlideBinding.scrollLayout.setExitOffset(HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 128));
        homeSlideBinding.scrollLayout.setIsSupportExit(true);
        homeSlideBinding.scrollLayout.restoreStatus();
        // The background alpha is set to 0, so the sheet's background starts transparent.
        homeSlideBinding.scrollLayout.getBackground().setAlpha(0);
        homeSlideBinding.scrollLayout.setOnClickListener(this::onSlideClick);
        // The sheet starts in its exit position; a tap on it (onSlideClick) scrolls it back there.
        homeSlideBinding.scrollLayout.setToExit();
        if (activityBinding != null) {
            // The map view's height is 0 if it has not been laid out yet, and that 0 is then
            // passed to both the sheet and SlidingContainerManager.
            int screenHeight = activityBinding.mapView.getHeight();
            homeSlideBinding.scrollLayout.setScreenHeight(screenHeight);

            SlidingContainerManager.getInstance().setLayoutHeight(screenHeight);
        }

        // ScrollHelper must be attached here before any expand, enable or format calls made
        // through it.
        ScrollHelper.getInstance().attachLayout(homeSlideBinding.scrollLayout);
        adjustSlideLayout(HwMapDisplayUtil.getScreenDisplayStatus(activity), activity);
    }

    private void onSlideClick(View view) {
        homeSlideBinding.scrollLayout.scrollToExit();
    }

    /**
     * Expands the sheet with ScrollHelper scrolling disabled, then clears the other view's locked
     * flag.
     */
    public void stopScroll() {
        ScrollHelper.getInstance().expandAndSetEnable(false);
        stopLocation();
    }

    /**
     * pop up notification box to turn on gps.
     *
     * @param locationStatus location status
     * @param activity       related Activity
     */
    public void showLocationDialog(final int locationStatus, final FragmentActivity activity) {

        // Only one location dialog at a time; a second request while one is showing is dropped.
        if (mLocationDialog != null && mLocationDialog.isShowing()) {
            return;
        }

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MapAlertDialog.Builder builder = new MapAlertDialog.Builder(activity);
        // Unknown statuses map to 0 and return before any dialog is shown; the builder made above
        // is discarded.
        int messageId = getLocationMessageRes(locationStatus);
        if (messageId == 0) {
            return;
        }
        builder.setMessageRes(messageId);
        mLocationDialog = builder.setPositiveButtonRes(R.string.location_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm action repeats the status mapping: 1 opens location-source
                        // settings, 2 requests the permission, and 3 opens the app-details
                        // settings of a fixed package. Statuses 1 and 3 use request code 111 for
                        // the result.
                        switch (locationStatus) {
                            case 1:
                                SafeIntent locationIntent = new SafeIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                IntentUtils.safeStartActivityForResult(activity, locationIntent, 111);
                                break;
                            case 2:
                                // When the service operation type equals the ASPIEGEL ordinal, the
                                // current page name is pushed and no permission request is made.
                                if (ServicePermission.getOperationType()
                                        == NetworkConstant.OperationType.ASPIEGEL.ordinal()) {
                                    MapUIController.getInstance().pushCurrentPage(activity);
                                    return;
                                }
                                PermissionsUtil.requestPermissions(activity);
                                break;
                            case 3:
                                SafeIntent hmsIntent = new SafeIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
                                hmsIntent.setData(Uri.fromParts("package", "com.huawei.hwid", null));
                                IntentUtils.safeStartActivityForResult(activity, hmsIntent, 111);
                                break;
                            default:
                                break;
                        }
                    }
                }).setNegativeButtonDismiss(R.string.cancel).showDialog();
    }

    /**
     * Pushes currentPageName onto pageStack only when the activity is bound and a name is set; the
     * activity argument is not read.
     */
    public void pushCurrentPage(FragmentActivity activity) {

        if (activityBinding == null) {
            return;
        }
        if (currentPageName != null) {
            pageStack.push(currentPageName);
        }
    }

    public String currentPageName;
    public Stack<String> pageStack = new Stack<String>();

    /**
     * Set Screen display status.
     *
     * @param screenStatus screen status
     * @param activity related Activity
     */
    public final void onScreenStatusChanged(ScreenDisplayStatus screenStatus, Activity activity) {
        
    }

    /**
     * The two MATAX/TAHITI statuses and PAD_AND_LANDSCAPE reposition the location controls; every
     * other status, PAD_AND_PORTRAIT included, resets the drive-route height to the sheet's exit
     * offset instead.
     */
    public final void refreshLayoutForDisplay(Context context) {
        ScreenDisplayStatus screenStatus = HwMapDisplayUtil.getScreenDisplayStatus(context);
        if (screenStatus == ScreenDisplayStatus.PAD_AND_LANDSCAPE
                ||  screenStatus == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_LANDSCAPE
            || screenStatus == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_PORTRAIT){
            adjustLocationLayout(screenStatus, context);
        }else{
            resetSlideOffset();
        }
    }
    /**
     * The dragging flag is raised only when the other view's toolbar is not visible. The slide
     * relayout runs 50 ms later on the UI thread, using the screen status read at that moment.
     */
    public void showOtherViewDelayed() {
        if (otherViewBinding == null) {
            return;
        }
        if (!otherViewBinding.getToolbarVisible()) {
            otherViewBinding.setDragging(true);
        }
        ExecutorUtils.runOnUiThreadDelayed(() -> relayoutSlideContainer(), 50);
    }

    /**
     * Uses the stored activity, so it depends on bindActivity having run.
     */
    private void relayoutSlideContainer() {
        adjustSlideLayout(HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext()), activity);
    }
    /**
     * Called when adapter change.
     *
     * @param activity related Activity
     */
    public void onAdapterChanged(Activity activity) {
        // Screen info is left alone while navigation runs; the column system is refreshed every
        // time.
        if (!NaviStateManager.isNaviStarted()) {
            HwMapDisplayUtil.updateScreenInfo(activity);
        }
        HwMapDisplayUtil.updateColumnSystem();
        ScreenDisplayStatus currentScreenStatus = HwMapDisplayUtil.getScreenDisplayStatus(activity);
        HwColumnSystem currentColumn = HwMapDisplayUtil.getColumnSystem();
        // Returns when neither the screen status nor the total column count has changed, so
        // repeated callbacks for the same layout do no work.
        if (!isDeviceLayoutChanged(currentScreenStatus, currentColumn)) {
            LogM.logDebug(TAG, "onChangeAdapter false");
            return;
        }
        screenStatus = currentScreenStatus;
        hwColumnSystem = currentColumn;
        LogM.logDebug(TAG, "onChangeAdapter true");
        // The display refresh runs only on foldable devices and only when the dark mode matches
        // the last recorded value, i.e. when this callback is not a theme switch. The recorded
        // value is updated right after.
        if (mLastDarkModeStatus == UIModeUtil.isDarkMode() && EnvironmentUtil.isFoldScreen(CommonUtil.getContext())) {
            refreshLayoutForDisplay(activity);
        }
        mLastDarkModeStatus = UIModeUtil.isDarkMode();
        adjustOtherViewLayout(screenStatus, activity);
        onScreenStatusChanged(screenStatus, activity);
        adjustSlideLayout(screenStatus, activity);
    }

    /**
     * A missing stored status or column system counts as a change. Otherwise a change means a
     * different status or a different column count; for example, PAD_AND_PORTRAIT with 8 columns
     * to PAD_AND_LANDSCAPE with 12 is a change, while the same status and count is not.
     */
    public final boolean isDeviceLayoutChanged(ScreenDisplayStatus currentScreenStatus, HwColumnSystem currentColumn) {
        if (hwColumnSystem == null || screenStatus == null) {
            LogM.logDebug(TAG, "[isDeviceLayoutChange] first init");
            return true;
        } else if (screenStatus == currentScreenStatus && hwColumnSystem.getTotalColumnCount() == currentColumn.getTotalColumnCount()) {
            LogM.logDebug(TAG, "[isDeviceLayoutChange] false");
            return false;
        }
        LogM.logDebug(TAG, "[isDeviceLayoutChange] true");
        return true;
    }

    public final void adjustLocationLayout(ScreenDisplayStatus screenStatus, Context context) {
        if (toolbarBinding == null) {
            return;
        }
        // The FrameLayout.LayoutParams constructor taking plain ViewGroup.LayoutParams carries
        // over only width and height, so gravity and margins come from the switch. A status not
        // listed is applied with none.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(toolbarBinding.rootLayout.getLayoutParams());
        switch (screenStatus) {
            case NORMAL_AND_PORTRAIT:
            case NORMAL_AND_LANDSCAPE:
            case PAD_AND_PORTRAIT:
                // Phones and portrait tablets anchor the controls bottom-end, 152 dp above the
                // bottom and 12 dp from the end edge; at density 3.0 that is 456 and 36 px.
                layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                layoutParams.setMargins(0, 0, 0, HwMapDisplayUtil.dpToPx(context, 152));
                layoutParams.setMarginEnd(HwMapDisplayUtil.dpToPx(context, 12));
                break;
            case MATAX_AND_TAHITI_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_PORTRAIT:
            case PAD_AND_LANDSCAPE:
                // Wide layouts keep the same anchor with only 12 dp from the bottom, since the
                // sheet sits at the side there instead of below.
                layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                layoutParams.setMargins(0, 0, 0, HwMapDisplayUtil.dpToPx(context, 12));
                layoutParams.setMarginEnd(HwMapDisplayUtil.dpToPx(context, 12));
                break;

            default:
                break;
        }
        LogM.logWarning(TAG, "adjustPetalMapsLocation MapUIController: " + layoutParams.bottomMargin);
        toolbarBinding.rootLayout.setLayoutParams(layoutParams);
    }

    /**
     * Called when Config change.
     *
     * @param activity Activity
     */
    public void onUiModeChanged(Activity activity) {
        // Recording the mode here makes the dark-mode equality test in onAdapterChanged hold for
        // this mode. The location and other-view layouts are redone, but not the slide layout.
        mLastDarkModeStatus = UIModeUtil.isDarkMode();
        ScreenDisplayStatus screenStatus = HwMapDisplayUtil.getScreenDisplayStatus(activity);
        adjustLocationLayout(screenStatus, activity);
        adjustOtherViewLayout(screenStatus, activity);
        onScreenStatusChanged(screenStatus, activity);
    }

    public boolean scaleLocationReady = false;
    public int slideOffsetPx = 0;

    /**
     * Places the map scale in dp. Gravity is right in RTL layouts and left otherwise, and traffic
     * mode puts Y at 155. This class's isTrafficEnabled returns false, so the margin-based values
     * apply.
     */
    public void updateScaleLocation(Activity context) {
        if (toolbarBinding == null) {
            return;
        }
        ImageView shareLocationIcon = toolbarBinding.shareIcon;
        View favouriteLocationIcon = toolbarBinding.refreshIcon;
        FrameLayout.LayoutParams clSendLocationParam =
                (FrameLayout.LayoutParams) toolbarBinding.rootConstraint.getLayoutParams();
        if (SiteUtil.isRtlLayout()) {
            MapHelper.getInstance().setScaleGravity(Gravity.RIGHT);
        } else {
            MapHelper.getInstance().setScaleGravity(Gravity.LEFT);
        }

        ScreenDisplayStatus screenStatus = HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext());
        int scalestartx;
        int scaleStartY;
        if (screenStatus == ScreenDisplayStatus.NORMAL_AND_PORTRAIT) {
            // Portrait: X is the refresh icon's start padding in dp, plus 14 when that padding is
            // 0, or a fixed 8 in RTL. Y is 2 plus the toolbar root's bottom margin in dp; for
            // example 330 px at density 3.0 is 110 dp, giving 112.
            scalestartx = HwMapDisplayUtil.pxToDp(context, favouriteLocationIcon.getPaddingStart());
            scaleStartY = isTrafficEnabled()
                    ? 155
                    : 2 + (HwMapDisplayUtil.pxToDp(context, clSendLocationParam.bottomMargin));
            scalestartx = favouriteLocationIcon.getPaddingStart()==0 ? scalestartx + 14 : scalestartx;
            scalestartx = SiteUtil.isRtlLayout() ? 8 : scalestartx;
        } else {
            if (isTrafficEnabled()) {
                scalestartx = 23;
            } else {
                // Other statuses add the toolbar root's start margin, the share icon width and the
                // refresh icon's start padding, convert to dp and add 12, plus 14 more when the
                // padding is 0; for example 36 px at density 3.0 gives 12 + 12 + 14 = 38.
                scalestartx = clSendLocationParam.getMarginStart() + shareLocationIcon.getWidth()
                        + favouriteLocationIcon.getPaddingStart();
                scalestartx = HwMapDisplayUtil.pxToDp(context, scalestartx) + 12;
                scalestartx = favouriteLocationIcon.getPaddingStart() == 0 ? scalestartx + 14 : scalestartx;
            }

            scaleStartY = isTrafficEnabled()
                    ? 155
                    : 2 + (HwMapDisplayUtil.pxToDp(context, clSendLocationParam.bottomMargin));
        }

        MapHelper.getInstance().setScaleLocationSafe(scalestartx, scaleStartY);
        // Marks that a position has been set at least once; isLocationEnabled, canShowScale and
        // setScaleViewHidden read this flag.
        scaleLocationReady = true;
        LogM.logDebug(TAG, "setScaleLocation: " + scalestartx + " " + scaleStartY);
    }

    /**
     * Returns half the real screen width, less 12 dp when not in exit mode. For a 1600 px screen
     * at density 2.0, exit mode gives 800 and otherwise 800 − 24 = 776; the layout methods pass
     * false and use the result as the sheet width.
     */
    public static int computeSlideStartOffset(boolean inExitMode) {
        int screenWidth = HwMapDisplayUtil.getRealScreenWidth(CommonUtil.getContext());
        int halfScreenWidth = screenWidth / 2;
        int exitOffset = halfScreenWidth;
        if (!inExitMode) {
            exitOffset = halfScreenWidth - HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 12);
        }
        return exitOffset;
    }

    /**
     * The activity's dark flag and the toolbar share-icon flag both follow the night style and
     * change only when both bindings exist. The location icon is redrawn so its tint matches the
     * new mode.
     */
    public void updateNightMode(boolean isStyleNight) {
        if (activityBinding != null && toolbarBinding != null) {
            activityBinding.setDark(isStyleNight);
            toolbarBinding.setShowShareIcon(isStyleNight);
        }
        if (homeSlideBinding != null) {
            homeSlideBinding.setDarkTheme(isStyleNight);
        }
        updateToolbarLocationIcon(mLocationStatus);
        MapHelper.getInstance().updatePoiTitleColor(isStyleNight);
    }

    /**
     * All three bindings must exist. Portrait gives the other-view sheet the full layout width and
     * no start margin; every other listed status gives it the computeSlideStartOffset(false) width
     * and a 12 dp start margin.
     */
    public final void adjustOtherViewLayout(ScreenDisplayStatus screenStatus, Activity context) {
        if (activityBinding == null || otherViewBinding == null || toolbarBinding == null) {
            return;
        }
        // The cast needs the sheet to sit in a RelativeLayout. The edited params go to
        // SlidingContainerManager instead of being set on the view here.
        RelativeLayout.LayoutParams slideLayoutParam
                = (RelativeLayout.LayoutParams) otherViewBinding.scrollLayout.getLayoutParams();

        switch (screenStatus) {
            case NORMAL_AND_PORTRAIT:
                slideOffsetPx = HwMapDisplayUtil.getLayoutWidth(context);
                HwMapDisplayUtil.setViewWidth(otherViewBinding.scrollLayout, slideOffsetPx);
                slideLayoutParam.setMarginStart(0);
                SlidingContainerManager.getInstance().applyLayoutParams(slideLayoutParam);
                break;
            case PAD_AND_LANDSCAPE:
            case PAD_AND_PORTRAIT:
            case NORMAL_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_PORTRAIT:
                slideOffsetPx = computeSlideStartOffset(false);
                HwMapDisplayUtil.setViewWidth(otherViewBinding.scrollLayout, slideOffsetPx);
                slideLayoutParam.setMarginStart(CommonUtil.dpToPx(CommonUtil
                        .getContext(), SLIDE_MARGIN_START_DP));
                SlidingContainerManager.getInstance().applyLayoutParams(slideLayoutParam);
                break;

            default:
                break;
        }
    }

    /**
     * Adjust the slide layout and the drive route bottom view for the screen status.
     *
     * @param screenStatus screen status
     * @param context related Activity
     */
    public void adjustSlideLayout(ScreenDisplayStatus screenStatus, Activity context) {
        // Returns until the slide layout is bound. The cast needs the sheet's parent to be a
        // CoordinatorLayout.
        if (homeSlideBinding == null) {
            return;
        }
        ViewGroup.MarginLayoutParams slideLayoutParam
                = (CoordinatorLayout.LayoutParams) homeSlideBinding.scrollLayout.getLayoutParams();

        switch (screenStatus) {
            case NORMAL_AND_PORTRAIT: {
                int portraitWidth = HwMapDisplayUtil.getLayoutWidth(context);
                slideOffsetPx = portraitWidth;
                HwMapDisplayUtil.setViewWidth(homeSlideBinding.scrollLayout, portraitWidth);
                slideLayoutParam.setMarginStart(0);
                homeSlideBinding.scrollLayout.setLayoutParams(slideLayoutParam);
                // While the other view's toolbar is visible, the car-model bottom view is sized
                // and margined the same way as the slide sheet, so both span the same width.
                if (otherViewBinding != null && otherViewBinding.getToolbarVisible()) {
                    ViewGroup.MarginLayoutParams bottomLayoutParam
                            = (CoordinatorLayout.LayoutParams) getOtherViewRoot().getRoot().getLayoutParams();
                    HwMapDisplayUtil.setViewWidth(getOtherViewRoot().getRoot(), portraitWidth);
                    bottomLayoutParam.setMarginStart(0);
                    bottomLayoutParam.setMarginEnd(0);
                    getOtherViewRoot().getRoot().setLayoutParams(bottomLayoutParam);
                }
                break;
            }
            case NORMAL_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_LANDSCAPE:
            case MATAX_AND_TAHITI_AND_PORTRAIT:
            case PAD_AND_LANDSCAPE:
            case PAD_AND_PORTRAIT: {
                // Wide layouts use about half the screen width for the sheet, with a 12 dp start
                // margin and no end margin on the bottom view; slideOffsetPx keeps that width.
                int slideWidth = computeSlideStartOffset(false);
                slideOffsetPx = slideWidth;
                HwMapDisplayUtil.setViewWidth(homeSlideBinding.scrollLayout, slideWidth);
                slideLayoutParam.setMarginStart(CommonUtil.dpToPx(CommonUtil.getContext(), SLIDE_MARGIN_START_DP));
                homeSlideBinding.scrollLayout.setLayoutParams(slideLayoutParam);
                if (otherViewBinding != null && otherViewBinding.getToolbarVisible()) {
                    ViewGroup.MarginLayoutParams bottomLayoutParam
                            = (CoordinatorLayout.LayoutParams) getOtherViewRoot().getRoot().getLayoutParams();
                    HwMapDisplayUtil.setViewWidth(getOtherViewRoot().getRoot(), slideWidth);
                    bottomLayoutParam.setMarginStart(CommonUtil.dpToPx(CommonUtil.getContext(), SLIDE_MARGIN_START_DP));
                    bottomLayoutParam.setMarginEnd(0);
                    getOtherViewRoot().getRoot().setLayoutParams(bottomLayoutParam);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Dispatch the configuration change and refresh the theme.
     */
    public void onConfigurationChanged() {
        // The root view's dispatchConfigurationChanged sends the current configuration down the
        // bound view tree; then the sheet theme and the dialogs follow the current dark mode.
        if (activityBinding != null) {
            activityBinding.getRoot().dispatchConfigurationChanged(activityBinding.getRoot().getResources().getConfiguration());
        }
        if (homeSlideBinding != null) {
            homeSlideBinding.setDarkTheme(UIModeUtil.isDarkMode());
        }
        updateDialogTheme(UIModeUtil.isDarkMode());
        // Style refresh of collected places is only scheduled here, through CollectManager.
        CollectManager.getInstance().scheduleStyleRefresh();
    }

    /**
     * Dialog change the song and night color of the theme.
     *
     * @param isDark if is dark mode enabled
     */
    public void updateDialogTheme(boolean isDark) {
        // invalidateAll makes the binding rebind every expression, so the new darkMode value is
        // applied on its next pass.
        if (mLocationDialogBinding != null) {
            mLocationDialogBinding.setVariable(com.huawei.petal.ride.BR.darkMode, isDark);
            mLocationDialogBinding.invalidateAll();
        }
        // A showing permission dialog is dismissed and shown again so it is redrawn with the new
        // theme.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog.show();
        }
    }

    /**
     * Update the loading state and the map clickable state.
     */
    @Override
    public void startLocation() {
        // On large landscape screens nothing loads and the map stays clickable. Otherwise loading
        // is on while the sheet is expanded outside navigation, and the map is clickable exactly
        // when loading is off.
        boolean isLargeScreenLandscape = HwMapDisplayUtil.isLargeLandscape(CommonUtil.getContext());
        if (isLargeScreenLandscape) {
            setLoading(!isLargeScreenLandscape);
            MapHelper.getInstance().setMapClickable(isLargeScreenLandscape);
        } else {
            boolean loadingState = isSlideExpanded() && !NaviStateManager.isNaviStarted();
            setLoading(loadingState);
            MapHelper.getInstance().setMapClickable(!loadingState);
        }
    }

    /**
     * Update the loading state.
     */
    @Override
    public void clearMap() {
        // Same loading rule as startLocation, minus the navigation check, and map clickability is
        // left unchanged.
        boolean isLargeScreenLandscape = HwMapDisplayUtil.isLargeLandscape(CommonUtil.getContext());
        if (isLargeScreenLandscape) {
            setLoading(!isLargeScreenLandscape);
        } else {
            setLoading(isSlideExpanded());
        }
    }


    /**
     * Stop moving the map.
     */
    @Override
    public void stopLocation() {
        // Only clears the other view's locked flag; stopScroll, stopMoving and the slide-state
        // handlers all reach it.
        if (otherViewBinding == null) {
            return;
        }
        otherViewBinding.setLocked(false);
    }

    public void removeFromParent(View child) {
        if (child == null) {
            return;
        }
        // The parent is cast to ViewGroup; a detached child has a null parent and nothing is
        // removed.
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null) {
            parent.removeView(child);
        }
    }

    /**
     * A null recycler view is logged and ignored; a valid one is attached only once the slide
     * layout exists.
     */
    public void bindRecyclerView(MapRecyclerView mapRecyclerView) {
        if (mapRecyclerView == null) {
            LogM.logError(TAG, "bindRecyclerView is null");
            return;
        }

        if (homeSlideBinding != null) {
            homeSlideBinding.scrollLayout.setAssociatedRecyclerView(mapRecyclerView);
        }
    }

    public void bindScrollView(MapRecyclerView mapRecyclerView, NestedScrollView nestedScrollView) {
        if (homeSlideBinding != null) {
            homeSlideBinding.scrollLayout.setAssociatedRecyclerView(mapRecyclerView, nestedScrollView);
        }
    }

    /**
     * Set slide layout dark theme.
     *
     * @param selected dark theme or not
     */
    public void setSlideDarkTheme(boolean selected) {
        if (homeSlideBinding == null) {
            return;
        }
        homeSlideBinding.setDarkTheme(selected);
    }

    /**
     * Set Slide layout enabled.
     *
     * @param enabled is enabled or not
     */
    public void setSlideEnabled(boolean enabled) {
        // While rerouting or while voice is enabled the sheet content stays hidden, whatever value
        // is passed.
        if (homeSlideBinding == null) {
            return;
        }

        if (!NaviStateManager.isRerouting() && !NaviStateManager.isVoiceEnabled()) {
            homeSlideBinding.setShowContent(enabled);
        } else {
            homeSlideBinding.setShowContent(false);
        }
    }

    /**
     * Verify whether the keyword is barcode characters or not.
     *
     * @param keyWord the target search keyword
     * @return true if is barcode characters
     */
    @Override
    public boolean isKeywordMatched(String keyWord) {
        // Matches exactly 13 ASCII digits: "1234567890123" is true, while 12 digits, letters or
        // spaces give false, and empty or null gives false before the regex runs.
        if (TextUtils.isEmpty(keyWord)) {
            return false;
        } else {
            return keyWord.matches("^[0-9]{13}$");
        }
    }

    @Override
    public boolean isPoiVisible() {
        // Reflects the rerouting flag once the activity is bound, and false before that.
        if (activityBinding != null) {
            return NaviStateManager.isRerouting();
        }
        LogM.logError(TAG, "mBinding is null.");
        return false;
    }

    /**
     * Set the loading state of the other view.
     *
     * @param loadingState target loading state
     */
    @Override
    public void setLoading(boolean loadingState) {
        // Loading is forced off while a route is selected in the other view. The alpha is always
        // reset to 0.3, the same value onScrollProgress gives at progress 0.
        if (otherViewBinding == null) {
            return;
        }
        boolean isLoading = loadingState && !otherViewBinding.getRouteSelected();
        otherViewBinding.setLoading(isLoading);
        setOtherViewAlpha(0.3F);
    }

    /**
     * Uses the sheet's exit offset as the drive-route height, so the location controls return to
     * where they sit with the sheet closed.
     */
    public void resetSlideOffset() {
        if (homeSlideBinding == null) {
            return;
        }
        adjustDriveRouteHeight(homeSlideBinding.scrollLayout.getExitOffset());
    }

    public void setScreenMode(int mode) {
        this.screenMode = mode;
    }

    @Override
    public void showToast(final String message) {
        
    }

    /**
     * Show the dialog to enable a permission or the location service.
     *
     * @param permissionType permission type
     * @param context related Context
     */
    @Override
    public void showMapMode(int permissionType, Context context) {
        // Nothing is shown for a null context, a finishing or destroyed activity, or while a
        // permission dialog is already showing.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        // The dialog view is inflated with the application context, not the given one.
        View permissionDialogView = View.inflate(CommonUtil.getContext(), R.layout.location_permission_dialog, null);
        mLocationDialogBinding = DataBindingUtil.bind(permissionDialogView);
        if (mLocationDialogBinding == null) {
            return;
        }

        String title;
        String content;
        final int requestCode;

        boolean isDark = UIModeUtil.isDarkMode();
        // Type 0 asks for the location service and 2, 3 and 4 for microphone, storage and camera
        // with request codes 113, 112 and 114. Type 1 and any unknown type fall to the
        // location-permission text, sharing code 111 with type 0.
        switch (permissionType) {
            case 0:
                title = context.getString(R.string.location_info_service);
                content = context.getString(R.string.map_permission_location_desc);
                requestCode = 111;
                break;
            case 2:
                title = context.getString(R.string.permission_enable_required_title_microphone);
                content = context.getString(R.string.permission_usage_description_content_microphone);
                requestCode = 113;
                break;
            case 3:
                title = context.getString(R.string.permission_enable_required_title_storage);
                content = context.getString(R.string.permission_usage_description_content_storage);
                requestCode = 112;
                break;
            case 4:
                title = context.getString(R.string.permission_enable_required_title_camera);
                content = context.getString(R.string.permission_usage_description_content_camera);
                requestCode = 114;
                break;
            default:
                title = context.getString(R.string.remind_to_open_location_permission_please);
                content = context.getString(R.string.map_permission_location_desc);
                requestCode = 111;
        }
        mLocationDialogBinding.titleText.setText(title);
        mLocationDialogBinding.contentText.setText(content);
        mLocationDialogBinding.setVariable(com.huawei.petal.ride.BR.darkMode, isDark);

        // The negative button opens settings and the positive one runs onPermissionDialogAction;
        // both paths end in hideDialogs.
        mLocationDialogBinding.negativeButton.setOnClickListener(view -> openLocationSettings(permissionType, context, requestCode, view));
        mLocationDialogBinding.positiveButton.setOnClickListener(view -> onPermissionDialogAction(permissionType, view));

        MapAlertDialog.Builder builder = new MapAlertDialog.Builder(context);
        builder.setView(permissionDialogView);
        // The field ends up holding the dialog that showDialog returns; the object from build() is
        // replaced right away.
        permissionDialog = builder.build();
        permissionDialog = builder.showDialog();
    }

    /**
     * Types 0 and 1 report the bind-phone step as finished to the listener, if one is set; every
     * type then closes the dialog.
     */
    private void onPermissionDialogAction(int permissionType, View view) {
        switch (permissionType) {
            case 0:
            case 1:
                if (travelBindPhoneListener != null) {
                    travelBindPhoneListener.onBindPhoneFinished();
                }

                break;
            default:
                break;
        }
        hideDialogs();
    }

    @Override
    public void hideDialogs() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = null;
        mLocationDialogBinding = null;
    }

    /**
     * Type 0 opens location-source settings; every other type opens this app's details page. The
     * context is cast to FragmentActivity, so showMapMode must have been given one for this button
     * to work.
     */
    private void openLocationSettings(int permissionType, Context context, int requestCode, View view) {
        SafeIntent safeIntent = new SafeIntent(new Intent());
        if (permissionType == 0) {
            safeIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        } else {
            safeIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            safeIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }

        IntentUtils.safeStartActivityForResult((FragmentActivity) context, safeIntent, requestCode);
        hideDialogs();
    }

    /**
     * Show poi offline dialog.
     *
     * @param listener click listener of Button
     */
    @Override
    public void showPoiOfflineDialog(DialogInterface.OnClickListener listener) {
        // Only stores the listener; a missing activity is logged, and no dialog is built here.
        poiOfflineListener = listener;
        if (activity == null) {
            LogM.logError(TAG, "showPoiOfflineDialog activity is null");
        }
    }

    /**
     * Relayout the bottom margins by the slide exit offset.
     */
    public void onLayoutChanged() {
        // Hides the scale view and stacks the toolbar controls above the sheet's exit offset;
        // adjustBottomMargins then repositions the scale.
        if (homeSlideBinding == null) {
            return;
        }
        MapHelper.getInstance().showScaleView(false);
        adjustBottomMargins(homeSlideBinding.scrollLayout.getExitOffset());
    }

    /**
     * The margins are not recomputed here; callers such as setTravelInfo call adjustBottomMargins
     * afterwards.
     */
    public void setTravelInfoVisible(boolean isShow) {
        if (toolbarBinding == null) {
            return;
        }
        LogM.logWarning(TAG, "setTravelInfoLayoutVisible isShow: " + isShow);
        toolbarBinding.actionContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The card shows when cardShow is true: the picture is loaded as a circle into backIcon, which
     * then opens the link on click. These steps use this.toolbarBinding rather than the parameter.
     */
    private void applyToolbarCard(final boolean cardShow, String cardPicUrl, String linkUrl,
                                  PetalMapsToolbarBinding toolbarBinding) {
        this.toolbarBinding.setShowMenuIcon(cardShow);
        if (cardShow) {
            GlideUtil.loadCircleImage(CommonUtil.getContext(), this.toolbarBinding.backIcon, cardPicUrl);
            this.toolbarBinding.backIcon.setOnClickListener(view -> {
                onTravelCardClick(linkUrl, view);
            });
        }
    }

    private void onTravelCardClick(String linkUrl, View view) {
        // A second click on the same view id within 1500 ms is ignored, so one double tap does not
        // open the page twice.
        if (DoubleClickUtil.isIdClickWithin(view.getId(), 1500L)) {
            return;
        }
        TravelH5Fragment.openInActivity(getActivity(), linkUrl);
    }

    public void setToolbarCard(boolean visible, String cardPicUrl, String linkUrl) {
        // Does nothing while the toolbar is unbound.
        Optional.ofNullable(toolbarBinding).ifPresent(item -> applyToolbarCard(visible, cardPicUrl, linkUrl, item));
    }

    /**
     * Both toolbarBinding and homeSlideBinding are used without null checks, so this must only be
     * called after the toolbar and the slide layout are bound.
     */
    public void setTravelInfo(SpannableString start, SpannableString end, SpannableString endIcon) {
        if (toolbarBinding.actionContainer.getVisibility() != View.VISIBLE) {
            setTravelInfoVisible(true);
        }
        // With no end icon text, the right text is hidden and the subtitle shows end at 12 sp in
        // the regular font. Otherwise the right text shows end and the subtitle shows endIcon at
        // 16 sp in the medium font.
        if (TextUtils.isEmpty(endIcon)) {
            toolbarBinding.rightTextView.setVisibility(View.GONE);
            toolbarBinding.subtitleView.setTextSize(12);
            toolbarBinding.subtitleView.setText(end);
            toolbarBinding.subtitleView.setTypeface(Typeface.create(CommonUtil.getString2(R.string.emui_text_font_family_regular), Typeface.NORMAL));
        } else {
            toolbarBinding.rightTextView.setVisibility(View.VISIBLE);
            toolbarBinding.subtitleView.setTextSize(16);
            toolbarBinding.subtitleView.setText(endIcon);
            toolbarBinding.subtitleView.setTypeface(Typeface.create(CommonUtil.getString2(R.string.emui_text_font_family_medium), Typeface.NORMAL));
        }

        toolbarBinding.leftTextView.setText(start);
        toolbarBinding.rightTextView.setText(end);
        // The action container may just have become visible, so the controls are stacked again
        // from the sheet's exit offset.
        adjustBottomMargins(homeSlideBinding.scrollLayout.getExitOffset());
    }

    /**
     * Set the travel scroll tips data.
     */
    public void setTravelScrollTips(List<ScrollTipsData> scrollTipsDataList) {
        // The list is read for its size without a null check, so callers must pass a list, empty
        // or not.
        if (toolbarBinding == null || homeSlideBinding == null) {
            return;
        }
        LogM.logWarning(TAG, "setTravelScrollTipsData data: " + scrollTipsDataList.size());
        TravelScrollTipsLayout.bindTipsData(toolbarBinding.travelScrollTips, scrollTipsDataList);
        adjustBottomMargins(homeSlideBinding.scrollLayout.getExitOffset());
    }

    /**
     * Sets the map's bottom padding in px; the sides keep the column margin and the top the status
     * bar height plus that margin, as TravelMapHelper.updateMapPadding sets them.
     */
    public void setBottomPadding(int bottom) {
        int margin = HwMapDisplayUtil.getColumnSystem().getMargin();
        int top = HwMapDisplayUtil.getStatusBarHeight(CommonUtil.getContext()) + margin;
        MapHelper.getInstance().setMapPadding(margin, top, margin, bottom);
    }

    /**
     * Stacks the toolbar controls from the sheet height upward. With 300 px and 10 dp = 30 px the
     * base is 330; visible tips go at 330 and push the controls to 330 + 36 dp (108) = 438;
     * visible travel info then goes at 438 + 24 = 462 and the controls at 462 plus its height,
     * e.g. 612 for 150 px.
     */
    public void adjustBottomMargins(int slideViewHeight) {
        if(toolbarBinding==null){
            return;
        }
        // Returns without changes while the compass is visible; this class's isCompassVisible
        // returns false.
        if(isCompassVisible()) {
            return;
        }
        final int margin10Dp = (int) CommonUtil.getContext().getResources().getDimension(R.dimen.dp_10);
        ViewGroup clSendLocation = toolbarBinding.rootConstraint;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) clSendLocation.getLayoutParams();
        // The chained assignment sets the root's margin and keeps the base value for the log line,
        // since later steps raise layoutParams.bottomMargin further.
        final int baseBottomMargin = layoutParams.bottomMargin = slideViewHeight + margin10Dp;
        final boolean isTravelInfoShowing = isTravelInfoShowing();
        if (isToolbarTipsVisible()) {
            View llScrollTips = toolbarBinding.travelScrollTips;
            FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams) llScrollTips.getLayoutParams();
            llParams.bottomMargin = layoutParams.bottomMargin;
            llScrollTips.setLayoutParams(llParams);
            layoutParams.bottomMargin = llParams.bottomMargin + CommonUtil.dpToPx(CommonUtil.getContext(), 36);
        }
        if (isTravelInfoShowing) {
            View llActionContainer = toolbarBinding.actionContainer;
            FrameLayout.LayoutParams apParams = (FrameLayout.LayoutParams) llActionContainer.getLayoutParams();
            apParams.bottomMargin = layoutParams.bottomMargin + CommonUtil.dpToPx(CommonUtil.getContext(), 8);
            llActionContainer.setLayoutParams(apParams);
            // getHeight is 0 until the action container has been laid out, so the controls then
            // sit directly on its bottom margin.
            layoutParams.bottomMargin = apParams.bottomMargin + llActionContainer.getHeight();
        }
        LogM.logDebug(TAG, "setWeatherBadgeBottom, value is (marginBottom + dimensionValue): " + baseBottomMargin);
        clSendLocation.setLayoutParams(layoutParams);
        // After the margins change the scale is placed again from them, and the drive-route height
        // is reset to the exit offset.
        updateScaleLocation(activity);
        resetSlideOffset();
    }

    @Override
    public void setCityName(final String cityName) {
    }

    /**
     * Restart the application after a short delay.
     */
    @Override
    public void onPause() {
        // Blocks the calling thread for 1000 ms, starts a new task from the package's launch
        // intent, then kills its own process. The kill follows the try block, so it also runs when
        // the sleep is interrupted.
        Context context = CommonUtil.getContext();
        if (context == null) {
            return;
        }
        try {
            Thread.sleep(1000);
            Intent restartIntent = Intent.makeRestartActivityTask(context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName()).getComponent());
            IntentUtils.safeStartActivity(context, restartIntent);
        } catch (InterruptedException exception) {
            LogM.logError(TAG, "sleep interrupted");
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void showSharePanel(Context context) {
    }

    /**
     * Update the location icon of the toolbar by the location status.
     */
    public final void updateToolbarLocationIcon(MapLocationStatus mLocationStatus) {
        // Needs both the activity and toolbar bindings. The button visibility is recomputed first
        // and the icon chosen afterwards.
        if (activityBinding == null || toolbarBinding == null) {
            return;
        }
        locationBtnVisible = !NaviStateManager.isNaviStarted() && locationBtnVisible && !isLayerSettingShowing() && !routeAddressEditing;
        LogM.logWarning(TAG,"updataMapToolBarIcon is isLocationBtnVisible: " + locationBtnVisible + " ,!isLayersettingFragmentShowing(): " + !isLayerSettingShowing() + " ,!mInRouteAddressEditFragment: " + !routeAddressEditing + " ,!NaviStateManager.getIsNavigation(): " + !NaviStateManager.isNaviStarted());
        toolbarBinding.setShowFavoriteIcon(locationBtnVisible);
        // Any status becomes ERROR when LocationHelper reports no available location; for example,
        // COMPASS with location unavailable is drawn as ERROR.
        MapLocationStatus finalLocationStatus = (mLocationStatus == MapLocationStatus.ERROR
                || LocationHelper.getInstance4().isLocationAvailable())?mLocationStatus:MapLocationStatus.ERROR;

        // With an invalid location source and a non-ERROR status, the plain move icon with 12 dp
        // padding is used whatever the status is.
        if (LocationSourceHandler.isLocationValid() || finalLocationStatus == MapLocationStatus.ERROR) {
            switch (finalLocationStatus) {
                case DEFAULT:
                    setLocationIconDrawable(R.drawable.map_location_move);
                    setLocationIconPadding(12);
                    break;
                case ERROR:
                    setLocationIconDrawable(R.drawable.ic_tips_two);
                    setLocationIconPadding(12);
                    break;
                case COMPASS:
                case COMPASS_HIGHLIGHT:
                case DEFAULT_HIGHLIGHT:
                    // Compass and highlight states use a fixed dark or light button image without
                    // tinting and a tighter 5 dp padding.
                    int locRes = UIModeUtil.isDarkMode() ? R.drawable.map_location_default_button_dark
                            : R.drawable.map_location_default_button;
                    toolbarBinding.favoriteIcon.setImageResource(locRes);

                    setLocationIconPadding(5);
                    break;
                default:
                    break;
            }
        } else {
            setLocationIconDrawable(R.drawable.map_location_move);
            setLocationIconPadding(12);
        }

    }

    /**
     * Return the current activity.
     *
     * @return current Activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * Set the other view bottom alpha value.
     *
     * @param alpha target alpha value
     */
    public void setOtherViewAlpha(float alpha) {
        if (otherViewBinding != null) {
            otherViewBinding.setAlpha(alpha);
        }
    }

    /**
     * Set the other view enabled or not.
     *
     * @param enabled target enabled status
     */
    public void setOtherViewInteractive(boolean enabled) {
        // The enabled flag is stored as the binding's scrolling flag; bindActivity starts it at
        // false.
        if (otherViewBinding == null) {
            return;
        }
        otherViewBinding.setScrolling(enabled);
    }

    /**
     * Hide the toolbar contains button and tip.
     */
    public void hideToolbarButtons() {
        if (toolbarBinding == null) {
            return;
        }
        toolbarBinding.setShowBottomSecondaryText(false);
        toolbarBinding.setShowBackIcon(false);

    }

    /**
     * Slide view scroll event.
     */
    public void onSlideOffsetChanged(float slideOffset) {
        // Same offset rules and interpolation as setMapZoom, but the result goes to
        // adjustBottomMargins. With open 400 and exit 100, offset -0.25 gives 400 − 75 = 325.
        if (homeSlideBinding == null) {
            return;
        }
        if (slideOffset == 1) {
            slideOffset = 0;
        }
        if (slideOffset > 0) {
            return;
        }
        int openMaps = homeSlideBinding.scrollLayout.getOpenMarginBottom();
        int closeMaps = homeSlideBinding.scrollLayout.getExitMarginBottom();
        int bottomMargins = (int) (openMaps + (openMaps - closeMaps) * slideOffset);
        adjustBottomMargins(bottomMargins);
    }

    /**
     * On scroll view scroll event.
     */
    public void onScrollProgress(float progress) {
        // Alpha is (1 − progress) × 0.3: progress 0 gives 0.3, 0.5 gives 0.15 and 1 gives 0.
        // Negative values and NaN fail the check and leave the alpha alone.
        if (progress >= 0) {
            try {
                LogM.logDebug(TAG, "dealScrollProgressChanged:" + progress);
                // new BigDecimal(double) throws NumberFormatException for infinity; the catch
                // turns that into a log entry and no alpha change.
                BigDecimal tSlideProgress = new BigDecimal(progress);
                BigDecimal tempAlpha = new BigDecimal("1");
                BigDecimal rate = new BigDecimal("0.3");
                float origin = tempAlpha.subtract(tSlideProgress).multiply(rate).floatValue();
                MapUIController.getInstance().setOtherViewAlpha(origin);
            } catch (NumberFormatException e) {
                LogM.logDebug(TAG, "NumberFormatException: Infinite or NaN");
            }
        }
    }

    /**
     * ScrollHelper formats the micro-search height and the lock is cleared; only COLLAPSED moves
     * the controls, to 280 dp (840 px at density 3.0).
     */
    public void onSlideStateChanged(MapScrollLayout.Status status) {
        ScrollHelper.getInstance().formatHeightForMicroSearch();
        stopLocation();
        int bottomMargin = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 280);
        if (status == MapScrollLayout.Status.COLLAPSED) {
            adjustDriveRouteHeight(bottomMargin);
        }
    }

    /**
     * COLLAPSED moves the controls to 320 dp, EXIT resets them to the exit offset, and any other
     * status only formats and unlocks.
     */
    public void onSlideExitStateChanged(MapScrollLayout.Status status) {
        ScrollHelper.getInstance().formatForStatus(status);
        stopLocation();
        int bottomMargin = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 320);
        if (status == MapScrollLayout.Status.COLLAPSED) {
            adjustDriveRouteHeight(bottomMargin);
        }

        if (status == MapScrollLayout.Status.EXIT) {
            resetSlideOffset();
        }
    }

    /**
     * Moves the controls to 320 dp, the same height as a collapsed sheet in
     * onSlideExitStateChanged.
     */
    public void setSelectPageHeight() {
        LogM.logDebug(TAG, "fotmatHeightForSelectPage");
        ScrollHelper.getInstance().formatHeightForSelectPage();
        stopLocation();
        adjustDriveRouteHeight(HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 320));
    }

    public void setMapTrafficEnabled(boolean mapTrafficEnabled) {
        this.mapTrafficEnabled = mapTrafficEnabled;
    }

    public boolean isMapTrafficEnabled() {
        return mapTrafficEnabled;
    }

    public void setTracelessEnabled(boolean enabled) {
        tracelessEnabled = enabled;
    }

    public boolean isTracelessEnabled() {
        return tracelessEnabled;
    }

    @Override
    public void setSearchKeyword(String searchKeyword) {

    }

    @Override
    public void showCenterToast(String hint) {

    }

    @Override
    public void updateLocation(Location location) {
    }

    @Override
    public Optional<LatLng> getLatLng() {
        return Optional.empty();
    }

    public void refreshLayout() {

    }

    /**
     * The value is kept in mInTransportMode, which isTransportVisible returns.
     */
    @Override
    public void setCompassVisible(boolean inTransportMode) {
        mInTransportMode = inTransportMode;
    }

    @Override
    public boolean isTransportVisible() {
        return mInTransportMode;
    }

    public void refreshTracelessMode() {
        TracelessModeHelper.getInstance().refreshState();
    }

    public void refreshTracelessState() {
        TracelessModeHelper.getInstance().refreshState();
    }

    public void updateTracelessModeIcon(boolean isEnabled) {
        // The argument is not read; the icon follows whatever state TracelessModeHelper refreshes.
        TracelessModeHelper.getInstance().refreshState();
    }

    public void setResultListener(IMapViewResultClickListener listener) {
    }

    /**
     * The slide layout scrolls again and the map controls sit over its exit offset, as after the
     * suggestion list closes.
     */
    public void resetLayout() {
        // Turns ScrollHelper scrolling back on after resetScrollHelper or stopScroll disabled it,
        // then places the controls over the exit offset.
        ScrollHelper.getInstance().setEnable(true);
        resetSlideOffset();
    }

    /**
     * Shows or hides the container over the map that holds the map-view results.
     */
    public void setMapLayoutVisible(boolean visible) {
        if (otherViewBinding == null) {
            return;
        }
        otherViewBinding.mapContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The map padding goes back to the side and top margins with no bottom sheet.
     */
    public void resetMapPadding() {
        setBottomPadding(0);
    }

    /**
     * The map logo goes back to its place in the layout.
     */
    public void resetMapLogo() {
        if (otherViewBinding == null) {
            return;
        }
        otherViewBinding.logoImage.setTranslationY(0f);
    }

    public void setMapViewButtonVisible(int visibility) {
    }

    /**
     * Select-point mode: the map's centre picks a point for the page that opened the select-point
     * page; the search pages read it as SearchDataController.isFromSelectPoint.
     */
    public void setSelectPointMode(boolean selectPointMode) {
        SearchDataController.fromSelectPoint = selectPointMode;
    }

    /**
     * The map keeps nothing of the search result page: map-view mode, selected marker.
     */
    public void clearSearchState() {
        MapHelper.getInstance().setMapViewMode(false);
        MapHelper.getInstance().setSelectedSiteId("");
    }

    /**
     * Map padding and logo back to their defaults (before a detail page takes the map).
     */
    public void resetMapUI() {
        resetMapPadding();
        resetMapLogo();
    }

    /**
     * Everything the map-view results changed on the map goes back.
     */
    public void reset() {
        resetMapUI();
    }

    /**
     * Hides the texts at the bottom of the map toolbar.
     */
    public void hideBottomNav() {
        if (toolbarBinding == null) {
            return;
        }
        toolbarBinding.setShowBottomText(false);
        toolbarBinding.setShowBottomSecondaryText(false);
    }

    /**
     * Whether a route address is being edited (the site picked in search goes into the route).
     */
    public boolean isRouteEditing() {
        return routeAddressEditing;
    }

    public void resetPendingState() {

    }

    @Override
    public void onResume() {
        MapHelper.getInstance().setScaleLocked(false);
    }

    @Override
    public void dismissPanels() {
        if (activityBinding != null) {
            ObjectUtil.isNull(baseFragment);
        }
    }

    @Override
    public void addTransportIconClickListener(View.OnClickListener listener) {
    }

    @Override
    public void setTrafficVisible(boolean trafficVisibility) {

    }

    @Override
    public boolean isSiteCollected(Site site) {
        return false;
    }

    @Override
    public boolean isSiteShared(Site site) {
        return false;
    }

    @Override
    public boolean isLocationEnabled() {
        // Reports whether updateScaleLocation has run at least once.
        return scaleLocationReady;
    }

    @SuppressLint("UnsafeOptInUsageError")
    public void releaseResources() {
    }

    @Override
    public boolean isNavigationActive() {
        return false;
    }

    @Override
    public void attachActivity(Activity activity) {
    }

    @Override
    public void bindActivity(BaseActivity activity) {
    }

    public void setMapLayerEnabled(boolean enabled) {

    }

    public void setToolbarState(boolean visible, boolean animate) {

    }

    @Override
    public void setLocationVisible(boolean visible) {
        // Only stores the flag; nothing in this class reads it.
        locationViewVisible = visible;
    }

    @Override
    public void setMapLocked(boolean enabled) {
        // Stored as sheetEnabled; nothing in this class reads it.
        sheetEnabled = enabled;
    }

    @Override
    public void setNavigationMode(boolean fullScreenMode) {
        mFullScreenMode = fullScreenMode;
    }

    @Override
    public void setDynamicCardCallback(DynamicCardCallBack callBack) {
        this.dynamicCardCallBack = callBack;
    }

    @Override
    public void setMapTilt(float progress) {
    }

    @Override
    public boolean isCompassVisible() {
        return false;
    }

    @Override
    public boolean isTrafficEnabled() {
        return false;
    }

    @Override
    public int getMapState() {
        return 0;
    }


    public View getEmptyView() {
        return null;
    }


    public void stop() {

    }

    public void stopMoving() {
        stopLocation();
    }

    public boolean isOtherViewDisplayed() {
        // Reads the other view's mapReady flag, and false before it is bound.
        if (otherViewBinding == null) {
            return false;
        }
        return otherViewBinding.getMapReady();
    }

    public boolean isOtherViewReady() {
        return otherViewBinding != null && otherViewBinding.getModelVisible();
    }

    @Override
    public boolean isOfflineMode() {
        if (otherViewBinding == null) {
            return false;
        }
        // Reflects the share icon's visibility in the toolbar nested in the other-view binding,
        // not the toolbarBinding field.
        return otherViewBinding.toolbarBinding.shareIcon.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isCameraMoving() {
        return false;
    }

    @Override
    public boolean isLowPower() {
        return false;
    }

    @Override
    public void refreshMap() {
    }


    @Override
    public boolean isMapReady() {
        return false;
    }


    public boolean isLayerSettingShowing() {
        return layerSettingShowing;
    }

    public boolean isScrollTipsShown() {
        return scrollTipsShown;
    }

    public void setScrollTipsShown(boolean shown) {
        scrollTipsShown = shown;
    }

    @Override
    public void bindFragmentActivity(FragmentActivity activity) {

    }

    @Override
    public String formatDistance(@NotNull String currencyCode, double amount, int fractionDigits) {
        try {
            // The currency formatter of the default locale is used, with the fraction-digit limit
            // set before the currency is applied.
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
            currencyInstance.setMaximumFractionDigits(fractionDigits);
            currencyInstance.setCurrency(Currency.getInstance(currencyCode));
            return currencyInstance.format(amount);
        } catch (NullPointerException | IllegalArgumentException e) {
            LogM.logError(TAG, "Format currency fail");
            return "";
        }
    }

    @Override
    public double parseDistance(String price) {
        // Empty or null input gives 0.0. Input without a comma goes straight to parseDouble:
        // "12.5" gives 12.5, and "abc" throws and is logged, returning 0.0.
        boolean empty = TextUtils.isEmpty(price);
        double value = 0.0;
        if (empty) {
            return 0.0;
        }
        // With a comma, everything except digits, commas and minus signs is stripped and the comma
        // becomes the decimal point: "12,50 €" becomes "12.50" and gives 12.5, while "1,234,56"
        // becomes "1.234.56", fails to parse and gives 0.0.
        try {
            if (!price.contains(",")) {
                return Double.parseDouble(price);
            }
            // a price with a comma uses it as decimal separator
            value = Double.parseDouble(price.replaceAll("[^0-9,-]", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            LogM.logError(TAG, "Price formatting error");
        }
        return value;
    }

    /**
     * The local configuration is initialized before the stored map configuration is requested.
     */
    public void initConfig() {
        initLocalConfig();
        loadMapConfig();
    }

    public final void initLocalConfig() {
    }

    public final void loadMapConfig() {
        // Config entry 1029 is read as a String; only a non-null value is passed to SettingUtil
        // and triggers a map-type update, so a missing entry changes nothing.
        MapConfigDataTools.getInstance().getObjectValue(1029, String.class, new MapConfigDataTools.DbCallBackObj<String>() {
            @Override
            public void onObject(String value) {
                if (value != null) {
                    SettingUtil.getInstance().setAutoNavi(value);
                    MapHelper.getInstance().updateMapType();
                }
            }
        });
    }

    public void setHomeSlideBinding(HomeSlideLayoutBinding binding) {
        // Called from bindSlideLayout on the shared instance; from then on the slide-related
        // methods stop returning early.
        homeSlideBinding=binding;
    }

    public void setTravelBindPhoneListener(TravelBindPhoneListener listener) {
        this.travelBindPhoneListener = listener;
    }

    /**
     * A shown scale view is placed first when its place is not known yet.
     */
    @Override
    public void setScaleViewHidden(boolean hidden) {
        // Placement happens only when the scale is being shown, no position has been set yet and
        // an activity is bound; later shows keep the earlier position.
        if (!hidden && !scaleLocationReady && activity != null) {
            updateScaleLocation(activity);
        }
    }

    @Override
    public boolean canShowScale() {
        return scaleLocationReady;
    }

    /**
     * A planned route or a route mode other than 0 is shown.
     */
    @Override
    public boolean isRoutePageShown() {
        return RouteStateManager.getInstance().isPlanned() || mRouteMode != 0;
    }

    @Override
    public boolean isNaviPageShown() {
        return NaviStateManager.isNaviStarted();
    }

    @Override
    public boolean isCruisePageShown() {
        return LocationSourceHandler.isCruiseNav();
    }

    /**
     * The route is locked while one is selected in the other view.
     */
    @Override
    public boolean isRouteLocked() {
        // Also the condition that keeps setLoading from showing the loading state.
        return otherViewBinding != null && otherViewBinding.getRouteSelected();
    }

    /**
     * The ride map opens no POI detail panel: its sheet is the car model view, which leaves the map
     * clickable.
     */
    @Override
    public boolean isPoiPanelShown() {
        return false;
    }

    @Override
    public boolean isPanelExpanded() {
        // False while the slide layout is not yet bound, as in isSlideExpanded.
        return isSlideExpanded();
    }

    @Override
    public boolean isSupportUgcAdd(Site site) {
        return PoiUgcSwitchUtil.isPoiTypeOnlySupportUgcAdd(site);
    }

    @Override
    public boolean isUgcAddEnable() {
        return PoiUgcSwitchUtil.isUgcAddEnable();
    }

    @Override
    public boolean isUgcModifyEnable(Site site) {
        return PoiUgcSwitchUtil.isUgcModifyEnable(site);
    }

    public static class NaviComplete {

    }
}
