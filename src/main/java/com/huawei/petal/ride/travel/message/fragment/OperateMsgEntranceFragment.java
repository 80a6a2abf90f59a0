package com.huawei.petal.ride.travel.message.fragment;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.travel.init.request.QueryOrderMsgRequest;
import com.huawei.maps.travel.init.response.bean.MessageInfoEntity;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.petal.ride.databinding.FragmentPickupArrivingBinding;
import com.huawei.petal.ride.databinding.TravelMessageMenuViewBinding;
import com.huawei.petal.ride.travel.message.viewmodel.IMMsgViewModel;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;

/**
 * Base of the pick-up steps that show the driver-message entrance (the car is coming, the car has
 * arrived): the message menu of the page's bottom sheet opens the message page, and while the page
 * is shown the order's messages are polled so the menu shows how many driver messages are unread.
 *
 * @param <T> the page's binding
 */
public abstract class OperateMsgEntranceFragment<T extends ViewDataBinding> extends DataBindingFragment<T> {
    /**
     * Seconds between two message queries.
     */
    public static final int MESSAGE_QUERY_INTERVAL = 5;

    public FragmentPickupArrivingBinding pickupArrivingBinding;

    public IMMsgViewModel msgViewModel;

    /**
     * Hands over the page's binding: its message menu opens the message page and shows the unread count.
     *
     * @param binding the arriving layout's binding
     */
    public void setPickupArrivingBinding(FragmentPickupArrivingBinding binding) {
        pickupArrivingBinding = binding;
        TravelMessageMenuViewBinding messageMenu = getMessageMenu();
        if (messageMenu == null) {
            return;
        }
        // The normal layout shows the message menu only while cancelVisible is set.
        binding.normalLayout.setCancelVisible(true);
        messageMenu.setHideCount(true);
        messageMenu.rootLayout.setOnClickListener(this::onMessageMenuClick);
        msgViewModel = getFragmentViewModel(IMMsgViewModel.class);
        msgViewModel.getMessageInfoEntityUnStickyLiveData().observe(this, this::showUnreadCount);
    }

    // The pick-up steps call these three through super; the base itself prepares nothing in them.
    @Override
    public void onPreCreate() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (msgViewModel != null) {
            msgViewModel.initDisposable(MESSAGE_QUERY_INTERVAL, this::queryOrderMessages);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (msgViewModel != null) {
            msgViewModel.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        if (msgViewModel != null) {
            msgViewModel.dispose();
        }
        super.onDestroyView();
    }

    private TravelMessageMenuViewBinding getMessageMenu() {
        if (pickupArrivingBinding == null || pickupArrivingBinding.normalLayout == null) {
            return null;
        }
        return pickupArrivingBinding.normalLayout.messageMenu;
    }

    private void onMessageMenuClick(View view) {
        getActivityViewModel(PickupViewModel.class).sendMsg();
    }

    private void queryOrderMessages() {
        OrderDetail.OrderDTO order = getActivityViewModel(PickupViewModel.class).getTravelOrderDetail()
            .map(OrderDetail::getOrder).orElse(null);
        if (order == null) {
            return;
        }
        QueryOrderMsgRequest request = new QueryOrderMsgRequest();
        request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        request.setOrderId(order.getOrderId());
        request.setCpCode(order.getPlatformTypeCode());
        msgViewModel.apiQueryOrderMsg(request);
    }

    private void showUnreadCount(MessageInfoEntity messageInfo) {
        TravelMessageMenuViewBinding messageMenu = getMessageMenu();
        if (messageMenu == null) {
            return;
        }
        // A failed query posts null: the last count stays.
        if (messageInfo == null) {
            return;
        }
        int unread = messageInfo.getDriverMsgUnreadNum();
        messageMenu.messageCount.setText(String.valueOf(unread));
        messageMenu.setHideCount(unread <= 0);
    }
}
