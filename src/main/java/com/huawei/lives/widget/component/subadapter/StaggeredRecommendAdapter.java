/*
 * Turns a widget content into a staggered grid of materials: two lanes, or three on a square
 * screen outside multi-window mode. getDataFromContentCommon and getDataFromContentSquare pick the
 * fill content whose position id matches, store its show windows and a title flag, and drop
 * incomplete items. getItemViewType then gives each material a numeric view type from its ad id,
 * show-window album type, service id and creative type. onCreateCommonViewHolder inflates one
 * layout per type, and onBindViewHolder sends the holder to the binder for that type, which fills
 * texts, prices, tags and images. Item clicks run the shared click action and then a tab click
 * report. Ad items are served from a static cache keyed by item id and position, and a per-bind
 * token keeps late load callbacks away from recycled holders.
 */
package com.huawei.lives.widget.component.subadapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.lifeservice.basefunction.controller.expose.layout.CommonCardLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.ShowWindowAItemLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.ShowWindowModelCardLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.StaggeredRecommendItemLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.StaggeredServiceCardLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.Action;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.ShowWindow;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.FollowPubConstant;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.LiveAdUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.RoundedCornersTransformation;
import com.huawei.lives.utils.SpanUtils;
import com.huawei.lives.utils.UnitConversion;
import com.huawei.lives.utils.ViewWidthUtil;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1;
import com.huawei.lives.widget.component.base.BaseStaggeredGridLayoutAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.nestedstaggered.StaggeredFragment;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * 功能： 双流adapter
 */
public class StaggeredRecommendAdapter extends BaseStaggeredGridLayoutAdapter<WidgetContent, Material, WidgetFn> {

    private static final String TAG = "StaggeredRecommendAdapter";

    /**
     * createStaggeredGridLayoutHelper gets two lanes for both the common and the square layout,
     * because onCreateSquareLayoutHelper hands back the common helper.
     */
    public static final int LANES_IN_COMMON_MODE = 2;
    public static final int LANES_IN_SQUARE_MODE = 2;

    /**
     * Takes the place of the two lanes when the screen is square and the app is not in
     * multi-window mode; see onCreateCommonLayoutHelper.
     */
    public static final int LANES_IN_EXPAND_MODE = 3;

    /**
     * Loaded native ads keyed by the material's item-id-and-position string, shared by every
     * instance of this adapter and returned by getPpsAdCache. loadPPSAd reads it to rebind an ad
     * without a new request. A successful load adds an entry only when the key is non-empty and
     * not yet present, and the entry is removed when the user dislikes the ad.
     */
    private static HashMap<String, INativeAd> ppsAdCache = new HashMap<>();

    /**
     * Created on first need. onCreateCommonViewHolder sets it from the parent's context, while the
     * tag-filling code uses the application context if it is still null at that point.
     */
    private LayoutInflater inflater = null;

    /**
     * Set by getMaterialList when the content has no title, no subhead and no right-skip text.
     * onCreateCommonLayoutHelper reads it to add a top margin, so it only affects a helper created
     * after the data has been extracted.
     */
    private boolean noTitle;

    /**
     * Holds a dimension resource id, not a pixel value; it is turned into pixels through
     * ResUtils.getDimensionPixelSize each time an image is loaded.
     */
    private int imageCorner = com.huawei.lives.widget.R.dimen.emui_corner_radius_small;

    /**
     * Show windows from the latest fill content that had any. getMaterialList replaces them only
     * when the new list is non-empty, so an empty list leaves the earlier ones in place.
     * getItemViewType and both album binders look materials up here by nitem id.
     */
    private List<ShowWindow> showWindows = new ArrayList<>();

    /**
     * Sets up the follow button of a public service. It returns early when the button is null or
     * the pub id is empty. Otherwise it sets the id, the fixed show place and whether a marketing
     * object was passed, then leaves the binding to PublicServiceUtil together with the adapter's
     * click action.
     */
    private void buttonProcessor(PubServiceButton followButton, @NonNull Material material, Marketing marketing) {
        if (followButton == null) {
            Logger.debugObject(TAG, "followButton is null");
            return;
        }
        String pubId = material.getPubId();
        String pubName = material.getPubName();
        if (StringUtils.isEmpty(pubId)) {
            Logger.error(TAG, "pubId is null");
            return;
        }
        followButton.setPubId(pubId);
        followButton.setShowPlace("mainPage");
        followButton.setMarketingFlag(marketing != null);
        PublicServiceUtil.bindFollowButton(getOnClickAction(), followButton, material, pubId, pubName, marketing);
    }

    /**
     * Removes the item from the backing list and tells the RecyclerView. Positions at or past the
     * list size are ignored.
     */
    private void deleteItem(int position) {
        if (getData() == null || position >= getData().size()) {
            return;
        }
        ((List) getData()).remove(position);
        notifyItemRemoved(position);
        // Every later item moves up by one, so their range is rebound. Example: with 10 items,
        // deleting position 3 leaves 9, and positions 3 to 8 are rebound (a count of 9 - 3 = 6).
        notifyItemRangeChanged(position, getData().size() - position);
    }

    /**
     * Hands the material to the item layout with the given id so that layout can track exposure;
     * nothing happens when getView returns null.
     */
    private void exposureItemLayout(@NonNull BaseViewHolder baseViewHolder, @NonNull Material data, int itemLayoutId) {
        Optional.ofNullable(baseViewHolder.getView(itemLayoutId, StaggeredRecommendItemLayout.class))
            .ifPresent(staggerRecendLayout -> staggerRecendLayout.setData(data));
    }

    /**
     * Rebuilds a row of tags. A missing container is a silent no-op. A null or empty list hides
     * the container; otherwise one item layout is inflated per tag, and the tag text goes into the
     * view with tagId.
     */
    private void fillGoodStoreTags(@NonNull BaseViewHolder baseViewHolder, List<String> validTags, int realTagLayoutId,
        int tagItemLayout, int tagId) {
        LinearLayout parentLayout = baseViewHolder.getView(realTagLayoutId, LinearLayout.class);
        if (parentLayout == null) {
            return;
        }
        // Holders are recycled, so the container is cleared first; without this it would keep the
        // tags of the material it showed before.
        parentLayout.removeAllViews();
        if (ArrayUtils.isNullOrEmpty(validTags)) {
            Logger.debugObject(TAG, "validTags is null");
            ViewUtils.setVisibility(parentLayout, View.GONE);
            return;
        }
        ViewUtils.setVisibility(parentLayout, View.VISIBLE);
        for (String detailTag : validTags) {
            if (inflater == null) {
                inflater = LayoutInflater.from(ContextUtils.getAppContext());
            }
            // Inflated with a null root, so the layout_ attributes on the tag layout's root are
            // ignored, and addView gives the view the container's default layout params.
            View inflatedLayout = inflater.inflate(tagItemLayout, null, false);
            if (inflatedLayout == null) {
                continue;
            }
            TextView priceTagView = inflatedLayout.findViewById(tagId);
            ViewUtils.setText(priceTagView, detailTag);
            parentLayout.addView(inflatedLayout);
        }
    }

    /**
     * Indents only the first line of the title by the width of the partner icon-and-name view plus
     * 4 dp, so the title starts next to that view; later lines get no indent. A null title becomes
     * an empty span.
     */
    private void fillPartnerTag(View cpIconView, TextView titleView, String realTitle) {
        SpannableString span = new SpannableString(realTitle == null ? "" : realTitle);
        // 计算图标的宽度：measure
        cpIconView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Example: an icon view measured at 60 px on a 3x density screen gives a first-line margin
        // of 60 + 12 = 72 px.
        span.setSpan(new LeadingMarginSpan.Standard(cpIconView.getMeasuredWidth() + ViewUtils.dpToPx(4.0F), 0), 0,
            span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleView.setText(span);
    }

    /**
     * Walks the fill contents in order and returns the first one whose position id equals the
     * widget content's, or null when none match.
     */
    private FillContent findFillContent(@NonNull WidgetContent content, List<FillContent> fillContents) {
        String positionId = content.getPositionId();
        Logger.info(TAG, "findFillContent: positionId: " + positionId);
        for (FillContent tmp : fillContents) {
            String fillContentPositionId = Optional.of(tmp).map(FillContent::getPositionId).get();
            if (StringUtils.equalsSafe(positionId, fillContentPositionId)) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * Serves view types 816 and 817. It inflates the activity-style layout and sets the image's
     * proportion through FollowPubConstant based on the view type, so both types share one layout.
     */
    private BaseViewHolder getCardViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = BaseViewHolder.get(parent,
                R.layout.component_staggered_activity_style_view_item_layout);
        ProportionLayout proportionLayout = viewHolder.getView(R.id.staggered_image_view, ProportionLayout.class);
        proportionLayout.setProportion(FollowPubConstant.getProportion(viewType));
        return viewHolder;
    }

    /**
     * Pulls out the materials this adapter shows. It returns null when the content or its data
     * list is missing, and an empty list when there are no fill contents, no matching fill
     * content, or no materials in it. On the way it updates noTitle and showWindows, starts
     * public-service state machines for pub ids, and removes incomplete new-style items. The
     * result is the list from getMaterials, with removals made through its iterator.
     */
    private List<Material> getMaterialList(@Nullable WidgetContent content, int coloumn) {
        if (content == null) {
            Logger.warn(TAG, "content is null");
            return null;
        }

        // A widget counts as untitled only when all three header texts are empty.
        if (TextUtils.isEmpty(content.getTitle()) && TextUtils.isEmpty(content.getSubHead())
            && TextUtils.isEmpty(content.getRightSkip())) {
            noTitle = true;
            Logger.warn(TAG, "get weidget title, title is null.");
        } else {
            noTitle = false;
        }

        List<WidgetData> widgetDataList = content.getDataList();
        if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
            Logger.warn(TAG, "data is null");
            return null;
        }

        List<FillContent> fillContentList = content.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContentList)) {
            Logger.debugObject(TAG, "fillContents is null");
            return Collections.emptyList();
        }

        FillContent fillContent = findFillContent(content, fillContentList);
        if (fillContent == null) {
            Logger.warn(TAG, "no right fillContent");
            return Collections.emptyList();
        }
        List<Material> materialList = fillContent.getMaterials();
        if (ArrayUtils.isNullOrEmpty(materialList)) {
            Logger.warn(TAG, "materialList is null");
            return Collections.emptyList();
        }
        List<ShowWindow> showWindowList = fillContent.getShowWindows();

        if (!ArrayUtils.isNullOrEmpty(showWindowList)) {
            showWindows.clear();
            showWindows.addAll(showWindowList);
        }

        List<String> pubIds = new ArrayList<>();
        List<Material> copyList = new ArrayList<>(materialList);
        for (Material data : copyList) {
            String pubId = data.getPubId();
            if (StringUtils.isEmpty(pubId)) {
                Logger.debugObject(TAG, "pubId is null");
                continue;
            }
            pubIds.add(pubId);
        }
        // This runs before the removal loop below, so machines are started for the pub ids of
        // every material, including any the loop removes.
        PubStateManager.getInstance().initMachines(pubIds);

        // Only materials with the service id compared below are checked. Such a material is
        // removed when its creative type is 1 or 2, no show window with a recognised album type
        // matches it, and it lacks a title, a first main photo, a pub logo URL or a pub name. The
        // ListIterator is used so items can be removed during the loop without a
        // ConcurrentModificationException.
        for (ListIterator<Material> iterator = materialList.listIterator(); iterator.hasNext(); ) {
            Material item = iterator.next();
            if (item == null) {
                continue;
            }

            if (!"xK96dhyf2ca5m9x".equals(item.getSrvId())) {
                continue;
            }

            // 新风格样式缺少必要内容时移除
            Integer shwoWindowType = getShowWindowType(
                    PublicServiceUtil.findShowWindowByNitemId(item.getNitemId(), showWindows));
            if (isNewActiveStyle(item) && shwoWindowType == null
                    && (StringUtils.isEmpty(item.getTitle()) || item.getMainPhotoUrls() == null
                    || item.getMainPhotoUrls().length < 1 || StringUtils.isEmpty(item.getPubLogoUrl())
                    || StringUtils.isEmpty(item.getPubName()))) {
                iterator.remove();
            }
        }
        return materialList;
    }

    /**
     * Turns the service id, and then the creative type, into a view type code. An empty service id
     * gives 805, which has no case in onCreateCommonViewHolder and so gets the default layout. For
     * the id also checked in getMaterialList, creative type 2 gives 816, 4 gives 803, 1 gives 817
     * and anything else 804. Ids not listed fall through to getServiceTypeByCreateType; an unknown
     * id with creative type 3, for example, gives 806.
     */
    private int getServiceType(String srvId, String creativeType) {
        if (StringUtils.isEmpty(srvId)) {
            Logger.debugObject(TAG, "srvId is null");
            return 805;
        }
        Logger.debugObject(TAG, "srvId: " + srvId + "createType: " + creativeType);
        switch (srvId) {
            case "kRKLwqI4xf54YzbVWHU": {
                return 801;
            }
            case "xK96dhyf2ca5m9x": {
                if (StringUtils.equalsSafe(creativeType, "2")) {
                    return 816;
                }
                if (StringUtils.equalsSafe(creativeType, "4")) {
                    return 803;
                }
                if (StringUtils.equalsSafe(creativeType, "1")) {
                    return 817;
                }
                return 804;
            }
            case "NEARBYSTORE": {
                return 818;
            }
            case "UJy2lRJNSGedOml1k9Q": {
                return 820;
            }
            default: {
                return getServiceTypeByCreateType(creativeType);
            }
        }
    }

    /**
     * Creative type 2 or 3 maps to 806, 4 to 807 and 7 to 808; an empty or any other value maps to
     * 802. All four codes share the service content layout and onBindServiceContentViewHolder.
     */
    private int getServiceTypeByCreateType(String createType) {
        Logger.debugObject(TAG, "getServiceTypeByCreateType, createType = " + createType);
        if (StringUtils.isEmpty(createType)) {
            Logger.debugObject(TAG, "createType is null");
            return 802;
        }
        switch (createType) {
            case "2":
            case "3": {
                return 806;
            }
            case "4": {
                return 807;
            }
            case "7": {
                return 808;
            }
            default: {
                return 802;
            }
        }
    }

    /**
     * Returns 809 for album type 0 and 810 for album types 1 and 2. A null window, a null album
     * type or any other value returns null, and the callers then fall back to typing by service
     * id.
     */
    private Integer getShowWindowType(ShowWindow shopWindow) {
        if (shopWindow == null) {
            Logger.debugObject(TAG, "getShowWindowType showWindow is null");
            return null;
        }

        Integer albumType = shopWindow.getAlbumType();
        if (albumType == null) {
            Logger.error(TAG, "albumType");
            return null;
        }
        switch (albumType) {
            case 0:
                return 809;
            case 1:
            case 2:
                return 810;
            default: {
                Logger.info(TAG, "no match type");
                return null;
            }
        }
    }

    /**
     * Inflates the service content layout for types 802 and 806 to 808 and sizes its image area by
     * the proportion for that type. If BaseViewHolder.get returns null, the default layout is used
     * instead and no proportion is set.
     */
    private BaseViewHolder getViewHolder(ViewGroup parent, int positionType) {
        BaseViewHolder viewHolder = BaseViewHolder.get(parent,
            R.layout.component_staggered_service_content_item_layout);
        if (viewHolder == null) {
            viewHolder = BaseViewHolder.get(parent, R.layout.component_staggered_default_item_layout);
            return viewHolder;
        }
        ProportionLayout proportionLayout = viewHolder.getView(R.id.service_content_proportion, ProportionLayout.class);
        proportionLayout.setProportion(FollowPubConstant.getProportion(positionType));
        return viewHolder;
    }

    /**
     * True only for creative type 1 or 2. For the service id checked in getMaterialList these are
     * the values that getServiceType turns into 817 and 816.
     */
    private boolean isNewActiveStyle(Material material) {
        if (StringUtils.isEmpty(material.getCreativeType())) {
            return false;
        }

        return StringUtils.equalsSafe(material.getCreativeType(), "2")
            || StringUtils.equalsSafe(material.getCreativeType(), "1");
    }

    /**
     * Builds a priority jump message from the window's first material and the given action, then
     * hands it to JumpUtils with the top activity cast to BaseActivity. Without a window or
     * materials it returns without jumping.
     */
    private void jumpWithPriority(ShowWindow showWindow, Action action, String presource, String source) {
        if (showWindow == null || ArrayUtils.isNullOrEmpty(showWindow.getMaterials())) {
            Logger.debugObject(TAG, "materials is null");
            return;
        }
        Material md = showWindow.getMaterials().get(0);
        PriorityJumpMessage jumpMessage = PublicServiceUtil.buildPriorityJumpMessage(md, action, null, presource,
                source);
        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        JumpUtils.jumpByPriority(baseActivity, jumpMessage);
    }

    /**
     * Sends the widget display event. onBindViewHolder calls it when it binds position 0. Nothing
     * is sent when no content type is set or when the widget sits in the staggered tab fragment.
     */
    private void reportEventData() {
        if (contentType == null) {
            Logger.warn(TAG, "reportEventData: content is null!");
            return;
        }

        if (StaggeredFragment.class.getName().equals(contentType.getFragment())) {
            Logger.warn(TAG, "reportEventData: component is staggered tab layout!");
            return;
        }
        // The report map is built asynchronously; the event is sent when that promise completes,
        // not during the bind.
        ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition()).whenComplete(result ->
            ReportEventUtil.reportEventData("evtWidgetDisplay",
                contentType.getActivity(), contentType.getFragment(), (LinkedHashMap) result.getResult()));
    }

    /**
     * Binds an ad item. It first resets the image and hides the close view, then tags the root
     * with a fresh token and builds one report map that the feedback, click and exposure reports
     * share. A cached ad with at least one image is registered at once; otherwise a new loader
     * requests the ad id, and its callbacks fill the view later.
     */
    private void loadPPSAd(Material material, BaseViewHolder viewHolder, WidgetData widgetData, int position) {
        PPSNativeView ppsNativeView = viewHolder.getView(R.id.pps_root_view, PPSNativeView.class);
        ImageView ppsImage = viewHolder.getView(R.id.iv_pps_ads_item_image, ImageView.class);
        String itemIdAndPositionId = material.getItemIdAndPosition();
        View close = viewHolder.getView(R.id.close, View.class);
        // Reports count positions from one, so binding position 0 reports pos 1.
        final int reportPosition = position + 1;
        String ppsPositionAndRefreshNum = material.getPpsPositionAndRefreshNum();
        View arrow = viewHolder.getView(R.id.iv_arrow, View.class);

        ppsImage.setImageResource(R.drawable.component_staggered_image_style05_bg);
        close.setVisibility(View.GONE);
        // A new object on each bind, compared by identity. Rebinding the holder replaces the tag,
        // so callbacks from an earlier bind find a different token and leave the views alone.
        final Object bindToken = new Object();
        ppsNativeView.setTag(R.id.pps_root_view, bindToken);

        // Built with a LinkedHashMap so entries keep their insertion order; later callbacks add
        // feedBackStatus, ppsLoadUrl and adType to the same map.
        final LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("pos", String.valueOf(reportPosition));
        reportMap.put("ppsadid", material.getPpsAdid());
        reportMap.put("ppsPositionAndRefreshNum", ppsPositionAndRefreshNum);
        reportMap.put("positionId", material.getPositionId());
        reportMap.put("componentInfoId", material.getComponentInfoId());

        Logger.info(TAG, "load pps staggered ad  position is " + reportPosition
                + " ppsPositionAndRefreshNum:" + ppsPositionAndRefreshNum);

        INativeAd iNativeAd = ppsAdCache.get(itemIdAndPositionId);
        // The close view opens the ad's feedback panel; the user's choice comes back through the
        // listener set below.
        close.setOnClickListener(view -> {
            ppsNativeView.showFeedback(close);
        });
        final AdFeedbackListener feedback;
        // A dislike removes the cached ad, deletes the item at the position captured at bind time
        // and reports status 2. A like reports 1, and a feedback panel that fails to show reports
        // -1.
        ppsNativeView.setAdFeedbackListener(feedback = new AdFeedbackListener() {
            @Override
            public void onAdDisliked() {
                Logger.info(TAG, "load pps staggered ad delete position is " + reportPosition
                        + " ppsPositionAndRefreshNum:" + ppsPositionAndRefreshNum);
                ppsAdCache.remove(itemIdAndPositionId);
                deleteItem(position);
                reportMap.put("feedBackStatus", "2");
                // 广告反馈上报
                ReportEventUtil.reportPpsAdFeedback(contentType, reportMap);
            }

            @Override
            public void onAdLiked() {
                reportMap.put("feedBackStatus", "1");
                // 广告反馈上报
                ReportEventUtil.reportPpsAdFeedback(contentType, reportMap);
            }

            @Override
            public void onAdFeedbackShowFailed() {
                Logger.info(TAG, "load pps staggered ad feed back show failed position is " + reportPosition
                        + " ppsPositionAndRefreshNum:" + ppsPositionAndRefreshNum);
                reportMap.put("feedBackStatus", "-1");
                // 广告反馈上报
                ReportEventUtil.reportPpsAdFeedback(contentType, reportMap);
            }
        });
        // Cache hit: the cached ad is registered without a new request, and the original URL of
        // its first image is loaded. This path sends no exposure report; clicks are reported, with
        // the image URL put into the map at click time.
        if (iNativeAd != null && iNativeAd.getImageInfos() != null && iNativeAd.getImageInfos().size() > 0) {
            Logger.info(TAG, "load pps staggered ad on cache position is " + reportPosition
                    + " ppsPositionAndRefreshNum:" + ppsPositionAndRefreshNum);
            String tmpImageUrl = iNativeAd.getImageInfos().get(0).getOriginalUrl();
            final String imageUrl = tmpImageUrl;
            ppsNativeView.setOnNativeAdClickListener(
                new PPSNativeView.OnNativeAdClickListener() {
                    @Override
                    public void onClick(View view) {
                        reportMap.put("ppsLoadUrl", imageUrl);
                        ReportEventUtil.reportPpsAdClick(contentType, reportMap);
                    }
                }
            );
            ppsNativeView.register(iNativeAd);
            // 广告反馈按钮设置
            showFeedBackIcon(close, arrow, iNativeAd);
            close.setVisibility(View.VISIBLE);
            loadUrlImage(ppsImage, imageUrl);
        } else {
            // Cache miss: a loader is made for this single ad id with location requests turned
            // off. widgetData is the wrapper built in onBindPPSViewHolder, with only the ad id
            // set.
            String adId = widgetData.getPpsAdid();
            INativeAdLoader adLoader = new NativeAdLoader(
                ContextUtils.getAppContext(), new String[]{adId});
            RequestOptions requestOptions = new RequestOptions.Builder().setRequestLocation(Boolean.FALSE).build();
            adLoader.setRequestOptions(requestOptions);
            LiveAdUtils.loadPpsAd(adLoader, widgetData, new LiveAdUtils.PpsAdLoadResult() {
                @Override
                public void onSuccess(INativeAd iNativeAd) {
                    Logger.info(TAG, "load pps staggered ad success position is " + reportPosition
                            + " ppsPositionAndRefreshNum:" + ppsPositionAndRefreshNum);
                    // The ad is cached even if the holder has since been rebound, so a later bind
                    // of the same item can use it. Only non-empty keys that are not already
                    // present are stored, so the first ad loaded for a key is the one kept.
                    if (!ppsAdCache.containsKey(itemIdAndPositionId) && !TextUtils.isEmpty(itemIdAndPositionId)) {
                        ppsAdCache.put(itemIdAndPositionId, iNativeAd);
                    }
                    // Stale result: the holder now shows another item, so nothing is drawn.
                    if (ppsNativeView.getTag(R.id.pps_root_view) != bindToken) {
                        return;
                    }
                    showFeedBackIcon(close, arrow, iNativeAd);

                    // 广告上报
                    final String imageUrl = iNativeAd.getImageInfos().get(0).getUrl();
                    reportMap.put("ppsLoadUrl", imageUrl);
                    ppsNativeView.register(iNativeAd);
                    ppsNativeView.setOnNativeAdClickListener(
                        new PPSNativeView.OnNativeAdClickListener() {
                            @Override
                            public void onClick(View view) {
                                ReportEventUtil.reportPpsAdClick(contentType, reportMap);
                            }
                        }
                    );
                    // Turns on the custom dislike option and haptic feedback only on this
                    // fresh-load path; the cache-hit path above does not set them.
                    ppsNativeView.setIsCustomDislikeThisAdEnabled(true);
                    ppsNativeView.setHapticFeedbackEnabled(true);
                    close.setVisibility(View.VISIBLE);
                    loadUrlImage(ppsImage, imageUrl);
                    // 广告曝光上报
                    reportMap.put("adType", "1");
                    ReportEventUtil.reportPpsAdExpo(contentType, reportMap);
                }

                @Override
                public void onFailed() {
                    // The image and close view are reset only if the holder still belongs to this
                    // bind.
                    if (ppsNativeView.getTag(R.id.pps_root_view) == bindToken) {
                        ppsImage.setImageResource(R.drawable.component_staggered_image_style05_bg);
                        close.setVisibility(View.GONE);
                    }
                    // With the ad id cleared, getItemViewType stops returning 819 for this
                    // material, so notifyItemChanged rebinds the item with a type chosen from its
                    // other fields. An exposure report with ad type 2 follows.
                    material.setPpsAdid("");
                    Logger.info(TAG, "load pps staggered ad failed position is " + reportPosition
                            + " ppsPositionAndRefreshNum:" + ppsPositionAndRefreshNum);
                    notifyItemChanged(position);
                    // 广告曝光上报
                    reportMap.put("adType", "2");
                    ReportEventUtil.reportPpsAdExpo(contentType, reportMap);
                }
            });
        }
    }

    /**
     * Loads the URL through ImageLoader with the adapter's corner radius on every corner, passing
     * the same background drawable for both drawable arguments.
     */
    private void loadUrlImage(ImageView imageView, String url) {
        ImageLoader.loadCroppedRoundedImage(imageView, url, ResUtils.getDimensionPixelSize(imageCorner),
            R.drawable.component_staggered_image_style05_bg, R.drawable.component_staggered_image_style05_bg, 0,
            RoundedCornersTransformation.CornerType.ALL);
    }

    /**
     * Binds type 803. The first main photo, or null when the array is empty, is loaded as the
     * banner, and jump type 1 is set before the click listener is attached. Which text rows show
     * depends on which texts exist: a title alone is shown at 12 sp, a title with a subtitle puts
     * the title at 14 sp, a subtitle alone hides the title, and with neither both rows are hidden.
     */
    private void onBindBannerViewHolder(@NonNull BaseViewHolder baseViewHolder, Material md) {
        CommonCardLayout staggeredRecommendItemBanner = baseViewHolder.getView(R.id.banner_card,
            CommonCardLayout.class);
        staggeredRecommendItemBanner.setData(md);
        // banner图片
        String[] banners = md.getMainPhotoUrls();
        String bannerUrl = ArrayUtils.isEmptyStringArray(banners) ? null : banners[0];
        ImageView imageView = baseViewHolder.getView(R.id.component_staggered_banner_img, ImageView.class);
        ImageLoader.loadRoundedImageWithResources(imageView, bannerUrl,
            ResUtils.getDimensionPixelSize(imageCorner), R.drawable.component_staggered_image_style05_bg,
            R.drawable.component_staggered_image_style05_bg);
        md.setJumpType(1);
        baseViewHolder.setOnClickListener(R.id.staggered_banner_item, syncReportAction(), new WidgetFn(md));

        String title = md.getTitle();
        String subTitle = md.getSubTitle();
        TextView bannerTitle = baseViewHolder.getView(R.id.banner_title, EmuiTextView.class);
        TextView bannerSubTitle = baseViewHolder.getView(R.id.banner_sub_title, EmuiTextView.class);
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(subTitle)) {
            ViewUtils.setVisibility(bannerTitle, View.GONE);
            ViewUtils.setVisibility(bannerSubTitle, View.GONE);
        } else if (!StringUtils.isEmpty(title) && StringUtils.isEmpty(subTitle)) {
            bannerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            ViewUtils.setVisibility(bannerTitle, View.VISIBLE);
            ViewUtils.setVisibility(bannerSubTitle, View.GONE);
            ViewUtils.setText(bannerTitle, title.trim());
        } else if (StringUtils.isEmpty(title) && !StringUtils.isEmpty(subTitle)) {
            ViewUtils.setVisibility(bannerTitle, View.GONE);
            ViewUtils.setVisibility(bannerSubTitle, View.VISIBLE);
            ViewUtils.setText(bannerSubTitle, subTitle.trim());
        } else {
            bannerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            ViewUtils.setVisibility(bannerTitle, View.VISIBLE);
            ViewUtils.setVisibility(bannerSubTitle, View.VISIBLE);
            ViewUtils.setText(bannerTitle, title.trim());
            ViewUtils.setText(bannerSubTitle, subTitle.trim());
        }
    }

    /**
     * Binds type 820 with service content fields. It sets the trimmed title, a subtitle shown only
     * for the one service id compared below, the price block, the first main photo and jump type
     * 2. The float layer shows the city text when there is no distance. Two rows of tags follow,
     * prefix tags and product tags.
     */
    private void onBindDiscountContentViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull Material material) {
        exposureItemLayout(baseViewHolder, material, R.id.staggered_recommend_item);
        // 标题
        String title = material.getTitle();
        ViewUtils.setText(baseViewHolder.getView(R.id.service_content_title, EmuiTextView.class),
                StringUtils.isEmpty(title) ? "" : title.trim());

        // 副标题
        EmuiTextView staggeredserviceContentSubTitle = baseViewHolder.getView(R.id.service_content_subTitle,
                EmuiTextView.class);
        String srvId = material.getSrvId();
        if (StringUtils.equalsSafe(srvId, "AWkquMR6NECewpk")) {
            String subTitle = material.getSubTitle();
            ViewUtils.setVisibility(staggeredserviceContentSubTitle,
                    (StringUtils.isEmpty(subTitle)) ? View.GONE : View.VISIBLE);
            ViewUtils.setText(staggeredserviceContentSubTitle,
                    StringUtils.isEmpty(subTitle) ? "" : subTitle.trim());
        } else {
            ViewUtils.setVisibility(staggeredserviceContentSubTitle, View.GONE);
        }

        // 价格
        priceViewProcessor(baseViewHolder, material);

        // 主图
        String[] mainPhotoUrl = material.getMainPhotoUrls();
        ImageView imageView = baseViewHolder.getView(R.id.staggered_service_content_img, ImageView.class);
        showMainPhoto(imageView, ArrayUtils.getArrayOrDefault(mainPhotoUrl, 0, null));

        material.setJumpType(2);
        // 点击效果上报
        baseViewHolder.setOnClickListener(R.id.staggered_service_content_item, syncReportAction(),
                new WidgetFn(material));

        TextView floatLayer = baseViewHolder.getView(R.id.float_layer, TextView.class);
        if (StringUtils.isEmpty(material.getDistanceDesc())) {
            ViewUtils.setText(floatLayer, material.getCityDesc());
        } else {
            // The distance must be an integer string. Example: "850" is formatted from 850, while
            // "1.2" fails to parse, is logged and is formatted from 0.
            int distance;
            try {
                distance = Integer.parseInt(material.getDistanceDesc());
            } catch (NumberFormatException e) {
                distance = 0;
                Logger.error(TAG, "distance parseInt failed.");
            }
            ViewUtils.setText(floatLayer, UnitConversion.formatDistance(distance));
        }

        // 商品优惠类型
        List<String> typeTags = PublicServiceUtil.pickValidTags(material.getTitlePrefixTags());
        fillGoodStoreTags(baseViewHolder, typeTags,
                R.id.content_title_prefix_tags_View, R.layout.component_good_store_prefix_tag,
                R.id.service_content_price_tag);

        // 商品标签列表
        List<String> productTags = PublicServiceUtil.pickValidTags(material.getTags());
        fillGoodStoreTags(baseViewHolder, productTags, R.id.staggered_service_content_price_tag_View,
                R.layout.component_service_content_price_tag, R.id.service_content_price_tag);
    }

    /**
     * Binds type 818 much like the discount card. It uses the store price block and the
     * service-or-promoter name row, and its distance layer is hidden completely when no distance
     * is given instead of falling back to the city.
     */
    private void onBindGoodStoreContentViewHolder(@NonNull BaseViewHolder baseViewHolder,
        @NonNull Material material) {
        //商品卡片曝光埋点
        exposureItemLayout(baseViewHolder, material, R.id.staggered_good_store_item);
        // 标题
        String title = material.getTitle();
        ViewUtils.setText(baseViewHolder.getView(R.id.service_content_title, EmuiTextView.class),
            StringUtils.isEmpty(title) ? "" : title.trim());

        // 副标题
        EmuiTextView staggeredserviceContentSubTitle = baseViewHolder.getView(R.id.service_content_subTitle,
            EmuiTextView.class);
        String srvId = material.getSrvId();
        if (StringUtils.equalsSafe(srvId, "AWkquMR6NECewpk")) {
            String subTitle = material.getSubTitle();
            ViewUtils.setVisibility(staggeredserviceContentSubTitle,
                (StringUtils.isEmpty(subTitle)) ? View.GONE : View.VISIBLE);
            ViewUtils.setText(staggeredserviceContentSubTitle,
                StringUtils.isEmpty(subTitle) ? "" : subTitle.trim());
        } else {
            ViewUtils.setVisibility(staggeredserviceContentSubTitle, View.GONE);
        }

        // 价格
        setGoodStorePriceView(baseViewHolder, material);

        // 主图
        String[] mainPhotoUrl = material.getMainPhotoUrls();
        ImageView imageView = baseViewHolder.getView(R.id.staggered_service_content_img, ImageView.class);
        showMainPhoto(imageView, ArrayUtils.getArrayOrDefault(mainPhotoUrl, 0, null));

        material.setJumpType(2);
        // 点击效果上报
        baseViewHolder.setOnClickListener(R.id.staggered_service_content_item, syncReportAction(),
            new WidgetFn(material));

        srvOrCpNameViewProcessor(baseViewHolder, material);
        // The whole distance container is toggled here, not only the text view, so a recycled
        // holder does not keep showing an empty layer.
        View floatLayerLinear = baseViewHolder.getView(R.id.linear_parent_l, View.class);
        if (StringUtils.isEmpty(material.getDistanceDesc())) {
            ViewUtils.setVisibility(floatLayerLinear, View.GONE);
        } else {
            int distance;
            try {
                distance = Integer.parseInt(material.getDistanceDesc());
            } catch (NumberFormatException e) {
                distance = 0;
                Logger.error(TAG, "distance parseInt failed.");
            }
            ViewUtils.setVisibility(floatLayerLinear, View.VISIBLE);
            TextView floatLayer = baseViewHolder.getView(R.id.float_layer, TextView.class);
            ViewUtils.setText(floatLayer, UnitConversion.formatDistance(distance));
        }

        // 商品优惠标签
        List<String> typeTags = PublicServiceUtil.pickValidTags(material.getTitlePrefixTags());
        fillGoodStoreTags(baseViewHolder, typeTags,
            R.id.content_title_prefix_tags_View, R.layout.component_good_store_prefix_tag,
            R.id.service_content_price_tag);

        // 商品标签列表
        List<String> productTags = PublicServiceUtil.pickValidTags(material.getTags());
        fillGoodStoreTags(baseViewHolder, productTags, R.id.staggered_service_content_price_tag_View,
            R.layout.component_service_content_price_tag, R.id.service_content_price_tag);
    }

    /**
     * Binds type 804. The card layout gets the material, the first main photo is loaded with only
     * its bottom corners rounded, and jump type 1 is set before the image's click listener is
     * attached.
     */
    private void onBindImageViewHolder(@NonNull BaseViewHolder baseViewHolder, Material md) {
        CommonCardLayout staggeredRecommendItemBanner = baseViewHolder.getView(R.id.image_card,
            CommonCardLayout.class);
        staggeredRecommendItemBanner.setData(md);
        // banner图片
        String[] banners = md.getMainPhotoUrls();
        String bannerUrl = ArrayUtils.isEmptyStringArray(banners) ? null : banners[0];
        ImageView imageView = baseViewHolder.getView(R.id.component_staggered_imageView_img, ImageView.class);

        ImageLoader.loadCroppedRoundedImage(imageView, bannerUrl,
            ResUtils.getDimensionPixelSize(imageCorner), R.drawable.component_staggered_image_style05_bg,
            R.drawable.component_staggered_image_style05_bg, 0, RoundedCornersTransformation.CornerType.BOTTOM);
        md.setJumpType(1);
        baseViewHolder.setOnClickListener(R.id.staggered_image_view, syncReportAction(), new WidgetFn(md));
    }

    /**
     * Wraps the material's ad id in a new WidgetData, which has only that field set, and passes
     * the adapter position on for deletion and reports.
     */
    private void onBindPPSViewHolder(BaseViewHolder holder, Material material, int position) {
        WidgetData widgetData = new WidgetData();
        widgetData.setPpsAdid(material.getPpsAdid());
        loadPPSAd(material, holder, widgetData, position);
    }

    /**
     * Binds type 809 from the show window whose nitem id matches the material; with no such window
     * it returns and leaves the recycled views as they were. The window's first photo URL, or an
     * empty string, becomes the banner, and its first material goes to the item layout for
     * reporting. When the material has no action, the link-more view is hidden and no click
     * listeners are set.
     */
    private void onBindProductAlbumViewHolder(@NonNull BaseViewHolder baseViewHolder, Material md) {
        if (md == null) {
            Logger.error(TAG, "onBindImageViewHolder, data is null");
            return;
        }

        long nitemId = md.getNitemId();
        ShowWindow showWindow = PublicServiceUtil.findShowWindowByNitemId(nitemId, showWindows);
        if (showWindow == null) {
            Logger.info(TAG, "onBindProductAlbumViewHolder showWindow is null");
            return;
        }

        ShowWindowModelCardLayout showWindowModelCardLayout = baseViewHolder.getView(R.id.show_window_model_card_a,
            ShowWindowModelCardLayout.class);
        showWindowModelCardLayout.setData(md);

        String[] showWindowPhotoUrls = PublicServiceUtil.getShowWindowPhotoUrls(showWindow);
        ImageView bannerImage = baseViewHolder.getView(R.id.component_staggered_showWindowA_img, ImageView.class);
        String bannerUrl = ArrayUtils.getArrayOrDefault(showWindowPhotoUrls, 0, "");
        ImageLoader.loadRoundedImageWithResources(bannerImage, bannerUrl,
            ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_small),
            R.drawable.component_staggered_image_style02_bg, R.drawable.component_staggered_image_style02_bg);

        // The image click below captures the same two strings, so the jump carries the same
        // presource 3 and nitem id source that the item layout reports.
        String presource = "3";
        String source = Long.toString(nitemId);
        reportEvent(showWindow, presource, source, baseViewHolder);

        EmuiTextView tagView = baseViewHolder.getView(R.id.component_staggered_showWindowA_tag,
            EmuiTextView.class);
        String tag = PublicServiceUtil.getValidFirstTag(md.getTags());
        ViewUtils.setVisibility(tagView, StringUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        ViewUtils.setText(tagView, StringUtils.isEmpty(tag) ? "" : tag.trim());
        ViewUtils.setText(baseViewHolder.getView(R.id.component_staggered_showWindowA_title, EmuiTextView.class),
            md.getTitle());

        EmuiTextView subTitle = baseViewHolder.getView(R.id.component_staggered_showWindowA_subTitle,
            EmuiTextView.class);
        String showWindowSubTitle = md.getSubTitle();
        ViewUtils.setText(subTitle, showWindowSubTitle);
        ViewUtils.setVisibility(subTitle, (StringUtils.isEmpty(showWindowSubTitle)) ? View.GONE : View.VISIBLE);

        View linkMoreView = baseViewHolder.getView(R.id.link_more_view, View.class);
        TextView linkMoreLabel = baseViewHolder.getView(R.id.link_more_label, EmuiTextView.class);
        Action action = md.getAction();
        if (action == null) {
            Logger.debugObject(TAG, "action is null");
            ViewUtils.setVisibility(linkMoreView, View.GONE);
            return;
        }

        md.setJumpType(2);
        baseViewHolder.setOnClickListener(R.id.staggered_showWindowA_item, syncReportAction(), new WidgetFn(md));
        // The image click jumps through jumpWithPriority, reading the material's action at click
        // time rather than using the one checked above.
        ViewUtils.setClickListener(baseViewHolder.getView(R.id.img_view, View.class), new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.debugObject(TAG, "linkMoreView click");
                jumpWithPriority(showWindow, md.getAction(), presource, source);
            }
        });
        String label = action.getLabel();

        // 根据条目宽度动态适配单行最大文字宽度
        View shopwindowAitem = baseViewHolder.getView(R.id.staggered_showWindowA_item, View.class);
        // The width is read inside post() because the item has no measured width until layout has
        // run. A result of Integer.MAX_VALUE from getLabelMaxWidth leaves the label's max width
        // unchanged.
        Optional.ofNullable(shopwindowAitem)
                .ifPresent(
                        itemView -> shopwindowAitem.post(
                            () -> {
                                int maxWidth = ViewWidthUtil.getLabelMaxWidth(label,
                                    baseViewHolder.getView(R.id.staggered_showWindowA_item,
                                        View.class).getWidth());
                                if (maxWidth != Integer.MAX_VALUE) {
                                    linkMoreLabel.setMaxWidth(maxWidth);
                                }
                            }));
        ViewUtils.setText(linkMoreLabel, StringUtils.isEmpty(label) ? "" : label.trim());
        ViewUtils.setVisibility(linkMoreView, (StringUtils.isEmpty(label)) ? View.GONE : View.VISIBLE);
        // The link-more view uses the plain click action, so unlike the item click it is not
        // followed by the tab click report.
        baseViewHolder.setOnClickListener(R.id.link_more_view, getOnClickAction(), new WidgetFn(md));
    }

    /**
     * Binds types 816 and 817. It sets the title, a subtitle shown only when present, the first
     * main photo and jump type 1, then the service row from srvViewProcessor. The float layer gets
     * the service name and city built by PublicServiceUtil and is hidden when that text is empty.
     * Last comes a rebuilt row of tags.
     */
    private void onBindRecommendContentViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull Material material) {
        Logger.info(TAG, "onBindRecommendContentViewHolder");
        CommonCardLayout staggeredRecommendItemLayout = baseViewHolder.getView(R.id.staggered_recommend_item, CommonCardLayout.class);
        staggeredRecommendItemLayout.setData(material);
        // 标题
        String title = material.getTitle();
        ViewUtils.setText(baseViewHolder.getView(R.id.service_content_title, EmuiTextView.class),
                StringUtils.isEmpty(title) ? "" : title.trim());

        // 副标题
        EmuiTextView staggeredserviceContentSubTitle = baseViewHolder.getView(R.id.service_content_subTitle,
                EmuiTextView.class);
        String subTitle = material.getSubTitle();
        ViewUtils.setVisibility(staggeredserviceContentSubTitle,
                (StringUtils.isEmpty(subTitle)) ? View.GONE : View.VISIBLE);
        ViewUtils.setText(staggeredserviceContentSubTitle,
                StringUtils.isEmpty(subTitle) ? "" : subTitle.trim());

        // 主图
        String[] mainPhotoUrl = material.getMainPhotoUrls();
        ImageView imageView = baseViewHolder.getView(R.id.component_staggered_imageView_img, ImageView.class);
        showMainPhoto(imageView, ArrayUtils.getArrayOrDefault(mainPhotoUrl, 0, null));

        // 点击效果上报
        material.setJumpType(1);
        baseViewHolder.setOnClickListener(R.id.staggered_service_content_item, syncReportAction(),
            new WidgetFn(material));

        // 服务信息
        srvViewProcessor(baseViewHolder, material);

        String sourceLocation = PublicServiceUtil.buildServiceNameWithCity(material.getSrvId(),
            material.getSrvName(), material.getCityDesc());

        TextView floatLayer = baseViewHolder.getView(R.id.float_layer, TextView.class);
        ViewUtils.setVisibility(floatLayer, StringUtils.isEmpty(sourceLocation) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(sourceLocation)) {
            ViewUtils.setText(floatLayer, sourceLocation);
        }

        // 标签列表
        LinearLayout bottomTag = baseViewHolder.getView(R.id.staggered_service_content_price_tag_View,
            LinearLayout.class);
        // Cleared before refilling, because a recycled holder still holds the tag views of its
        // last material.
        bottomTag.removeAllViews();

        List<String> validTags = PublicServiceUtil.pickValidTags(material.getTags());
        if (ArrayUtils.isNullOrEmpty(validTags)) {
            Logger.debugObject(TAG, "validTags is null");
            ViewUtils.setVisibility(bottomTag, View.GONE);
            return;
        }
        ViewUtils.setVisibility(bottomTag, View.VISIBLE);
        for (String detailTag : validTags) {
            if (inflater == null) {
                inflater = LayoutInflater.from(ContextUtils.getAppContext());
            }
            View inflatedLayout = inflater.inflate(R.layout.component_service_content_price_tag, null, false);
            TextView priceTagView = inflatedLayout.findViewById(R.id.service_content_price_tag);
            ViewUtils.setText(priceTagView, detailTag);
            bottomTag.addView(inflatedLayout);
        }
        Logger.debugObject(TAG, "onBindRecommendContentViewHolder end ");
    }

    /**
     * Binds type 810 and needs the matching show window. The tag, title and subtitle views are
     * each hidden when empty, the window's materials fill a vertical nested list through
     * ServiceAlbumItemAdapter, and a blank action label falls back to a string resource. A missing
     * window, missing materials or a missing action returns early, so the steps after it,
     * including jump type 2 and the item click, are skipped.
     */
    private void onBindServiceAlbumViewHolder(@NonNull BaseViewHolder baseViewHolder, Material md) {
        if (md == null) {
            Logger.error(TAG, "onBindServiceAlbumViewHolder, data is null");
            return;
        }

        ShowWindow showWindow = PublicServiceUtil.findShowWindowByNitemId(md.getNitemId(), showWindows);
        if (showWindow == null) {
            Logger.error(TAG, "onBindServiceAlbumViewHolder showWindow is null");
            return;
        }

        ShowWindowModelCardLayout showWindowModelCardLayout = baseViewHolder.getView(R.id.show_window_model_card_b,
                ShowWindowModelCardLayout.class);
        showWindowModelCardLayout.setData(md);

        String tag = PublicServiceUtil.getValidFirstTag(md.getTags());
        EmuiTextView albumTagView = baseViewHolder.getView(R.id.staggered_service_album_tag_View,
                EmuiTextView.class);
        ViewUtils.setVisibility(albumTagView, StringUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        ViewUtils.setText(albumTagView, StringUtils.isEmpty(tag) ? "" : tag.trim());

        String title = md.getTitle();
        EmuiTextView albumTitleView = baseViewHolder.getView(R.id.staggered_service_album_title_View,
                EmuiTextView.class);
        ViewUtils.setVisibility(albumTitleView, StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ViewUtils.setText(albumTitleView, StringUtils.isEmpty(title) ? "" : title.trim());

        String subTitle = md.getSubTitle();
        EmuiTextView albumSubTitleView = baseViewHolder.getView(R.id.staggered_service_album_subTitle_View,
                EmuiTextView.class);
        ViewUtils.setVisibility(albumSubTitleView, StringUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        ViewUtils.setText(albumSubTitleView, StringUtils.isEmpty(subTitle) ? "" : subTitle.trim());

        List<Material> materialList = showWindow.getMaterials();
        if (ArrayUtils.isNullOrEmpty(materialList)) {
            Logger.error(TAG, "materials is null");
            return;
        }

        // 橱窗内服务单列纵向展示
        EmuiHwRecyclerView horizontalRecyclerView = baseViewHolder.getView(R.id.staggered_service_album_item_View,
                EmuiHwRecyclerView.class);
        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        // A new layout manager and a new adapter are attached on every bind, with the top activity
        // as the context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        horizontalRecyclerView.setLayoutManager(linearLayoutManager);
        horizontalRecyclerView.setAdapter(new ServiceAlbumItemAdapter(materialList));

        View labelRootView = baseViewHolder.getView(R.id.staggered_service_album_label_root_View, View.class);
        // Makes the label root focusable while accessibility is on, so a screen reader can move to
        // it.
        setAccessibility(labelRootView);
        EmuiTextView linkLabelTextView = baseViewHolder.getView(R.id.staggered_service_album_label_View,
                EmuiTextView.class);
        Action action = md.getAction();
        if (action == null) {
            Logger.debugObject(TAG, "action is null");
            ViewUtils.setVisibility(labelRootView, View.GONE);
            return;
        }

        String label = action.getLabel();
        ViewUtils.setText(linkLabelTextView,
                StringUtils.isEmpty(label) ? ResUtils.getString(R.string.album_label_text) : label.trim());
        baseViewHolder.setOnClickListener(R.id.staggered_service_album_label_root_View,
                getOnClickAction(), new WidgetFn(md));
        ImageView rightIcon = baseViewHolder.getView(R.id.iv_right_icon, ImageView.class);
        // Dims the arrow icon to 86% opacity in dark mode and sets full opacity otherwise; the
        // else branch is needed because a recycled view keeps its last alpha.
        if (ScreenVariableUtil.isDarkModeEnabled()) {
            rightIcon.setAlpha(0.86F);
        } else {
            rightIcon.setAlpha(1.0F);
        }
        md.setJumpType(2);
        baseViewHolder.setOnClickListener(R.id.staggered_service_account_album_item,
                syncReportAction(), new WidgetFn(md));
    }

    /**
     * Binds types 802 and 806 to 808. The price, the photo, jump type 1, the service-or-promoter
     * row and the service-with-city float layer are set in turn. The method ends with a tag row
     * that can also hold a rebate tag.
     */
    private void onBindServiceContentViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull Material material) {
        //普通卡片曝光
        exposureItemLayout(baseViewHolder, material, R.id.staggered_recommend_item);

        // 标题
        String title = material.getTitle();
        // cp等信息
        String partnerName = material.getPartnerName();
        String partnerLogoUrl = material.getPartnerLogoUrl();
        View cpIconViewV = baseViewHolder.getView(R.id.cp_icon_name, View.class);
        // The partner view and the title indent appear only when both the logo URL and the name
        // exist. Otherwise the view is hidden and the plain trimmed title is set with no indent.
        if (StringUtils.isEmpty(partnerLogoUrl) || StringUtils.isEmpty(partnerName)) {
            ViewUtils.setVisibility(cpIconViewV, View.GONE);
            ViewUtils.setText(baseViewHolder.getView(R.id.service_content_title, EmuiTextView.class),
                    StringUtils.isEmpty(title) ? "" : title.trim());
        } else {
            ImageLoader.loadCircleImageWithCallback(partnerLogoUrl,
                    ViewUtils.findView(cpIconViewV, R.id.cp_icon, ImageView.class),
                    ResUtils.getDrawable(R.drawable.search_result_service_image_bg),
                    ResUtils.getDrawable(R.drawable.search_result_service_image_bg), null);
            ViewUtils.setText(ViewUtils.findView(cpIconViewV, R.id.cp_name, EmuiTextView.class),
                    partnerName);
            ViewUtils.setVisibility(cpIconViewV, View.VISIBLE);
            fillPartnerTag(cpIconViewV, baseViewHolder.getView(R.id.service_content_title,
                            EmuiTextView.class), title);
        }


        // 副标题
        EmuiTextView staggeredserviceContentSubTitle = baseViewHolder.getView(R.id.service_content_subTitle,
                EmuiTextView.class);
        String srvId = material.getSrvId();
        if (StringUtils.equalsSafe(srvId, "AWkquMR6NECewpk")) {
            String subTitle = material.getSubTitle();
            ViewUtils.setVisibility(staggeredserviceContentSubTitle,
                    (StringUtils.isEmpty(subTitle)) ? View.GONE : View.VISIBLE);
            ViewUtils.setText(staggeredserviceContentSubTitle,
                    StringUtils.isEmpty(subTitle) ? "" : subTitle.trim());
        } else {
            ViewUtils.setVisibility(staggeredserviceContentSubTitle, View.GONE);
        }

        // 价格
        priceViewProcessor(baseViewHolder, material);

        // 主图
        String[] mainPhotoUrl = material.getMainPhotoUrls();
        ImageView imageView = baseViewHolder.getView(R.id.staggered_service_content_img, ImageView.class);
        showMainPhoto(imageView, ArrayUtils.getArrayOrDefault(mainPhotoUrl, 0, null));

        material.setJumpType(1);
        // 点击效果上报
        baseViewHolder.setOnClickListener(R.id.staggered_service_content_item, syncReportAction(),
                new WidgetFn(material));

        // 服务信息
        srvOrCpNameViewProcessor(baseViewHolder, material);

        String sourceLocation = PublicServiceUtil.buildServiceNameWithCity(material.getSrvId(),
                material.getSrvName(), material.getCityDesc());

        TextView floatLayer = baseViewHolder.getView(R.id.float_layer, TextView.class);
        ViewUtils.setVisibility(floatLayer, StringUtils.isEmpty(sourceLocation) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(sourceLocation)) {
            ViewUtils.setText(floatLayer, sourceLocation);
        }

        // 标签列表
        LinearLayout bottomTag = baseViewHolder.getView(R.id.staggered_service_content_price_tag_View,
                LinearLayout.class);
        bottomTag.removeAllViews();

        // Tags and the rebate together decide the bottom row: with neither, the row is hidden. A
        // rebate above 0 adds the rebate tag first, but only when the user is logged in.
        List<String> validTags = PublicServiceUtil.pickValidTags(material.getTags());
        double rebateAmount = material.getEstimatedRebateAmount();
        boolean hasRebate = rebateAmount > 0;
        if (ArrayUtils.isNullOrEmpty(validTags) && !hasRebate) {
            Logger.debugObject(TAG, "validTags is null");
            ViewUtils.setVisibility(bottomTag, View.GONE);
            return;
        }

        if (hasRebate) {
            if (HmsManager.isAppLogin()) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(ContextUtils.getAppContext());
                }
                View inflatedRebateLayout = inflater.inflate(R.layout.component_service_content_rebate_tag, null,
                        false);

                TextView rebateDesc = ViewUtils.findView(inflatedRebateLayout, R.id.rebate_desc,
                    TextView.class);

                TextView rebateValue = ViewUtils.findView(inflatedRebateLayout, R.id.rebate_value,
                        TextView.class);

                // Right-to-left layouts use the _rlt variants of the left and right backgrounds.
                if (LanguageTypeUtils.isRtl()) {
                    rebateDesc.setBackgroundResource(R.drawable.component_recommend_rebate_item_left_bg_rlt);
                    rebateValue.setBackgroundResource(R.drawable.component_recommend_rebate_item_right_bg_rlt);
                } else {
                    rebateDesc.setBackgroundResource(R.drawable.component_recommend_rebate_item_left_bg);
                    rebateValue.setBackgroundResource(R.drawable.component_recommend_rebate_item_right_bg);
                }

                // The double is added to the text with Java's default formatting. Example: 3.5
                // shows the price-mark string followed by 3.5, and 3 shows as 3.0.
                ViewUtils.setText(rebateValue, ResUtils.getString(R.string.isw_movie_price_mark) + rebateAmount);
                bottomTag.addView(inflatedRebateLayout);
            }
        }

        ViewUtils.setVisibility(bottomTag, View.VISIBLE);

        // When the rebate tag is shown, only the first ordinary tag is kept, so the row holds at
        // most two tags.
        if (!ArrayUtils.isNullOrEmpty(validTags) && hasRebate && HmsManager.isAppLogin()) {
            validTags = validTags.subList(0, 1);
        }

        if (!ArrayUtils.isNullOrEmpty(validTags)) {
            for (String detailTag : validTags) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(ContextUtils.getAppContext());
                }

                View inflatedLayout = inflater.inflate(R.layout.component_service_content_price_tag, null, false);
                TextView priceTagView = inflatedLayout.findViewById(R.id.service_content_price_tag);
                // When the rebate tag comes before them, each tag's end margin is set to 0 and its
                // start margin to the margin_s dimension.
                if (hasRebate && HmsManager.isAppLogin() && priceTagView != null) {
                    ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) priceTagView.getLayoutParams();
                    if (params != null) {
                        params.setMarginEnd(0);
                        params.setMarginStart(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s));
                        priceTagView.setLayoutParams(params);
                    }
                }
                ViewUtils.setText(priceTagView, detailTag);
                bottomTag.addView(inflatedLayout);
            }
        }
    }

    /**
     * Binds type 801, a public service card. The pub name becomes the title, and the subtitle view
     * gets the attention marketing found among the material's marketings. The follow button is
     * tied to that same marketing. A round logo and the first main photo with rounded top corners
     * are loaded, and jump type 0 is set for the item click.
     */
    private void onBindServiceViewHolder(@NonNull BaseViewHolder baseViewHolder, @NonNull Material md) {
        StaggeredServiceCardLayout staggeredServiceCardLayout = baseViewHolder.getView(
            R.id.component_staggered_service_item_expose, StaggeredServiceCardLayout.class);
        staggeredServiceCardLayout.setData(md);
        // pcs标题
        String title = md.getPubName();
        if (!StringUtils.isEmpty(title)) {
            ViewUtils.setText(baseViewHolder.getView(R.id.service_title, EmuiTextView.class), title.trim());
        }

        // pcs subTitle
        String subTitle = md.getSubTitle();
        AttentionPrizeSubTitleStyle1 attentionPrizeSubTitleStyle1View = baseViewHolder.getView(R.id.service_sub_title,
            AttentionPrizeSubTitleStyle1.class);
        // Looked up once and shared by the subtitle view and the follow button, so both act on the
        // same marketing object, or both on null.
        Marketing marketingObj = AttentionPrizeUtils.findAttentionMarketing(md.getMarketings());
        attentionPrizeSubTitleStyle1View.initData(marketingObj, StringUtils.trimToEmpty(subTitle).trim(), md.getPubId());
        attentionPrizeSubTitleStyle1View.refreshWidgetState();

        // pcs关注按钮
        PubServiceButton followButton = baseViewHolder.getView(R.id.staggered_button_view, PubServiceButton.class);
        buttonProcessor(followButton, md, marketingObj);
        // pcs头像
        ImageView serviceLogoView = baseViewHolder.getView(R.id.component_staggered_service_logo, ImageView.class);
        ImageLoader.loadCircleImage(serviceLogoView, md.getPubLogoUrl(), R.drawable.component_staggered_logo_bg);

        // pcs主图
        ImageView serviceImgView = baseViewHolder.getView(R.id.component_staggered_service_img, ImageView.class);
        String[] phtotoUrls = md.getMainPhotoUrls();
        ImageLoader.loadCroppedRoundedImage(serviceImgView,
            ArrayUtils.isEmptyStringArray(phtotoUrls) ? null : phtotoUrls[0],
            ResUtils.getDimensionPixelSize(imageCorner), R.drawable.component_staggered_image_style05_bg,
            R.drawable.component_staggered_image_style05_bg, 0, RoundedCornersTransformation.CornerType.TOP);
        // 设置jumpType为0
        md.setJumpType(0);
        // pcs item点击效果上报
        baseViewHolder.setOnClickListener(R.id.component_staggered_service_item, syncReportAction(),
            new WidgetFn(md));
    }

    /**
     * Decides how prices are shown. An empty service id, or one PublicServiceUtil treats as a
     * product card, uses the product layout; any other id uses the score-and-price layout.
     */
    private void priceViewProcessor(@NonNull BaseViewHolder baseViewHolder, @NonNull Material material) {
        String srvId = material.getSrvId();
        if (StringUtils.isEmpty(srvId)) {
            Logger.debugObject(TAG, "srvId is null");
            priceViewProcessorOnProduct(baseViewHolder, material);
            return;
        }

        Logger.debugObject(TAG, "priceViewProcessor, srvId = " + srvId);
        if (PublicServiceUtil.isProductServiceCard(material.getSrvId())) {
            priceViewProcessorOnProduct(baseViewHolder, material);
        } else {
            priceViewProcessorOnOther(baseViewHolder, material);
        }
    }

    /**
     * Shows the discount price, or the regular price when there is no discount price, together
     * with a review score line. The block is hidden only when both the price and the score are
     * empty. When there is a score but the price is blank, the method returns after setting the
     * score.
     */
    private void priceViewProcessorOnOther(@NonNull BaseViewHolder baseViewHolder, @NonNull Material material) {
        String currency = material.getCurrency();
        String currencySymbol = CurrencyUtils.getCurrencySymbol(currency);
        String disPrice = StringUtils.isEmpty(material.getDisPrice()) ? material.getPrice() : material.getDisPrice();
        String price = material.getPrice();

        // The score is formatted into a string resource. An empty score gives an empty string,
        // which hides the score view below.
        String reviewScoreStr = StringUtils.isEmpty(material.getReviewScore()) ? ""
            : ResUtils.getFormattedString(R.string.staggered_product_review_scores,
            material.getReviewScore().trim());
        if (StringUtils.isEmpty(disPrice) && StringUtils.isEmpty(reviewScoreStr)) {
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.price_content, View.class), View.GONE);
            return;
        }
        ViewUtils.setVisibility(baseViewHolder.getView(R.id.price_content, View.class), View.VISIBLE);

        TextView useCountView = baseViewHolder.getView(R.id.service_content_sales, TextView.class);
        ViewUtils.setVisibility(useCountView, StringUtils.isEmpty(reviewScoreStr) ? View.GONE : View.VISIBLE);
        ViewUtils.setText(useCountView, reviewScoreStr);
        if (useCountView != null) {
            useCountView.setContentDescription(" " + reviewScoreStr);
        }

        // The trimmed check also catches a price made only of whitespace.
        if (StringUtils.isEmpty(disPrice) || StringUtils.isEmpty(disPrice.trim())) {
            Logger.debugObject(TAG, "price is null");
            return;
        }

        showPrice(baseViewHolder, currencySymbol, disPrice, price);
    }

    /**
     * Shows the product price block, whose row is visible only when there is a discount price. The
     * current price view shows the discount price, or the regular price when there is none. When
     * both exist and differ, the regular price is struck through. Example: discount "79", price
     * "99" and symbol ¥ put 79 in the current view and ¥99 struck through in the other, with the
     * now-price description built from ¥79.
     */
    private void priceViewProcessorOnProduct(@NonNull BaseViewHolder baseViewHolder, @NonNull Material material) {
        String currency = material.getCurrency();
        String currencySymbol = CurrencyUtils.getCurrencySymbol(currency);
        String disPriceStr = material.getDisPrice();
        String priceStr = material.getPrice();

        View priceContent = baseViewHolder.getView(R.id.price_content, View.class);
        View sellInfo = baseViewHolder.getView(R.id.content_sell_info, View.class);
        if (StringUtils.isEmpty(disPriceStr)) {
            ViewUtils.setVisibility(priceContent, View.GONE);
        } else {
            ViewUtils.setVisibility(priceContent, View.VISIBLE);
        }

        if (StringUtils.isEmpty(priceStr) && StringUtils.isEmpty("")) {
            ViewUtils.setVisibility(sellInfo, View.GONE);
        } else {
            ViewUtils.setVisibility(sellInfo, View.VISIBLE);
        }

        TextView useCountView = baseViewHolder.getView(R.id.service_content_sales, TextView.class);
        ViewUtils.setVisibility(useCountView, StringUtils.isEmpty("") ? View.GONE : View.VISIBLE);
        ViewUtils.setText(useCountView, "");
        if (useCountView != null) {
            useCountView.setContentDescription(" ");
        }

        EmuiTextView disPriceView = baseViewHolder.getView(R.id.service_content_current_price, EmuiTextView.class);
        EmuiTextView originalPriceView = baseViewHolder.getView(R.id.service_content_cost_price, EmuiTextView.class);

        EmuiTextView disPriceDesc = baseViewHolder.getView(R.id.service_content_dis_price_desc, EmuiTextView.class);
        ViewUtils.setText(disPriceDesc, material.getDisPriceDesc());

        EmuiTextView disPriceSymbol = baseViewHolder.getView(R.id.service_content_dis_price_symbol, EmuiTextView.class);
        ViewUtils.setText(disPriceSymbol, currencySymbol);

        // The symbol lives in its own view, so the current price view shows the number alone,
        // while the accessibility text joins the symbol and the number.
        String tempDisPrice = StringUtils.isEmpty(disPriceStr) ? StringUtils.trimWhitespace(priceStr) : disPriceStr.trim();
        String tempDisContentDes = currencySymbol + tempDisPrice;
        if (!StringUtils.isEmpty(disPriceStr) && StringUtils.isEmpty(priceStr)) {
            ViewUtils.setVisibility(disPriceView, View.VISIBLE);
            ViewUtils.setVisibility(originalPriceView, View.GONE);
            ViewUtils.setText(disPriceView, tempDisPrice);
            setContentDescription(disPriceView, tempDisContentDes);
        }
        if (StringUtils.isEmpty(disPriceStr) && !StringUtils.isEmpty(priceStr)) {
            ViewUtils.setVisibility(disPriceView, View.VISIBLE);
            ViewUtils.setVisibility(originalPriceView, View.GONE);
            ViewUtils.setText(disPriceView, tempDisPrice);
            setContentDescription(disPriceView, tempDisContentDes);
        }
        if (!StringUtils.isEmpty(disPriceStr) && !StringUtils.isEmpty(priceStr)) {
            ViewUtils.setVisibility(disPriceView, View.VISIBLE);
            ViewUtils.setText(disPriceView, tempDisPrice);

            // Prices that are equal after trimming show a single price with no struck-through
            // original.
            if (StringUtils.equalsSafe(disPriceStr.trim(), priceStr.trim())) {
                Logger.debugObject(TAG, "price is equal");
                ViewUtils.setVisibility(originalPriceView, View.GONE);
                setContentDescription(disPriceView, tempDisContentDes);
                return;
            }

            setContentDescription(disPriceView,
                ResUtils.getFormattedString(R.string.now_price, tempDisContentDes));
            ViewUtils.setVisibility(originalPriceView, View.VISIBLE);
            CurrencyUtils.applyStrikeThrough(originalPriceView);

            String price = currencySymbol + priceStr.trim();
            ViewUtils.setText(originalPriceView, price);
            ViewUtils.setTextColor(originalPriceView,
                ResUtils.getColor(R.color.lives_textColorSecondary));
            setContentDescription(originalPriceView,
                ResUtils.getFormattedString(R.string.original_price, price));
        }
    }

    /**
     * Passes the window's first material and the source to the show-window item layout used for
     * reporting; does nothing when the window has no materials.
     */
    private void reportEvent(ShowWindow showWindow, String presource, String source, BaseViewHolder baseViewHolder) {
        if (showWindow == null || ArrayUtils.isNullOrEmpty(showWindow.getMaterials())) {
            return;
        }

        ShowWindowAItemLayout showWindowAItemLayout = baseViewHolder.getView(R.id.staggered_shopwindow_a_item,
            ShowWindowAItemLayout.class);
        showWindowAItemLayout.setData(showWindow.getMaterials().get(0));
        showWindowAItemLayout.setSrc(source);
    }

    /**
     * Reports a click on a staggered item. The report carries the top activity's class name and
     * the clicked material's item id and title. When a content type is set it also carries the
     * widget id, title and subhead, and the page name when there is one. Without a content type
     * those widget fields are empty strings. Nothing is sent for a null function or material.
     */
    private void reportTabItemClickEventData(WidgetFn fn) {
        if (fn == null || fn.getMaterial() == null) {
            return;
        }

        Material object = fn.getMaterial();
        Activity topActivity = BaseActivity.getTopActivity();
        String activityName = null;
        if (topActivity == null) {
            activityName = null;
        } else {
            activityName = topActivity.getClass().getName();
        }

        // Filled in order: an optional pageName, the widget fields, then the item fields and the
        // fixed ppsad value of 1.
        LinkedHashMap<String, String> map = new LinkedHashMap(1);
        String widgetId = "";
        String widgetTitle = "";
        String widgetSubHead = "";
        String fragment = "";
        if (this.contentType != null) {
            widgetId = String.valueOf(this.contentType.getId());
            widgetTitle = this.contentType.getTitle();
            widgetSubHead = this.contentType.getSubHead();
            fragment = this.contentType.getFragment();
            Optional.ofNullable(this.contentType.getPageName())
                .ifPresent(data -> map.put("pageName", data));
        }
        map.put("widgetId", widgetId);
        map.put("widgetTitle", widgetTitle);
        map.put("widgetSubHead", widgetSubHead);

        map.put("itemId", Optional.of(object).map(Material::getItemId).get());
        map.put("itemTitle", Optional.of(object).map(Material::getTitle).get());
        map.put("ppsad", "1");

        ReportEventUtil.reportEventData("evtWaterFallDoubleFlowTabclick", activityName, fragment, map);
    }

    /**
     * Only changes focusability while an accessibility service is on; a null view or a missing
     * AccessibilityManager is ignored.
     */
    private void setAccessibility(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(
                Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager == null) {
            return;
        }
        if (accessibilityManager.isEnabled()) {
            view.setFocusable(true);
        }
    }

    /**
     * Shows the store price block, which is hidden for the two service names checked first.
     * Otherwise a lowest price comes first, formatted with the cost_start string, and after that
     * the regular price, formatted with the every_people string. A price that toFloat turns into
     * less than 0.001, with 0 given as its fallback, shows the no-price view instead. Example: a
     * lowest price of "0" shows the no-price view, and "12.5" shows the symbol and 12.5
     * highlighted.
     */
    private void setGoodStorePriceView(@NonNull BaseViewHolder baseViewHolder, @NonNull Material material) {
        String srvName = material.getSrvName();
        if (StringUtils.equalsSafe(srvName, "TRADINGAREA")
            || StringUtils.equalsSafe(srvName, "MOVIE")) {
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.good_store_price_content, View.class),
                View.GONE);
            return;
        }

        String currencySymbol = CurrencyUtils.getCurrencySymbol(material.getCurrency());
        //当lowestPrice有值时，显示lowestPrice
        String lowestPrice = material.getLowestPrice();
        String disPrice = material.getPrice(); //商品价格

        String reviewScore = material.getReviewScore();
        String reviewScoreStr = StringUtils.isEmpty(reviewScore) ? ""
            : ResUtils.getFormattedString(R.string.staggered_product_review_scores, reviewScore.trim());
        if (StringUtils.isEmpty(lowestPrice) && StringUtils.isEmpty(disPrice)
            && StringUtils.isEmpty(reviewScoreStr)) {
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.good_store_price_content, View
                .class), View.GONE);
            return;
        }
        ViewUtils.setVisibility(baseViewHolder.getView(R.id.good_store_price_content, View.class),
            View.VISIBLE);

        TextView useCountView = baseViewHolder.getView(R.id.content_score, TextView.class);
        ViewUtils.setText(useCountView, reviewScoreStr);
        if (useCountView != null) {
            useCountView.setContentDescription("" + reviewScoreStr);
        }

        EmuiTextView disPriceView = baseViewHolder.getView(R.id.service_content_current_price, EmuiTextView.class);
        // Both views are reset to the price-shown state first, because a recycled holder may still
        // show the no-price view.
        ViewUtils.setVisibility(disPriceView, View.VISIBLE);
        EmuiTextView noPriceView = baseViewHolder.getView(R.id.no_price_tv, EmuiTextView.class);
        ViewUtils.setVisibility(noPriceView, View.GONE);

        if (!TextUtils.isEmpty(lowestPrice)) {
            String priceContent = currencySymbol + lowestPrice.trim();
            CharSequence resultContent = SpanUtils.buildHighlightSpan(priceContent,
                ResUtils.getColor(R.color.staggered_service_content_price),
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_text_size_subtitle1),
                ResUtils.getFormattedString(R.string.cost_start, priceContent));
            ViewUtils.setText(disPriceView, resultContent);
            setContentDescription(disPriceView, resultContent);

            // The 0.001 threshold treats "0", "0.00" and any value that fails to parse as no
            // price.
            if (StringUtils.toFloat(lowestPrice, 0.0f) < 0.001) {
                ViewUtils.setVisibility(noPriceView, View.VISIBLE);
                ViewUtils.setVisibility(disPriceView, View.GONE);
            }
        } else if (!TextUtils.isEmpty(disPrice)) {
            String priceContent = currencySymbol + disPrice.trim();
            CharSequence resultContent = SpanUtils.buildHighlightSpan(priceContent,
                ResUtils.getColor(R.color.staggered_service_content_price),
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_text_size_subtitle1),
                ResUtils.getFormattedString(R.string.every_people, priceContent));
            ViewUtils.setText(disPriceView, resultContent);
            setContentDescription(disPriceView, resultContent);

            if (StringUtils.toFloat(disPrice, 0.0f) < 0.001) {
                ViewUtils.setVisibility(noPriceView, View.VISIBLE);
                ViewUtils.setVisibility(disPriceView, View.GONE);
            }
        } else {
            ViewUtils.setVisibility(noPriceView, View.VISIBLE);
            ViewUtils.setVisibility(disPriceView, View.GONE);
        }
    }

    /**
     * Shows the arrow and makes the close view clickable only when the ad has at least one
     * feedback entry.
     */
    private void showFeedBackIcon(View close, View arrow, INativeAd ad) {
        if (ad.getFeedbackInfoList() != null && ad.getFeedbackInfoList().size() > 0) {
            arrow.setVisibility(View.VISIBLE);
            close.setClickable(true);
        } else {
            arrow.setVisibility(View.GONE);
            close.setClickable(false);
        }
    }

    /**
     * Loads the photo with the same background drawable passed for both drawable arguments; a null
     * URL is passed on to ImageLoader as it is.
     */
    private void showMainPhoto(ImageView imageView, String mainPhotoUrl) {
        ImageLoader.loadImageWithDrawables(imageView, mainPhotoUrl,
                ResUtils.getDrawable(R.drawable.component_staggered_image_style05_bg),
                ResUtils.getDrawable(R.drawable.component_staggered_image_style05_bg));
    }


    /**
     * Writes the symbol plus the trimmed discount price through a size span given the symbol. The
     * original price is hidden when it is empty or equal to the discount price. Otherwise it is
     * struck through in the secondary colour, and both views get now-price and original-price
     * accessibility texts. Example: ¥, "59" and "89" give ¥59 and a struck-through ¥89, while "59"
     * and "59" give only ¥59.
     */
    private void showPrice(@NonNull BaseViewHolder baseViewHolder, String currencySymbol, String disPrice,
        String normalPrice) {
        String tmpPriceContent = currencySymbol + disPrice.trim();
        EmuiTextView disPriceView = baseViewHolder.getView(R.id.service_content_current_price,
            EmuiTextView.class);
        ViewUtils.setText(disPriceView,
            SpanUtils.buildSizeSpan(tmpPriceContent, currencySymbol));
        // 原价显示处理
        EmuiTextView normalPriceView = baseViewHolder.getView(R.id.service_content_cost_price,
            EmuiTextView.class);
        // The equality test uses the untrimmed strings, so "59" and "59 " count as different
        // prices.
        if (StringUtils.isEmpty(normalPrice) || StringUtils.equalsSafe(normalPrice, disPrice)) {
            Logger.debugObject(TAG, "price is null or equal");
            ViewUtils.setVisibility(normalPriceView, View.GONE);
            if (disPriceView != null) {
                disPriceView.setContentDescription(tmpPriceContent);
            }
            return;
        }

        if (disPriceView != null) {
            disPriceView.setContentDescription(
                    ResUtils.getFormattedString(R.string.now_price, tmpPriceContent));
        }
        ViewUtils.setVisibility(normalPriceView, View.VISIBLE);
        String originalPriceContent = currencySymbol + normalPrice.trim();
        CurrencyUtils.applyStrikeThrough(normalPriceView);
        ViewUtils.setText(normalPriceView, originalPriceContent);
        ViewUtils.setTextColor(normalPriceView,
                ResUtils.getColor(R.color.lives_textColorSecondary));
        if (normalPriceView != null) {
            normalPriceView.setContentDescription(
                    ResUtils.getFormattedString(R.string.original_price, originalPriceContent));
        }
    }

    /**
     * Chooses between the public service row and the promoter row. A non-empty pub id shows the
     * service row with its divider and hides the promoter row. Without a pub id, the promoter row
     * is shown only when a promoter name exists.
     */
    private void srvOrCpNameViewProcessor(@NonNull BaseViewHolder baseViewHolder, @NonNull Material material) {
        String pubName = material.getPubName();
        ViewUtils.setText(baseViewHolder.getView(R.id.service_content_name, EmuiTextView.class),
            StringUtils.isEmpty(pubName) ? "" : pubName.trim());

        String cpName = material.getPromoterName();
        ViewUtils.setText(baseViewHolder.getView(R.id.service_cp_name, EmuiTextView.class),
            (StringUtils.isEmpty(cpName)) ? "" : cpName.trim());

        String pubId = material.getPubId();
        if (!StringUtils.isEmpty(pubId)) {
            Logger.debugObject(TAG, "pubId is not null");
            ImageView logoImageView = baseViewHolder.getView(R.id.service_content_logo, ImageView.class);
            ImageLoader.loadCircleImage(logoImageView, material.getPubLogoUrl(),
                R.drawable.component_staggered_image_small_circle_bg);

            // service_content_view 的点击事件
            Material tmp = PublicServiceUtil.copyMaterialBasic(material);
            // The service row's click carries the object returned by copyMaterialBasic with jump
            // type 0, apart from the jump type the card click sets on the material.
            tmp.setJumpType(0);
            baseViewHolder.setOnClickListener(R.id.service_content_view, getOnClickAction(),
                    new WidgetFn(tmp));

            ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_view, View.class), View.VISIBLE);
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_list_divider, View.class),
                View.VISIBLE);
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_cp_view, View.class), View.GONE);
        } else {
            if (StringUtils.isEmpty(material.getPromoterName())) {
                ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_view, View.class), View.GONE);
                ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_list_divider, View.class),
                        View.GONE);
                ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_cp_view, View.class), View.GONE);
            } else {
                Logger.debugObject(TAG, "partnerName is not null");
                ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_view, View.class), View.GONE);
                ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_list_divider, View.class),
                        View.GONE);
                ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_cp_view, View.class), View.VISIBLE);
            }
        }
    }

    /**
     * Uses the same service row logic as srvOrCpNameViewProcessor but has no promoter row. The row
     * and its divider are shown when there is a pub id and hidden otherwise.
     */
    private void srvViewProcessor(@NonNull BaseViewHolder baseViewHolder, @NonNull Material material) {
        String pubName = material.getPubName();
        ViewUtils.setText(baseViewHolder.getView(R.id.service_content_name, EmuiTextView.class),
                StringUtils.isEmpty(pubName) ? "" : pubName.trim());

        String pubId = material.getPubId();
        if (!StringUtils.isEmpty(pubId)) {
            Logger.debugObject(TAG, "pubId is not null");
            ImageView logoImageView = baseViewHolder.getView(R.id.service_content_logo, ImageView.class);
            ImageLoader.loadCircleImage(logoImageView, material.getPubLogoUrl(),
                    R.drawable.component_staggered_image_small_circle_bg);

            // service_content_view 的点击事件
            Material tmp = PublicServiceUtil.copyMaterialBasic(material);
            tmp.setJumpType(0);
            baseViewHolder.setOnClickListener(R.id.service_content_view, getOnClickAction(),
                    new WidgetFn(tmp));

            ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_view, View.class), View.VISIBLE);
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_list_divider, View.class),
                View.VISIBLE);
        } else {
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_view, View.class), View.GONE);
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.service_content_list_divider, View.class),
                View.GONE);
        }
    }

    /**
     * Picks the layout code in priority order. A null material gives 805 and any non-empty ad id
     * gives 819. Next, a matching show window with a known album type gives 809 or 810, and
     * otherwise the service id and creative type decide. Example: a material that has both an ad
     * id and a show window still gets 819.
     */
    @Override
    public int getItemViewType(int position) {
        Material material = getData(position);
        if (material == null) {
            Logger.debugObject(TAG, "material is null");
            return 805;
        }

        if (!TextUtils.isEmpty(material.getPpsAdid())) {
            return 819;
        }

        Integer shwoWindowType = getShowWindowType(
                PublicServiceUtil.findShowWindowByNitemId(material.getNitemId(), showWindows));
        if (shwoWindowType != null) {
            return shwoWindowType;
        }

        return getServiceType(material.getSrvId(), material.getCreativeType());
    }

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // The side margin adds the grid margin and the ring-screen padding; an untitled widget
        // also gets a top margin of margin_l.
        int margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        StaggeredGridLayoutHelper staggeredGridLayoutHelper = createStaggeredGridLayoutHelper(
            LANES_IN_COMMON_MODE);
        Logger.debugObject(TAG, "onCreateCommonLayoutHelper: " + noTitle);
        if (noTitle) {
            staggeredGridLayoutHelper.setMargin(margin,
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l), margin, 0);
        } else {
            staggeredGridLayoutHelper.setMargin(margin, 0, margin, 0);
        }
        // Square screens outside multi-window mode get three lanes instead of two.
        if (ScreenVariableUtil.isSquareScreen() && !ScreenVariableUtil.isInMultiWindowMode()) {
            staggeredGridLayoutHelper.setLane(LANES_IN_EXPAND_MODE);
        }
        staggeredGridLayoutHelper.setHGap(ResUtils.getDimensionPixelSize(
            com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle));
        staggeredGridLayoutHelper.setVGap(ResUtils.getDimensionPixelSize(
            com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle));

        return staggeredGridLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup viewGroup, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        Logger.debugObject(TAG, "onCreateCommonViewHolder, viewType = " + viewType);
        BaseViewHolder baseViewHolder;
        // Each code from getItemViewType maps to a layout here and to a binder in
        // onBindViewHolder. A new code has to be added to getItemViewType and to both switches;
        // otherwise it gets the default layout and no binder.
        switch (viewType) {
            case 801: {
                baseViewHolder = BaseViewHolder.get(viewGroup, R.layout.component_staggered_service_item_layout);
                break;
            }
            case 802:
            case 806:
            case 807:
            case 808: {
                baseViewHolder = getViewHolder(viewGroup, viewType);
                break;
            }
            case 803: {
                baseViewHolder = BaseViewHolder.get(viewGroup,
                    R.layout.component_staggered_banner_item_layout);
                break;
            }
            case 804: {
                baseViewHolder = BaseViewHolder.get(viewGroup, R.layout.component_staggered_image_view_item_layout);
                break;
            }
            case 809: {
                baseViewHolder = BaseViewHolder.get(viewGroup,
                    R.layout.component_staggered_showwindowa_item_layout);
                break;
            }
            case 810: {
                baseViewHolder = BaseViewHolder.get(viewGroup,
                        R.layout.component_staggered_service_account_album_item_layout);
                break;
            }
            case 816:
            case 817: {
                baseViewHolder = getCardViewHolder(viewGroup, viewType);
                break;
            }
            case 818: {
                baseViewHolder = BaseViewHolder.get(viewGroup, R.layout.component_staggered_good_store_item_layout);
                break;
            }
            case 819: {
                baseViewHolder = BaseViewHolder.get(viewGroup,
                    R.layout.component_staggered_pps_view_item_layout);
                break;
            }
            case 820: {
                baseViewHolder = BaseViewHolder.get(viewGroup, R.layout.component_staggered_discount_activity_item_layout);
                break;
            }
            default:
                Logger.debugObject(TAG, "default holder");
                baseViewHolder = BaseViewHolder.get(viewGroup,
                    R.layout.component_staggered_default_item_layout);
                break;
        }
        return baseViewHolder;
    }

    /**
     * The common and square modes pull out the list the same way, both through getMaterialList.
     */
    @Override
    public List<Material> getDataFromContentCommon(WidgetContent content) {
        return getMaterialList(content, 2);
    }

    @Override
    public List<Material> getDataFromContentSquare(WidgetContent content) {
        return getMaterialList(content, 2);
    }

    /**
     * Works out the view type again for the position. The binders look views up by ids from the
     * layout chosen for that type, so the type must match the one the holder was created with. A
     * null material returns early. Binding position 0 also sends the widget display report.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        int viewType = getItemViewType(position);
        Material md = getData(position);
        if (md == null) {
            Logger.warn(TAG, "onBindViewHolder fail, data is null. position:" + position);
            return;
        }
        Logger.debugObject(TAG, "onBindServiceViewHolder, viewType = " + viewType + "position:" + position);

        // A material equal to a new empty Material is a placeholder. It only hides the default
        // container and skips binding and the position-0 report.
        if (md.equals(new Material())) {
            Logger.warn(TAG, "this widgetData is place holder");
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.component_staggered_default, LinearLayout.class),
                    View.GONE);
            return;
        }

        switch (viewType) {
            case 801: {
                onBindServiceViewHolder(baseViewHolder, md);
                break;
            }
            case 802:
            case 806:
            case 807:
            case 808: {
                onBindServiceContentViewHolder(baseViewHolder, md);
                break;
            }
            case 803: {
                onBindBannerViewHolder(baseViewHolder, md);
                break;
            }
            case 804: {
                onBindImageViewHolder(baseViewHolder, md);
                break;
            }
            case 809: {
                onBindProductAlbumViewHolder(baseViewHolder, md);
                break;
            }
            case 810: {
                onBindServiceAlbumViewHolder(baseViewHolder, md);
                break;
            }
            case 816:
            case 817: {
                onBindRecommendContentViewHolder(baseViewHolder, md);
                break;
            }
            case 818: {
                onBindGoodStoreContentViewHolder(baseViewHolder, md);
                break;
            }
            case 819: {
                onBindPPSViewHolder(baseViewHolder, md, position);
                break;
            }
            case 820: {
                onBindDiscountContentViewHolder(baseViewHolder, md);
                break;
            }
            default:
                Logger.debugObject(TAG, "default holder");
                break;
        }

        if (position == 0) {
            reportEventData();
        }
    }

    /**
     * Returns the shared cache itself, not a copy, so callers can read or clear its entries.
     */
    public static HashMap<String, INativeAd> getPpsAdCache() {
        return ppsAdCache;
    }

    private void setContentDescription(View view, CharSequence presource) {
        if (view != null) {
            view.setContentDescription(presource);
        }
    }

    /**
     * Used for item clicks; places that call getOnClickAction() directly skip the tab click
     * report.
     */
    private Action1<WidgetFn> syncReportAction() {
        // 先执行点击动作，再上报点击事件
        return fn -> {
            getOnClickAction().call(fn);
            reportTabItemClickEventData(fn);
        };
    }

    /**
     * Square mode reuses the common helper, so the lane count and margins follow the same rules in
     * both modes.
     */
    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        return onCreateCommonLayoutHelper();
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateCommonViewHolder(viewGroup, viewType);
    }
}
