/*
 * Binds a horizontally scrolling row of channel items. Each item is either a "today welfare" entry
 * shown in a BenefitsView or a regular entry. A regular entry's icon and text come from its own
 * fields, from a PPS native ad, or from an HBM ad content. setDataList supplies the items, and
 * onBindViewHolder picks the branch for each one. loadAdData walks the item's sources list,
 * marking each failed source -1 and calling itself again until a source renders. PPS ads are kept
 * in a static map shared by every instance, and exposure is reported only while this adapter's
 * page index equals the one given to setCurrentPageIndex.
 */
package com.huawei.lives.widget.component.subadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.FnLog;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.bean.FillAdContent;
import com.huawei.lives.bean.Material;
import com.huawei.lives.sign.SignAndPrizeUtils;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.HbmAdUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.BenefitsView;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.concurrent.ReportExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScrollChannelItemAdapter extends BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> {
    private static final String TAG = "ScrollChannelItemAdapter";

    /**
     * Static cache keyed by PPS ad id and shared by all instances, including outside callers
     * through getPpsAdCache. An id keeps the first ad stored for it, since later loads never
     * replace an entry. setDataList clears the whole map, rather than evicting single entries,
     * once it holds 21 or more.
     */
    private static HashMap<String, INativeAd> ppsAdCache = new HashMap<>();

    /**
     * Holds the elements of the list passed to setDataList, not that list itself. The WidgetData
     * objects are shared, and their sources lists are rewritten in place while ads load.
     */
    private final List<WidgetData> dataList = new ArrayList<>();

    /**
     * Page this adapter was created for, taken from setDataList's position argument and compared
     * with currentPageIndex before exposure reports.
     */
    private int pageIndex;

    /**
     * Starts at 0, so until setCurrentPageIndex is called only the adapter whose pageIndex is 0
     * reports exposure.
     */
    private int currentPageIndex;

    /**
     * Replaces the contents rather than appending. Null elements are skipped only by the debug log
     * and are still stored; onBindViewHolder later skips them with a warning. A null list throws.
     */
    public void setDataList(List<WidgetData> dataList, int position) {
        this.pageIndex = position;
        this.dataList.clear();
        if (ppsAdCache.size() > 20) {
            ppsAdCache.clear();
        }
        if (Logger.isDebugSupported()) {
            for (WidgetData data : dataList) {
                if (data == null) {
                    continue;
                }
                Logger.debug(TAG, "widget title " + data.getTitle() + " position:" + position);
            }
        }
        this.dataList.addAll(dataList);
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        return dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Null is the default here, so a position without data or a null element ends binding
        // after a warning.
        WidgetData widgetData = ArrayUtils.getListOrDefault(dataList, position, null);
        if (widgetData == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }
        // Tags the root with the bound item. The PPS callbacks compare this tag by identity to
        // drop results that arrive after the holder has been rebound to another item.
        holder.itemView.setTag(R.id.component_channel_layout, widgetData);
        BenefitsView welfareView = holder.getView(R.id.benefit_view, BenefitsView.class);
        View itemView = holder.getView(R.id.component_channel_layout, View.class);
        // Only the exact name "TODAY_WELFARE" takes the welfare branch. Other items reset both
        // visibilities first because a recycled holder may still show the welfare view.
        boolean isTodayWelfareItem = "TODAY_WELFARE".equals(widgetData.getName());
        Logger.debug(TAG, "position " + position + "  isTodayWelfareItem:" + isTodayWelfareItem);
        if (isTodayWelfareItem) {
            loadTodayWelfareItem(welfareView, widgetData, holder, itemView);
        } else {
            ViewUtils.setVisibility(itemView, View.VISIBLE);
            ViewUtils.setVisibility(welfareView, View.GONE);
            loadAdData(widgetData, holder, position, itemView.getContext());
        }
        Logger.debug(TAG, "currentPageIndex: " + currentPageIndex);
        // Exposure runs on ReportExecutor and uses getDataPosition, not the item position, so
        // every item of one adapter reports the same data position.
        if (pageIndex == currentPageIndex) {
            ReportExecutor.getInstance().submit(() -> ReportEventUtil.reportWidgetItemExpo(contentType, widgetData,
                    getDataPosition()));
        }
        // Runs for every item, welfare or not.
        setAccessibilityForTodayWelfare(holder, widgetData);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every item uses the same five-span layout.
        return BaseViewHolder.get(parent, R.layout.component_scroll_channel_five_span_item_layout);
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.sizeOrZero(dataList);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns a new LinearLayoutHelper on each call.
        return new LinearLayoutHelper();
    }

    /**
     * Fills the caller's ordered map in place. "pos" comes from fnPos.getType() and "itemIndex"
     * from fnPos.getIndex(). The fnListLog key is added only for a non-null log, so the PPS click
     * report, which passes null, never has it.
     */
    private void getReportMap(@NonNull WidgetFn fnPos, LinkedHashMap<String, String> report, WidgetContent content,
        FnLog fnListLog, WidgetData data) {
        report.put("widgetId", String.valueOf(content.getId()));
        report.put("pos", String.valueOf(fnPos.getType()));
        report.put("widgetTitle", content.getTitle());
        report.put("widgetSubHead", content.getSubHead());
        report.put("widgetImg", content.getWidgetImg());
        report.put("itemTitle", data.getTitle());
        report.put("itemSubTitle", data.getMinTitle());
        report.put("itemImg", data.getImg());
        report.put("itemIndex", String.valueOf(fnPos.getIndex()));
        if (fnListLog != null) {
            report.put("fnListLog", JSONUtils.toJsonString(fnListLog));
        }
    }

    /**
     * Returns the live static map itself, so changes made by a caller affect every adapter.
     */
    public static HashMap<String, INativeAd> getPpsAdCache() {
        return ppsAdCache;
    }

    /**
     * With no sources, a non-empty PPS id loads a PPS ad and anything else shows own content.
     * Otherwise the first entry that is 0, 1 or 2 decides and returns, and -1 or unknown values
     * are skipped. For example, [2, 1] with an empty HBM id sets index 0 to -1 and recurses; the
     * next pass skips it and loads the PPS ad. A list holding only -1 or unknown values binds
     * nothing.
     */
    private void loadAdData(WidgetData widgetData, BaseViewHolder holder,int position, Context context) {
        List<Integer> sourcesList = widgetData.getSources();
        if (ArrayUtils.isNullOrEmpty(sourcesList)) {
            Logger.debug(TAG, "sources is empty");
            if (!TextUtils.isEmpty(widgetData.getPpsAdid())) {
                loadPpsAd(widgetData, holder.getView(R.id.pps_root_view, PPSNativeView.class), holder, context, position);
            } else {
                initContent(holder, widgetData, widgetData.getImg(), widgetData.getTitle(),
                        widgetData.getMinTitle(), 0);
            }
            return;
        }
        // sources: 0 = own content, 1 = PPS ad, 2 = HBM ad, -1 = already tried
        for (int i = 0; i < sourcesList.size(); i++) {
            switch (sourcesList.get(i)) {
                case 0:
                    // This extra report is sent only when the list has more than one entry; a list
                    // of just [0] skips it.
                    if (sourcesList.size() > 1) {
                        ReportEventUtil.reportWidgetItemExpoWithAdType(contentType, widgetData, position, "6");
                    }
                    initContent(holder, widgetData, widgetData.getImg(), widgetData.getTitle(),
                            widgetData.getMinTitle(), 0);
                    return;
                case 1:
                    if (StringUtils.isEmpty(widgetData.getPpsAdid())) {
                        // Marking the entry before recursing makes the next pass skip it, so the
                        // recursion depth is at most the list size. The mark stays on the shared
                        // WidgetData, and a later bind of the same item starts past it.
                        sourcesList.set(i, -1);
                        loadAdData(widgetData, holder, position, context);
                    } else {
                        loadPpsAd(widgetData, holder.getView(R.id.pps_root_view, PPSNativeView.class), holder, context, position);
                    }
                    return;
                case 2:
                    if (StringUtils.isEmpty(widgetData.getHbmAdid())) {
                        sourcesList.set(i, -1);
                        loadAdData(widgetData, holder, position, context);
                    } else {
                        loadScrollHbmAd(widgetData, holder, position, context);
                    }
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * The icon URL comes from ActiveConfigCache.getAboutUrl and the badge text from getTermsUrl.
     * When both that URL and the item image are empty, the method returns before touching
     * visibility, so the holder keeps whatever a previous bind set.
     */
    private void loadTodayWelfareItem(BenefitsView welfareView, WidgetData widgetData, BaseViewHolder holder, View itemView) {
        String welfareIconUrl = ActiveConfigCache.getInstance().getAboutUrl();
        String welfareBadgeText = ActiveConfigCache.getInstance().getTermsUrl();
        Logger.debug(TAG, "welfareIconUrl:" + welfareIconUrl + "  welfareBadgeText:" + welfareBadgeText);
        if (StringUtils.isEmpty(welfareIconUrl) && StringUtils.isEmpty(widgetData.getImg())) {
            Logger.error(TAG, "there is no valid img url.");
            return;
        }
        ViewUtils.setVisibility(itemView, View.GONE);
        ViewUtils.setVisibility(welfareView, View.VISIBLE);
        // 重新设置今日福利的点击事件
        final View view = holder.getView(R.id.component_channel_span_item, View.class);
        if (view != null) {
            // Offline taps only show a toast. A logged-in user jumps at once; otherwise
            // VisitManager.enterService runs on the top activity, and the jump happens on the main
            // thread only when the result is true, with false assumed when none is given.
            view.setOnClickListener(new FastActionOnClick() {
                @Override
                public void onResponseClick(View v) {
                    Logger.info(TAG, "fnListClick");
                    if (!NetworkUtils.isConnectedToNetwork()) {
                        ToastUtils.showShortToast(ResUtils.getString(R.string.hw_loading_no_network));
                        return;
                    }
                    if (unitLogin()) {
                        jumpClick(widgetData);
                    } else {
                        BaseActivity topActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(),
                                BaseActivity.class);
                        VisitManager.getInstance().enterService(topActivity, false).thenAccept(new ConsumerEx<Boolean>() {
                            @Override
                            public void acceptMainThread(Promise.Result<Boolean> result) {
                                if (PromiseUtils.getBooleanResult(result, false)) {
                                    jumpClick(widgetData);
                                }
                            }
                        });
                    }
                }
            });
        }
        // The last argument is the signSuc result computed at bind time, not at display time.
        welfareView.setWelfareData(welfareBadgeText, welfareIconUrl, widgetData, signSuc());
    }

    /**
     * True only when the user is logged in and checkCalendarAlertTime returns false for the
     * current time.
     */
    private boolean signSuc() {
        boolean canShow = SignAndPrizeUtils.checkCalendarAlertTime(System.currentTimeMillis());
        Logger.info(TAG, " canShow " + canShow);
        return unitLogin() && !canShow;
    }

    private boolean unitLogin() {
        boolean isAppLogin = HmsManager.isAppLogin();
        Logger.info(TAG, " isAppLogin  " + isAppLogin);
        return isAppLogin;
    }

    private void jumpClick(WidgetData widgetData) {
        // Uses the item's own fnPos, unlike the PPS click report, which passes the adapter
        // position instead.
        WidgetFn widgetFn = new WidgetFn(widgetData, widgetData.getFnPos(), getDataPosition());
        widgetFn.setWidgetContent(contentType);
        Optional.of(getOnClickAction()).ifPresent(action -> action.call(widgetFn));
    }

    /**
     * A cached ad with at least one image is registered and rendered synchronously as type 1, with
     * no network request and no ad-type exposure report. Otherwise a loader is built for this one
     * id with location requests turned off. The "0" report is sent right after loadAds is issued,
     * before any result arrives.
     */
    private void loadPpsAd(WidgetData widgetData, PPSNativeView nativeView, BaseViewHolder holder, Context context, int position) {
        INativeAd cacheAd = ppsAdCache.get(widgetData.getPpsAdid());
        if (cacheAd != null && cacheAd.getImageInfos() != null && cacheAd.getImageInfos().size() > 0) {
            String imgUrl = cacheAd.getImageInfos().get(0).getOriginalUrl();
            String titleText = cacheAd.getTitle();
            nativeView.register(cacheAd);
            Logger.debug(TAG, "native ad load");
            reportPpsClickData(nativeView, widgetData, position);
            initContent(holder, widgetData, imgUrl, titleText, widgetData.getMinTitle(), 1);
        } else {
            Logger.debug(TAG, "online ad load");
            INativeAdLoader loader = new NativeAdLoader(context, new String[] { widgetData.getPpsAdid() });
            RequestOptions requestOptions = new RequestOptions.Builder().setRequestLocation(Boolean.FALSE)
                    .build();
            loader.setRequestOptions(requestOptions);
            NativeAdListener ppsAdListener = new NativeAdListener() {
                @Override
                public void onAdsLoaded(Map<String, List<INativeAd>> adsMap) {
                    // Identity check against the tag set in onBindViewHolder; a holder now showing
                    // another item keeps its content.
                    if (holder.itemView.getTag(R.id.component_channel_layout) != widgetData) {
                        Logger.debug(TAG, "holder rebound, skip pps result");
                        return;
                    }
                    List<INativeAd> nativeAdList = adsMap.get(widgetData.getPpsAdid());

                    if (ArrayUtils.isNullOrEmpty(nativeAdList)) {
                        return;
                    }
                    INativeAd ad = nativeAdList.get(0);
                    // Only the first ad and its first image are used; an ad without a usable image
                    // takes the fallback path.
                    if (ad != null && ad.getImageInfos() != null && ad.getImageInfos().size() > 0
                            && ad.getImageInfos().get(0) != null) {
                        String ppsFileUrl = ad.getImageInfos().get(0).getOriginalUrl();

                        String titleText = ad.getTitle();
                        nativeView.register(ad);
                        reportPpsClickData(nativeView, widgetData, position);
                        // The first ad cached for an id is kept, and later successful loads do not
                        // replace it.
                        if (!ppsAdCache.containsKey(widgetData.getPpsAdid())) {
                            ppsAdCache.put(widgetData.getPpsAdid(), ad);
                        }

                        ReportEventUtil.reportWidgetItemExpoWithAdType(contentType, widgetData, position, "1");
                        initContent(holder, widgetData, ppsFileUrl, titleText,
                            widgetData.getMinTitle(), 1);
                    } else {
                        // Without sources, own content is shown. With sources, every PPS entry (1)
                        // is marked -1 and loadAdData runs again, so the next listed source is
                        // tried and PPS is not retried.
                        ReportEventUtil.reportWidgetItemExpoWithAdType(contentType, widgetData, position, "2");
                        if (ArrayUtils.isNullOrEmpty(widgetData.getSources())) {
                            initContent(holder, widgetData, widgetData.getImg(), widgetData.getTitle(),
                                    widgetData.getMinTitle(), 0);
                        } else {
                            for (int i = 0; i < widgetData.getSources().size(); i++) {
                                if (widgetData.getSources().get(i) == 1) {
                                    widgetData.getSources().set(i, -1);
                                }
                            }
                            loadAdData(widgetData, holder, position, context);
                        }
                    }
                }

                @Override
                public void onAdFailed(int errorCode) {
                    if (holder.itemView.getTag(R.id.component_channel_layout) != widgetData) {
                        Logger.debug(TAG, "holder rebound, skip pps failure");
                        return;
                    }
                    // Same fallback as an unusable loaded ad: own content when there are no
                    // sources, otherwise every PPS entry is marked -1 before loadAdData runs
                    // again.
                    ReportEventUtil.reportWidgetItemExpoWithAdType(contentType, widgetData, position, "2");
                    if (ArrayUtils.isNullOrEmpty(widgetData.getSources())) {
                        initContent(holder, widgetData, widgetData.getImg(), widgetData.getTitle(),
                                widgetData.getMinTitle(), 0);
                    } else {
                        for (int i = 0; i < widgetData.getSources().size(); i++) {
                            if (widgetData.getSources().get(i) == 1) {
                                widgetData.getSources().set(i, -1);
                            }
                        }
                        loadAdData(widgetData, holder, position, context);
                    }
                    Logger.debug(TAG, "onPpsAdFailed: " + errorCode);
                }
            };
            loader.setListener(ppsAdListener);

            // The ad type passed to loadAds is 5 unless DeviceUtils.getDeviceType returns 0, in
            // which case it is 4.
            int adType = 5;
            if (DeviceUtils.getDeviceType(AppApplication.getInstance()) == 0) {
                adType = 4;
            }
            loader.loadAds(adType, false);
            ReportEventUtil.reportWidgetItemExpoWithAdType(contentType, widgetData, position, "0");
        }
    }

    /**
     * type is 0 for own content, 1 for PPS and 2 for HBM, as the callers pass it. Any non-zero
     * type shows the tag and the ad icon view and hides the normal icon. Both icons use the same
     * drawable as placeholder and error image.
     */
    private void initContent(@NonNull BaseViewHolder holder, WidgetData widgetData, String imageUrl, String titleText,
        String subTitle, int type) {
        EmuiTextView ppsTag = holder.getView(R.id.tv_pps_tag, EmuiTextView.class);
        ViewUtils.setViewVisibility(ppsTag, type != 0 ? View.VISIBLE : View.GONE);
        final ImageView iconView = holder.getView(R.id.iv_channel_span_item_icon, ImageView.class);
        final ImageView ppsAdIcon = holder.getView(R.id.pps_ad_icon, ImageView.class);
        if (type != 0) {
            ppsAdIcon.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            ImageLoader.loadImageWithCallback(imageUrl, ppsAdIcon,
                ResUtils.getDrawable(R.drawable.isw_channel_list_ltem_bg),
                ResUtils.getDrawable(R.drawable.isw_channel_list_ltem_bg), null);
        } else {
            ppsAdIcon.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithCallback(imageUrl, iconView, ResUtils.getDrawable(R.drawable.isw_channel_list_ltem_bg),
                ResUtils.getDrawable(R.drawable.isw_channel_list_ltem_bg), null);
        }

        EmuiTextView titleTextView = holder.getView(R.id.tv_channel_span_item_icon_title, EmuiTextView.class);
        // Huge font scale allows two lines for the title and subtitle; any other scale allows one,
        // which also resets a recycled holder.
        if (FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
            Optional.ofNullable(titleTextView).ifPresent(view -> view.setMaxLines(2));
        } else {
            Optional.ofNullable(titleTextView).ifPresent(view -> view.setMaxLines(1));
        }
        EmuiTextView secondaryTextView = holder
                .getView(R.id.tv_channel_span_item_icon_subtitle, EmuiTextView.class);
        if (FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
            Optional.ofNullable(secondaryTextView).ifPresent(view -> view.setMaxLines(2));
        } else {
            Optional.ofNullable(secondaryTextView).ifPresent(view -> view.setMaxLines(1));
        }
        // Only HBM content normalizes the subtitle. A blank subtitle with an empty min title
        // becomes ""; otherwise an empty subtitle is replaced by the item's min title when it has
        // one, or by "".
        if (type == 2) {
            if (StringUtils.isEmptyOrBlank(subTitle, true) && StringUtils.isEmpty(widgetData.getMinTitle())) {
                subTitle = "";
            } else if (StringUtils.isEmpty(subTitle)) {
                if (!StringUtils.isEmpty(widgetData.getMinTitle())) {
                    subTitle = widgetData.getMinTitle();
                } else {
                    subTitle = "";
                }
            }
        }
        Logger.debug(TAG, " subTitle: " + subTitle);

        holder.setTextWithVisibility(R.id.tv_channel_span_item_icon_title, titleText, widgetData.getTitleColor(),
                R.color.lives_textColorPrimary);

        holder.setTextWithVisibility(R.id.tv_channel_span_item_icon_subtitle, subTitle, widgetData.getMinTitleColor(),
                R.color.text_colorPrimary);

        // Only own content installs the WidgetFn click here. PPS clicks go through the native view
        // listener, and HBM clicks through the listener set in loadScrollHbmAd.
        if (type == 0) {

            Logger.debug(TAG, "onBindViewHolder position:");
            Logger.debug(TAG, "onBindViewHolder data.getFnPos:");
            WidgetFn widgetFn = new WidgetFn(widgetData, widgetData.getFnPos(),
                    getDataPosition());
            widgetFn.setWidgetContent(contentType);
            holder.setOnClickListener(R.id.component_channel_span_item, getOnClickAction(), widgetFn);

        }
    }

    /**
     * The listener only sends "evtWidgetItemClick" with the widget fields from getReportMap plus
     * the item's service id, CP id and service type. It does not call the adapter's click action.
     */
    private void reportPpsClickData(PPSNativeView nativeView, WidgetData widgetData, int position) {
        // 注册点击事件
        nativeView.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {
            @Override
            public void onClick(View view) {
                WidgetFn widgetFn = new WidgetFn(widgetData, position,
                    getDataPosition());
                widgetFn.setWidgetContent(contentType);
                LinkedHashMap<String, String> report = new LinkedHashMap<>();
                if (widgetData != null) {
                    getReportMap(widgetFn, report, widgetFn.getWidgetContent(), null, widgetData);
                    report.put("itemId", widgetData.getServiceId());
                    report.put("partnerId", widgetData.getCpId());
                    report.put("srvId", widgetData.getServiceType());
                }
                ReportEventUtil.reportEventData("evtWidgetItemClick", MainActivity.class.getName(), "", report);
            }
        });
    }

    /**
     * Marks every HBM entry (2) -1, reports "5" and reruns loadAdData so the next listed source is
     * tried. It assumes a non-null sources list, which holds because loadScrollHbmAd is reached
     * only through loadAdData with non-empty sources.
     */
    private void reLoadAd(WidgetData widgetData, BaseViewHolder holder, int position, Context context) {

        for (int i = 0; i < widgetData.getSources().size(); i++) {
            if (widgetData.getSources().get(i) == 2) {
                widgetData.getSources().set(i, -1);
            }
        }
        ReportEventUtil.reportWidgetItemExpoWithAdType(contentType, widgetData, position, "5");
        loadAdData(widgetData, holder, position, context);
    }

    /**
     * Searches HbmAdUtils.getAdContents for the first entry whose position id equals the HBM id. A
     * match with a usable first material renders as type 2, reports "4", and sends an async ad
     * event 0 on display and event 1 on click. When nothing matches, the item falls back only if
     * no HBM requests are pending; otherwise the method returns without binding anything.
     */
    private void loadScrollHbmAd(WidgetData widgetData, BaseViewHolder holder, int position, Context context) {
        String hbmAdId = widgetData.getHbmAdid();
        if (StringUtils.isEmpty(hbmAdId)) {
            Logger.debug(TAG, "hbmAdid is empty");
            reLoadAd(widgetData, holder, position, context);
        } else {
            if (HbmAdUtils.getAdContents().size()>0) {
                for (FillAdContent adContent : HbmAdUtils.getAdContents()) {
                    Logger.debug(TAG, "hbmAdId : ");
                    if (hbmAdId.equals(adContent.getPositionId())) {
                        // A matching position with no materials falls back and ends the search.
                        if (ArrayUtils.isNullOrEmpty(adContent.getMaterials())) {
                            Logger.debug(TAG, " Materials is null " + hbmAdId);
                            reLoadAd(widgetData, holder, position, context);
                            return;
                        }
                        // Only the first material is used; the rest are ignored.
                        Material material = adContent.getMaterials().get(0);
                        if (material != null) {
                            Logger.debug(TAG, "load success ");
                            initContent(holder, widgetData, material.getPartnerLogoUrl(), material.getTitle(),
                                    material.getSubTitle(), 2);

                            ReportEventUtil.reportWidgetItemExpoWithAdType(contentType, widgetData, position, "4");

                            HbmAdUtils.reportAdEventAsync(0, JSONUtils.toJsonString(adContent));

                            LinearLayout contentView = holder.itemView.findViewById(R.id.component_channel_span_item);
                            // Replaces any click listener a previous bind set on this view, so
                            // taps on an HBM item open the material and report its event instead.
                            contentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HbmAdUtils.onHbmAdClick(BaseActivity.getTopActivity(), material);
                                    HbmAdUtils.reportAdEventAsync(1, JSONUtils.toJsonString(adContent));
                                }
                            });
                            return;
                        } else {
                            Logger.debug(TAG, " material is null ");
                            reLoadAd(widgetData, holder, position, context);
                            return;
                        }
                    }
                }
                if (HbmAdUtils.getPendingRequestList().size()==0) {
                    Logger.debug(TAG, "not match,but has loaded ");
                    reLoadAd(widgetData, holder, position, context);
                }
            } else if (HbmAdUtils.getPendingRequestList().size()==0) {
                Logger.debug(TAG, "has loaded,but filladcontent list is 0 ");
                reLoadAd(widgetData, holder, position, context);
            }
        }
    }
    /**
     * Acts only while accessibility is enabled. The span item gets the title as its description
     * and becomes focusable, while the outer layout and welfare view lose clickability and focus.
     * When accessibility is off nothing is reset, so settings from an earlier bind stay on the
     * holder.
     */
    private void setAccessibilityForTodayWelfare(BaseViewHolder holder, WidgetData widgetData) {
        AccessibilityManager am =
                (AccessibilityManager) AppApplication.getInstance().getSystemService(Context.ACCESSIBILITY_SERVICE);
        final boolean enabled = am != null && am.isEnabled();
        if (enabled) {
            String desc = widgetData.getTitle();
            final View view = holder.getView(R.id.component_channel_span_item, View.class);
            if (view != null) {
                view.setContentDescription(desc);
                view.setFocusable(true);
            }
            final View itemView = holder.getView(R.id.component_channel_layout, View.class);
            if (itemView != null) {
                itemView.setClickable(false);
                itemView.setFocusable(false);
            }
            final View welfareView = holder.getView(R.id.benefit_view, View.class);
            if (welfareView != null) {
                welfareView.setClickable(false);
                welfareView.setFocusable(false);
            }
        }
    }

    /**
     * Only stores the index; items already bound are not reported again, and only later binds
     * compare it with pageIndex.
     */
    public void setCurrentPageIndex(int position) {
        this.currentPageIndex = position;
    }
}
