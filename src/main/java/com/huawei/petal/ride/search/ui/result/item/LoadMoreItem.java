/*
 * Represents the footer at the end of a result list, showing a failure or the end of data
 * according to an integer state. setState stores the new state and shows a network toast for
 * states 2 and 3. bindItem maps state 1 to the load-failed view and state 0 to the no-more-data
 * view, and styles the background by site type. onMoreClicked asks the callback for more results,
 * and onRetryClicked forwards the current state through onIndexClick unless the data is finished
 * or the load failed. When offline use is allowed, the footer always shows as failed, network
 * toasts are skipped, and a retry shows an offline message instead.
 */
package com.huawei.petal.ride.search.ui.result.item;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding;
import com.huawei.petal.ride.search.common.BaseData;
import com.huawei.petal.ride.search.poi.PoiUgcSwitchUtil;
import com.huawei.petal.ride.search.request.TextSearchRequester;
import com.huawei.petal.ride.search.ui.result.listener.SiteClickCallback;

import java.util.ArrayList;

public class LoadMoreItem extends BaseData {

    public final String siteType;

    /**
     * Stays -1 until setState is called. 0 means no more data, 1 means the load failed, and 2 and
     * 3 trigger network toasts.
     */
    public int state = -1;

    public SiteClickCallback clickCallback = null;

    public LoadMoreItem(String siteType) {
        this.siteType = siteType;
    }

    public int getState() {
        return state;
    }

    @Override
    public int getViewType() {
        return R.layout.travel_load_more_foot;
    }

    @Override
    public void bindClickCallback(SiteClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public boolean isShown() {
        return false;
    }

    @Override
    public void bindItem(ViewDataBinding binding, ArrayList<BaseData> list, int position, boolean isDarkMode) {
        if (!(binding instanceof TravelLoadMoreFootBinding)) {
            return;
        }
        TravelLoadMoreFootBinding binding1 = (TravelLoadMoreFootBinding) binding;
        binding1.setLoadFailed(state == 1);
        binding1.setNoMoreData(state == 0);
        binding1.setDarkMode(isDarkMode);
        binding1.setPosition(position);
        binding1.setLoadMoreItem(this);
        // Deal with background and vertical padding.
        applyBackground(binding1.getRoot(), isDarkMode);
        // Applied after the state-driven flags, so in offline mode the failed look wins even when
        // the state is 0 or -1.
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
           binding1.setLoadFailed(true);
        }
    }

    public boolean shouldShowAddPlace(int position) {
        // Add place is offered only when UGC adding is enabled, the position is at most
        // NEED_INSERT_NEW_PLACE, the load failed (state 1), and none of the four road-report
        // scenes is active. For example, position 2 with state 1 qualifies only if
        // NEED_INSERT_NEW_PLACE is at least 2.
        boolean showAddPlace = PoiUgcSwitchUtil.isUgcAddEnable()
            && position <= TextSearchRequester.NEED_INSERT_NEW_PLACE && state == 1;
        boolean canShowAddPlace = !(RouteDataManager.getInstance().isRoadNotExistScene()
            || RouteDataManager.getInstance().isModifyRoadInfoScene() || RouteDataManager.getInstance()
            .isSpeedLimitScene() || RouteDataManager.getInstance().isSpeedBumpScene());
        return showAddPlace && canShowAddPlace;
    }

    public void onMoreClicked() {
        // The guard key is this class's name, so onMoreClicked and onRetryClicked share one
        // throttle key across all load-more footers.
        if (DoubleClickUtil.isKeyDoubleClick(this.getClass().getName())) {
            return;
        }
        if (clickCallback != null) {
            clickCallback.onMoreResults();
        }
    }

    public void onRetryClicked() {
        // States 0 and 1 already show their final footer, so retry does nothing for them.
        // Otherwise the raw state, such as -1, 2 or 3, is passed to onIndexClick.
        if (state == 0 || state == 1) {
            return;
        }
        if (DoubleClickUtil.isKeyDoubleClick(this.getClass().getName())) {
            return;
        }

        if (clickCallback != null) {
            if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
                ToastUtil.showShort(CommonUtil.getString2(R.string.offline_unavailable_str));
                return;
            }
            clickCallback.onIndexClick(state);
        }
    }

    public final void applyBackground(View root, boolean isDarkMode) {
        // 4 dp converted to pixels. It is used only as bottom padding for lists that are neither
        // hotels nor restaurants.
        int paddingBottom = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 4.0f);
        if (TextUtils.equals(siteType, "HOTEL") || TextUtils.equals(siteType, "RESTAURANT")) {
            // Hotel and restaurant footers keep the up-down card background unless the data is
            // finished. Other lists get the bottom card background plus bottom padding.
            if (state != 0) {
                root.setBackground(CommonUtil.getContext().getResources().getDrawable(isDarkMode
                    ? R.drawable.hos_card_up_down_bg_dark : R.drawable.hos_card_up_down_bg, null));
            } else {
                root.setBackgroundResource(R.color.transparent);
            }
        } else {
            root.setBackground(CommonUtil.getContext().getResources().getDrawable(isDarkMode
                ? R.drawable.hos_card_bottom_bg_dark : R.drawable.hos_card_bottom_bg, null));
            root.setPadding(0, 0, 0, paddingBottom);
        }
        // Checked last, so a failed load is always transparent, overriding whichever branch ran
        // above.
        if (state == 1) {
            root.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * setState
     *
     * @param state
     */
    public void setState(int state) {
        // The state must be stored before showStateToast runs, because that method reads it.
        this.state = state;
        showStateToast();
    }

    /**
     * showStateToast
     *
     */
    public void showStateToast() {
        // Offline mode suppresses both toasts.
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            return;
        }
        switch (state) {
            case 2:
                ToastUtil.showShort(R.string.network_abnormal);
                break;
            case 3:
                ToastUtil.showShort(R.string.no_network);
                break;
            default:
                break;
        }
    }

}
