/*
 * Turns ride-hailing order data into display strings: phone numbers in 3-4-4 groups or with dashes
 * removed, price ranges over estimate entries or discounted coupon prices, and a single discounted
 * price. buildSelectCarTypesText ties these together. It asks getPredictedPriceRange for a range,
 * which falls back to getEstimatePriceRange when the order detail has no discounted prices. It
 * then stores that range in shared preferences and fills a localized template. Decimal formatting
 * is handed to TravelSimpleFunKt.formatDecimalPlaces with two places.
 */
package com.huawei.petal.ride.travel.util;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.travel.init.request.CommonEstimateOrderDto;
import com.huawei.maps.travel.init.request.PlatformCoupon;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travelbusiness.util.StringUtil;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;

import io.reactivex.rxjava3.annotations.NonNull;

import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;

/**
 * Travel string util.
 */
public class TravelStringUtil {

    /**
     * Tag passed to LogM when a price string cannot be parsed.
     */
    public static final String logTag = "TravelStringUtil";

    /**
     * Formate phone number to 3-4-4
     *
     * @param phone phone number string
     * @return formatted string
     */
    public static String formatPhoneNumber(@NonNull String phone) {
        // Input that already contains a dash is returned as is, so formatting twice adds no extra
        // dashes.
        if (phone.contains("-")) {
            return phone;
        }
        // Only 11-character strings are split; e.g. "13812345678" becomes "138-1234-5678", while
        // shorter or longer input is returned unchanged.
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
    }

    /**
     * description select car types info
     *
     * @param data dto
     * @return select car types text
     */
    public static String buildSelectCarTypesText(List<CommonEstimateOrderDto> data, OrderDetail bean) {
        if (ValidateUtil.isEmptyCollection(data)){
            return "";
        }
        // The number of estimate entries fills the first placeholder of the template, passed as a
        // string.
        int carTypesNumber = data.size();
        String price = getPredictedPriceRange(data, bean);
        // The range is saved under "SP_KEY_PRICE" before the text is built; an empty list returns
        // early and leaves the stored value untouched.
        MapSharedPreUtil.putString("SP_KEY_PRICE", price, CommonUtil.getContext());
        return CommonUtil.getContext().getResources().getString(R.string.travel_select_car_types, carTypesNumber + "", price);
    }


    /**
     * 获取折后价格
     */
    public static String formatDiscountedPrice(double currentValue, OrderDetail bean) {
        if (bean == null || ValidateUtil.isEmptyCollection(bean.getDiscountedPriceList())) {
            return currentValue + "";
        }
        // Picks the coupon with the highest parsed price, with unparseable prices counted as 0.0;
        // a result that is not above zero falls back to currentValue.
        double minPrice = bean.getDiscountedPriceList().stream()
                .max(Comparator.comparingDouble(TravelStringUtil::getCouponPrice))
                .map(TravelStringUtil::getCouponPriceValue)
                .orElse(0.0);
        if(minPrice > 0){
            return minPrice + "";
        } else {
            return currentValue + "";
        }
    }

    /**
     * 当折后无数据时，返回预估价格范围 xx-xx
     */
    public static String getPredictedPriceRange(List<CommonEstimateOrderDto> list, OrderDetail bean) {
        if (bean == null || ValidateUtil.isEmptyCollection(bean.getDiscountedPriceList())) {
            return getEstimatePriceRange(list);
        }
        // min starts at Float.MAX_VALUE and max at 0, so the first parsed price replaces both;
        // e.g. coupon prices 12.3 and 20 end with min 12.3 and max 20.
        double min = Float.MAX_VALUE;
        double max = 0;
        for (PlatformCoupon item : bean.getDiscountedPriceList()) {
            try {
                double value = StringUtil.parseDoubleOrDefault(item.getPrice(), 0.00);
                min = Math.min(min, value);
                max = Math.max(max, value);
            } catch (NumberFormatException e) {
                LogM.logError(logTag, "getPredictedPriceRange format error");
            }
        }
        // When every coupon has the same price, one value is shown instead of a range such as
        // 15-15.
        if (Double.compare(min, max) == 0) {
            return TravelSimpleFunKt.formatDecimalPlaces(max + "", 2, RoundingMode.UP);
        }

        return TravelSimpleFunKt.formatDecimalPlaces(min + "", 2, RoundingMode.UP) + "-"
                + TravelSimpleFunKt.formatDecimalPlaces(max + "", 2, RoundingMode.UP);
    }

    /**
     * Primitive form used as the comparator key in formatDiscountedPrice; getCouponPriceValue
     * returns the same value boxed for Optional.map.
     */
    public static double getCouponPrice(PlatformCoupon coupon) {
        return StringUtil.parseDoubleOrDefault(coupon.getPrice(), 0.0);
    }

    public static Double getCouponPriceValue(PlatformCoupon coupon) {
        return StringUtil.parseDoubleOrDefault(coupon.getPrice(), 0.0);
    }


    /**
     * 移除掉服务电话连接符
     */
    public static String removeDashes(@NonNull String input) {
        if (!input.contains("-")) {
            return input;
        }
        // Appending the split pieces back together drops every dash, e.g. "400-123-4567" becomes
        // "4001234567".
        String[] parts = input.split("-");
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            result.append(part);
        }
        return result.toString();
    }



    /**
     * 获取预估价格范围
     * @param data 请求参数
     * @return 价格范围 xx-xx
     */
    public static String getEstimatePriceRange(List<CommonEstimateOrderDto> data) {
        if (ValidateUtil.isEmptyCollection(data)) {
            return "";
        }
        // Same min/max scan as getPredictedPriceRange but in float and without decimal formatting;
        // entries that fail Float.parseFloat are logged and skipped.
        float min = Float.MAX_VALUE;
        float max = 0;
        for (CommonEstimateOrderDto item : data) {
            try {
                float value = Float.parseFloat(item.getOrderEstimateAmount());
                min = Math.min(min, value);
                max = Math.max(max, value);
            } catch (NumberFormatException e) {
                LogM.logError(logTag, "getPredictedPriceRange format error");
            }

        }

        if (Double.compare(min, max) == 0) {
            return max + "";
        }
        // Values print through Float.toString, e.g. amounts "18.5" and "25" give "18.5-25.0".
        return min + "-" + max;
    }

    /**
     * 格式化金额数字
     * @param inputNum 待格式化的数字字符串
     * @return 两位小数点, 见formatDecimalPlaces方法
     */
    public static String formatPrice(String inputNum) {
        // Rounds HALF_UP, unlike the UP rounding used for the price ranges above.
        return TravelSimpleFunKt.formatDecimalPlaces(inputNum, 2, RoundingMode.HALF_UP);
    }

}
