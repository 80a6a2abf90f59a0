/*
 * Renders a widget's data list as a single-column list of promotion rows, each with an image, a
 * title and a subtitle. The layout helper pads the list on the left and right, getDataFromContent
 * supplies the items, onCreateViewHolder inflates each row and onBindViewHolder fills it. Binding
 * also hides the divider above the first row and gives each row a click action carrying the item
 * and its positions. It reports a widget display event when row 0 is bound and an item exposure
 * event for every bound row.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseListAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;
import java.util.Objects;

/**
 * PromotionStyle10Adapter
 *
 */
public class PromotionStyle10Adapter extends BaseListAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "PromotionStyle10Adapter";

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Left and right padding both come from the ring-screen padding, so the rows line up with
        // the screen's safe area; top and bottom padding are zero.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(RingScreenUtils.getInstance().getPadding(),
            0, RingScreenUtils.getInstance().getPadding(), 0);
        return layoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        // The content's data list is returned as it is, with no filtering here.
        return content.getDataList();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        // A missing holder only logs and returns, so nothing is bound for this position.
        if (helper == null) {
            // 极端场景
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: " + position);
            return;
        }

        WidgetData widgetData = getData(position);
        // A null item stops the bind before any view is touched, so a recycled row keeps whatever
        // it showed last.
        if (widgetData == null) {
            // 是否有没有脏数据的可能？
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }
        View divider = helper.getView(R.id.v_promotion_style10_item_divider, View.class);
        // Only the first row hides its divider, so dividers appear between rows and never above
        // the top one; the else branch is needed because holders are reused across positions.
        if (position == 0) {
            ViewUtils.setVisibility(divider, View.GONE);
        } else {
            ViewUtils.setVisibility(divider, View.VISIBLE);
        }
        //商品图片
        ImageLoader.loadImageWithResources(helper.getView(R.id.iv_promotion_style10_item_left_img, ImageView.class),
            widgetData.getImg(), R.drawable.isw_home_page_module_default_bg, R.drawable.isw_home_page_module_default_bg);
        //商品大标题
        helper.setTextWithVisibility(R.id.tv_promotion_style10_item_title, widgetData.getTitle(),
            widgetData.getTitleColor(), R.color.lives_textColorPrimary);
        //商品小标题
        helper.setTextWithVisibility(R.id.tv_promotion_style10_item_desc, widgetData.getMinTitle(),
            widgetData.getMinTitleColor(), R.color.lives_textColorSecondary);
        // The WidgetFn bundles the item, its row position, the value from getDataPosition and the
        // content type, so the click action knows which item was tapped.
        helper.setOnClickListener(R.id.component_promotion_style10_item, getOnClickAction(),
            new WidgetFn(widgetData, position, getDataPosition(), contentType));

        // Tying the display event to row 0 makes it fire once per bind of the first row rather
        // than once for every row. contentType is checked first because the callback reads its
        // activity and fragment.
        if (position == 0 && contentType != null) {
            // 上报widgetDisplay事件
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition()).thenAccept(
                mapResult -> ReportEventUtil.reportEventData("evtWidgetDisplay", this.contentType.getActivity(),
                    this.contentType.getFragment(), mapResult.getValue()));
        }
        // 把位置记录到当前数据
        widgetData.setFnPos(position);
        // The exposure report runs for every row, row 0 included, after the row position has been
        // stored on the item.
        ReportEventUtil.reportWidgetItemExpo(contentType, widgetData, getDataPosition());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // requireNonNull makes a failed inflation throw here instead of returning null, which
        // keeps the @NonNull contract.
        return Objects.requireNonNull(BaseViewHolder.get(parent, R.layout.component_promotion_style10_item_layout));
    }
}
