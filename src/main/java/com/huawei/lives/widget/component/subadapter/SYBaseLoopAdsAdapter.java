/*
 * Shows a list of widget items as one looping banner carousel that can be swiped page by page, and
 * fills each page from the ad source the item names, falling back to its own image.
 * onCreateViewHolder and onBindViewHolder set up the carousel. The banner then calls
 * pageInstantiateItem for each page, which starts loadAdData. loadAdData walks the item's sources
 * list: a failed PPS or HBM attempt sets that source to -1 and calls loadAdData again, so the next
 * source is tried. PPS native ads are shared across all instances through the static ppsAdCache,
 * and exposure reports run only while the hosting fragment is the one on screen.
 */
package com.huawei.lives.widget.component.subadapter;

import android.app.Activity;
import android.content.Context;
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
import androidx.viewpager.widget.ViewPager;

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
import com.huawei.lives.bean.FillAdContent;
import com.huawei.lives.bean.Material;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.AttentionSubTabFragment;
import com.huawei.lives.ui.fragment.CategorySubFragment;
import com.huawei.lives.ui.fragment.CategoryTabFragment;
import com.huawei.lives.ui.fragment.DiscoverSubTabFragment;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.ui.fragment.ServiceTabFragment;
import com.huawei.lives.utils.HbmAdUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LiveAdUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.PageIndicatorView;
import com.huawei.lives.widget.SYBannerViewNormal;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseListAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.ReportExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Base for banner carousels: subclasses only supply the per-page view holder through
 * onCreateNormalBannerViewHolder, and this class acts as both the list adapter and the banner's
 * page adapter.
 */
public abstract class SYBaseLoopAdsAdapter extends
        BaseListAdapter<WidgetContent, WidgetData, WidgetFn>
        implements SYBannerViewNormal.SYBannerViewAdapter<WidgetData> {
    /**
     * Upper bound on recycled carousel views kept per child item type; setViewPool uses the
     * smaller of this and the data size.
     */
    private static final int ADS_MAX_RECYCLED_COUNT = 3;
    /**
     * A list of exactly this size turns looping off and hides the page indicator.
     */
    public static final int SINGLE_PAGE = 1;
    private static final String TAG = "SYBaseLoopAdsAdapter";

    /**
     * Static, so every adapter instance shares it. It is keyed by PPS ad id, and only the first ad
     * loaded for an id is stored. getPpsAdCache exposes the live map.
     */
    private static HashMap<String, INativeAd> ppsAdCache = new HashMap<>();
    private final List<Pair<Integer, View>> itemViewList = new ArrayList<>();

    /**
     * blockType and childItemType are set only in setViewPool and are passed to the banner in
     * onBindViewHolder, so they stay 0 if binding happens before setViewPool.
     */
    private int blockType;
    private int childItemType;
    /**
     * Last carousel item that was reported. The page listener compares it with the banner's
     * current item so that settling on the same page again does not report twice.
     */
    private volatile int currentPos;

    /**
     * Called when the HBM source cannot supply an ad. It marks every source entry equal to 2 as -1
     * and reruns loadAdData, which moves on to the next usable source; for example, sources
     * [2,1,0] become [-1,1,0] and PPS is tried next.
     */
    private void hbmAdFailed(
            WidgetData widgetData, BaseViewHolder viewHolder,
            int position, Context context, ImageView iconView) {
        // Every matching entry is replaced, not just the first, so a duplicated 2 cannot send the
        // retry back to HBM.
        for (int i = 0; i < widgetData.getSources().size(); i++) {
            if (widgetData.getSources().get(i) == 2) {
                widgetData.getSources().set(i, -1);
            }
        }

        ReportEventUtil.reportWidgetItemExpoWithAdType(
                contentType, widgetData, position, "5");
        loadAdData(widgetData, viewHolder, position, context, iconView);
    }

    /**
     * Picks what fills one banner page. With no sources it uses PPS if the item has a PPS id and
     * the item's own image otherwise. With sources, the first entry equal to 0, 1 or 2 decides: 0
     * loads the plain image, 1 goes to PPS and 2 goes to HBM. Entries marked -1 are skipped, so
     * each retry after a failure lands on the next source.
     */
    private void loadAdData(
            WidgetData widgetData, BaseViewHolder viewHolder,
            int position, Context context, ImageView iconView) {
        List<Integer> sources = widgetData.getSources();
        if (ArrayUtils.isNullOrEmpty(sources)) {
            Logger.debugObject(TAG, "sources is empty");
            if (!TextUtils.isEmpty(widgetData.getPpsAdid())) {
                loadBannerPpsAd(widgetData, viewHolder, position, context, iconView);
            } else {
                ViewUtils.setVisibility(
                        viewHolder.getView(com.huawei.lives.R.id.tv_pps_tag, EmuiTextView.class), View.GONE);
                loadImage(viewHolder, widgetData, position, false, iconView, widgetData.getImg());
            }
            return;
        }
        for (int i = 0; i < sources.size(); i++) {
            Integer integer = sources.get(i);
            if (integer == 0) {
                Logger.debugObject(TAG, "load om ad ");
                // The extra report is sent only when the plain image was picked from a list that
                // held more than one source.
                if (sources.size() > 1) {
                    ReportEventUtil.reportWidgetItemExpoWithAdType(
                            contentType, widgetData, position, "6");
                }
                ViewUtils.setVisibility(
                        viewHolder.getView(com.huawei.lives.R.id.tv_pps_tag, EmuiTextView.class), View.GONE);
                loadImage(viewHolder, widgetData, position, false, iconView, widgetData.getImg());
                return;
            } else if (integer == 1) {
                Logger.debugObject(TAG, "load pps ad ");
                if (StringUtils.isEmpty(widgetData.getPpsAdid())) {
                    // 没有ppsId,将sources中的数字1替换为-1，表示异常数字，下次不再尝试
                    sources.set(i, -1);
                    // The recursion ends because this entry is now -1 and the next call skips it.
                    loadAdData(widgetData, viewHolder, position, context, iconView);
                } else {
                    loadBannerPpsAd(widgetData, viewHolder, position, context, iconView);
                }
                return;
            } else if (integer == 2) {
                Logger.debugObject(TAG, "load HBM ad ");
                if (StringUtils.isEmpty(widgetData.getHbmAdid())) {
                    // 没有hbmId,将sources中的数字2替换为-1，表示异常数字，下次不再尝试
                    sources.set(i, -1);
                    loadAdData(widgetData, viewHolder, position, context, iconView);
                } else {
                    loadBannerHbmAd(widgetData, viewHolder, position, context, iconView);
                }
                return;
            }
        }
    }

    /**
     * Looks for this item's HBM position id among the ad contents HbmAdUtils already holds. On a
     * match it shows the first image of the first material, then sends a widget exposure report
     * and an async HBM event. A missing id, empty materials, a null material, or no match once no
     * requests are pending all fall back through hbmAdFailed.
     */
    private void loadBannerHbmAd(
            WidgetData widgetData, BaseViewHolder viewHolder,
            int position, Context context, ImageView iconView) {
        String hbmAdid = widgetData.getHbmAdid();
        if (StringUtils.isEmpty(hbmAdid)) {
            Logger.debugObject(TAG, "banner hbmAdid is empty  " + hbmAdid);
            hbmAdFailed(widgetData, viewHolder, position, context, iconView);
        } else {
            if (HbmAdUtils.getAdContents().size() > 0) {
                for (FillAdContent fillAdContent : HbmAdUtils.getAdContents()) {
                    if (hbmAdid.equals(fillAdContent.getPositionId())) {
                        if (ArrayUtils.isNullOrEmpty(fillAdContent.getMaterials())) {
                            Logger.debugObject(TAG, "banner Materials is null " + hbmAdid);
                            hbmAdFailed(widgetData, viewHolder, position, context, iconView);
                        } else {
                            Material material = fillAdContent.getMaterials().get(0);
                            if (material != null) {
                                Logger.debugObject(TAG, "banner load success " + hbmAdid);
                                // 只取第一张图
                                String photoUrl = material.getMainPhotoUrls().get(0);
                                loadHbmAdImage(viewHolder, photoUrl, iconView, fillAdContent);
                                ReportEventUtil.reportWidgetItemExpoWithAdType(
                                        contentType, widgetData, position, "4");
                                HbmAdUtils.reportAdEventAsync(
                                        0, JSONUtils.toJsonString(fillAdContent));
                                return;
                            }
                            Logger.debugObject(TAG, "banner material is null " + hbmAdid);
                            hbmAdFailed(widgetData, viewHolder, position, context, iconView);
                        }
                        // A matched position id that fails has already been handed to hbmAdFailed;
                        // returning here stops the no-match check below from running it a second
                        // time.
                        return;
                    }
                }
                // With requests still pending the view is left as it is, since the content for
                // this id may not have arrived yet; failure is declared only when nothing is
                // pending.
                if (HbmAdUtils.getPendingRequestList().size() == 0) {
                    Logger.debugObject(TAG, "banner not match,but has loaded " + hbmAdid);
                    hbmAdFailed(widgetData, viewHolder, position, context, iconView);
                }
            } else if (HbmAdUtils.getPendingRequestList().size() == 0) {
                Logger.debugObject(TAG, "banner has loaded,but filladcontent list is 0 " + hbmAdid);
                hbmAdFailed(widgetData, viewHolder, position, context, iconView);
            }
        }
    }

    /**
     * Fills the page with a PPS native ad. A cached ad that has at least one image is registered
     * on the PPSNativeView at once. Otherwise a NativeAdLoader is built for this single ad id and
     * the result arrives through the callbacks below. In both cases image clicks are left to the
     * native view and LiveAdUtils, not to loadImage.
     */
    private void loadBannerPpsAd(
            WidgetData widgetData, BaseViewHolder viewHolder,
            int position, Context context, ImageView iconView) {
        Logger.debugObject(TAG, "loadBannerPpsAd ");

        PPSNativeView ppsNativeView = viewHolder.getView(com.huawei.lives.R.id.pps_root_view, PPSNativeView.class);
        INativeAd ppsAd = ppsAdCache.get(widgetData.getPpsAdid());
        if (ppsAd != null && ppsAd.getImageInfos() != null && ppsAd.getImageInfos().size() > 0) {
            String imgUrl = ppsAd.getImageInfos().get(0).getOriginalUrl();
            ppsNativeView.register(ppsAd);
            loadImage(viewHolder, widgetData, position, true, iconView, imgUrl);
            Logger.debugObject(TAG, "pps banner native load");
            LiveAdUtils.setReportClickListener(
                    widgetData, position, getDataPosition(), ppsNativeView, contentType);
        } else {
            Logger.debugObject(TAG, "pps banner online load");
            INativeAdLoader nativeAdLoader = new NativeAdLoader(context, new String[]{widgetData.getPpsAdid()});
            RequestOptions.Builder builder = new RequestOptions.Builder();
            // Builds request options with the request-location flag turned off, and applies them
            // before the load starts.
            builder.setRequestLocation(false);
            nativeAdLoader.setRequestOptions(builder.build());
            ReportEventUtil.reportWidgetItemExpoWithAdType(
                    contentType, widgetData, position, "0");
            LiveAdUtils.loadPpsAd(
                    nativeAdLoader, widgetData,
                    new LiveAdUtils.PpsAdLoadResult() {
                        @Override
                        public void onSuccess(INativeAd ad) {
                            // Reads the first image info with no size check, so it relies on the
                            // loaded ad having at least one image.
                            String imgUrl = ad.getImageInfos().get(0).getOriginalUrl();
                            ppsNativeView.register(ad);
                            // Keeps the first ad stored for this id; a later success for the same
                            // id does not replace it.
                            if (!ppsAdCache.containsKey(widgetData.getPpsAdid())) {
                                ppsAdCache.put(widgetData.getPpsAdid(), ad);
                            }
                            loadImage(viewHolder, widgetData, position, true, iconView, imgUrl);
                            ViewUtils.setVisibility(
                                    viewHolder.getView(com.huawei.lives.R.id.tv_pps_tag, EmuiTextView.class),
                                    View.VISIBLE);
                            ReportEventUtil.reportWidgetItemExpoWithAdType(
                                    contentType, widgetData, position, "1");
                            LiveAdUtils.setReportClickListener(
                                    widgetData, position, getDataPosition(), ppsNativeView, contentType);
                        }

                        @Override
                        public void onFailed() {
                            Logger.debugObject(TAG, "load pps ad failed");
                            // With no sources list, loadAdData would route straight back to PPS,
                            // so the item's own image is loaded directly to stop the loop.
                            if (ArrayUtils.isNullOrEmpty(widgetData.getSources())) {
                                ReportEventUtil.reportWidgetItemExpoWithAdType(
                                        contentType, widgetData, position, "2");
                                loadImage(viewHolder, widgetData, position, false, iconView, widgetData.getImg());
                                return;
                            }
                            // Marks all PPS entries as -1 so that the retry through loadAdData
                            // skips PPS.
                            for (int i = 0; i < widgetData.getSources().size(); i++) {
                                if (widgetData.getSources().get(i) == 1) {
                                    widgetData.getSources().set(i, -1);
                                }
                            }
                            ReportEventUtil.reportWidgetItemExpoWithAdType(
                                    contentType, widgetData, position, "2");
                            loadAdData(widgetData, viewHolder, position, context, iconView);
                        }
                    });
        }
    }

    /**
     * Shows an HBM banner image and wires its click. A click opens the first material on the
     * current top activity and sends another async HBM event with the same serialized content. The
     * ad tag view is shown only when that material is non-null.
     */
    private void loadHbmAdImage(
            BaseViewHolder viewHolder, String photoUrl,
            ImageView iconView, FillAdContent fillAdContent) {
        Material material = fillAdContent.getMaterials().get(0);
        if (material != null) {
            loadUrlImage(iconView, photoUrl);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HbmAdUtils.onHbmAdClick(BaseActivity.getTopActivity(), material);
                    HbmAdUtils.reportAdEventAsync(
                            1, JSONUtils.toJsonString(fillAdContent));
                }
            });
            ViewUtils.setVisibility(
                    viewHolder.getView(com.huawei.lives.R.id.tv_pps_tag, EmuiTextView.class), View.VISIBLE);
        }
    }

    /**
     * Loads the image and, for non-native content only, binds the click action of the image view
     * to a WidgetFn that carries the item, its page position and this adapter's data position.
     * Native ads get their click handling from the PPSNativeView instead.
     */
    private void loadImage(
            BaseViewHolder viewHolder, WidgetData widgetData,
            int position, boolean isFromNativeAd, ImageView iconView, String imgUrl) {
        loadUrlImage(iconView, imgUrl);
        if (!isFromNativeAd) {
            WidgetFn widgetFn = new WidgetFn(widgetData, position, getDataPosition());
            widgetFn.setWidgetContent(contentType);
            viewHolder.setOnClickListener(
                    com.huawei.lives.R.id.iv_banner_ads_item_image, getOnClickAction(), widgetFn);
        }
    }

    /**
     * Loads the URL with a rounded-corner transform using the medium corner radius dimension, and
     * passes the banner default background drawable for both drawable arguments. The target only
     * invalidates the view once the bitmap is ready.
     */
    private void loadUrlImage(ImageView imageView, String imgUrl) {
        ImageLoader.loadTransformedImage(
                imageView, imgUrl,
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_mediums),
                com.huawei.lives.R.drawable.isw_home_page_banner_default_bg,
                com.huawei.lives.R.drawable.isw_home_page_banner_default_bg
        ).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (imageView != null) {
                    imageView.invalidate();
                }
            }
        });
    }

    /**
     * 判断当前Fragment是否是显示状态
     *
     * @return 判断当前Fragment是否是显示状态
     */
    public boolean isCurrentFragment() {
        // Returns false unless the top activity is alive and is a MainActivity.
        final Activity activity = BaseActivity.getTopActivity();
        if (!BaseActivity.isActivityAlive(activity) ||
                !(activity instanceof MainActivity)) {
            Logger.warn(TAG, "The topActivity is not MainActivity!");
            return false;
        }
        return Optional.ofNullable(ClassCastUtils.cast(activity, MainActivity.class))
                .map(mainActivity -> {
                    // Checks the current fragment of the main tab fragment against this widget's
                    // configured fragment name. Fully qualified class names are compared.
                    MainTabFragment mainTabFragment = ClassCastUtils.cast(mainActivity.getTabFragmentAt(-1),
                            MainTabFragment.class);
                    if (mainTabFragment == null) {
                        return Boolean.FALSE;
                    }

                    Fragment fragment = mainTabFragment.getCurFragment();
                    if (fragment == null) {
                        return Boolean.FALSE;
                    }
                    String simpleName = fragment.getClass().getName();
                    String contentTypeFragmentName = contentType.getFragment();
                    Logger.debugObject(TAG, "simpleName: " + simpleName +
                            "  contentType Fragment: " + contentTypeFragmentName);
                    // A few tab fragments count as showing a different configured sub fragment:
                    // CategoryTabFragment matches CategorySubFragment, and ServiceTabFragment
                    // matches both AttentionSubTabFragment and DiscoverSubTabFragment.
                    if (simpleName.equals(CategoryTabFragment.class.getName()) &&
                            contentTypeFragmentName.equals(CategorySubFragment.class.getName())) {
                        return Boolean.TRUE;
                    }
                    if (simpleName.equals(ServiceTabFragment.class.getName()) &&
                            contentTypeFragmentName.equals(AttentionSubTabFragment.class.getName())) {
                        return Boolean.TRUE;
                    }
                    if (simpleName.equals(ServiceTabFragment.class.getName()) &&
                            contentTypeFragmentName.equals(DiscoverSubTabFragment.class.getName())) {
                        return Boolean.TRUE;
                    }
                    return simpleName.equals(contentType.getFragment());
                }).orElse(Boolean.FALSE);
    }

    /**
     * 上报曝光
     *
     * @param currentSelectPosition 当前选中页面
     */
    public void reportItem(int currentSelectPosition) {
        // Exposure is reported only while this widget's fragment is the one on screen, and an
        // out-of-range index yields a null item, which sends no report.
        if (!isCurrentFragment()) {
            return;
        }
        WidgetData item = ArrayUtils.getListOrDefault(getData(), currentSelectPosition, null);
        if (contentType == null || item == null) {
            return;
        }
        // The report runs on ReportExecutor, off the calling thread.
        ReportExecutor.getInstance().submit(
                () -> ReportEventUtil.reportWidgetItemExpo(contentType, item, getDataPosition()));
    }

    /**
     * Records the block type and derives the child item type, then caps recycled child views at
     * the smaller of the data size and ADS_MAX_RECYCLED_COUNT. For example, 5 items allow 3 views,
     * 2 items allow 2 and no data allows 0. A null pool is replaced by a new one before it goes to
     * the base class.
     */
    @Override
    public BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> setViewPool(
            int type, RecyclerView.RecycledViewPool viewPool) {
        this.blockType = type;
        this.childItemType = getChildType(type);

        Logger.info(TAG, "setViewPool(), type:" + type + " childItemType:" +
                childItemType);
        if (viewPool == null) {
            viewPool = new RecyclerView.RecycledViewPool();
        }
        int listSize = ArrayUtils.sizeOrZero(getData());
        viewPool.setMaxRecycledViews(childItemType, Math.min(listSize, ADS_MAX_RECYCLED_COUNT));
        return super.setViewPool(type, viewPool);
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent widgetContent) {
        List<WidgetData> dataList = widgetContent.getDataList();
        List<WidgetData> removeInvalidList = new ArrayList<>();
        String nowTime = System.currentTimeMillis() + "";

        for (WidgetData entry :
                dataList) {
            if (TimeUtils.isCurrentTimeInRange(entry.getOnlineTime(), entry.getOfflineTime(), nowTime)) {
                removeInvalidList.add(entry);
            }
        }

        for (int i = 0; i < ArrayUtils.sizeOrZero(removeInvalidList); i++) {
            WidgetData widgetData = ArrayUtils.getListOrDefault(removeInvalidList, i, null);
            if (widgetData != null) {
                widgetData.setFnPos(i);
            }
        }
        return removeInvalidList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            Logger.warn(TAG, "onBindViewHolder viewHolder is null.");
            return;
        }
        final SYBannerViewNormal bannerViewSquare =
                viewHolder.getView(com.huawei.lives.R.id.vp_banner, SYBannerViewNormal.class);

        final PageIndicatorView pageIndicatorView =
                viewHolder.getView(com.huawei.lives.R.id.v_page_indicator, PageIndicatorView.class);
        if (bannerViewSquare == null) {
            Logger.warn(TAG, "onBindViewHolder bannerViewSquare is null.");
            return;
        }
        itemViewList.clear();
        List<WidgetData> dataListSquare = getData();

        final int gutter = GridUtils.getGridGutter();
        Logger.info(TAG, "getItemOffsets(BaseBannerAdsAdapter.java:67)-->>gutter: " + gutter);
        // Square screens use half the grid gutter between pages; for example, a gutter of 24 gives
        // a margin of 12.
        final int pageMargin =
                ScreenVariableUtil.isSquareScreen() ? (gutter / 2) : gutter;
        ViewUtils.setViewVisibility(bannerViewSquare, View.VISIBLE);
        bannerViewSquare.setPageMargin(pageMargin);
        bannerViewSquare.setMBannerAdapter(this);
        bannerViewSquare.setData(dataListSquare, childItemType, blockType);
        bannerViewSquare.setSupportLoop(ArrayUtils.sizeOrZero(dataListSquare) != SINGLE_PAGE);
        bannerViewSquare.setOffscreenPageLimit(ArrayUtils.sizeOrZero(dataListSquare));
        bannerViewSquare.getConfig().setOffscreenPageLimit(ArrayUtils.sizeOrZero(dataListSquare));

        if (ArrayUtils.sizeOrZero(dataListSquare) == SINGLE_PAGE) {
            ViewUtils.setViewVisibility(pageIndicatorView, View.GONE);
            Optional.of(pageIndicatorView).ifPresent(new Action1<PageIndicatorView>() {
                @Override
                public void call(PageIndicatorView arg) {
                    arg.removeAllViews();
                }
            });
        } else {
            bannerViewSquare.setCurrentItem(1);
            Logger.debugObject(TAG, "startLoop setViewPager ");
            bannerViewSquare.setIndicator(pageIndicatorView);
            bannerViewSquare.startLoop();
            // Returning here when the indicator is missing also skips the display report below.
            if (pageIndicatorView == null) {
                Logger.warn(TAG, "onBindViewHolder PageIndicatorView is null." +
                        " position:" + position + " type:" + getType());
                return;
            }
            pageIndicatorView.setCount(ArrayUtils.sizeOrZero(dataListSquare));
            ViewUtils.setViewVisibility(pageIndicatorView, View.VISIBLE);
        }

        final WidgetData widgetData = ArrayUtils.getListOrDefault(dataListSquare, 0, null);
        // The display report uses the first item and runs only for adapter position 0. The item's
        // title, subtitle, image and fnPos are serialized into BannerItem and sent with the
        // strategy id as tacticsid.
        if (position == 0 && contentType != null && widgetData != null) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.setTitle(widgetData.getTitle());
            bannerItem.setMinTitle(widgetData.getMinTitle());
            bannerItem.setImg(widgetData.getImg());
            bannerItem.setIndex(widgetData.getFnPos());
            final LinkedHashMap<String, String> param = new LinkedHashMap<>();
            if (!param.containsKey("tacticsid")) {
                param.put("tacticsid", widgetData.getStrategy().getId());
            }
            ReportEventUtil.buildWidgetMapPromiseWithMap(
                            param, contentType, getDataPosition(),
                            String.valueOf(widgetData.getPId()), JSONUtils.toJsonString(bannerItem))
                    .thenAccept(result -> ReportEventUtil.reportEventWithTab(
                            "evtWidgetDisplay", contentType.getActivity(),
                            contentType.getFragment(), result.getData(), contentType.getTabType()));

            ReportExecutor.getInstance().submit(
                    () -> ReportEventUtil.reportWidgetItemExpo(contentType, widgetData, getDataPosition()));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.info(TAG, "onCreateViewHolder");
        final BaseViewHolder holder = BaseViewHolder
                .get(parent, com.huawei.lives.R.layout.sy_component_banner_ads_pager_layout);
        Objects.requireNonNull(holder);
        SYBannerViewNormal bannerViewSquare = holder
                .getView(com.huawei.lives.R.id.vp_banner, SYBannerViewNormal.class);
        PageIndicatorView pageIndicatorView = holder.getView(
                com.huawei.lives.R.id.v_page_indicator, PageIndicatorView.class);

        bannerViewSquare.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 拿到真正的pos
                int requiredSelectedPosition;
                boolean needReport;
                final int currentItem = bannerViewSquare.getCurrentItem();
                // The first and last pages are copies of the last and first items. For example, if
                // getPageCount returns 5 for 3 items, page 0 maps to index 2, page 4 maps to index
                // 0 and page 2 maps to index 1. Only the real pages, 1 to 3, are reported.
                if (position == 0) {
                    requiredSelectedPosition = ArrayUtils.sizeOrZero(getData()) - 1;
                    needReport = false;
                } else if (position == (bannerViewSquare.getPageCount() - 1)) {
                    requiredSelectedPosition = 0;
                    needReport = false;
                } else {
                    requiredSelectedPosition = position - 1;
                    needReport = true;
                }
                Logger.debugObject(TAG,
                        "currentPos: " + currentPos + " currentItem: " + currentItem);
                if (currentPos != currentItem && needReport) {
                    currentPos = currentItem;
                    reportItem(requiredSelectedPosition);
                }
                Optional.of(pageIndicatorView).ifPresent(new Action1<PageIndicatorView>() {
                    @Override
                    public void call(PageIndicatorView view) {
                        view.setSelectPosition(requiredSelectedPosition);
                    }
                });
                // Landing on a copy page jumps with no animation to the real page that holds the
                // same item. In the example, page 0 jumps to page 3 and page 4 jumps to page 1.
                final int maxPageIndex = bannerViewSquare.getPageCount() - 2;
                if (position < 1) {
                    bannerViewSquare.setCurrentItem(maxPageIndex, false);
                } else if (position > maxPageIndex) {
                    bannerViewSquare.setCurrentItem(1, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset,
                                       final int positionOffsetPixels) {

            }


        });

        return holder;
    }

    @Override
    public void onViewRecycled(BaseViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        SYBannerViewNormal bannerViewNormal = viewHolder.getView(com.huawei.lives.R.id.vp_banner,
                SYBannerViewNormal.class);
        if (bannerViewNormal != null) {
            bannerViewNormal.recycle();
        }
    }

    @Override
    public Object pageInstantiateItem(ViewGroup container, WidgetData blockItem, int position) {
        Logger.info(TAG, "pageInstantiateItem");
        if (blockItem == null) {
            Logger.error(TAG, "pageInstantiateItem blockItem is null");
            return null;
        }
        final BaseViewHolder viewHolder = onCreateNormalBannerViewHolder(container);
        if (viewHolder == null) {
            Logger.warn(TAG, "onBindBannerViewHolder viewHolder is null. position: " + position);
            return null;
        }
        View adsItem = viewHolder.getView(com.huawei.lives.R.id.banner_ads_item, View.class);
        if (adsItem == null) {
            Logger.error(TAG, "pageInstantiateItem adsItem is null");
            return null;
        }
        int squareMargin = RingScreenUtils.getInstance().getPadding();
        adsItem.setPadding(squareMargin,
                adsItem.getPaddingTop(), squareMargin, adsItem.getPaddingBottom());
        ImageView iconView = viewHolder.getView(com.huawei.lives.R.id.iv_banner_ads_item_image, ImageView.class);
        if (iconView != null) {
            iconView.setContentDescription(blockItem.getTitle());
        }
        loadAdData(blockItem, viewHolder, position, container.getContext(), iconView);
        View itemView = viewHolder.getItemView();
        container.addView(itemView);
        return itemView;
    }

    /**
     * Must return a holder whose layout contains the banner item container, the banner image view,
     * the ad tag view and the PPS native view used above.
     */
    public abstract BaseViewHolder onCreateNormalBannerViewHolder(ViewGroup parent);

    /**
     * Returns the shared map itself, so changes made through it affect every adapter.
     */
    public static HashMap<String, INativeAd> getPpsAdCache() {
        return ppsAdCache;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * 轮播图Item对象
     */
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
