/*
 * Shows a block of timed ad banners as one row that holds a looping BannerView and a page
 * indicator. getDataFromContent keeps only the items whose online/offline window contains the
 * current time, and it switches to a narrower category-page width when the block belongs to the
 * category fragment. onCreateViewHolder registers this adapter with the BannerView, and the
 * BannerView then calls onBindBannerViewHolder for each banner page. onBindViewHolder hands the
 * filtered list to the banner, shows the indicator only for several pages, and reports a display
 * event for the first item. adapterColumn sizes each page from the device class, the screen width
 * and the category percent.
 */
package com.huawei.lives.widget.component.base;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.utils.TimeUtils;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.BannerView;
import com.huawei.lives.widget.PageIndicatorView;
import com.huawei.lives.widget.PageView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 广告横幅适配器基类
 */
public abstract class BaseBannerAdsAdapter
        extends BaseListAdapter<WidgetContent, WidgetData, WidgetFn>
        implements BannerView.BannerViewAdapter<WidgetData> {
    private static final String TAG = "BaseBannerAdsAdapter";
    /**
     * When a block's fragment equals this name, the adapter switches to the category-page layout
     * and banner pages shrink to 0.77 of the available width.
     */
    private static final String CATGORY_FRAGMENT_NAME = "com.huawei.lives.ui.fragment.CategorySubFragment";
    private boolean isCategorySub;
    /**
     * Fraction of the available width that a banner page takes. It stays 1 unless
     * getDataFromContent sees the category fragment.
     */
    private float percent = 1f;

    /**
     * View type of the pages inside the BannerView. setViewPool derives it from the block type and
     * uses it to cap the recycled pool.
     */
    private int childItemType;

    /**
     * Outer block type, passed to BannerView.setData together with childItemType.
     */
    private int blockType;
    @Override
    public void adapterColumn(View view) {
        // The cast assumes the page view's layout params are MarginLayoutParams.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        boolean isPad = DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext());
        // percent is widened through new BigDecimal(float), so the exact binary value of the float
        // is used. 0.77f is slightly below 0.77.
        BigDecimal maxWidth = BigDecimal.valueOf(ScreenUtils.getCurrentScreenWidth()).multiply(new BigDecimal(percent));
        // Wide pads and square screens take their size from the grid content width. Narrow pads
        // and phones fall through to the screen-width branch.
        if (isPad && !ScreenVariableUtil.isNarrowScreen()) {
                Logger.debugObject(TAG, "isCategorySub " + isCategorySub);
                if (isCategorySub) {
                    // With a content width of 1000 and percent 0.77f, the product is 769.99998…,
                    // which intValue truncates to 769. Subtracting two grid margins of 24 then
                    // gives 721.
                    marginLayoutParams.width = BigDecimal.valueOf(GridUtils.getContentWidth())
                            .multiply(new BigDecimal(percent)).intValue() - GridUtils.getGridMargin() * 2;
                    view.setLayoutParams(marginLayoutParams);
                    view.requestLayout();
                } else {
                    marginLayoutParams.width = GridUtils.getContentWidth();
                    view.setLayoutParams(marginLayoutParams);
                    view.requestLayout();
                }
        } else if (ScreenVariableUtil.isSquareScreen()) {
            Logger.debugObject(TAG, "current type");
            if (isCategorySub) {
                marginLayoutParams.width = BigDecimal.valueOf(GridUtils.getContentWidth())
                        .multiply(new BigDecimal(percent)).intValue() - GridUtils.getGridMargin() * 2;
                view.setLayoutParams(marginLayoutParams);
                view.requestLayout();
            } else {
                marginLayoutParams.width = GridUtils.getContentWidth();
                view.setLayoutParams(marginLayoutParams);
                view.requestLayout();
            }
        } else {
            Logger.debugObject(TAG, "current type: phone ");
            // On a phone with a 1080 screen width, percent 1, a margin of 48 and a ring padding of
            // 0, the width is 1080 - 96 - 0 = 984. Narrow screens use the grid margin; others use
            // the margin_l dimension.
            if (ScreenVariableUtil.isNarrowScreen()) {
                // 根据屏幕宽度计算
                int margin = GridUtils.getGridMargin();
                Logger.debugObject(TAG, "isColumn4 getMargin " + margin);
                marginLayoutParams.width = maxWidth.intValue() - 2 * margin
                        - 2 * RingScreenUtils.getInstance().getPadding();
            } else {
                Logger.debugObject(TAG, "isColumn4 getMargin else");
                int margin = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l);
                marginLayoutParams.width = maxWidth.intValue() - 2 * margin
                        - 2 * RingScreenUtils.getInstance().getPadding();
            }
            // Unlike the two branches above, this one does not call requestLayout.
            view.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    public BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> setViewPool(int type,
            RecyclerView.RecycledViewPool pool) {
        // The block type stays the row's own view type. The child type is derived from it so the
        // banner pages are pooled apart from the row.
        this.blockType = type;
        this.childItemType = getChildType(type);
        Logger.info(TAG, "setViewPool(), type:" + type + " childItemType:" + childItemType);
        RecyclerView.RecycledViewPool currentPool = pool;
        if (currentPool == null) {
            currentPool = new RecyclerView.RecycledViewPool();
        }
        // The cap comes from the data held at the time of the call. With 3 items the pool keeps 3
        // page views, with 8 items it keeps 5, and before any data is set it keeps 0.
        int size = ArrayUtils.sizeOrZero(getData());
        currentPool.setMaxRecycledViews(childItemType, size >= MAX_RECYCLED_COUNT ? MAX_RECYCLED_COUNT : size);
        // A pool is always handed on. A new one is created when the caller passes none.
        return super.setViewPool(type, currentPool);
    }

    /**
     * 获取当前时间处于上下线时间之间的数据
     *
     * @return 有效数据
     */
    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent block) {
        if (block == null) {
            return null;
        }

        // Both layout flags are set here from the block. They feed adapterColumn later, so data
        // must be set before pages are bound.
        if (CATGORY_FRAGMENT_NAME.equals(block.getFragment())) {
            isCategorySub = true;
            percent = 0.77f;
        }

        List<WidgetData> dataList = block.getDataList();

        List<WidgetData> result = new ArrayList<>();

        // The current time in milliseconds, as a decimal string, is the value compared against
        // each item's online and offline times.
        String currentTime = System.currentTimeMillis() + "";
        // Items outside their window are dropped. An empty source list yields an empty, non-null
        // result, which setContentData accepts.
        for (WidgetData data : dataList) {
            if (TimeUtils.isCurrentTimeInRange(data.getOnlineTime(), data.getOfflineTime(), currentTime)) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * 绑定ViewHolder上的数据
     *
     * @param viewHolder viewHolder
     * @param data       data
     * @param position   position
     */
    @Override
    public void onBindBannerViewHolder(BaseViewHolder viewHolder, WidgetData data, final int position) {
        if (viewHolder == null) {
            Logger.warn(TAG, "onBindBannerViewHolder viewHolder is null. position: " + position);
            return;
        }

        if (data == null) {
            Logger.warn(TAG, "onBindBannerViewHolder widgetData is null. position: " + position);
            return;
        }

        // 广告位图片
        final ImageView view = viewHolder.getView(R.id.iv_banner_ads_item_image, ImageView.class);
        if (view != null) {
            view.setContentDescription(data.getTitle());
        }
        // Square screens use the square default drawable as both placeholder and error image.
        // Other screens use the regular banner default. Both use the same corner radius.
        if (isSquareScreen()) {
            Logger.info(TAG, "squareScreen load image");
            ImageLoader.loadTransformedImage(view, data.getImg(),
                            ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_mediums),
                            R.drawable.isw_home_page_banner_square_default_bg,
                            R.drawable.isw_home_page_banner_square_default_bg)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable
                                    final Transition<? super Bitmap> transition) {
                                    // The target only invalidates the image view once the bitmap
                                    // is ready.
                                    view.invalidate();
                                }
                            });
        } else {
            Logger.info(TAG, "normal load image");
            ImageLoader.loadTransformedImage(view, data.getImg(),
                            ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_mediums),
                            R.drawable.isw_home_page_banner_default_bg,
                            R.drawable.isw_home_page_banner_default_bg)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable
                                    final Transition<? super Bitmap> transition) {
                                    view.invalidate();
                                }
                            });
        }

        final View parent = viewHolder.getView(R.id.banner_ads_item, View.class);
        Logger.info(TAG, "banner item set onClickListener");

        // Combines the banner item, its page position and the block's dataPosition. The cast block
        // is attached so the click handler can tell which block was tapped.
        WidgetFn widgetFn = new WidgetFn(data, position, getDataPosition());

        widgetFn.setWidgetContent(contentType);

        // A tap on the image passes this WidgetFn to the click action set on the adapter.
        viewHolder.setOnClickListener(R.id.iv_banner_ads_item_image, getOnClickAction(), widgetFn);
        // 页面初始化数据时候，宽度值可能为0，需要判断
        if (ScreenUtils.getScreenSize(ContextUtils.getAppContext()).x > 0) {
            // The whole page item, not just the image, is resized to the column width.
            adapterColumn(parent);
        }

    }

    /**
     * 绑定数据
     *
     * @param viewHolder viewHolder
     * @param position   position
     */
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }

        BannerView bannerView = viewHolder.getView(R.id.v_banner, BannerView.class);
        if (bannerView == null) {
            Logger.warn(TAG, "onBindViewHolder BannerView is null. type:" + getType());
            return;
        }

        List<WidgetData> widgetDataList = getData();
        if (widgetDataList == null) {
            Logger.warn(TAG, "onBindViewHolder widgetDataList is null. position:" + position + " type:" + getType());
            return;
        }
        // The full filtered list goes to the banner, which decides how many pages to show.
        bannerView.setData(widgetDataList, childItemType, blockType);
        PageIndicatorView viewPageIndicator = viewHolder.getView(R.id.v_page_indicator, PageIndicatorView.class);
        if (viewPageIndicator == null) {
            Logger.warn(TAG, "onBindViewHolder PageIndicatorView is null. position:" + position + " type:" + getType());
            return;
        }

        // With a single page the indicator's dots are removed and it is hidden. With more pages it
        // is shown with one dot per page.
        int pageSize = bannerView.getPageCount();
        if (pageSize > 1) {
            ViewUtils.setVisibility(viewPageIndicator, View.VISIBLE);
            viewPageIndicator.setCount(pageSize);
        } else {
            viewPageIndicator.removeAllViews();
            ViewUtils.setVisibility(viewPageIndicator, View.GONE);
        }

        // Looping is restarted on every bind of the row.
        bannerView.startLoop();

        WidgetData firstWidgetData = ArrayUtils.getListOrDefault(widgetDataList, 0, null);
        // A display event is built only for the first banner item, and again on each bind of
        // position 0 while the block and its first item are present.
        if (position == 0 && contentType != null && firstWidgetData != null) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.setTitle(firstWidgetData.getTitle());
            bannerItem.setMinTitle(firstWidgetData.getMinTitle());
            bannerItem.setImg(firstWidgetData.getImg());
            bannerItem.setIndex(firstWidgetData.getFnPos());
            LinkedHashMap<String, String> info = new LinkedHashMap<>();
            // The map is newly created, so the first item's strategy id is always added under
            // tacticsid.
            if (info.containsKey("tacticsid") == false) {
                info.put("tacticsid", firstWidgetData.getStrategy().getId());
            }
            // The report is sent asynchronously. The event is posted with the block's activity and
            // fragment once the report map has been built.
            ReportEventUtil.buildWidgetMapPromiseWithMap(info, contentType, getDataPosition(),
                            String.valueOf(firstWidgetData.getPId()), JSONUtils.toJsonString(bannerItem))
                    .thenAccept(result -> {
                        ReportEventUtil.reportEventData("evtWidgetDisplay",
                                contentType.getActivity(), contentType.getFragment(), result.getResult());
                    });
        }
    }

    /**
     * 创建VewHolder
     *
     * @param parent   parent
     * @param viewType viewType
     * @return ViewHolder
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout holds both the BannerView and the page indicator.
        BaseViewHolder viewHolder = BaseViewHolder.get(parent, R.layout.component_banner_ads_layout);

        BannerView bannerView = viewHolder.getView(R.id.v_banner, BannerView.class);
        if (bannerView == null) {
            Logger.warn(TAG, "onCreateViewHolder BannerView is null. type:" + viewType);
            return viewHolder;
        }

        // With a gutter of 24, square screens put 12 px on each side, so 24 px separates
        // neighbouring pages. Other screens put 24 px on each side, so 48 px separates them.
        bannerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int gutter = GridUtils.getGridGutter();
                Logger.info(TAG, "getItemOffsets(BaseBannerAdsAdapter.java:67)-->>gutter: " + gutter);
                if (ScreenVariableUtil.isSquareScreen()) {
                    outRect.left = outRect.right = gutter / 2;
                } else {
                    outRect.left = gutter;
                    outRect.right = gutter;
                }
            }
        });

        // Registers this adapter so the banner calls onBindBannerViewHolder for each page.
        bannerView.setBannerViewAdapter(this);

        PageIndicatorView viewPageIndicator = viewHolder.getView(R.id.v_page_indicator, PageIndicatorView.class);
        if (viewPageIndicator != null) {
            // Page changes in the banner move the indicator's selected dot.
            bannerView.setOnPageListener(getListener(viewPageIndicator));
        } else {
            Logger.warn(TAG, "onCreateViewHolder PageIndicatorView is null. type:" + viewType);
        }

        return viewHolder;
    }

    @Override
    public void onViewRecycled(BaseViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }

        BannerView view = viewHolder.getView(R.id.v_banner, BannerView.class);
        if (view == null) {
            Logger.warn(TAG, "onViewRecycled NavigationGridView is null. type:" + getType());
            return;
        }

        // When the row holder returns to the pool, cleanup is delegated to BannerView.recycle.
        view.recycle();
    }

    @NonNull
    private PageView.OnPageListener getListener(PageIndicatorView viewPageIndicator) {
        return new PageView.OnPageListener() {
            @Override
            public void onPageChanged(int position) {
                viewPageIndicator.setSelectPosition(position);
            }
        };
    }

    @Override
    public int getItemCount() {
        // The whole banner block is one row of the delegate list.
        return SINGLE;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One linear row holds the single banner item.
        return new LinearLayoutHelper();
    }

    @Keep
    public static class BannerItem {
        @JSONField(name = "title")
        private String title;

        @JSONField(name = "index")
        private int index;

        @JSONField(name = "img")
        private String img;

        @JSONField(name = "min_title")
        private String minTitle;

        public String getImg() {
            return img;
        }

        public int getIndex() {
            return index;
        }

        public String getMinTitle() {
            return minTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setMinTitle(String minTitle) {
            this.minTitle = minTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
