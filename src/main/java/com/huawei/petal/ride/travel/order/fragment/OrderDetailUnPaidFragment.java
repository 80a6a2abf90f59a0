/*
 * Shows an unpaid ride order and lets the user pay it. When the activity-scoped order LiveData
 * delivers total info, the fragment fills in the distance and time text and asks for vouchers
 * once. The voucher response then works out the best coupon amount and binds the order detail,
 * wiring its clicks to the parent order-detail fragment when there is one. A footer tap starts
 * payment through the shared pay manager and shows a loading flag that a 15-second Rx countdown
 * clears. On success, a weakly held callback hides the view and asks the parent to refresh the
 * order.
 */
package com.huawei.petal.ride.travel.order.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.transport.StringParseUtil;
import com.huawei.maps.travel.init.response.bean.LabelVoucher;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travel.init.response.bean.PetalOrderChargeDetailDTO;
import com.huawei.maps.travel.init.response.bean.QueryVoucherResponse;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentOrderDetailUnpaidBinding;
import com.huawei.petal.ride.travel.iappay.TravelIapPayManager;
import com.huawei.petal.ride.travel.iappay.bean.IapPayRequest;
import com.huawei.petal.ride.travel.iappay.callback.IapPayCallBack;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;
import com.huawei.petal.ride.travel.order.bean.OrderTotalInfo;
import com.huawei.petal.ride.travel.order.view.TravelPayDetailLayout;
import com.huawei.maps.app.travel.order.viewmodel.OrderViewModel;
import com.huawei.petal.ride.travel.util.OrderUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class OrderDetailUnPaidFragment extends BaseFragment<FragmentOrderDetailUnpaidBinding> {
    private static final String TAG = "OrderDetailUnPaidFragment";
    /**
     * Length in seconds of the countdown that clears the loading flag, since no pay callback
     * clears it.
     */
    private static final int DEFAULT_PAY_TIME_OUT = 15;

    private OrderViewModel orderViewModel;

    private TravelViewModel travelViewModel;

    private TravelPayDetailLayout payDetailLayout;

    /**
     * Order status captured when payment starts; notifyParentPaid uses it to choose the status it
     * reports to the parent.
     */
    private String orderStatus;

    private OrderTotalInfo orderTotalInfo;

    /**
     * Handle of the running countdown, replaced on each start and disposed in onDestroyView.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_detail_unpaid;
    }

    @Override
    public void initView() {
        // do nothing here
    }

    @Override
    public void initData() {
        ScrollHelper.getInstance().expandWithDuration(300);
        orderViewModel = getActivityViewModel(OrderViewModel.class);
        travelViewModel = getActivityViewModel(TravelViewModel.class);
        payDetailLayout = binding.payDetailLayout;
        // Both observers use the fragment itself as lifecycle owner, so onDestroyView removes them
        // explicitly.
        orderViewModel.orderTotalInfoLiveData.observe(this, this::showData);
        binding.footerLayout.setOnClickListener(this::onPayClick);
        travelViewModel.voucherResponse.observe(this, this::onVoucherResponse);
    }

    private void onPayClick(View view) {
        if (DoubleClickUtil.isIdDoubleClick(view.getId())) {
            return;
        }
        // The showDriver binding flag doubles as the payment-in-progress guard, so further taps do
        // nothing until the countdown clears it.
        if (binding.getShowDriver()) {
            return;
        }
        binding.setShowDriver(true);
        // The countdown starts before toPay, so the flag still clears when toPay returns early
        // without paying.
        startCountdown(DEFAULT_PAY_TIME_OUT);
        toPay();
    }

    private void startCountdown(long countDown) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        // Emits 0 through countDown-1 one second apart, starting at once; the map turns them into
        // 15, 14, … 1. The last value comes at about 14 seconds, and onComplete then clears the
        // loading flag.
        Observable.intervalRange(0, countDown, 0, 1, TimeUnit.SECONDS)
            .map((num) -> {
                return countDown - num;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so a restart or onDestroyView can cancel this countdown.
                    disposable = d;
                }

                @Override
                public void onNext(Long remainingSeconds) {
                    // do nothing here
                }

                @Override
                public void onError(Throwable e) {
                    setLoadingState(false);
                }

                @Override
                public void onComplete() {
                    setLoadingState(false);
                }
            });
    }

    private void showData(OrderTotalInfo result) {
        LogM.logWarning(TAG, "showData result");
        // A null value is ignored, so the content and footer stay as they were.
        if (result == null) {
            return;
        }
        binding.setIsShown(true);
        binding.footerLayout.setVisibility(View.VISIBLE);
        updateOrderInfo(result);
    }

    private void setLoadingState(boolean isLoading) {
        // The countdown can finish after the view is gone, so a missing binding is skipped.
        if (binding != null) {
            binding.setShowDriver(isLoading);
        }
    }

    private void updateOrderInfo(OrderTotalInfo orderTotalInfo) {
        // Stored for onVoucherResponse, which reads the order detail and charge DTO from it.
        this.orderTotalInfo = orderTotalInfo;

        OrderDetail orderDetail = orderTotalInfo.getOrderDetail();
        if (orderDetail == null) {
            return;
        }

        // Update the travel distance and travel time data.
        OrderDetail.OrderDTO orderDTO = orderDetail.getOrder();
        if (orderDTO != null) {
            String distanceTimeText = OrderUtil.getDistanceTimeText(orderDTO);
            if (!TextUtils.isEmpty(distanceTimeText)) {
                binding.feeText.setText(distanceTimeText);
                binding.feeText.setVisibility(View.VISIBLE);
            }
        }

        // After the fee details are displayed,
        // you do need to set the preferential information.
        if (payDetailLayout != null && needQueryVoucher) {
            needQueryVoucher = false;
            travelViewModel.queryVoucher();
        }
    }

    private boolean needQueryVoucher = true;

    private void onVoucherResponse(QueryVoucherResponse queryVoucherResponse) {
        if (orderTotalInfo == null || payDetailLayout == null) {
            return;
        }

        // Without an order detail, nothing is bound, not even the coupon price.
        Optional.ofNullable(orderTotalInfo.getOrderDetail())
            .ifPresent(orderDetail -> showOrderDetail(queryVoucherResponse, orderDetail));
    }

    private void showOrderDetail(QueryVoucherResponse queryVoucherResponse, OrderDetail orderDetail) {
        // A null response skips the coupon step, but the order detail is still bound below.
        if (queryVoucherResponse != null) {
            List<LabelVoucher> labelVouchers = queryVoucherResponse.getUsefulVouchersList();
            if (labelVouchers != null && !labelVouchers.isEmpty()) {
                List<Double> couponPriceList = new ArrayList<>();

                // Obtain the time (ms) from 00:00:00 on January 1, 1970 to now.
                long now = System.currentTimeMillis();
                // Every voucher is checked against the same instant taken just above.
                List<LabelVoucher> couponList = labelVouchers.stream()
                    .filter(labelVoucher -> isVoucherValid(now, labelVoucher))
                    .collect(Collectors.toList());

                if (!ValidateUtil.isEmptyCollection(couponList)) {
                    for (LabelVoucher labelVoucher : couponList) {
                        String subsidyModes = labelVoucher.getFeeMode();
                        double couponPrice;
                        // Fee mode 1 uses the face value, fee mode 2 a discount capped by the maximum discount fee.
                        double orderTotalPrice =
                            StringParseUtil.parseDouble(orderDetail.getPrice().getNeedPayPrice(), 0.0) * 100;
                        double voucherMinimumPrice = StringParseUtil.parseDouble(labelVoucher.getMinFee(), 0.0);
                        // Example: with an order of 1250.0 and a minFee of 1000, the face value is
                        // added; with a minFee of 1500, nothing is added. Fee modes other than 1
                        // and 2 add nothing.
                        if ("1".equals(subsidyModes)) {
                            // Check whether the order fee is less than the minimum fee.
                            // If yes, the coupon fee cannot be collected for the exception.
                            if (Double.compare(orderTotalPrice, voucherMinimumPrice) >= 0) {
                                // If the order fee is greater than or equal to the minimum fee,
                                // the voucher face value is collected.
                                couponPrice = StringParseUtil.parseDouble(labelVoucher.getFaceValue(), 0.0);
                                couponPriceList.add(couponPrice);
                            }
                        } else if ("2".equals(subsidyModes)) {
                            // The discount is read as the fraction paid, so 0.8 on 1250.0 saves
                            // 250.0. A maxDiscountFee of 200 caps that at 200.0, and a missing cap
                            // parses to 0.
                            couponPrice = orderTotalPrice * (1 - StringParseUtil.parseDouble(labelVoucher.getDiscount(), 0.0));
                            couponPrice = Math.min(couponPrice, StringParseUtil.parseDouble(labelVoucher.getMaxDiscountFee(), 0.0));
                            couponPriceList.add(couponPrice);
                        }
                    }
                }

                // The largest saving is shown through String.valueOf, for example "250.0". An
                // empty list gives an empty string. If the response has no useful vouchers at all,
                // the coupon text is not touched.
                if (!ValidateUtil.isEmptyCollection(couponPriceList)) {
                    // Display the value that has the maximum voucher's discount amount.
                    payDetailLayout.setCouponsPrice(
                        String.valueOf(couponPriceList.stream().max(Comparator.comparing(value -> value)).get()));
                } else {
                    payDetailLayout.setCouponsPrice("");
                }
            }
        }

        payDetailLayout.setOrderDetail(orderDetail);
        payDetailLayout.setPetalOrderChargeDetailDTO(orderTotalInfo.getChargeDetailDTO());

        // pass data to dataBinding
        OrderDetailData orderDetailData = OrderUtil.buildOrderDetailData(orderDetail);
        Fragment parentFragment = getParentFragment();
        // Click handlers are attached only when the parent is a TravelOrderDetailFragment;
        // otherwise the data is bound without them.
        if (parentFragment instanceof TravelOrderDetailFragment) {
            TravelOrderDetailFragment fragment = (TravelOrderDetailFragment) parentFragment;
            orderDetailData.setCallForHelpClick(fragment);
            orderDetailData.setCallDriverClick(fragment);
            orderDetailData.setFeedbackClick(fragment);
            orderDetailData.setCopyClick(fragment);
        }
        binding.setOrderDetail(orderDetailData);
    }

    /**
     * Whether the voucher is currently within its validity period.
     */
    private static boolean isVoucherValid(long now, LabelVoucher labelVoucher) {
        // Both comparisons are strict, so a voucher that becomes effective or expires exactly at
        // now is excluded.
        return labelVoucher != null &&
           labelVoucher.getEffectiveTime() < now &&
            labelVoucher.getExpireTime() > now;
    }

    private void toPay() {
        LogM.logWarning(TAG, "toPay start");
        // Each early return below leaves the loading flag on until the countdown ends.
        if (orderViewModel == null) {
            return;
        }
        OrderTotalInfo result = orderViewModel.orderTotalInfoLiveData.getValue();
        if (result == null) {
            return;
        }
        OrderDetail orderDetail = result.getOrderDetail();
        if (orderDetail == null) {
            return;
        }

        OrderDetail.OrderDTO order = orderDetail.getOrder();
        PetalOrderChargeDetailDTO chargeDetailDTO = result.getChargeDetailDTO();

        if (order == null || chargeDetailDTO == null) {
            LogM.logError(TAG, "toPay order is null");
            return;
        }

        String orderId = order.getOrderId();
        double needPayPrice = chargeDetailDTO.getNeedPayPrice();
        // An empty order id or a zero or negative amount stops payment before any request is
        // built.
        if (TextUtils.isEmpty(orderId) || needPayPrice <= 0) {
            LogM.logError(TAG, "toPay orderId is null, price:" + needPayPrice);
            return;
        }

        orderStatus = order.getOrderStatus();
        IapPayRequest request = new IapPayRequest();
        request.setOrderId(orderId);
        // The English locale keeps a dot as the decimal separator with two places, so 12.5 becomes
        // "12.50".
        request.setAmount(String.format(Locale.ENGLISH, "%.2f", needPayPrice));
        request.setPrePay(false);

        // The manager is a singleton, and the activity and callback are replaced on each payment,
        // so only the latest payer gets the results.
        TravelIapPayManager.getInstance().setActivity(getActivity());
        TravelIapPayManager.getInstance().setPayCallBack(new CustomPayCallBack(this));
        TravelIapPayManager.getInstance().startIapPay(request);

        LogM.logWarning(TAG, "toPay end");
    }

    /**
     * Holds the fragment weakly, so a pending payment does not keep a destroyed fragment alive;
     * results that arrive after it is collected are dropped.
     */
    private static class CustomPayCallBack implements IapPayCallBack {
        private final WeakReference<OrderDetailUnPaidFragment> fragmentRef;

        private CustomPayCallBack(OrderDetailUnPaidFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(String payCode, String payMsg, IapPayRequest payRequest) {
            LogM.logWarning(TAG, "onPaySuccess");
            OrderDetailUnPaidFragment fragment = fragmentRef.get();
            if (fragment == null || payRequest == null) {
                return;
            }
            // The whole fragment view is hidden on success, and the loading flag is left for the
            // countdown to clear.
            Optional.ofNullable(fragment.getView())
              .ifPresent(CustomPayCallBack::hideView);
            fragment.notifyParentPaid(payRequest.getOrderId());
        }

        private static void hideView(View view) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onCancel() {
            // Cancel, finish and pull failure only log, so the user can tap again once the
            // countdown clears the flag.
            LogM.logWarning(TAG, "onPayCancel");
        }

        @Override
        public void onFinish() {
            LogM.logWarning(TAG, "onPayOrderStateFailed");
        }

        @Override
        public void onPullPayFail() {
            LogM.logWarning(TAG, "onPullPayFail");
        }
    }

    private void notifyParentPaid(String orderId) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TravelOrderDetailFragment) {
            // A canceled order keeps "canceled" as its target status; any other status becomes
            // "paid".
            String targetOrderStatus = "canceled".equals(orderStatus) ? "canceled" : "paid";
            ((TravelOrderDetailFragment) parentFragment)
                .refreshOrder(orderId, targetOrderStatus, "paid");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderViewModel != null) {
            // The observers are tied to the fragment rather than its view, so removing them here
            // stops a later registration from adding a duplicate.
            orderViewModel.orderTotalInfoLiveData.removeObservers(this);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (travelViewModel != null) {
            travelViewModel.voucherResponse.removeObservers(this);
        }
        // Clears the guard flag so a recreated view does not start out blocked.
        setLoadingState(false);
    }
}
