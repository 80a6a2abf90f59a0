/*
 * Holds the state of a ride-ordering form and turns it into a make-order request. Reverse
 * geocoding of the start and end points runs two lookups that share a latch, and the lambda given
 * to that latch stores the named points with their cities and posts startAndEndSite. When car
 * checks change, handleSelectList gathers the checked cars from modelList into selectList, then
 * refreshes the button text, the button background and the price-range text in that order.
 * buildMakeOrderParams later reads selectList, both points, bookTime and voucherList to fill a
 * BaseMakeOrder, including a per-car price after the largest single coupon deduction.
 */
package com.huawei.petal.ride.travel.viewmodel.makrorder

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import androidx.databinding.ObservableField
import com.huawei.hms.network.httpclient.Response
import com.huawei.hms.network.httpclient.ResponseBody
import com.huawei.map.mapapi.model.LatLng
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.app.common.utils.SystemUtil
import com.huawei.maps.businessbase.manager.MapMutableLiveData
import com.huawei.maps.businessbase.model.Site
import com.huawei.maps.businessbase.network.MapApiKeyClient
import com.huawei.maps.businessbase.network.MapHttpClient
import com.huawei.maps.businessbase.network.NetworkRequestManager
import com.huawei.maps.businessbase.utils.NumberFormatUtil
import com.huawei.maps.businessbase.utils.OfflineCountDownLatch
import com.huawei.maps.businessbase.utils.PushUtil
import com.huawei.maps.businessbase.utils.RequestAssembleUtil
import com.huawei.maps.businessbase.utils.SettingUtil
import com.huawei.maps.businessbase.utils.SiteRestUtil
import com.huawei.maps.businessbase.utils.account.AccountFactory
import com.huawei.maps.common.utils.DeviceInfoUtils
import com.huawei.maps.travel.init.constant.TravelServiceType
import com.huawei.maps.travel.init.request.BaseMakeOrder
import com.huawei.maps.travel.init.request.CommonEstimateOrderDto
import com.huawei.maps.travel.init.request.PlatformCoupon
import com.huawei.maps.travel.init.response.bean.Coupon
import com.huawei.maps.travel.init.response.bean.PlatAllPrice
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo
import com.huawei.maps.utils.SiteUtil
import com.huawei.petal.ride.R
import com.huawei.petal.ride.travel.carmodel.CarsCheckHelper
import com.huawei.petal.ride.travel.carmodel.CarsCouponHelper
import com.huawei.petal.ride.travel.util.dpToPx
import com.huawei.petal.ride.travel.util.getResString
import com.huawei.petal.ride.travel.util.getResStringDefault
import com.huawei.petal.ride.travel.util.nullToEmpty
import com.huawei.petal.ride.travel.util.parseDouble
import com.huawei.petal.ride.travel.viewmodel.TravelBaseViewModel
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * 下单页的 VM
 */
open class TravelMakeOrderViewModel : TravelBaseViewModel() {
    companion object {
        const val TAG = "TravelMakeOrderViewModel"
        /**
         * Shown when the formatted highest and lowest voucher prices are both "0.0", which
         * includes an empty selection; on the append page the append tip replaces it.
         */
        private const val NO_SELECT_MONEY = " -- "
    }

    /**
     * Platforms with their car lists; handleSelectList flattens it and keeps only the checked
     * cars.
     */
    val modelList = MapMutableLiveData<List<PlatAllPrice?>>(mutableListOf())

    val selectList = MapMutableLiveData<List<PlatformCarInfo?>>(mutableListOf())

    /**
     * Starts at -1; getStartAndEndSite posts 1, and netErrorTip posts 2 when offline and 3 when
     * connected.
     */
    val pageStatus = MapMutableLiveData<Int>(-1)

    /** 起终点逆地理编码完成通知 */
    val startAndEndSite = MapMutableLiveData<Boolean>()

    val totalPrice = ObservableField<SpannableStringBuilder>()
    val darkBtnBg = ObservableField<Drawable>()
    val btnContent = ObservableField<String>()

    /** 提示文案 */
    var tip: String = ""

    /** 预约时间, 不大于 0 为立刻用车 */
    var bookTime: Long = 0

    /**
     * 起点信息，左侧是名字
     * 右侧是 Site 服务获取的城市
     */
    var startPoint: Triple<String?, LatLng?, String?> = Triple(null, null, null)
    /**
     * Same layout as startPoint; the third parts of both are compared to decide whether the trip
     * crosses cities.
     */
    var endPoint: Triple<String?, LatLng?, String?> = Triple(null, null, null)

    /** 推荐城市名, 非空时替代起点城市 */
    var recommendCityName = ""
    /**
     * Remembered so that handleSelectList can redraw the button with the theme last passed to
     * handleBottomBtnBg.
     */
    var isCurrentDark = false
    var isCurrentOrderOnProcess = false

    /** 是否是追加订单的请求 */
    var isInAppendPage = false

    var startSite: Site? = null
    var endSite: Site? = null

    var countDownSiteLatch: OfflineCountDownLatch<String>? = null
    /**
     * Counted down from 2, once per finished lookup; the value reaches 0 after both the start and
     * end lookups have answered.
     */
    var countDownSiteNumber: Int = 2

    /**
     * Must be filled before buildMakeOrderParams, since the coupon-adjusted prices are computed
     * from it at that moment.
     */
    var voucherList: MutableList<Coupon> = mutableListOf()

    val carCheck = CarsCheckHelper()

    val carsCoupon = CarsCouponHelper()

    /**
     * Copies each non-null selected car into an estimate DTO, then fills the request from the
     * points, booking time and coupons. With an empty or missing selection, the DTO list and the
     * coupon list are empty and the maximum estimate becomes 0.0.
     */
    fun buildMakeOrderParams(params: BaseMakeOrder) {
        val estimateOrders = mutableListOf<CommonEstimateOrderDto>()
        selectList.value?.let { selects ->
            if (selects.isEmpty()) {
                return@let
            }

            for (info in selects) {
                if (info == null) {
                    continue
                }
                val estimateOrderDto = CommonEstimateOrderDto().apply {
                    orderEstimateAmount = info.totalPrice
                    carTypeName = nullToEmpty(info.hwCarTypeName)
                    platformCode = nullToEmpty(info.platformType)
                    estimateToken = nullToEmpty(info.estimateId)
                    carTypeCode = nullToEmpty(info.carTypeId)
                    cityId = nullToEmpty(info.platCityId)
                    platName = nullToEmpty(info.platformName)
                    platServiceId = nullToEmpty(info.platServiceId)
                    hwCarTypeId = nullToEmpty(info.hwCarTypeId)
                    imageUrl = nullToEmpty(info.imageUrl)
                }
                estimateOrders.add(estimateOrderDto)
            }
        }

        params.apply {
            originName = nullToEmpty(startPoint.first)
            originAddr = nullToEmpty(startPoint.first)
            // A missing coordinate is sent as 0.0 rather than failing the build.
            originSlat = startPoint.second?.latitude ?: 0.0
            originSlng = startPoint.second?.longitude ?: 0.0

            arrivedName = nullToEmpty(endPoint.first)
            arrivedAddr = nullToEmpty(endPoint.first)
            arrivedElat = endPoint.second?.latitude ?: 0.0
            arrivedElng = endPoint.second?.longitude ?: 0.0

            serviceType = (if (bookTime > 0) TravelServiceType.PRE_ORDER
            else TravelServiceType.REAL_TIME).code
            // Milliseconds are divided by 1000 and truncated, so a bookTime of 90_500 gives 90; a
            // real-time order sends null.
            vehicleTime = if (bookTime > 0) {
                (bookTime / 1000).toInt()
            } else {
                null
            }

            // A non-empty recommendCityName wins over the start city found by reverse geocoding.
            cityName = getRecommendCityName(nullToEmpty(startPoint.third))

            /** 券直接扣减 */
            discountedPriceList = getCouponWithPlatform(estimateOrders)

            this.estimateOrderDtoList = estimateOrders
            /** 取最大的预估价 */
            maxOrderEstimateAmount = estimateOrders.maxOfOrNull {
                parseDouble(it.orderEstimateAmount)
            } ?: 0.0

            appVersion = SystemUtil.getVersionName(CommonUtil.getContext())
            requestId = SettingUtil.getInstance().pendingSettings
            deviceId = PushUtil.getUdid().lowercase(Locale.getDefault())
            deviceType = "hilives"
            osVersion = DeviceInfoUtils.getRomVersion()
            // A null city and an empty city count as the same, so two failed lookups give "0".
            isCrossCity = if (isNotSameCity()) "1" else "0"
            currencyUnit = "CNY"

            accessToken = AccountFactory.getAccountApi().getAccessToken()
        }
    }

    /**
     * 根据起终点坐标进行逆地理编码
     */
    fun getStartAndEndSite(
        startPointLatLng: LatLng?,
        endPointLatLng: LatLng?,
        startAddress: String?,
        endAddress: String?
    ) {
        // Without both coordinates no lookup starts, so the latch stays as it was and
        // startAndEndSite is not posted.
        if (startPointLatLng == null || endPointLatLng == null) {
            LogM.logWarning(TAG, "start or end is null")
            return
        }

        LogM.logWarning(TAG, "start get start and end site")
        pageStatus.postValue(1)
        countDownSiteNumber = 2
        // The latch is built before either lookup starts, because getReverseGeocode captures the
        // current latch when it sends its request.
        countDownSiteLatch = OfflineCountDownLatch(2) {
            startPoint = Triple(
                nullToEmpty(startAddress),
                startPointLatLng,
                nullToEmpty(startSite?.address?.city)
            )
            endPoint = Triple(
                nullToEmpty(endAddress),
                endPointLatLng,
                nullToEmpty(endSite?.address?.city)
            )
            startAndEndSite.postValue(true)
        }
        // Cleared so that a failed lookup leaves an empty city instead of one from a previous pair
        // of points.
        startSite = null
        endSite = null
        getReverseGeocode(startPointLatLng, true)
        getReverseGeocode(endPointLatLng, false)
    }

    fun netErrorTip() {
        if (!SystemUtil.isNetworkConnected()) {
            pageStatus.postValue(2)
        } else {
            pageStatus.postValue(3)
        }
    }

    /**
     * 公共逆地理编码接口定义
     */
    fun getBaseReverseGeocode(
        latLng: LatLng,
        listener: NetworkRequestManager.OnNetworkListener
    ) {
        // Both key checks fail through listener.requestFail on the calling thread, so in
        // getReverseGeocode a missing key still counts the latch down.
        val mapApiKey = MapApiKeyClient.getMapApiKey()
        if (mapApiKey.isNullOrBlank()) {
            LogM.logError(TAG, "getReverseGeocode failed, no getMapApiKey")
            listener.requestFail(null, "no getMapApiKey")
            return
        }
        val apiKey = RequestAssembleUtil.getApiKey()
        if (apiKey.isNullOrBlank()) {
            LogM.logError(TAG, "getReverseGeocode failed, no apikey")
            listener.requestFail(null, "no apikey")
            return
        }
        val urlBuilder = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(apiKey)
        NetworkRequestManager.getReverseGeocodebyLatLng(
            urlBuilder, CommonUtil.getContext(),
            latLng, listener
        )
    }

    /** The two lookups answer on pool threads, so the count and the latch move under one lock. */
    @Synchronized
    private fun countDownSite(latch: OfflineCountDownLatch<String>) {
        // Passes 1 for the first finished lookup and 0 for the second, whichever of the two
        // answers first.
        latch.countDown(--countDownSiteNumber)
    }

    /**
     * 逆地理编码
     */
    private fun getReverseGeocode(latLng: LatLng, isStart: Boolean) {
        // Captured before the request so that a reply can be matched to the call that asked for
        // it.
        val latch = countDownSiteLatch
        getBaseReverseGeocode(latLng, object : NetworkRequestManager.OnNetworkListener {
            override fun requestFail(errorResult: String?, errorMessage: String?) {
                LogM.logError(TAG, "getReverseGeocode is Failed.$errorMessage")
                // If getStartAndEndSite ran again meanwhile, countDownSiteLatch is a newer latch
                // and this late reply is dropped rather than counting the new one down.
                if (latch !== countDownSiteLatch) return
                latch?.let {
                    // A failed lookup still counts down, so the latch can finish with that site
                    // left null.
                    countDownSite(it)
                }
            }

            override fun requestSuccess(result: Response<ResponseBody>?) {
                // Same guard as the failure path, so a stale reply cannot overwrite startSite or
                // endSite for the new points.
                if (latch !== countDownSiteLatch) return
                val site = SiteUtil.parseSiteResponse(result)
                if (isStart) {
                    startSite = site
                } else {
                    endSite = site
                }
                latch?.let {
                    countDownSite(it)
                }
            }
        })
    }

    /**
     * 计算各平台车型的券后价格
     */
    private fun getCouponWithPlatform(estimateOrders: MutableList<CommonEstimateOrderDto>?): List<PlatformCoupon> {
        //若estimateOrders是空或空集合，返回空集合
        return if (estimateOrders.isNullOrEmpty()) {
            mutableListOf()
        } else {
            val result = mutableListOf<PlatformCoupon>()
            // For an estimate of 50 with a best deduction of 8, the price sent is 42, rounded half
            // up to two decimals.
            for (estimateOrder in estimateOrders) {
                //可优惠金额为打折金额与满减金额的最大值
                val reserve =
                    parseDouble(estimateOrder.orderEstimateAmount) - getMaxCoupons(
                        parseDouble(estimateOrder.orderEstimateAmount)
                    )
                //保留两位小数 四舍五入
                val discountedPrice =
                    NumberFormatUtil.formatNumberWithRounding(reserve, 2, RoundingMode.HALF_UP)
                result.add(
                    PlatformCoupon(
                        estimateOrder.platformCode,
                        estimateOrder.carTypeCode,
                        discountedPrice
                    )
                )
            }
            result
        }
    }

    /**
     * Returns the largest deduction that any single usable coupon gives, or 0.0 when there are no
     * vouchers.
     */
    private fun getMaxCoupons(vehicleTotalPrice: Double): Double {
        if (voucherList.isEmpty()) {
            return 0.0
        }

        val maxDiscountFeeList: MutableList<Double> = mutableListOf()
        val availVoucherList: MutableList<Coupon> = mutableListOf()
        //筛选出满足使用条件的优惠券
        for (coupon in voucherList) {
            // Type "2" coupons pass regardless of minFee; other types need the price to reach
            // minFee.
            if (vehicleTotalPrice >= parseDouble(coupon.minFee) || "2" == coupon.couponType) {
                availVoucherList.add(coupon)
            }
        }

        var maxSubFee = 0.0
        for (coupon in availVoucherList) {
            // Type "1" deducts its fixed subFee. With a price of 50, a type "1" coupon with subFee
            // 8 and a type "2" coupon with discount 0.9 and maxDiscountFee 4, the amounts are 8
            // and min(5, 4) = 4, so 8 is returned.
            if ("1" == coupon.couponType && parseDouble(coupon.subFee) > maxSubFee) {
                maxSubFee = parseDouble(coupon.subFee)
            }
            if ("2" == coupon.couponType) {
                //订单金额*（1-折扣率）与前台接收到的最大抵扣金额取最小
                val discountFee = min(
                    vehicleTotalPrice * (1 - coupon.discount),
                    parseDouble(coupon.maxDiscountFee)
                )
                //更新最大抵扣金额
                maxDiscountFeeList.add(discountFee)
            }
        }

        //最大折扣券抵扣金额
        val maxDiscountFee: Double = maxDiscountFeeList.maxOrNull() ?: 0.0

        // Coupons are not combined; only the larger of the best fixed deduction and the best rate
        // deduction counts.
        return max(maxSubFee, maxDiscountFee)
    }

    /**
     * The append page always uses its own label; otherwise a booking time beats the number of
     * selected cars.
     */
    private fun handleBottomContent(itemSize: Int) {
        if (isInAppendPage) {
            btnContent.set(CommonUtil.getString2(R.string.travel_car_model_call_in_append))
        } else {
            val next = if (bookTime > 0) R.string.travel_car_model_call_pre
            else if (itemSize > 1) R.string.travel_car_model_call_many
            else R.string.travel_car_model_call

            btnContent.set(CommonUtil.getString2(next))
        }
    }

    private fun handleTotalPrice() {
        val stringList = selectList.value!!.map {
            parseDouble(it?.getVoucherTotalPrice())
        }
        // The lowest and highest prices are rounded to one decimal, and the range is formed from
        // those strings.
        val maxSite = NumberFormatUtil.formatNumberWithRounding(
            stringList.maxOrNull() ?: 0.0, 1, RoundingMode.HALF_UP
        )
        val minSite = NumberFormatUtil.formatNumberWithRounding(
            stringList.minOrNull() ?: 0.0, 1, RoundingMode.HALF_UP
        )
        var money = if (maxSite == minSite) {
            if (maxSite == "0.0") NO_SELECT_MONEY else maxSite
        } else {
            (if (minSite == "0.0") "0.1" else minSite) + "-$maxSite"
        }

        val ssb = SpannableStringBuilder()
        if (isInAppendPage && NO_SELECT_MONEY == money) {
            ssb.append(getResStringDefault(R.string.travel_select_car_append_tip))
        } else {
            val s = getResString(R.string.travel_car_model_item_estimated_price, money)
            ssb.append(s)
            // 字体的位置
            val index = s.indexOf(money)
            // If the resource text does not contain the amount verbatim, the text is set without
            // the size and font spans.
            if (index != -1) {
                val endIndex = index + money.length

                // 设置字体大小
                ssb.setSpan(
                    AbsoluteSizeSpan(24.dpToPx()), index, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 设置字体粗细
                val familySpan = TypefaceSpan(getResStringDefault(R.string.text_font_family_medium))
                ssb.setSpan(familySpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        totalPrice.set(ssb)
    }

    private fun isNotSameCity(): Boolean {
        return nullToEmpty(startPoint.third) != nullToEmpty(endPoint.third)
    }

    fun getRecommendCityName(startCityName: String): String {
        return if (TextUtils.isEmpty(recommendCityName)) {
            LogM.logWarning(TAG, "use recommendCityName false")
            startCityName
        } else {
            LogM.logWarning(TAG, "use recommendCityName true")
            nullToEmpty(recommendCityName)
        }
    }

    /**
     * Saves the theme before choosing, so later calls from handleSelectList keep it; an order in
     * progress always gets the dark disabled background, whatever the theme.
     */
    fun handleBottomBtnBg(isCurrentDark: Boolean = false) {
        if (selectList.value == null) {
            return
        }
        this.isCurrentDark = isCurrentDark
        val bg = if (isCurrentOrderOnProcess) {
            CommonUtil.getDrawable(R.drawable.offline_map_download_unable_bg_dark)
        } else {
            if (isCurrentDark) {
                // The button looks enabled only when at least one car is selected.
                if (selectList.value!!.isNotEmpty()) {
                    CommonUtil.getDrawable(R.drawable.offline_map_download_able_bg_dark)
                } else {
                    CommonUtil.getDrawable(R.drawable.offline_map_download_unable_bg_dark)
                }
            } else {
                if (selectList.value!!.isNotEmpty()) {
                    CommonUtil.getDrawable(R.drawable.offline_map_download_able_bg)
                } else {
                    CommonUtil.getDrawable(R.drawable.offline_map_download_unable_bg)
                }
            }
        }
        darkBtnBg.set(bg)
    }

    /**
     * Does nothing until both lists hold a value; platforms whose car list is null are skipped.
     */
    fun handleSelectList() {
        if (modelList.value == null) {
            return
        }
        if (selectList.value == null) {
            return
        }
        /** 筛选出有车型的平台并展开其车型. */
        val itemsHasCar = modelList.value!!.mapNotNull { it }.filter {
            it.platformCarInfos != null
        }

        val mapToList: List<PlatformCarInfo?> = itemsHasCar.flatMap {
            it.platformCarInfos!!
        }

        // Set before the three refresh calls because each of them reads selectList.
        selectList.value = mapToList.filterNotNull().filter {
            it.isChecked.get() == true
        }
        handleBottomContent(selectList.value!!.size)
        handleBottomBtnBg(isCurrentDark)
        handleTotalPrice()
    }
}
