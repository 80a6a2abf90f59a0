/*
 * Adds a divider row between components. A linear layout helper pads it on the left and right by
 * the ring-screen padding, and each holder is inflated from component_divider_item_layout. Nothing
 * is bound, because the divider shows no data. The whole WidgetContent passes through unchanged as
 * this adapter's data.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;

/**
 * Adapter showing a divider line between components.
 */
public class DividerAdapter extends BaseAdapter<WidgetContent, WidgetContent, WidgetFn> {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Left and right padding equal the ring-screen padding so the line lines up with padded
        // content; top and bottom padding are zero.
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(RingScreenUtils.getInstance().getPadding(), 0,
                RingScreenUtils.getInstance().getPadding(), 0);
        return layoutHelper;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, R.layout.component_divider_item_layout);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // 分割线渲染时无需绑定
    }

    @Override
    public WidgetContent getDataFromContent(@NonNull WidgetContent content) {
        // Returns the content itself, so the data type is the content type.
        return content;
    }
}
