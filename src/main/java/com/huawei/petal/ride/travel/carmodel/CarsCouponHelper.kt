/*
 * Works out the largest deduction a coupon list can give on a price and stores it on a platform
 * car. It then returns that car's voucher price rounded to one decimal place.
 */
package com.huawei.petal.ride.travel.carmodel

import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.businessbase.utils.NumberFormatUtil
import com.huawei.maps.travel.init.response.bean.Coupon
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo
import com.huawei.petal.ride.travel.util.parseDouble
import java.math.RoundingMode

class CarsCouponHelper {
    companion object {
        @JvmStatic
        fun getMaxCouponDeduction(
            coupons: List<Coupon>?,
            totalPrice: Double
        ): Double {
            if (ValidateUtil.isEmptyCollection(coupons)) return 0.0

            // A type "1" coupon applies only when the price reaches minFee, and it deducts subFee.
            // For example, price 50 with minFee 40 and subFee 8 gives 8.
            val reductionDeduction = coupons!!.filter {
                "1" == it.couponType && totalPrice >= it.minFee.parseDouble()
            }.map {
                it.subFee.parseDouble()
            }.maxOrNull() ?: 0.0

            // A type "2" coupon deducts (1 - discount) of the price, capped at maxDiscountFee. For
            // example, discount 0.8 on price 50 gives 10, or 6 if the cap is 6.
            val discountDeduction = coupons.filter {
                "2" == it.couponType
            }.map {
                ((1.0 - it.discount) * totalPrice).coerceAtMost(
                    it.maxDiscountFee.parseDouble()
                )
            }.maxOrNull() ?: 0.0

            return reductionDeduction.coerceAtLeast(discountDeduction)
        }
    }

    fun applyCoupons(
        carInfo: PlatformCarInfo?,
        coupons: List<Coupon>?
    ): Double {
        if (carInfo == null) return 0.0

        val maxCoupon = getMaxCouponDeduction(
            coupons,
            carInfo.totalPrice.parseDouble()
        )
        carInfo.setMaxVoucher(maxCoupon.toString())

        // The returned value comes from voucherTotalPrice rather than the deduction computed
        // above, and it is rounded half up.
        val rawPrice = carInfo.voucherTotalPrice.parseDouble()
        val formatted = NumberFormatUtil.formatNumberWithRounding(
            rawPrice,
            1,
            RoundingMode.HALF_UP
        )

        return formatted.parseDouble()
    }
}
