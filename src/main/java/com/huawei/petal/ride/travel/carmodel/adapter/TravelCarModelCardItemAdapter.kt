/*
 * Binds the rows of one card's nested list, one row per platform offer, showing its logo, name, ad
 * line, an estimated or buy-now price and a discount line. Each row's check box writes straight
 * into the offer's isChecked and reports the owning card's position, which the parent updates with
 * setPosition when the card is rebound. The price icon instead reports the row's own index
 * together with the offer. The two builders format a number to one decimal and style just that
 * number inside a localized string.
 */
package com.huawei.petal.ride.travel.carmodel.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.databinding.ViewDataBinding
import com.huawei.maps.businessbase.utils.GlideUtil
import com.huawei.maps.businessbase.utils.NumberFormatUtil
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.TravelCarModelItemCardItemBinding
import com.huawei.petal.ride.travel.constant.TravelConstant
import com.huawei.petal.ride.travel.util.dpToPx
import com.huawei.petal.ride.travel.util.getColor3
import com.huawei.petal.ride.travel.util.getFontFamily
import com.huawei.petal.ride.travel.util.getResString
import com.huawei.petal.ride.travel.util.nullToEmpty
import com.huawei.petal.ride.travel.util.parseDouble
import com.huawei.petal.ride.travel.util.parseDouble
import java.math.RoundingMode
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter

/**
 * position is the index of the owning card, not of a row; listener gets check and click events.
 */
class TravelCarModelCardItemAdapter(position: Int, data: List<PlatformCarInfo>, listener: CardCheckListener?) : DataBoundMultipleListAdapter<PlatformCarInfo>() {
    private var position = position
    private var carInfos = data
    private var listener = listener


    override fun getItemCount(): Int = carInfos.size

    override fun getLayoutId(position: Int): Int = R.layout.travel_car_model_item_card_item

    override fun bindItem(binding: ViewDataBinding?, position: Int) {
        if (binding == null) return

        val b = binding as TravelCarModelItemCardItemBinding
        val item = carInfos[position] ?: return

        GlideUtil.loadAvatar(b.ivFactoryLogo.context, b.ivFactoryLogo, item.imageUrl.nullToEmpty())
        b.tvPriceValue.text = item.platformName.nullToEmpty()
        b.tvPriceUnit.text = item.platCarAds.nullToEmpty()
        b.tvPriceUnit.visibility = if (TextUtils.isEmpty(item.platCarAds.nullToEmpty())) View.GONE else View.VISIBLE
        b.tvEstimated.text = buildEstimatedPrice(item.voucherTotalPrice.nullToEmpty(), item.platformType.nullToEmpty(), item.carTypeId.nullToEmpty())
        b.tvPriceRule.text = buildDiscountPrice(item)
        // The discount line shows only when maxVoucher plus optimalCoupon is above zero.
        b.setPriceVisible(
                (item.maxVoucher.parseDouble() +
                item.optimalCoupon.parseDouble() > 0))
        b.ivEstimatedPrice.setOnClickListener {
            // Here position is the row index, unlike the card position sent on check changes.
            listener?.also { it.onCarClick(position, item) }
        }
        b.setChecked(item.isChecked.get() == true)
        b.checkBox.setOnClickListener {
            // The offer is changed in place, so the parent card sees the new state when it counts
            // checks.
            item.isChecked.set(b.checkBox.isChecked)
            listener?.also {
                it.onCheckedChanged(this.position)
            }
        }
    }

    /**
     * Sums maxVoucher and optimalCoupon and rounds to one decimal with HALF_UP, so 3.25 plus 1.0
     * gives 4.3; a result formatted as 0.0 is shown as 0.1.
     */
    fun buildDiscountPrice(item: PlatformCarInfo): SpannableStringBuilder {
        var price = NumberFormatUtil.formatNumberWithRounding(item.maxVoucher.parseDouble() +
                item.optimalCoupon.parseDouble(), 1, RoundingMode.HALF_UP)
        if (price == "0.0") price = "0.1"
        val res = getResString(R.string.travel_car_model_item_discount_price, price)
        val spannable = SpannableStringBuilder(res)
        // Only the first match of the number in the string is colored, with the color picked by
        // darkMode; if the number is not found the text stays plain.
        res.indexOf(price, 0, false).also {
            if (it != -1) {
                spannable.setSpan(
                    ForegroundColorSpan(getColor3(
                        if (darkMode) R.color.open_state_close_light else R.color.open_state_close_dark
                    )),
                    it,
                    it + price.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    fun buildEstimatedPrice(voucherTotal: String, platformType: String, carTypeId: String): SpannableStringBuilder {
        // An empty total shows 0.1, as does a total that rounds to 0.0.
        var price = if (!TextUtils.isEmpty(voucherTotal)) NumberFormatUtil.formatNumberWithRounding(parseDouble(voucherTotal, 1.0), 1, RoundingMode.HALF_UP) else "0.1"
        if (price == "0.0") price = "0.1"
        // The buy-now wording is used only for platform type t3 with a car type listed in
        // TRAVEL_TYPES; any other pair gets the estimated wording.
        val showBuyNow = platformType == "t3" && TravelConstant.TRAVEL_TYPES.contains(carTypeId)
        val res = getResString(if (showBuyNow) R.string.travel_car_model_item_buy_now_price else R.string.travel_car_model_item_estimated_price, price)
        val spannable = SpannableStringBuilder(res)
        res.indexOf(price, 0, false).also {
            if (it != -1) {
                // The number is drawn at 16 dp in the medium font, while the rest of the string
                // keeps the view's style.
                spannable.setSpan(
                    AbsoluteSizeSpan(dpToPx(16)),
                    it,
                    it + price.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    TypefaceSpan(getFontFamily(R.string.text_font_family_medium)),
                    it,
                    it + price.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Replaces the whole offer list and redraws every row.
     */
    fun setCarInfos(data: List<PlatformCarInfo>) {
        carInfos = data
        notifyDataSetChanged()
    }

    /**
     * Only changes the position sent with later check changes; the check box listener reads it at
     * click time, so no redraw is needed.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface CardCheckListener {
        fun onCarClick(position: Int, item: PlatformCarInfo?)
        fun onCheckedChanged(position: Int)
    }
}
