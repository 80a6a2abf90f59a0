/*
 * Holds the signed-in user's current travel order and reservation orders and publishes them
 * together through travelCurrentOrder. queryCurrentOrder starts two network requests, one for the
 * current order and one for reservation orders, and each result is written into a field and
 * counted down on a shared latch. The latch callback merges both into a TravelCurrentOrder with a
 * combined list sorted by payment priority and posts it. The getters read only the posted value,
 * never the raw fields.
 */
package com.huawei.petal.ride.travel.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.utils.OfflineCountDownLatch;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.travel.model.TravelCurrentOrder;
import com.huawei.petal.ride.travel.util.TravelUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Base ViewModel holding the current and reserved travel orders
 *
 */
public class TravelBaseViewModel extends ViewModel {
    private static final String TAG = "TravelBaseViewModel";

    /**
     * current order
     */
    private CurrentOrder currentOrder;

    /**
     * Reservation Order
     */
    private List<CurrentOrder> preOrderList = new ArrayList<>();

    /**
     * travel info
     */
    public MapMutableLiveData<TravelCurrentOrder> travelCurrentOrder = new MapMutableLiveData<>();

    /**
     * Non-null while a query is in progress; queryCurrentOrder does not start a new one until the
     * latch callback sets it back to null.
     */
    private OfflineCountDownLatch<String> queryOrderLatch;
    /**
     * Counts the remaining responses. Each callback pre-decrements it and passes the new value to
     * the latch, so the first reply passes 1 and the second passes 0. The latch callback resets it
     * to 2.
     */
    private int orderDownNumber = 2;

    /**
     * Compares only the first two entries and swaps them at most once. In the merged list these
     * are the current order and the first reservation, or the first two reservations when there is
     * no current order. An order whose fee is submitted or pending payment goes first, and the
     * first entry wins a tie. Otherwise the one with the newer creation time goes first. Lists of
     * size 0 or 1 are left unchanged.
     */
    private void sortCurrentList(List<CurrentOrder> orderList) {
        if (orderList.size() <= 1) {
            return;
        }
        CurrentOrder first = orderList.get(0);
        CurrentOrder second = orderList.get(1);
        boolean firstFeeSubmitted =
                TravelUtil.isFeeSubmittedOrPendingPayment(first.getOrderStatus(), first.getPaymentStatus());
        boolean secondFeeSubmitted =
                TravelUtil.isFeeSubmittedOrPendingPayment(second.getOrderStatus(), second.getPaymentStatus());

        boolean needSwap = false;
        if (firstFeeSubmitted && secondFeeSubmitted) {
            //Both are pending payment, keep the order
            needSwap = false;
        } else if (firstFeeSubmitted) {
            needSwap = false;
        } else if (secondFeeSubmitted) {
            needSwap = true;
        } else {
            //Both fees do not meet the payment requirements, and the comparison time prevails.
            if (second.getCreateTime() > first.getCreateTime()) {
                needSwap = true;
            }
        }
        if (needSwap) {
            Collections.swap(orderList, 0, 1);
        }
    }

    /**
     * getCurrentOrder By isGetQueue
     *
     * @param isGetQueue Whether to take the first reservation order
     * @return CurrentOrder
     */
    public CurrentOrder getCurrentOrder(boolean isGetQueue) {
        // Reads the last posted snapshot, not the fields being filled by a running query, and
        // returns null before anything is posted.
        if (travelCurrentOrder == null || travelCurrentOrder.getValue() == null) {
            return null;
        }
        CurrentOrder order = travelCurrentOrder.getValue().getCurrentOrder();
        List<CurrentOrder> preOrderList = travelCurrentOrder.getValue().getPreOrder();
        // An empty or null reservation list yields null rather than an index error.
        CurrentOrder preOrder = !ValidateUtil.isEmptyCollection(preOrderList) ? preOrderList.get(0) : null;
        return isGetQueue ? preOrder : order;
    }

    /**
     * Obtain travel orders which can be paid in current situation
     *
     *
     * @return currentOrder
     */
    public CurrentOrder getPayCurrentOrder() {
        boolean currentOrderPaySign;
        boolean preOrderPaySign;
        CurrentOrder order = getCurrentOrder(false);
        if (order != null) {
            currentOrderPaySign = TravelUtil.isFeeSubmittedOrPendingPayment(order.getOrderStatus(),
                    order.getPaymentStatus());
        } else {
            currentOrderPaySign = false;
        }
        CurrentOrder preOrder = getCurrentOrder(true);
        if (preOrder != null) {
            preOrderPaySign = TravelUtil.isFeeSubmittedOrPendingPayment(preOrder.getOrderStatus(),
                    preOrder.getPaymentStatus());
        } else {
            preOrderPaySign = false;
        }
        // When both orders are payable, the current order wins; when neither is payable, the
        // result is null.
        if (currentOrderPaySign && preOrderPaySign) {
            return order;
        } else if (currentOrderPaySign) {
            return order;
        } else if (preOrderPaySign) {
            return preOrder;
        } else {
            return null;
        }
    }

    /**
     * Judging whether there is an itinerary
     *
     * @return boolean Is there any travel
     */
    public boolean isCurrentOrder() {
        // Counts the merged list of the posted snapshot, so a missing snapshot or a missing list
        // counts as zero and gives false.
        return Optional.ofNullable(travelCurrentOrder.getValue()).map(TravelCurrentOrder::getTotalOrder).map(List::size)
                .orElse(0) > 0;
    }

    /**
     * query current and pre order
     */
    public void queryCurrentOrder() {
        LogM.logWarning(TAG, this.getClass().getSimpleName() + " queryCurrentOrder start ");
        // A call made while the latch exists does nothing, so overlapping calls share one round of
        // requests instead of starting duplicates.
        if (queryOrderLatch == null) {
            queryOrderLatch = new OfflineCountDownLatch<>(orderDownNumber, list -> {
                TravelCurrentOrder travelCurrentOrderResp = new TravelCurrentOrder();
                travelCurrentOrderResp.setCurrentOrder(currentOrder);
                travelCurrentOrderResp.setPreOrder(preOrderList);
                // The current order comes first and the reservations follow, which is the layout
                // sortCurrentList relies on when it looks at the first two entries.
                List<CurrentOrder> totalOrderList = new ArrayList<>(2);
                if (currentOrder != null) {
                    totalOrderList.add(currentOrder);
                }
                if (!ValidateUtil.isEmptyCollection(preOrderList)) {
                    totalOrderList.addAll(preOrderList);
                }
                //Sort according to the priority of payment
                sortCurrentList(totalOrderList);
                travelCurrentOrderResp.setTotalOrder(totalOrderList);
                travelCurrentOrder.postValue(travelCurrentOrderResp);
                // Clearing the latch and restoring the counter lets the next queryCurrentOrder
                // call start a fresh round.
                queryOrderLatch = null;
                orderDownNumber = 2;
            });
            // The latch must exist before these requests start, because their callbacks call
            // countDown on it.
            queryOrder();
            queryPreOrder();
        }
    }

    /**
     * get current order
     */
    private void queryOrder() {
        TravelManager.getInstance().queryCurrentOrder(AccountFactory.getAccountApi().getAccessToken(),
                new DefaultObserver<TravelBaseResp<CurrentOrder>>() {
                    @Override
                    public void onFailure(int code, @NonNull @NotNull ResponseData data, String msg) {
                        LogM.logError(TAG, "queryOrder" + " onFail code = " + code + " message = " + msg);
                        // A failed request still counts down and leaves currentOrder at its
                        // previous value, so the merge can go ahead with old or null data.
                        queryOrderLatch.countDown(--orderDownNumber);
                    }

                    @Override
                    public void onSuccess(TravelBaseResp<CurrentOrder> orderBaseResp) {
                        LogM.logWarning(TAG, "queryOrder" + " onSuccess");
                        if (orderBaseResp != null) {
                            // A response whose data is null sets currentOrder to null.
                            currentOrder = orderBaseResp.getData();
                        }
                        queryOrderLatch.countDown(--orderDownNumber);
                    }
                });
    }

    /**
     * Get reservation orders
     */
    private void queryPreOrder() {
        TravelManager.getInstance().queryPreOrder(
                AccountFactory.getAccountApi().getAccessToken(), new DefaultObserver<TravelBaseResp<List<CurrentOrder>>>() {
                    @Override
                    public void onFailure(int code, @NonNull @NotNull ResponseData data, String msg) {
                        LogM.logError(TAG, "queryPreOrder" + " onFail code = " + code + " message = " + msg);
                        queryOrderLatch.countDown(--orderDownNumber);
                    }

                    @Override
                    public void onSuccess(TravelBaseResp<List<CurrentOrder>> orderBaseResp) {
                        LogM.logWarning(TAG, "queryPreOrder onSuccess");
                        if (orderBaseResp != null) {
                            // The list is replaced only for a non-null response. A null data
                            // payload empties it, while a failure leaves the earlier reservations
                            // in place.
                            preOrderList.clear();
                            if (orderBaseResp.getData() != null) {
                                preOrderList.addAll(orderBaseResp.getData());
                            }
                        }
                        queryOrderLatch.countDown(--orderDownNumber);
                    }
                });
    }
}
