/*
 * Renders a list of order cards, each with the partner logo and name, creation time, a colored
 * status, the fee with its currency symbol, one order item's image and a title summing up the
 * items. Rows come from mItems, which setData refills and then replaces with a de-duplicated copy
 * before a full refresh. Each bind resets the margins, visibility and text that a recycled holder
 * may still carry from an earlier row. Each bind also wires the card click to jumpToDetail, which
 * reports the click and passes a PriorityJumpMessage built from the order's detail link to
 * JumpUtils.
 */
package com.huawei.lives.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.model.DetailLinkBean;
import com.huawei.live.core.http.model.OrderListTabResSubBean;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.ui.fragment.OrderTabFragment;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.emui.EmuiHwAdvancedCardView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class OrderListTabAdapter extends RecyclerView.Adapter<OrderListTabAdapter.MyHolder> {
    public List<OrderListTabResSubBean> mItems;
    public Context mContext;

    /**
     * The given list is held, not copied, and the first setData clears and refills it, so it must
     * be non-null and modifiable.
     */
    public OrderListTabAdapter(Context context, List<OrderListTabResSubBean> mListData) {
        this.mItems = mListData;
        mContext = context;
    }

    @NonNull
    @Override
    public OrderListTabAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root layout params of the
        // parent's type. The grid margin is then set on both sides only when those params are
        // RelativeLayout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_frag_order_item_layout,
                parent, false);
        RelativeLayout.LayoutParams layoutParams = ClassCastUtils.cast(view.getLayoutParams(),
                RelativeLayout.LayoutParams.class);
        if (layoutParams != null) {
            layoutParams.leftMargin = GridUtils.getGridMargin();
            layoutParams.rightMargin = GridUtils.getGridMargin();
            view.setLayoutParams(layoutParams);
        }
        return new MyHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (ArrayUtils.isNullOrEmpty(mItems)) {
            return;
        }
        OrderListTabResSubBean subBean = mItems.get(position);
        if (subBean == null) {
            return;
        }
        // Square-screen side margins are recomputed from the position, because a recycled holder
        // can move between even and odd slots.
        applyItemMargin(holder, position);
        // Without a logo the shop name's left margin drops to 0. With a logo, the margin read from
        // the layout when the holder was created is restored.
        if (StringUtils.isEmpty(subBean.getPartnerLogoUrl())) {
            holder.logo.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.shopName.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = 0;
                holder.shopName.setLayoutParams(layoutParams);
            }
        } else {
            holder.logo.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.shopName.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = holder.shopNameLeftMargin;
                holder.shopName.setLayoutParams(layoutParams);
            }
            ImageLoader.loadRoundedImageWithResources(
                    holder.logo,
                    subBean.getPartnerLogoUrl(),
                    ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                    R.drawable.default_img_bg,
                    R.drawable.default_img_bg
            );
        }

        holder.shopName.setText(subBean.getPartnerName());

        // The shop name may use the screen width minus the grid margin and ring-screen padding on
        // each side, twice padding_l and margin_m_s, the logo width, margin_m, margin_l and
        // order_min_width_30. For example, a 1080 px screen with a 24 px grid margin and no ring
        // padding leaves 1032 px before the card dimensions are taken off.
        int shopNameMax = DeviceScreenUtil.getScreenWidth() - (GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding()) * 2 -
                ResUtils.getDimensionPixelSize(R.dimen.padding_l) * 2 -
                ResUtils.getDimensionPixelSize(R.dimen.margin_m_s) * 2 -
                ResUtils.getDimensionPixelSize(R.dimen.order_item_logo_width) -
                ResUtils.getDimensionPixelSize(R.dimen.margin_m) -
                ResUtils.getDimensionPixelSize(R.dimen.margin_l) -
                ResUtils.getDimensionPixelSize(R.dimen.order_min_width_30);
        holder.shopName.setMaxWidth(shopNameMax);

        //create time
        if (StringUtils.isNotEmpty(subBean.getCreateTime())) {
            // The server time is normalized to "yyyy-MM-dd HH:mm" and put into a localized
            // template, and the same text is used as the accessibility description.
            String time = ResUtils.getFormattedString(R.string.item_order_list_start_time,
                    DateUtils.normalizeDate(subBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            holder.orderTime.setText(time);
            holder.orderTime.setContentDescription(time);
        } else {
            // Cleared explicitly so a recycled row never shows another order's time.
            holder.orderTime.setText("");
            holder.orderTime.setContentDescription(null);
        }
        holder.orderStatus.setText(subBean.getOrderStatusDesc());
        // Status 4 or 5 is drawn in the cancel color; any other status gets the functional yellow
        // and the regular font family.
        if (subBean.getSrvId() == null) {
            if (subBean.getOrderStatus() == 5 || subBean.getOrderStatus() == 4) {
                ViewUtils.setTextColor(holder.orderStatus, ResUtils.getColor(R.color.order_item_cancel_color));
            } else {
                ViewUtils.setTextColor(holder.orderStatus, ResUtils.getColor(R.color.lives_functional_yellow));
                holder.orderStatus.setTypeface(Typeface.create(ResUtils.getString(R.string.emui_text_font_family_regular), Typeface.NORMAL));
            }
        } else {
            if (subBean.getOrderStatus() == 4 || subBean.getOrderStatus() == 5) {
                ViewUtils.setTextColor(holder.orderStatus, ResUtils.getColor(R.color.order_item_cancel_color));
            } else {
                ViewUtils.setTextColor(holder.orderStatus, ResUtils.getColor(R.color.lives_functional_yellow));
                holder.orderStatus.setTypeface(Typeface.create(ResUtils.getString(R.string.emui_text_font_family_regular), Typeface.NORMAL));
            }
        }

        // The symbol is prepended to the raw fee value with no formatting; a symbol "¥" and fee
        // "12.50" would show "¥12.50". The text is then reused as the content description.
        String symbol = CurrencyUtils.getCurrencySymbol(subBean.getCurrency());
        holder.orderFee.setText(symbol + subBean.getOrderFee());
        holder.orderFee.setContentDescription(holder.orderFee.getText());

        // With no order items, a placeholder image and an empty title are shown. The click
        // listener is still attached before returning, so the card stays tappable.
        if (ArrayUtils.isNullOrEmpty(subBean.getOrderItems())) {
            holder.orderImage.setImageResource(R.drawable.order_img_bg);
            holder.orderName.setText("");
            holder.contentCard.setOnClickListener(view -> jumpToDetail(subBean, view));
            return;
        }
        // show the image of a randomly chosen order item
        int index = 0;
        // getInstanceStrong exists only from API 26. If no strong algorithm is available there,
        // the error is logged and index stays 0, so the first item's image is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                index = SecureRandom.getInstanceStrong().nextInt(subBean.getOrderItems().size());
            } catch (NoSuchAlgorithmException e) {
                Logger.error("OrderListTabAdapter", "noSuchAlgorithmException:  ");
            }
        } else {
            index = new SecureRandom().nextInt(subBean.getOrderItems().size());
        }
        ImageLoader.loadRoundedImageWithResources(
                holder.orderImage,
                subBean.getOrderItems().get(index).getImageUrl(),
                ResUtils.getDimensionPixelSize(R.dimen.margin_m),
                R.drawable.order_img_bg,
                R.drawable.order_img_bg
        );

        // A single item shows its own title. With several, the plural string gets the title of the
        // randomly chosen item, the one whose image is shown, and the total item count.
        String goodTitle = subBean.getOrderItems().size() == 1
                ? subBean.getOrderItems().get(0).getTitle()
                : ResUtils.getQuantityString(R.plurals.tab_order_list_goods_count_text,
                1, subBean.getOrderItems().get(index).getTitle(), 2, subBean.getOrderItems().size());
        holder.orderName.setText(goodTitle);
        holder.contentCard.setOnClickListener(view -> jumpToDetail(subBean, view));
    }

    public final void applyItemMargin(@NonNull MyHolder holder, int position) {
        Optional.ofNullable(holder.getItemView())
                .ifPresent(itemView -> setEdgeMargins(position, itemView));
    }

    /**
     * Only on square screens, rows alternate between two columns. Even positions get the full grid
     * margin on the left and half on the right; odd positions get none on the left and the full
     * margin on the right. With a 24 px grid margin, position 2 gets 24 and 12, and position 3
     * gets 0 and 24. Params that aren't MarginLayoutParams are skipped.
     */
    public static void setEdgeMargins(int position, View itemView) {
        ViewGroup.MarginLayoutParams lp = ClassCastUtils.cast(itemView.getLayoutParams(),
                ViewGroup.MarginLayoutParams.class);
        if (lp == null) {
            return;
        }
        if (ScreenVariableUtil.isSquareScreen()) {
            int spanCount = position % 2;
            lp.leftMargin = spanCount == 0 ? GridUtils.getGridMargin() : 0;
            lp.rightMargin = spanCount == 0 ? GridUtils.getGridMargin() / 2 : GridUtils.getGridMargin();
        }
    }

    /**
     * Orders without a service id ignore clicks entirely: no report and no jump.
     */
    private void jumpToDetail(OrderListTabResSubBean subBean, View v) {
        if (subBean.getSrvId() == null) {
            return;
        }
        // The report's page name is the top activity's class name, or an empty string when the
        // cast to BaseActivity gives null.
        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        LinkedHashMap order = new LinkedHashMap<>();
        order.put("orderId", subBean.getOrderId());
        String activityName = activity == null ? "" : activity.getClass().getName();
        ReportEventUtil.reportEventData("evtOrderCardClick",
                activityName, OrderTabFragment.class.getName(), order);
        // An empty detail link still calls jumpByPriority, with a null message.
        if (TextUtils.isEmpty(subBean.getDetailLink())) {
            JumpUtils.jumpByPriority(mContext, null);
        } else {
            JumpUtils.jumpByPriority(mContext, buildJumpMessage(subBean.getDetailLink()));
        }
    }

    /**
     * Parses the link JSON into web, native-app and quick-app targets. When parsing returns null,
     * a default bean is used so a message is still built. The order in which targets are tried
     * comes from the cached display types.
     */
    public final PriorityJumpMessage buildJumpMessage(String detailLink) {
        DetailLinkBean detailLinkBean = JSONUtils.parseObject(detailLink, DetailLinkBean.class);
        if (detailLinkBean == null) {
            detailLinkBean = new DetailLinkBean();
        }
        PriorityJumpMessage message = new PriorityJumpMessage();
        message.setH5JumpMessage(detailLinkBean.getWebUrl());
        message.setNativeAppJumpMessage(detailLinkBean.getNativeApp());
        message.setQuickAppJumpMessage(detailLinkBean.getQuickApp());
        message.setJumpOrders(ActiveConfigCache.getInstance().getDisplayTypes());
        return message;
    }

    @Override
    public int getItemCount() {
        if (ArrayUtils.isNullOrEmpty(mItems)) {
            return 0;
        } else {
            return mItems.size();
        }
    }

    /**
     * Rebuilds mItems through a LinkedHashSet, keeping the first of each group of equal beans in
     * the original order. Equality is the bean's equals and hashCode. Afterwards mItems is a new
     * list, no longer the one passed to the constructor.
     */
    public final void removeDuplicates() {
        if (ArrayUtils.isNullOrEmpty(mItems)) {
            return;
        }

        Set<OrderListTabResSubBean> set = new LinkedHashSet<>(this.mItems);
        mItems = new ArrayList<>(set);
    }

    /**
     * A null argument empties the list. The elements are copied, so later changes to the caller's
     * list don't reach the adapter.
     */
    public void setData(List<OrderListTabResSubBean> mListData) {
        List<OrderListTabResSubBean> items = mListData;
        if (items == null) {
            items = new ArrayList<>();
        }
        mItems.clear();
        mItems.addAll(items);
        // remove duplicate data
        removeDuplicates();
        notifyDataSetChanged();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView shopName;
        public TextView orderTime;
        public TextView orderStatus;
        public ImageView orderImage;
        public TextView orderName;
        public TextView orderFee;
        public EmuiHwAdvancedCardView contentCard;
        public final View rootView;
        /**
         * The shop name's left margin from the layout, captured once so a row with a logo can
         * restore it after a logo-less row set it to 0.
         */
        private final int shopNameLeftMargin;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            logo = itemView.findViewById(R.id.iv_shop_logo);
            shopName = itemView.findViewById(R.id.tv_shop_name);
            ViewGroup.MarginLayoutParams shopNameParams = (ViewGroup.MarginLayoutParams) shopName.getLayoutParams();
            shopNameLeftMargin = shopNameParams == null ? 0 : shopNameParams.leftMargin;
            orderTime = itemView.findViewById(R.id.tv_order_time);
            orderStatus = itemView.findViewById(R.id.tv_order_status);
            orderImage = itemView.findViewById(R.id.iv_order_img);
            orderName = itemView.findViewById(R.id.tv_order_name);
            orderFee = itemView.findViewById(R.id.tv_order_fee);
            contentCard = itemView.findViewById(R.id.content);
        }

        public View getItemView() {
            return rootView;
        }
    }
}
