/*
 * Supplies a linear section that shows the widget content's data list as headline items inside one
 * switcher view. getDataFromContent takes the list from the content, and onCreateViewHolder picks
 * a layout by font scale. onBindViewHolder gives the switcher an adapter that pulls items by
 * index, fills each title and wires its click, then calls play. onViewRecycled calls recycle on
 * the same switcher, so each play on bind is paired with a recycle when the holder is recycled.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.Rotate3dViewSwitcher;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * 图文头条适配器
 *
 */
public class LifeHeadLineAdapter extends
        BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> {
    private static final String TAG = "LifeHeadLineAdapter";

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setPadding(RingScreenUtils.getInstance().getPadding(), 0,
            RingScreenUtils.getInstance().getPadding(), 0);
        return linearLayoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        return widgetContent.getDataList();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: " + position);
            return;
        }

        Rotate3dViewSwitcher rotate3dViewSwitcher = holder.getView(R.id.v_rotate, Rotate3dViewSwitcher.class);
        if (rotate3dViewSwitcher == null) {
            Logger.warn(TAG, "onBindViewHolder fail, Rotate3dViewSwitcher is null. position: " + position);
            return;
        }
        // 图文头条使用的翻转布局
        rotate3dViewSwitcher.setAdapter(new Rotate3dViewSwitcher.Rotate3dViewSwitcherAdapter() {
            @Override
            public void onBindView(int position, View view) {
                // Here position is the index in the data list, not the outer holder position it
                // shadows. An index out of range gives the null default, which is logged and
                // leaves the view unfilled; a found item gets a click carrying a WidgetFn of the
                // item, its list index and this section's data position, then its title text and
                // title color.
                WidgetData data = ArrayUtils.getListOrDefault(getData(), position, null);
                if (data == null) {
                    Logger.error(TAG, "onBindView(), WidgetData is null.");
                    return;
                }

                // 设置点击监听
                BaseViewHolder.setOnClickListenerEx(view, getOnClickAction(),
                        new WidgetFn(data, position, getDataPosition()));

                // 填充标题
                TextView tvItemTitle = ViewUtils.findViewById(view, R.id.tv_life_headline_item_title,
                        TextView.class);
                BaseViewHolder.setTextEx(tvItemTitle, data.getMinTitle(), data.getMinTitleColor(),
                        R.color.lives_textColorPrimary);
            }

            @Override
            public int getCount() {
                // A null data list counts as zero items.
                return ArrayUtils.sizeOrZero(getData());
            }

            @Override
            public View onCreateView() {
                // A new item layout is inflated each time the switcher asks for a view; onBindView
                // then fills it.
                return ViewUtils.inflate(R.layout.component_life_headline_item_layout);
            }
        });
        // Playback starts on every bind, after the new adapter is in place; onViewRecycled later
        // calls recycle on this same switcher.
        rotate3dViewSwitcher.play();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the hung layout when FontScaleHelper reports a huge font size for the application,
        // otherwise the standard layout; the choice is made once per holder at creation, so a
        // holder keeps its layout until it is recreated.
        return BaseViewHolder
                .get(parent, FontScaleHelper.isFontSizeHugeLarge(AppApplication.getInstance())
                        ? R.layout.component_life_headline_hung_layout
                        : R.layout.component_life_headline_layout);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // super runs first; a null holder or a missing switcher then returns quietly, unlike
        // onBindViewHolder, which logs both cases.
        super.onViewRecycled(holder);
        if (holder == null) {
            return;
        }

        Rotate3dViewSwitcher rotate3dViewSwitcher = holder.getView(R.id.v_rotate, Rotate3dViewSwitcher.class);
        if (rotate3dViewSwitcher == null) {
            return;
        }

        rotate3dViewSwitcher.recycle();
    }
}
