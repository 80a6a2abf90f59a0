/*
 * Stops the ride service for the signed-in user and reports the outcome through two LiveData
 * streams. stopService and stopServiceAndClean each call a TravelManager endpoint with the account
 * uid and pass every return code, from success or failure, through checkRideService and then
 * stopReturn. A "000000" code starts agreement signing, which later closes the loading dialog and
 * posts to stopServiceSuccess. The two order codes trigger a current-order query whose result goes
 * to stopServiceError. Any other code shows a connection-failed toast. The loading dialog in
 * mAlertDialog is shared by every callback and only closes when a callback dismisses it.
 */
package com.huawei.petal.ride.travel.mine.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.maps.travel.init.response.bean.StopService;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.AgreementRequestHelper;
import com.huawei.petal.ride.databinding.LoadingDialogBinding;
import com.huawei.petal.ride.travel.order.bean.CurrentOrderWithErrorCode;

import org.jetbrains.annotations.NotNull;

public class StopServiceViewModel extends ViewModel {
    private static final String TAG = "StopServiceViewModel";

    /**
     * Return code that makes stopReturn query the current order instead of showing a toast.
     */
    private static final String UNPAT_ORDER_IS_EXIST = "120012";

    /**
     * Second return code that makes stopReturn query the current order.
     */
    private static final String REFUND_ORDER_IS_EXIST = "120013";

    /**
     * Return code that checkRideService treats as a successful stop; it is also the value posted
     * to stopServiceSuccess.
     */
    private static final String SUCCESS = "000000";

    /**
     * Receives, via checkCurrentOrderStatus, the queried order (null when the query fails or
     * returns nothing) paired with the return code.
     */
    private final MutableLiveData<CurrentOrderWithErrorCode> stopServiceError = new MutableLiveData<>();

    /**
     * Receives "000000" only after agreement signing finishes with a code other than -1.
     */
    private final MutableLiveData<String> stopServiceSuccess = new MutableLiveData<>();

    /**
     * Null until initLoadingDialog runs; every dismissal checks for null and isShowing, so
     * callbacks that arrive without a dialog skip that step.
     */
    private MapAlertDialog mAlertDialog;

    /**
     * Returns true only for "000000", so the caller returns at once and leaves dialog dismissal to
     * the asynchronous signing callback. Example: "000000" gives true and starts signing, while
     * "120012" or null gives false and the caller goes on to stopReturn.
     */
    private boolean checkRideService(String returnCode) {
        if (SUCCESS.equals(returnCode)) {
            LogM.logWarning(TAG, "stop agreement service");
            AgreementRequestHelper.signAgreement(AgreementRequestHelper.createDefaultSignRecord(), code -> {
                // Dismissal happens here, not in the caller, so the loading dialog stays visible
                // until signing completes.
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                // A signing result of -1 counts as failure and shows a toast. Any other code
                // counts as success and posts to stopServiceSuccess.
                if (code == -1) {
                    LogM.logWarning(TAG, "stop agreement service err");
                    ToastUtil.showShort(CommonUtil.getString2(R.string.connect_failed));
                } else {
                    LogM.logWarning(TAG, "stop agreement service success");
                    // postValue lets this callback publish from any thread; observers get the
                    // value on the main thread.
                    stopServiceSuccess.postValue(SUCCESS);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Example: "120013" leads to checkCurrentOrderStatus("120013"), "999999" shows the
     * connect-failed toast, and null or "" does nothing.
     */
    private void stopReturn(String returnCode) {
        if (TextUtils.isEmpty(returnCode)) {
            return;
        }
        // The return code itself is passed on and ends up as the second field of the posted
        // CurrentOrderWithErrorCode.
        if (UNPAT_ORDER_IS_EXIST.equals(returnCode) || REFUND_ORDER_IS_EXIST.equals(returnCode)) {
            checkCurrentOrderStatus(returnCode);
        } else {
            ToastUtil.showShort(CommonUtil.getString2(R.string.connect_failed));
        }
    }

    /**
     * If stopService interface error, query the current order status
     */
    public void checkCurrentOrderStatus(String orderId) {
        // Both branches post to stopServiceError. Only the first field differs: the fetched order,
        // or null when the query fails or the response is null.
        TravelManager.getInstance().queryCurrentOrder(AccountFactory.getAccountApi().getUid(), new DefaultObserver<TravelBaseResp<CurrentOrder>>() {
            @Override
            public void onFailure(int code, @NonNull @NotNull ResponseData responseData, String msg) {
                //Currently the order bill is  not obtained
                LogM.logError(TAG, "checkCurrentOrderStatus onFail code = " + code + " message = " + msg);
                CurrentOrderWithErrorCode currentOrderWithErrorCode = new CurrentOrderWithErrorCode(null, orderId);
                stopServiceError.postValue(currentOrderWithErrorCode);
            }

            @Override
            public void onSuccess(TravelBaseResp<CurrentOrder> orderResponse) {
                LogM.logWarning(TAG, "checkCurrentOrderStatus onSuccess");
                if (orderResponse != null) {
                    // getData may itself be null, so observers must handle a null order even on
                    // success.
                    CurrentOrder currentOrder = orderResponse.getData();
                    CurrentOrderWithErrorCode currentOrderWithErrorCode = new CurrentOrderWithErrorCode(currentOrder, orderId);
                    stopServiceError.postValue(currentOrderWithErrorCode);
                } else {
                    //Currently the order bill is  not obtained
                    CurrentOrderWithErrorCode currentOrderWithErrorCode = new CurrentOrderWithErrorCode(null, orderId);
                    stopServiceError.postValue(currentOrderWithErrorCode);
                }
            }
        });
    }

    /**
     * The flow matches stopService but calls the stop-and-clean endpoint. Here the success log is
     * written before the null check.
     */
    public void stopServiceAndClean() {
        TravelManager.getInstance().stopServiceAndClean(AccountFactory.getAccountApi().getUid(), new DefaultObserver<TravelBaseResp<StopService>>() {
            @Override
            public void onFailure(int code, @NonNull @NotNull ResponseData responseData, String msg) {
                LogM.logError(TAG, "stopServiceAndClean Fail:" + msg);
                // A "000000" code inside a failure response still goes down the agreement-signing
                // path.
                if (checkRideService(responseData.getReturnCode())) {
                    return;
                }
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                // After stopReturn, the connect-failed toast below is shown for every failure that
                // reaches this point, including an empty code or one of the order codes.
                stopReturn(responseData.getReturnCode());
                ToastUtil.showShort(CommonUtil.getString2(R.string.connect_failed));
            }

            @Override
            public void onSuccess(TravelBaseResp<StopService> stopServiceTravelBaseResp) {
                LogM.logWarning(TAG, "stopServiceAndClean Success");
                if (stopServiceTravelBaseResp == null) {
                    return;
                }
                if (checkRideService(stopServiceTravelBaseResp.getReturnCode())) {
                    return;
                }
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                stopReturn(stopServiceTravelBaseResp.getReturnCode());
            }
        });
    }

    /**
     * Show loading status
     */
    public void initLoadingDialog(Context mContext) {
        // Each call builds and shows a new dialog and replaces the stored reference, so only the
        // latest dialog can be dismissed by the callbacks.
        final MapAlertDialog.Builder builder = new MapAlertDialog.Builder(mContext);
        LoadingDialogBinding binding = LoadingDialogBinding.inflate(LayoutInflater.from(mContext));
        View dialogView = binding.getRoot();
        binding.setDark(UIModeUtil.isDarkMode());
        // Touches outside the dialog and the back key cannot close it, so only the service
        // callbacks dismiss it.
        builder.setCancelableOnTouchOutside(false)
                .setCancelable(false)
                .setView(dialogView);
        mAlertDialog = builder.build();
        mAlertDialog.show();
    }

    /**
     * On success a null response returns before logging, and on failure the connect-failed toast
     * follows stopReturn, as in stopServiceAndClean.
     */
    public void stopService() {
        TravelManager.getInstance().stopService(AccountFactory.getAccountApi().getUid(), new DefaultObserver<TravelBaseResp<StopService>>() {
            @Override
            public void onFailure(int code, @NonNull @NotNull ResponseData responseData, String msg) {
                LogM.logError(TAG, "stopService Fail:" + msg);
                if (checkRideService(responseData.getReturnCode())) {
                    return;
                }
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                stopReturn(responseData.getReturnCode());
                ToastUtil.showShort(CommonUtil.getString2(R.string.connect_failed));
            }

            @Override
            public void onSuccess(TravelBaseResp<StopService> stopServiceTravelBaseResp) {
                if (stopServiceTravelBaseResp == null) {
                    return;
                }
                LogM.logWarning(TAG, "stopService Success");
                if (checkRideService(stopServiceTravelBaseResp.getReturnCode())) {
                    return;
                }
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                stopReturn(stopServiceTravelBaseResp.getReturnCode());
            }
        });
    }

    /**
     * Returns the mutable instance itself, so callers can both observe it and post to it.
     */
    public MutableLiveData<CurrentOrderWithErrorCode> getStopServiceError() {
        return stopServiceError;
    }

    public MutableLiveData<String> getStopServiceSuccess() {
        return stopServiceSuccess;
    }
}
