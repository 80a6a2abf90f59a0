/*
 * Builds the item list for a card that shows followed-service feed materials and then recommended
 * materials, both read from the cached "ATTENTION" distribution data, and binds each item by view
 * type. getDataFromContentCommon and getDataFromContentSquare both call getMaterials, which resets
 * the section positions and show windows, appends feed items through getFeedList, then recommended
 * items through getRectList, and registers every non-empty pub id with PubStateManager.
 * mFirstFeedPos and mFirstRecPos record where each section starts, so recommendTitle can put a
 * section title on the first item of each. getItemViewType caches the matched show window in
 * mShowWindow, and onBindViewHolder reads it right after calling getItemViewType for the same
 * position.
 */
package com.huawei.lives.widget.component.subadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.expose.layout.CommonCardLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.SingleServicePubLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.TopPicksPubCardLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.ShowWindow;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.cache.DistributeCache;
import com.huawei.lives.cache.DistributeCacheData;
import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseStaggeredGridLayoutAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 关注推荐组件 适配层
 *
 */
public class SingleServiceRecommendCardPubAdapter
        extends BaseStaggeredGridLayoutAdapter<WidgetContent, Material, WidgetFn> {
    /**
     * A show window must hold more than this many materials, so at least three, before an item
     * gets view type 53.
     */
    private static final int MIN_ELEMENT = 2;

    private static final String TAG = "SingleServiceRecommendCardPubAdapter";

    /**
     * Materials of the child fill content found by the recommendation position id. getRectList
     * refills it only when that child is found, and it feeds the follow-recommend card when that
     * card is created and bound.
     */
    public final List<Material> mRecommendMaterials = new ArrayList<>();

    /**
     * Delegate that creates and binds most holder types and merges the follow-recommend entry. The
     * index it returns from addFollowRecommend is kept in indexInParent.
     */
    private SingleServiceRecommendCardAdapter mAadapter;

    /**
     * Set by getMaterials when the title, subhead and right-skip text are all empty. Both layout
     * helpers then add a top margin.
     */
    private boolean noTitle;

    /**
     * Created lazily, from the parent's context in onCreateCommonViewHolder or from the app
     * context in serviceViewPubFlag, whichever runs first.
     */
    private LayoutInflater inflater = null;

    /**
     * Child fill content located by the recommendation position id, or null when none matches. It
     * is used for follow-recommend binding and for reporting.
     */
    private FillContent fillContent = null;

    /**
     * Starts at -1 and is then replaced by whatever addFollowRecommend returns. Adding
     * mFirstRecPos to it gives the floor used for view type 52.
     */
    private int indexInParent = -1;

    private static final int LANES_IN_COMMON_MODE = 1;

    /**
     * Written by getItemViewType for the position being typed, and read by onBindViewHolder for
     * view type 53.
     */
    private ShowWindow mShowWindow;

    /**
     * Show windows gathered from the recommendation fill content. getMaterials clears it before
     * each rebuild.
     */
    private List<ShowWindow> showWindows = new ArrayList<>();

    /**
     * Index of the first feed item, or -1 when the feed section is absent. The feed is always
     * appended first, so when present this is 0.
     */
    private int mFirstFeedPos = -1;

    /**
     * Index of the first recommended item, or -1 without a recommendation card. For example, two
     * feed items followed by three recommended ones give 2.
     */
    private int mFirstRecPos = -1;

    public SingleServiceRecommendCardPubAdapter() {
        mAadapter = new SingleServiceRecommendCardAdapter();
    }

    /**
     * Appends the feed section only when the user is logged in and follows at least one pub. Past
     * those checks it always adds something: either the filtered feed materials or one placeholder
     * flagged as no-feed-content. So mFirstFeedPos = 0 means the section exists.
     */
    private void getFeedList(List<FillContent> fillContents, List<Material> materials) {
        if (!HmsManager.isAppLogin()) {
            return;
        }
        List<PubData> followedPubList = FollowedPub.getInstance().getFollowedPubList();
        if (ArrayUtils.isNullOrEmpty(followedPubList)) {
            return;
        }
        Logger.debugObject(TAG, "getFeedPosId： " + LivesSpManager.getInstance().getFeedPositionId());
        // A result of -1 means no fill content carries the stored feed position id. A single
        // placeholder then stands in for the feed, and it is typed 60.
        int feedId = PublicServiceUtil.indexOfFillContent(fillContents, LivesSpManager.getInstance().getFeedPositionId());
        Logger.info(TAG, "feedIndex： " + feedId);
        if (feedId == -1) {
            Material material = new Material();
            material.setNoFeedContent(true);
            material.setSrvId("xK96dhyf2ca5m9x");
            material.setPubId("xK96dhyf2ca5m9x");
            materials.add(material);
        } else {
            List<Material> feedmaterials = fillContents.get(feedId).getMaterials();
            if (!ArrayUtils.isNullOrEmpty(feedmaterials)) {
                ListIterator<Material> iterator = feedmaterials.listIterator();
                while (iterator.hasNext()) {
                    Material temp = iterator.next();
                    // Drops every feed material whose srvId is empty or differs from the fixed id
                    // literal. The iterator's remove is used so the list can be edited while
                    // looping over it.
                    if ((StringUtils.isEmpty(temp.getSrvId())) || (!StringUtils.equalsSafe("xK96dhyf2ca5m9x", temp.getSrvId()))) {
                        iterator.remove();
                        Logger.debugObject(TAG, "iterator.remove");
                    }
                }
            }
            Logger.info(TAG, "feedmaterials size： " + (ArrayUtils.isNullOrEmpty(feedmaterials) ? 0 : feedmaterials.size()));
            // If filtering left nothing, the same placeholder as in the not-found case is added.
            // The feed section therefore still renders one item.
            if (!ArrayUtils.isNullOrEmpty(feedmaterials)) {
                materials.addAll(feedmaterials);
            } else {
                Material material = new Material();
                material.setNoFeedContent(true);
                material.setSrvId("xK96dhyf2ca5m9x");
                material.setPubId("xK96dhyf2ca5m9x");
                materials.add(material);
            }
        }
        mFirstFeedPos = 0;
    }

    /**
     * Returns null only for null content. It returns an empty list when the cache is absent or
     * invalid, or when its data or fill contents are missing. Those early returns come before the
     * position reset, so mFirstFeedPos and mFirstRecPos keep their previous values in those cases.
     */
    private List<Material> getMaterials(@Nullable WidgetContent content, int lanesInCommonMode) {
        if (content == null) {
            Logger.warn(TAG, "content is null");
            return null;
        }
        if (TextUtils.isEmpty(content.getTitle()) && TextUtils.isEmpty(content.getSubHead())
                && TextUtils.isEmpty(content.getRightSkip())) {
            noTitle = true;
            Logger.warn(TAG, "get weidget title, title is null.");
        } else {
            noTitle = false;
        }
        // A null result from getIfValid is treated as no usable cache.
        DistributeCacheData cache = DistributeCache.getCacheByKey("ATTENTION").getIfValid();
        if (cache == null) {
            return Collections.emptyList();
        }

        Data data = cache.getData();
        if (data == null) {
            return Collections.emptyList();
        }

        List<FillContent> fillContents = data.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.debugObject(TAG, "fillContents is null");
            return Collections.emptyList();
        }

        Logger.debugObject(TAG, "fillContents size: " + fillContents.size());
        List<Material> materials = new ArrayList<>();
        // Positions and show windows are reset before the rebuild. The feed must be appended
        // before the recommendations because mFirstRecPos is taken as the list size at that
        // moment.
        mFirstFeedPos = -1;
        mFirstRecPos = -1;
        showWindows.clear();
        getFeedList(fillContents, materials);
        getRectList(fillContents, materials);

        if (ArrayUtils.isNullOrEmpty(materials)) {
            Logger.debugObject(TAG, "material is null");
            // Even when neither section produced anything, the delegate is still given the empty
            // list, and its returned index is kept.
            indexInParent = mAadapter.addFollowRecommend(materials, fillContent, indexInParent);
            return materials;
        }

        ListIterator<Material> iterator = materials.listIterator();
        List<String> pubids = new ArrayList<>();
        // Collects the pub id of each material in list order, skipping empty ones. Duplicates are
        // kept.
        while (iterator.hasNext()) {
            Material temp = iterator.next();
            Logger.debugObject(TAG, "material.getSrvId: " + temp.getSrvId());
            String pubId = temp.getPubId();
            if (StringUtils.isEmpty(pubId)) {
                Logger.debugObject(TAG, "pubId is null");
                continue;
            }
            pubids.add(pubId);
        }
        PubStateManager.getInstance().initMachines(pubids);
        return materials;
    }

    /**
     * Returns the first valid title-prefix tag, or null when there is none or it is empty. It also
     * refreshes the section title for this position as a side effect.
     */
    private String getNewFlag(@NonNull BaseViewHolder holder, int position, Material material) {
        List<String> validTag = PublicServiceUtil.pickValidTags(material.getTitlePrefixTags());
        recommendTitle(holder, position);
        if (ArrayUtils.isNullOrEmpty(validTag)) {
            Logger.debugObject(TAG, "validTags is null");
            return null;
        }
        String firstTag = validTag.get(0);
        if (StringUtils.isEmpty(firstTag)) {
            return null;
        }
        return firstTag;
    }

    /**
     * Fills the tag container with the material's first valid tag and refreshes the section title,
     * then returns the container.
     */
    private LinearLayout getNewFlagView(@NonNull BaseViewHolder holder, int position, Material material) {
        LinearLayout pubFlagLayout = holder.getView(R.id.shopwindow_content_price_pub_tag_View,
                LinearLayout.class);
        serviceViewPubFlag(pubFlagLayout, material);
        recommendTitle(holder, position);
        return pubFlagLayout;
    }

    /**
     * Looks up the same recommendation position id twice. The first lookup finds the child fill
     * content for the follow-recommend card, and the second finds the card holding recommended
     * materials. The local indexInParent here is that child index, separate from the field written
     * through this. below.
     */
    private void getRectList(List<FillContent> fillContents, List<Material> materials) {
        String recCardId = LivesSpManager.getInstance().getRecPositionId();
        int indexInParent = PublicServiceUtil.indexOfChildFillContent(fillContents, recCardId);
        int cardId = PublicServiceUtil.indexOfFillContent(fillContents, recCardId);
        Logger.debugObject(TAG, "getMaterialList, recommendIndex = "
                + indexInParent + " singleIndex = " + cardId);

        // When no child matches, fillContent becomes null, but mRecommendMaterials keeps its
        // contents from the previous build.
        if (indexInParent == -1) {
            fillContent = null;
        } else {
            fillContent = fillContents.get(indexInParent);
            mRecommendMaterials.clear();
            if (!ArrayUtils.isNullOrEmpty(fillContent.getMaterials())) {
                mRecommendMaterials.addAll(fillContent.getMaterials());
            }
        }
        // With no recommendation card, nothing is appended and mFirstRecPos stays at -1.
        if (cardId == -1) {
            return;
        }
        List<Material> recMaterials = fillContents.get(cardId).getMaterials();
        if (!ArrayUtils.isNullOrEmpty(recMaterials)) {
            ListIterator<Material> iterator = recMaterials.listIterator();
            while (iterator.hasNext()) {
                Material temp = iterator.next();
                // Same filter as the feed: only materials whose srvId equals the fixed id literal
                // stay.
                if ((StringUtils.isEmpty(temp.getSrvId())) || (!StringUtils.equalsSafe("xK96dhyf2ca5m9x", temp.getSrvId()))) {
                    iterator.remove();
                    Logger.debugObject(TAG, "iterator.remove");
                }
            }
        }
        // Taken before the recommended materials are added, so it points at the first of them. For
        // example, one feed placeholder gives 1.
        mFirstRecPos = materials.size();
        Logger.info(TAG, "mFirstRecPos： " + mFirstRecPos);
        // Called even when recMaterials is null or empty. Its return value replaces the field
        // indexInParent.
        this.indexInParent = mAadapter.addFollowRecommend(recMaterials, fillContent, this.indexInParent);
        if (!ArrayUtils.isNullOrEmpty(recMaterials)) {
            materials.addAll(recMaterials);
            Logger.info(TAG, "recMaterials.size： " + recMaterials.size());
        }
        // Only the recommendation card's show windows are collected. getShowWindow later matches
        // materials against them.
        List<ShowWindow> showWindows = fillContents.get(cardId).getShowWindows();
        if (!ArrayUtils.isNullOrEmpty(showWindows)) {
            this.showWindows.addAll(showWindows);
        }
    }

    /**
     * Shows the feed title on the item at mFirstFeedPos and the recommendation title on the item
     * at mFirstRecPos, each only if its stored text is non-empty. Every other position hides the
     * title, which matters because holders are reused. For example, with positions 0 and 2, item 0
     * gets the feed title, item 2 the recommendation title, and items 1, 3 and 4 none.
     */
    private void recommendTitle(@NonNull BaseViewHolder holder, int position) {
        LinearLayout titleLayout = holder.getView(R.id.recommend_title, LinearLayout.class);
        TextView titleView = holder.getView(R.id.pub_recommend_title, TextView.class);
        String product = LivesSpManager.getInstance().getRecPositionTitle();
        String like = LivesSpManager.getInstance().getFeedPositionTitle();
        Logger.debugObject(TAG, "position: " + position + " mFirstFeedPos: " + mFirstFeedPos + " mFirstRecPos: " + mFirstRecPos);
        if (position == mFirstFeedPos || position == mFirstRecPos) {
            if ((position == mFirstFeedPos) && (StringUtils.isNotEmpty(
                    like))) {
                ViewUtils.setVisibility(titleLayout, View.VISIBLE);
                ViewUtils.setText(titleView, like);
            } else if ((position == mFirstRecPos) && (StringUtils.isNotEmpty(
                    product))) {
                ViewUtils.setVisibility(titleLayout, View.VISIBLE);
                ViewUtils.setText(titleView, product);
            } else {
                ViewUtils.setVisibility(titleLayout, View.GONE);
            }
        } else {
            ViewUtils.setVisibility(titleLayout, View.GONE);
        }
    }

    /**
     * Hands the material or card data to the layout of each view type. Types 10 and 20 get the
     * material. Type 52 gets card info, parameters and an external record, and only when
     * fillContent and its card info both exist. Other types are left untouched.
     */
    private void reportMiddlePlatformEventData(int itemType, Material material, BaseViewHolder holder) {
        Logger.info(TAG, "reportMiddlePlatformEventData itemType: " + itemType);
        switch (itemType) {
            case 10:
                SingleServicePubLayout pubLayout = holder.getView(R.id.single_service_pub_layout, SingleServicePubLayout.class);
                pubLayout.setData(material);
                break;
            case 20:
                CommonCardLayout singleServiceContentLayout = holder.getView(R.id.single_service_content_card, CommonCardLayout.class);
                singleServiceContentLayout.setData(material);
                break;
            case 52:
                if (fillContent != null && fillContent.getCardInfo() != null) {
                    Map<String, String> params = new HashMap<>();
                    Card activityCard = fillContent.getCardInfo();
                    params.put("cid", activityCard.getCardId());
                    params.put("tid", activityCard.getApsTraceId());
                    ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
                    // The floor is the delegate's index plus the start of the recommendation
                    // section. For example, 3 + 2 gives 5, the same value passed to
                    // onBindFollowRecommendCard.
                    external.setFloor((indexInParent + mFirstRecPos));
                    external.setChannel_id(activityCard.getChannelId());
                    // Partner parameters are serialized to JSON only when present. Otherwise the
                    // external record has no partner parameter set.
                    if (!ArrayUtils.isNullOrEmpty(activityCard.getPartnerParamValue())) {
                        external.setCp_ext_param(JSONUtils.toJsonString(activityCard.getPartnerParamValue()));
                    }
                    TopPicksPubCardLayout topPicks = holder.getView(R.id.home_top_picks_card,
                            TopPicksPubCardLayout.class);
                    topPicks.setData(activityCard);
                    topPicks.setExternal(external);
                    topPicks.setParams(params);
                }
                break;
            default:
                break;
        }
    }

    private void serviceViewPubFlag(LinearLayout pubFlagLayout, Material material) {
        // Clears tag views left from an earlier bind, since holders are reused. Without this, tags
        // would pile up.
        pubFlagLayout.removeAllViews();
        List<String> validTag = PublicServiceUtil.pickValidTags(material.getTitlePrefixTags());
        if (ArrayUtils.isNullOrEmpty(validTag)) {
            Logger.debugObject(TAG, "validTags is null");
            ViewUtils.setVisibility(pubFlagLayout, View.GONE);
            return;
        } else {
            ViewUtils.setVisibility(pubFlagLayout, View.VISIBLE);
        }
        String firstTag = validTag.get(0);
        // An empty first tag leaves the container visible but empty.
        if (StringUtils.isEmpty(firstTag)) {
            return;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(ContextUtils.getAppContext());
        }
        // Inflated without a parent and not attached, then added by hand to the tag container.
        View view = inflater.inflate(R.layout.component_single_service_pub_tag, null, false);
        TextView serviceContentTagView = view.findViewById(R.id.service_content_price_tag);
        ViewUtils.setText(serviceContentTagView, firstTag);
        pubFlagLayout.addView(view);
    }

    @Override
    public int getItemViewType(int position) {
        Material data = getData(position);
        if (data == null) {
            Logger.debugObject(TAG, "material is null");
            return 50;
        }
        if (data.isNoFeedContent()) {
            // 兴趣关注占位卡
            return 60;
        } else if (data.isFollowRecommend()) {
            return 52;
        } else if (StringUtils.isEmpty(data.getSrvId())) {
            Logger.debugObject(TAG, "srvId is null");
            return 50;
        }
        mShowWindow = getShowWindow(data);
        boolean isFeedData = data.isFeedData();
        if (mShowWindow != null && mShowWindow.getMaterials() != null
                && mShowWindow.getMaterials().size() > MIN_ELEMENT && !isFeedData) {
            return 53;
        }
        if (StringUtils.isEmpty(data.getPubId())) {
            // 原服务卡片
            return 20;
        }
        return mAadapter.matchServiceType(data);
    }

    /**
     * Filters the collected show windows with filterNormalShowWindows, then finds the one matching
     * the material's nitem id.
     */
    public ShowWindow getShowWindow(Material material) {
        long nItemId = material.getNitemId();
        List<ShowWindow> filterShowWindows = PublicServiceUtil.filterNormalShowWindows(showWindows);
        return PublicServiceUtil.findShowWindowByNitemId(nItemId, filterShowWindows);
    }

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        StaggeredGridLayoutHelper layoutHelper = createStaggeredGridLayoutHelper(1);
        if (noTitle) {
            if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
                layoutHelper.setMargin(ResUtils.getDimensionPixelSize(
                        com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle),
                        ResUtils.getDimensionPixelSize(R.dimen.margin_m_s), ResUtils.getDimensionPixelSize(
                                com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle), 0);
            } else {
                layoutHelper.setMargin(0, ResUtils.getDimensionPixelSize(R.dimen.margin_m_s), 0, 0);
            }
        } else {
            if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
                layoutHelper.setMargin(ResUtils.getDimensionPixelSize(
                        com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle),
                        0, ResUtils.getDimensionPixelSize(
                                com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle), 0);
            } else {
                layoutHelper.setMargin(0, 0, 0, 0);
            }
        }

        layoutHelper.setHGap(ResUtils.getDimensionPixelSize(
                com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle));

        return layoutHelper;
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        Logger.debugObject(TAG, "onCreateCommonViewHolder, viewType = " + viewType);
        BaseViewHolder holder;
        if (viewType == 10
                || viewType == 20) {
            return mAadapter.onCreateCommonViewHolder(parent, viewType);
        } else if (viewType == 60) {
            holder = BaseViewHolder.get(parent, R.layout.component_single_service_no_pub_layout);
            mAadapter.adaptRing(holder, true);
            return holder;
        } else if (viewType == 52) {
            holder = BaseViewHolder.get(parent,
                    R.layout.follow_recommend_card_layout);
            mAadapter.initRecyclerView(holder, mRecommendMaterials, getOnClickAction());
            return holder;
        } else if (viewType == 53) {
            return mAadapter.onCreateCommonViewHolder(parent, viewType);
        } else if (viewType == 128
                || viewType == 129) {
            return  mAadapter.onCreateCommonViewHolder(parent, viewType);
        } else {
            holder = BaseViewHolder.get(parent, R.layout.component_staggered_default_item_layout);
            mAadapter.adaptRing(holder, true);
            return holder;
        }
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        int padding = RingScreenUtils.getInstance().getPadding();
        StaggeredGridLayoutHelper layoutHelper = createStaggeredGridLayoutHelper(1);
        if (noTitle) {
            layoutHelper.setMargin(padding,
                    ResUtils.getDimensionPixelSize(R.dimen.margin_m_s), padding, 0);
        } else {
            layoutHelper.setMargin(padding, 0, padding, 0);
        }
        if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
            layoutHelper.setMargin(ResUtils.getDimensionPixelSize(
                    com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle),
                    0, ResUtils.getDimensionPixelSize(
                            com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle), 0);
        }

        layoutHelper.setHGap(ResUtils.getDimensionPixelSize(
                com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle));

        return layoutHelper;
    }

    @Override
    public List<Material> getDataFromContentCommon(WidgetContent content) {
        // Common and square modes build the same list, both with a lane count of 1.
        return getMaterials(content, 1);
    }

    @Override
    public List<Material> getDataFromContentSquare(WidgetContent content) {
        return getMaterials(content, 1);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        Material material = getData(position);
        if (material == null) {
            Logger.warn(TAG, "onBindViewHolder fail, data is null. position:" + position);
            return;
        }
        Logger.debugObject(TAG, "onBindViewHolder, itemType = " + itemType);
        resetMargin(holder, position, itemType);
        switch (itemType) {
            case 10:
                getNewFlagView(holder, position, material);
                mAadapter.onBindServiceViewHolder(holder, material, getOnClickAction(), itemType);
                break;
            case 20:
                getNewFlagView(holder, position, material);
                mAadapter.onBindServiceContentViewHolder(holder, material, getOnClickAction());
                break;
            case 60:
                Logger.debugObject(TAG, "show no content feeds.");
                break;
            case 52:
                recommendTitle(holder, position);
                // The follow-recommend card is bound from the shared fillContent and
                // mRecommendMaterials, not from this position's material.
                mAadapter.onBindFollowRecommendCard(holder, fillContent,
                        mRecommendMaterials, (indexInParent + mFirstRecPos));
                break;
            case 53:
                String newFlag = getNewFlag(holder, position, material);
                mAadapter.onBindShopwindowViewHolder(holder, material, newFlag, mShowWindow, getOnClickAction());
                break;
            case 128:
            case 129:
                mAadapter.onBindServiceViewHolder(holder, material, getOnClickAction(), itemType);
                break;
            default:
                Logger.debugObject(TAG, "default holder");
                break;
        }
        reportMiddlePlatformEventData(itemType, material, holder);
        // The widget display event is reported only when binding position 0, and only when
        // contentType is set.
        if (position == 0 && contentType != null) {
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition()).thenAccept(reportMap ->
                    ReportEventUtil.reportEventData("evtWidgetDisplay", contentType.getActivity(),
                    contentType.getFragment(), reportMap.getResult()));
        }
    }

    /**
     * The first item gets no top margin, type 52 gets margin_s, and the rest get margin_m_s.
     * Nothing changes if the item view is null or its layout params are not MarginLayoutParams.
     */
    private void resetMargin(@NonNull BaseViewHolder holder, int position, int itemType) {
        Optional.ofNullable(holder.getItemView()).ifPresent(itemView -> {
            final ViewGroup.MarginLayoutParams lp = ClassCastUtils
                    .cast(itemView.getLayoutParams(), ViewGroup.MarginLayoutParams.class);
            if (lp == null) {
                Logger.info(TAG, "lp is null");
                return;
            }
            int margin = ResUtils.getDimensionPixelSize(R.dimen.margin_m_s);
            if (itemType == 52) {
                // 关注推荐卡片使用较小的上边距
                margin = ResUtils.getDimensionPixelSize(
                        com.huawei.lives.widget.R.dimen.margin_s);
            }
            Logger.debugObject(TAG, "resetMargin, topMargin = " + margin);
            lp.topMargin = position == 0 ? 0 : margin;
        });
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        return onCreateCommonViewHolder(parent, viewType);
    }
}
