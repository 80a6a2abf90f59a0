/*
 * Payment page for a travel order that offers two ways to pay: signing up for password-free
 * withholding, or a prepaid in-app payment. onPreCreate copies the order number, price and prepay
 * flag from the activity-shared view model, and initView builds the texts. setupListeners
 * registers this fragment as both callbacks on the TravelIapPayManager singleton and wires the
 * buttons. The prepay path first saves a prepay order, then startPay hands the returned order
 * number and the amount to the manager, whose callbacks either show a failure toast or call
 * navigateToResult. onDestroy clears both callbacks so the singleton stops calling into a
 * destroyed fragment.
 */
package com.huawei.petal.ride.travel.pickup.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.SaveMakeOrder;
import com.huawei.maps.travel.init.request.TravelRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.SavePrePayOrderResponse;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentPaymentBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.iappay.TravelIapPayManager;
import com.huawei.petal.ride.travel.iappay.bean.IapPayRequest;
import com.huawei.petal.ride.travel.iappay.callback.IapPayCallBack;
import com.huawei.petal.ride.travel.iappay.callback.SecretFreePayCallBack;
import com.huawei.petal.ride.travel.mine.PrivacyDeclareDetailsActivity;
import com.huawei.petal.ride.travel.util.SpanTextUtil;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel;
import com.huawei.petal.ride.travel.viewmodel.makrorder.TravelMakeOrderViewModel;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.List;
import java.util.Map;

public class PaymentFragment extends DataBindingFragment<FragmentPaymentBinding>
        implements IapPayCallBack, SecretFreePayCallBack {
    public static final String TAG = PaymentFragment.class.getSimpleName();

    /**
     * Blocks a second password-free sign-up while one is running; set in onSecretFreePayClick and
     * cleared only in onSecretFreePayFail.
     */
    public boolean payInProgress = false;

    /**
     * Order number sent to the in-app payment, first taken from the shared view model and then
     * replaced by the number returned when a prepay order is saved.
     */
    public String orderId;

    /**
     * Price string shown in the fare text and sent as the payment amount; startPay will not run
     * while it is blank.
     */
    public String amount;

    public boolean prePay;

    public TravelShareViewModel travelShareViewModel;

    public TravelMakeOrderViewModel travelMakeOrderViewModel;

    /**
     * Runs after a password-free failure. A non-empty channel list is treated as success (result
     * 2002), and an empty list or a null payload as failure.
     */
    public final DefaultObserver<TravelBaseResp> queryPactObserver = new DefaultObserver<TravelBaseResp>() {

        @Override
        public void onSuccess(TravelBaseResp data) {
            LogM.logWarning(TAG, "queryPactActionMessage success");
            if (data.getData() != null) {
                List hasChannelList = (List) data.getData();
                LogM.logWarning(TAG, "hasChannelList " + hasChannelList.size());
                if (hasChannelList.isEmpty()) {
                    onSecretFreePayFail();
                } else {
                    navigateToResult(2002);
                }
            } else {
                onSecretFreePayFail();
            }
        }

        @Override
        public void onFailure(int errorCode, @NonNull ResponseData errorMessage, String description) {
            LogM.logError(TAG, "queryPactActionMessage fail");
            onSecretFreePayFail();
        }
    };

    /**
     * Click handler for the terms span built in initView; setupListeners points it at onPactClick.
     */
    public View.OnClickListener paymentTermsClickListener;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_payment);
    }

    @Override
    public void initView() {
        // The full formatted sentence and the inserted phrase are both passed to setSpanColor,
        // which colors that phrase peppermint green.
        String secretFreePayment = getString(R.string.pay_password_free_payment);
        String secretFreePay = SpanTextUtil.getFormattedString(getActivity(),
                R.string.pay_password_free_payment_safe, secretFreePayment);
        SpanTextUtil.setSpanColor(getActivity(), binding.payPasswordFreeSafeText,
                secretFreePay, secretFreePayment, R.color.peppermint_green);

        String pactName = getString(R.string.pay_prepayment_terms);
        String pact = SpanTextUtil.getFormattedString(getActivity(),
                R.string.pay_prepayment_agreement_content, pactName);
        // Only the terms name inside the agreement sentence is made clickable, and tapping it runs
        // paymentTermsClickListener.
        SpanTextUtil.setClickableSpan(getActivity(), binding.payDescriptionText, pact, pactName,
                R.color.border_blue, paymentTermsClickListener);

        // Shows the price that loadOrderInfo copied into amount.
        String fare = SpanTextUtil.getFormattedString(getActivity(), R.string.pay_prepayment_fare_content, amount);
        binding.prepaymentFareContent.setText(fare);
    }

    @Override
    public void initData() {
        MapUIController.getInstance().resetMapUI();
        binding.publicHead.titleText.setText(CommonUtil.getString2(R.string.pay_payment_type));
        // Expands the scroll container over a duration of 500 and then disables scrolling, so the
        // payment sheet stays fully open.
        ScrollHelper.getInstance().expandWithDuration(500);
        ScrollHelper.getInstance().setEnable(false);
        // Registers this fragment with the payment manager; the results of both pay buttons come
        // back through those callbacks.
        setupListeners();
    }

    @Override
    public void onPreCreate() {
        // The shared model comes from the activity scope, so other fragments of the same activity
        // see the same instance, while the make-order model is scoped to this fragment.
        travelShareViewModel = getActivityViewModel(TravelShareViewModel.class);
        travelMakeOrderViewModel = getFragmentViewModel(TravelMakeOrderViewModel.class);
        loadOrderInfo();
    }

    @Override
    public void onPullPayFail() {
        LogM.logWarning(TAG, "onPullPayFail");
        // Pull failure, user cancel and the order-state failure in onFinish all show the same
        // generic toast and stay on this page.
        showPayFailToast();
    }

    @Override
    public void onCancel() {
        LogM.logWarning(TAG, "onPayCancel");
        showPayFailToast();
    }

    @Override
    public void onSuccess(String result, String paymentId, IapPayRequest request) {
        LogM.logWarning(TAG, "onPaySuccess");
        // Stores the paid order number in the shared model before leaving, but only when the
        // request exists and has a non-empty order id.
        if (!ObjectUtil.isNull(request) && travelShareViewModel != null
                && !TextUtils.isEmpty(request.getOrderId())) {
            travelShareViewModel.setOrderNumber(request.getOrderId());
        }
        // 2001 marks an in-app payment result, while the password-free paths pass 2002.
        navigateToResult(2001);
    }

    @Override
    public void onFinish() {
        LogM.logWarning(TAG, "onPayOrderStateFailed");
        showPayFailToast();
    }

    @Override
    public void onSecretFreePaySuccess(Map<String, Object> result) {
        navigateToResult(2002);
    }

    // Checks whether a withholding pact exists before treating the payment as failed
    @Override
    public void onSecretFreePayFailure() {
        TravelRequest travelRequest = new TravelRequest();
        // The account access token authenticates the channel list query, and queryPactObserver
        // decides between result 2002 and the failure toast.
        travelRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().getChannelList(travelRequest, queryPactObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogM.logWarning(TAG, "onDestroy");
        TravelIapPayManager.getInstance().clearPayCallBack();
        TravelIapPayManager.getInstance().clearSecretFreePayCallBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void setupListeners() {
        TravelIapPayManager.getInstance().setPayCallBack(this);
        TravelIapPayManager.getInstance().setSecretFreePayCallBack(this);
        binding.publicHead.closeButton.setOnClickListener(this::onBackClick);
        binding.prepaymentToOpeningButton.setOnClickListener(this::onSecretFreePayClick);
        binding.payToPayButton.setOnClickListener(this::onPrePayClick);
        paymentTermsClickListener = this::onPactClick;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSecretFreePayClick(View v) {
        // All three click handlers pass the same key, the class name, with a 1000 ms window.
        if (DoubleClickUtil.isKeyClickWithin(getClass().getName(), 1000L)) {
            return;
        }
        if (!checkNetwork() || payInProgress) {
            return;
        }
        // Set before the request so later taps return early until onSecretFreePayFail clears it.
        payInProgress = true;
        TravelIapPayManager.getInstance().addWithholdingPlan();
    }

    /**
     * Ends a failed password-free attempt. queryPactObserver calls it when the channel list is
     * empty or the query fails; it clears payInProgress and shows the failure toast.
     */
    public final void onSecretFreePayFail() {
        payInProgress = false;
        String content = CommonUtil.getContext().getString(R.string.secret_free_pay_fail_toast);
        ToastUtil.showShort(content);
    }

    private void onPrePayClick(View v) {
        if (DoubleClickUtil.isKeyClickWithin(getClass().getName(), 1000L)) {
            return;
        }
        if (!checkNetwork()) {
            return;
        }
        // Prepay needs a make-order request held in the shared model; without one the tap is only
        // logged.
        if (travelShareViewModel == null || travelShareViewModel.getSaveMakeOrder() == null) {
            LogM.logWarning(TAG, "SavePrePayOrderRequest is null");
            return;
        }
        SaveMakeOrder preOrder = new SaveMakeOrder();
        // Fills the new request from the fragment-scoped make-order view model.
        travelMakeOrderViewModel.buildMakeOrderParams(preOrder);
        DefaultObserver<TravelBaseResp<SavePrePayOrderResponse>> observer = new DefaultObserver<TravelBaseResp<SavePrePayOrderResponse>>() {
            @Override
            public void onSuccess(TravelBaseResp<SavePrePayOrderResponse> data) {
                // A null response or payload is only logged, with no toast and no payment; a blank
                // order number also skips startPay without a message.
                if (ObjectUtil.isNull(data) || ObjectUtil.isNull(data.getData())) {
                    LogM.logError(TAG, "response is null");
                    return;
                }
                LogM.logWarning(TAG, "savePrePayOrder success");
                SavePrePayOrderResponse response = data.getData();
                if (!TextUtils.isEmpty(response.getOrderNumber())) {
                    // The saved prepay order's number replaces orderId so the payment charges that
                    // order.
                    orderId = response.getOrderNumber();
                    startPay();
                }
            }

            @Override
            public void onFailure(int statusCode, @NonNull ResponseData data, String errorMessage) {
                LogM.logError(TAG, "savePrePayOrder onFail");
                showPayFailToast();
            }
        };
        TravelManager.getInstance().savePrePayOrder(preOrder, observer, "hilives");
    }

    public final void showPayFailToast() {
        String content = CommonUtil.getContext().getString(R.string.pay_fail_toast);
        ToastUtil.showShort(content);
    }

    public final void startPay() {
        // Both orderId and amount must be non-blank, or only an error is logged and no payment
        // starts.
        if (ValidateUtil.isBlank(orderId)) {
            LogM.logError(TAG, "orderId is empty, can not pay");
            return;
        }

        if (ValidateUtil.isBlank(amount)) {
            LogM.logError(TAG, "amount is empty, can not pay");
            return;
        }

        IapPayRequest payRequest = new IapPayRequest();
        payRequest.setAmount(amount);
        payRequest.setOrderId(orderId);
        // prePay keeps its default of false unless loadOrderInfo found a non-null flag in the
        // shared model.
        payRequest.setPrePay(prePay);
        TravelIapPayManager.getInstance().startIapPay(payRequest);
    }

    private void onPactClick(View v) {
        if (DoubleClickUtil.isKeyClickWithin(getClass().getName(), 1000L)) {
            return;
        }
        // Opens the prepay terms page, built from the travel H5 path key, in the privacy detail
        // activity.
        PrivacyDeclareDetailsActivity.startWithFilePath(getActivity(),
                TravelH5Util.buildTravelH5Url("path_travel_page_prepay_pact"));
    }

    public final boolean checkNetwork() {
        if (!SystemUtil.isNetworkConnected()) {
            ToastUtil.showShort(getString(R.string.navi_no_network));
            return false;
        }
        return true;
    }

    /**
     * Closes this page with onBackPressed first, then opens the car model page with the code under
     * "extraForm"; for example, a password-free success passes 2002 and an in-app payment success
     * passes 2001.
     */
    public final void navigateToResult(int extraForm) {
        onBackPressed();
        SafeBundle safeBundle = new SafeBundle();
        safeBundle.putInt("extraForm", extraForm);
        TravelNavUtil.navigateToWithBundle(getActivity(), safeBundle, TravelNavUtil.PageName.travelCarModel);
    }

    public final void loadOrderInfo() {
        // Gives the payment manager the host activity, then copies the order number, price and
        // prepay flag. Each field is overwritten only when the model's value is non-blank or
        // non-null, so otherwise the previous value stays.
        TravelIapPayManager.getInstance().setActivity(getActivity());
        if (travelShareViewModel != null && !ValidateUtil.isBlank(travelShareViewModel.getOrderNumber())) {
            orderId = travelShareViewModel.getOrderNumber();
        }
        if (travelShareViewModel != null && !ValidateUtil.isBlank(travelShareViewModel.getOrderPrice())) {
            amount = travelShareViewModel.getOrderPrice();
        }
        if (travelShareViewModel != null && !ObjectUtil.isNull(travelShareViewModel.isPrePay())) {
            prePay = travelShareViewModel.isPrePay();
        }
    }
}
