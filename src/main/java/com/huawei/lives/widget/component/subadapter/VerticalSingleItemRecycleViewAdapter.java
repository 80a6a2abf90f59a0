/*
 * Binds a vertical single-column list of promotion rows, each with an image, a title and a
 * description, with a divider hidden above the first row. getDataFromContent here always returns
 * an empty list. Binding row 0 also builds a widget display event asynchronously and reports it
 * once the map is ready. Every bound row reports an item exposure through ReportEventUtil.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * 首页纵向单列RecyclerView类型模板
 *
 */
public class VerticalSingleItemRecycleViewAdapter extends BaseListAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "VerticalSingleItemRecycleViewAdapter";

    /**
     * Same horizontal ring-screen padding as the other linear templates, with no top or bottom
     * padding.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        final MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(
                RingScreenUtils.getInstance().getPadding(),
                0,
                RingScreenUtils.getInstance().getPadding(),
                0);
        return layoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        // A new empty list is returned whatever the content holds.
        return new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: " + position);
            return;
        }

        WidgetData data = getData(position);
        if (data == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }

        View view = holder.getView(R.id.v_promotion_style10_item_divider, View.class);
        // The divider is set both ways because holders are recycled; without the GONE branch a
        // reused first row could show a divider.
        if (position == 0) {
            ViewUtils.setVisibility(view, View.GONE);
        } else {
            ViewUtils.setVisibility(view, View.VISIBLE);
        }

        ImageView imageView =
                holder.getView(R.id.iv_promotion_style10_item_left_img, ImageView.class);
        // 加载图片
        ImageLoader.loadImageWithResources(imageView, data.getImg(),
                R.drawable.isw_home_page_module_default_bg,
                R.drawable.isw_home_page_module_default_bg);
        // Title and description use setTextWithVisibility with fallback colour resources.
        holder.setTextWithVisibility(R.id.tv_promotion_style10_item_title, data.getTitle(), data.getTitleColor(), R.color.lives_textColorPrimary);
        holder.setTextWithVisibility(R.id.tv_promotion_style10_item_desc, data.getMinTitle(), data.getMinTitleColor(), R.color.lives_textColorSecondary);
        // The whole row root is clickable, and the WidgetFn carries the row position and
        // getDataPosition().
        holder.setOnClickListener(R.id.component_promotion_style10_item, getOnClickAction(), new WidgetFn(data, position, getDataPosition()));

        // 上报曝光事件
        if (position == 0 && this.contentType != null) {
            // Runs only when row 0 is bound and contentType is set. The map is built
            // asynchronously, and the event is sent from thenAccept with the result cast to a raw
            // LinkedHashMap.
            ReportEventUtil.buildWidgetMapPromiseDefault(this.contentType, getDataPosition())
                    .thenAccept(result -> ReportEventUtil.reportEventData(
                            "evtWidgetDisplay", this.contentType.getActivity(),
                            this.contentType.getFragment(), (LinkedHashMap) result.getResult()));
        }
        // This runs on every bind, so a row that scrolls out and back is reported again. Unlike
        // the block above, contentType is not null-checked here.
        ReportEventUtil.reportWidgetItemExpo(this.contentType, data, getDataPosition());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // requireNonNull turns a null from BaseViewHolder.get into an immediate
        // NullPointerException, which keeps the @NonNull return true.
        return Objects.requireNonNull(BaseViewHolder.get(parent,
                R.layout.component_promotion_style10_item_layout));
    }
}
