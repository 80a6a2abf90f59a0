/*
 * Turns one WidgetContent block into the ordered list of RecyclerView sub-adapters that display
 * it, or returns null when the block is not to be shown. getAdapters first filters the block
 * through isSupport. It then either splits a ONE_PLUS_TWO block into head/bottom-title adapter
 * pairs in createMixAdapter, or asks ContentAdapterFactory to look up one adapter class by block
 * id and instantiate it by reflection. Unless the id is one of five card types that show no title,
 * a TitleAdapter built from the same block is put in front. All adapters share the caller's
 * RecycledViewPool under a component-id key, plus the same click and bind callbacks and list
 * position.
 */
package com.huawei.lives.widget.component;

import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.ui.adapter.SearchBusinessRankingsAdapter;
import com.huawei.lives.ui.fragment.MainSubTabFragment;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.IllegalDataException;
import com.huawei.lives.widget.component.subadapter.BigBannerAdsAdapter;
import com.huawei.lives.widget.component.subadapter.ChannelSpanFiveAdapter;
import com.huawei.lives.widget.component.subadapter.ChannelSpanFiveHungAdapter;
import com.huawei.lives.widget.component.subadapter.ChannelSpanFiveOneAdapter;
import com.huawei.lives.widget.component.subadapter.ChannelSpanFourAdapter;
import com.huawei.lives.widget.component.subadapter.ChannelSpanFourHungAdapter;
import com.huawei.lives.widget.component.subadapter.DividerAdapter;
import com.huawei.lives.widget.component.subadapter.FollowPubCardAdapter;
import com.huawei.lives.widget.component.subadapter.GridPageAdapter;
import com.huawei.lives.widget.component.subadapter.HorizontalAdsBigAdapter;
import com.huawei.lives.widget.component.subadapter.HorizontalAdsSmallAdapter;
import com.huawei.lives.widget.component.subadapter.LifeHeadLineAdapter;
import com.huawei.lives.widget.component.subadapter.MixedTwoPartAdapter;
import com.huawei.lives.widget.component.subadapter.NeighbouringCardAdapter;
import com.huawei.lives.widget.component.subadapter.OnePlusTwoAdapter;
import com.huawei.lives.widget.component.subadapter.OnePlusTwoBottomTitleAdapter;
import com.huawei.lives.widget.component.subadapter.PromotionStyle10Adapter;
import com.huawei.lives.widget.component.subadapter.PromotionStyle11Adapter;
import com.huawei.lives.widget.component.subadapter.PromotionStyle3Adapter;
import com.huawei.lives.widget.component.subadapter.PubRecommendSingleFeedsAdapter;
import com.huawei.lives.widget.component.subadapter.ScrollChannelSpanFiveAdapter;
import com.huawei.lives.widget.component.subadapter.SecKillAdapter;
import com.huawei.lives.widget.component.subadapter.SelectedRecommendCardAdapter;
import com.huawei.lives.widget.component.subadapter.SelectedShoppingAdapter;
import com.huawei.lives.widget.component.subadapter.ServiceCardAdapter;
import com.huawei.lives.widget.component.subadapter.ServiceRecommendListAdapter;
import com.huawei.lives.widget.component.subadapter.SingleProductRecommendAdapter;
import com.huawei.lives.widget.component.subadapter.SingleServiceRecommendCardAdapter;
import com.huawei.lives.widget.component.subadapter.SingleServiceRecommendCardPubAdapter;
import com.huawei.lives.widget.component.subadapter.SmallBannerAdsAdapter;
import com.huawei.lives.widget.component.subadapter.StaggeredRecommendAdapter;
import com.huawei.lives.widget.component.subadapter.StaggeredRecommendAdapterWrapper;
import com.huawei.lives.widget.component.subadapter.TextChannelAdapter;
import com.huawei.lives.widget.component.subadapter.ThreePageSlideAdapter;
import com.huawei.lives.widget.component.subadapter.TitleAdapter;
import com.huawei.lives.widget.component.subadapter.TwoDragEightAdapter;
import com.huawei.lives.widget.component.subadapter.TwoPageSlideAdapter;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.lives.widget.nestedstaggered.MultiLevelTabAdapter;
import com.huawei.lives.widget.nestedstaggered.StaggeredTabAdapter;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ReflectUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组件适配器工厂
 */
public final class ComponentAdapterFactory {
    private static final String TAG = "ComponentAdapterFactory";

    /**
     * 内容适配器
     */
    public static class ContentAdapterFactory {
        /**
         * Maps each supported block id to the adapter class that renders it; getContentAdapter
         * returns null for any id missing here. ONE_PLUS_TWO is deliberately absent because
         * getAdapters builds it itself. The Hung variants and StaggeredRecommendAdapterWrapper are
         * not keyed here; they replace a looked-up class later. Putting the same id twice would
         * silently keep only the last class.
         */
        private static final SparseArray<Class<? extends BaseAdapter>> ITEM_ADAPTERS =
                new SparseArray<Class<? extends BaseAdapter>>() {
                    {
                        // 轮播图
                        put(ComponentIds.BANNER, BigBannerAdsAdapter.class);
                        put(ComponentIds.CHANNEL_FOUR, ChannelSpanFourAdapter.class);
                        put(ComponentIds.LIFE_HEADLINE, LifeHeadLineAdapter.class);
                        put(ComponentIds.CHANNEL_FIVE, ChannelSpanFiveAdapter.class);
                        // 三栏翻页组件
                        put(ComponentIds.EXPLOSION_HOT, ThreePageSlideAdapter.class);
                        put(ComponentIds.TEXT_CHANNEL, TextChannelAdapter.class);
                        put(ComponentIds.ACTIVE_STYLE_3, PromotionStyle3Adapter.class);
                        put(ComponentIds.ACTIVE_STYLE_10, PromotionStyle10Adapter.class);
                        put(ComponentIds.ACTIVE_STYLE_11, PromotionStyle11Adapter.class);
                        put(ComponentIds.ACTIVE_STYLE_12, HorizontalAdsBigAdapter.class);
                        put(ComponentIds.SLIDING_TWO_SQUARES, TwoPageSlideAdapter.class);
                        put(ComponentIds.TWO_DRAG_EIGHT, TwoDragEightAdapter.class);
                        put(ComponentIds.SINGLE_PRODUCT_RECOMMEND, SingleProductRecommendAdapter.class);
                        put(ComponentIds.DIVIDER, DividerAdapter.class);
                        put(ComponentIds.BANNER_SMALL, SmallBannerAdsAdapter.class);
                        put(ComponentIds.HORIZONTAL_ADS_SMALL, HorizontalAdsSmallAdapter.class);
                        // 服务卡片
                        put(ComponentIds.SERVICE_CARD, ServiceCardAdapter.class);
                        put(ComponentIds.FOLLOW_PUB_CARD, FollowPubCardAdapter.class);
                        put(ComponentIds.SINGLE_SERVICE_RECOMMEND, SingleServiceRecommendCardAdapter.class);
                        put(ComponentIds.STAGGERED_RECOMMEND, StaggeredRecommendAdapter.class);
                        // 服务品类导航
                        put(ComponentIds.SERVICE_CATEGORY_NAVIGATION, GridPageAdapter.class);
                        // 服务列表
                        put(ComponentIds.SERVICE_RECOMMEND_LIST, ServiceRecommendListAdapter.class);
                        // 精选推荐
                        put(ComponentIds.SELECTED_SERVICE_RECOMMEND, SelectedRecommendCardAdapter.class);
                        // 服务卡片tab切换
                        put(ComponentIds.STAGGERED_TAB_LAYOUT_LIST, StaggeredTabAdapter.class);
                        // 单个服务活动卡片
                        put(ComponentIds.PUB_RECOMMEND_SINGLE_FEEDS, PubRecommendSingleFeedsAdapter.class);
                        // 优质服务推荐
                        put(ComponentIds.PUB_RECOMMENT_FEEDS, SingleServiceRecommendCardPubAdapter.class);
                        // 领券中心
                        put(ComponentIds.SCROLL_CHANNEL_FIVE, ScrollChannelSpanFiveAdapter.class);
                        // 精选好货
                        put(ComponentIds.SELECTED_SHOPPING, SelectedShoppingAdapter.class);
                        // 秒杀组件
                        put(ComponentIds.SEC_KILL_COMPONENT, SecKillAdapter.class);
                        // 邻居都在买
                        put(ComponentIds.NEIGH_BOUR_PRODUCT, NeighbouringCardAdapter.class);
                        // 混合二分区（今日特惠）
                        put(ComponentIds.MIXED_TWO_PART, MixedTwoPartAdapter.class);
                        // 智能锁
                        put(ComponentIds.CHANNEL_FIVE_ONE, ChannelSpanFiveOneAdapter.class);
                        // 多级tab
                        put(ComponentIds.MULTI_LEVEL, MultiLevelTabAdapter.class);
                        //搜索热点
                        put(ComponentIds.SEARCH_RANKINGS, SearchBusinessRankingsAdapter.class);
                    }
                };

        /**
         * 根据内容获取内容适配器的方法
         *
         * @param block       组件内容数据
         * @param pool        ViewHolder池
         * @param layoutMgr   布局管理器
         * @param isDehsSmall 是否为方屏
         * @return 组件内容适配器
         */
        @SuppressWarnings("checkstyle:LineLength")
        private static BaseAdapter<WidgetContent, ?, WidgetFn> getContentAdapter(@NonNull WidgetContent block,
                RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutMgr, boolean isDehsSmall) {
            // The block id alone chooses the adapter class; the null default turns an unmapped id
            // into the unsupported path below.
            int blockId = block.getId();
            // 从集合中获取适配器
            Class<? extends BaseAdapter> adapterClz = ITEM_ADAPTERS.get(blockId, null);
            // Returning null here makes getAdapters log a warning and drop the whole block, title
            // included.
            if (adapterClz == null) {
                Logger.info(TAG, "Block no support id:" + blockId);
                return null;
            }
            // ChannelSpanFourAdapter与ChannelSpanFiveAdapter 需要在字体变大时使用另外一个适配器
            final boolean isHuge = FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext());
            // With a huge font scale only CHANNEL_FOUR and CHANNEL_FIVE switch to their Hung
            // classes; every other adapter keeps its class but still receives isHuge through
            // setFontSizeHugeLargeMode below.
            if (isHuge) {
                if (blockId == ComponentIds.CHANNEL_FOUR) {
                    adapterClz = ChannelSpanFourHungAdapter.class;
                } else if (blockId == ComponentIds.CHANNEL_FIVE) {
                    adapterClz = ChannelSpanFiveHungAdapter.class;
                } else {
                    Logger.debugObject(TAG, "fount size hung, not handle this component");
                }
            }

            // 首页的瀑布流组件使用包装适配器
            if (blockId == ComponentIds.STAGGERED_RECOMMEND && StringUtils.equalsSafe(MainSubTabFragment.class.getName(), block.getFragment())) {
                // The wrapper is used only when the block's fragment name equals
                // MainSubTabFragment's class name; a STAGGERED_RECOMMEND block from any other
                // fragment keeps the plain StaggeredRecommendAdapter.
                adapterClz = StaggeredRecommendAdapterWrapper.class;
            }

            // Read from persisted preferences, so the value reflects the state last saved rather
            // than a fresh query.
            final boolean lastHbmState = LivesSpManager.getInstance().isLastHbmState();

            // A FOLLOW_PUB_CARD block is dropped only when the user is logged in and the saved
            // state is false; logged-out users still get the card. The check runs before
            // instantiation, so no adapter is built for a dropped card.
            if (blockId == ComponentIds.FOLLOW_PUB_CARD && !lastHbmState && HmsManager.isAppLogin()) {
                Logger.debugObject(TAG, "FOLLOW_PUB_CARD is not support because hbm policy is not agreed");
                return null;
            }

            // The class is instantiated reflectively; a null result is treated as a failed
            // construction and the block is dropped.
            BaseAdapter adapter = ReflectUtils.createInstance(adapterClz);
            if (adapter == null) {
                Logger.info(TAG, "Block id:" + blockId + " Adapter newInstance failed");
                return null;
            }
            try {
                // The block is stamped with the current elapsed-realtime clock before its data is
                // bound, so the stamp stays set even if binding throws below.
                block.setCacheElapsedRealtime(SystemClock.elapsedRealtime());
                // setContentData can throw IllegalDataException when the block's data does not fit
                // the adapter. The flags are set before it, and the pool and layout manager after
                // it, so a failure leaves no adapter returned.
                adapter.setSquareScreen(isDehsSmall)
                        .setFontSizeHugeLargeMode(isHuge)
                        .setContentData(block, WidgetContent.class)
                        .setViewPool(blockId, pool)
                        .setLayoutManager(layoutMgr);
                return adapter;
            } catch (IllegalDataException e) {
                // Invalid data is handled like an unsupported id: null is returned and getAdapters
                // drops the block.
                Logger.info(TAG, "Block id:" + blockId + " adapter init exception," + e.getMessage());
                return null;
            }
        }

        /**
         * Private so the factory is used only through its static lookup.
         */
        private ContentAdapterFactory() {
        }
    }

    /**
     * 混合组件创建适配器
     *
     * @param widgetContent 内容
     * @param pool          ViewHolder池
     * @param clickAction   点击事件接口实现
     * @param bindAction    绑定数据接口实现
     * @param position      数据在RecyclerView中的位置
     * @param isDehsSmall   是否为方屏
     * @return 组装的适配器列表
     */
    private List<BaseAdapter> createMixAdapter(WidgetContent widgetContent, RecyclerView.RecycledViewPool pool,
            Action1<WidgetFn> clickAction, Action1<Integer> bindAction,
            int position, boolean isDehsSmall) {
        // The whole build shares one try block, so an IllegalDataException in any group discards
        // every adapter created so far and returns null.
        try {
            List<BaseAdapter> list = new ArrayList<>();
            // Integer division groups the data list into sets of three. For example, 7 items give
            // 2 groups and the 7th item is never shown. Fewer than 3 items give 0, and the method
            // returns null, which makes getAdapters drop the block.
            int pairs = ArrayUtils.sizeOrZero(widgetContent.getDataList()) / 3;
            if (pairs < 1) {
                return null;
            }

            // Each group adds two adapters, head then bottom title, so the list ends with 2 ×
            // pairs entries in display order.
            for (int i = 0; i < pairs; i++) {
                OnePlusTwoAdapter headAdapter = new OnePlusTwoAdapter();
                // Group i begins at item 3·i; for i = 1 both adapters of the pair read items 3 to
                // 5.
                int startIndex = 3 * i;
                // Head adapters recycle under the ONE_PLUS_TWO pool key and bottom-title adapters
                // under BOTTOM_TITLE, keeping their view holders apart in the shared pool.
                headAdapter.setStartIndex(startIndex)
                        .setContentData(widgetContent, WidgetContent.class)
                        .setViewPool(ComponentIds.ONE_PLUS_TWO, pool)
                        .setOnClickAction(clickAction)
                        .setOnBindDataAction(bindAction)
                        .setDataPosition(position)
                        .setSquareScreen(isDehsSmall);
                list.add(headAdapter);

                OnePlusTwoBottomTitleAdapter footTitleAdapter = new OnePlusTwoBottomTitleAdapter();
                footTitleAdapter.setStartIndex(startIndex)
                        .setContentData(widgetContent, WidgetContent.class)
                        .setViewPool(ComponentIds.BOTTOM_TITLE, pool)
                        .setOnClickAction(clickAction)
                        .setOnBindDataAction(bindAction)
                        .setDataPosition(position)
                        .setSquareScreen(isDehsSmall);
                list.add(footTitleAdapter);
            }
            return list;
        } catch (IllegalDataException e) {
            Logger.error(TAG, "createMixAdapter catch exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * 获取标题栏适配器
     *
     * @param block 内容
     * @return 适配器
     */
    private TitleAdapter getTitleAdapter(@NonNull WidgetContent block) {
        // A block without a title section makes setContentData throw IllegalDataException. That is
        // an expected case, logged at info level, and null means "no title row".
        try {
            TitleAdapter titleAdapter = new TitleAdapter();
            titleAdapter.setContentData(block, WidgetContent.class);
            return titleAdapter;
        } catch (IllegalDataException e) {
            // 无顶部 标题模块正常返回空
            Logger.info(TAG, "Block type:" + block.getId()
                    + " has no top.");
        }
        return null;
    }

    /**
     * 是否是符合条件的block
     *
     * @param block 待适配的block
     * @return true:符合   false:不符合
     */
    private boolean isSupport(WidgetContent block) {
        // A null block is rejected before any id or display mode is read.
        if (block == null) {
            Logger.info(TAG, "NO Support (WidgetContent is null)");
            return false;
        }

        // Display mode 0 is shown in every case.
        if (block.getDisplayMode() == 0) {
            return true;
        }

        // 小屏
        if (!BaseContentCache.getInstance().isDisplayModeEnabled() || block.getDisplayMode() != 1) {
            // A block is hidden only when the cache enables display-mode switching and its mode is
            // exactly 1. Mode 2 is always shown, and mode 1 is shown whenever switching is
            // disabled.
            return true;
        }

        Logger.info(TAG,
                "NO Support (square hide), id:"
                        + block.getId());
        return false;

    }


    /**
     * 获取组装的ViewAdapter列表
     *
     * @param block       待适配的block
     * @param itemClick   item的点击时间回调
     * @param bindAction  数据绑定的回调
     * @param pool        RecycledViewPool
     * @param position    当前block在recyclerView中的位置
     * @param isDehsSmall 是否为方屏
     * @param layoutMgr   虚拟布局管理器
     * @return ViewAdapter list
     */
    public List<BaseAdapter> getAdapters(WidgetContent block, Action1<WidgetFn> itemClick,
            Action1<Integer> bindAction, RecyclerView.RecycledViewPool pool, int position,
            boolean isDehsSmall, VirtualLayoutManager layoutMgr) {
        // 校验block是否需要展示
        if (!isSupport(block)) {
            // Null tells the caller to skip this block entirely.
            return null;
        }

        Logger.debugObject(TAG, "widgetId: " + block.getId());
        Logger.debugObject(TAG, "content.getFragment() " + block.getFragment());
        List<BaseAdapter> result = new ArrayList<BaseAdapter>();
        // 添加内模块ViewAdapter
        if (block.getId() == ComponentIds.ONE_PLUS_TWO) {
            // ONE_PLUS_TWO never reaches the class table; its pairs already carry callbacks and
            // position, so it skips the setter chain used in the other branch.
            List<BaseAdapter> mixAdapters = createMixAdapter(block, pool, itemClick, bindAction, position,
                    isDehsSmall);
            if (mixAdapters == null) {
                return null;
            }
            result.addAll(mixAdapters);
        } else {
            // The content factory only sets data, pool and layout; callbacks and position are
            // attached here after construction.
            BaseAdapter<WidgetContent, ?, WidgetFn> contentAdapter = ContentAdapterFactory.getContentAdapter(block, pool,
                    layoutMgr, isDehsSmall);
            if (contentAdapter == null) {
                Logger.warn(TAG, "NO support (Widget is not implemented ), Id:" + block.getId());
                return null;
            }
            contentAdapter.setOnClickAction(itemClick)
                    .setOnBindDataAction(bindAction)
                    .setDataPosition(position)
                    .setSquareScreen(isDehsSmall);
            result.add(contentAdapter);
        }

        // These five card types supply their own heading, so the list returns with the content
        // adapter alone and no TitleAdapter is built.
        switch (block.getId()) {
            case ComponentIds.SERVICE_CARD:
            case ComponentIds.NEIGH_BOUR_PRODUCT:
            case ComponentIds.SELECTED_SHOPPING:
            case ComponentIds.SEC_KILL_COMPONENT:
            case ComponentIds.MIXED_TWO_PART:
                Logger.debugObject(TAG, "service card no show title.");
                return result;
            default:
                break;

        }
        // 添加外模块ViewAdapter
        BaseAdapter titleAdapter = getTitleAdapter(block);
        // A title adapter receives the same callbacks and position as the content, and recycles
        // under the TITLE pool key.
        if (titleAdapter != null) {
            titleAdapter.setOnClickAction(itemClick).setOnBindDataAction(bindAction)
                    .setDataPosition(position)
                    .setViewPool(ComponentIds.TITLE, pool)
                    .setSquareScreen(isDehsSmall);
            // Inserting at index 0 makes the title render above the content adapters, even for the
            // several adapters of a ONE_PLUS_TWO block.
            result.add(0, titleAdapter);
            Logger.error(TAG,"TitleAdapter , block.getId= " +block.getId());
        }

        // When non-null, the list holds at least one content adapter, optionally preceded by one
        // title adapter.
        return result;
    }
}
