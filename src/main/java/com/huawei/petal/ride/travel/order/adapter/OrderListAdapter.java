/*
 * Drives a trip list where the order rows are followed by exactly one footer row. getItemCount
 * adds one slot after the orders, getItemViewType returns 1 for order positions and 2 for the
 * rest, and getLayoutId maps 1 to the item layout and any other value to the footer layout.
 * bindItem fills an order row from the DTO at its position (title, time, coloured status, invoice
 * remark, delete icon), and fills the footer from the three flags that setFooterState stores. Row
 * and footer taps go to the inherited itemClickListener, and delete-icon taps go to
 * deleteOrderAction.
 */
package com.huawei.petal.ride.travel.order.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.utils.TimeUtil;
import com.huawei.maps.commonui.databind.DataBoundMultipleListAdapter;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.travel.init.constant.TravelServiceType;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDetailInfoDTO;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.LayoutTravelOrderListFootBinding;
import com.huawei.petal.ride.databinding.LayoutTravelOrderListItemBinding;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.travel.util.OrderUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 行程列表
 */
public class OrderListAdapter extends DataBoundMultipleListAdapter<PetalOrderListDetailInfoDTO> {

    /**
     * Kept by reference, so later edits to the caller's list appear on the next bind; its size is
     * also the footer's position.
     */
    public final List<PetalOrderListDetailInfoDTO> orders;

    /**
     * Fed to the footer binding's failed flag in bindItem.
     */
    public boolean showLoadMore;

    /**
     * Fed to the footer binding's loading flag in bindItem.
     */
    public boolean showNoMore;

    public boolean showEmptyTip;

    public DeleteOrderActionInterface deleteOrderAction;

    /**
     * 构造函数
     *
     * @param orders 列表数据
     */
    public OrderListAdapter(List<PetalOrderListDetailInfoDTO> orders) {
        this.orders = orders;
    }

    /**
     * 点击事件分发
     *
     * @param item 行程
     * @param position 位置
     * @param v View
     */
    private void onItemClick(PetalOrderListDetailInfoDTO item, int position, View v) {
        // With no listener, neither the callback nor the BI event fires.
        if (itemClickListener == null) {
            return;
        }
        itemClickListener.onItemClick(item, position);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // toString drops the colour spans, so the plain localized status label is what gets
        // reported as order_type.
        map.put("order_type", buildStatusText(item).toString());
        TravelBIReportUtil.reportEventWithParams("hilive_click_me_order_center", map);
    }

    private void onDeleteClick(PetalOrderListDetailInfoDTO item, LayoutTravelOrderListItemBinding binding, View v) {
        if (deleteOrderAction != null) {
            // The status passed on is the displayed label that bindItem stored in the binding, not
            // the raw status code.
            deleteOrderAction.onDeleteOrder(v, item, String.valueOf(binding.getStatus()));
        }
    }

    /**
     * 底部点击事件
     */
    private void onFootClick(int position,  View v) {
        if (itemClickListener == null) {
            return;
        }
        // A null item tells the listener that the footer, not an order, was tapped.
        itemClickListener.onItemClick(null, position);
    }

    @Override
    public void bindItem(ViewDataBinding binding, int position) {
        // The last position equals orders.size() and belongs to the footer, so this check keeps
        // orders.get from going out of range.
        if (position <= orders.size() - 1 && binding instanceof LayoutTravelOrderListItemBinding) {
            LayoutTravelOrderListItemBinding binding1 = (LayoutTravelOrderListItemBinding) binding;
            PetalOrderListDetailInfoDTO item = orders.get(position);
            String carTypeName = item.getCarTypeName();
            String platformTypeName = item.getPlatformTypeName();
            // With no car type, a default title is used; otherwise a non-empty platform name is
            // prefixed, e.g. platform "X" and car "Comfort" give "X-Comfort".
            if (TextUtils.isEmpty(carTypeName)) {
                carTypeName = CommonUtil.getString2(R.string.travel_petal_travel);
            } else {
                if (!TextUtils.isEmpty(platformTypeName)) {
                    carTypeName = platformTypeName + "-" + carTypeName;
                }
            }
            binding1.setDarkMode(UIModeUtil.isDarkMode());
            boolean isOrdering = TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), item.getServiceType());
            binding1.setTagVisible(isOrdering);
            String time = item.getCreateTime();
            // Pre-orders show the booked vehicle time instead of the creation time, scaled by 1000
            // before formatting, e.g. 1200 becomes "1200000".
            if (isOrdering) {
                time = String.valueOf(item.getVehicleTime() * 1000L);
            }
            binding1.setSubtitle(TimeUtil.formatTimestamp(time));
            binding1.setTime(carTypeName);
            String status = OrderUtil.getListOrderStatus(item);
            // The route is shown only while the status is empty or unpaid.
            if (TextUtils.isEmpty(status) || TextUtils.equals("unpaid", status)) {
                binding1.setRouteVisible(true);
            } else {
                binding1.setRouteVisible(false);
            }
            binding1.setStatus(buildStatusText(item));
            // Replaces the placeholder address in the DTO itself, so the localized text stays in
            // the shared list and reaches the click listener.
            if ("[Marked Location]".equals(item.getStartAddr())) {
                item.setStartAddr(CommonUtil.getString2(R.string.marked_location));
            }
            if ("[Marked Location]".equals(item.getEndAddr())) {
                item.setEndAddr(CommonUtil.getString2(R.string.marked_location));
            }
            String receipt = item.getReceiptStatus();
            // Receipt status "1" shows the invoiced label, "3" shows the invoicing label, and any
            // other value leaves the remark empty.
            String travelInvoiced = "1".equals(receipt)
                ? CommonUtil.getString2(R.string.travel_invoiced)
                : "3".equals(receipt) ? CommonUtil.getString2(R.string.travel_invoiceing)
                : "";
            binding1.setRemark(travelInvoiced);
            binding1.setOrderDetail(item);

            // The lambda captures this bind's item and position, and each rebind replaces it.
            binding1.getRoot().setOnClickListener(v -> onItemClick(item, position, v));

            // The delete icon shows only for the plain canceled and completed statuses; the
            // refunding variants and all other statuses hide it.
            if (!"canceled".equals(status) && !"completed".equals(status)) {
                binding1.iconImage.setVisibility(View.GONE);
            } else {
                binding1.iconImage.setVisibility(View.VISIBLE);
            }

            binding1.iconImage.setOnClickListener(v -> onDeleteClick(item, binding1, v));
        }
        // This is a separate check rather than an else, because the footer binding type alone
        // decides whether this branch runs.
        if (binding instanceof LayoutTravelOrderListFootBinding) {
            LayoutTravelOrderListFootBinding fb = (LayoutTravelOrderListFootBinding) binding;
            fb.setFailed(showLoadMore);
            fb.setLoading(showNoMore);
            fb.setEmpty(showEmptyTip);
            fb.tvEnd.setOnClickListener(v -> onFootClick(position, v));
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (1 == viewType) {
            return R.layout.layout_travel_order_list_item;
        }
        return R.layout.layout_travel_order_list_foot;
    }

    @Override
    public int getItemCount() {
        if (orders == null) {
            return 0;
        }
        // The extra slot is the footer, so an empty list still yields one row that can show the
        // empty tip.
        return orders.size() + 1;
    }

    /**
     * Colours the whole text in the secondary colour, choosing the dark or light variant at call
     * time.
     */
    public final CharSequence secondaryText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int color = ContextCompat.getColor(CommonUtil.getContext(), UIModeUtil.isDarkMode()
            ? R.color.hos_text_color_secondary_dark
            : R.color.hos_text_color_secondary);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Checks in order: an empty status shows "doing"; pre-orders whose raw order status is
     * dispatched or created get their own tip; otherwise the list status picks the label, and
     * unknown values fall back to "doing".
     */
    public final CharSequence buildStatusText(PetalOrderListDetailInfoDTO item) {
        String status = OrderUtil.getListOrderStatus(item);

        if (TextUtils.isEmpty(status)) {
            return errorText(CommonUtil.getString2(R.string.travel_order_status_doing));
        }

        if (TextUtils.equals(TravelServiceType.PRE_ORDER.getCode(), item.getServiceType())) {
            switch (item.getOrderStatus()) {
                case "dispatched":
                    return errorText(CommonUtil.getString2(R.string.travel_current_order_tip_pre_go));
                case "created":
                    return errorText(CommonUtil.getString2(R.string.travel_current_order_tip_pre_calling));
                default:
                    break;
            }
        }

        switch (status) {
            case "unpaid": // 待支付
                return errorText(CommonUtil.getString2(R.string.travel_order_status_unpaid));
            case "canceled_refunding": // 已取消，退款中
                return highlightStatus(CommonUtil.getString2(R.string.travel_order_status_canceled_refunding),
                    CommonUtil.getString2(R.string.travel_order_status_refunding));
            case "completed_refunding": // 已完成，退款中
                return highlightStatus(CommonUtil.getString2(R.string.travel_order_status_completed_refunding),
                    CommonUtil.getString2(R.string.travel_order_status_refunding));
            case "canceled": // 已取消
                return secondaryText(CommonUtil.getString2(R.string.travel_order_status_canceled));
            case "completed": // 已完成
                return secondaryText(CommonUtil.getString2(R.string.travel_order_status_completed));
            default:
                return errorText(CommonUtil.getString2(R.string.travel_order_status_doing));
        }
    }

    /**
     * Matches span in text without regard to case, colours everything before the match secondary,
     * and colours from the match to the end as an error. For example, "Canceled, refunding" with
     * span "Refunding" gives a match at 10, so 0–10 is secondary and 10–19 is error; with no match
     * the whole text is secondary.
     */
    public final CharSequence highlightStatus(String text, String span) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.toLowerCase(Locale.ENGLISH).indexOf(span.toLowerCase(Locale.ENGLISH));
        if (start != -1) {
            int color = ContextCompat.getColor(CommonUtil.getContext(), UIModeUtil.isDarkMode()
                ? R.color.hos_text_color_secondary_dark
                : R.color.hos_text_color_secondary);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            builder.setSpan(colorSpan, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int errColor = ContextCompat.getColor(CommonUtil.getContext(), UIModeUtil.isDarkMode()
                ? R.color.hos_color_error_dark
                : R.color.hos_color_error);
            ForegroundColorSpan errColorSpan = new ForegroundColorSpan(errColor);
            builder.setSpan(errColorSpan, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            int textLen = text.length();
            int color = ContextCompat.getColor(CommonUtil.getContext(), UIModeUtil.isDarkMode()
                ? R.color.hos_text_color_secondary_dark
                : R.color.hos_text_color_secondary);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            builder.setSpan(colorSpan, 0, textLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Colours the whole text in the error colour, choosing the dark or light variant at call time.
     */
    public final CharSequence errorText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int color = ContextCompat.getColor(CommonUtil.getContext(), UIModeUtil.isDarkMode()
            ? R.color.hos_color_error_dark
            : R.color.hos_color_error);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 是否显示底部 （加载更多、没有更多、空提示）
     * @param showLoadMore 加载更多
     * @param showNoMore 没有更多
     * @param showEmptyTip 空提示
     */
    public void setFooterState(boolean showLoadMore, boolean showNoMore, boolean showEmptyTip) {
        this.showLoadMore = showLoadMore;
        this.showNoMore = showNoMore;
        this.showEmptyTip = showEmptyTip;
        // Index orders.size() is the footer, so only that row is rebound.
        notifyItemChanged(orders.size());
    }

    @Override
    public int getItemViewType(final int position) {
        // Any position at or past the order count is treated as the footer.
        if (position >= orders.size()) {
            return 2;
        }
        return 1;
    }

    /**
     * 删除行程操作接口
     */
    public interface DeleteOrderActionInterface {
        /**
         * 删除行程点击事件接口
         */
        void onDeleteOrder(View view, PetalOrderListDetailInfoDTO item, String orderStatus);
    }

    /**
     * Replaces any earlier delete handler; with null, delete taps do nothing.
     */
    public void setDeleteOrderAction(DeleteOrderActionInterface deleteOrderAction) {
        this.deleteOrderAction = deleteOrderAction;
    }
}
