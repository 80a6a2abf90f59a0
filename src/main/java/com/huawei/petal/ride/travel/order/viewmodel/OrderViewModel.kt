/*
 * Loads ride orders from the travel backend and publishes the results through LiveData for the UI.
 * getOrderList makes sure an access token is present, fetching the account first when it is blank
 * or expired, and then getOrdListData posts the page to petalOrderListDTOMutableLiveData.
 * getOrderInfo wraps the detail request and the charge-detail request in two observables, zips
 * them into one OrderTotalInfo and posts it to orderTotalInfoLiveData, or posts
 * OrderTotalInfo(false) on error. The detail and charge requests report back through
 * QueryCallBack, and a result is flagged successful only when its returnCode equals SUCCESS.
 */
package com.huawei.petal.ride.travel.order.viewmodel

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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Optional

import kotlin.jvm.JvmField

class OrderViewModel : ViewModel() {
    companion object {
        /**
         * Compared only with the response's returnCode. Any other value, for example "000001",
         * builds an OrderTotalInfo flagged false that still carries whatever data came back.
         */
        private const val SUCCESS = "000000"
        private const val TAG = "OrderViewModel"
    }

    /**
     * Written by getOrdListData. It gets null when the request fails, and an empty
     * PetalOrderListDTO when the response or its data is null.
     */
    @JvmField
    var petalOrderListDTOMutableLiveData = MapMutableLiveData<PetalOrderListDTO>()

    /**
     * Gets the zipped detail-plus-charge result from getOrderInfo. clearData posts null here, so
     * observers must accept null.
     */
    @JvmField
    var orderTotalInfoLiveData = MutableLiveData<OrderTotalInfo>()

    /**
     * No method in this class posts to this field.
     */
    @JvmField
    var needRefreshOrderList = MutableLiveData<Boolean>()

    /**
     * get order list
     */
    private fun getOrdListData(pageRequest: PageRequest) {
        LogM.logWarning(TAG, "getOrderList start")
        TravelManager.getInstance()
            .getOrderList(pageRequest, object : DefaultObserver<TravelBaseResp<PetalOrderListDTO>>() {
                override fun onFailure(code: Int, response: ResponseData, message: String?) {
                    val msg =
                    " returnCode:" + response.returnCode + " returnDesc:" + response.returnDesc
                    LogM.logError(TAG, "getOrderList onFail, code:" + code + " message:" + message + msg)
                    // Posting null on failure lets observers tell a failed request apart from a
                    // successful but empty one, which posts an empty DTO instead.
                    petalOrderListDTOMutableLiveData.postValue(null)
                }

                override fun onSuccess(resp: TravelBaseResp<PetalOrderListDTO>?) {
                    // Each field is read through Optional, so a null response is logged as code -1
                    // with empty strings instead of throwing.
                    val code = Optional.ofNullable(resp).map { obj: TravelBaseResp<PetalOrderListDTO> -> obj.code }
                        .orElse(-1)
                    val retCode = Optional.ofNullable(resp).map { obj: TravelBaseResp<PetalOrderListDTO> -> obj.returnCode }
                        .orElse("")
                    val retDesc = Optional.ofNullable(resp).map { obj: TravelBaseResp<PetalOrderListDTO> -> obj.returnDesc }
                        .orElse("")
                    val msg =
                    "request onSuccess, code:" + code + " retCode:" + retCode + " retDesc:" + retDesc
                    LogM.logWarning(TAG, "getOrderList onSuccess, msg:$msg")
                    // returnCode is not checked here, so a non-success response still posts its
                    // data. Optional.map turns null data into an empty Optional, and a fresh
                    // PetalOrderListDTO is posted in that case.
                    petalOrderListDTOMutableLiveData.postValue(Optional.ofNullable(resp)
                        .map { obj: TravelBaseResp<PetalOrderListDTO> -> obj.data }.orElse(PetalOrderListDTO()))
                }
            })
    }

    /**
     * get order detail, fetching the account first when the token is blank or expired
     */
    private fun getOrderDetail(orderId: String?, queryCallBack: QueryCallBack) {
        val accessToken = AccountFactory.getAccountApi().accessToken
        if (ValidateUtil.isBlank(accessToken) || AccountFactory.getAccountApi().isExpireAccount) {
            LogM.logWarning(TAG, "getOrderDetail::isExpireAccount")
            // On success the request is retried with the fetched account's token. On failure the
            // callback still receives a non-null OrderTotalInfo(false), so the emitter in
            // getOrderInfo emits a value rather than an error.
            AccountFactory.getAccountApi().getAccount({ account ->
                getOrderDetailData(
                    orderId,
                    account.accessToken,
                    queryCallBack
                )
            }, { queryCallBack.onResult(OrderTotalInfo(false)) })
            // The early return stops a second request from going out with the blank or expired
            // token.
            return
        }
        getOrderDetailData(orderId, accessToken, queryCallBack)
    }

    /**
     * get order detail
     */
    private fun getOrderDetailData(orderId: String?, accessToken: String?, queryCallBack: QueryCallBack) {
        val request = OrderDetailRequest()
        request.orderId = orderId
        request.accessToken = accessToken
        TravelManager.getInstance()
            .getOrderDetail(request, object : DefaultObserver<TravelBaseResp<OrderDetail>>() {
                override fun onFailure(code: Int, response: ResponseData, message: String?) {
                    val msg =
                    " returnCode:" + response.returnCode + " returnDesc:" + response.returnDesc
                    LogM.logError(TAG, "getOrderDetail onFail, code:" + code + " message:" + message + msg)
                    // Failure is reported as a non-null OrderTotalInfo(false), so the zip in
                    // getOrderInfo still completes and the combined result carries a false flag.
                    queryCallBack.onResult(OrderTotalInfo(false))
                }

                override fun onSuccess(resp: TravelBaseResp<OrderDetail>?) {
                    val code = Optional.ofNullable(resp)
                        .map { obj: TravelBaseResp<OrderDetail> -> obj.code }.orElse(-1)
                    val retCode = Optional.ofNullable(resp)
                        .map { obj: TravelBaseResp<OrderDetail> -> obj.returnCode }.orElse("")
                    val retDesc = Optional.ofNullable(resp)
                        .map { obj: TravelBaseResp<OrderDetail> -> obj.returnDesc }.orElse("")
                    val msg =
                    "request onSuccess, code:" + code + " retCode:" + retCode + " retDesc:" + retDesc
                    LogM.logWarning(TAG, "getOrderDetail onSuccess, msg:$msg")
                    // Success depends on retCode alone. The numeric code is only logged.
                    val orderTotalInfo = OrderTotalInfo(SUCCESS == retCode)
                    // A null response or null data is replaced by a fresh OrderDetail, so
                    // orderDetail is never null on this path.
                    orderTotalInfo.orderDetail = Optional.ofNullable(resp)
                        .map { obj: TravelBaseResp<OrderDetail> -> obj.data }.orElse(OrderDetail())
                    queryCallBack.onResult(orderTotalInfo)
                }
            })
    }

    /**
     * Unlike getOrderDetail, this reads the current token directly and does not check whether it
     * is blank or expired first.
     */
    fun getOrderChargeDetail(orderId: String?, queryCallBack: QueryCallBack) {
        val request = OrderDetailRequest()
        request.orderId = orderId
        request.accessToken = AccountFactory.getAccountApi().accessToken
        TravelManager.getInstance()
            .getOrderChargeDetail(request, object : DefaultObserver<TravelBaseResp<PetalOrderChargeDetailDTO>>() {
                override fun onFailure(code: Int, response: ResponseData, message: String?) {
                    val msg =
                    " returnCode:" + response.returnCode + " returnDesc:" + response.returnDesc
                    LogM.logError(TAG, "getOrderChargeDetail onFail, code:" + code + " message:" + message + msg)
                    queryCallBack.onResult(OrderTotalInfo(false))
                }

                override fun onSuccess(resp: TravelBaseResp<PetalOrderChargeDetailDTO>?) {
                    val code = Optional.ofNullable(resp)
                        .map { obj: TravelBaseResp<PetalOrderChargeDetailDTO> -> obj.code }.orElse(-1)
                    val retCode = Optional.ofNullable(resp)
                        .map { obj: TravelBaseResp<PetalOrderChargeDetailDTO> -> obj.returnCode }.orElse("")
                    val retDesc = Optional.ofNullable(resp)
                        .map { obj: TravelBaseResp<PetalOrderChargeDetailDTO> -> obj.returnDesc }.orElse("")
                    val msg =
                    "request onSuccess, code:" + code + " retCode:" + retCode + " retDesc:" + retDesc
                    LogM.logWarning(TAG, "getOrderChargeDetail onSuccess, msg:$msg")
                    val orderTotalInfo = OrderTotalInfo(SUCCESS == retCode)
                    // As with the detail request, null data is replaced by a fresh
                    // PetalOrderChargeDetailDTO.
                    orderTotalInfo.chargeDetailDTO = Optional.ofNullable(resp)
                        .map { obj: TravelBaseResp<PetalOrderChargeDetailDTO> -> obj.data }
                        .orElse(PetalOrderChargeDetailDTO())
                    queryCallBack.onResult(orderTotalInfo)
                }
            })
    }

    fun getOrderInfo(orderId: String?, disposable: CompositeDisposable) {
        // A null or empty id returns without posting anything, so observers of
        // orderTotalInfoLiveData get no update for this call.
        if (TextUtils.isEmpty(orderId)) {
            LogM.logError(TAG, "getOrderInfo orderId is null")
            return
        }
        // Observable.create starts getOrderDetail only when subscribed. The callback emits exactly
        // one item and then completes, which is what zip needs to pair it with the charge result.
        val orderDetailObservable = Observable.create { emitter: ObservableEmitter<OrderTotalInfo> ->
            getOrderDetail(orderId, object : QueryCallBack {
                override fun onResult(t: OrderTotalInfo?) {
                    if (t != null) {
                        emitter.onNext(t)
                        emitter.onComplete()
                        return
                    }
                    // A null result becomes an error, and the error reaches the zip subscriber's
                    // error handler.
                    emitter.onError(Throwable("result is null"))
                }
            })
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val chargeObservable = Observable.create { emitter: ObservableEmitter<OrderTotalInfo> ->
            getOrderChargeDetail(orderId, object : QueryCallBack {
                override fun onResult(t: OrderTotalInfo?) {
                    if (t != null) {
                        emitter.onNext(t)
                        emitter.onComplete()
                        return
                    }
                    emitter.onError(Throwable("result is null"))
                }
            })
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // zip waits for one item from each source. The combined value keeps the detail result's
        // success flag and orderDetail and takes only chargeDetailDTO from the charge result, so
        // the charge result's own flag is dropped.
        disposable.b(Observable.zip(orderDetailObservable, chargeObservable) { t1: OrderTotalInfo, t2: OrderTotalInfo ->
            t1.chargeDetailDTO = t2.chargeDetailDTO
            t1
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t: OrderTotalInfo -> orderTotalInfoLiveData.postValue(t) }
            ) { e: Throwable? ->
                orderTotalInfoLiveData.postValue(OrderTotalInfo(false))
                // An error from either source posts OrderTotalInfo(false) before this log line, so
                // observers always get a value on error.
                LogM.logError(TAG, "getOrderInfo failed")
            })
    }

    fun getOrderTotalLiveData(): MutableLiveData<OrderTotalInfo> {
        return orderTotalInfoLiveData
    }

    /**
     * This uses postValue, so the null arrives on the main thread later and could be posted after
     * a result that is still in flight.
     */
    fun clearData() {
        orderTotalInfoLiveData.postValue(null)
    }

    fun getOrderList(pageRequest: PageRequest) {
        val accessToken = AccountFactory.getAccountApi().accessToken
        if (ValidateUtil.isBlank(accessToken) || AccountFactory.getAccountApi().isExpireAccount) {
            LogM.logWarning(TAG, "getOrderList::isExpireAccount")
            // No failure callback is passed, so this method itself posts nothing when the account
            // fetch fails.
            AccountFactory.getAccountApi().getAccount(
                { account: Account ->
                    pageRequest.accessToken = account.accessToken
                    getOrdListData(pageRequest)
                }, null
            )
            return
        }
        pageRequest.accessToken = accessToken
        getOrdListData(pageRequest)
    }

    /**
     * Receives the outcome of a detail or charge query. Both query methods pass an OrderTotalInfo
     * whose flag reflects the returnCode check, or false on failure.
     */
    interface QueryCallBack {
        fun onResult(orderTotalInfo: OrderTotalInfo?)
    }
}
