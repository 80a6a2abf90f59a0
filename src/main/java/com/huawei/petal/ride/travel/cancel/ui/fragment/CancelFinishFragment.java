/*
 * Shows the screen a rider sees after a trip is cancelled, built from the order detail held in the
 * activity-scoped PickupViewModel. onPreCreate must obtain the view models before initView reads
 * them. initView binds the order to the layout first and then fetches the account's emergency
 * contacts. Success and failure both reach onEmergencyContactReady, which attaches the
 * call-for-help handler to the already built OrderDetailData and rebinds it. The close button, the
 * back key and the one-more-order click each pop the back stack to travelFragment.
 */
package com.huawei.petal.ride.travel.cancel.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travelbusiness.util.EmergencyContactUtil;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelCancelFinishBinding;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.petal.ride.travel.util.OrderUtil;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;

import java.util.List;
import java.util.Optional;

/**
 * 行程取消后显示行程取消成功
 *
 */
public class CancelFinishFragment extends DataBindingFragment<FragmentTravelCancelFinishBinding> {
    public static final String TAG = CancelFinishFragment.class.getSimpleName();

    public PickupViewModel pickupViewModel;

    public TravelShareViewModel travelShareViewModel;

    public OrderDetailData orderDetailData;

    /**
     * Used as the close-button listener; it performs the same pop to travelFragment as
     * onBackPressed and the one-more-order click.
     */
    private void navigateBack(View view) {
        TravelNavUtil.popBackStackTo(CancelFinishFragment.this, R.id.travelFragment, false);
    }

    /**
     * Used as the feedback click on the order bean; opens the customer-service H5 page inside a
     * fragment.
     */
    private void openCustomerService(View view) {
        String orderQuestionUrl = TravelH5Util.buildTravelH5Url("path_travel_page_customer_service");
        TravelH5Fragment.openInFragment(CancelFinishFragment.this, orderQuestionUrl);
    }

    private void bindOrderDetail(OrderDetail orderDetail) {
        // Replaces the field that bindCallForHelp reads later, so this must run before the
        // emergency-contact result arrives for the call-for-help click to attach.
        orderDetailData = OrderUtil.buildOrderDetailData(orderDetail);
        orderDetailData.setFeedbackClick(this::openCustomerService);
        binding.setVariable(BR.orderDetail, orderDetailData);
    }

    /**
     * Mutates the passed order detail in place so the call dialog receives it tagged as an SOS
     * call.
     */
    public static void setCallTypeSos(OrderDetail orderDetail) {
        orderDetail.setCallType("call_sos");
    }

    private void showCallDialog(FragmentActivity activity, String title, List phoneList, View view) {
        // The SOS tag is set only when a current order detail exists; the dialog then reads the
        // order detail from the view model again.
        Optional.ofNullable(pickupViewModel.getOrderDetail()).ifPresent(CancelFinishFragment::setCallTypeSos);
        TravelDialogUtil.showCallPhoneDialog(activity, title, phoneList,
                pickupViewModel.getOrderDetail(), new TravelDialogUtil.CallPhoneListener());
    }

    private void bindCallForHelp(String title, List phoneList, FragmentActivity activity) {
        // Without a bound order (no order detail in initView), the help click is silently not
        // attached.
        if (orderDetailData != null) {
            orderDetailData.setCallForHelpClick(view -> showCallDialog(activity, title, phoneList, view));
        }
    }

    @Override
    public void initView() {
        if (binding == null) {
            // With no binding, neither the order nor the emergency-contact fetch is started.
            return;
        }
        // 初始化订单详情数据
        pickupViewModel.getTravelOrderDetail().ifPresent(this::bindOrderDetail);
        // 点击事件
        binding.publicHeadLayout.closeButton.setOnClickListener(this::navigateBack);

        // Contacts are looked up for the signed-in account's uid.
        String travelAccountId = AccountFactory.getAccountApi().getUid();
        EmergencyContactUtil.fetchEmergencyContact(travelAccountId, new EmergencyContactUtil.EmergencyContactCallBack() {
            @Override
            public void onSuccess(EmergencyContact emergencyContact) {
                onEmergencyContactReady(emergencyContact);
            }

            @Override
            public void onFailure(int code) {
                // A failed fetch still binds the help button, with whatever phone list TravelUtil
                // derives from a null contact.
                onEmergencyContactReady(null);
            }
        });
    }

    /**
     * 点击事件
     */
    public class ClickListener {
        /** 点击再下一单 */
        public void onOneMoreOrderClick() {
            LogM.logWarning(TAG, "clickOneMoreOrder");
            TravelNavUtil.popBackStackTo(CancelFinishFragment.this, R.id.travelFragment, false);
        }
    }

    @Override
    public void initData() {
        // Stops location updates and keeps the drawer fully expanded and fixed while this screen
        // is shown.
        AbstractMapUIController.getInstance().stopLocation();
        // 展开高度
        ScrollHelper.getInstance().expandWithDuration(500);
        // 禁止drawer滑动
        ScrollHelper.getInstance().setEnable(false);
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_travel_cancel_finish)
                .addBindingParam(BR.clickListener, new ClickListener())
                .addBindingParam(BR.pageType, 101)
                .addBindingParam(BR.topPadding, getTopPadding())
                .addBindingParam(BR.title,
                        CommonUtil.getString2(R.string.travel_canceled));
    }

    @Override
    public void onPreCreate() {
        pickupViewModel = getActivityViewModel(PickupViewModel.class);
        travelShareViewModel = getActivityViewModel(TravelShareViewModel.class);
    }

    @Override
    public boolean onBackPressed() {
        TravelNavUtil.popBackStackTo(CancelFinishFragment.this, R.id.travelFragment, false);
        return true;
    }

    public final float getTopPadding() {
        // Status-bar height plus 32dp in pixels; for example, a 72px status bar at density 3 gives
        // 72 + 96 = 168.
        return HwMapDisplayUtil.getStatusBarHeight(CommonUtil.getContext())
                + HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(),
                32.0F);
    }

    /**
     * Runs from the fetch callback, possibly after the fragment left its activity; then no handler
     * is bound.
     */
    public final void onEmergencyContactReady(EmergencyContact emergencyContact) {
        String title = CommonUtil.getString2(R.string.travel_call_for_help_str);
        List phoneList = TravelUtil.getEmergencyContactPhones(emergencyContact);

        Optional.ofNullable(getActivity())
                .ifPresent(activity -> bindCallForHelp(title, phoneList, activity));
        if (binding != null) {
            // Rebinding the same bean makes the layout pick up the click handler added above.
            binding.setVariable(BR.orderDetail, orderDetailData);
        }
    }
}
