/*
 * Backs the car model selection step of a ride order. It holds the start and end coordinates and
 * names, requests car types with prices, and applies the user's coupons to order them. It then
 * checks whether the order needs pre-payment and saves the pre-paid order. It also fetches coupon,
 * activity, billboard and risk text data, registers a push token, and sets map padding and route
 * lines. Every network call is asynchronous through TravelManager. Results reach the UI only
 * through posted LiveEvent fields and the inherited pageStatus, tip and modelList.
 * checkNeedPrePayment must succeed before savePrePayOrder, because it fills orderNumber,
 * saveMakeOrder and orderPrice.
 */
package com.huawei.petal.ride.travel.carmodel

import android.text.TextUtils
import com.huawei.map.mapapi.model.LatLng
import com.huawei.maps.app.common.utils.AppInitConfigUtil
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.manager.MapHelper
import com.huawei.maps.businessbase.manager.routeplan.NaviCurRecordData
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient
import com.huawei.maps.businessbase.network.commonconfig.CommonConfigRequester
import com.huawei.maps.businessbase.utils.PushUtil
import com.huawei.maps.businessbase.utils.SettingUtil
import com.huawei.maps.businessbase.utils.account.AccountFactory
import com.huawei.maps.commonui.utils.HwMapDisplayUtil
import com.huawei.maps.travel.init.constant.TravelServiceType
import com.huawei.maps.travel.init.repository.TravelManager
import com.huawei.maps.travel.init.request.BaseMakeOrder
import com.huawei.maps.travel.init.request.CarTypesRequest
import com.huawei.maps.travel.init.request.CouponsDetailRequest
import com.huawei.maps.travel.init.request.PortalConfigRequest
import com.huawei.maps.travel.init.request.SaveMakeOrder
import com.huawei.maps.travel.init.request.SaveOrderStatusPushTokenRequest
import com.huawei.maps.travel.init.request.TravelRequest
import com.huawei.maps.travel.init.request.WeekActivityInvolveRequest
import com.huawei.maps.travel.init.response.TravelBaseResp
import com.huawei.maps.travel.init.response.bean.ActivityInfo
import com.huawei.maps.travel.init.response.bean.CheckNeedPrePaymentResponse
import com.huawei.maps.travel.init.response.bean.CouponsDetailResponse
import com.huawei.maps.travel.init.response.bean.PlatAllPrice
import com.huawei.maps.travel.init.response.bean.PlatPrice
import com.huawei.maps.travel.init.response.bean.SavePrePayOrderResponse
import com.huawei.maps.travel.init.response.bean.TravelConfig
import com.huawei.maps.travelbusiness.network.DefaultObserver
import com.huawei.maps.travelbusiness.network.ResponseData
import com.huawei.petal.ride.R
import com.huawei.petal.ride.search.ui.result.view.getCityName
import com.huawei.petal.ride.travel.carmodel.bean.BillbordBean
import com.huawei.petal.ride.travel.carmodel.bean.RiskConfigBean
import com.huawei.petal.ride.travel.carmodel.fragment.TravelCarModelFragment
import com.huawei.petal.ride.travel.constant.TravelConstant
import com.huawei.petal.ride.travel.util.MessageNotifyUtils
import com.huawei.petal.ride.travel.util.TravelMapHelper
import com.huawei.petal.ride.travel.util.TravelMapManager
import com.huawei.petal.ride.travel.util.TravelNaviKitManager
import com.huawei.petal.ride.travel.util.dpToPx
import com.huawei.petal.ride.travel.util.getResString
import com.huawei.petal.ride.travel.util.nullToEmpty
import com.huawei.petal.ride.travel.util.parseDouble
import com.huawei.petal.ride.travel.util.TravelUtil
import com.huawei.petal.ride.travel.viewmodel.makrorder.TravelMakeOrderViewModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class TravelCarModelViewModel : TravelMakeOrderViewModel() {
    var startLatLng: LatLng? = null
    var endLatLng: LatLng? = null
    /**
     * Both name pairs start as empty strings rather than null. getAddress reads the two halves of
     * each pair in opposite order for start and end.
     */
    var startNames: Pair<String, String>? = Pair("", "")
    var endNames: Pair<String, String>? = Pair("", "")
    /**
     * These are defaults for the remaining distance (a one-decimal string) and the time.
     * startNaviLine overwrites both only after a route calculation succeeds.
     */
    var endRemainingDist = "5"
    var endRemainingTime = 10
    /**
     * checkNeedPrePayment sets this from the server response. savePrePayOrder compares the
     * returned order number against it and proceeds only on a match.
     */
    var orderNumber = ""
    /**
     * This is the base price that getPayVoucher reads. It keeps the default until
     * checkNeedPrePayment replaces it with the returned preMaxPrice.
     */
    var orderPrice = "1.0"
    /**
     * These start from local string resources. getRiskConfig replaces each one only when the
     * remote config supplies a non-empty value.
     */
    var riskTitle = getResString(R.string.travel_car_risk_title)
    var riskContent = getResString(R.string.travel_car_risk_content)
    /**
     * checkNeedPrePayment rebuilds this object, and savePrePayOrder sends it after refreshing its
     * access token.
     */
    var saveMakeOrder = SaveMakeOrder()
    /**
     * This is filled from returnDesc when a call returns code 000018. It is cleared for 000017,
     * and page status 12 is posted in both cases.
     */
    var userPhone = ""
    /**
     * Posted true once a route between start and end has been calculated and its distance and time
     * stored.
     */
    val startAndEndLocation = HWLiveEvent<Boolean>()
    val loadingStatus = HWLiveEvent<Boolean>()
    val billbordBean = HWLiveEvent<BillbordBean>()
    val activityInfo = HWLiveEvent<ActivityInfo>()
    /**
     * Passed as both the subtype and the name of the portal config request.
     */
    val subType = "billboard"
    val awardCode = HWLiveEvent<String>()
    val couponsDetailResponse = HWLiveEvent<CouponsDetailResponse>()

    /**
     * Removes POIs, polylines and markers for both the start and end tags in one pass. Navigation
     * line items are left for clearNaviIcon.
     */
    fun clearMapIcon() {
        TravelMapManager.getInstance().apply {
            removePoisByTag("tag_custom_poi_start")
            removePoisByTag("tag_custom_poi_end")
            removePolylinesByTag("tag_custom_poi_start")
            removePolylinesByTag("tag_custom_poi_end")
            removeMarkersByTag("tag_custom_poi_start")
            removeMarkersByTag("tag_custom_poi_end")
        }
    }

    /**
     * Clears only the items tagged as the navigation line, so start and end map items stay in
     * place.
     */
    fun clearNaviIcon() {
        TravelMapManager.getInstance().apply {
            removeNaviLinesByTag("tag_custom_navi_line")
            removeMarkersByTag("tag_custom_navi_line")
            removeMarkersByTag("tag_custom_navi_line")
        }
    }

    /**
     * Returns the preferred half of the pair, or the other half when the preferred one is null or
     * empty. For the start, first is preferred; for the end, second is. Example: Pair("", "Mall")
     * with isStart true gives "Mall". A null pair gives an empty result.
     */
    fun getAddress(pair: Pair<String, String>?, isStart: Boolean): String {
        if (pair == null) return ""
        val name = if (isStart) pair.first else pair.second
        val subName = if (isStart) pair.second else pair.first
        return if (name.isNullOrEmpty()) subName.nullToEmpty() else name.nullToEmpty()
    }

    /**
     * 优惠券详情
     * */
    fun getApiGetCouponsDetail(voucherCode: String) {
        // The request uses fixed language, version and device values. It gets a fresh transaction
        // id and the current time in milliseconds on each call.
        val request = CouponsDetailRequest().apply {
            language = "zh"
            version = "100"
            appVersion = AppInitConfigUtil.getSceneCode().toString()
            deviceType = "unknow"
            srcTranID = TravelUtil.generateTransactionId()
            ts = System.currentTimeMillis()
            voucherCodes = voucherCode
        }
        // On success the response data, possibly null, is posted to couponsDetailResponse. A
        // failure is only logged and posts nothing, so observers keep their last value.
        TravelManager.getInstance().getCouponsDetail(
            AccountFactory.getAccountApi().accessToken,
            request, object : DefaultObserver<TravelBaseResp<CouponsDetailResponse>>() {
                override fun onSuccess(resp: TravelBaseResp<CouponsDetailResponse>?) {
                    couponsDetailResponse.postValue(resp?.data)
                }

                override fun onFailure(errorCode: Int, errorData: ResponseData, message: String?) {
                    LogM.logError(TAG, "getApiGetCouponsDetail is Failed.$message")
                }
            }
        )
    }

    /**
     * Asks the server to record participation, with this source type, for the current account.
     */
    fun getApiActivityInvolve() {
        val request = WeekActivityInvolveRequest().apply {
            accessToken = AccountFactory.getAccountApi().accessToken
            sourceType = "hilives"
        }
        TravelManager.getInstance().getWeekActivityInvolve(request, object : DefaultObserver<TravelBaseResp<Any>>() {
            override fun onSuccess(resp: TravelBaseResp<Any>?) {
                try {
                    // The untyped data is serialized to JSON with Gson and re-read with org.json.
                    // getJSONObject throws JSONException when a key is missing, so a missing
                    // involveResult, giftResult or awards ends in the catch block below.
                    val involveResult = JSONObject(GsonUtil.toJson(resp?.data)).getJSONObject("involveResult")
                    val giftResult = involveResult?.getJSONObject("giftResult")
                    val awards: JSONArray? = giftResult?.getJSONArray("awards")
                    // The elvis result is compared with zero, so a null or empty awards array
                    // posts nothing. Otherwise only the first award's code is posted.
                    if (awards?.length() ?: 0 > 0) {
                        val awardObject: JSONObject = awards?.get(0) as JSONObject
                        val awardCodeStr: String? = awardObject.getString("awardCode")
                        awardCode.postValue(awardCodeStr)
                    }
                } catch (e: JSONException) {
                    LogM.logError(TAG, "getApiActivityInvolve JSONException")
                }
            }

            override fun onFailure(errorCode: Int, errorData: ResponseData, message: String?) {
                LogM.logError(TAG, "getApiActivityInvolve is Failed.$message")
            }

        })
    }

    /**
     * 查询活动参与信息
     **/
    fun getApiCheckActivityInvolve() {
        // The failure branch posts null, so observers always get a signal whether the call
        // succeeds or fails.
        val request = TravelRequest().apply {
            accessToken = AccountFactory.getAccountApi().accessToken
        }
        TravelManager.getInstance().checkActivityInvolve(request, object : DefaultObserver<TravelBaseResp<ActivityInfo>>() {
            override fun onSuccess(resp: TravelBaseResp<ActivityInfo>?) {
                activityInfo.postValue(resp?.data)
            }

            override fun onFailure(errorCode: Int, errorData: ResponseData, message: String?) {
                LogM.logError(TAG, "getApiCheckActivityInvolve is Failed.$message")
                activityInfo.postValue(null)
            }

        })
    }

    /**
     * Fetches billboard config and posts it to billbordBean.
     */
    fun getPortalConfig() {
        val request = PortalConfigRequest().apply {
            setSubType(this@TravelCarModelViewModel.subType)
            setName(this@TravelCarModelViewModel.subType)
        }
        TravelManager.getInstance().getPortalConfig(request, object : DefaultObserver<TravelBaseResp<TravelConfig>>() {
            override fun onSuccess(resp: TravelBaseResp<TravelConfig>?) {
                val content = resp?.data?.jsonValue
                // A successful reply without jsonValue posts nothing. Only a failure posts null.
                if (content != null) {
                    val billbordBean = GsonUtil.fromJson<BillbordBean>(content, BillbordBean::class.java)
                    this@TravelCarModelViewModel.billbordBean.postValue(billbordBean)
                }
            }

            override fun onFailure(errorCode: Int, errorData: ResponseData, message: String?) {
                LogM.logError(TAG, "getPortalConfig is Failed.$message")
                billbordBean.postValue(null)
            }
        })
    }

    /**
     * Requests car types and prices for the route and posts the list to modelList. On failure it
     * calls netErrorTip instead.
     */
    fun getDICarTypesAndPriceV1() {
        LogM.logWarning(TAG, "start get car data")
        val request = CarTypesRequest()
        // The city name comes from the inherited startSite address and is passed through
        // getRecommendCityName. A missing site becomes an empty string first.
        val struct = startSite?.address?.let { it.getCityName() }
        request.apply {
            cityName = getRecommendCityName(struct.nullToEmpty())
            language = "zh"
            // Coordinates that are not set yet are sent as 0.0, not left out.
            slat = startLatLng?.latitude ?: 0.00
            slng = startLatLng?.longitude ?: 0.00
            elat = endLatLng?.latitude ?: 0.00
            elng = endLatLng?.longitude ?: 0.00
            accessToken = AccountFactory.getAccountApi().accessToken
            // bookTime is in milliseconds and the request takes seconds. Any positive booking
            // time marks the request as a pre-order.
            bookingTime = bookTime / 1000
            serviceType = if (bookTime > 0) TravelServiceType.PRE_ORDER.code else TravelServiceType.REAL_TIME.code
        }
        TravelManager.getInstance().getDICarTypesAndPrice(
            request, object : DefaultObserver<TravelBaseResp<PlatPrice>>() {
                override fun onFailure(errorCode: Int, errorData: ResponseData, message: String?) {
                    LogM.logWarning(TAG, "get cloud car model list error , code = $errorCode , message = $message")
                    netErrorTip()
                }

                override fun onSuccess(resp: TravelBaseResp<PlatPrice>?) {
                    // A null response clears the list for observers by posting null.
                    if (resp == null) {
                        modelList.postValue(null)
                        LogM.logWarning(TAG, "get cloud car model list success ,but null")
                    } else {
                        // This return code is treated as a region with no service: page status 14
                        // is posted and the car list and vouchers are left untouched.
                        if ("099511" == resp.returnCode) {
                            LogM.logError(TAG, "current region no travel service")
                            pageStatus.postValue(14)
                            return
                        }

                        val list: MutableList<PlatAllPrice?>? =
                            resp.data?.list

                        resp.data?.defaultHwCarTypes?.map {
                            it?.hwCarTypeId.nullToEmpty()
                        }

                        // The voucher list is emptied and refilled from this response, so coupons
                        // from an earlier query never carry over.
                        voucherList.run {
                            clear()
                            resp.data?.couponList?.let {
                                addAll(it)
                            }
                        }

                        // 每辆车的优惠券金额
                        list?.forEach {
                            if (it == null) return@forEach
                            // A group with one car has its coupons applied directly. A group with
                            // several is sorted ascending by coupon-adjusted price. The comparator
                            // calls applyCoupons on both cars in every comparison, so each car can
                            // be evaluated many times during one sort.
                            if (it.platformCarInfos.size == 1) {
                                carsCoupon.applyCoupons(it.platformCarInfos[0], voucherList)
                            } else if (!it.platformCarInfos.isNullOrEmpty() && it.platformCarInfos.size > 1) {
                                // 先按照每个车型价格高低排序再展示
                                it.platformCarInfos.sortWith(Comparator { o1, o2 ->
                                    val price1 = carsCoupon.applyCoupons(o1, voucherList)
                                    val price2 = carsCoupon.applyCoupons(o2, voucherList)
                                    // compareValues orders nulls first, then ascending values.
                                    compareValues(price1, price2)
                                })
                            }
                        }
                        // carCheck merges the response before the list is posted, so observers see
                        // a list that matches the merged selection data.
                        if (resp.data != null && list != null) {
                            carCheck.mergeResponseData(resp.data!!)
                            modelList.postValue(list)
                        } else {
                            LogM.logWarning(TAG, "car list data is null")
                            modelList.postValue(null)
                        }
                    }
                }
            }
        )
    }

    /**
     * 获取可使用优惠金额
     */
    fun getPayVoucher(): Double {
        // Picks the larger of the best cut coupon and the best discount coupon for the current
        // orderPrice.
        val price = parseDouble(orderPrice)
        val res: Pair<Double, Double> = voucherList.run {
            // Cut coupons (type "1") count only when the price reaches their minFee; the largest
            // subFee wins. If none qualify, this is 0.0.
            val cut = filter { "1" == it.couponType && price >= parseDouble(it.minFee) }?.maxOfOrNull {
                parseDouble(it.subFee)
            } ?: 0.0

            // Discount coupons (type "2") save (1 - discount) × price, capped at maxDiscountFee.
            // Example: price 50, discount 0.8 and cap 8 gives min(10, 8) = 8. A cut coupon worth 5
            // would lose, so 8 is returned.
            val discount = filter { "2" == it.couponType }?.maxOfOrNull {
                ((1 - it.discount) * price).coerceAtMost(parseDouble(it.maxDiscountFee))
            } ?: 0.0
            Pair(cut, discount)
        }

        // With no matching coupons both parts are 0.0, so the result is 0.0.
        return res.first.coerceAtLeast(res.second)
    }

    /**
     * Does nothing unless both coordinates are set. The loading flag is raised here and lowered in
     * both callbacks.
     */
    fun checkNeedPrePayment() {
        if (startLatLng == null || endLatLng == null) return
        loadingStatus.postValue(true)
        // The order parameters come from buildMakeOrderParams in the parent view model.
        val baseMakeOrder = BaseMakeOrder().apply { buildMakeOrderParams(this) }
        LogM.logWarning(TAG, "start checkNeedPrePayment. type ${baseMakeOrder.serviceType}")
        TravelManager.getInstance().checkNeedPrePayment(
            baseMakeOrder,
            object : DefaultObserver<TravelBaseResp<CheckNeedPrePaymentResponse>>() {
                override fun onFailure(errorCode: Int, errorData: ResponseData, message: String?) {
                    loadingStatus.postValue(false)
                    LogM.logError(TAG, "checkNeedPrePayment error code = $errorCode message = $message")
                    tip = getResString(R.string.navi_err_net_wait_retry)
                    pageStatus.postValue(6)
                }

                override fun onSuccess(resp: TravelBaseResp<CheckNeedPrePaymentResponse>?) {
                    loadingStatus.postValue(false)
                    LogM.logWarning(TAG, "checkNeedPrePayment success")
                    val data = resp?.data
                    if (data != null) {
                        // orderNumber is stored twice: here in the view model and inside a freshly
                        // built saveMakeOrder. savePrePayOrder later sends one and compares
                        // against the other.
                        orderNumber = data.orderNumber.nullToEmpty()
                        saveMakeOrder = SaveMakeOrder().apply { buildMakeOrderParams(this) }
                            .apply {
                                // A missing preMaxPrice becomes 0.00 here, but orderPrice is
                                // overwritten only when preMaxPrice exists.
                                maxOrderEstimateAmount = data.preMaxPrice?.toDouble() ?: 0.00
                                orderNumber = data.orderNumber.nullToEmpty()
                            }
                        data.preMaxPrice?.toString()?.run {
                            orderPrice = this
                        }
                        // The checks run in a fixed order: an ongoing order wins over
                        // password-free or pre-pay, which wins over need-pre-pay. Only the last
                        // branch, status 11, saves the selected car ids.
                        if (data.isConductingOrder()) {
                            tip = getResString(R.string.travel_order_status_on_progress)
                            pageStatus.postValue(6)
                            LogM.logWarning(TAG, "checkNeedPrePayment isConductingOrder true")
                        } else if (data.isPwdFreeOrPrePay()) {
                            pageStatus.postValue(10)
                            LogM.logWarning(TAG, "checkNeedPrePayment isPwdFreeOrPrePay true")
                        } else if (data.isNeedPrePay()) {
                            pageStatus.postValue(7)
                            LogM.logWarning(TAG, "checkNeedPrePayment isNeedPrePay true")
                        } else {
                            pageStatus.postValue(11)
                            LogM.logWarning(TAG, "checkNeedPrePayment to DispatchFragment")
                            carCheck.saveSelectedIds()
                        }
                    } else {
                        LogM.logError(
                            TAG,
                            "checkNeedPrePayment success error, code = ${resp?.code} " +
                                "returnCode = ${resp?.returnCode}"
                        )
                        // Without data, the return code decides the page status. Codes 000017 and
                        // 000018 both lead to status 12, and only 000018 keeps the phone from
                        // returnDesc. Code 999 leads to 13. Anything else shows the retry tip with
                        // status 6.
                        val code = resp?.returnCode
                        val userMobile = resp?.returnDesc.nullToEmpty()
                        if ("000017" == code) {
                            userPhone = ""
                            pageStatus.postValue(12)
                        } else if ("000018" == code) {
                            userPhone = userMobile
                            pageStatus.postValue(12)
                        } else if ("999" == code) {
                            pageStatus.postValue(13)
                        } else {
                            tip = getResString(R.string.navi_err_net_wait_retry)
                            pageStatus.postValue(6)
                        }
                    }
                }
            },
            "hilives"
        )
    }

    // 预付
    fun savePrePayOrder() {
        // Relies on saveMakeOrder and orderNumber having been set by a successful
        // checkNeedPrePayment.
        loadingStatus.postValue(true)
        // The access token is refreshed just before sending, since saveMakeOrder may have been
        // built earlier.
        saveMakeOrder.apply {
            accessToken = AccountFactory.getAccountApi().accessToken
        }
        LogM.logWarning(TAG, "start savePrePayOrder. type ${saveMakeOrder.serviceType}")
        TravelManager.getInstance().savePrePayOrder(
            saveMakeOrder, object : DefaultObserver<TravelBaseResp<SavePrePayOrderResponse>>() {
                override fun onFailure(errorCode: Int, errorData: ResponseData, message: String?) {
                    LogM.logError(TAG, "prePay onFail code = $errorCode message = $message")
                    hideLoading()
                    tip = getResString(R.string.navi_err_net_wait_retry)
                    pageStatus.postValue(6)
                }

                override fun onSuccess(resp: TravelBaseResp<SavePrePayOrderResponse>?) {
                    LogM.logWarning(TAG, "prePay success")
                    val data = resp?.data
                    if (data != null) {
                        // On a matching order number, status 8 is posted and the selected ids are
                        // saved. The loading flag is not lowered on this path. A mismatch goes
                        // through hideLoading, which posts the retry state.
                        if (data.orderNumber == orderNumber) {
                            pageStatus.postValue(8)
                            carCheck.saveSelectedIds()
                            LogM.logWarning(TAG, "prePay success TO_IAP_PAY")
                        } else {
                            LogM.logWarning(TAG, "prePay success but orderNumber is different")
                            hideLoading()
                        }
                    } else {
                        LogM.logError(TAG, "prePay success ,but null code = ${resp?.code}")
                        val code = resp?.returnCode
                        // Codes 000017 and 000018 are handled as in checkNeedPrePayment. Any other
                        // code falls back to hideLoading.
                        if ("000017" == code) {
                            userPhone = ""
                            pageStatus.postValue(12)
                        } else if ("000018" == code) {
                            userPhone = resp?.returnDesc.nullToEmpty()
                            pageStatus.postValue(12)
                        } else {
                            hideLoading()
                        }
                    }
                }
            },
            "hilives"
        )
    }

    /**
     * Returns early, with only a warning, when the order id is empty or notifications are off.
     */
    fun saveOrderStatusPushToken(orderId: String?) {
        if (TextUtils.isEmpty(orderId)) {
            LogM.logWarning(TAG, "getApiSaveOrderStatusPushToken::orderId is empty")
            return
        }
        if (!MessageNotifyUtils.isNotifyEnabled()) {
            LogM.logWarning(TAG, "messageSwitch is close")
            return
        }
        // An empty push token also ends the call before any request is built.
        val pushToken = MessageNotifyUtils.getNotifyMessage()
        if (TextUtils.isEmpty(pushToken)) {
            LogM.logWarning(TAG, "getApiSaveOrderStatusPushToken pushToken")
            return
        }
        val request = SaveOrderStatusPushTokenRequest().apply {
            accessToken = AccountFactory.getAccountApi().accessToken
            deviceType = "hilives"
            pushType = "Android"
            this.orderId = orderId
            this.pushToken = pushToken
            uuid = SettingUtil.getInstance().pendingSettings
            uid = AccountFactory.getAccountApi().uid
            udid = PushUtil.getUdid()
            pushSwitch = "1"
        }
        // The result is only logged, and nothing is posted on success or failure.
        TravelManager.getInstance().saveOrderStatusPushToken(
            request, object : DefaultObserver<TravelBaseResp<Any>>() {
                override fun onFailure(errorCode: Int, errorData: ResponseData, message: String?) {
                    LogM.logWarning(TAG, "getApiSaveOrderStatusPushToken::code=$errorCode  message=$message")
                }

                override fun onSuccess(resp: TravelBaseResp<Any>?) {
                    LogM.logWarning(TAG, "getApiSaveOrderStatusPushToken::onSuccess")
                }
            }
        )
    }

    /**
     * Padding is 100dp on the sides and 130dp for the second argument. The other values depend on
     * the screen form.
     */
    fun initMapPadding() {
        val padding = dpToPx(100)
        // On an expanded screen, half the device width is added to the first padding value.
        // Example: 2000 px wide adds 1000 px. The last value is then a fixed 150dp.
        if (HwMapDisplayUtil.isExpandedScreen()) {
            val width = HwMapDisplayUtil.getDeviceWidthPixels(CommonUtil.getContext())
            MapHelper.getInstance().setMapPadding(
                padding + width / 2,
                dpToPx(130),
                padding,
                dpToPx(150)
            )
        } else {
            // Otherwise the last padding value follows the fragment's peekHeight plus 70dp, so the
            // route stays above the bottom sheet.
            MapHelper.getInstance().setMapPadding(
                padding,
                dpToPx(130),
                padding,
                TravelCarModelFragment.peekHeight + dpToPx(70)
            )
        }
    }

    /**
     * Does nothing unless both coordinates are set. The results arrive later through the route
     * listener.
     */
    fun startNaviLine() {
        if (startLatLng == null || endLatLng == null) return
        LogM.logWarning(TAG, "start navi line")
        HwMapNaviClient.getInstance().initTravelNavi()
        TravelNaviKitManager.getInstance()
            .calculateRoute(startLatLng!!, endLatLng!!).run {
                // A failed calculation is only logged, and the stored distance and time keep their
                // previous values.
                TravelNaviKitManager.getInstance().setOnRouteListener {
                    if (!it) {
                        LogM.logError(TAG, "start navi line error")
                        return@setOnRouteListener
                    }
                    // Path length divided by 1000 and formatted with one decimal. Locale.ENGLISH
                    // forces a dot as the separator, so 12345 gives "12.3".
                    endRemainingDist =
                        String.format(
                            Locale.ENGLISH,
                            "%.1f",
                            HwMapNaviClient.getInstance().naviPath.allLength.toFloat() / 1000.0f
                        )
                    // Integer division by 60 plus one, so 125 gives 3 and 0 gives 1.
                    endRemainingTime =
                        HwMapNaviClient.getInstance().naviPath.allTime / 60 + 1
                    startAndEndLocation.postValue(true)
                    TravelMapHelper.getInstance()
                        .addCarModelNaviLine(HwMapNaviClient.getInstance().naviPath)
                }
            }
    }

    /**
     * Fetches the risk control config and updates the risk title and content from it.
     */
    fun getRiskConfig() {
        CommonConfigRequester.getCommonConfig("livesPetalRide", "riskControl", "") { riskConfigJson ->
            riskConfigJson?.apply {
                val riskConfig = GsonUtil.fromJson<RiskConfigBean>(riskConfigJson, RiskConfigBean::class.java)
                riskConfig?.apply {
                    // An empty title or content in the config leaves the corresponding resource
                    // default in place.
                    if (!title.isNullOrEmpty()) {
                        riskTitle = title!!
                    }
                    if (!content.isNullOrEmpty()) {
                        riskContent = content!!
                    }
                }
            }
        }
    }

    /**
     * Returns false when either coordinate is missing. Otherwise it compares the distance in
     * meters divided by 1000 against 300. Example: 250,000 m gives 250, which returns true.
     */
    fun isTooClose(): Boolean {
        return startLatLng?.run {
            endLatLng?.run {
                NaviCurRecordData.distanceMeters(
                    startLatLng!!.latitude,
                    startLatLng!!.longitude,
                    endLatLng!!.latitude,
                    endLatLng!!.longitude
                ) / 1000 <= 300
            }
        } ?: false
    }

    /**
     * Returns true when either site's country code is not in SUPPORTED_REGIONS.
     */
    fun isSiteOut(): Boolean {
        val known =
            TravelConstant.SUPPORTED_REGIONS.contains(startSite?.address?.countryCode.nullToEmpty())
        val unknown =
            TravelConstant.SUPPORTED_REGIONS.contains(endSite?.address?.countryCode.nullToEmpty())
        return !unknown || !known
    }

    /**
     * The sites come from the parent view model and are separate from the coordinate fields used
     * by the network calls.
     */
    fun isSitesUnavailable() = startSite == null || endSite == null

    /**
     * Restores the stored car selection. It pairs with saveSelectedIds, which is called on the
     * success paths of checkNeedPrePayment and savePrePayOrder.
     */
    fun handleFirstCheckedStatus() {
        carCheck.loadSelectedIds()
    }

    /**
     * Used as the common error exit: it lowers the loading flag and shows the retry tip with page
     * status 6.
     */
    fun hideLoading() {
        loadingStatus.postValue(false)
        tip = getResString(R.string.navi_err_net_wait_retry)
        pageStatus.postValue(6)
    }

    companion object {
        private const val TAG = "TravelCarModelViewModel"
        private const val QUERY_VOUCHER_BYCODE_VERSION = "100"
        private const val QUERY_VOUCHER_BYCODE_LANGUAGE = "zh"
        private const val QUERY_VOUCHER_BYCODE_UNKNOW = "unknow"
    }
}
