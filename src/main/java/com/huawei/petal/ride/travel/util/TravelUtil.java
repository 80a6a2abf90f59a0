/*
 * Small helpers for the ride-hailing order screens. They check order and payment status codes,
 * pick the tip shown for a current order, build the emergency-call number list, mask phone
 * numbers, generate transaction ids and set up the shared TravelManager request header.
 * getCurrentOrderTip relies on isFeeSubmittedOrPendingPayment, and getEmergencyContactPhones
 * relies on TravelStringUtil.formatPhoneNumber. The other methods stand alone, and the class keeps
 * no state of its own. Pre-order handling compares service codes with TravelServiceType.PRE_ORDER.
 */
package com.huawei.petal.ride.travel.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DateUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.utils.PushUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.travel.init.constant.TravelServiceType;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.CommonHeadEntity;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.constant.TravelConfigConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TravelUtil {
    /**
     * Absolute tolerance of 1e-10, so values such as 0.1 + 0.2 and 0.3 compare equal.
     */
    public static boolean isDoubleEqual(double v1, double v2) {
        return Math.abs(v1 - v2) < 0.0000000001;
    }

    /**
     * Matches three fixed price-item type codes exactly; null returns false.
     */
    public static boolean isDiscountType(String type) {
        return "couponPrice".equals(type)
                || "reducePrice".equals(type)
                || "otherDiscounts".equals(type);
    }

    public static String getCurrentOrderTip(CurrentOrder bean) {
        String orderStatus = bean.getOrderStatus();
        String paymentStatus = bean.getPaymentStatus();
        String code = bean.getServiceType();
        boolean isPreOrder = TravelServiceType.PRE_ORDER.getCode().equals(code);

        // The two pre-order cases are tested before the payment check; anything matching none of
        // the three branches gets the generic in-progress tip.
        int resId;
        if ("created".equals(orderStatus) && isPreOrder) {
            resId = R.string.travel_current_order_tip_pre_ing;
        } else if ("dispatched".equals(orderStatus) && isPreOrder) {
            resId = R.string.travel_current_order_tip_pre_go;
        } else if (isFeeSubmittedOrPendingPayment(orderStatus, paymentStatus)) {
            resId = R.string.travel_current_order_tip_pay;
        } else {
            resId = R.string.travel_current_order_tip_ing;
        }

        return CommonUtil.getString2(resId);
    }

    public static List<String> getEmergencyContactPhones(@Nullable EmergencyContact emergencyContact) {
        // "110" is always first. A contact is appended only when its phone is non-empty, written
        // as "phone(name)", or as the phone alone when the name is empty; e.g. "13812345678" with
        // a name becomes "138-1234-5678(name)".
        List<String> phones = new ArrayList<>();
        phones.add("110");
        if (emergencyContact == null) {
            LogM.logWarning("TravelUtil", "emergencyContact is null");
            return phones;
        }
        String phone = emergencyContact.getEmergencyContactPhone();
        if (!TextUtils.isEmpty(phone)) {
            phone = TravelStringUtil.formatPhoneNumber(phone);
            String name = emergencyContact.getEmergencyContactName();
            if (!TextUtils.isEmpty(name)) {
                phones.add(phone + "(" + name + ")");
            } else {
                phones.add(phone);
            }
        } else {
            LogM.logWarning("TravelUtil", "phone is empty");
        }
        return phones;
    }

    public static String maskTail(String travelPhone, int length) {
        if (TextUtils.isEmpty(travelPhone) || length <= 0) {
            return "";
        }
        // Keeps the last length characters behind "***"; e.g. "13812345678" with length 4 gives
        // start 7 and "***5678", while a length equal to or above the string length gives "".
        int start = travelPhone.length() - length;
        return start > 0 ? "***" + travelPhone.substring(start) : "";
    }

    public static String generateTransactionId() {
        // The 17-character timestamp, down to milliseconds, comes first, followed by the random
        // digits from randomNumeric(7, 9).
        String timestamp = DateUtil.formatDateDefaultLocale("yyyyMMddHHmmssSSS");
        return timestamp + StringUtil.randomNumeric(7, 9);
    }


    /**
     * config travel manager
     */
    public static void configureTravelManager(String servicePack) {
        // Builds a fresh header on each call and replaces the one held by the TravelManager
        // singleton, then sets its host to servicePack.
        CommonHeadEntity headEntity = new CommonHeadEntity();
        headEntity.setDeviceType("hilives");
        headEntity.setRequestId(SettingUtil.getInstance().getPendingSettings());
        headEntity.setDeviceId(PushUtil.getUdid().toLowerCase(Locale.getDefault()));
        headEntity.setDeviceVersion(SystemUtil.getVersionName(CommonUtil.getContext()));
        TravelManager.getInstance().setCommonHead(headEntity);
        TravelManager.getInstance().setHost(servicePack);
    }

    /**
     * True, meaning the check is skipped, when the travel config is disabled, the order code is
     * empty or the order is a pre-order.
     */
    public static boolean shouldSkipPriceCheck(String orderCode) {
        return !TravelConfigConstant.enabled
                || TextUtils.isEmpty(orderCode)
                || TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), orderCode);
    }

    /**
     * Whether the order may not take more car types while it is dispatched: a pre-order is booked
     * for one car in advance, so only the other order types (real-time, airport) can append.
     *
     * @param orderType order type code
     * @return true when appending is not allowed
     */
    public static boolean isAppendLimited(String orderType) {
        return TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), orderType);
    }

    /**
     * Whether the promotion content contains the discount string.
     *
     * @param promotionContent promotionContent
     * @return contain discount or not
     */
    public static boolean containsDiscount(String promotionContent) {
        // Null or empty content returns false; otherwise any of the three keywords found as a
        // substring counts.
        return !TextUtils.isEmpty(promotionContent)
                && (promotionContent.contains("折扣")
                || promotionContent.contains("减免")
                || promotionContent.contains("扣减"));
    }

    /**
     * 订单是否处在已支付订单费用状态或待支付状态
     *
     * @param orderStatus 一级状态
     * @param payType     二级状态
     * @return boolean
     */
    public static boolean isFeeSubmittedOrPendingPayment(String orderStatus, String payType) {
        // An empty orderStatus is logged and returns false before payType is read.
        if (TextUtils.isEmpty(orderStatus)) {
            LogM.logError("TravelUtil", "orderStatus is null");
            return false;
        }
        // A canceled order still counts when its payment is unpaid or partPayment; e.g. canceled
        // with paid returns false, while feeSubmitted returns true whatever payType is.
        boolean orderStatusCheck = false;
        if (!TextUtils.isEmpty(payType)) {
            orderStatusCheck = "canceled".equals(orderStatus)
                    && ("unpaid".equals(payType) || "partPayment".equals(payType));
        }
        return "feeSubmitted".equals(orderStatus) || orderStatusCheck;
    }

    /**
     * 判断订单是否是进行中
     *
     * @param level 订单状态
     * @return true表示进行中
     */
    public static boolean isOrderInProgress(String level) {
        if (TextUtils.isEmpty(level)) {
            LogM.logError("TravelUtil", "orderStatus is null");
            return false;
        }
        // Six statuses, from created to serviceFinished, count as in progress; any other, such as
        // canceled, returns false.
        return "dispatched".equals(level) ||
                "arriving".equals(level) ||
                "arrived".equals(level) ||
                "serviceStarted".equals(level) ||
                "serviceFinished".equals(level) ||
                "created".equals(level);
    }
}
