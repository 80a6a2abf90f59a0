/*
 * Puts the map into a point-picking mode and drives the picker panel's status views.
 * showSelectPoint turns off map clicks and marker layers, adds a centre-pin overlay sized against
 * a 320 dp panel, and then posts scheduleMapUpdate so the pin's measured position becomes the
 * map's centre point. adjustLayoutSize, setCenterMarkVisible, bounceCenterMark and
 * scheduleMapUpdate read panelHeight, centerMarkImage or markLayout, so they only take effect
 * after showSelectPoint has run. Each show*State method clears the five view-model visibility
 * flags, raises one of them, and inflates its own ViewStub the first time.
 */
package com.huawei.petal.ride.search.ui.selectpoint;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewStubProxy;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.manager.FavoritesMakerHelper;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.manager.SearchDataController;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.LayoutSelectPointBinding;
import com.huawei.petal.ride.map.ContainerManager;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.search.viewmodel.SelectPointViewModel;
import com.huawei.petal.ride.slidingcontainer.SlidingContainerManager;
import com.huawei.petal.ride.travel.util.TravelMapHelper;
import com.huawei.petal.ride.utils.LogoUtil;

import java.util.Optional;

class SelectPointUIHandler {
    public SelectPointViewModel viewModel;

    public BaseFragment fragment;

    public ImageView centerMarkImage;

    public ImageView centerMarkShadowImage;

    public int panelHeight;

    /**
     * Holds the current bounce; it is cancelled and replaced by a new set before each bounce.
     */
    public AnimatorSet animatorSet = new AnimatorSet();

    public View markLayout;

    /**
     * Reads fragment before any null check, so fragment must be non-null here even though
     * showSelectPoint later tests it.
     */
    public SelectPointUIHandler(BaseFragment fragment) {
        viewModel = (SelectPointViewModel) fragment.getFragmentViewModel(SelectPointViewModel.class);
        this.fragment = fragment;
    }

    /**
     * Inflation has to come first: the stub's binding only exists after inflate, and setting the
     * fragment as lifecycle owner lets that layout's LiveData bindings update.
     */
    private void inflateStub(ViewStubProxy stubProxy, ViewStub viewStub) {
        viewStub.inflate();
        stubProxy.getBinding().setLifecycleOwner(fragment);
    }

    /**
     * hide all status views.
     */
    public void hideAllStatusViews() {
        // Every show*State method calls this first, so at most one status flag is VISIBLE after
        // any of them returns.
        viewModel.showLoading.setValue(View.GONE);
        viewModel.showUnnormal.setValue(View.GONE);
        viewModel.showNoNet.setValue(View.GONE);
        viewModel.showPer.setValue(View.GONE);
        viewModel.showNoResult.setValue(View.GONE);
    }

    public void showSelectPoint() {
        // Returns early when the fragment is detached, because the layout inflation below needs a
        // context.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        MapHelper.getInstance().clearSelection();
        MapHelper.getInstance().setMapClickable(false);
        CollectManager.getInstance().setMarkersVisible(false);
        FavoritesMakerHelper.getInstance().setMarkersVisible(false);
        MapUIController.getInstance().setSelectPointMode(true);
        MapHelper.getInstance().setMapClickable(false);
        // Converts 320 dp into pixels for the panel height. For example, at a density of 3.0 this
        // gives 960 px, which adjustLayoutSize and the map bottom padding then reuse.
        panelHeight = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 320.0F);
        // The layout is inflated with a null parent, so its layout params come only from
        // createPinViewLayoutParams on the next call.
        markLayout = LayoutInflater.from(fragment.getContext()).inflate(R.layout.select_point_mark_layout, null);
        centerMarkImage = markLayout.findViewById(R.id.center_mark_image);
        centerMarkShadowImage = markLayout.findViewById(R.id.center_mark_image_pinshadow);
        ContainerManager.getInstance().setContent(markLayout,
                TravelMapHelper.getInstance().createPinViewLayoutParams(fragment.getContext(), panelHeight));
        // Pads the map by the panel height so the map's usable area stops above the panel.
        MapUIController.getInstance().setBottomPadding(panelHeight);
        LogoUtil.getInstance().showLogo();
        // This runs last because it posts on markLayout, which only exists after the inflation
        // above.
        scheduleMapUpdate();
    }

    public void setCenterMarkVisible(boolean visible) {
        // Does nothing until showSelectPoint has found both pin views.
        if (centerMarkImage == null || centerMarkShadowImage == null) {
            return;
        }

        // INVISIBLE hides the pin but, unlike GONE, keeps its space in the layout.
        centerMarkImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        centerMarkShadowImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    public void onBindingReady(LayoutSelectPointBinding binding) {
        if (null == binding) {
            return;
        }
        // While an app link is still being handled, the search mode is reset to 0, the title is
        // hidden and the container is hidden; otherwise the title is shown.
        if (!AppLinkHelper.getInstance().isIdle()) {
            SearchDataController.setSearchMode(0);
            viewModel.titleShow.setValue(View.INVISIBLE);
            ContainerManager.getInstance().hideContainer();
        } else {
            viewModel.titleShow.setValue(View.VISIBLE);
        }
        MapUIController.getInstance().hideToolbarButtons();
        MapUIController.getInstance().hideBottomNav();
        // If no other view is showing, that view is disabled. If one is showing, it is hidden only
        // while the sliding container is visible.
        if (!MapUIController.getInstance().isOtherViewDisplayed()) {
            MapUIController.getInstance().setOtherViewEnabled(false);
        } else {
            if (SlidingContainerManager.getInstance().isVisible()) {
                MapUIController.getInstance().hideOtherView();
            }
        }
        MapUIController.getInstance().setMapViewButtonVisible(View.GONE);
        adjustLayoutSize(binding);
    }

    public void adjustLayoutSize(LayoutSelectPointBinding binding) {
        if (null == binding) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();
        // panelHeight is 0 until showSelectPoint has run, so calling this earlier would collapse
        // the root layout.
        layoutParams.height = panelHeight;
        binding.rootLayout.setLayoutParams(layoutParams);

        // The bottom margin is the navigation bar height plus 12 dp, which keeps the last list
        // rows above the navigation bar. For example, a 126 px bar at density 3.0 gives 126 + 36 =
        // 162 px.
        int competitorHeight = HwMapDisplayUtil.getNavigationBarHeight(CommonUtil.getContext())
                + HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 12.0F);
        LinearLayout.LayoutParams recyclerViewLayoutParams =
                (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
        recyclerViewLayoutParams.setMargins(recyclerViewLayoutParams.leftMargin, recyclerViewLayoutParams.topMargin,
                recyclerViewLayoutParams.rightMargin, competitorHeight);
        binding.recyclerView.setLayoutParams(recyclerViewLayoutParams);
    }

    public void showLoadingState(LayoutSelectPointBinding binding) {
        hideAllStatusViews();
        // The flag is set before the binding null check, so the view model updates even when there
        // is no binding.
        viewModel.showLoading.setValue(View.VISIBLE);
        if (binding == null) {
            return;
        }

        ViewStubProxy stubProxy = binding.searchStub;
        ViewStub viewStub = stubProxy.getViewStub();
        // isInflated prevents a second inflate; a ViewStub removes itself from its parent when
        // inflated, so inflating it again would throw.
        if (!stubProxy.isInflated() && null != viewStub) {
            viewStub.inflate();
            stubProxy.getBinding().setLifecycleOwner(fragment);
        }
    }


    public void showNoNetState(LayoutSelectPointBinding binding) {
        hideAllStatusViews();
        viewModel.showNoNet.setValue(View.VISIBLE);
        if (binding == null) {
            return;
        }

        // The no-network state uses recommendStub.
        ViewStubProxy stubProxy = binding.recommendStub;
        ViewStub viewStub = stubProxy.getViewStub();
        if (!stubProxy.isInflated() && null != viewStub) {
            viewStub.inflate();
            stubProxy.getBinding().setLifecycleOwner(fragment);
        }
    }

    public void showPermissionState(LayoutSelectPointBinding binding) {
        hideAllStatusViews();
        viewModel.showPer.setValue(View.VISIBLE);
        if (binding == null) {
            return;
        }

        // The permission state uses emptyStub and returns early once that stub has been inflated.
        ViewStubProxy stubProxy = binding.emptyStub;
        ViewStub viewStub = stubProxy.getViewStub();
        if (stubProxy.isInflated()) {
            return;
        }
        if (null != viewStub) {
            viewStub.inflate();
            stubProxy.getBinding().setLifecycleOwner(fragment);
        }
    }

    public void showNoResultState(LayoutSelectPointBinding binding) {
        hideAllStatusViews();
        viewModel.showNoResult.setValue(View.VISIBLE);
        if (binding == null) {
            return;
        }

        // The no-result state uses errorStub and inflates it through inflateStub only when a
        // ViewStub is still present.
        ViewStubProxy stubProxy = binding.errorStub;
        if (!stubProxy.isInflated()) {
            Optional.ofNullable(stubProxy)
                    .map(ViewStubProxy::getViewStub)
                    .ifPresent(viewStub -> inflateStub(stubProxy, viewStub));
        }
    }

    public void showUnnormalState(LayoutSelectPointBinding binding) {
        hideAllStatusViews();
        viewModel.showUnnormal.setValue(View.VISIBLE);
        if (binding == null) {
            return;
        }

        // The abnormal state uses historyStub.
        ViewStubProxy stubProxy = binding.historyStub;
        ViewStub viewStub = stubProxy.getViewStub();
        if (!stubProxy.isInflated() && null != viewStub) {
            viewStub.inflate();
            stubProxy.getBinding().setLifecycleOwner(fragment);
        }
    }

    public void bounceCenterMark() {
        if (centerMarkImage == null) {
            return;
        }
        // The pin moves 30 px up, since a negative translationY is upward, and then back to 0.
        ObjectAnimator translateUp = ObjectAnimator.ofFloat(centerMarkImage, "translationY", 0, -30);
        ObjectAnimator translateDown = ObjectAnimator.ofFloat(centerMarkImage, "translationY", -30, 0);
        if (animatorSet != null) {
            // A running bounce is cancelled first so that two sets do not animate translationY at
            // the same time.
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }

            animatorSet = new AnimatorSet();
            animatorSet.play(translateUp).before(translateDown);
            // AnimatorSet.setDuration applies to each child animation, so the up and down moves
            // take 300 ms each, about 600 ms in total.
            animatorSet.setDuration(300);
            animatorSet.start();
        }
    }

    public void scheduleMapUpdate() {
        if (markLayout != null) {
            // Posting defers the work until markLayout is laid out; run directly, getY and
            // getHeight would still be 0.
            markLayout.post(this::updateMapCenter);
        }
    }

    private void updateMapCenter() {
        // The posted task can run after the fragment has been removed, so it checks isAdded first.
        if (fragment.isAdded()) {
            int offsetX = HwMapDisplayUtil.getRealScreenWidth(CommonUtil.getContext()) / 2;
            // The Y value is the bottom edge of the pin layout minus 4 dp, which is the pin's tip.
            // For example, y 500 + height 200 − 12 px (at density 3.0) gives 688, and X is half
            // the screen width.
            float offsetY = markLayout.getY() + markLayout.getHeight()
                    - HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 4.0F);
            MapHelper.getInstance().setCenterPoint(true, offsetX, offsetY);
        }
    }
}
