/*
 * Turns a car-type price estimate into the rows of a fee breakdown, each row holding a label and a
 * formatted amount taken from string price fields. buildEstimateDetails tests each known fee with
 * isPriceNeedShow. Shown charges are added to a running sum and shown discounts are subtracted
 * from it. An extra row then covers any gap between that sum and the stated total. Labels and
 * amounts are read from string resources through CommonUtil.getContext(), so that context must be
 * available before any call. isT3SpecialCar is separate from the breakdown and is driven only by
 * the platform type and car type id.
 */
package com.huawei.petal.ride.travel.util;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.estimate.EstimateDetailBean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 预估工具类
 *
 */
public class EstimateUtil {
    private static final String TAG = "EstimateUtil";

    /**
     * 构建预估详情列表
     *
     * @param platformCarInfo 预估信息
     * @return 构建结果
     */
    public static ArrayList<EstimateDetailBean> buildEstimateDetails(PlatformCarInfo platformCarInfo) {
        // A null estimate or an unparseable total price yields an empty list, never null. The
        // total is parsed before any row is built, so rows are produced only when they can be
        // checked against it.
        if (platformCarInfo == null) {
            return new ArrayList<>();
        }
        BigDecimal totalPriceDecimal;
        try {
            totalPriceDecimal = new BigDecimal(platformCarInfo.getTotalPrice());
        } catch (Exception e) {
            return new ArrayList<>();
        }
        // Running sum of the amounts of the shown rows, used only to detect a gap against the
        // total. Rows are appended in the fixed order of the blocks below, so the on-screen order
        // follows this method.
        BigDecimal checkTotalPriceDecimal = new BigDecimal("0.0");
        ArrayList<EstimateDetailBean> detailList = new ArrayList<>();
        EstimateDetailBean detailBean;

        //基础价格
        if (isPriceNeedShow(platformCarInfo.getBaseAmount())) {
            // isPriceNeedShow has already parsed this field, so the new BigDecimal below cannot
            // throw. A field that is skipped adds nothing to the sum.
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_base_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getBaseAmount())));
            detailList.add(detailBean);
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getBaseAmount()));
        }

        // 公里费用
        if (isPriceNeedShow(platformCarInfo.getKilometrePrice())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getKilometrePrice()));
            detailBean = new EstimateDetailBean();
            // The distance goes through formatPrice as well, so a distance that is not numeric
            // gives an empty label, while the amount is still shown.
            detailBean.setTip(formatPrice(R.string.travel_estimate_mile_fee_mile,
                    platformCarInfo.getDistance()));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getKilometrePrice())));
            detailList.add(detailBean);
        }

        // 时间费用
        if (isPriceNeedShow(platformCarInfo.getTimePrice())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getTimePrice()));
            detailBean = new EstimateDetailBean();
            // The duration is parsed as a number in the same way, and non-numeric text yields an
            // empty label.
            detailBean.setTip(formatPrice(R.string.travel_estimate_time_fee_time,
                    platformCarInfo.getDuration()));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getTimePrice())));
            detailList.add(detailBean);
        }

        // 远途费
        if (isPriceNeedShow(platformCarInfo.getFarKilometerPrice())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getFarKilometerPrice()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_far_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getFarKilometerPrice())));
            detailList.add(detailBean);
        }

        // 长途费
        if (isPriceNeedShow(platformCarInfo.getLongKilometerPrice())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getLongKilometerPrice()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_long_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getLongKilometerPrice())));
            detailList.add(detailBean);
        }

        // 节日费
        if (isPriceNeedShow(platformCarInfo.getFestivalFee())
                && !TextUtils.isEmpty(platformCarInfo.getPlatformType())) {
            // The platform type is checked for emptiness above because a switch on a null String
            // throws NullPointerException. When the type is empty, the festival fee is left out of
            // the sum and ends up inside the "other fee" row.
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getFestivalFee()));
            detailBean = new EstimateDetailBean();
            int tipResId;
            // Two known platform values get their own labels, and any other non-empty value falls
            // back to the generic festival label. This match is case-sensitive, unlike the
            // equalsIgnoreCase check in isT3SpecialCar.
            switch (platformCarInfo.getPlatformType()) {
                case "t3":
                    tipResId = R.string.travel_estimate_festival_fee_t3;
                    break;
                case "caocao":
                    tipResId = R.string.travel_estimate_festival_fee_caocao;
                    break;
                default:
                    tipResId = R.string.travel_estimate_festival_fee;
            }
            detailBean.setTip(getString(tipResId));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getFestivalFee())));
            detailList.add(detailBean);
        }

        // 长途费V2
        if (isPriceNeedShow(platformCarInfo.getLongKilometerPriceV2())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getLongKilometerPriceV2()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_long2_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getLongKilometerPriceV2())));
            detailList.add(detailBean);
        }

        // 夜间加价
        if (isPriceNeedShow(platformCarInfo.getNightFix())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getNightFix()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_night_fix_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getNightFix())));
            detailList.add(detailBean);
        }

        // 夜间费
        if (isPriceNeedShow(platformCarInfo.getNightFee())) {
            // This night-fee field is separate from getNightFix and getNightFare. Each of the
            // three adds its own row and its own share of the sum when non-zero.
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getNightFee()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_night_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getNightFee())));
            detailList.add(detailBean);
        }

        // 减免（最低消费）
        if (isPriceNeedShow(platformCarInfo.getLowestCostFee())) {
            // Discounts are subtracted from the sum, but the row amount still shows the value as
            // sent. For example, a lowest-cost fee of "5" appears as 5 and lowers the sum by 5.
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .subtract(new BigDecimal(platformCarInfo.getLowestCostFee()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_lowest_cost_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getLowestCostFee())));
            detailList.add(detailBean);
        }

        // 停车费
        if (isPriceNeedShow(platformCarInfo.getParkFee())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getParkFee()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_park_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getParkFee())));
            detailList.add(detailBean);
        }

        // 桥费
        if (isPriceNeedShow(platformCarInfo.getBridgeFee())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getBridgeFee()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_bridge_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getBridgeFee())));
            detailList.add(detailBean);
        }

        // 退单费
        if (isPriceNeedShow(platformCarInfo.getRefundFee())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getRefundFee()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_refund_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getRefundFee())));
            detailList.add(detailBean);
        }

        // 异地费
        if (isPriceNeedShow(platformCarInfo.getOutCityPrice())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getOutCityPrice()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_out_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getOutCityPrice())));
            detailList.add(detailBean);
        }

        // 高速费（过路费)
        if (isPriceNeedShow(platformCarInfo.getTollsAmount())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getTollsAmount()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_tolls_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getTollsAmount())));
            detailList.add(detailBean);
        }

        // 夜间费
        if (isPriceNeedShow(platformCarInfo.getNightFare())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .add(new BigDecimal(platformCarInfo.getNightFare()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_night_fare_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getNightFare())));
            detailList.add(detailBean);
        }

        // 其他减免
        if (isPriceNeedShow(platformCarInfo.getOtherDiscount())) {
            // Discount rows use the same subtraction, as do the dynamic and channel discounts
            // below.
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .subtract(new BigDecimal(platformCarInfo.getOtherDiscount()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_other_discount_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getOtherDiscount())));
            detailList.add(detailBean);
        }

        // 动态活动优惠
        if (isPriceNeedShow(platformCarInfo.getDynamicDiscount())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .subtract(new BigDecimal(platformCarInfo.getDynamicDiscount()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_dynamic_discount_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getDynamicDiscount())));
            detailList.add(detailBean);
        }

        // 渠道优惠
        if (isPriceNeedShow(platformCarInfo.getChannelDiscount())) {
            checkTotalPriceDecimal = checkTotalPriceDecimal
                    .subtract(new BigDecimal(platformCarInfo.getChannelDiscount()));
            detailBean = new EstimateDetailBean();
            detailBean.setTip(getString(R.string.travel_estimate_channel_discount_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(platformCarInfo.getChannelDiscount())));
            detailList.add(detailBean);
        }

        // 其他服务费（明细总和与总价不等时，显示其他服务费）
        if (checkTotalPriceDecimal.compareTo(totalPriceDecimal) != 0) {
            detailBean = new EstimateDetailBean();
            // abs() drops the sign, so a sum above the total also shows as a positive extra
            // amount. Fields hidden by rounding, such as "0.004", are left out of the sum and so
            // land in this gap.
            String otherAmount = checkTotalPriceDecimal
                    .subtract(totalPriceDecimal).abs()
                    .toPlainString();
            detailBean.setTip(getString(R.string.travel_estimate_other_fee));
            detailBean.setAmount(formatPrice(R.string.travel_estimate_price,
                    TravelStringUtil.formatPrice(otherAmount)));
            detailList.add(detailBean);
        }
        return detailList;
    }

    public static String getString(@StringRes int resId) {
        // Resolves the label against the shared application context at call time, so it reflects
        // the current locale.
        return CommonUtil.getContext().getString(resId);
    }

    public static String formatPrice(@StringRes int format, String amount) {
        // The amount is parsed again from the string it is given, which is either output of
        // TravelStringUtil.formatPrice or a raw distance or duration. Text that cannot be parsed
        // is logged and yields an empty string, not an exception.
        try {
            BigDecimal decimal = new BigDecimal(amount);
            decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return CommonUtil.getContext().getString(format, decimal.toPlainString());
        } catch (Exception e) {
            LogM.logError(TAG, "getString exception");
            return "";
        }
    }

    /***
     * 传入的车辆信息是否为T3平台的5或6号车型
     */
    public static boolean isT3SpecialCar(PlatformCarInfo carInfo) {
        // Returns true only when the platform type matches ignoring case and the car type id is
        // exactly "5" or "6". A null estimate or a null field gives false.
        if (carInfo == null) {
            return false;
        }
        return "t3".equalsIgnoreCase(carInfo.getPlatformType())
                && ("5".equals(carInfo.getCarTypeId())
                || "6".equals(carInfo.getCarTypeId()));
    }

    /**
     * 当前预估项是否展示
     *
     * @param price 预估项价格[String]
     * @return true：展示，false：不展示
     */
    public static boolean isPriceNeedShow(String price) {
        // Null or empty text is hidden. The value is rounded half-up to two decimals before it is
        // compared with zero, so "0.004" is hidden while "0.005" becomes 0.01 and is shown.
        // Negative non-zero values are shown, and unparseable text is logged and hidden.
        if (TextUtils.isEmpty(price)) {
            return false;
        }
        try {
            BigDecimal priceBigDecimal = new BigDecimal(price);
            priceBigDecimal = priceBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return priceBigDecimal.compareTo(new BigDecimal("0.0")) != 0;
        } catch (Exception e) {
            LogM.logError(TAG, "isPriceNeedShow exception");
        }
        return false;
    }

}
