/*
 * Builds the two texts on the ride cancel page, a driver-status title and a cancel-fee tip, and
 * exposes them as observable fields for data binding. refreshOrderStatus with page info sets the
 * title from the order status and then picks the tip. That tip is a fixed free-cancel text for
 * dispatched or arriving reservations, fixed texts for one platform code, or else the result of a
 * server check of the cancel fee, which its callback sets later. The overload taking an order
 * detail remembers dispatched or arriving statuses and rebuilds the page only when the driver has
 * arrived. Highlighted parts of each text get a colored span chosen by dark mode.
 */
package com.huawei.petal.ride.travel.viewmodel;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.DataConvert;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.transport.StringParseUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.travel.init.constant.TravelServiceType;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.IsCancelOverTimeRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.IsCancelOverTime;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.cancel.bean.TravelCancelPageInfo;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Cancel page Cancel way viewModel
 *
 */
public class TravelCancelRoutesViewModel extends ViewModel {
    /**
     * Cancel reservation orders free of charge
     */
    public static final String PRE_ORDER_CANCEL_FREE = "30";

    private static final String TAG = "TravelCancelRoutesViewModel";
    /**
     * Driver arrived status
     */
    public ObservableField<SpannableStringBuilder> mDriverArriveStatus = new ObservableField<>();
    /**
     * Cancel order notes
     */
    public ObservableField<SpannableStringBuilder> mCancelOrderTip = new ObservableField<>();

    /**
     * Last status recorded by the order-detail overload; a repeat of it is ignored. Only
     * dispatched and arriving are stored, so arrived never sets it.
     */
    private String preOrderStatus;

    /**
     * Always gives two decimals: 12.5 gives "12.50" and 3 gives "3.00".
     */
    private String formatAmount(double amount) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(amount);
    }

    private String getResString(int resId) {
        return CommonUtil.getString2(resId);
    }

    /**
     * An empty amount shows the no-charge text. Otherwise the amount is parsed with 0.0 as
     * fallback, formatted to two decimals, put into the currency string and then into the pay
     * text. Only the currency part is colored, in the error color. An unparseable amount such as
     * "abc" therefore shows as 0.00.
     */
    private void failCancelOrderTip(String cancelMoney) {
        if (TextUtils.isEmpty(cancelMoney)) {
            mCancelOrderTip.set(new SpannableStringBuilder(getResString(R.string.travel_cancel_pay_no_money)));
        } else {
            String money = String.format(Locale.getDefault(), getResString(R.string.travel_yuan),
                    formatAmount(StringParseUtil.parseDouble(cancelMoney, 0.0)));
            String tipStr = String.format(Locale.getDefault(), getResString(R.string.travel_cancel_pay_money), money);
            mCancelOrderTip.set(showColorText(tipStr, money, getNeedPayColorSpan()));
        }
    }

    /**
     * Accent color for free-cancel highlights, picked from the dark or light resource on each
     * call.
     */
    private ForegroundColorSpan getColorSpan() {
        return new ForegroundColorSpan(
                UIModeUtil.isDarkMode() ? CommonUtil.getColor(R.color.hos_color_accent_dark)
                        : CommonUtil.getColor(R.color.hos_color_accent));
    }

    private ForegroundColorSpan getNeedPayColorSpan() {
        return new ForegroundColorSpan(
                UIModeUtil.isDarkMode() ? CommonUtil.getColor(R.color.hos_color_error_dark)
                        : CommonUtil.getColor(R.color.hos_color_error));
    }

    /**
     * Reservations get a fixed title. Other orders fill the not-arrived string with the remaining
     * distance first and the remaining time second.
     */
    private SpannableStringBuilder getDriverStatusTips(@NonNull TravelCancelPageInfo cancelPageInfo) {
        String statusStr;
        if (TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), cancelPageInfo.getServiceType())) {
            statusStr = CommonUtil.getString2(R.string.travel_cancel_pre_order_title);
        } else {
            String distance = cancelPageInfo.getRemainDistance();
            String time = cancelPageInfo.getRemainTime();
            // If the distance is missing, it falls back to 0.1 km.
            if (TextUtils.isEmpty(distance)) {
                distance = DataConvert.formatKm(0.1);
            }
            if (TextUtils.isEmpty(time)) {
                // A missing remaining time falls back to formatDuration(60L).
                time = DataConvert.formatDuration(60L);
            }
            String driverStart = CommonUtil.getString2(R.string.travel_driver_not_arrive);
            statusStr = String.format(Locale.getDefault(), driverStart, distance, time);
        }
        return new SpannableStringBuilder(statusStr);
    }

    /**
     * 显示取消提示
     *
     * @param cancelPageInfo cancel page info
     */
    private void showCancelTips(TravelCancelPageInfo cancelPageInfo) {
        // The first branch needs both a reservation service type and a dispatched or arriving
        // status. A reservation with any other status falls through to the platform checks.
        if (TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), cancelPageInfo.getServiceType())
                && ("dispatched".equals(cancelPageInfo.getOrderStatus())
                || "arriving".equals(cancelPageInfo.getOrderStatus()))) {
            String preOrderSubTitle = CommonUtil.getString2(R.string.travel_cancel_pre_order_sub_tile);
            // PRE_ORDER_CANCEL_FREE is both the format argument and the highlighted substring, so
            // the colored span covers exactly the inserted value.
            mCancelOrderTip.set(
                    showColorText(String.format(Locale.getDefault(), preOrderSubTitle, PRE_ORDER_CANCEL_FREE),
                            PRE_ORDER_CANCEL_FREE, getColorSpan()));
        } else if ("shenzhou".equals(cancelPageInfo.getPlatformTypeCode())) {
            // For platform code "shenzhou", an arrived driver gets a plain text with no highlight.
            // Any other status highlights the before-arrival phrase inside the free-cancel text.
            if ("arrived".equals(cancelPageInfo.getOrderStatus())) {
                mCancelOrderTip.set(new SpannableStringBuilder(CommonUtil.getString2(R.string.travel_free_cancel_sz_paid)));
            } else {
                String freeStr = CommonUtil.getString2(R.string.travel_free_cancel_sz_free);
                String formatStr = CommonUtil.getString2(R.string.travel_cancel_before_arrived);
                mCancelOrderTip.set(
                        showColorText(String.format(Locale.getDefault(), freeStr, formatStr), formatStr, getColorSpan()));
            }
        } else {
            // Every other case asks the server, so the tip keeps its old value until the callback
            // runs.
            getIsCancelOrderTime(cancelPageInfo);
        }
    }

    /**
     * get duration minute
     *
     * @param platformType platformType
     * @return duration
     */
    private String getDuration(String platformType) {
        // Unknown or null platform codes get "3". The value is inserted as text into the
        // free-cancel minute strings.
        String duration;
        if ("ruqi".equals(platformType)) {
            duration = "1";
        } else if ("t3".equals(platformType)) {
            duration = "2";
        } else if ("yangguang".equals(platformType)) {
            duration = "5";
        } else {
            duration = "3";
        }
        return duration;
    }

    /**
     * 查询是否超过免费取消时间
     *
     * @param cancelPageInfo cancel page info
     */
    private void getIsCancelOrderTime(TravelCancelPageInfo cancelPageInfo) {
        IsCancelOverTimeRequest request = new IsCancelOverTimeRequest();
        request.setOrderId(cancelPageInfo.getOrderId());
        request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        // The callback runs after this method returns and writes mCancelOrderTip directly.
        TravelManager.getInstance().isCancelOverTime(request,
                new DefaultObserver<TravelBaseResp<IsCancelOverTime>>() {
                    @Override
                    public void onFailure(int code, @NonNull ResponseData data, String msg) {
                        LogM.logError(TAG, "isCancelOrderTime::msg" + msg);
                        // A failed call shows the no-charge text, because an empty amount selects
                        // it.
                        failCancelOrderTip("");
                    }

                    @Override
                    public void onSuccess(TravelBaseResp<IsCancelOverTime> response) {
                        // Only return code "000000" counts as success; any other code shows the
                        // no-charge text. A success with null data changes nothing.
                        if ("000000".equals(response.getReturnCode())) {
                            IsCancelOverTime data = response.getData();
                            if (data != null) {
                                String cancelMoney = data.getCancelFee();
                                // A fee of "5" parses to 5.0 and needs payment, while "0", an
                                // empty string or an unparseable fee becomes 0.0 and counts as
                                // free.
                                boolean needPay = Double.compare(StringParseUtil.parseDouble(cancelMoney, 0.0), 0.0) > 0;
                                // 未超时时，判断是否在免费取消时间
                                if (needPay) {
                                    failCancelOrderTip(cancelMoney);
                                } else {
                                    // 在免费取消时间
                                    String platformType = cancelPageInfo.getPlatformTypeCode();
                                    // 不超时
                                    if ("ruqi".equals(platformType)) {
                                        // "ruqi" uses the arrived-minute strings and every other
                                        // platform uses the receive-minute strings. In both cases
                                        // the minute text is built first and then colored inside
                                        // the full tip, for example "2" for "t3".
                                        String freeStr =
                                                String.format(Locale.getDefault(),
                                                        getResString(R.string.travel_cancel_arrived_minute),
                                                        getDuration(platformType));
                                        String tipStr =
                                                String.format(Locale.getDefault(),
                                                        getResString(R.string.travel_free_cancel_sz_free), freeStr);
                                        mCancelOrderTip.set(showColorText(tipStr, freeStr, getColorSpan()));
                                    } else {
                                        String freeStr = String.format(Locale.getDefault(),
                                                getResString(R.string.travel_cancel_arrived_receive_minute),
                                                getDuration(platformType));
                                        String tipStr = String.format(Locale.getDefault(),
                                                getResString(R.string.travel_free_cancel_receive), freeStr);
                                        mCancelOrderTip.set(showColorText(tipStr, freeStr, getColorSpan()));
                                    }
                                }
                            }
                        } else {
                            failCancelOrderTip("");
                        }
                    }
                });
    }

    /**
     * 显示取消标题
     *
     * @param cancelPageInfo cancelPageInfo
     */
    private void showCancelTitle(TravelCancelPageInfo cancelPageInfo) {
        // Statuses other than dispatched, arriving or arrived leave the title unchanged.
        if ("dispatched".equals(cancelPageInfo.getOrderStatus()) || "arriving".equals(
                cancelPageInfo.getOrderStatus())) {
            SpannableStringBuilder style = getDriverStatusTips(cancelPageInfo);
            mDriverArriveStatus.set(style);
        } else if ("arrived".equals(cancelPageInfo.getOrderStatus())) {
            mDriverArriveStatus.set(new SpannableStringBuilder(CommonUtil.getString2(R.string.travel_driver_arrived)));
        }
    }

    /**
     * Set the font color of the text
     *
     * @param sourceText source Text
     * @param orgText orgText
     * @param colorSpan colorSpan
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder showColorText(String sourceText, String orgText, ForegroundColorSpan colorSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceText);
        // Only the first occurrence of orgText is colored; if it is absent, the text is returned
        // without a span.
        int startPos = sourceText.indexOf(orgText);
        if (startPos >= 0) {
            // CharacterStyle.wrap returns a wrapper, so one span object can be applied more than
            // once. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the range take the
            // color too.
            builder.setSpan(CharacterStyle.wrap(colorSpan), startPos, startPos + orgText.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * 刷新订单状态（取消页面信息）
     *
     * @param cancelPageInfo cancelPageInfo
     */
    public void refreshOrderStatus(TravelCancelPageInfo cancelPageInfo) {
        // Info without an order status is rejected before any text changes.
        if (cancelPageInfo == null || TextUtils.isEmpty(cancelPageInfo.getOrderStatus())) {
            LogM.logError(TAG, "cancelPageInfo is null.");
            return;
        }
        // The title is set at once, while the tip may arrive later from the server check.
        showCancelTitle(cancelPageInfo);
        showCancelTips(cancelPageInfo);
    }

    /**
     * 刷新订单状态（订单信息）
     *
     * @param orderDTO orderDTO
     */
    public void refreshOrderStatus(@NonNull OrderDetail.OrderDTO orderDTO) {
        String orderStatus = orderDTO.getOrderStatus();
        // The same status as last time returns early, so repeated dispatched or arriving updates
        // do nothing.
        if (!TextUtils.isEmpty(preOrderStatus) && preOrderStatus.equals(orderStatus)) {
            return;
        }
        if ("dispatched".equals(orderStatus) || "arriving".equals(orderStatus)) {
            preOrderStatus = orderStatus;
        } else if ("arrived".equals(orderStatus)) {
            // Only the status, platform code and order id are copied, so no service type or
            // remaining distance is set on this page info.
            TravelCancelPageInfo cancelPageInfo = new TravelCancelPageInfo();
            cancelPageInfo.setOrderStatus(orderStatus);
            cancelPageInfo.setPlatformTypeCode(orderDTO.getPlatformTypeCode());
            cancelPageInfo.setOrderId(orderDTO.getOrderId());
            refreshOrderStatus(cancelPageInfo);
        }
    }

    public ObservableField<SpannableStringBuilder> getDriverArriveStatus() {
        return mDriverArriveStatus;
    }

    public void setDriverArriveStatus(SpannableStringBuilder driverArriveStatus) {
        this.mDriverArriveStatus.set(driverArriveStatus);
    }

    public ObservableField<SpannableStringBuilder> getCancelOrderTip() {
        return mCancelOrderTip;
    }

    public void setCancelOrderTip(SpannableStringBuilder cancelOrderTip) {
        this.mCancelOrderTip.set(cancelOrderTip);
    }

    /**
     * Exposes the status recorded by the order-detail overload; it stays null until a dispatched
     * or arriving status is seen.
     */
    public String getPreOrderStatus() {
        return preOrderStatus;
    }

}
