/*
 * Holds the state shared across a ride-booking flow: start and end sites and coordinates, order
 * data, the pre-order time, coupons and recalculation flags. It also fetches two kinds of remote
 * config. Portal configs are routed by name into either the global TravelConfigConstant.enabled
 * switch or the bookingCar field. Scroll-tip config is parsed and pushed to MapUIController.
 * getMaxCoupons reads voucherFee to pick the best deduction, and clearBookTime puts the two time
 * fields back to their initial pair.
 */
package com.huawei.petal.ride.travel.viewmodel

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.huawei.map.mapapi.model.LatLng
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.model.LinkTravelRouteOptions
import com.huawei.maps.businessbase.model.Site
import com.huawei.maps.businessbase.network.commonconfig.CommonConfigRequester
import com.huawei.maps.businessbase.network.commonconfig.CommonConfigResponse
import com.huawei.maps.travel.init.repository.TravelManager
import com.huawei.maps.travel.init.request.PortalConfigRequest
import com.huawei.maps.travel.init.request.SaveMakeOrder
import com.huawei.maps.travel.init.response.TravelBaseResp
import com.huawei.maps.travel.init.response.bean.Coupon
import com.huawei.maps.travel.init.response.bean.TravelConfig
import com.huawei.maps.travelbusiness.network.DefaultObserver
import com.huawei.maps.travelbusiness.network.ResponseData
import com.huawei.petal.ride.R
import com.huawei.petal.ride.map.MapUIController
import com.huawei.petal.ride.travel.carmodel.bean.AppendSwitch
import com.huawei.petal.ride.travel.carmodel.bean.BookingCar
import com.huawei.petal.ride.travel.constant.TravelConfigConstant
import com.huawei.petal.ride.travel.model.ScrollTipsData
import com.huawei.petal.ride.travel.util.parseDouble
import java.util.ArrayList
import java.util.Optional
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class TravelShareViewModel : ViewModel() {

    /**
     * 起点
     */
    var startSite: Site = Site()


    /**
     * 目的地
     */
    var endSite: Site = Site()

    /**
     * 订单价格
     */
    var orderPrice: String? = null


    /**
     * 订单编号
     */
    var orderNumber: String? = null

    /**
     * 起点日期和时间
     */
    var preOrderTime: ObservableField<Long> = ObservableField(-1L)

    /**
     * 起点日期和时间内容
     */
    var preOrderTimeContent: ObservableField<String> =
        ObservableField(CommonUtil.getString2(R.string.travel_time_go_now))

    /**
     * 起点名称
     */
    var startNames: Pair<String, String>? = Pair("", "")

    /**
     * 终点名称
     */
    var endNames: Pair<String, String>? = Pair("", "")

    /**
     * 是否已经跳转
     */
    var isAlreadyJump: Boolean = false

    var recommendCityName: String = ""

    /**
     * 费用重算信息 first 是否重刷车型费用  second 是否重刷路线规划  third 刷路线规划需要用到的数据
     */
    var needRecallInfo: Triple<Boolean, Boolean, LinkTravelRouteOptions?>? = Triple(false, false, null)

    /**
     *  现金券信息
     */
    var voucherFee: List<Coupon> = ArrayList()

    /**
     * 起点位置经纬度
     */
    var startLagLng: LatLng? = null

    /**
     * 终点位置经纬度
     */
    var endLagLng: LatLng? = null

    /**
     * 是否预付
     */
    var isPrePay: Boolean? = false

    /**
     * 是否是预约车 true:是 false:不是
     */
    var isPreOrder: Boolean = false


    var saveMakeOrder: SaveMakeOrder? = null
    /**
     * 预约车配置
     */
    var bookingCar: BookingCar? = BookingCar()

    /**
     * 清除预约时间选项
     */
    fun clearBookTime() {
        // -1 is the same value preOrderTime starts with, so together with the next line both
        // fields return to their initial "go now" state.
        preOrderTime.set(-1L)
        preOrderTimeContent.set(CommonUtil.getString2(R.string.travel_time_go_now))
    }

    /**
     * Get Common Config
     *
     * @param name Common Config Name
     */
    fun getCommonConfig(name: String) {
        LogM.logWarning(TAG, "start getCommonConfig")
        // An empty name returns after the warning log and before any request is built, so no
        // config state changes.
        if (TextUtils.isEmpty(name)) {
            return
        }
        val portalConfigRequest = PortalConfigRequest()
        // The one name is sent as both subtype and name, and the callback below branches on that
        // same name.
        portalConfigRequest.setSubType(name)
        portalConfigRequest.setName(name)
        TravelManager.getInstance().getPortalConfig(portalConfigRequest,
            object : DefaultObserver<TravelBaseResp<TravelConfig?>?>() {
                override fun onSuccess(travelBaseResp: TravelBaseResp<TravelConfig?>?) {
                    // A null response or null data is logged and leaves bookingCar and the global
                    // switch untouched.
                    if (travelBaseResp == null || travelBaseResp.data == null) {
                        LogM.logError(TAG, "data is null")
                        return
                    }
                    val jsonValue: String? = travelBaseResp.data?.jsonValue
                    if (TextUtils.isEmpty(jsonValue)) {
                        LogM.logError(TAG, "jsonValue is empty")
                        return
                    }
                    try {
                        // "appendCarSwitchHilives" writes the global TravelConfigConstant.enabled,
                        // falling back to false if parsing yields null. "bookingCarHilives"
                        // replaces bookingCar with whatever GsonUtil returns. Any other name only
                        // logs.
                        if ("appendCarSwitchHilives" == name) {
                            val appendSwitch: AppendSwitch? =
                                GsonUtil.fromJson(jsonValue.toString(), AppendSwitch::class.java)
                            TravelConfigConstant.enabled = appendSwitch?.isOpen ?: false
                        } else if ("bookingCarHilives" == name) {
                            bookingCar = GsonUtil.fromJson(jsonValue.toString(), BookingCar::class.java)
                        } else {
                            LogM.logError(TAG, "no config type")
                        }
                    } catch (e: Exception) {
                        // A parse exception is swallowed here, so previously held config values
                        // stay in place.
                        LogM.logError(TAG, "config error")
                    }
                }

                override fun onFailure(i: Int, responseData: ResponseData, s: String?) {
                    // A request failure is only logged, and no state is changed.
                    LogM.logError(TAG, "start getCommonConfig error $name")
                }
            })
    }

    /**
     * 返回能抵扣的最大费用
     *
     * @param price 总费用
     * @return 现金券抵扣的费用
     */
    fun getMaxCoupons(price: Double): Double {
        // With no coupons the deduction is 0 regardless of price.
        if (voucherFee.isEmpty()) return 0.0
        // Only the largest qualifying discount coupon deduction is counted. The result is the
        // larger of that and the best subtraction coupon, e.g.
        // subtraction 5 vs discount 8 returns 8.
        val deList = ArrayList<Double>()
        // 减法现金券
        var cuDe = 0.0
        // 筛选满足门槛的现金券及折扣现金券
        voucherFee.filter { price >= it.minFee.parseDouble() || "2" == it.couponType }
            .forEach {
                // For type "1" coupons, only the single largest subFee among those whose minFee is
                // met counts. For example, subFee values 3 and 5 give cuDe = 5.
                if ("1" == it.couponType && it.subFee.parseDouble() > cuDe) {
                    cuDe = it.subFee.parseDouble()
                }
                // Type "2" coupons pass the filter even when price is below their minFee, so every
                // discount coupon contributes a candidate.
                if ("2" == it.couponType) {
                    // The deduction is price times (1 - discount), capped by maxDiscountFee. For
                    // example, price 100, discount 0.8 and maxDiscountFee 15 give 20 capped to 15.
                    deList.add((price * (1 - it.discount)).coerceAtMost(it.maxDiscountFee.parseDouble()))
                }
            }
        // 折扣现金券抵扣的费用
        val deD = deList.maxOrNull() ?: 0.0
        // 取两者中较大的抵扣费用
        return cuDe.coerceAtLeast(deD)
    }

    /**
     * get ScrollTips
     */
    fun getScrollTips(isClickLocation: Boolean) {
        // A location click always refetches, while other callers skip the request once the toolbar
        // tips are already showing.
        if (!isClickLocation && MapUIController.getInstance().isToolbarTipsVisible) {
            return
        }
        CommonConfigRequester.getCommonConfig("livesPetalRide",
            "scrollBar",
            object : com.huawei.maps.businessbase.network.DefaultObserver<CommonConfigResponse>() {
                override fun onSuccess(response: CommonConfigResponse?) {
                    // Only the first entry of the returned configs is read. A null response or an
                    // empty list yields "" and hits the empty check below.
                    val jsonValue = Optional.ofNullable(response)
                        .map { configResponse -> configResponse.getMapAppConfigs() }
                        .filter { configs -> !configs.isEmpty() }
                        .map { configs -> configs[0] }
                        .map { config -> config.getJsonValue() }
                        .orElse("")
                    if (TextUtils.isEmpty(jsonValue)) {
                        LogM.logError(TAG, "getScrollTips fail data is empty")
                        return
                    }
                    // The JSON is parsed as a list of ScrollTipsData and handed to
                    // MapUIController; this view model keeps no copy.
                    MapUIController.getInstance()
                        .setTravelScrollTips(GsonUtil.fromJsonList(jsonValue, ScrollTipsData::class.java))
                }

                override fun onFail(
                    errorCode: Int,
                    data: com.huawei.maps.businessbase.network.ResponseData,
                    errorMessage: String?
                ) {
                    // The failure is only logged, so any tips already set on MapUIController stay
                    // as they were.
                    LogM.logError(TAG, "getScrollTips fail" + errorCode + errorMessage)
                }
            })
    }

    companion object {
        /**
         * Log tag used by every log call in this class.
         */
        private const val TAG = "TravelShareViewModel"
    }
}
