/*
 * Shows a widget's looping ad banners as one row of a vlayout-based list: the adapter reports a
 * single item whose view holds a BannerViewNormal pager and a dot indicator, and the pager calls
 * back into pageInstantiateItem to build each page. Widget entries are first filtered by their
 * online/offline time window and renumbered, then bound to the pager, which loops and shows the
 * indicator only when there is more than one entry. A page shows a PPS native ad when its entry
 * has an ad id, fetched through NativeAdLoader and kept in a static cache keyed by ad id;
 * otherwise, or when the ad fails, it shows the entry's own image with a click action. Exposure
 * events are sent for the first entry on bind and for each newly selected page, but page events
 * only while the widget's fragment is the one on screen. Subclasses supply the page view holder
 * and may reposition the indicator.
 */
package com.huawei.lives.widget.component.subadapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.annotation.JSONField;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.utils.TimeUtils;
import com.huawei.lives.R;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.AttentionSubTabFragment;
import com.huawei.lives.ui.fragment.CategorySubFragment;
import com.huawei.lives.ui.fragment.CategoryTabFragment;
import com.huawei.lives.ui.fragment.DiscoverSubTabFragment;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.ui.fragment.ServiceTabFragment;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.BannerViewNormal;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseListAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiDotsPageIndicator;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.skytone.framework.concurrent.ReportExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播广告位适配器基类。
 */
public abstract class BaseLoopAdsAdapter extends
        BaseListAdapter<WidgetContent, WidgetData, WidgetFn>
        implements BannerViewNormal.BannerViewAdapter<WidgetData> {

    private static final String TAG = "BaseLoopAdsAdapter";

    /**
     * Cap on pooled child views per type; setViewPool uses the smaller of this and the entry
     * count, so 5 entries give 3 and 2 entries give 2.
     */
    private static final int ADS_MAX_RECYCLED_COUNT = 3;

    /**
     * Serves both as the adapter's fixed item count and as the entry count at which looping is off
     * and the indicator is hidden.
     */
    public static final int SINGLE_PAGE = 1;
    /**
     * Set by setViewPool together with childItemType and later passed to the banner's setData, so
     * setViewPool has to run before a bind.
     */
    private int blockType;
    private int childItemType;

    /**
     * Static, so it is shared by every adapter instance and every banner; keys are entry PPS ad
     * ids and values the loaded ads, and it is emptied when it holds more than 20 just before a
     * new ad is added, so it never exceeds 21 entries.
     */
    private static HashMap<String,INativeAd> ppsAdCache= new HashMap<>();

    private final List<Pair<Integer, View>> itemViewList = new ArrayList<>();

    /**
     * Last page index that was reported; onPageSelected compares against it so selecting the same
     * index again sends no second report.
     */
    private volatile int currentPos;

    /**
     * Returns true only when the top activity is a live MainActivity whose current tab fragment's
     * inner fragment matches the fragment this widget is configured for; any missing activity, tab
     * or fragment gives false.
     */
    public boolean isCurrentFragment() {
        final Activity topActivity = BaseActivity.getTopActivity();
        if (!BaseActivity.isActivityAlive(topActivity) || !(topActivity instanceof MainActivity)) {
            Logger.warn(TAG, "The topActivity is not MainActivity!");
            return false;
        }

        return Optional.ofNullable(ClassCastUtils.cast(topActivity, MainActivity.class)).map(activity -> {
            MainTabFragment mainTabFragment = ClassCastUtils.cast(
                    activity.getTabFragmentAt(-1), MainTabFragment.class);
            if (mainTabFragment == null) {
                return Boolean.FALSE;
            }
            Fragment fragment = mainTabFragment.getCurFragment();
            if (fragment == null) {
                return Boolean.FALSE;
            }
            // getName yields the fully qualified class name, which is the form
            // contentType.getFragment() is compared against below.
            String simpleName = fragment.getClass().getName();
            String typeFragment = contentType.getFragment();
            Logger.debugObject(TAG, "simpleName: " + simpleName + "  contentType Fragment: " + typeFragment);
            // Container tabs map to their sub-fragments: a widget configured for
            // CategorySubFragment counts as visible while CategoryTabFragment is current, and
            // widgets for AttentionSubTabFragment or DiscoverSubTabFragment while
            // ServiceTabFragment is current.
            if (simpleName.equals(CategoryTabFragment.class.getName())
                    && typeFragment.equals(CategorySubFragment.class.getName())) {
                return Boolean.TRUE;
            }
            if (simpleName.equals(ServiceTabFragment.class.getName())
                    && typeFragment.equals(AttentionSubTabFragment.class.getName())) {

                return Boolean.TRUE;
            }
            if (simpleName.equals(ServiceTabFragment.class.getName())
                    && typeFragment.equals(DiscoverSubTabFragment.class.getName())) {

                return Boolean.TRUE;
            }
            // With no container mapping, the current fragment must be exactly the configured one.
            return simpleName.equals(contentType.getFragment());
        }).orElse(Boolean.FALSE);
    }

    /**
     * 上报指定位置的轮播项
     */
    public void reportItem(int currentPos) {
        // Keeps an auto-rotating banner in a hidden tab or behind another activity from sending
        // exposure events.
        if(!isCurrentFragment()){
            return;
        }
        Logger.debugObject(TAG, "currentPos: " + currentPos + "widgetId: " + contentType.getId());
        // An index outside the data yields null rather than throwing; the report itself is handed
        // to ReportExecutor.
        WidgetData widgetData = ArrayUtils.getListOrDefault(getData(), currentPos, null);
        ReportExecutor.getInstance().submit(() -> {
            ReportEventUtil.reportWidgetItemExpo(contentType, widgetData, getDataPosition());
        });
    }

    @Override
    public BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> setViewPool(
            int type, RecyclerView.RecycledViewPool viewPool) {
        // Both types are recorded here so onBindViewHolder can pass them to the banner.
        blockType = type;
        childItemType = getChildType(type);
        Logger.info(TAG, "setViewPool(), type:" + type + " childItemType:" + childItemType);
        // A missing pool is replaced by a fresh one so the recycled-view limit can still be set;
        // with no data the limit becomes 0.
        if (viewPool == null) {
            viewPool = new RecyclerView.RecycledViewPool();
        }
        int dataCount = ArrayUtils.sizeOrZero(getData());
        viewPool.setMaxRecycledViews(childItemType, Math.min(dataCount, ADS_MAX_RECYCLED_COUNT));
        return super.setViewPool(type, viewPool);
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        // Null content gives null rather than an empty list.
        if (content == null) {
            return null;
        }

        List<WidgetData> widgetDataList = content.getDataList();
        List<WidgetData> filteredList = new ArrayList<>();
        // Current time as a decimal string of epoch milliseconds, the form
        // TimeUtils.isCurrentTimeInRange compares with each entry's online and offline times.
        String currentTime = System.currentTimeMillis() + "";

        for (WidgetData resource : widgetDataList) {
            if (TimeUtils.isCurrentTimeInRange(resource.getOnlineTime(), resource.getOfflineTime(), currentTime)) {
                filteredList.add(resource);
            }
        }

        // Positions are renumbered in filtered order: for entries A, B, C with B offline, A gets 0
        // and C gets 1, and this index later goes into the display report as BannerItem index.
        for (int i = 0; i < ArrayUtils.sizeOrZero(filteredList); i++) {
            WidgetData data = ArrayUtils.getListOrDefault(filteredList, i, null);
            if (data != null) {
                data.setFnPos(i);
            }
        }
        return filteredList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            Logger.warn(TAG, "onBindViewHolder viewHolder is null.");
            return;
        }

        BannerViewNormal bannerViewSquare = viewHolder.getView(R.id.vp_banner, BannerViewNormal.class);
        EmuiDotsPageIndicator pageIndicatorView = viewHolder
                .getView(R.id.v_page_indicator, EmuiDotsPageIndicator.class);
        if (bannerViewSquare == null) {
            Logger.warn(TAG, "onBindViewHolder bannerViewSquare is null.");
            return;
        }
        itemViewList.clear();
        List<WidgetData> widgetDataList = getData();
        // The page margin equals the grid gutter, halved on square screens: a gutter of 24 gives
        // 12.
        int gutter = GridUtils.getGridGutter() ;
        Logger.info(TAG, "getItemOffsets(BaseBannerAdsAdapter.java:67)-->>gutter: " + gutter);
        int itemOffsetLR = gutter;
        if (ScreenVariableUtil.isSquareScreen()) {
            itemOffsetLR = gutter / 2;
        }
        ViewUtils.setVisibility(bannerViewSquare, View.VISIBLE);
        bannerViewSquare.setPageMargin(itemOffsetLR);
        bannerViewSquare.setMBannerAdapter(this);
        bannerViewSquare.setData(widgetDataList, childItemType, blockType);
        // Looping is turned off only when there is exactly one entry.
        bannerViewSquare.setSupportLoop(ArrayUtils.sizeOrZero(widgetDataList) != SINGLE_PAGE);
        // The offscreen limit equals the entry count, so every page stays instantiated once
        // created.
        bannerViewSquare.setOffscreenPageLimit(ArrayUtils.sizeOrZero(widgetDataList));
        bannerViewSquare.getConfig().setItemCount(ArrayUtils.sizeOrZero(widgetDataList));
        int datSize = ArrayUtils.sizeOrZero(widgetDataList);
        Logger.debugObject(TAG, "widgetDataList datSize is : " + datSize);
        // With one entry the indicator is hidden and no loop is started; otherwise the loop starts
        // and the indicator is attached, and a missing indicator view ends the bind early,
        // skipping modifyIndicatorBottom and the first exposure report.
        if (datSize == SINGLE_PAGE) {
            ViewUtils.setVisibility(pageIndicatorView, View.GONE);
        } else {
            Logger.debugObject(TAG, "startLoop setViewPager ");
            bannerViewSquare.startLoop();
            bannerViewSquare.setIndicator(pageIndicatorView);
            if (pageIndicatorView == null) {
                Logger.warn(TAG, "onBindViewHolder PageIndicatorView is null."
                        + " position:" + position + " type:" + getType());
                return;
            }
            pageIndicatorView.setViewPager(bannerViewSquare);
            ViewUtils.setVisibility(pageIndicatorView, View.VISIBLE);
        }
        // Subclass hook; in the single-page branch it can receive a null indicator.
        modifyIndicatorBottom(pageIndicatorView);

        //首次曝光上报
        WidgetData widgetData = ArrayUtils.getListOrDefault(widgetDataList,0,null);
        // First exposure happens only when binding position 0 with content and a first entry: the
        // entry's title, min title, image and renumbered index are serialized as BannerItem JSON
        // alongside a tacticsid taken from its strategy id and its pId, and an evtWidgetDisplay
        // event with tab info is sent once that report map resolves.
        if ( position == 0 && contentType != null && widgetData != null) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.setTitle(widgetData.getTitle());
            bannerItem.setMinTitle(widgetData.getMinTitle());
            bannerItem.setImg(widgetData.getImg());
            bannerItem.setIndex(widgetData.getFnPos());
            // LinkedHashMap keeps the keys in insertion order in the report.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            String key = "tacticsid";
            if(!map.containsKey(key)) {
                map.put(key, widgetData.getStrategy().getId());
            }
            ReportEventUtil.buildWidgetMapPromiseWithMap(map, contentType, getDataPosition(),String.valueOf(widgetData.getPId()), JSONUtils.toJsonString(bannerItem))
                    .thenAccept(result -> ReportEventUtil.reportEventWithTab("evtWidgetDisplay",
                            contentType.getActivity(), contentType.getFragment(),result.getResult(), contentType.getTabType()));
            // The first entry's item exposure is sent here, since onPageSelected only reports a
            // change of page.
            ReportExecutor.getInstance().submit(() -> {
                ReportEventUtil.reportWidgetItemExpo(contentType, widgetData, getDataPosition());
            });

        }


    }

    /**
     * 创建广告位海报列表子项ViewHolder。给子类实现
     */
    public abstract BaseViewHolder onCreateNormalBannerViewHolder(ViewGroup parent);

    @Override
    public int getItemCount() {
        // The whole banner is one list item; its pages come from the pager through
        // pageInstantiateItem.
        return SINGLE_PAGE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.info(TAG, "onCreateViewHolder");
        // The page-change listener is attached once per created holder, so it stays on the pager
        // across rebinds.
        BaseViewHolder viewHolder = BaseViewHolder.get(parent, R.layout.component_banner_ads_pager_layout);
        BannerViewNormal bannerViewSquare = viewHolder.getView(R.id.vp_banner, BannerViewNormal.class);

        HwViewPager.OnPageChangeListener onPageChangeListener =
                new HwViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The index reported is the pager's getCurrentItem, not the callback's
                        // position argument.
                        int currentPos = bannerViewSquare.getCurrentItem();
                        if (BaseLoopAdsAdapter.this.currentPos != currentPos) {
                            BaseLoopAdsAdapter.this.currentPos = currentPos;
                            Logger.debugObject(TAG, "currentItem: "+currentPos+"currentPos: widgetId: "+contentType.getId());
                            reportItem(BaseLoopAdsAdapter.this.currentPos);
                        }
                    }
                };
        bannerViewSquare.addOnPageChangeListener(onPageChangeListener);
        return viewHolder;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear layout for the single banner row.
        return new LinearLayoutHelper();
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }

        BannerViewNormal bannerViewSquare = holder.getView(R.id.vp_banner, BannerViewNormal.class);
        if (bannerViewSquare != null) {
            // Hands cleanup to the banner's recycle when the row is recycled.
            bannerViewSquare.recycle();
        }
    }

    /**
     * Builds one pager page for an entry; returns null when the entry, holder or item container is
     * missing, otherwise adds the page view to viewGroup and returns it as the page key.
     */
    @Override
    public Object pageInstantiateItem(
            final ViewGroup viewGroup, final WidgetData blockItem, final int position) {
        Logger.info(TAG, "pageInstantiateItem");

        if (blockItem == null) {
            Logger.error(TAG, "pageInstantiateItem blockItem is null");
            return null;
        }

        BaseViewHolder viewHolder = onCreateNormalBannerViewHolder(viewGroup);
        if (viewHolder == null) {
            Logger.warn(TAG, "onBindBannerViewHolder viewHolder is null. position: " + position);
            return null;
        }
        View adsItem = viewHolder.getView(R.id.banner_ads_item, View.class);
        if (adsItem == null) {
            Logger.error(TAG, "pageInstantiateItem adsItem is null");
            return null;
        }
        // Horizontal padding comes from RingScreenUtils while the item's own vertical padding is
        // kept.
        int paddingValue = RingScreenUtils.getInstance().getPadding();
        adsItem.setPadding(paddingValue, adsItem.getPaddingTop(), paddingValue, adsItem.getPaddingBottom());
        ImageView iconView = viewHolder.getView(R.id.iv_banner_ads_item_image, ImageView.class);
        if (iconView != null) {
            // The entry title becomes the image's accessibility description.
            iconView.setContentDescription(blockItem.getTitle());
        }
        Logger.info(TAG, "normal load image");


        //海报加载
        if (!TextUtils.isEmpty(blockItem.getPpsAdid())) {
            // A cached ad with at least one image is shown right away: it is registered on the
            // native view and its first image's original URL is loaded as a PPS banner, with no
            // new request.
            INativeAd ad = ppsAdCache.get(blockItem.getPpsAdid());
            PPSNativeView ppsNativeView = viewHolder.getView(R.id.pps_root_view, PPSNativeView.class);
            if (ad != null && ad.getImageInfos() != null && ad.getImageInfos().size() > 0) {
                String imgUrl = ad.getImageInfos().get(0).getOriginalUrl();
                ppsNativeView.register(ad);
                loadImage(viewHolder, blockItem, position, true, iconView, imgUrl);
                ppsNativeView.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {
                    @Override
                    public void onClick(View clickedView) {

                    }
                });
            } else {
                // On a cache miss a loader is made for this single ad id with location requests
                // turned off.
                INativeAdLoader ppsLoader = new NativeAdLoader(viewGroup.getContext(), new String[]{blockItem.getPpsAdid()});
                RequestOptions.Builder builder = new RequestOptions.Builder();
                builder.setRequestLocation(false);
                ppsLoader.setRequestOptions(builder.build());
                ppsLoader.setListener(new NativeAdListener() {
                    @Override
                    public void onAdsLoaded(Map<String, List<INativeAd>> map) {
                        // For each returned entry the first ad is used if it has a first image;
                        // otherwise the page falls back to the entry's own image as a normal
                        // clickable banner.
                        for (Map.Entry<String, List<INativeAd>> entry : map.entrySet()) {
                            List<INativeAd> value = entry.getValue();
                            String imgUrl;
                            if (!ArrayUtils.isNullOrEmpty(value) && value.get(0) != null && !ArrayUtils.isNullOrEmpty(value.get(0).getImageInfos()) && value.get(0).getImageInfos().get(0) != null) {
                                imgUrl = value.get(0).getImageInfos().get(0).getOriginalUrl();
                                ppsNativeView.register(value.get(0));
                                loadImage(viewHolder, blockItem, position, true, iconView, imgUrl);
                                // Bounds the shared cache by emptying it whole rather than
                                // evicting single ads.
                                if (ppsAdCache.size() > 20) {
                                    ppsAdCache.clear();
                                }
                                ppsAdCache.put(blockItem.getPpsAdid(), value.get(0));

                                ppsNativeView.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {
                                    @Override
                                    public void onClick(View clickedView) {

                                    }
                                });
                            } else {
                                //广告加载失败
                                Logger.debugObject(TAG, "loadPPSAdFailed");
                                loadImage(viewHolder, blockItem, position, false, iconView, blockItem.getImg());
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        Logger.debugObject(TAG, "onAdFailed:" + errorCode);
                        //广告加载失败
                        loadImage(viewHolder, blockItem, position, false, iconView, blockItem.getImg());
                    }
                });

                // The ad type passed to loadAds is 4 when DeviceUtils reports device type 0 and 5
                // for any other type.
                int adType = DeviceUtils.getDeviceType(AppApplication.getInstance()) == 0 ? 4 : 5;
                // Loading is asynchronous, so the image is filled in by the listener after this
                // method has already returned the page view.
                ppsLoader.loadAds(adType, false);
            }
        } else {
            // Entries without an ad id always show their own image.
            loadImage(viewHolder, blockItem, position, false, iconView, blockItem.getImg());
        }

        View itemView = viewHolder.getItemView();
        // The page view is added to the container before returning, as a pager's instantiateItem
        // expects.
        viewGroup.addView(itemView);
        return itemView;
    }

    /**
     * 轮播图下的小点位置
     *
     */
    public void modifyIndicatorBottom(@Nullable final EmuiDotsPageIndicator indicatorView) {
        //空实现，由子类覆写
    }
    /**
     * 海报加载
     *
     */
    private void loadImage(BaseViewHolder viewHolder, WidgetData blockItem, int position, boolean isPPSAd, ImageView iconView, String imageUrl){
        // The image is loaded with rounded corners of the medium corner radius and the default
        // banner background as both placeholder and error image; the target only invalidates
        // iconView once the bitmap is ready.
        ImageLoader.loadTransformedImage(
                iconView,
                imageUrl,
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_mediums),
                com.huawei.lives.R.drawable.isw_home_page_banner_default_bg,
                com.huawei.lives.R.drawable.isw_home_page_banner_default_bg)
                .into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(
                                    @NonNull Bitmap resource,
                                    @Nullable Transition<? super Bitmap> transition) {
                                if (iconView != null) {
                                    iconView.invalidate();
                                }
                            }
                        });

        //PPS广告样式的海报去除click点击事件
        Logger.info(TAG, "banner item set onClickListener isPPSAd:" + isPPSAd);
        // Only non-PPS banners get the click action, carrying a WidgetFn built from the entry, its
        // page position and the list position.
        if (!isPPSAd) {
            WidgetFn widgetFn = new WidgetFn(blockItem, position, getDataPosition());
            widgetFn.setWidgetContent(contentType);
            viewHolder.setOnClickListener(R.id.iv_banner_ads_item_image, getOnClickAction(), widgetFn);
        }
        EmuiTextView labelView = viewHolder.getView(R.id.tv_pps_tag, EmuiTextView.class);
        // The PPS tag label is shown for PPS ads and hidden otherwise.
        ViewUtils.setTextVisibility(labelView, isPPSAd ? View.VISIBLE : View.GONE);
    }
    @Keep
    public static class BannerItem {
        @JSONField(name = "title")
        private String title;

        @JSONField(name = "min_title")
        private String minTitle;

        @JSONField(name = "img")
        private String img;

        @JSONField(name = "index")
        private int index;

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
