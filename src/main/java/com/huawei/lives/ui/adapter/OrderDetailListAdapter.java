/*
 * Feeds a sectioned order list to a ListView by interleaving header rows that show a date label
 * with order rows built from OrderResSubBean data. Two lists back it: the orders, and OrderItemTag
 * headers that each record the row position they occupy. Both start from the LiveData values
 * passed in and are replaced whenever that LiveData changes. getView branches on getItemViewType.
 * For an order row it maps the position back to an order index by subtracting the headers above
 * it, then builds an OrderListItemViewModel whose flags, derived from the year-month of
 * neighbouring orders, pick a card background and spacing. Clicking an order passes its deal data
 * to OnClickHolderListener.
 */
package com.huawei.lives.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.corp.bean.OrderItemTag;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.PinnedSectionListAdapter;
import com.huawei.live.core.http.model.OrderResSubBean;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityOrderListItemLayoutBinding;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.OrderListItemViewModel;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The row count is orders plus headers, so each tag is expected to occupy exactly one row, at the
 * position it records. View type 1 marks header rows and type 0 marks order rows.
 */
public class OrderDetailListAdapter extends BaseAdapter implements PinnedSectionListAdapter {
    private static final String TAG = "OrderDetailListAdapter";

    /**
     * Only ever replaced, never modified in place, by the constructor and the order observer.
     */
    public List<OrderResSubBean> mOrderDataList;
    /**
     * Entries from index 1 on are matched against row positions in getItemViewType and getView.
     * Row 0 is treated as a header whatever the tags say.
     */
    public List<OrderItemTag> mOrderItemTags;
    /**
     * May be null, in which case a click on an order that has a deal URL does nothing after the
     * URL check.
     */
    public OnClickHolderListener mClickListener;

    public OrderDetailListAdapter(LifecycleOwner owner, MutableLiveData<List<OrderResSubBean>> listDetailOrder,
            MutableLiveData<List<OrderItemTag>> orderItemTag, OnClickHolderListener listener) {
        // Empty and null order lists both become a new list. For tags, only a null value is
        // replaced, and an empty list is kept as given.
        if (ArrayUtils.isNullOrEmpty(listDetailOrder.getValue())) {
            mOrderDataList = new ArrayList<>();
        } else {
            mOrderDataList = listDetailOrder.getValue();
        }
        if (orderItemTag.getValue() == null) {
            mOrderItemTags = new ArrayList<>();
        } else {
            mOrderItemTags = orderItemTag.getValue();
        }
        mClickListener = listener;
        // Runs after both fields hold a list, so every later LiveData update goes through the
        // observers.
        observeData(owner, listDetailOrder, orderItemTag);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always reported as a header.
        if (position == 0) {
            return 1;
        }
        if (ArrayUtils.isNullOrEmpty(mOrderItemTags)) {
            return 1;
        }
        // Starts at index 1 because position 0 is handled above. A tag whose recorded position
        // equals this row makes the row a header.
        for (int i = 1; i < mOrderItemTags.size(); i++) {
            if (ArrayUtils.getListOrDefault(mOrderItemTags, i, new OrderItemTag(1, "")).getPosition() == position ) {
                return 1;
            }
        }
        // BaseAdapter's default here is 0, the order-row type.
        return super.getItemViewType(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // Header views are inflated fresh on every call, and convertView is not reused for
            // them.
            View subBarView = ViewUtils.inflateView(R.layout.hwsubheader_title_action);
            subBarView.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));
            RingScreenUtils.getInstance().applyPadding(subBarView);
            Logger.info(TAG, "刷新");
            TextView title = ViewUtils.findViewById(subBarView, R.id.title_left, TextView.class);
            String date = "";
            // Uses the date of the first tag recorded at this position. When no tag matches, the
            // title is set to an empty string.
            for (OrderItemTag tag : mOrderItemTags) {
                if (tag.getPosition() == position) {
                    date = tag.getDate();
                    break;
                }
            }
            ViewUtils.setText(title, date);
            // 修改边距
            LinearLayout linearContent = ViewUtils.findViewById(subBarView, R.id.hw_subheader_content,
                    LinearLayout.class);
            ViewGroup.LayoutParams linearContentLayoutParams = linearContent.getLayoutParams();
            // Margins can only be changed on MarginLayoutParams. Any other params type is left as
            // it is.
            if(null != linearContentLayoutParams && linearContentLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams) linearContentLayoutParams;
                marginLayout.setMarginStart(ResUtils.getDimensionPixelSize(R.dimen.margin_m));
                marginLayout.setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.margin_m));
                linearContent.setLayoutParams(marginLayout);
            }
            return subBarView;
        }

        // 去除分割标题后的原始 position
        int tagplus = 1;
        // tagplus starts at 1 to count the header at row 0, and gains one for each later header
        // that sits above this row. Example: tags at rows 0 and 3 with four orders give six rows.
        // Row 2 maps to order 1 (2 - 1), row 4 to order 2 (4 - 2), and row 5 to order 3.
        for (int i = 1; i < ArrayUtils.sizeOrZero(mOrderItemTags); i++) {
            if (position > ArrayUtils.getListOrDefault(mOrderItemTags, i, new OrderItemTag(1, "")).getPosition()) {
                tagplus++;
            }
        }
        final int itemPosition = position - tagplus;
        ActivityOrderListItemLayoutBinding listbinding;
        // ListView only recycles views of the same type, so a non-null convertView here is an
        // order row and its binding can be reused.
        if (convertView == null) {
            listbinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.activity_order_list_item_layout, parent, false);
        } else {
            listbinding = DataBindingUtil.getBinding(convertView);
        }

        // With no data binding attached, the recycled view is returned unchanged, and this may be
        // null.
        if (listbinding == null) {
            Logger.info(TAG, "listbinding is empty.");
            return convertView;
        }

        OrderListItemViewModel viewModel = createViewModel(itemPosition);
        final ActivityOrderListItemLayoutBinding itemBinding = listbinding;
        // The listener is attached again on every bind and captures this row's itemPosition, so a
        // recycled row acts on the order it now shows.
        ViewUtils.setOnClickListener(listbinding.itemLayout,
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnectedToNetwork()) {
                    ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
                    return;
                }
                // The fields are read at click time, with a new empty OrderResSubBean as the
                // fallback. getAirWindow supplies the JSON text that getFloatData parses.
                String dealUrl = ArrayUtils.getListOrDefault(mOrderDataList, itemPosition,
                        new OrderResSubBean()).getDealUrl();
                int dealSource = ArrayUtils
                        .getListOrDefault(mOrderDataList, itemPosition, new OrderResSubBean()).getSelf();
                String payStatus = ArrayUtils.getListOrDefault(mOrderDataList, itemPosition,
                        new OrderResSubBean()).getAirWindow();
                if (TextUtils.isEmpty(dealUrl)) {
                    Logger.info(TAG, " - item onClick - Deal url is empty");
                    // Disables the row so it stops taking clicks after the no-data toast.
                    ViewUtils.setEnabled(itemBinding.itemLayout, false);
                    ToastUtils.showShortToastResSafe(R.string.no_order_data);
                } else {
                    Logger.info(TAG, " - item onClick - Deal source: " + dealSource);
                    // An unparseable or unsuccessful payload yields an empty string, so the
                    // listener never receives null from this call.
                    String floatData = getFloatData(payStatus);
                    if (mClickListener != null) {
                        mClickListener.onDealClick(dealSource, dealUrl,
                                ResUtils.getString(R.string.isw_hw_order_title), payStatus, floatData);
                    }
                }
            }
        });

        // Background and margins are set before the view model is bound. executePendingBindings
        // applies the binding immediately, so the returned row is complete.
        bindBackground(viewModel, listbinding);
        listbinding.setViewModel(viewModel);
        listbinding.executePendingBindings();
        return listbinding.getRoot();
    }

    /**
     * Prefers a positive numeric timestamp, formatted as month/day. Otherwise it falls back to
     * part of the created-date string. A missing order yields an empty string.
     */
    public final String getItemDate(int itemPosition) {
        OrderResSubBean item = ArrayUtils.getListOrDefault(mOrderDataList, itemPosition, null);
        if (item == null) {
            return "";
        }
        long createdDateLong = item.getCreatedDateLong();
        if (createdDateLong > 0) {
            return DateUtils.formatTime("M/d", createdDateLong);
        }
        return extractMonthDay(item.getCreatedDate());
    }

    /**
     * Treats the string as having a yyyy-MM-dd style prefix and returns characters 5 to 9, the
     * MM-dd part. Null, or anything shorter than 10 characters, gives an empty string.
     */
    public String extractMonthDay(String createdDate) {
        if (createdDate != null && createdDate.length() >= 10) {
            return createdDate.substring(5, 10);
        }
        return "";
    }

    /**
     * The neighbour months at itemPosition - 1 and itemPosition + 1 go through getListOrDefault
     * with a null fallback, and getItemYearMonth turns that null into an empty string, which
     * compares as a different month.
     */
    public final OrderListItemViewModel createViewModel(int itemPosition) {
        String title = ArrayUtils.getListOrDefault(mOrderDataList, itemPosition, new OrderResSubBean()).getTitle();
        String priceText = getPriceText(itemPosition);
        String date = getItemDate(itemPosition);
        String originStatus = ArrayUtils.getListOrDefault(mOrderDataList, itemPosition,
                new OrderResSubBean()).getStatus();
        String status = getStatusText(originStatus);
        int statusColor = getStatusColor(originStatus);
        String lastYearMonth = getItemYearMonth(itemPosition - 1);
        String currentYearMonth = getItemYearMonth(itemPosition);
        String nextYearMonth = getItemYearMonth(itemPosition + 1);
        boolean isChecked = false;
        boolean isEnable = false;
        boolean isVisible = false;
        boolean isSelected = false;
        boolean isEditable = true;
        // True for an order with a known month that differs from both neighbours, that is, an
        // order that is alone in its month.
        boolean isExpanded = StringUtils.isNotEmpty(currentYearMonth) && !currentYearMonth.equals(nextYearMonth)
                && !currentYearMonth.equals(lastYearMonth);

        // For every order but the last: the first of a run sets isChecked, a middle one sets
        // isEnable, and one whose next neighbour is another month sets isVisible. The final order
        // clears isChecked and isEnable, and sets isVisible unless isExpanded is set.
        if (itemPosition < ArrayUtils.sizeOrZero(mOrderDataList) - 1) {
            // Example with months A, A, A, B. Order 0 has previous "" and next A, so it sets
            // isChecked. Order 1 sits between two A's, so it sets isEnable. Order 2 is followed by
            // B, so it sets isVisible. Order 3 is last and isExpanded, so isVisible stays false.
            if (currentYearMonth.equals(nextYearMonth)) {
                isChecked = !currentYearMonth.equals(lastYearMonth);
                if (currentYearMonth.equals(lastYearMonth) && currentYearMonth.equals(nextYearMonth)) {
                    isVisible = false;
                    isEnable = true;
                } else {
                    isVisible = false;
                    isEnable = false;
                }
            } else {
                // isExpanded can also be true in this branch when the previous order is in another
                // month. bindBackground then applies the round style last.
                isVisible = true;
                isSelected = true;
                isEditable = false;
            }
        } else {
            isChecked = false;
            isEnable = false;
            isVisible = !isExpanded;
            isEditable = false;
        }
        // Every order ends up with at least one of isChecked, isEnable, isVisible or isExpanded
        // set, so a recycled row always gets a new background. Note the slots: the date is passed
        // through setStatus, the status text through setPrice and the colour through setCount.
        // Layout changes must keep this mapping.
        OrderListItemViewModel itemViewModel = new OrderListItemViewModel().setTitle(title).setSubtitle(priceText)
                .setStatus(date).setPrice(status).setCount(statusColor).setSelected(isSelected).setEditable(isEditable)
                .setChecked(isChecked).setEnabled(isEnable).setVisible(isVisible).setExpanded(isExpanded);
        return itemViewModel;
    }

    /**
     * Prepends the isw_hw_jiaoyi string resource only for the single status literal compared here.
     * Null becomes an empty string, and any other status passes through unchanged.
     */
    public final String getStatusText(String originStatus) {
        String status;
        if ("完成".equals(originStatus)) {
            status = ResUtils.getString(R.string.isw_hw_jiaoyi) + originStatus;
        } else if (originStatus == null) {
            status = "";
        } else {
            status = originStatus;
        }
        return status;
    }

    @NonNull
    public final String getPriceText(int itemPosition) {
        String priceText;
        OrderResSubBean order = ArrayUtils.getListOrDefault(mOrderDataList, itemPosition, new OrderResSubBean());
        float price = order.getDealPrice();
        String currencySign = TextUtils.isEmpty(order.getCurrencySign()) ? "" : order.getCurrencySign();
        priceText = currencySign + HwTools.formatDecimal(price);
        return priceText;
    }

    /**
     * Only the status literal compared here gets emui_color_8. Every other value, including null,
     * gets the secondary text colour. The result is a resolved colour int, not a resource id.
     */
    public final int getStatusColor(String originStatus) {
        int statusColor;
        if ("处理中".equals(originStatus)) {
            statusColor = ResUtils.getColor(R.color.emui_color_8);
        } else {
            statusColor = ResUtils.getColor(R.color.lives_textColorSecondary);
        }

        return statusColor;
    }

    /**
     * Month key used only for comparing neighbours in createViewModel. The timestamp branch gives
     * yyyy/M and the string branch gives the first seven characters, so two orders match only when
     * both take the same branch and produce the same text.
     */
    public final String getItemYearMonth(int itemPosition) {
        OrderResSubBean item = ArrayUtils.getListOrDefault(mOrderDataList, itemPosition, null);
        if (item == null) {
            return "";
        }
        long createdDateLong = item.getCreatedDateLong();
        if (createdDateLong > 0) {
            return DateUtils.formatTime("yyyy/M", createdDateLong);
        }
        return extractYearMonth(item.getCreatedDate());
    }

    /**
     * Returns the leading yyyy-MM style part. Null, or anything shorter than 7 characters, gives
     * an empty string.
     */
    public String extractYearMonth(String createdDate) {
        if (createdDate != null && createdDate.length() >= 7) {
            return createdDate.substring(0, 7);
        }
        return "";
    }

    /**
     * Only the order observer calls notifyDataSetChanged. Tag updates are stored without a redraw
     * and show up with the next order update or redraw, so setting tags before orders lets a
     * single notify show both.
     */
    public final void observeData(LifecycleOwner owner, MutableLiveData<List<OrderResSubBean>> orderResSubBeans,
            MutableLiveData<List<OrderItemTag>> orderItemTags) {
        if (orderResSubBeans != null) {
            orderResSubBeans.observe(owner, new Observer<List<OrderResSubBean>>() {
                @Override
                public void onChanged(@Nullable List<OrderResSubBean> orderResSubBeans) {
                    // A null or empty delivery becomes a new empty list, so the other methods
                    // never see null.
                    if (ArrayUtils.isNullOrEmpty(orderResSubBeans)) {
                        mOrderDataList = new ArrayList<>();
                        Logger.info(TAG, "orderResSubBeans is null or size is 0.");
                    } else {
                        mOrderDataList = orderResSubBeans;
                    }
                    Logger.info(TAG, "mOrderDataList size is :" + ArrayUtils.sizeOrZero(mOrderDataList));
                    notifyDataSetChanged();
                }
            });
        }
        if (orderItemTags != null) {
            orderItemTags.observe(owner, new Observer<List<OrderItemTag>>() {
                @Override
                public void onChanged(@Nullable List<OrderItemTag> orderItemTags) {
                    // Mirrors the order observer but leaves the redraw to it.
                    if (ArrayUtils.isNullOrEmpty(orderItemTags)) {
                        Logger.info(TAG, "OrderItemTag is null");
                        mOrderItemTags = new ArrayList<>();
                    } else {
                        mOrderItemTags = orderItemTags;
                    }
                    Logger.info(TAG, "mOrderItemTags size is :" + ArrayUtils.sizeOrZero(mOrderItemTags));
                }
            });
        }
    }

    /**
     * The flags are applied in the order top, middle, bottom, round, and each one overwrites both
     * background and spacing. When several are set the last wins; for example, an order alone in
     * its month that is also followed by another month gets the round style.
     */
    public final void bindBackground(OrderListItemViewModel viewModel,
            ActivityOrderListItemLayoutBinding listbinding) {
        if (viewModel.getChecked()) {
            listbinding.itemLayout.setBackgroundResource(R.drawable.list_item_top);
            setItemMargins(listbinding.spaceView, 0);
        }
        if (viewModel.getEnabled()) {
            listbinding.itemLayout.setBackgroundResource(R.drawable.list_item_middle);
            setItemMargins(listbinding.spaceView, 1);
        }
        if (viewModel.getVisible()) {
            listbinding.itemLayout.setBackgroundResource(R.drawable.list_item_bottom);
            setItemMargins(listbinding.spaceView, 2);
        }
        if (viewModel.getExpanded()) {
            listbinding.itemLayout.setBackgroundResource(R.drawable.list_item_round);
            setItemMargins(listbinding.spaceView, 3);
        }
    }

    /**
     * bgType 0 gives top-only spacing of margin_s, 1 gives none, 2 gives bottom-only and 3 gives
     * both. Start and end margins are kept. Other values leave the margins unchanged, and params
     * that are not MarginLayoutParams are not touched.
     */
    public final void setItemMargins(View subView, int bgType) {
        ViewGroup.LayoutParams layoutParams = subView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            switch (bgType) {
                case 0:
                    marginParams.setMargins(marginParams.getMarginStart(),
                            ResUtils.getDimensionPixelSize(R.dimen.margin_s), marginParams.getMarginEnd(), 0);
                    break;
                case 1:
                    marginParams.setMargins(marginParams.getMarginStart(), 0, marginParams.getMarginEnd(), 0);
                    break;
                case 2:
                    marginParams.setMargins(marginParams.getMarginStart(), 0, marginParams.getMarginEnd(),
                            ResUtils.getDimensionPixelSize(R.dimen.margin_s));
                    break;
                case 3:
                    marginParams.setMargins(marginParams.getMarginStart(),
                            ResUtils.getDimensionPixelSize(R.dimen.margin_s), marginParams.getMarginEnd(),
                            ResUtils.getDimensionPixelSize(R.dimen.margin_s));
                    break;
                default:
                    break;
            }
            subView.setLayoutParams(marginParams);
        }
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        return position == 1;
    }

    /**
     * Follows value, then contents, then airWindow, then showStyle. optString returns a nested
     * object as its JSON text, so contents and airWindow may be either embedded objects or
     * JSON-encoded strings. A code other than 200, a missing level or malformed JSON all give an
     * empty string.
     */
    public final String getFloatData(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            JSONObject jsonObject = new JSONObject(value);
            String code = jsonObject.optString("code");
            if ("200".equals(code)) {
                String result = "";
                String dataString = jsonObject.optString("contents");
                if (TextUtils.isEmpty(dataString)) {
                    Logger.info(TAG, "getFloatData contents is null.");
                    return "";
                }
                JSONObject dataObject = new JSONObject(dataString);
                String airWindow = dataObject.optString("airWindow");
                if (TextUtils.isEmpty(airWindow)) {
                    Logger.info(TAG, "getFloatData airWindow is null.");
                    return "";
                }
                JSONObject airWindowObject = new JSONObject(airWindow);
                result = airWindowObject.optString("showStyle");
                return result;

            }
        } catch (JSONException e) {
            Logger.error(TAG, "getFloatData JSONException!");
        }
        return "";
    }

    /**
     * Receives the order's getSelf value, its deal URL, the order-title string resource, the raw
     * airWindow payload and the showStyle parsed from that payload.
     */
    public interface OnClickHolderListener {
        void onDealClick(int dealSource, String url, String title, String payStatus, String result);
    }

    @Override
    public int getCount() {
        // Each tag takes one row, so the two counts add together.
        return ArrayUtils.sizeOrZero(mOrderDataList) + ArrayUtils.sizeOrZero(mOrderItemTags);
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, since the adapter exposes no item object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns: 1 for headers and 0 for orders.
        return 2;
    }
}
