/*
 * Loads cancellation reasons from the travel service, groups them under localized type headers,
 * and sends the cancel request. Results are exposed through LiveData, and page state through four
 * boolean ObservableFields. Both network calls first check connectivity and set the no-network
 * state if there is none; otherwise they switch to loading, read the access token and pass a
 * callback to TravelManager. Every callback ends in either the show-page state with a posted value
 * or the weak-network state. The CancelOrDelOrderRequest lives as long as the view model, so
 * callers fill in its order id and reason before cancelOrder, and retries resend the same fields.
 */
package com.huawei.petal.ride.travel.cancel.ui.viewmodel;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.livedata.UnStickyLiveData;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.CancelOrDelOrderRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.CancelOrder;
import com.huawei.maps.travel.init.response.bean.CancelReason;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.cancel.bean.TravelCancelReasonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Cancel the order
 *
 */
public class CancelViewModel extends ViewModel {
    private static final String TAG = CancelViewModel.class.getSimpleName();

    /**
     * Item kind for a type header row built by sortCancelReason.
     */
    private static final int REASON_TYPE = 1;

    /**
     * Item kind for a selectable reason row.
     */
    private static final int REASON_ITEM = 2;

    /**
     * Page status represents loading.
     */
    private static final String IS_LOADING = "is_loading";

    /**
     * The page is displayed.
     */
    private static final String IS_SHOW_PAGE = "is_show_page";

    /**
     * 弱网.
     */
    private static final String IS_WEAK_NETWORK = "is_weak_network";

    /**
     * No network.
     */
    private static final String IS_NO_NETWORK = "is_no_network";

    /**
     * 平台方.
     */
    private static final String PLATFORM_REFERENCE = "0";

    /**
     * 司机方.
     */
    private static final String DRIVER_REFERENCE = "1";

    /**
     * 乘车人方.
     */
    private static final String PERSONAL_REASON = "2";

    /**
     * 其他.
     */
    private static final String OTHER_REASON = "3";


    /**
     * Receives the grouped list from sortCancelReason through postValue; nothing is posted for an
     * empty result.
     */
    private final MutableLiveData<List<TravelCancelReasonInfo>> mCancelReason = new MutableLiveData<>();

    /**
     * setPageStatus keeps this flag and the three below it mutually exclusive for the layout to
     * bind to.
     */
    private final ObservableField<Boolean> isLoading;

    private final ObservableField<Boolean> isWeakNetWork;

    private final ObservableField<Boolean> isNoNetWork;

    private final ObservableField<Boolean> isShowPage;

    /**
     * Carries each successful, non-null cancel result to the fragment.
     */
    private final UnStickyLiveData<CancelOrder> mCancelOrder = new UnStickyLiveData<>();

    /**
     * A single request object reused across calls: the fragment sets the order id and reason, and
     * cancelOrder adds the token.
     */
    private final CancelOrDelOrderRequest cancelOrDelOrderRequest;

    public CancelViewModel() {
        // All flags start false, so no state view shows until the first load begins.
        isLoading = new ObservableField<>(false);
        isWeakNetWork = new ObservableField<>(false);
        isNoNetWork = new ObservableField<>(false);
        isShowPage = new ObservableField<>(false);
        cancelOrDelOrderRequest = new CancelOrDelOrderRequest();
    }

    /**
     * Each business state corresponding to the cancellation reason, filter
     *
     * @param reasonList all reason list
     * @param type       The business state of the cancellation reason
     * @return Filter out the corresponding cancellation reason list
     */
    private List<TravelCancelReasonInfo> getReasonListByType(List<CancelReason> reasonList, @NonNull String type) {
        // Keeps the input order and drops entries whose applicableStatus differs or whose name is
        // empty.
        List<TravelCancelReasonInfo> typeList = new ArrayList<>();
        for (CancelReason cancelReason : reasonList) {
            if (type.equals(cancelReason.getApplicableStatus()) && !TextUtils.isEmpty(cancelReason.getName())) {
                typeList.add(new TravelCancelReasonInfo(REASON_ITEM, cancelReason));
            }
        }
        return typeList;
    }

    /**
     * gets the cancellation reason type name corresponding to the cancellation reason
     *
     * @return cancellation reason type name corresponding to the cancellation reason
     */
    private ArrayMap<String, String> getTypeArrayMap() {
        // android.util.ArrayMap iterates in key-hash order; the keys "0" to "3" hash to 48 to 51,
        // so sortCancelReason visits platform, driver, personal and other in that order.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put(PLATFORM_REFERENCE, CommonUtil.getString2(R.string.travel_reason_platform));
        arrayMap.put(DRIVER_REFERENCE, CommonUtil.getString2(R.string.travel_reason_driver));
        arrayMap.put(PERSONAL_REASON, CommonUtil.getString2(R.string.travel_reason_person));
        arrayMap.put(OTHER_REASON, CommonUtil.getString2(R.string.travel_reason_others));
        return arrayMap;
    }

    /**
     * sets the page status, status control switches between the loading icon, the data load successful page, the data load failed page, and the weak network use
     *
     * @param status status 通过isShowPage视图展示控制
     */
    private void setPageStatus(@NonNull String status) {
        // Each flag is compared against one status string, so a known status turns on exactly that
        // flag and clears the other three.
        isLoading.set(IS_LOADING.equals(status));
        isWeakNetWork.set(IS_WEAK_NETWORK.equals(status));
        isNoNetWork.set(IS_NO_NETWORK.equals(status));
        isShowPage.set(IS_SHOW_PAGE.equals(status));
    }

    private void sortCancelReason(List<CancelReason> list) {
        List<TravelCancelReasonInfo> cancelReasonList = new ArrayList<>();
        for (Map.Entry<String, String> mapEntry : getTypeArrayMap().entrySet()) {
            // A type with an empty label gets no header, and none of its reasons are shown.
            if (TextUtils.isEmpty(mapEntry.getValue())) {
                continue;
            }
            List<TravelCancelReasonInfo> typeList = getReasonListByType(list, mapEntry.getKey());
            // A type with no matching reasons adds no header either.
            if (ValidateUtil.isEmptyCollection(typeList)) {
                continue;
            }
            // Header rows get only a name set; the fragment treats a row whose code is empty as a
            // header.
            CancelReason typeCheckItem = new CancelReason();
            typeCheckItem.setName(mapEntry.getValue());
            cancelReasonList.add(new TravelCancelReasonInfo(REASON_TYPE, typeCheckItem)); // Type
            cancelReasonList.addAll(typeList);                                            // 原因项
        }
        // For example, reasons with applicableStatus 1, 1 and 3 give [driver header, r1, r2, other
        // header, r3]. If every reason is filtered out, the page shows the weak-network state and
        // no list is posted.
        if (ValidateUtil.isEmptyCollection(cancelReasonList)) {
            setPageStatus(IS_WEAK_NETWORK);
        } else {
            setPageStatus(IS_SHOW_PAGE);
            // postValue works from any thread and delivers the list to observers on the main
            // thread.
            mCancelReason.postValue(cancelReasonList);
        }
    }

    /**
     * Cancel the order
     */
    public void cancelOrder() {
        // Without a connection no request is sent and the no-network view is shown; the fragment's
        // retry button or its return from roaming settings calls this again.
        if (!SystemUtil.isNetworkConnected()) {
            setPageStatus(IS_NO_NETWORK);
            return;
        }
        setPageStatus(IS_LOADING);
        // Start loading
        cancelOrDelOrderRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        // The token is read again on each call and stored in the shared request before it is sent.
        TravelManager.getInstance().cancelOrder(cancelOrDelOrderRequest,
                new CancelOrderObserver());
    }

    /**
     * Obtain the cancellation reason
     */
    public void getCancelReasonFromCloud() {
        if (!SystemUtil.isNetworkConnected()) {
            setPageStatus(IS_NO_NETWORK);
            return;
        }
        setPageStatus(IS_LOADING);
        // Start loading
        String accessToken = AccountFactory.getAccountApi().getAccessToken();
        TravelManager.getInstance()
                .getCancelReason(accessToken, new DefaultObserver<TravelBaseResp<List<CancelReason>>>() {
                    @Override
                    public void onSuccess(TravelBaseResp<List<CancelReason>> cancelReasonBaseResp) {
                        // Empty data is treated like a failed call.
                        if (ValidateUtil.isEmptyCollection(cancelReasonBaseResp.getData())) {
                            // 接口调用失败显示弱网状态
                            LogM.logWarning(TAG, "getCancelReasonFromCloud null");
                            setPageStatus(IS_WEAK_NETWORK);
                        } else {
                            LogM.logWarning(TAG, "getCancelReasonFromCloud success size:" + cancelReasonBaseResp.getData()
                                    .size());
                            // sortCancelReason sets the final page state.
                            sortCancelReason(cancelReasonBaseResp.getData());
                        }
                    }

                    /**
                     * Receive error return result callback
                     *
                     * @param errCode      errCode
                     * @param responseData responseData
                     * @param message      message
                     */
                    @Override
                    public void onFailure(int errCode, @NonNull ResponseData responseData, String message) {
                        LogM.logError(TAG, "getCancelReasonFromCloud fail , message :" + message);
                        // Any failure shows the weak-network view, whose button retries the fetch.
                        setPageStatus(IS_WEAK_NETWORK);
                    }
                });
    }

    public MutableLiveData<List<TravelCancelReasonInfo>> getCancelReason() {
        return mCancelReason;
    }

    public CancelOrDelOrderRequest getCancelOrDelOrderRequest() {
        return cancelOrDelOrderRequest;
    }

    public ObservableField<Boolean> getIsLoading() {
        return isLoading;
    }

    public ObservableField<Boolean> getIsWeakNetWork() {
        return isWeakNetWork;
    }

    public ObservableField<Boolean> getIsNoNetWork() {
        return isNoNetWork;
    }

    public ObservableField<Boolean> getIsShowPage() {
        return isShowPage;
    }

    public UnStickyLiveData<CancelOrder> getCancelOrder() {
        return mCancelOrder;
    }

    /**
     * Handles the cancel response; its constructor is private, so only this view model creates it.
     */
    public class CancelOrderObserver extends DefaultObserver<TravelBaseResp<CancelOrder>> {
        private CancelOrderObserver() {
        }

        @Override
        public void onSuccess(TravelBaseResp<CancelOrder> traveResponse) {
            // A null response is handled like a failure.
            if (ObjectUtil.isNull(traveResponse)) {
                LogM.logError(TAG, "cancelOrder response is null,show weak network.");
                setPageStatus(IS_WEAK_NETWORK);
                return;
            }
            CancelOrder data = traveResponse.getData();
            if (data != null) {
                LogM.logWarning(TAG, "cancelOrder success");
                // The result is posted before the page state switches to showing the page.
                mCancelOrder.postValue(data);
                setPageStatus(IS_SHOW_PAGE);
            } else {
                LogM.logError(TAG, "cancelOrder fail :" + traveResponse.getReturnCode()
                        + traveResponse.getReturnDesc());
                setPageStatus(IS_WEAK_NETWORK);
            }
        }

        @Override
        public void onFailure(int errCode, @NonNull ResponseData responseData, String message) {
            LogM.logError(TAG, "cancelOrderAuto fail :" + responseData.getReturnCode()
                    + responseData.getReturnDesc());
            // A transport failure ends in the same weak-network state as an empty response, so the
            // fragment's retry resends the same request.
            setPageStatus(IS_WEAK_NETWORK);
        }
    }
}
