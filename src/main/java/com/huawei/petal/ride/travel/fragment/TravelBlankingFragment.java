/*
 * Blank holding page that prepares the map and starts travel authorization before handing over to
 * the travel home graph. onCreate sets the map up for travel (traffic on, markers hidden, rotate
 * and tilt off), and onDestroy undoes those settings and recentres the camera on the last
 * location. initData collapses the bottom sheet and queues the auth helper on the loading bar. The
 * view model's gotoTravel flag drives navigation, and travelNavigated records that navigation so a
 * later back press does not finish the activity.
 */
package com.huawei.petal.ride.travel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.navigation.fragment.NavHostFragment;

import com.huawei.map.mapapi.CameraUpdate;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.manager.FavoritesMakerHelper;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.model.location.MapLocationStatus;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelBlankingBinding;
import com.huawei.petal.ride.location.LocationHelper;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.manager.TravelAuthHelper;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelBlankingViewModel;

import java.util.Optional;

/**
 * 空白页
 */
public class TravelBlankingFragment extends DataBindingFragment<FragmentTravelBlankingBinding> {

    /**
     * Fragment-scoped view model whose gotoTravel flag is observed in onPreCreate.
     */
    public TravelBlankingViewModel travelBlankingViewModel;

    /**
     * Created lazily in initAuthHelper and stays null until then, which is why onActivityResult
     * checks it.
     */
    public TravelAuthHelper travelAuthHelper;

    /**
     * 是否已跳转到出行页面，已跳转时返回不关闭Activity
     */
    public boolean travelNavigated = false;

    /**
     * The null check keeps authorization to one start per fragment instance, even if this runs
     * more than once.
     */
    private void initAuthHelper() {
        if (travelAuthHelper == null) {
            travelAuthHelper = new TravelAuthHelper();
            travelAuthHelper.startAuth(this);
        }
    }

    @Override
    public void initView() {
        // do nothing.
    }

    @Override
    public void initData() {
        // The sheet's exit offset is 342 dp converted to pixels, and exit is enabled before exit()
        // is called so the sheet can leave the screen, and it is then locked.
        ScrollHelper.getInstance().setExitOffset(
                HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 342f));
        ScrollHelper.getInstance().setIsSupportExit(true);
        ScrollHelper.getInstance().exit();
        ScrollHelper.getInstance().setEnable(false);

        MapUIController.getInstance().dismissPanels();
        MapUIController.getInstance().resetSlideOffset();
        MapUIController.getInstance().resetPendingState();
        MapUIController.getInstance().resetSlideOffset();
        // Auth starts only when a binding exists, because it is posted through the binding's
        // loading bar.
        Optional.ofNullable(binding).ifPresent(this::initAuthWhenReady);
    }

    private void initAuthWhenReady(FragmentTravelBlankingBinding fragmentTravelBlankingBinding) {
        // post queues initAuthHelper on the view's message queue, so authorization begins after
        // the current initialization pass rather than inside initData.
        fragmentTravelBlankingBinding.loadingBar.post(this::initAuthHelper);
    }

    @Override
    public boolean onBackPressed() {
        // Navigates up first, then restores sheet dragging and exits it, so the previous page does
        // not inherit the locked sheet set in initData.
        NavHostFragment.findNavController(this).navigateUp();
        ScrollHelper.getInstance().setDraggable(true);
        ScrollHelper.getInstance().exit();

        Activity activity = getActivity();
        // The activity is finished only if the user never reached the travel graph; once
        // navigated, back just pops this page.
        if (!travelNavigated && activity != null) {
            activity.finish();
        }
        // Returns false whether or not the activity was finished.
        return false;
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Binds the view model as vm and the back handler as uiListener for the layout.
        return new DataBindingConfig(R.layout.fragment_travel_blanking, BR.vm,
                travelBlankingViewModel)
                .addBindingParam(BR.uiListener, new UIListener());
    }

    @Override
    public void onUiModeChanged(boolean isDarkMode) {
        super.onUiModeChanged(isDarkMode);
    }

    @Override
    public void onPreCreate() {
        travelBlankingViewModel = getFragmentViewModel(TravelBlankingViewModel.class);
        // Fires on each change of gotoTravel; a null value, false, or a missing activity stops the
        // chain before navigation.
        travelBlankingViewModel.gotoTravel.addOnPropertyChangedCallback(
                new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int p) {
                        // navigateToTravel runs as a side effect inside the second filter; its
                        // false result leaves the Optional empty, and the result is not used.
                        Optional.ofNullable(travelBlankingViewModel.gotoTravel.get())
                                .filter(this::isReadyToNavigate)
                                .filter(this::navigateToTravel);
                    }

                    private boolean navigateToTravel(Boolean ready) {
                        // Set before navigating so that a back press handled after this point
                        // keeps the activity open.
                        travelNavigated = true;
                        TravelNavUtil.navigateToGraph(getActivity(),
                                TravelNavUtil.PageName.travelHome);
                        return false;
                    }

                    private boolean isReadyToNavigate(Boolean ready) {
                        // check if go to travel application
                        return ready && getActivity() != null;
                    }
                });
    }

    public class UIListener {
        /**
         * Routes the layout's back button through the same path as the system back key.
         */
        public void onBack() {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving before the helper exists are ignored.
        if (travelAuthHelper != null) {
            travelAuthHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These map settings stay in effect until onDestroy restores them.
        MapUIController.getInstance().setSlideEnabled(true);
        MapUIController.getInstance().setMapTrafficEnabled(true);
        FavoritesMakerHelper.getInstance().setMarkersVisible(false);
        CollectManager.getInstance().setMarkersVisible(false);
        // Gesture settings are touched only when the map instance exists; otherwise they keep
        // whatever state they had.
        if (MapHelper.getInstance().getHuaweiMap() != null) {
            MapHelper.getInstance().getHuaweiMap().getUiSettings().setRotateGesturesEnabled(false);
            MapHelper.getInstance().getHuaweiMap().getUiSettings().setTiltGesturesEnabled(false);
        }
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reverses the onCreate setup: map type refreshed, traffic off and gestures re-enabled.
        MapHelper.getInstance().updateMapType();
        MapUIController.getInstance().setMapTrafficEnabled(false);
        if (MapHelper.getInstance().getHuaweiMap() != null) {
            MapHelper.getInstance().getHuaweiMap().getUiSettings().setRotateGesturesEnabled(true);
            MapHelper.getInstance().getHuaweiMap().getUiSettings().setTiltGesturesEnabled(true);
        }

        // With a known last location the camera moves there at zoom 13.1 with zero tilt and
        // bearing, and the location marker is highlighted; with none, the camera stays where it
        // is.
        Location location = LocationSourceHandler.getLastLocation();
        if (location != null) {
            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            CameraUpdate cameraUpdate =
                    CameraUpdateFactory.newCameraPosition(
                            new CameraPosition(latlng, 13.1f, 0f, 0f));
            MapHelper.getInstance().moveCamera(cameraUpdate);
            LocationHelper.getInstance4().setLocationStatus(MapLocationStatus.DEFAULT_HIGHLIGHT);
        }
        FavoritesMakerHelper.getInstance().setMarkersVisible(true);
        // Favorite markers always become visible again, while collected markers follow the user's
        // display setting.
        CollectManager.getInstance().setMarkersVisible(SettingUtil.getInstance().isFavoriteShow());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone so later callbacks see null instead of a stale
        // view.
        binding = null;
    }
}
