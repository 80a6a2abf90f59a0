/*
 * Holds the text fields for the car dispatch screen and can cancel an order automatically.
 * cancelOrderAuto stores the order id and type, then sends a cancel request through TravelManager.
 * CancelOrderObserver turns the reply into SUCCESS_CODE or FAIL_CODE on cancelStatus and reports
 * an analytics event only on success. The observer reads the stored id and type, so they belong to
 * the latest call.
 */
package com.huawei.petal.ride.travel.pickup.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.CancelOrDelOrderRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.CancelOrder;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelBaseViewModel;

import java.util.LinkedHashMap;

public class DispatchingViewModel extends TravelBaseViewModel {
    private static final String TAG = "DispatchingViewModel";

    public static final int SUCCESS_CODE = 1;

    public static final int FAIL_CODE = 2;

    /**
     * Kept between the request and its reply because the observer reports it.
     */
    private String cancelOrderId;

    private String orderType;

    /**
     * Receives SUCCESS_CODE or FAIL_CODE once for each cancel reply.
     */
    public MutableLiveData<Integer> cancelStatus = new MutableLiveData<>();

    public ObservableField<CharSequence> carTitle = new ObservableField<>("");

    public ObservableField<CharSequence> carSubTitle = new ObservableField<>("");

    /**
     * Unlike the other text fields, this one and the next start as null rather than empty.
     */
    public ObservableField<CharSequence> carAppendTypeCount = new ObservableField<>();

    public ObservableField<CharSequence> carAppendTypePrice = new ObservableField<>();

    public ObservableField<CharSequence> carBtn = new ObservableField<>("");

    public MutableLiveData<Integer> getCancelStatus() {
        return cancelStatus;
    }

    public ObservableField<CharSequence> getCarTitle() {
        return carTitle;
    }

    public ObservableField<CharSequence> getCarSubTitle() {
        return carSubTitle;
    }

    public ObservableField<CharSequence> getCarAppendTypeCount() {
        return carAppendTypeCount;
    }

    public ObservableField<CharSequence> getCarAppendTypePrice() {
        return carAppendTypePrice;
    }

    public ObservableField<CharSequence> getCarBtn() {
        return carBtn;
    }

    public void cancelOrderAuto(String orderId, String orderType) {
        cancelOrderId = orderId;
        this.orderType = orderType;
        CancelOrDelOrderRequest orderRequest = new CancelOrDelOrderRequest();
        orderRequest.setOrderId(orderId);
        // The same fixed reason code is sent for every automatic cancel.
        orderRequest.setReason("ca10");
        orderRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().cancelOrder(orderRequest, new CancelOrderObserver());
    }

    /**
     * Non-static, so it can post to cancelStatus and read the stored order fields; its private
     * constructor means only this view model creates it.
     */
    public class CancelOrderObserver extends DefaultObserver<TravelBaseResp<CancelOrder>> {
        private CancelOrderObserver() {
        }

        @Override
        public void onSuccess(TravelBaseResp<CancelOrder> data) {
            LogM.logWarning(TAG, "cancelOrderAuto response");
            // Only the return code "000000" counts as success; a null or any other code posts
            // FAIL_CODE and logs the code with its description.
            if (data.getReturnCode() != null && data.getReturnCode().equals("000000")) {
                LogM.logWarning(TAG, "cancelOrderAuto success");
                // postValue can be called from any thread, and LiveData delivers the value on the
                // main thread.
                cancelStatus.postValue(SUCCESS_CODE);
                // LinkedHashMap keeps the report parameters in insertion order; fields this view
                // model has no data for are sent as empty strings, and the phase is a fixed label.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("order_number", cancelOrderId);
                map.put("cancel_reason_level_1", "");
                map.put("cancel_reason_level_2", "");
                map.put("cancel_order_phase", "接单前取消订单");
                map.put("overtime_cancellation_fee", "");
                map.put("car_partner", "");
                map.put("distance_when_user_cancel_order", "");
                map.put("order_type", TravelBIReportUtil.getOrderTypeName(orderType));
                TravelBIReportUtil.reportEventWithParamsOnce("hilive_user_click_cancel_order", map);
            } else {
                LogM.logError(TAG, "cancelOrderAuto fail :" + data.getReturnCode() + data.getReturnDesc());
                cancelStatus.postValue(FAIL_CODE);
            }
        }

        @Override
        public void onFailure(int errorCode, @NonNull ResponseData errorMessage, String description) {
            LogM.logError(TAG, "cancelOrderAuto fail :" + errorMessage.getReturnCode() + errorMessage.getReturnDesc());
            // A request failure also posts FAIL_CODE, so observers get the same result as for a
            // rejected cancel.
            cancelStatus.postValue(FAIL_CODE);
        }
    }
}
