/*
 * Loads a user's travel orders through TravelManager and publishes the results to LiveData for the
 * UI to observe. getOrderList checks the stored access token, signs in first if the token is empty
 * or due for refresh, and then getOrdListData posts the order list. getOrderInfo runs the
 * order-detail query and the charge-detail query in parallel and merges the two results into one
 * OrderTotalInfo, which it posts to orderTotalInfoLiveData. Failures are posted as null for the
 * list and as OrderTotalInfo(false) for a single order, and clearData resets the single-order
 * value to null.
 */
package com.huawei.maps.app.travel.order.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.businessbase.manager.MapMutableLiveData
import com.huawei.maps.businessbase.utils.account.AccountFactory
import com.huawei.maps.businessbase.utils.account.bean.Account
import com.huawei.maps.travel.init.repository.TravelManager
import com.huawei.maps.travel.init.request.OrderDetailRequest
import com.huawei.maps.travel.init.response.TravelBaseResp
import com.huawei.maps.travel.init.response.bean.OrderDetail
import com.huawei.maps.travel.init.response.bean.PageRequest
import com.huawei.maps.travel.init.response.bean.PetalOrderChargeDetailDTO
import com.huawei.maps.travel.init.response.bean.PetalOrderListDTO
import com.huawei.maps.travelbusiness.network.DefaultObserver
import com.huawei.maps.travelbusiness.network.ResponseData
import com.huawei.petal.ride.travel.order.bean.OrderTotalInfo

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Optional

import kotlin.jvm.JvmField

class OrderViewModel : ViewModel() {
    /**
     * Receives null when the list request fails, and a PetalOrderListDTO, possibly an empty one,
     * when it succeeds, so observers can tell a failed request from an empty result.
     */
    @JvmField
    var petalOrderListDTOMutableLiveData = MapMutableLiveData<PetalOrderListDTO>()

    /**
     * Holds the merged detail and charge result from getOrderInfo. It is OrderTotalInfo(false)
     * when either query errors, and null after clearData, so observers must handle null.
     */
    @JvmField
    var orderTotalInfoLiveData = MutableLiveData<OrderTotalInfo?>()

    @JvmField
    var needRefreshOrderList = MutableLiveData<Boolean>()

    /**
     * Receives the outcome of one order query. The detail and charge queries in this class pass a
     * non-null OrderTotalInfo in both their success and failure paths, so the null branch in
     * getOrderInfo only guards other callers of the callback.
     */
    interface QueryCallBack {
        fun onResult(info: OrderTotalInfo?);
    }

    /**
     * The request must already carry an access token, which getOrderList sets before it calls this
     * method.
     */
    private fun getOrdListData(request: PageRequest) {
        LogM.logInfo(TAG, "getOrderList start")
        TravelManager.getInstance()
            .getOrderList(request, object : DefaultObserver<TravelBaseResp<PetalOrderListDTO?>?>() {
                override fun onFailure(code: Int, response: ResponseData, message: String?) {
                    LogM.logError(
                        TAG,
                        "getOrderList onFail, code:" + code + " message:" + message + " returnCode:" + response.returnCode
                                + " returnDesc:" + response.returnDesc
                    )
                    petalOrderListDTOMutableLiveData.postValue(null)
                }

                override fun onSuccess(resp: TravelBaseResp<PetalOrderListDTO?>?) {
                    // Each field falls back to a default when resp is null: -1 for the code and an
                    // empty string for the return code and description. These values are only
                    // logged here.
                    val code = Optional.ofNullable(resp).map { resp1: TravelBaseResp<PetalOrderListDTO?> ->
                        resp1.code
                    }.orElse(-1)
                    val retCode =
                        Optional.ofNullable(resp).map { resp1: TravelBaseResp<PetalOrderListDTO?> ->
                            resp1.returnCode
                        }.orElse("")

                    val retDesc =
                        Optional.ofNullable(resp).map { resp1: TravelBaseResp<PetalOrderListDTO?> ->
                            resp1.returnDesc
                        }.orElse("")

                    LogM.logInfo(
                        TAG, "getOrderList onSuccess, msg:" +
                                "request onSuccess, code:" + code + " retCode:" + retCode + " retDesc:" + retDesc
                    )

                    // Optional.map yields an empty Optional when resp or resp.data is null, so
                    // both cases post a new empty PetalOrderListDTO instead of null, and null
                    // stays reserved for the failure path.
                    petalOrderListDTOMutableLiveData.postValue(
                        Optional.ofNullable(resp).map { resp1: TravelBaseResp<PetalOrderListDTO?> ->
                            resp1.data
                        }.orElse(PetalOrderListDTO())
                    )
                }
            })
    }

    /**
     * Reuses the cached token unless it is empty or isRefreshDue reports true. Otherwise the query
     * runs inside the signIn success callback with the new account's token, so in that case the
     * result arrives only after sign-in completes.
     */
    private fun getOrderDetail(orderId: String?, back: QueryCallBack) {
        val accessToken = AccountFactory.getAccountApi().getAccessToken()
        if (!TextUtils.isEmpty(accessToken) && !AccountFactory.getAccountApi().isRefreshDue()) {
            getOrderDetailData(orderId, accessToken, back)
        } else {
            LogM.logInfo(TAG, "getOrderDetail::isExpireAccount")
            // Fetch a fresh account first, then query with its token
            AccountFactory.getAccountApi().signIn({ account: Account ->
                getOrderDetailData(
                    orderId,
                    account.accessToken, back
                )
            }, null)
        }
    }

    private fun getOrderDetailData(orderId: String?, accessToken: String?, back: QueryCallBack) {
        val request = OrderDetailRequest()
        request.orderId = orderId
        request.accessToken = accessToken
        TravelManager.getInstance()
            .getOrderDetail(request, object : DefaultObserver<TravelBaseResp<OrderDetail?>?>() {
                override fun onFailure(code: Int, response: ResponseData, message: String?) {
                    LogM.logError(
                        TAG,
                        "getOrderDetail onFail, code:" + code + " message:" + message + " returnCode:" + response.returnCode
                                + " returnDesc:" + response.returnDesc
                    )
                    // Failure is reported as a non-null OrderTotalInfo(false) rather than null.
                    // The zip in getOrderInfo therefore still gets an item from this side, and no
                    // error is raised from it.
                    back.onResult(OrderTotalInfo(false))
                }

                override fun onSuccess(resp: TravelBaseResp<OrderDetail?>?) {
                    val code = Optional.ofNullable(resp).map { resp1: TravelBaseResp<OrderDetail?> ->
                        resp1.code
                    }.orElse(-1)
                    val retCode = Optional.ofNullable(resp).map { resp1: TravelBaseResp<OrderDetail?> ->
                        resp1.returnCode
                    }.orElse("")
                    val retDesc = Optional.ofNullable(resp).map { resp1: TravelBaseResp<OrderDetail?> ->
                        resp1.returnDesc
                    }.orElse("")
                    LogM.logInfo(
                        TAG, "getOrderDetail onSuccess, msg:" +
                                "request onSuccess, code:" + code + " retCode:" + retCode + " retDesc:" + retDesc
                    )
                    // The flag is true only when returnCode equals SUCCESS exactly. For example,
                    // any other return code, or the empty default when resp is null, gives false,
                    // but the object still carries the response data.
                    val orderTotalInfo = OrderTotalInfo(SUCCESS == retCode)
                    // A null resp or a null data field gives a new empty OrderDetail, so callers
                    // never read a null orderDetail from a success callback.
                    orderTotalInfo.orderDetail =
                        Optional.ofNullable(resp).map { resp1: TravelBaseResp<OrderDetail?> ->
                            resp1.data
                        }.orElse(OrderDetail())

                    back.onResult(orderTotalInfo)
                }
            })
    }

    /**
     * postValue delivers the null on the main thread later, so a value posted just before this
     * call may be replaced by it.
     */
    fun clearData() {
        orderTotalInfoLiveData.postValue(null)
    }

    /**
     * Unlike getOrderDetail, this method reads the cached token directly without checking
     * isRefreshDue and without signing in, so an empty or expired token is sent as is.
     */
    fun getOrderChargeDetail(orderId: String?, callBack: QueryCallBack) {
        val request = OrderDetailRequest()
        request.orderId = orderId
        request.accessToken = AccountFactory.getAccountApi().getAccessToken()
        TravelManager.getInstance()
            .getOrderChargeDetail(request, object : DefaultObserver<TravelBaseResp<PetalOrderChargeDetailDTO>?>() {
                override fun onFailure(code: Int, response: ResponseData, message: String?) {
                    LogM.logError(
                        TAG,
                        "getOrderChargeDetail onFail, code:" + code + " message:" + message + " returnCode:" + response.returnCode
                                + " returnDesc:" + response.returnDesc
                    )
                    callBack.onResult(OrderTotalInfo(false))
                }

                override fun onSuccess(resp: TravelBaseResp<PetalOrderChargeDetailDTO>?) {
                    val code =
                        Optional.ofNullable(resp).map { resp1: TravelBaseResp<PetalOrderChargeDetailDTO> ->
                            resp1.code
                        }.orElse(-1)
                    val retCode =
                        Optional.ofNullable(resp).map { resp1: TravelBaseResp<PetalOrderChargeDetailDTO> ->
                            resp1.returnCode
                        }.orElse("")
                    val retDesc =
                        Optional.ofNullable(resp).map { resp1: TravelBaseResp<PetalOrderChargeDetailDTO> ->
                            resp1.returnDesc
                        }.orElse("")
                    LogM.logInfo(
                        TAG, "getOrderChargeDetail onSuccess, msg:" +
                                "request onSuccess, code:" + code + " retCode:" + retCode + " retDesc:" + retDesc
                    )

                    // The success flag uses the same SUCCESS comparison as the detail query, but
                    // in getOrderInfo this flag is discarded because only chargeDetailDTO is
                    // copied from this result.
                    val orderTotalInfo = OrderTotalInfo(SUCCESS == retCode)
                    orderTotalInfo.chargeDetailDTO =
                        Optional.ofNullable(resp).map { resp1: TravelBaseResp<PetalOrderChargeDetailDTO> ->
                            resp1.data
                        }.orElse(PetalOrderChargeDetailDTO())

                    callBack.onResult(orderTotalInfo)
                }
            })
    }

    /**
     * The subscription is added to the caller's CompositeDisposable. When that container is
     * cleared, the merged result is no longer posted, although the underlying TravelManager
     * requests are not cancelled by this code.
     */
    fun getOrderInfo(orderId: String?, disposable: CompositeDisposable) {
        // A null or empty orderId returns without posting anything, so orderTotalInfoLiveData
        // keeps its previous value.
        if (TextUtils.isEmpty(orderId)) {
            LogM.logError(TAG, "getOrderInfo orderId is null")
            return
        }

        // Query order detail and charge detail in parallel and merge the results
        disposable.add(
            Observable.zip(
                Observable.create { emitter: ObservableEmitter<OrderTotalInfo?> ->
                    getOrderDetail(orderId, object : QueryCallBack {
                        override fun onResult(info: OrderTotalInfo?) {
                            if (info != null) {
                                // Completing right after the single item lets zip finish once both
                                // sides have emitted. A late second callback would be dropped by
                                // the emitter after completion.
                                emitter.onNext(info)
                                emitter.onComplete()
                            } else {
                                // An error from either source cancels the other one and goes to
                                // the subscribe error handler, which posts OrderTotalInfo(false).
                                emitter.onError(Throwable("result is null"))
                            }
                        }
                    })
                }.subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    ),
                Observable.create { emitter: ObservableEmitter<OrderTotalInfo?> ->
                    getOrderChargeDetail(orderId, object : QueryCallBack {
                        override fun onResult(info: OrderTotalInfo?) {
                            if (info != null) {
                                emitter.onNext(info)
                                emitter.onComplete()
                            } else {
                                emitter.onError(Throwable("result is null"))
                            }
                        }
                    })
                }.subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
            ) { orderTotalInfo: OrderTotalInfo?, orderTotalInfo1: OrderTotalInfo? ->
                orderTotalInfo!!.chargeDetailDTO = orderTotalInfo1!!.chargeDetailDTO
                // The detail result is the object that gets returned, so its success flag and
                // orderDetail are kept, and only chargeDetailDTO is taken from the charge result.
                // For example, if the detail query succeeds and the charge query fails, the posted
                // value still reports success and carries whatever chargeDetailDTO the charge
                // side's OrderTotalInfo(false) holds.
                orderTotalInfo
            }
                .subscribeOn(Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({ result: OrderTotalInfo? -> orderTotalInfoLiveData.postValue(result) }
                ) { e: Throwable? ->
                    orderTotalInfoLiveData.postValue(OrderTotalInfo(false))
                    // Only a fixed message is logged, and the throwable e is not included.
                    LogM.logError(
                        TAG,
                        "getOrderInfo failed"
                    )
                })
    }

    /**
     * The token is written into the caller's pageRequest object, which is then passed on. When a
     * sign-in is needed, the write and the list request happen later, inside the sign-in callback.
     */
    fun getOrderList(pageRequest: PageRequest) {
        val accessToken = AccountFactory.getAccountApi().getAccessToken()
        if (!TextUtils.isEmpty(accessToken) && !AccountFactory.getAccountApi().isRefreshDue()) {
            pageRequest.accessToken = accessToken
            getOrdListData(pageRequest)
        } else {
            LogM.logInfo(TAG, "getOrderList::isExpireAccount")
            // Fetch a fresh account first, then query with its token
            AccountFactory.getAccountApi().signIn({ account: Account ->
                pageRequest.accessToken = account.accessToken
                getOrdListData(pageRequest)
            }, null)
        }
    }

    companion object {
        private const val TAG = "OrderViewModel"
        /**
         * The returnCode value that the detail and charge handlers treat as success. Any other
         * value, including the empty default, counts as failure.
         */
        private const val SUCCESS = "000000"
    }
}
