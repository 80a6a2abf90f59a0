/*
 * Shows a list of widget data as one block holding a paged grid. The list is split into pages of
 * six, and at most five pages (30 items) are kept. For each page, GridPageView calls back
 * onCreateGridPageViewHolder and onBindGridPageViewHolder, and each page gets its own small grid
 * adapter that draws an image and title. A page indicator is shown only when there is more than
 * one page; it follows swipes through a listener set once when the holder is created. setViewPool
 * records the block and child item types that onBindViewHolder later passes to GridPageView.
 */
package com.huawei.lives.widget.component.subadapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.ViewUtil;
import com.huawei.lives.widget.GridPageView;
import com.huawei.lives.widget.NoScrollGridView;
import com.huawei.lives.widget.PageIndicatorView;
import com.huawei.lives.widget.PageView;
import com.huawei.lives.widget.component.base.BaseListAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.FoldScreenUtil;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * 分页网格组件的Adapter，最多显示5页，每页显示6个
 *
 */
public class GridPageAdapter extends BaseListAdapter<WidgetContent, WidgetData, WidgetFn>
        implements GridPageView.GridPagerViewAdapter {
    private static final String TAG = "GridPageAdapter";

    /**
     * Used both as the item count of this block and as the page-count limit below which the
     * indicator is hidden.
     */
    private static final int SINGLE = 1;

    /**
     * Pages past the fifth are dropped; together with six per page this caps the grid at 30 items.
     */
    private static final int MAXIMUM_SHOW_PAGES = 5;

    private static final int MAXIMUM_ELEMENT_VALUE = 6;

    /**
     * Both types are set in setViewPool and stay 0 until it runs; onBindViewHolder hands them to
     * GridPageView.
     */
    private int blockType;

    private int childItemType;

    /**
     * Splits the data into six-item pages and keeps at most five: 14 items give pages of 6, 6 and
     * 2, while 40 items give seven pages of which only the first five (30 items) are returned.
     * position is used only in the log messages.
     */
    private List<List<WidgetData>> getPageData(int position) {
        // 处理数据，最多显示5页，每页显示6个
        final List<WidgetData> widgetDataList = getData();
        if (widgetDataList == null) {
            Logger.warn(TAG, "onBindViewHolder widgetDataList is null. position:"
                + position + " type:" + getType());
            return null;
        }
        List<List<WidgetData>> allData =
            ArrayUtils.partition(widgetDataList, MAXIMUM_ELEMENT_VALUE);
        if (ArrayUtils.isNullOrEmpty(allData)) {
            Logger.warn(TAG, "onBindViewHolder: data is empty");
            return null;
        }
        // subList returns a view of allData, not a separate list.
        return allData.subList(0, Math.min(MAXIMUM_SHOW_PAGES, ArrayUtils.sizeOrZero(allData)));
    }


    /**
     * 18 sp when the top activity is folded, otherwise 14 sp; the caller skips this under huge
     * fonts so the layout's own size stays.
     */
    private void setTextSize(TextView textView) {
        if (null == textView) {
            return;
        }

        if (FoldScreenUtil.isFolded(AppApplication.getInstance().getTopActivity())) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    /**
     * Called once per page; each call builds a fresh grid adapter over that page's items.
     */
    @Override
    public void onBindGridPageViewHolder(BaseViewHolder holder, List<WidgetData> widgetData,
        int position) {
        if (null == holder || ArrayUtils.isNullOrEmpty(widgetData)) {
            Logger.warn(TAG, "onBindGridPageViewHolder: holder or widgetData is empty");
            return;
        }
        Logger.debugObject(TAG, "onBindGridPageViewHolder: widgetData size: " + ArrayUtils.sizeOrZero(widgetData));
        BaseAdapter gridAdapter = generateGridAdapter(widgetData);
        NoScrollGridView gridView = holder.getView(R.id.grid, NoScrollGridView.class);
        // Without a grid view the page stays empty and gets no click handling.
        if (gridView != null) {
            gridView.setAdapter(gridAdapter);
            // pagePosition is the index within this page (0 to 5), not within the whole list. An
            // out-of-range index yields a null item.
            gridView.setOnItemClickListener((parent, view, pagePosition, id) ->
                    Optional.of(getOnClickAction()).ifPresent(p -> p.call(
                            new WidgetFn(
                                    ArrayUtils.getListOrDefault(widgetData, pagePosition, null), pagePosition,
                                    getDataPosition(), contentType))));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear helper lays out this block's single item with horizontal padding only.
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        if (!ScreenVariableUtil.isSquareScreen()) {
            Logger.debugObject(TAG, "onCreateLayoutHelper isSquare() false");
            // 非方屏时，按栅格边距和环形屏边距设置屏幕左右边距
            int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding()
                    - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m);
            layoutHelper.setPadding(margin, 0, margin, 0);
        } else {
            Logger.debugObject(TAG, "onCreateLayoutHelper isSquare() true");
            // Square screens ignore the grid and ring margins and use padding_m alone.
            int padding = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m);
            layoutHelper.setPadding(padding, 0, padding, 0);
        }
        return layoutHelper;
    }

    @Override
    public com.huawei.lives.widget.component.base.BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> setViewPool(
        int type, RecyclerView.RecycledViewPool recycledViewPool) {
        // Child type comes from getChildType, so pages of this block share their own pool slot.
        blockType = type;
        childItemType = getChildType(type);
        Logger.info(TAG, "setViewPool(), type:" + type + " childItemType:" + childItemType);
        if (recycledViewPool == null) {
            recycledViewPool = new RecyclerView.RecycledViewPool();
        }

        // 缓存数量不超过最大页数
        int rows = ArrayUtils.sizeOrZero(getData());
        recycledViewPool.setMaxRecycledViews(childItemType, Math.min(rows, MAXIMUM_SHOW_PAGES));
        return super.setViewPool(type, recycledViewPool);
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        // The block's whole item list; getPageData pages it on each bind.
        return content.getDataList();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        GridPageView gridPageView = holder.getView(R.id.v_gridpager, GridPageView.class);
        if (gridPageView == null) {
            Logger.warn(TAG, "onBindViewHolder gridPageView is null. type:" + getType());
            return;
        }
        // A null or empty result ends the bind before the indicator, margin and report steps.
        List<List<WidgetData>> allData = getPageData(position);

        if (ArrayUtils.isNullOrEmpty(allData)) {
            return;
        }
        Logger.debugObject(TAG, "onBindViewHolder: page size: " + ArrayUtils.sizeOrZero(allData));

        gridPageView.setData(allData, childItemType, blockType);

        PageIndicatorView pageIndicatorView = holder
                .getView(R.id.v_page_indicator, PageIndicatorView.class);
        if (pageIndicatorView == null) {
            Logger.warn(TAG, "onBindViewHolder PageIndicatorView is null. position:" + position
                    + " type:" + getType());
            return;
        }
        // One page or fewer hides the indicator and removes its children; otherwise it shows one
        // mark per page.
        if (gridPageView.getPageCount() <= SINGLE) {
            pageIndicatorView.removeAllViews();
            ViewUtils.setVisibility(pageIndicatorView, View.GONE);
        } else {
            ViewUtils.setVisibility(pageIndicatorView, View.VISIBLE);
            pageIndicatorView.setCount(gridPageView.getPageCount());
        }
        LinearLayout adsLinearLayout = holder.getView(R.id.component_banner_ads, LinearLayout.class);
        if (adsLinearLayout != null) {
            // Assumes the ads container's params are margin params, as the cast requires.
            ViewGroup.MarginLayoutParams linearLayoutParams =
                (ViewGroup.MarginLayoutParams) adsLinearLayout.getLayoutParams();

            // 只有1页的时候，设置parent的margin_bottom
            if (ArrayUtils.sizeOrZero(allData) < 2) {
                linearLayoutParams.bottomMargin = ResUtils
                    .getDimensionPixelSize(R.dimen.service_component_grid_page_marginBottom);
            } else {
                linearLayoutParams.bottomMargin = 0;
            }
        }

        // Reports evtWidgetDisplay only when binding position 0, which is this block's only item,
        // once the widget map promise completes.
        if (position == 0 && contentType != null) {
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(event -> ReportEventUtil.reportEventData(
                            "evtWidgetDisplay", contentType.getActivity(), contentType.getFragment(),
                            (LinkedHashMap) event.getResult()
                    ));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // requireNonNull throws a NullPointerException with this message if the holder could not
        // be created.
        BaseViewHolder holder = BaseViewHolder.get(viewGroup, R.layout.component_grid_pages_layout);
        Objects.requireNonNull(holder, "holder can not be null");
        GridPageView gridPageView = holder
            .getView(R.id.v_gridpager, GridPageView.class);
        if (gridPageView == null) {
            Logger.warn(TAG, "onCreateViewHolder BannerView is null. type:" + viewType);
            return holder;
        }
        // Registers this adapter so GridPageView asks it to create and bind each page.
        gridPageView.setGridPagerViewAdapter(this);


        PageIndicatorView pageIndicatorView = holder.getView(R.id.v_page_indicator,
                PageIndicatorView.class);
        if (pageIndicatorView != null) {
            // The listener forwards the selected page index to the indicator; it is wired only
            // here, once per holder.
            gridPageView.setOnPageListener(getListener(pageIndicatorView));
        } else {
            Logger.warn(TAG, "onCreateViewHolder PageIndicatorView is null. type:" + viewType);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // The base recycling runs first, then the grid pages are released through
        // GridPageView.recycle.
        super.onViewRecycled(holder);
        if (holder == null) {
            return;
        }
        GridPageView gridPageView = holder.getView(R.id.v_gridpager, GridPageView.class);
        if (gridPageView == null) {
            Logger.warn(TAG, "onViewRecycled NavigationGridView is null. type:" + getType());
            return;
        }
        gridPageView.recycle();
    }

    /**
     * Reuses row views through their tag: text size and image height are applied only when a view
     * is inflated, and every call refreshes the image and title.
     */
    private BaseAdapter generateGridAdapter(List<WidgetData> widgetData) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return widgetData.size();
            }

            @Override
            public WidgetData getItem(int position) {
                // An out-of-range position yields null, and getView then returns the view without
                // setting its image or title.
                return ArrayUtils.getListOrDefault(widgetData, position, null);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                View view;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(
                                    R.layout.component_grid_page_item_layout, parent, false);
                    viewHolder.textView = ViewUtils.findViewById(view, R.id.textView3, TextView.class);
                    // Huge fonts keep the text size from the layout.
                    if (!FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
                        setTextSize(viewHolder.textView);
                    }
                    viewHolder.imageView = ViewUtils.findViewById(view, R.id.imageView, ImageView.class);
                    // Every grid image gets the same fixed height from
                    // fragment_tab_head_view_height.
                    int imageHeight = ResUtils.getDimensionPixelSize(R.dimen.fragment_tab_head_view_height);
                    ViewUtil.setViewHeight(viewHolder.imageView, imageHeight);
                    view.setTag(viewHolder);
                } else {
                    view = convertView;
                    viewHolder = (ViewHolder) view.getTag();
                }
                WidgetData data = getItem(position);
                // Returns the view without setting its image or title when no item exists for this
                // position.
                if (data == null || viewHolder == null) {
                    return view;
                }
                // The corner radius is service_item_follow_recommend_margin when folded and
                // margin_sm otherwise; default_img_bg is used for both placeholder and error.
                Optional.of(viewHolder.imageView).ifPresent(p ->
                        ImageLoader.loadRoundedImageWithResources(p, data.getImg(),
                                FoldScreenUtil.isFolded(AppApplication.getInstance().getTopActivity()) ?
                                        ResUtils.getDimensionPixelSize(R.dimen.service_item_follow_recommend_margin) :
                                        ResUtils.getDimensionPixelSize(R.dimen.margin_sm),
                                R.drawable.default_img_bg,
                                R.drawable.default_img_bg));
                Optional.of(viewHolder.textView).ifPresent(p -> p.setText(data.getTitle()));
                return view;
            }

            public class ViewHolder {
                public ImageView imageView;

                public TextView textView;
            }
        };
    }

    @NonNull
    private PageView.OnPageListener getListener(PageIndicatorView pageIndicatorView) {
        return pageIndicatorView::setSelectPosition;
    }

    @Override
    public int getItemCount() {
        // The whole paged grid is one item of the outer list.
        return SINGLE;
    }

    @Override
    public BaseViewHolder onCreateGridPageViewHolder(ViewGroup parent, int viewType) {
        // Each page is inflated from component_grid_page_layout, which onBindGridPageViewHolder
        // expects to contain R.id.grid.
        return BaseViewHolder.get(parent, R.layout.component_grid_page_layout);
    }
}
