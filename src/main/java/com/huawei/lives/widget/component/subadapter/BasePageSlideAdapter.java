/*
 * Base for components that show a whole WidgetData list as one horizontally paged row. The outer
 * list reports a single item, and onBindViewHolder hands the full data list to an HwViewPager in
 * one call. With it go the child item type, the block type, a page width factor from the subclass
 * and the block position. Binding uses the block and child item types recorded by the latest
 * setViewPool call. Subclasses supply the page widths and build and fill each page view, and the
 * static helpers set text, colors and click listeners for those pages.
 */
package com.huawei.lives.widget.component.subadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseListAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiHwViewPager;
import com.huawei.lives.widget.horizontalscroll.HwViewPager;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * 页面滑动组件基类
 *
 */
public abstract class BasePageSlideAdapter
    extends BaseListAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "BasePageSlideAdapter";

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 组件块类型
     */
    private int blockType;

    /**
     * 页面中的item type
     */
    private int childItemType;

    /**
     * Reads the adjusted screen width once, at construction. With no app context the width stays
     * 0, and nothing in this class updates it later.
     */
    public BasePageSlideAdapter() {
        Context context = ContextUtils.getAppContext();
        if (context != null) {
            screenWidth = ScreenUtils.getAdjustedScreenSize(context).x;
        }
    }

    /**
     * Applies text and a color to view. In dark mode the color resource defaultColorRes is always
     * used and colorString is ignored. Otherwise colorString is parsed, falling back to
     * defaultColorRes when it is null or empty.
     */
    public static void setText(View view, String text, String colorString, int defaultColorRes) {
        // The text is set before the color step, so it still shows when the color string cannot be
        // parsed.
        ViewUtils.setText(view, text);
        try {
            if (ScreenVariableUtil.isDarkModeEnabled()) {
                ViewUtils.setTextColor(view, ResUtils.getColor(defaultColorRes));
            } else {
                if (!TextUtils.isEmpty(colorString)) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. Any other value
                    // throws IllegalArgumentException, which is caught below.
                    ViewUtils.setTextColor(view, Color.parseColor(colorString));
                } else {
                    ViewUtils.setTextColor(view, ResUtils.getColor(defaultColorRes));
                }
            }
        } catch (IllegalArgumentException e) {
            // On a bad color the view keeps whatever text color it already had, for example from a
            // recycled view.
            Logger.error(TAG, "setText Unknown color,e:" + e.getMessage());
        }
    }

    /**
     * 处理大图标题区域的显示隐藏与填充
     *
     * @param viewHolder 传入的View
     * @param widgetData 传入WidgetData
     */
    public void bindPicTitle(View viewHolder, WidgetData widgetData) {
        // Both titles of the large picture default to white text. An empty title hides its view
        // instead of leaving a blank gap.
        if (viewHolder == null || widgetData == null) {
            Logger.error(TAG, "bindPicTitle param is null.");
            return;
        }

        //显示大图的标题
        setTextWithVisibility(viewHolder, R.id.pic_title,
            widgetData.getPicTitle(), widgetData.getPicTitleColor(), R.color.lives_textColorWhite);

        //显示大图的子标题
        setTextWithVisibility(viewHolder, R.id.pic_sub_title,
            widgetData.getPicSubTitle(), widgetData.getPicSubTitleColor(), R.color.lives_textColorWhite);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        int margin = GridUtils.getGridMargin();
        // Only square screens get the grid margin on left and right. On other screens the row has
        // zero margins.
        if (ScreenVariableUtil.isSquareScreen()) {
            layoutHelper.setMargin(margin, 0, margin, 0);
        }
        return layoutHelper;
    }

    /**
     * Set text with visibility. If the text is null or "", we can set the view's visibility to View.GONE!
     *
     * @param resId field represent the resource id of the view which want to operate
     * @param text  The content of the text view
     */
    public void setTextWithVisibility(View viewHolder, int resId, String text,
                                      String textColor, int defaultColor) {
        // The view is looked up as a TextView. GONE removes it from layout so neighbours close the
        // gap, and a visible view goes through setText so the dark-mode and color-fallback rules
        // apply.
        View textView = ViewUtils.findView(viewHolder, resId, TextView.class);
        if (StringUtils.isEmpty(text)) {
            ViewUtils.setVisibility(textView, View.GONE);
        } else {
            ViewUtils.setVisibility(textView, View.VISIBLE);
            setText(textView, text, textColor, defaultColor);
        }
    }

    @Override
    public BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> setViewPool(
        int type, RecyclerView.RecycledViewPool viewPool) {
        // Both values are kept for onBindViewHolder, which passes them to the pager. childItemType
        // is derived from the block type by getChildType.
        this.blockType = type;
        this.childItemType = getChildType(blockType);

        Logger.info(TAG, "setViewPool(), type:" + type + " childItemType:" + childItemType);
        // A missing pool is replaced by a new one so the cap can still be set. The cap is min(item
        // count, 5): 3 items keep up to 3 recycled child views, 8 items keep 5 and 0 items keep
        // none.
        if (viewPool == null) {
            viewPool = new RecyclerView.RecycledViewPool();
        }
        // 当前数据条数
        int itemCount = ArrayUtils.sizeOrZero((List) getData());
        // 缓存池大小取当前数据条数，最多为5
        viewPool.setMaxRecycledViews(childItemType, itemCount >= 5 ? 5 : itemCount);
        return super.setViewPool(type, viewPool);
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        List<WidgetData> widgetDataList = widgetContent.getDataList();
        int size = ArrayUtils.sizeOrZero(widgetDataList);
        // An empty or missing list yields null rather than an empty list, so the block has no data
        // to bind.
        if (size <= 0) {
            Logger.error(TAG, "getDataFromContent(), exception : size < = 0, size = " + size);
            return null;
        }

        return widgetDataList;
    }

    /**
     * 对滚动区域进行初始化并设置需要加载的数据
     *
     * @param holder   子项的 RecyclerView.ViewHolder
     * @param position 此Adapter中的重建View的位置，数据的下标
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder holder is null.");
            return;
        }

        // The pager is the slide_viewpager view of the layout inflated in onCreateViewHolder. A
        // missing pager or data list returns early and leaves the row unbound.
        HwViewPager hwViewPager = holder.getView(R.id.slide_viewpager, HwViewPager.class);
        if (hwViewPager == null) {
            Logger.warn(TAG, "onBindViewHolder hwViewPager is null. type:" + getType());
            return;
        }

        List<WidgetData> widgetDataList = getData();
        if (widgetDataList == null) {
            Logger.warn(TAG, "onBindViewHolder widgetDataList is null. position:" + position + " type:" + getType());
            return;
        }

        float pageWidthFactor;
        // Square screens use the square page width and a smaller page gap: margin_s for
        // right-to-left languages and margin_sm otherwise. Other screens use margin_m and
        // getPageWidth.
        if (isSquareScreen()) {
            pageWidthFactor = getSquarePageWidth();
            if (LanguageTypeUtils.isRtl()) {
                hwViewPager.setPageMargin(
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s));
            } else {
                hwViewPager.setPageMargin(ResUtils.getDimensionPixelSize(R.dimen.margin_sm));
            }
        } else {
            hwViewPager.setPageMargin(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m));
            pageWidthFactor = getPageWidth();
        }
        // The whole list goes to the pager in one call, together with the page width factor and
        // this block's position.
        hwViewPager.setData(widgetDataList, childItemType, blockType, pageWidthFactor, getDataPosition());

        //方屏时按6列栅格设置宽度
        ViewGroup.LayoutParams layoutParams = hwViewPager.getLayoutParams();
        // Width is forced only when the params support margins and the screen is square. For
        // example, 100 px columns and 12 px gutters give 6*100 + 5*12 = 660 px, with the grid
        // margin on left and right.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams viewPagerMP = (ViewGroup.MarginLayoutParams) layoutParams;
            if (ScreenVariableUtil.isSquareScreen()) {
                int margin = GridUtils.getGridMargin();
                viewPagerMP.setMargins(margin, 0, margin, 0);
                viewPagerMP.width = GridUtils.getGridColumnWidth() * 6
                    + GridUtils.getGridGutter() * 5;
                hwViewPager.setLayoutParams(viewPagerMP);
            }
        }
    }

    /**
     * 创建滑动区域的ViewHolder，并为ViewPager设置边距与适配器
     *
     * @param parent 要创建的新ViewHolder的ViewGroup（RecyclerView）
     * @param viewType  不一定使用
     * @return 返回RecycleView赋予 的 ViewHolder
     */
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every outer item inflates the pager layout, and viewType plays no part in choosing it.
        BaseViewHolder commonViewHolder = BaseViewHolder.get(parent, R.layout.component_scroll_viewpager_layout);

        EmuiHwViewPager hwViewPager = commonViewHolder.getView(R.id.slide_viewpager, EmuiHwViewPager.class);
        // Without a pager the holder is returned as inflated, with no margins set and no adapter
        // attached.
        if (hwViewPager == null) {
            Logger.warn(TAG, "onCreateViewHolder hwViewPager is null. type:" + viewType);
            return commonViewHolder;
        }

        // Copies the pager's current params into ConstraintLayout params so start and end margins
        // can be set. Each side gets the grid margin plus the ring-screen padding.
        ConstraintLayout.LayoutParams viewPagerLP =
            new ConstraintLayout.LayoutParams(hwViewPager.getLayoutParams());
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        viewPagerLP.setMarginStart(margin);
        viewPagerLP.setMarginEnd(margin);
        hwViewPager.setLayoutParams(viewPagerLP);

        // The pager receives a reference to this adapter instance.
        hwViewPager.setPageSlideViewAdapter(this);
        return commonViewHolder;
    }

    /**
     * Set text with visibility. If the text is null or "", we can set the view's visibility to View.GONE!
     *
     * @param resId field represent the resource id of the view which want to operate
     * @param text  The content of the text view
     */
    public void setTextWithVisibility(View viewHolder, int resId, String text) {
        // This text-only variant sets visibility and text but leaves the text color untouched.
        if (TextUtils.isEmpty(text)) {
            View textView = ViewUtils.findView(viewHolder, resId, TextView.class);
            ViewUtils.setVisibility(textView, View.GONE);
        } else {
            TextView textView = ViewUtils.findView(viewHolder, resId, TextView.class);
            ViewUtils.setVisibility(textView, View.VISIBLE);
            ViewUtils.setText(textView, text);
        }
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        // Returns the width captured in the constructor, or 0 if no app context was available
        // then.
        return screenWidth;
    }

    /**
     * Each click calls onClickListener with the widgetResult captured here, so the listener must
     * be non-null and the argument is fixed when the listener is built.
     */
    @NonNull
    public static <T> View.OnClickListener getOnClickListener(Action1<T> onClickListener, T widgetResult) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debugObject(TAG, "onClick v");
                onClickListener.call(widgetResult);
            }
        };
    }

    /**
     * item的数量，此处返回1，即滑动区域作为一个item
     *
     * @return 1
     */
    @Override
    public int getItemCount() {
        // One row holds every page, so the count does not change with the data size.
        return 1;
    }

    /**
     * 内页组件宽度
     */
    public abstract float getPageWidth();

    /**
     * 方卡内页组件宽度
     */
    public abstract float getSquarePageWidth();

    /**
     * 组件列表页面创建
     *
     * @return 列表页面view
     */
    public abstract View onCreateChildView();

    /**
     * 加载子项的UI数据
     *
     * @param view         子项
     * @param widgetData   该子项的数据
     * @param index        子项位置
     * @param slideCount   子项显示列数
     * @param blockContent 组件块类型
     */
    public abstract void onBindChildViewData(View view, WidgetData widgetData, int index, int slideCount,
                                             int blockContent);
}
