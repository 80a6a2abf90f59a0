/*
 * Drives a screen for adding more car types to an existing ride order, building on the inherited
 * order-making state. getAppendCarList checks that the order is still "created" and has an id,
 * stores its start and end coordinates and passes them to getStartAndEndSite. getRealAppendCarList
 * then asks the travel service for extra car types and prices at those coordinates, applies
 * coupons and posts the list to modelList. callAppendCars sends the cars in selectList and reports
 * the outcome through callAppendStatus. Results reach observers only as LiveData values set with
 * postValue, which may be called from any thread.
 */
package com.huawei.petal.ride.travel.viewmodel.makrorder

import android.text.TextUtils
import com.huawei.map.mapapi.model.LatLng
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.businessbase.manager.MapMutableLiveData
import com.huawei.maps.businessbase.utils.account.AccountFactory
import com.huawei.maps.businessbase.utils.transport.StringParseUtil
import com.huawei.maps.commonui.databind.DataBoundListAdapter
import com.huawei.maps.travel.init.repository.TravelManager
import com.huawei.maps.travel.init.request.AppendCarListRequest
import com.huawei.maps.travel.init.request.AppendMakeOrder
import com.huawei.maps.travel.init.request.CommonEstimateOrderDto
import com.huawei.maps.travel.init.response.TravelBaseResp
import com.huawei.maps.travel.init.response.bean.OrderDetail
import com.huawei.maps.travel.init.response.bean.PlatPrice
import com.huawei.maps.travelbusiness.network.DefaultObserver
import com.huawei.maps.travelbusiness.network.ResponseData
import com.huawei.petal.ride.travel.util.nullToEmpty

class TravelAppendCarsViewModel : TravelMakeOrderViewModel() {
    val isInAppendStatus = MapMutableLiveData<Boolean>()
    val selectAdapter = MapMutableLiveData<DataBoundListAdapter<*, *>>()
    val alreadyCallList = MapMutableLiveData<List<CommonEstimateOrderDto>?>()
    val callAppendStatus = MapMutableLiveData<Boolean>()
    val isPageLoading = MapMutableLiveData(false)
    /**
     * Set to true when callAppendCars sends its request.
     */
    val isCallCalLoading = MapMutableLiveData(false)

    /**
     * Filled by getAppendCarList from the order's coordinates and read by getRealAppendCarList;
     * while still null, the car-list request sends 0.0 for each coordinate.
     */
    var startLatLng: LatLng? = null
    var endLatLng: LatLng? = null

    companion object {
        const val TAG = "TravelAppendCarsViewModel"
    }

    /**
     * Only logs and returns when the order is missing or no car is selected, so callAppendStatus
     * is posted only after a request is actually sent: true on success, and false on failure with
     * the server code logged.
     */
    fun callAppendCars(orderDetail: OrderDetail?) {
        if (orderDetail == null) {
            LogM.logError(TAG, "orderDetail is null")
            return
        }
        if (ValidateUtil.isEmptyCollection(selectList.value)) {
            LogM.logError(TAG, "no cars select")
            return
        }
        isCallCalLoading.postValue(true)
        val request = AppendMakeOrder()
        // The inherited builder fills the request first; the existing order id is set after it, so
        // this id is the one sent.
        buildMakeOrderParams(request)
        // A missing order or id becomes an empty string rather than null.
        request.orderNumber = orderDetail.order?.orderId.nullToEmpty()
        LogM.logWarning(TAG, "start saveAdditionalOrder")
        TravelManager.getInstance().saveAdditionalOrder(
            request, object : DefaultObserver<TravelBaseResp<*>>() {
                override fun onSuccess(resp: TravelBaseResp<*>?) {
                    LogM.logWarning(TAG, "saveAdditionalOrder success")
                    callAppendStatus.postValue(true)
                }

                override fun onFailure(code: Int, response: ResponseData, message: String?) {
                    LogM.logError(
                        TAG,
                        "saveAdditionalOrder fail " + response.code + "message " + message.nullToEmpty()
                    )
                    callAppendStatus.postValue(false)
                }
            }, "hilives"
        )
    }

    /**
     * Only an order whose status is exactly "created" and whose id is non-empty goes on; every
     * other case is logged and returns without touching the stored coordinates.
     */
    fun getAppendCarList(orderDetail: OrderDetail?) {
        LogM.logWarning(TAG, "start getAppendCarList")
        if (orderDetail == null || orderDetail.order == null) {
            LogM.logError(TAG, "orderDetail is null")
            return
        }
        when {
            "created" != orderDetail.order.orderStatus -> {
                LogM.logError(TAG, "orderStatus is not valid")
            }
            TextUtils.isEmpty(orderDetail.order.orderId) -> {
                LogM.logError(TAG, "orderId is not valid")
            }
            else -> {
                // Coordinates arrive as strings, and a value that cannot be parsed becomes 0.0;
                // for example, a startLat of "abc" yields latitude 0.0.
                startLatLng = LatLng(
                    StringParseUtil.parseDouble(orderDetail.order.startLat, 0.0),
                    StringParseUtil.parseDouble(orderDetail.order.startLng, 0.0)
                )
                endLatLng =  LatLng(
                    StringParseUtil.parseDouble(orderDetail.order.endLat, 0.0),
                    StringParseUtil.parseDouble(orderDetail.order.endLng, 0.0)
                )
                // Absent addresses are passed as empty strings.
                getStartAndEndSite(
                    startLatLng,
                    endLatLng,
                    orderDetail.order.startAddr.nullToEmpty(),
                    orderDetail.order.endAddr.nullToEmpty()
                )
            }
        }
    }
    
    /**
     * Relies on startLatLng, endLatLng and startPoint being filled beforehand; otherwise zeros and
     * empty strings are sent.
     */
    fun getRealAppendCarList(orderDetail: OrderDetail?) {
        if (orderDetail == null) {
            return
        }
        // The saved selection is loaded before the request is made, ahead of mergeResponseData in
        // the success callback.
        carCheck.loadSelectedIds()
        val request = AppendCarListRequest(
            orderDetail.order?.orderId.nullToEmpty(),
            (startPoint.third as String?).nullToEmpty(),
            startLatLng?.latitude ?: 0.0,
            startLatLng?.longitude ?: 0.0,
            endLatLng?.latitude ?: 0.0,
            endLatLng?.longitude ?: 0.0
        )
        request.accessToken = AccountFactory.getAccountApi().getAccessToken()
        TravelManager.getInstance().getAdditionalCarTypesAndPrice(request,
            object : DefaultObserver<TravelBaseResp<PlatPrice>>() {
                override fun onSuccess(resp: TravelBaseResp<PlatPrice>?) {
                    if (resp?.data == null) {
                        LogM.logError(TAG, "getRealAppendCarList onSuccess but null")
                        modelList.postValue(null)
                    } else {
                        LogM.logWarning(TAG, "getRealAppendCarList onSuccess")
                        // The coupon list is replaced rather than extended, so vouchers from an
                        // earlier call do not carry over.
                        voucherList.clear()
                        resp.data?.couponList?.let {
                            voucherList.addAll(it)
                        }
                        resp.data?.list?.forEach { item ->
                            item ?: return@forEach
                            // A car type with exactly one platform option only has coupons
                            // applied. With two or more options, they are sorted ascending by the
                            // value applyCoupons returns, so results of 12.0 and 9.5 reorder with
                            // 9.5 first. Null or empty option lists are left untouched.
                            if (item.platformCarInfos?.size == 1) {
                                carsCoupon.applyCoupons(item.platformCarInfos[0], voucherList)
                            } else {
                                item.platformCarInfos?.let {
                                    if (it.size > 1) {
                                        // order the car options by their price after coupons
                                        it.sortBy { o -> carsCoupon.applyCoupons(o, voucherList) }
                                    }
                                }
                            }
                        }
                        // The response is merged into the selection state before the list is
                        // posted, so observers see the merged data.
                        carCheck.mergeResponseData(resp.data!!)
                        modelList.postValue(resp.data!!.list)
                    }

                }

                // A failure, like a success with no data, posts null to modelList.
                override fun onFailure(code: Int, response: ResponseData, message: String) {
                    LogM.logError(
                        TAG,
                        "getRealAppendCarList onFail:code $code message $message"
                    )
                    modelList.postValue(null)
                }
            })

    }
}
