/*
 * Renders a single-column list of public-service recommendation rows in a virtual layout.
 * getDataFromContent takes the materials of the first fill content of a widget, keeps at most 500
 * of them in mRecommendMaterials and registers their pub ids with PubStateManager.
 * onBindViewHolder reads that same list by position, so it must be filled before rows are bound.
 * Each row shows a logo, a name, a subtitle with attention marketing and a follow button, and
 * clicks are passed to the click action as a WidgetFn. Binding the first row also reports the
 * display and hands the stored fillContent to a card layout.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.expose.layout.BaseExposureLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.PopularServiceRecommendCardLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.PopularServiceRecommendItemLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1;
import com.huawei.lives.widget.component.base.BaseListAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class PubRecommendSingleFeedsAdapter extends BaseListAdapter<WidgetContent, Material, WidgetFn> {
    private static final String TAG = "PubRecommendSingleFeedsAdapter";
    /**
     * Rows are bound from this list, which getMaterialList clears and refills once the content has
     * a non-null first fill content; the same instance is what getMaterialList returns.
     */
    private final List<Material> mRecommendMaterials = new ArrayList<>();
    /**
     * The first fill content of the last content read; it is assigned before its null check, so it
     * can be null, and reportMiddlePlatformEventData uses it.
     */
    private FillContent fillContent = null;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A linear stack with the ring-screen padding on left and right and no vertical padding.
        MarginLayoutHelper bannerLayoutHelper = new LinearLayoutHelper();
        bannerLayoutHelper.setPadding(RingScreenUtils.getInstance().getPadding(), 0,
                RingScreenUtils.getInstance().getPadding(), 0);
        return bannerLayoutHelper;
    }

    @Override
    public List<Material> getDataFromContent(@NonNull WidgetContent content) {
        return getMaterialList(content);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // If the position has no entry or the entry is null, the row is only logged and left with
        // whatever the recycled views held.
        final Material materialData = ArrayUtils.getListOrDefault(mRecommendMaterials, position, null);
        if (materialData == null) {
            Logger.info(TAG, "onBindViewHolder materialData is null, position " + position);
            return;
        }
        // The same root view is fetched twice: here as an exposure layout that receives the
        // material, below as a plain View for the click listener.
        BaseExposureLayout exposureLayout = holder.getView(R.id.popular_service_recommend_item,
                PopularServiceRecommendItemLayout.class);
        if (exposureLayout != null) {
            exposureLayout.setData(materialData);
        }
        View itemView = holder.getView(R.id.popular_service_recommend_item, View.class);
        ImageView icon = holder.getView(R.id.pub_logo, ImageView.class);
        EmuiTextView pubName = holder.getView(R.id.pub_name, EmuiTextView.class);
        AttentionPrizeSubTitleStyle1 subTitle1 = holder.getView(R.id.sub_title, AttentionPrizeSubTitleStyle1.class);
        final PubServiceButton pubServiceButton = holder.getView(R.id.pubServiceButton, PubServiceButton.class);

        ViewUtils.setText(pubName, materialData.getPubName());
        ImageLoader.loadCircleImage(icon, materialData.getPubLogoUrl(), R.drawable.default_img_bg);
        ViewUtils.setOnClickListener(itemView,new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                // The click works on a basic copy, so setting jump type 0 does not change the
                // bound material; the WidgetFn also carries an external built from the pub id.
                Material material = PublicServiceUtil.copyMaterialBasic(materialData);
                material.setJumpType(0);
                WidgetFn fn = new WidgetFn(material);
                fn.setExternal(PublicServiceUtil.createPubButtonExternal(material.getPubId()));
                Optional.of(getOnClickAction()).ifPresent(action -> action.call(fn));
            }
        });
        // May be null; it feeds both the subtitle and the follow button, where non-null turns the
        // marketing flag on.
        Marketing marketing = AttentionPrizeUtils.findAttentionMarketing(materialData.getMarketings());
        if (subTitle1 != null) {
            subTitle1.initData(marketing, materialData.getSubTitle(), materialData.getPubId());
            subTitle1.setStartGravity(true);
            subTitle1.refreshWidgetState();
        }
        buttonProcessor(pubServiceButton, materialData, marketing);
        View divider = holder.getView(R.id.list_divider, View.class);
        // The first row has no divider, so dividers only appear between rows.
        if (position == 0){
            divider.setVisibility(View.GONE);
        }else {
            divider.setVisibility(View.VISIBLE);
        }
        // Reporting runs only when row 0 is bound with a contentType set, so it runs again each
        // time row 0 is rebound, not once per item.
        if (position == 0 && contentType != null) {
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, this.getDataPosition()).thenAccept( map ->
                    ReportEventUtil.reportEventWithTab("evtWidgetDisplay", contentType.getActivity(),
                            contentType.getFragment(), (LinkedHashMap) map.getResult(), materialData.getTabType()));
            reportMiddlePlatformEventData(itemView);
        }
    }

    /**
     * Needs a non-empty pub id; the pub id, show place and marketing flag are set before
     * followButton.buttonProcessor() runs, then the button is bound to a copy of the material.
     */
    private void buttonProcessor(PubServiceButton followButton, Material material, Marketing marketing) {
        if (followButton == null || material == null) {
            Logger.debug(TAG, "followButton is null");
            return;
        }
        String pubId = material.getPubId();
        String pubName = material.getPubName();
        if (StringUtils.isEmpty(pubId)) {
            Logger.error(TAG, "pubId is null");
            return;
        }

        followButton.setPubId(pubId);
        followButton.setShowPlace("servicePage");
        followButton.setMarketingFlag(marketing != null);
        followButton.buttonProcessor();

        Material copy = PublicServiceUtil.copyMaterialBasic(material);
        PublicServiceUtil.bindFollowButton(getOnClickAction(), followButton, copy, pubId, pubName, marketing);

    }

    /**
     * Returns null for null content, and an empty list when there are no fill contents, the first
     * one is null or it has no materials.
     */
    private List<Material> getMaterialList(@Nullable WidgetContent content) {
        if (content == null) {
            Logger.warn(TAG, "content is null");
            return null;
        }
        List<FillContent> fillContents = content.getFillContents();
        Logger.info(TAG, "fillContents size " + ArrayUtils.sizeOrZero(fillContents));
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.debug(TAG, " getMaterialList fillContents is null");
            return Collections.emptyList();
        }
        fillContent = fillContents.get(0);
        if (fillContent == null) {
            Logger.debug(TAG, "getMaterialList fillContent is null");
            return Collections.emptyList();
        }

        mRecommendMaterials.clear();
        int size = ArrayUtils.sizeOrZero(fillContent.getMaterials());
        // Caps the list at 500: with 620 materials, only indices 0 to 499 are copied into
        // mRecommendMaterials.
        if (size <= 0) {
            return Collections.emptyList();
        } else if (size > 500) {
            mRecommendMaterials.addAll(fillContent.getMaterials().subList(0, 500));
        } else {
            mRecommendMaterials.addAll(fillContent.getMaterials());
        }
        Logger.debug(TAG, "getMaterialList size is " + ArrayUtils.sizeOrZero(mRecommendMaterials));
        List<String> pubidList = new ArrayList<>();
        // Materials with an empty pub id stay in the list but are not registered; for ids "a", ""
        // and "b" the list keeps three rows and initMachines gets ["a", "b"].
        ListIterator<Material> iterator = mRecommendMaterials.listIterator();
        while (iterator.hasNext()) {
            String pubid = iterator.next().getPubId();
            if (StringUtils.isEmpty(pubid)) {
                Logger.debug(TAG, "pubId is null");
                continue;
            }
            if (Logger.isDebugSupported()) {
                Logger.debug(TAG, "pubId :" +  pubid);
            }
            pubidList.add(pubid);
        }
        // Pub state machines are set up for the collected ids before the list is handed back for
        // binding.
        PubStateManager.getInstance().initMachines(pubidList);
        return mRecommendMaterials;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Every view type inflates the same row layout; requireNonNull throws at once if no holder
        // is produced, which keeps the @NonNull return.
        BaseViewHolder holder = BaseViewHolder.get(parent, R.layout.pub_recommend_single_layout);
        Objects.requireNonNull(holder);
        return holder;
    }

    /**
     * Builds a card layout from the row's context only to give it the stored fillContent; the new
     * view is not added to any parent here.
     */
    private void reportMiddlePlatformEventData(View v) {
        PopularServiceRecommendCardLayout popularServiceRecommendCardLayout =
                new PopularServiceRecommendCardLayout(v.getContext());
        popularServiceRecommendCardLayout.setData(fillContent);
    }
}
