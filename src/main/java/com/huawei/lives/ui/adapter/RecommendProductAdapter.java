/*
 * Binds recommended product cards. The base class fills each row through data binding; this
 * adapter then strikes through the cost price and styles the current price. It also chooses
 * between the publisher row and the promoter row, and hands the row's data to the embedded
 * recommend-item layout. Each step looks the data up again by position and stops when it is null.
 */
package com.huawei.lives.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.controller.expose.layout.ProductDetailRecommendItemLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lives.R;
import com.huawei.lives.hbm.ActionUtils;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.ui.adapter.base.SingleRecyclerViewBindingAdapter;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.SpanUtils;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

public class RecommendProductAdapter extends SingleRecyclerViewBindingAdapter<ProductDetailsData> {
    private static final String TAG = "RecommendProductAdapter";

    public RecommendProductAdapter(int variableId, List<ProductDetailsData> listData) {
        super(variableId, listData);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewBindingAdapter.BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TextView productDetailCostPrice = ViewUtils.findViewById(holder.itemView,
                R.id.product_detail_cost_price, TextView.class);
        // The strike-through is applied before the null check, so even a row without data gets a
        // struck-through cost price view.
        CurrencyUtils.applyStrikeThrough(productDetailCostPrice);

        // 当前价格  支持特殊样式
        TextView productDetailCurrentPrice = ViewUtils.findViewById(holder.itemView,
                R.id.product_detail_current_price, TextView.class);
        ProductDetailsData currentData = getObjForPosition(position);
        if (currentData == null) {
            return;
        }
        // Built from the discount price and the currency symbol, not from the cost price.
        ViewUtils.setText(productDetailCurrentPrice, SpanUtils.buildSizeSpan(currentData.getDisPrice(),
                currentData.getCurrencySymbol()));
        srvOrCpNameViewProcessor(position, holder);
        bindRecommendItem(position, holder);
    }

    /**
     * 服务或CP名称显示逻辑处理
     *
     * @param position position
     * @param holder   holder
     */
    public final void srvOrCpNameViewProcessor(int position, BaseRecyclerViewBindingAdapter.BindingViewHolder holder) {
        // Both name texts are always written, trimmed or emptied when missing, before the code
        // decides which row is visible; a pubName of " Shop " shows as "Shop".
        final ProductDetailsData productData = getObjForPosition(position);
        if (productData == null) {
            Logger.warn(TAG, "srvOrCpNameViewProcessor: data is null");
            return;
        }
        // 服务名称View处理
        EmuiTextView serviceContentName = ViewUtils.findViewById(holder.itemView, R.id.service_content_name,
                EmuiTextView.class);
        String serviceCpNameText = productData.getPubName();
        ViewUtils.setText(serviceContentName, StringUtils.isEmpty(serviceCpNameText)
                ? "" : serviceCpNameText.trim());
        // CP名称View处理
        EmuiTextView serviceCpName = ViewUtils.findViewById(holder.itemView, R.id.service_cp_name, EmuiTextView.class);
        String serviceNameText = productData.getPromoterName();
        ViewUtils.setText(serviceCpName, StringUtils.isEmpty(serviceNameText)
                ? "" : serviceNameText.trim());

        LinearLayout serviceContentView = ViewUtils.findViewById(holder.itemView, R.id.service_content_view, LinearLayout.class);
        LinearLayout serviceCpView = ViewUtils.findViewById(holder.itemView, R.id.service_cp_view, LinearLayout.class);
        // 优先显示服务名称
        if (!StringUtils.isEmpty(productData.getPubId())) {
            Logger.debug(TAG, "pubId is not null");
            ImageLoader.loadCircleImage(ViewUtils.findViewById(holder.itemView, R.id.service_content_logo, ImageView.class),
                    productData.getPubLogoImgUrl(), R.drawable.component_staggered_image_small_circle_bg);
            ViewUtils.setOnClickListener(serviceContentView, new FastActionOnClick() {
                @Override
                public void onResponseClick(View v) {
                    // The top activity is cast to BaseActivity to launch the page. The click is
                    // then reported with the product's monitors and the fixed value "5".
                    ActionUtils.startPubPage(ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class),
                            productData.getPubId(), productData.getPubName());

                    // APS模块点击事件上报
                    ReportEventUtil.reportMiddlePlatformEventData("APSItemClick",
                            productData.getMonitors(), "5",
                            null, null, null);
                }
            });
            ViewUtils.setVisibility(serviceContentView, View.VISIBLE);
            ViewUtils.setVisibility(serviceCpView, View.GONE);
        } else if (!StringUtils.isEmpty(productData.getPromoterName())) {
            Logger.debug(TAG, "partnerName is not null");
            ViewUtils.setVisibility(serviceContentView, View.GONE);
            ViewUtils.setVisibility(serviceCpView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(serviceContentView, View.GONE);
            ViewUtils.setVisibility(serviceCpView, View.GONE);
        }
    }

    /**
     * 推荐商品条目数据绑定
     *
     * @param position position
     * @param holder   holder
     */
    public final void bindRecommendItem(int position, BaseRecyclerViewBindingAdapter.BindingViewHolder holder) {
        // The whole data object goes to ProductDetailRecommendItemLayout.setData, which renders
        // the rest of the card. A view with this id must exist in the row, because the lookup
        // result is used directly.
        ProductDetailsData detailsData = getObjForPosition(position);
        if (detailsData == null) {
            Logger.warn(TAG, "middlePlatformShowEventReport: detailsData is null");
            return;
        }
        ViewUtils.findViewById(holder.itemView,
                R.id.product_detail_recommend_item, ProductDetailRecommendItemLayout.class)
                .setData(detailsData);
    }
}
