/*
 * Shows a ride order's payment breakdown in an inflated data-binding layout, with a recycler list
 * of price rows and a link to pricing or cancellation rule pages. The calls depend on order:
 * setCouponsPrice must come before setOrderDetail for the coupon to be deducted from the headline
 * price. setOrderDetail must come before setPetalOrderChargeDetailDTO, because bindOrder fills
 * priceTitles and the status fields that row titles, refund captions and the rule link text depend
 * on. The rows live in one payDetailEntities list shared with the adapter and rebuilt in place.
 * Tapping the rule row opens an H5 page, either directly for cancel rules or after
 * reverse-geocoding the trip start.
 */
package com.huawei.petal.ride.travel.order.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.UrlEncodeUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.NetworkRequestManager;
import com.huawei.maps.businessbase.utils.RequestAssembleUtil;
import com.huawei.maps.businessbase.utils.SiteRestUtil;
import com.huawei.maps.businessbase.utils.transport.StringParseUtil;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travel.init.response.bean.PetalOrderChargeDetailDTO;
import com.huawei.maps.travel.init.response.bean.PetalOrderChargeDetailSubDTO;
import com.huawei.maps.travel.init.response.bean.RefundDTO;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentTravelPayDetailBinding;
import com.huawei.petal.ride.travel.estimate.PriceRuleBean;
import com.huawei.petal.ride.travel.order.adapter.PayDetailAdapter;
import com.huawei.petal.ride.travel.order.bean.PayDetailEntity;
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment;
import com.huawei.petal.ride.travel.util.TravelH5Util;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.petal.ride.travel.viewmodel.TravelViewModel;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelPayDetailLayout extends LinearLayout {
    private static final String TAG = "TravelPayDetailLayout";

    /**
     * Binding for the inflated layout, set in initView, which both constructors call.
     */
    public FragmentTravelPayDetailBinding binding;

    /**
     * Renders payDetailEntities, receives the rule link text and the compact flag, and calls
     * openRules when its rule row is tapped.
     */
    public PayDetailAdapter adapter;

    /**
     * Rows on screen. initView hands this same list instance to the adapter, so it is cleared and
     * refilled in place rather than replaced; setPetalOrderChargeDetailDTO rebuilds it and
     * addOtherCosts appends to it.
     */
    public ArrayList<PayDetailEntity> payDetailEntities;

    /**
     * Maps a field name of the serialized charge DTO to its row title; only fields named here can
     * become rows.
     */
    public HashMap<String, String> priceTitles;

    /**
     * Order last passed to bindOrder, null before that; openRules reads its id and start
     * coordinates.
     */
    public OrderDetail.OrderDTO order;

    /**
     * orderStatus, timeoutStatus and prePaymentStatus are copied from the order in bindOrder and
     * compared with literals such as "canceled" and "1" to choose titles, captions and the rule
     * link text.
     */
    public String orderStatus;

    public String platformType;

    public String timeoutStatus;

    public String prePaymentStatus;

    /**
     * Coupon amount in hundredths: every use divides it by 100, so "350" means 3.50. Empty or null
     * means no coupon and skips every deduction.
     */
    public String couponsPrice;

    /**
     * Raw strings from the order, parsed with 0.0 as the fallback when appended to the mileage and
     * time row titles.
     */
    public String distance;

    public String duration;

    /**
     * Empty or "t3" hides the rule link text.
     */
    public String platformTypeCode;

    public boolean initialized = false;

    public TravelPayDetailLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TravelPayDetailLayout(final Context context,
        @Nullable final AttributeSet attrs,
        final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Inflates the layout, attaches it to this view and wires the adapter to the shared row list.
     * Being final, a subclass cannot override it, which matters because the constructors call it
     * before any subclass fields exist.
     */
    public final void initView(final Context context, final AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_travel_pay_detail, this, true);

        // Insertion order here is the row order on screen. Putting an existing key again replaces
        // its title but does not move the key. bindOrder clears priceTitles before filling it, so
        // keys from an earlier bindOrder call do not stay.
        priceTitles = new LinkedHashMap<>();
        final HwRecyclerView recyclerView = binding.recordList;
        adapter = new PayDetailAdapter();
        payDetailEntities = new ArrayList<>();
        // The callback keeps the constructor's context; openRules later casts it to Activity.
        adapter.setChargesRuleListener(() -> openRules(context));
        adapter.setEntities(payDetailEntities);
        recyclerView.setAdapter(adapter);
        binding.chartView.setOnClickListener(v -> {
            toggleExpanded(v);
        });
    }

    /**
     * Stores the coupon for later deductions and shows the voucher remark; for example "350"
     * becomes 3.5 and then "3.50". Rows and the headline already built are not recomputed, so call
     * it before setOrderDetail and setPetalOrderChargeDetailDTO.
     */
    public void setCouponsPrice(final String couponsPrice) {
        this.couponsPrice = couponsPrice;
        if (binding == null || TextUtils.isEmpty(couponsPrice)) {
            binding.setShowContent(false);
        } else {
            binding.setShowContent(true);
            binding.setRemark(getResources().getString(R.string.travel_pay_window_voucher_money,
                formatMoney(StringParseUtil.parseDouble(couponsPrice, 0.0) / 100.0)));
        }
    }

    /**
     * Recolours only rows that already carry a colour (discount rows from both builders), so plain
     * rows keep the adapter default. Returns early when there are no rows.
     */
    public void setDark(final boolean dark) {
        if (adapter == null || ArrayUtils.isCollectionEmpty(payDetailEntities)) {
            return;
        }

        for (final PayDetailEntity item : payDetailEntities) {
            if (item.getTextColor() > 0) {
                item.setTextColor(dark ? R.color.open_state_close_soon_dark : R.color.bt_orange);
            }
        }

        adapter.setEntities(payDetailEntities);
        // Setting the adapter again makes every row rebind with the new colours.
        binding.recordList.setAdapter(adapter);
    }

    /**
     * bindPrice runs first but reads only the price part and couponsPrice; bindOrder then
     * refreshes the status fields and priceTitles that a later setPetalOrderChargeDetailDTO needs.
     * A missing price or order part leaves its earlier state as it was.
     */
    public void setOrderDetail(final OrderDetail orderDetail) {
        if (orderDetail == null) {
            return;
        }
        Optional.ofNullable(orderDetail.getPrice()).ifPresent(this::bindPrice);
        Optional.ofNullable(orderDetail.getOrder()).ifPresent(this::bindOrder);
    }

    /**
     * Rebuilds the rows from the charge DTO. A null DTO clears all rows but still refreshes the
     * rule link text below, leaving the footer flag unchanged.
     */
    public void setPetalOrderChargeDetailDTO(final PetalOrderChargeDetailDTO petalOrderChargeDetailDTO) {
        payDetailEntities.clear();
        if (petalOrderChargeDetailDTO != null) {
            // Iteration follows priceTitles insertion order, so an empty priceTitles, as before
            // any setOrderDetail, produces no rows.
            final Iterator<Map.Entry<String, String>> iterator = priceTitles.entrySet().iterator();
            // fillRefundInfo writes derived refund, summation and again-pay values into this DTO
            // before it is serialized, so those values can become rows.
            final PetalOrderChargeDetailDTO finalPetalOrderChargeDetailDTO = fillRefundInfo(petalOrderChargeDetailDTO);
            // compare(...) < 1 means zero or below. Only when neither a pending nor an actual
            // refund exists does the headline switch to calcNetPrice; for example total 30, coupon
            // 5, other discounts 2 and reduce 1 give 22.00.
            if (Double.compare(finalPetalOrderChargeDetailDTO.getRefundPrice(), 0D) < 1
                && Double.compare(finalPetalOrderChargeDetailDTO.getActualRefundPrice(), 0D) < 1) {
                binding.setPayMethod(formatMoney(calcNetPrice(finalPetalOrderChargeDetailDTO)));
            }

            try {

                // Gson serialization gives access to the DTO's fields by name, so priceTitles keys
                // must match its JSON field names. A JSONException, including one from getDouble
                // on a non-numeric value, ends the loop and keeps the rows added before it.
                final JSONObject jsonObject = new JSONObject(GsonUtil.toJson(finalPetalOrderChargeDetailDTO));
                while (iterator.hasNext()) {
                    final Map.Entry<String, String> entry = iterator.next();

                    final String key = entry.getKey();
                    String desc = entry.getValue();
                    final PayDetailEntity payDetailEntity = new PayDetailEntity();

                    // Only fields present with a non-empty value are considered; an entity is
                    // created for every key but added only in the nonzero branch below.
                    if (jsonObject.has(key) && !TextUtils.isEmpty(jsonObject.getString(key))) {

                        // Mileage and time titles get the distance or duration appended; distance
                        // "12340" adds 12.4 through formatKilometers.
                        if ("mileagePrice".equals(key)) {
                            payDetailEntity.setOtherCostPrice(true);
                            if (!TextUtils.isEmpty(distance)) {
                                desc = desc + String.format(getResources().getString(R.string
                                    .travel_pay_mileagePrice_km),
                                    formatKilometers(StringParseUtil.parseDouble(distance, 0.0)));
                            }
                        } else if ("timePrice".equals(key)) {
                            payDetailEntity.setOtherCostPrice(true);
                            if (!TextUtils.isEmpty(duration)) {
                                desc = desc + String.format(getResources().getString(R.string
                                    .travel_pay_timePrice_min),
                                    formatDuration(StringParseUtil.parseDouble(duration, 0.0)));
                            }
                        } else if ("otherCostPrice".equals(key)) {
                            payDetailEntity.setOtherCostPrice(true);
                            addOtherCosts(finalPetalOrderChargeDetailDTO.getOtherCostList());
                        }

                        // Zero-valued fields are skipped, so a 0.00 charge or an unused discount
                        // shows no row.
                        if (jsonObject.has(key) && jsonObject.getDouble(key) != 0 && !"otherCostPrice".equals(key)) {

                            if ("basePrice".equals(key)) {
                                payDetailEntity.setOtherCostPrice(true);
                            }
                            // Discount fields get the highlight colour for the current mode and
                            // the coupon amount format.
                            if (TravelUtil.isDiscountType(key)) {
                                payDetailEntity.setTextColor(UIModeUtil.isDarkMode()
                                    ? R.color.open_state_close_soon_dark
                                    : R.color.bt_orange);
                                payDetailEntity.setAmount(String.format(
                                    CommonUtil.getString2(R.string.travel_yuan_couponprice_str),
                                    formatMoney(jsonObject.getDouble(key))));
                            } else {
                                final String priceStr = formatMoney(jsonObject.getDouble(key));
                                String tempPrice = priceStr;
                                // needPayPrice takes the required-price title when a prepayment
                                // exists and has the coupon deducted: "25.00" minus "350"/100
                                // gives 21.5. That float string is used as is, without
                                // formatMoney.
                                if ("needPayPrice".equals(key)) {
                                    if (Double.compare(finalPetalOrderChargeDetailDTO.getPrePaymentPrice()
                                        , 0D) > 0) {
                                        desc = getResources().getString(R.string.travel_pay_requiredPrice);
                                    }
                                    if (!TextUtils.isEmpty(couponsPrice)) {
                                        tempPrice = String.valueOf(new BigDecimal(priceStr).subtract(new BigDecimal(
                                            String.valueOf((StringParseUtil.parseDouble(couponsPrice, 0.0) / 100.0))))
                                            .floatValue());
                                    }
                                }

                                // Before payment, when the status is unpaid or feeSubmitted, the
                                // prepayment row is titled as already paid.
                                if ("realPrePayment".equals(key) && ("unpaid".equals(orderStatus)
                                    || "feeSubmitted".equals(orderStatus))) {
                                    desc = getResources().getString(R.string.travel_pay_prePaymentPaid);
                                }

                                payDetailEntity.setAmount(String.format(CommonUtil.getString2(R.string.travel_yuan_str),
                                    tempPrice));
                            }
                            payDetailEntity.setDesc(desc);
                            payDetailEntity.setKey(key);
                            payDetailEntities.add(payDetailEntity);
                        }
                    }
                }
            } catch (final JSONException e) {
                LogM.logError(TAG, "petalOrderChargeDetailDTO转JSON异常");
            }
            // The footer shows only when at least one row was built.
            binding.setShowFooter(payDetailEntities.size() > 0);
        }

        // The rule link is hidden for a canceled order with prepayment status "1" that did not
        // time out.
        boolean hideRule = false;
        if ("canceled".equals(orderStatus) && "1".equals(prePaymentStatus) && !"1".equals(timeoutStatus)) {
            hideRule = true;
        }

        String text = "";
        // Empty text hides the link; canceled or timed-out orders link to cancel rules, all others
        // to the price rule detail.
        if (!TextUtils.isEmpty(platformTypeCode) && !"t3".equals(platformTypeCode) && !hideRule) {
            if ("canceled".equals(orderStatus) || "1".equals(timeoutStatus)) {
                text = CommonUtil.getString2(R.string.travel_cancel_rules);
            } else {
                text = CommonUtil.getString2(R.string.travel_estimate_check_rule_detail);
            }
        }
        adapter.setCheckRuleText(text);
        // A full refresh is needed because rows were changed in place in the shared list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Totals the refund list and writes derived values back into the same DTO, which it returns.
     * Status "0" entries add to the pending sum; status "1" entries add to the refunded sum and
     * count; other statuses are ignored. For example ["0" 5.0, "1" 3.0] gives pending 5, refunded
     * 3 and a count of 1 of 2. With a null refund list only the again-pay step below runs.
     */
    public final PetalOrderChargeDetailDTO fillRefundInfo(final PetalOrderChargeDetailDTO chargeDetailDTO) {
        Optional.ofNullable(chargeDetailDTO.getRefundList()).ifPresent((result) -> {
            double refundSumPrice = 0D;
            double actualRefundSumPrice = 0D;
            int refundCount = 0;
            final int size = result.size();
            for (int i = 0; i < size; i++) {
                final RefundDTO refundItemPrice = result.get(i);
                if ("0".equals(refundItemPrice.getRefundStatus())) {
                    refundSumPrice += refundItemPrice.getRefundPrice();
                } else if ("1".equals(refundItemPrice.getRefundStatus())) {
                    refundCount++;
                    actualRefundSumPrice += refundItemPrice.getActualRefundPrice();
                }
            }

            // 全部退完，则待退总价0
            if (size == refundCount) {
                chargeDetailDTO.setRefundStatus(true);
                chargeDetailDTO.setRefundPrice(0D);
                refundSumPrice = 0D;
            }

            // 已取消订单处理
            if ("canceled".equals(orderStatus)) {
                if (actualRefundSumPrice > 0) {
                    binding.setDarkMode(true);
                    binding.setEnabled(true);
                    binding.setSubtitle(String.format(CommonUtil.getString2(R.string.travel_pay_actualRefundPrice),
                        formatMoney(actualRefundSumPrice)));
                } else if (refundSumPrice > 0) {
                    binding.setDarkMode(true);
                    binding.setTitle(String.format(CommonUtil.getString2(R.string.travel_estimate_price),
                        formatMoney(refundSumPrice)));
                    binding.setSubtitle(String.format(CommonUtil.getString2(R.string.travel_pay_refundPrice),
                        formatMoney(refundSumPrice)));
                }
            } else if ("completed".equals(orderStatus) || "paid".equals(orderStatus)) {
                if (refundSumPrice > 0) { // 待退款
                    binding.setDarkMode(false);
                    binding.setShowEmpty(true);
                    chargeDetailDTO.setRefundPrice(refundSumPrice);
                    binding.setPrice(
                        String.format(CommonUtil.getString2(R.string.travel_pay_refundPrice),
                            formatMoney(refundSumPrice)));
                } else if (actualRefundSumPrice > 0) { // 已退款
                    binding.setDarkMode(false);
                    binding.setShowLoading(true);
                    chargeDetailDTO.setActualRefundPrice(actualRefundSumPrice);
                    binding.setPrice(String.format(CommonUtil.getString2(R.string.travel_pay_actualRefundPrice),
                        formatMoney(actualRefundSumPrice)));
                }
            }
            // summationPrice is total minus reduce and is set only when a refund list exists.
            final double price = chargeDetailDTO.getTotalPrice() - chargeDetailDTO.getReducePrice();
            chargeDetailDTO.setSummationPrice(price);
        });

        if (("canceled".equals(orderStatus) || "completed".equals(orderStatus) || "paid".equals(orderStatus))) { // 已取消，已完成，已支付
            // 重新支付价格判定
            if (Double.compare(chargeDetailDTO.getRealPrePayment(), 0D) > 0) {
                final double againPayPrice = chargeDetailDTO.getRealPaidPrice() - chargeDetailDTO.getRealPrePayment();
                if (Double.compare(againPayPrice, 0D) > 0) {
                    chargeDetailDTO.setAgainPayPrice(againPayPrice);
                }
            }
        }
        return chargeDetailDTO;
    }

    /**
     * Appends one row per sub-cost that has a nonzero price and a description; a null list adds
     * nothing. Descriptions that TravelUtil treats as discounts get the highlight colour and
     * coupon format. Every appended row is flagged as an other-cost row.
     */
    public final void addOtherCosts(final List<PetalOrderChargeDetailSubDTO> list) {
        if (list != null) {
            for (final PetalOrderChargeDetailSubDTO item : list) {
                if (item.getPrice() == 0 || TextUtils.isEmpty(item.getDesc())) {
                    continue;
                }
                final PayDetailEntity payDetailEntity = new PayDetailEntity();
                payDetailEntity.setDesc(item.getDesc());
                if (TravelUtil.containsDiscount(item.getDesc())) {
                    payDetailEntity.setTextColor(UIModeUtil.isDarkMode()
                        ? R.color.open_state_close_soon_dark
                        : R.color.bt_orange);
                    payDetailEntity.setAmount(String.format(CommonUtil.getString2(R.string.travel_yuan_couponprice_str),
                        formatMoney(item.getPrice())));
                } else {
                    payDetailEntity.setAmount(
                        String.format(CommonUtil.getString2(R.string.travel_yuan_str), formatMoney(item.getPrice())));
                }
                payDetailEntity.setOtherCostPrice(true);
                payDetailEntities.add(payDetailEntity);
            }
        }
    }

    /**
     * Ignores a repeated tap on the same view id, as judged by DoubleClickUtil; otherwise flips
     * the binding's showError flag based on its current field.
     */
    private void toggleExpanded(final View view) {
        if (DoubleClickUtil.isIdDoubleClick(view.getId())) {
            return;
        }
        binding.setShowError(!binding.mShowError);
    }

    /**
     * Copies the status fields other methods read, sets compact rows for canceled orders, picks
     * the pay-type colour and then rebuilds priceTitles.
     */
    private void bindOrder(final OrderDetail.OrderDTO order) {
        this.order = order;
        distance = order.getDistance();
        duration = order.getDuration();
        platformTypeCode = order.getPlatformTypeCode();
        platformType = order.getPlatformType();
        timeoutStatus = order.getTimeoutStatus();
        prePaymentStatus = order.getPrePaymentStatus();
        orderStatus = order.getOrderStatus();
        adapter.setCompact("canceled".equals(orderStatus));
        // The coupon area shows for a timed-out unpaid payment or a feeSubmitted order.
        final boolean showCoupon = ("unpaid".equals(order.getPaymentStatus()) && "1".equals(timeoutStatus))
            || "feeSubmitted".equals(orderStatus);

        if (showCoupon) {
            binding.setShowCoupon(true);
            binding.setPayType(CommonUtil.getColor(UIModeUtil.isDarkMode() ? R.color.border_blue
                : R.color.border_blue));
        } else {
            binding.setPayType(CommonUtil.getColor(UIModeUtil.isDarkMode() ? R.color.white
                : R.color.app_color_text_primary));
        }
        priceTitles.clear();
        // 判断行程超时,行程已取消
        if ("1".equals(timeoutStatus) || "canceled".equals(orderStatus)) {
            priceTitles.put("otherCostPrice", CommonUtil.getString2(R.string.travel_pay_otherCostPrice));
            priceTitles.put("realPrePayment", CommonUtil.getString2(R.string.travel_pay_prePaymentPrice));
            priceTitles.put("reducePrice", CommonUtil.getString2(R.string.travel_pay_reducePrice));
            priceTitles.put("couponPrice", CommonUtil.getString2(R.string.travel_pay_couponPrice));
            priceTitles.put("otherDiscounts", CommonUtil.getString2(R.string.travel_pay_otherDiscounts));
        } else {
            priceTitles.put("totalPrice", CommonUtil.getString2(R.string.travel_pay_totalPrice));
            priceTitles.put("basePrice", CommonUtil.getString2(R.string.travel_pay_basePrice));
            priceTitles.put("mileagePrice", CommonUtil.getString2(R.string.travel_pay_mileagePrice));
            priceTitles.put("timePrice", CommonUtil.getString2(R.string.travel_pay_timePrice));
            priceTitles.put("otherCostPrice", CommonUtil.getString2(R.string.travel_pay_otherCostPrice));
            priceTitles.put("couponPrice", CommonUtil.getString2(R.string.travel_pay_couponPrice));
            priceTitles.put("otherDiscounts", CommonUtil.getString2(R.string.travel_pay_otherDiscounts));
            priceTitles.put("reducePrice", CommonUtil.getString2(R.string.travel_pay_reducePrice));
            priceTitles.put("realPrePayment", CommonUtil.getString2(R.string.travel_pay_prePaymentPrice));
            priceTitles.put("againPayPrice", CommonUtil.getString2(R.string.traval_pay_againPayPrice));
            priceTitles.put("refundPrice", CommonUtil.getString2(R.string.travel_pay_refundPrice_detail));
            priceTitles.put("actualRefundPrice", CommonUtil.getString2(R.string.travel_pay_actualRefundPrice_detail));
            priceTitles.put("needPayPrice", CommonUtil.getString2(R.string.travel_pay_needPayPrice));
        }
    }

    /**
     * Takes the first non-empty of needPayPrice, totalPrice and cancelPrice, falling back to "0",
     * deducts the coupon and shows the result as the headline. For example, with needPayPrice
     * empty, totalPrice "25" and couponsPrice "500", 25 minus 5.0 is 20.0, shown as 20.00.
     */
    private void bindPrice(final OrderDetail.PriceDTO price) {
        String needPayPriceStr = price.getNeedPayPrice();
        if (TextUtils.isEmpty(needPayPriceStr)) {
            final String totalPriceStr = price.getTotalPrice();
            if (!TextUtils.isEmpty(totalPriceStr)) {
                needPayPriceStr = totalPriceStr;
            } else {
                final String cancelPriceStr = price.getCancelPrice();
                if (!TextUtils.isEmpty(cancelPriceStr)) {
                    needPayPriceStr = cancelPriceStr;
                } else {
                    needPayPriceStr = "0";
                }
            }
        }
        String orderPrice = needPayPriceStr;
        if (!TextUtils.isEmpty(couponsPrice)) {
            orderPrice = String.valueOf(new BigDecimal(needPayPriceStr).subtract(new BigDecimal(
                String.valueOf(StringParseUtil.parseDouble(couponsPrice, 0.0) / 100.0)))
                .floatValue());
        }

        binding.setPayMethod(formatMoney(Double.valueOf(orderPrice)));
        // The order id slot gets the currency text formatted with an empty amount.
        binding.setOrderId(String.format(CommonUtil.getString2(R.string.travel_yuan), ""));
    }

    /**
     * Discounts are taken as absolute values, so they reduce the total whichever sign the DTO
     * stores them with; the coupon is subtracted first, then the sum of the other discounts and
     * the reduction.
     */
    public final double calcNetPrice(final PetalOrderChargeDetailDTO petalOrderChargeDetailDTO) {
        final double totalPrice = petalOrderChargeDetailDTO.getTotalPrice();
        final double couponPrice = Math.abs(petalOrderChargeDetailDTO.getCouponPrice());
        final double otherDiscounts = Math.abs(petalOrderChargeDetailDTO.getOtherDiscounts());
        final double reducePrice = Math.abs(petalOrderChargeDetailDTO.getReducePrice());

        return Math.abs(subtractPrices(subtractPrices(totalPrice, couponPrice), addPrices(otherDiscounts, reducePrice)));
    }

    /**
     * BigDecimal(double) keeps the double's exact binary value; narrowing to float limits the
     * result to about seven significant digits.
     */
    public final float subtractPrices(final double sourcePrice, final double subPrice) {
        return new BigDecimal(sourcePrice).subtract(new BigDecimal(subPrice)).floatValue();
    }

    public final float addPrices(final double sourcePrice, final double addPrice) {
        return new BigDecimal(sourcePrice).add(new BigDecimal(addPrice)).floatValue();
    }

    /**
     * Two decimals of the absolute value, so -3 and 3 both give "3.00"; DecimalFormat rounds
     * half-even by default.
     */
    public final String formatMoney(final double price) {
        return new DecimalFormat("#0.00").format(Math.abs(price));
    }

    /**
     * Divides by 1000 and rounds up to one decimal: 1201 gives 12.01, ceil 13, then "1.3".
     */
    public final String formatKilometers(final double distance) {
        return String.valueOf((Math.ceil(distance / 100)) / 10);
    }

    /**
     * Below 1 returns the less-than text with "1"; from 1 up to 60 it rounds up, so 12.3 gives
     * "13.0"; from 60 it splits by 60, so 125 gives "2.0", the hour text and "5.0". The trailing
     * .0 comes from printing doubles.
     */
    public final String formatDuration(final double duration) {
        if (duration < 1) {
            return String.format(CommonUtil.getString2(R.string.travel_pay_less_than), "1");
        } else if (duration >= 1 && duration < 60) {
            return String.valueOf(Math.ceil(duration));
        } else {
            final double ceil = duration / 60;
            return Math.floor(ceil) + CommonUtil.getString2(R.string.travel_pay_hour)
                + Math.ceil((duration - Math.floor(ceil) * 60));
        }
    }

    /**
     * Canceled orders open the cancel-rule page at once, keyed by platform type and order id;
     * other orders need the start coordinates for a reverse geocode. A parse or null failure on
     * the coordinates is logged and nothing opens. The context must be an Activity.
     */
    private void openRules(final Context inputcontext) {
        final String url;
        if ("canceled".equals(orderStatus)) {
            url = TravelH5Util.buildTravelH5Url("path_travel_page_cancel_rules") + platformType + "&orderNumber="
                + order.getOrderId();
            TravelH5Fragment.openInActivity((Activity) inputcontext, url);
            return;
        }

        if (order != null) {
            try {
                final double startLat = Double.parseDouble(order.getStartLat());
                final double startLng = Double.parseDouble(order.getStartLng());
                final LatLng latLng = new LatLng(startLat, startLng);
                openPriceRules(latLng, order, (Activity) inputcontext);
            } catch (Exception e) {
                LogM.logError(TAG, "initConfig getReverseGeoSite error");
            }
        }
    }

    /**
     * Without an API key nothing is requested. Otherwise it reverse-geocodes latLng and, on
     * success, builds the price rule parameters from the order; a failed request is only logged.
     */
    public final void openPriceRules(final LatLng latLng, final OrderDetail.OrderDTO orderDTO,
        final Activity activity) {
        String apiKey = RequestAssembleUtil.getApiKey();
        if (TextUtils.isEmpty(apiKey)) {
            LogM.logError(TAG, "getReverseGeocode failed, no apikey");
            return;
        }
        String url = MapHttpClient.getSiteUrl() + SiteRestUtil.reverseGeocodeUrl(apiKey);
        final String priceRules = MapHttpClient.getTravelHostAddress()
            + "/travel/dir/priceRulesDetail4Html?fromToH5=APP&selectCar=";
        NetworkRequestManager
                .getReverseGeocodebyLatLng(url, CommonUtil.getContext(), latLng,
                    new NetworkRequestManager.OnNetworkListener() {
                    @Override
                    public void requestSuccess(Response response) {
                        LogM.logInfo(TAG, "getReverseGeoSite is Succeed.");
                        final List<Site> siteList = TravelViewModel.dealResponse(response);
                        String cityName = "";
                        // The first returned site's city is used; if none is found, the city from
                        // LocationSourceHandler is used instead.
                        if (!ValidateUtil.isEmptyCollection(siteList)) {
                            final Site site = siteList.get(0);
                            if (site != null && site.getAddress() != null) {
                                cityName = site.getAddress().getCity();
                            }
                        }
                        final PriceRuleBean priceRuleBean = new PriceRuleBean();
                        priceRuleBean.setCarTypeId(orderDTO.getPlatformGroupId());
                        priceRuleBean.setHwCarTypeId(orderDTO.getGroupId());
                        priceRuleBean.setPlatformName(orderDTO.getPlatformTypeName());
                        priceRuleBean.setPlatformType(orderDTO.getPlatformType());
                        priceRuleBean.setHwCarTypeName(orderDTO.getGroupName());
                        priceRuleBean.setCityName(TextUtils.isEmpty(cityName)
                                ? LocationSourceHandler.getInstance().getCityName() : cityName);
                        // Opening the page is posted to the UI thread from the network callback.
                        ExecutorUtils.runOnUiThread(()->openRuleUrl(activity, priceRules, priceRuleBean));
                    }

                    @Override
                    public void requestFail(String errorCode, String errorMsg) {
                        LogM.logError(TAG, "getReverseGeoSite is Failed." + errorMsg);
                    }
                });
    }

    /**
     * The bean is converted to JSON, URL-encoded and appended as the value of the selectCar
     * parameter that ends the base URL.
     */
    private static void openRuleUrl(Activity activity, String priceRules, PriceRuleBean priceRuleBean) {
        TravelH5Fragment.openInActivity(activity, priceRules + UrlEncodeUtil.encode(GsonUtil.toJson(priceRuleBean)));
    }
}
