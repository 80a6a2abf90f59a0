/*
 * Checks whether the signed-in user should get an activity coupon and, if so, shows it in a
 * centered dialog. checkActivityInvolve stores the fragment and its context, then chains three
 * requests: the involve check, the weekly involve query that yields an award code, and the coupon
 * detail lookup. That lookup's first voucher becomes a ReceivedCoupeBean for showReceivedDialog.
 * Each step runs in a network callback and stops, at most logging, when a response is missing,
 * empty or failed. release clears the fragment and context, so a callback that arrives later shows
 * nothing.
 */
package com.huawei.petal.ride.travel.util

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.huawei.maps.app.common.utils.AppInitConfigUtil
import com.huawei.maps.app.common.utils.DateUtil
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.utils.account.AccountFactory
import com.huawei.maps.businessbase.utils.transport.StringParseUtil
import com.huawei.maps.commonui.utils.HwMapDisplayUtil
import com.huawei.maps.commonui.utils.UIModeUtil
import com.huawei.maps.travel.init.repository.TravelManager
import com.huawei.maps.travel.init.request.CouponsDetailRequest
import com.huawei.maps.travel.init.request.TravelRequest
import com.huawei.maps.travel.init.request.WeekActivityInvolveRequest
import com.huawei.maps.travel.init.response.TravelBaseResp
import com.huawei.maps.travel.init.response.bean.ActivityInfo
import com.huawei.maps.travel.init.response.bean.CouponsDetailResponse
import com.huawei.maps.travelbusiness.network.DefaultObserver
import com.huawei.maps.travelbusiness.network.ResponseData
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.TravelCouponReceivedBinding
import com.huawei.petal.ride.travel.carmodel.bean.ReceivedCoupeBean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class TravelCouponReceivedDialog {
    companion object {
        private const val TAG = "TravelCouponReceivedDialog"
    }

    /**
     * Set by checkActivityInvolve and cleared by release. It supplies string resources and is used
     * by the confirm button.
     */
    private var fragment: Fragment? = null
    /**
     * Taken from the fragment in checkActivityInvolve. showReceivedDialog returns early while this
     * is null, so calling queryCouponsDetail without a prior checkActivityInvolve, or after
     * release, shows no dialog.
     */
    private var context: Context? = null
    /**
     * Both the dialog and the binding are created by showReceivedDialog. release does not clear
     * binding, so setDarkMode still reaches it afterwards.
     */
    private var dialog: Dialog? = null
    private var binding: TravelCouponReceivedBinding? = null

    fun checkActivityInvolve(fragment: Fragment) {
        this.fragment = fragment
        context = fragment.context
        val request = TravelRequest()
        request.accessToken = AccountFactory.getAccountApi().getAccessToken()
        TravelManager.getInstance().checkActivityInvolve(request, object :
            DefaultObserver<TravelBaseResp<ActivityInfo>>() {
            override fun onSuccess(response: TravelBaseResp<ActivityInfo>?) {
                val data = response?.data
                if (data != null) {
                    val isShow = data.isShow
                    val needInvolve = data.needInvolve
                    // Only the exact pair SHOW and NEED_INVOLVE leads on to the award query. Any
                    // other values, null data or a failure end the chain here.
                    if ("SHOW" == isShow && "NEED_INVOLVE" == needInvolve) {
                        queryActivityInvolve()
                    }
                }
            }

            override fun onFailure(code: Int, responseData: ResponseData, message: String?) {
                LogM.logError(TAG, "getApiCheckActivityInvolve is Failed.$message")
            }
        })
    }


    private fun queryActivityInvolve() {
        val request = WeekActivityInvolveRequest()
        request.accessToken = AccountFactory.getAccountApi().getAccessToken()
        request.sourceType = "hilives"
        TravelManager.getInstance().getWeekActivityInvolve(request, object :
            DefaultObserver<TravelBaseResp<Any>>() {
            override fun onSuccess(response: TravelBaseResp<Any>?) {
                try {
                    // The untyped data is serialized back to JSON with Gson and walked as
                    // involveResult.giftResult.awards. A missing key makes getJSONObject or
                    // getJSONArray throw JSONException, which is caught below, so a response
                    // without awards only logs.
                    val jsonObject: JSONObject? =
                        JSONObject(GsonUtil.toJson(response?.data)).getJSONObject(
                        "involveResult")
                    val jsonArray: JSONArray? = jsonObject?.getJSONObject("giftResult")?.getJSONArray(
                        "awards"
                    )
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Only the first award is used. Its awardCode, when non-empty, becomes the
                        // voucher code for the detail lookup.
                        val jsonArrayJSONObject: JSONObject = jsonArray[0] as JSONObject
                        val coupons: String? = jsonArrayJSONObject.getString("awardCode")
                        if (!TextUtils.isEmpty(coupons)) {
                            queryCouponsDetail(coupons)
                        }
                    }
                } catch (e: JSONException) {
                    LogM.logError(TAG, "getApiActivityInvolve JSONException")
                }
            }

            override fun onFailure(code: Int, responseData: ResponseData, message: String?) {
                LogM.logError(TAG, "getApiActivityInvolve is Failed.$message")
            }
        })
    }

    /**
     * Builds the detail request with fixed language, version and device values, a fresh
     * transaction id and the current time in milliseconds. It then turns the first returned
     * voucher into display strings.
     */
    fun queryCouponsDetail(coupons: String?) {
        val couponsRequest = CouponsDetailRequest()
        couponsRequest.language = "zh"
        couponsRequest.version = "100"
        couponsRequest.appVersion = AppInitConfigUtil.getSceneCode().toString()
        couponsRequest.deviceType = "unknow"
        couponsRequest.srcTranID = TravelUtil.generateTransactionId()
        couponsRequest.ts = System.currentTimeMillis()
        couponsRequest.voucherCodes = coupons
        TravelManager.getInstance().getCouponsDetail(AccountFactory.getAccountApi().getAccessToken(), couponsRequest, object :
            DefaultObserver<TravelBaseResp<CouponsDetailResponse>>() {
            override fun onSuccess(response: TravelBaseResp<CouponsDetailResponse>?) {
                val couponsDetailResponses = response?.data
                if (couponsDetailResponses == null || couponsDetailResponses.vouchersList == null) {
                    return
                }
                val vouchersList = couponsDetailResponses.vouchersList
                if (vouchersList.isEmpty()) {
                    return
                }
                // Only the first voucher is shown, even if several come back.
                val voucher = couponsDetailResponses.vouchersList[0]
                val receivedCoupeBean = ReceivedCoupeBean()
                receivedCoupeBean.faceValue = voucher.let { formatPrice(it.faceValue) }
                val fragment = this@TravelCouponReceivedDialog.fragment
                // minFee is divided by 100 as a float, so 2000 becomes "20.0" inside
                // travel_used_coupons. With no fragment, this text stays null.
                val minFee = fragment?.resources?.getString(R.string.travel_used_coupons,
                    voucher.minFee.toFloat().div(100).toString())
                receivedCoupeBean.minFee = minFee
                // effectiveTime and expireTime are read as epoch milliseconds and formatted as
                // yyyy.MM.dd, then joined by travel_start_end_time.
                val effectiveTime =
                    DateUtil.formatDate(Date(voucher.effectiveTime), "yyyy.MM.dd")
                receivedCoupeBean.effectiveTime = effectiveTime
                val expireTime = DateUtil.formatDate(Date(voucher.expireTime), "yyyy.MM.dd")
                receivedCoupeBean.expireTime = expireTime
                var startToEnd: String? = this@TravelCouponReceivedDialog.fragment?.resources?.getString(
                    R.string.travel_start_end_time,
                    receivedCoupeBean.effectiveTime,
                    receivedCoupeBean.expireTime)
                receivedCoupeBean.startToEnd = startToEnd
                showReceivedDialog(receivedCoupeBean)
            }

            override fun onFailure(code: Int, responseData: ResponseData, message: String?) {
                LogM.logError(TAG, "getApiGetCouponsDetail is Failed.$message")
            }
        })
    }

    /**
     * Turns an amount in hundredths into a display string. A whole number of at least 100 uses
     * integer division, so "1500" gives "15" and "1550" also gives "15". A smaller whole number,
     * or one with a dot, is divided as a float, so "50" gives "0.5" and "12.5" gives "0.125". An
     * empty string gives "0".
     */
    private fun formatPrice(price: String): String {
        var result = "0"
        if (!TextUtils.isEmpty(price)) {
            // priceDouble only decides the branch. It falls back to 0.0 when parsing fails, which
            // sends the string to the float branch.
            val priceDouble: Double = StringParseUtil.parseDouble(price, 0.0)
            result = if (!price.contains(".")
                && priceDouble >= 100.0
            ) {
                (price.toInt() / 100).toString()
            } else {
                price.toFloat().div(100).toString()
            }
        }
        return result
    }

    private fun showReceivedDialog(couponBean: ReceivedCoupeBean) {
        if (null == context) {
            return
        }
        // Each call creates a new dialog and binding and stores them in the fields used by
        // release, setDarkMode and the click handlers.
        dialog = Dialog(context!!, R.style.ShowTripShareDialogStyle)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.travel_coupon_received, null, true)
        if (null == binding || null == dialog) {
            return
        }
        // The received layout variable is set from the current dark-mode state, and setDarkMode
        // can change it later.
        binding!!.setReceived(UIModeUtil.isDarkMode())
        binding!!.couponBean = couponBean
        dialog!!.setContentView(binding!!.root)
        dialog!!.setCanceledOnTouchOutside(true)

        dialog!!.setCancelable(true)
        dialog!!.show()

        // Window attributes are changed after show(). The width is the screen width minus 68 dp,
        // so a 1080 px screen at density 3 gives 1080 - 204 = 876 px, and the height wraps the
        // content.
        dialog!!.window!!.let {
            val windowLayoutParams = it.attributes
            val dm = HwMapDisplayUtil.getDisplayMetrics(context)!!
            val padding = HwMapDisplayUtil.dpToPxFloat(context, 68f)
            windowLayoutParams.width = dm.widthPixels - padding
            it.attributes = windowLayoutParams
            it.setLayout(windowLayoutParams.width, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }

        // rightImage only closes the dialog, while couponText closes it and also navigates through
        // the stored fragment.
        binding!!.rightImage!!.setOnClickListener { onCloseClicked(it) }
        binding!!.couponText!!.setOnClickListener { onConfirmClicked(it) }
    }

    fun setDarkMode(isDarkMode: Boolean) {
        binding?.setReceived(isDarkMode)
    }

    /**
     * The dialog is dismissed and its field cleared only while it is showing. The fragment and
     * context are always cleared.
     */
    fun release() {
        if (dialog?.isShowing == true) {
            dialog?.run {
                dismiss()
                dialog = null
            }
        }
        fragment = null
        context = null
    }


    private fun onCloseClicked(v: View) {
        dialog!!.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun onConfirmClicked(view: View) {
        dialog!!.run {
            if (isShowing) {
                dismiss()
            }
        }
        // The dialog is dismissed first, then the stored fragment and R.id.travelFragment are
        // handed to TravelNavUtil.popBackStackTo.
        fragment!!.apply {
            TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false)
        }
    }
}
