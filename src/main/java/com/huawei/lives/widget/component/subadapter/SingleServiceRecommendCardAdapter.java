/*
 * Converts a WidgetContent into a flat list of Material items for one staggered-grid section, then
 * chooses a card layout for each item and binds it. getDataFromContentCommon and
 * getDataFromContentSquare both go through getMaterialList. That method finds the recommend fill
 * content and the single-service fill content, filters the materials, starts follow-state machines
 * per pubId, and inserts a follow-recommend placeholder item. getItemViewType maps each item to a
 * numeric view type, and onCreateCommonViewHolder inflates the matching layout. onBindViewHolder
 * re-derives the type, resets margins, binds the card, and then hands the item to the exposure
 * layouts for reporting. Fields written during extraction (mFillContent, mRecommendMaterialList,
 * mIndexInParent, showWindows, noTitle, isPrizeView) and mShowWindow, written by getItemViewType,
 * are read later during creation and binding.
 */
package com.huawei.lives.widget.component.subadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.layout.CommonCardLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.ShowWindowModelCardLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.SingleServicePubLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.TopPicksPubCardLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.distribute.Action;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.ShowWindow;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.machine.Event;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.SafeRecyclerView;
import com.huawei.lives.widget.component.SpannerItemView;
import com.huawei.lives.widget.component.SpannerItemView.IconParams;
import com.huawei.lives.widget.component.SpannerItemView.TagBean;
import com.huawei.lives.widget.component.SpannerItemView.TagParams;
import com.huawei.lives.widget.component.SpannerItemView.TextParams;
import com.huawei.lives.widget.component.base.BaseStaggeredGridLayoutAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.FoldScreenUtil;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 单服务推荐卡片列表适配器
 */
public class SingleServiceRecommendCardAdapter extends
        BaseStaggeredGridLayoutAdapter<WidgetContent, Material, WidgetFn> {
    /**
     * Log tag; some methods below repeat the same text in a local constant instead of using this
     * field.
     */
    private static final String TAG = "SingleServiceRecommendCardAdapter";

    /**
     * One lane is used by both layout helpers, so cards stack in a single column.
     */
    private static final int LANES_IN_COMMON_MODE = 1;
    private static final int LANES_IN_SQUARE_MODE = 2;
    /**
     * A show window needs more than this many materials, that is at least three, for its item to
     * get view type 53.
     */
    private static final int MIN_ELEMENT = 2;

    /**
     * Created lazily and reused to inflate the tag chips; onCreateCommonViewHolder creates it from
     * the parent's context, while the bind methods fall back to the application context.
     */
    private LayoutInflater inflater = null;

    /**
     * Recommend fill content found by the last getMaterialList call, or null when none matched;
     * type 52 binding and reporting read their card info from here.
     */
    private FillContent mFillContent = null;

    /**
     * Materials of the recommend fill content, refilled only when such a fill content is found.
     * onCreateCommonViewHolder gives this list to the horizontal follow-recommend list when it
     * creates a type 52 holder.
     */
    public final List<Material> mRecommendMaterialList = new ArrayList<>();
    /**
     * Written by getItemViewType for each item it checks and read by onBindViewHolder for type 53.
     * It matches the item being bound because onBindViewHolder calls getItemViewType for the same
     * position immediately before.
     */
    private ShowWindow mShowWindow;
    /**
     * Index where the follow-recommend placeholder was inserted, or the previous value when
     * nothing was inserted; it starts at -1. It is used as the floor in reports and passed to
     * jumpToCardFloor.
     */
    private int mIndexInParent = -1;

    /**
     * Copied from the widget content's prize flag; tipsView shows the action label only while this
     * is true.
     */
    private boolean isPrizeView = false;

    /**
     * When true, newly created view holders (except type 52) get the ring-screen padding added to
     * both side margins.
     */
    private boolean adaptRing = true;

    /**
     * Show windows of the single-service fill content, replaced whenever getMaterialList finds
     * that fill content; getShowWindow searches them by nitem id.
     */
    private List<ShowWindow> showWindows = new ArrayList<>();

    /**
     * True when the widget has no title, subhead or right-skip text; both layout helpers then add
     * a top margin to the section.
     */
    private boolean noTitle;

    /**
     * 设置服务关注按钮
     *
     * @param button   服务按钮
     * @param material 服务某条data数据元素
     * @param action   点击事件
     */
    private void buttonProcessor(PubServiceButton button, @NonNull Material material, Action1<WidgetFn> action) {
        // Some layouts may lack a follow button, so a missing view ends the setup quietly.
        if (button == null) {
            Logger.debug(TAG, "followButton is null");
            return;
        }

        String pubId = material.getPubId();
        String pubName = material.getPubName();

        // The follow state machines are keyed by pubId, so a material without one gets no click
        // handler on its button.
        if (StringUtils.isEmpty(pubId)) {
            Logger.error(TAG, "pubId is null");
            return;
        }

        // The button is given its pubId and the "servicePage" place before the click handler is
        // attached.
        button.setPubId(pubId);
        button.setShowPlace("servicePage");
        // Hands the result of copyMaterialBasic to the click handler, so the jump type set on
        // click is written to that object and not to the bound material.
        this.buttonClickEvent(button, PublicServiceUtil.copyMaterialBasic(material), pubId, pubName, action);
    }

    /**
     * 处理hbm窗口信息
     *
     * @param holder
     * @param material
     * @param action
     */
    private void dealHbmInfo(BaseViewHolder holder, Material material, Action1<WidgetFn> action) {
        // 服务文字信息
        RelativeLayout textRl = holder.getView(R.id.rl_service_item_desc, RelativeLayout.class);
        // Logs an empty string rather than null when the material has no pubId.
        Logger.debug(TAG, "material.getPubId()==" + (StringUtils.isEmpty(material.getPubId()) ? "" : material.getPubId()));
        // The public-account header row of a shop window card is filled only when the material
        // carries a pubId; otherwise the row is hidden.
        if (!StringUtils.isEmpty(material.getPubId())) {
            Logger.debug(TAG, "pubId is not null");
            LinearLayout pubLl = holder.getView(R.id.ll_shopwindow_item, LinearLayout.class);
            ViewUtils.setVisibility(pubLl, View.VISIBLE);

            // The same drawable serves as both the placeholder and the error image for the logo.
            ImageLoader.loadImageWithResources(holder.getView(R.id.iv_shopwindow_item_logo_img, ImageView.class),
                    material.getPubLogoUrl(), R.drawable.isw_service_logo_list_ltem, R.drawable.isw_service_logo_list_ltem);

            // Chooses between the normal follow button and the large-font variant, based on the
            // font mode recorded when the holder was created.
            PubServiceButton followButton = (PubServiceButton) ViewUtils.select(
                    holder.getView(R.id.btn_shopwindow_item, PubServiceButton.class),
                    holder.getView(R.id.btnShopwindowItemFont, PubServiceButton.class),
                    isFontSizeHugeLargeMode());
            buttonProcessor(followButton, material, action);

            // A header click gets jump type 0, while clicks on the card image use jump type 1 (see
            // the other bind methods); this lets the click action tell the two targets apart.
            Material pubClickParams = PublicServiceUtil.copyMaterialBasic(material);
            pubClickParams.setJumpType(0);
            holder.setOnClickListener(R.id.ll_shopwindow_item, action,
                    new WidgetFn(pubClickParams));

            String pubName = material.getPubName();
            // Even with a pubId, the row is hidden again when there is no pub name to show, which
            // overrides the VISIBLE set above.
            if (!StringUtils.isEmpty(pubName)) {
                ViewUtils.setVisibility(holder.getView(R.id.ll_shopwindow_item, LinearLayout.class), View.VISIBLE);
                ViewUtils.setText(holder.getView(R.id.tv_shopwindow_card_title, TextView.class), pubName);
            } else {
                ViewUtils.setVisibility(holder.getView(R.id.ll_shopwindow_item, LinearLayout.class), View.GONE);
            }
        } else {
            ViewUtils.setVisibility(holder.getView(R.id.ll_shopwindow_item, LinearLayout.class), View.GONE);
        }
        // Reads the row's final visibility. When the row is gone, the text block gets a margin_m_s
        // top margin so it does not sit at the card's top edge; when the row is shown, the margin
        // is zero.
        if (holder.getView(R.id.ll_shopwindow_item, LinearLayout.class).getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams rlp = (ViewGroup.MarginLayoutParams) textRl.getLayoutParams();
            rlp.topMargin = ResUtils.getDimensionPixelSize(R.dimen.margin_m_s);
            textRl.setLayoutParams(rlp);
        } else {
            ViewGroup.MarginLayoutParams rlp = (ViewGroup.MarginLayoutParams) textRl.getLayoutParams();
            rlp.topMargin = 0;
            textRl.setLayoutParams(rlp);
        }
    }

    /**
     * 处理展示橱窗的小卡
     *
     * @param holder
     * @param showWindow
     * @param action
     */
    private void dealSmallThreeImage(BaseViewHolder holder, ShowWindow showWindow, Action1<WidgetFn> action) {
        // Rebuilds the horizontal list on every bind, creating a new layout manager and a new
        // adapter over the show window's materials.
        EmuiHwRecyclerView recyclerView = holder.getView(R.id.shop_window_card_recycler_view, EmuiHwRecyclerView.class);
        // The layout manager is created with the application's current top activity as its
        // context, not the holder's context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppApplication.getInstance().getTopActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ShopwindowCardItemAdapter(showWindow.getMaterials(), action));
    }

    /**
     * 用于控制多种类布局时选择合适的iv_service_item_img
     *
     * @param holder    RelativeLayout Holder
     * @param imageType img类型
     * @return 当前类型对应的图片控件
     */
    private ImageView getImgByItemType(@NonNull BaseViewHolder holder, int imageType) {
        // Exactly one of the three image views is made visible for types 10, 128 and 129. For any
        // other type, all three are hidden and the big image is still returned.
        ImageView bigImg = holder.getView(R.id.iv_service_item_big_img, ImageView.class);
        ImageView squareImg = holder.getView(R.id.iv_service_item_square_img, ImageView.class);
        ImageView smallImg = holder.getView(R.id.iv_service_item_small_img, ImageView.class);

        // Type 10 uses the big image, 128 the square image and 129 the small image, matching the
        // codes from matchServiceType.
        ViewUtils.setVisibility(bigImg, imageType == 10 ? View.VISIBLE
                : View.GONE);
        ViewUtils.setVisibility(squareImg, imageType == 128 ? View.VISIBLE
                : View.GONE);
        ViewUtils.setVisibility(smallImg,
                imageType == 129 ? View.VISIBLE : View.GONE);

        if (imageType == 128) {
            return squareImg;
        }
        if (imageType == 129) {
            return smallImg;
        }
        return bigImg;
    }

    private List<Material> getMaterialList(@Nullable WidgetContent widgetContent, int columnCount) {
        // A null content returns null; every other early exit returns a list.
        if (widgetContent == null) {
            Logger.warn(TAG, "content is null");
            return null;
        }

        // The section counts as untitled only when title, subhead and right-skip are all empty; a
        // single non-empty field clears the flag.
        if (TextUtils.isEmpty(widgetContent.getTitle()) && TextUtils.isEmpty(widgetContent.getSubHead()) &&
                TextUtils.isEmpty(widgetContent.getRightSkip())) {
            noTitle = true;
            Logger.warn(TAG, "get weidget title, title is null.");
        } else {
            noTitle = false;
        }
        isPrizeView = widgetContent.isPrizeFlag();
        List<FillContent> fillContents = widgetContent.getFillContents();
        // With no fill contents, an empty immutable list is returned and the recommend fields and
        // mIndexInParent keep their previous values.
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.debug(TAG, "fillContents is null");
            return Collections.emptyList();
        }
        // One position id locates two different fill contents: the recommend one
        // (indexOfFillContent) and the single-service child (indexOfChildFillContent). Either
        // index is -1 when it is not found.
        String type = PublicServiceUtil.getContentPositionId(widgetContent);
        int recommendIndex = PublicServiceUtil.indexOfFillContent(fillContents, type);
        int singleIndex = PublicServiceUtil.indexOfChildFillContent(fillContents, type);
        List<Material> materialList = new ArrayList<>();
        Logger.debug(TAG, "getMaterialList, recommendIndex = " + recommendIndex
                + " singleIndex = " + singleIndex);
        // Clearing mFillContent here means addFollowRecommend inserts no placeholder and type 52
        // binding does nothing.
        if (recommendIndex == -1) {
            mFillContent = null;
        } else {
            mFillContent = fillContents.get(recommendIndex);
            mRecommendMaterialList.clear();
            mRecommendMaterialList.addAll(mFillContent.getMaterials());
        }
        // Without a single-service fill content, materialList stays a new empty list and
        // showWindows keeps its previous contents.
        if (singleIndex != -1) {
            materialList = fillContents.get(singleIndex).getMaterials();
            showWindows = fillContents.get(singleIndex).getShowWindows();
        }
        // Even with no service materials, a placeholder can still be added, so the section may
        // show only the follow-recommend card.
        if (ArrayUtils.isNullOrEmpty(materialList)) {
            Logger.debug(TAG, "material is null");
            mIndexInParent = addFollowRecommend(materialList, mFillContent, mIndexInParent);
            return materialList;
        }
        ListIterator<Material> iterator = materialList.listIterator();
        List<String> pubIdList = new ArrayList<>();
        while (iterator.hasNext()) {
            Material singleMaterial = iterator.next();
            // Keeps only materials whose srvId equals one fixed identifier; the others are removed
            // in place from the list that the fill content returned.
            if (StringUtils.isEmpty(singleMaterial.getSrvId())
                    || !StringUtils.equalsSafe("xK96dhyf2ca5m9x", singleMaterial.getSrvId())) {
                iterator.remove();
                continue;
            }
            String pubId = singleMaterial.getPubId();
            // A kept material without a pubId stays in the list but gets no state machine.
            if (StringUtils.isEmpty(pubId)) {
                Logger.debug(TAG, "pubId is null");
                continue;
            }
            pubIdList.add(pubId);
        }
        // State machines for every remaining pubId are set up before any card is bound, because
        // buttonClickEvent posts its click events to them.
        PubStateManager.getInstance().initMachines(pubIdList);
        // The placeholder is inserted after filtering, so its index counts only the materials that
        // remain.
        mIndexInParent = addFollowRecommend(materialList, mFillContent, mIndexInParent);
        return materialList;
    }

    /**
     * Returns the first valid title-prefix tag as the highlighted flag. It returns null when there
     * are no valid tags or when the first one is empty.
     */
    private String getNewFlag(Material material) {
        List<String> tags = material.getTitlePrefixTags();

        List<String> validTags = PublicServiceUtil.pickValidTags(tags);
        if (ArrayUtils.isNullOrEmpty(validTags)) {
            Logger.debug(TAG, "validTags is null");
            return null;
        }
        String newFlag = validTags.get(0);

        if (StringUtils.isEmpty(newFlag)) {
            return null;
        }
        return newFlag;
    }

    /**
     * Null or empty input gives an empty, mutable list; every tag gets the same
     * service_product_tag colour.
     */
    private List<TagBean> getTagBeanList(List<String> tags) {
        List<TagBean> tagBeans = new ArrayList<>();
        if (!ArrayUtils.isNullOrEmpty(tags)) {
            for (String tag : tags) {
                tagBeans.add(new TagBean(tag, ResUtils.getColor(R.color.service_product_tag)));
            }
        }
        return tagBeans;
    }

    /**
     * Reuses the adapter that initRecyclerView attached when the holder was created, and only
     * swaps its data. Without that adapter nothing is refreshed.
     */
    private void onCreateFollowRecommendCard(BaseViewHolder holder,
                                             FillContent fillContent,
                                             List<Material> materialList) {
        if (fillContent == null) {
            Logger.debug(TAG, "fillContent is null");
            return;
        }
        SafeRecyclerView recyclerView = holder.getView(R.id.follow_card_view, SafeRecyclerView.class);
        if (recyclerView == null) {
            Logger.debug(TAG, "recyclerView is null");
            return;
        }
        FollowRecommendCardAdapter adapter = ClassCastUtils.cast(
            recyclerView.getAdapter(), FollowRecommendCardAdapter.class);
        if (adapter == null) {
            Logger.debug(TAG, "adapter is null");
            return;
        }
        // The whole list is replaced, so a full data-set change is signalled instead of item
        // ranges.
        adapter.setMaterials(materialList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置中台事件上报数据
     *
     * @param itemType
     * @param material
     * @param holder
     */
    private void reportMiddlePlatformEventData(int itemType, Material material, BaseViewHolder holder) {
        // Passes each card's data to the exposure layout inside its view for middle-platform
        // reporting; types without a case, such as 50, report nothing.
        switch (itemType) {
            case 10:
                holder.getView(R.id.single_service_pub_layout, SingleServicePubLayout.class)
                        .setData(material);
                break;
            case 20:
                holder.getView(R.id.single_service_content_card, CommonCardLayout.class)
                        .setData(material);
                break;
            // The placeholder material holds no content of its own, so type 52 reports the
            // recommend card's info from mFillContent instead.
            case 52:
                Map<String, String> params = new HashMap<>();
                // Without card info the layout gets no data, external or params for this bind.
                if (mFillContent != null && mFillContent.getCardInfo() != null) {
                    Card cardInfo = mFillContent.getCardInfo();
                    params.put("cid", cardInfo.getCardId());
                    params.put("tid", cardInfo.getApsTraceId());
                    ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
                    // The floor is the index where the placeholder was inserted, for example 2
                    // when indexInParent was 3.
                    external.setFloor(mIndexInParent);
                    external.setChannel_id(cardInfo.getChannelId());
                    // Partner parameters are added as a JSON string only when they are non-empty.
                    if (!ArrayUtils.isNullOrEmpty(cardInfo.getPartnerParamValue())) {
                        external.setCp_ext_param(JSONUtils.toJsonString(cardInfo.getPartnerParamValue()));
                    }
                    TopPicksPubCardLayout followRecommendCard = holder.getView(R.id.home_top_picks_card,
                            TopPicksPubCardLayout.class);
                    followRecommendCard.setData(cardInfo);
                    followRecommendCard.setExternal(external);
                    followRecommendCard.setParams(params);
                }
                break;
            case 53:
                holder.getView(R.id.shop_window_card, ShowWindowModelCardLayout.class)
                        .setData(material);
                break;
            default:
                break;
        }
    }

    /**
     * 控件触发无障碍播报
     *
     * @param view
     * @param accessibilityContent
     */
    private void setAccessibility(View view, String accessibilityContent) {
        // Logs the content even when nothing is applied.
        Logger.info(TAG, "content : " + accessibilityContent);
        if (view == null) {
            return;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) view.getContext().
                getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The description is set and the view made focusable only while the accessibility service
        // is enabled; otherwise the view is left unchanged.
        boolean isBlindChecked = accessibilityManager != null && accessibilityManager.isEnabled();
        if (!isBlindChecked) {
            return;
        }
        view.setContentDescription(accessibilityContent);
        view.setFocusable(true);
    }

    /**
     * Builds the follow-recommend header: padding, visibility, title, more-link text and a more
     * click that jumps to the card's floor.
     */
    private void setFollowRecommendTitle(
            BaseViewHolder holder, FillContent fillContent, int indexParent) {
        final String tag = "SingleServiceRecommendCardAdapter";
        if (fillContent == null) {
            Logger.debug(tag, "fillContent is null");
            return;
        }
        View subHeader = holder.getView(R.id.follow_recommend_subHeader, View.class);
        Card cardInfo = fillContent.getCardInfo();
        // Missing card info hides the header and leaves the arrow's visibility unchanged.
        if (cardInfo == null) {
            Logger.debug(tag, "cardInfo is null");
            ViewUtils.setVisibility(subHeader, View.GONE);
            return;
        }
        // Padding mirrors for right-to-left layouts. With a 24 px grid margin and an 8 px
        // padding_m, left-to-right gives left 24, right 16, bottom 8, and right-to-left gives left
        // 16, right 24, bottom 8.
        int listEdgeSpace = GridUtils.getGridMargin();
        if (LanguageTypeUtils.isRtl()) {
            subHeader.setPadding(listEdgeSpace - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m),
                    0, listEdgeSpace,
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m));
        } else {
            subHeader.setPadding(listEdgeSpace,
                    0, listEdgeSpace - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m),
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m));
        }

        // On a pad in that mode, the horizontal padding is replaced by padding_l and margin_m
        // (mirrored for right-to-left), while the bottom padding from above is kept.
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            if (!LanguageTypeUtils.isRtl()) {
                subHeader.setPadding(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_l), 0,
                        ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m),
                        subHeader.getPaddingBottom());
            } else {
                subHeader.setPadding(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m), 0,
                        ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_l),
                        subHeader.getPaddingBottom());
            }
        }

        String title = cardInfo.getTitle();
        // Without a title, both the header and the arrow are hidden and no click handler is set.
        if (StringUtils.isEmpty(title)) {
            Logger.info(tag, "title is null");
            ViewUtils.setVisibility(subHeader, View.GONE);
            ViewUtils.setVisibility(holder.getView(R.id.follow_recommend_arrow, View.class), View.GONE);
            return;
        }
        ViewUtils.setVisibility(subHeader, View.VISIBLE);
        String moreName = cardInfo.getMoreLinkName();
        // The arrow shows only when there is a more-link name to follow.
        ViewUtils.setVisibility(holder.getView(R.id.follow_recommend_arrow, View.class), StringUtils.isEmpty(moreName) ? View.GONE : View.VISIBLE);
        TextView titleTv = holder.getView(R.id.follow_recommend_title, TextView.class);
        TextView moreTv = holder.getView(R.id.follow_recommend_more, TextView.class);
        ViewUtils.setText(titleTv, cardInfo.getTitle());
        ViewUtils.setText(moreTv, cardInfo.getMoreLinkName());
        View moreView = ViewUtils.findViewById(subHeader, R.id.more_view, View.class);
        ViewUtils.setOnClickListener(moreView, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                // Rechecks the more-link name when clicked and does nothing if it is empty.
                String moreTitle = cardInfo.getMoreLinkName();
                if (StringUtils.isEmpty(moreTitle)) {
                    Logger.info(tag, "more link Name is null");
                    return;
                }
                PublicServiceUtil.jumpToCardFloor(cardInfo, indexParent);
            }
        });
    }

    /**
     * 是否有提示文案的文字背景
     *
     * @param holder
     * @param material
     * @param isButtonClick
     */
    private void tipsView(@NonNull BaseViewHolder holder, @NonNull Material material, boolean isButtonClick) {
        LinearLayout tipsHolder;
        // Service cards (true) and content cards (false) keep their tip container under different
        // ids, while the label text view has the same id in both.
        if (isButtonClick) {
            tipsHolder = holder.getView(R.id.prize_service_tips, LinearLayout.class);
        } else {
            tipsHolder = holder.getView(R.id.prize_content_tips, LinearLayout.class);
        }
        // INVISIBLE rather than GONE keeps the tip's space, so cards keep the same height whether
        // or not a label is shown.
        ViewUtils.setVisibility(tipsHolder, View.INVISIBLE);
        if (!isPrizeView) {
            return;
        }
        Action action = material.getAction();
        if (action == null) {
            return;
        }

        // A label appears only for prize sections whose material has an action with a non-empty
        // label.
        String label = action.getLabel();
        if (StringUtils.isNotEmpty(label)) {
            EmuiTextView textView = holder.getView(R.id.service_tips_text, EmuiTextView.class);
            ViewUtils.setText(textView, label);
            ViewUtils.setVisibility(tipsHolder, View.VISIBLE);
            setAccessibility(tipsHolder, label);
        }
    }

    /**
     * Adds the ring-screen padding on top of the item's existing start and end margins. Because it
     * adds, it is called only once, when a holder is created.
     */
    public void adaptRing(BaseViewHolder holder, boolean isAddMargin) {
        if (!RingScreenUtils.getInstance().isRingScreen()) {
            return;
        }

        if (!isAddMargin) {
            return;
        }

        if (holder == null) {
            return;
        }

        View itemView = holder.getItemView();
        if (itemView == null) {
            return;
        }

        ViewGroup.MarginLayoutParams lp = ClassCastUtils.cast(itemView.getLayoutParams(),
                ViewGroup.MarginLayoutParams.class);
        if (lp == null) {
            return;
        }
        lp.setMarginStart(lp.getMarginStart() + RingScreenUtils.getInstance().getPadding());
        lp.setMarginEnd(lp.getMarginEnd() + RingScreenUtils.getInstance().getPadding());
        itemView.setLayoutParams(lp);
    }

    /**
     * Inserts a follow-recommend placeholder into materialList and returns its index, or returns
     * indexParent unchanged when nothing is inserted. indexInParent is one-based: with
     * indexInParent 3 and five materials, the placeholder goes to index 2 and 2 is returned.
     */
    public int addFollowRecommend(@NonNull List<Material> materialList, FillContent fillContent, int indexParent) {
        final String tag = "SingleServiceRecommendCardAdapter";
        if (fillContent == null) {
            Logger.debug(tag, "fillContent is null");
            return indexParent;
        }
        Long indexParentTemp = fillContent.getIndexInParent();
        if (indexParentTemp == null) {
            Logger.debug(tag, "indexInParent is null");
            return indexParent;
        }
        // An empty list always gets the placeholder at index 0, whatever indexInParent says.
        if (ArrayUtils.isNullOrEmpty(materialList)) {
            Logger.debug(tag, "signal recommend materialList is null");
            Material followMaterial = new Material();
            followMaterial.setFollowRecommend(true);
            materialList.add(0, followMaterial);
            return 0;
        }
        Logger.debug(tag, "indexInParentTemp: " + indexParentTemp);
        // The placeholder is skipped when the list is too short. With one material and
        // indexInParent 4, 1 < 3 holds, so nothing is added and indexParent is returned.
        if (ArrayUtils.sizeOrZero(materialList) < indexParentTemp - 1) {
            Logger.debug(tag, "length is less than indexInParent");
            return indexParent;
        }
        Logger.debug(tag, "indexInParent: " + indexParentTemp);
        Material followMaterial = new Material();
        followMaterial.setFollowRecommend(true);
        // Clamped at 0, so indexInParent 0 or 1 both insert at the front.
        int insertIndex = Math.max(indexParentTemp.intValue() - 1, 0);
        materialList.add(insertIndex, followMaterial);
        return insertIndex;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks in a fixed order: missing data and missing srvId give the fallback 50, the
        // placeholder gives 52, a large show window gives 53, a pubId gives 10, 128 or 129, and
        // anything else gives 20.
        final Material material = getData(position);
        if (material == null) {
            Logger.debug(TAG, "material is null");
            return 50;
        }
        if (material.isFollowRecommend()) {
            return 52;
        }
        if (StringUtils.isEmpty(material.getSrvId())) {
            Logger.debug(TAG, "srvId is null");
            return 50;
        }
        // Side effect: stores the show window found for this item in mShowWindow; onBindViewHolder
        // relies on this for type 53.
        mShowWindow = getShowWindow(material);
        // A show window with exactly two materials (MIN_ELEMENT) still falls through to the
        // ordinary card types.
        if (mShowWindow != null && mShowWindow.getMaterials() != null && mShowWindow.getMaterials().size() > MIN_ELEMENT) {
            return 53;
        }
        if (!StringUtils.isEmpty(material.getPubId())) {
            Logger.debug(TAG, "createType " + material.getCreativeType() + " position:" + position);
            return matchServiceType(material);
        }
        return 20;
    }

    /**
     * Matches the material's nitem id against the show windows kept by filterNormalShowWindows;
     * the local list shadows the field of the same name.
     */
    public ShowWindow getShowWindow(Material material) {
        long nItemId = material.getNitemId();
        List<ShowWindow> showWindows = PublicServiceUtil.filterNormalShowWindows(this.showWindows);
        return PublicServiceUtil.findShowWindowByNitemId(nItemId, showWindows);
    }

    /**
     * Called once per type 52 holder at creation. It sets the horizontal list's margins, layout
     * manager, adapter and scroll listener; later binds only replace the adapter's data.
     */
    public void initRecyclerView(BaseViewHolder holder, List<Material> materialList, Action1<WidgetFn> action) {
        if (holder == null) {
            Logger.error(TAG, "holder is null");
            return;
        }

        SafeRecyclerView recyclerView = holder.getView(R.id.follow_card_view, SafeRecyclerView.class);
        if (recyclerView == null) {
            Logger.error(TAG, "initRecycleView recyclerView  is null");
            return;
        }
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Foldables that are unfolded get the grid margin on both sides. Pads get the grid margin
        // minus margin_m, a width of screen width minus twice the grid margin, or the grid content
        // width on large screens. Other devices keep the layout's own margins.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lPar = (ViewGroup.MarginLayoutParams) layoutParams;
            if (FoldScreenUtil.isFoldable() && !FoldScreenUtil.isFolded(AppApplication.getInstance().getTopActivity())) {
                int marginHor = GridUtils.getGridMargin();
                lPar.setMargins(marginHor, 0, marginHor, 0);
            } else if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
                int marginHor = GridUtils.getGridMargin();
                lPar.setMargins(marginHor - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m), 0,
                        marginHor - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m), 0);
                lPar.width = ScreenUtils.getScreenWidth(BaseActivity.getTopActivity()) - marginHor * 2;
                if (DeviceUtils.isLargeScreen(ContextUtils.getAppContext())) {
                    lPar.width = GridUtils.getContentWidth();
                }
            }
            recyclerView.setLayoutParams(lPar);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppApplication.getInstance().getTopActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Adjusts each card's margins as it is bound. Narrow non-pad screens get margin_m on the
        // left only; otherwise the first card starts at the ring padding, the later cards at
        // margin_m, and every end margin is zero.
        FollowRecommendCardAdapter adapter = new FollowRecommendCardAdapter(materialList, action, true) {
            @Override
            public void onBindViewHolder(BaseRecyclerViewBindingAdapter.BindingViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                FrameLayout cardView = holder.itemView.findViewById(R.id.follow_recommend_cardView);
                ViewGroup.MarginLayoutParams lp =
                        ClassCastUtils.cast(cardView.getLayoutParams(), ViewGroup.MarginLayoutParams.class);
                if (lp != null) {
                    if (ScreenVariableUtil.isNarrowScreen() && !DeviceUtils.isPadDeviceInMode(holder.itemView.getContext())) {
                        lp.setMargins(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m),
                                lp.topMargin, 0, lp.bottomMargin);
                    } else {
                        if (position == 0) {
                            lp.setMarginStart(RingScreenUtils.getInstance().getPadding());
                        } else {
                            lp.setMarginStart(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m));
                        }
                        lp.setMarginEnd(0);
                    }
                    cardView.setLayoutParams(lp);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // Forwards this list's scrolling to the home tab exposure scene, so cards scrolled in
        // sideways are counted too: idle, dragging and each scroll step send distinct event types.
        // The settling state sends nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Logger.debug(TAG, "SingleServiceRecommendCardAdapter-SafeRecyclerView---onScrollStateChanged");
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.debug(TAG, "SingleServiceRecommendCardAdapter-SafeRecyclerView---onScrollStateChanged---SCROLL_STATE_IDLE");
                    EventManager.getInstance().dispatchEvent("home_tab_fragment_exposure_scene", IEventExposure.EventType.TYPE_IDLE);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Logger.debug(TAG, "SafeRecyclerView---onScrollStateChanged---SCROLL_STATE_DRAGGING");
                    EventManager.getInstance().dispatchEvent("home_tab_fragment_exposure_scene", IEventExposure.EventType.TYPE_TOUCH_SCROLL);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.debug(TAG, "SingleServiceRecommendCardAdapter-SafeRecyclerView---onScrolled");
                EventManager.getInstance().dispatchEvent("home_tab_fragment_exposure_scene", IEventExposure.EventType.TYPE_SCROLL);
            }
        });
    }

    /**
     * Creative type "2" maps to 129 (small image), "1" to 128 (square image), and anything else,
     * including null, to 10 (big image).
     */
    public int matchServiceType(Material data) {
        String createType = data.getCreativeType();
        if ("2".equals(createType)) {
            return 129;
        } else if ("1".equals(createType)) {
            return 128;
        } else {
            return 10;
        }
    }

    /**
     * The title is set first, then the list data; both steps do nothing when there is no recommend
     * fill content.
     */
    public void onBindFollowRecommendCard(BaseViewHolder holder, FillContent fillContent, List<Material> materialList, int indexParent) {
        if (fillContent == null) {
            Logger.debug(TAG, "fillContent is null");
            return;
        }
        setFollowRecommendTitle(holder, fillContent,indexParent);
        this.onCreateFollowRecommendCard(holder, fillContent, materialList);
    }

    /**
     * 服务内容卡片
     *
     * @param holder    RelativeLayout Holder
     * @param material element内容
     * @param action click事件
     */
    public void onBindServiceContentViewHolder(@NonNull BaseViewHolder holder, Material material, Action1<WidgetFn> action) {
        // A null or empty title is shown as an empty string.
        String tvServiceItemDesc = material.getTitle();
        ViewUtils.setText(holder.getView(R.id.tv_service_item_desc, TextView.class),
                StringUtils.isEmpty(tvServiceItemDesc) ? "" : tvServiceItemDesc);



        // 服务图片
        String image = ArrayUtils.getArrayOrDefault(material.getMainPhotoUrls(), 0, "");
        ImageLoader.loadRoundedImageWithResources(holder.getView(R.id.iv_service_item_big_img, ImageView.class), image,
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.radius_l), R.drawable.radius_8_img_default,
                R.drawable.radius_8_img_default);
        // Jump type 1 is set on the bound material itself before it is wrapped for the image
        // click.
        material.setJumpType(1);

        holder.setOnClickListener(R.id.big_img_layout, action, new WidgetFn(material));

        tipsView(holder, material, false);

        LinearLayout serviceTagLinearLayout = holder.getView(R.id.service_content_price_tag_View, LinearLayout.class);
        // Holders are recycled, so the tag chips from the previous item are removed before new
        // ones are added.
        serviceTagLinearLayout.removeAllViews();
        // 标签数据
        List<String> tags = material.getTags();
        // Unlike the service card, this card shows every valid tag, with no limit of three.
        final List<String> validTags = PublicServiceUtil.pickValidTags(tags);
        if (ArrayUtils.isNullOrEmpty(validTags)) {
            Logger.debug(TAG, "validTags is null");
            ViewUtils.setVisibility(serviceTagLinearLayout, View.GONE);
            return;
        }
        ViewUtils.setVisibility(serviceTagLinearLayout, View.VISIBLE);
        for (String tagTitle : validTags) {
            if (inflater == null) {
                inflater = LayoutInflater.from(ContextUtils.getAppContext());
            }
            // Inflated with a null parent; the chip is attached by addView right after.
            @SuppressLint("InflateParams") View view =
                    inflater.inflate(R.layout.component_single_service_tag, null, false);
            TextView tagTextView = view.findViewById(R.id.service_content_price_tag);
            ViewUtils.setText(tagTextView, tagTitle);
            serviceTagLinearLayout.addView(view);
        }
    }

    /**
     * 带公众号的服务卡片
     *
     * @param holder     RelativeLayout Holder
     * @param material 横图，方图，小图
     * @param action     点击事件
     * @param view       条目类型
     */
    public void onBindServiceViewHolder(@NonNull BaseViewHolder holder, @NonNull Material material,
                                        Action1<WidgetFn> action, int view) {
        // 服务文字信息
        if (!StringUtils.isEmpty(material.getPubId())) {
            Logger.debug(TAG, "pubId is not null");
            String serviceTitle = material.getPubName();
            String tvServiceItemTitle = StringUtils.isEmpty(serviceTitle) ? "" : serviceTitle;
            ViewUtils.setText(holder.getView(R.id.tv_service_item_title, TextView.class),
                    tvServiceItemTitle);

            ImageLoader.loadImageWithResources(holder.getView(R.id.iv_service_item_logo_img, ImageView.class),
                    material.getPubLogoUrl(), R.drawable.isw_service_logo_list_ltem, R.drawable.isw_service_logo_list_ltem);

            Material pubClickParams = PublicServiceUtil.copyMaterialBasic(material);
            pubClickParams.setJumpType(0);
            holder.setOnClickListener(R.id.ll_service_pub_item, action,
                    new WidgetFn(pubClickParams));
        }

        // The follow button is wired for every card type, and buttonProcessor itself skips
        // materials without a pubId.
        PubServiceButton followButton = (PubServiceButton) ViewUtils.select(
                holder.getView(R.id.btn_service_item, PubServiceButton.class),
                holder.getView(R.id.btnServiceItemFont, PubServiceButton.class),
                isFontSizeHugeLargeMode());
        buttonProcessor(followButton, material, action);

        String image = ArrayUtils.getArrayOrDefault(material.getMainPhotoUrls(), 0, "");
        // 服务图片
        ImageLoader.loadRoundedImageWithResources(getImgByItemType(holder, view), image,
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.radius_l), R.drawable.radius_8_img_default,
                R.drawable.radius_8_img_default);
        // As in the content card, the image click carries jump type 1 on the bound material.
        material.setJumpType(1);
        holder.setOnClickListener(R.id.big_img_layout, action, new WidgetFn(material));
        tipsView(holder, material, true);
        String pubName = material.getPubName();
        // The accessibility description starts with the pub name, and the title is appended at the
        // end.
        final StringBuilder pubContentDescription = new StringBuilder(StringUtils.isEmpty(pubName) ? "" : pubName);
        // At most three valid tags are taken for either layout branch.
        List<String> validTags = PublicServiceUtil.pickValidTagsUpTo(material.getTags(), 3);

        // Square and small image layouts draw tags and title together in a SpannerItemView; the
        // big image layout uses a text view and separate tag chips.
        if (view == 128 || view == 129) {
            SpannerItemView spannerItemView = holder.getView(R.id.spanner_item_title, SpannerItemView.class);
            if (spannerItemView != null) {
                List<String> dataList = new ArrayList<>();
                if (!ArrayUtils.isNullOrEmpty(validTags)) {
                    dataList.addAll(validTags);
                }
                List<TagBean> tagList = getTagBeanList(dataList);
                String newFlag = getNewFlag(material);

                Logger.debug(TAG, " tag: " + newFlag);
                if (!TextUtils.isEmpty(newFlag)) {
                    TagBean mTagBean = new TagBean(newFlag, ResUtils.getColor(R.color.pub_logo_start_color),
                            ResUtils.getColor(R.color.pub_logo_end_color));
                    // With a flag, the tags are cut to two and the flag goes in front. For
                    // example, three tags plus a flag become flag, tag 1, tag 2, so at most three
                    // chips show.
                    if (ArrayUtils.sizeOrZero(tagList) > 2) {
                        tagList = tagList.subList(0, 2);
                    }
                    tagList.add(0, mTagBean);
                }
                TagParams tagParams = TagParams.builder()
                        .tagList(tagList)
                        .tagMargin(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s))
                        .tagTextColor(ResUtils.getColor(com.huawei.lives.widget.R.color.emui_primary_inverse))
                        .build();
                TextParams textParams = TextParams.builder()
                        .content(material.getTitle())
                        .build();

                // Width available for the spanned text: screen width minus two margin_l, three
                // margin_m_s, the square picture and twice the ring padding. On non-narrow screens
                // it is the grid content width minus three margin_m_s and the picture.
                int screenWidthPadding = ScreenUtils.getScreenWidth(BaseActivity.getTopActivity())
                        - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l) * 2
                        - ResUtils.getDimensionPixelSize(R.dimen.margin_m_s) * 3
                        - ResUtils.getDimensionPixelSize(R.dimen.square_pic_width)
                        - RingScreenUtils.getInstance().getPadding() * 2;
                if (!ScreenVariableUtil.isNarrowScreen()) {
                    screenWidthPadding = GridUtils.getContentWidth()
                            - ResUtils.getDimensionPixelSize(R.dimen.margin_m_s) * 3
                            - ResUtils.getDimensionPixelSize(R.dimen.square_pic_width);
                }
                IconParams iconParams = IconParams.builder()
                        .iconRes(R.drawable.ic_link_more)
                        .width(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l))
                        .build();
                spannerItemView.isShowMoreLink(false);
                spannerItemView.setSpannerParams(tagParams, textParams, iconParams, screenWidthPadding);
                // Hidden only when there are no tags and no title; a flag alone does not keep the
                // view visible.
                if (ArrayUtils.isNullOrEmpty(validTags) && TextUtils.isEmpty(material.getTitle())) {
                    ViewUtils.setVisibility(spannerItemView, View.GONE);
                } else {
                    ViewUtils.setVisibility(spannerItemView, View.VISIBLE);
                }
            }
            String serviceTitle = material.getSubTitle();
            String serviceTitleStr = StringUtils.isEmpty(serviceTitle) ? "" : serviceTitle;
            ViewUtils.setText(holder.getView(R.id.tv_service_item_sub_desc, EmuiTextView.class), serviceTitleStr);
            // The subtitle line collapses when it is empty, so the card does not keep a blank row.
            if (TextUtils.isEmpty(serviceTitle)) {
                ViewUtils.setVisibility(holder.getView(R.id.tv_service_item_sub_desc, EmuiTextView.class), View.GONE);
            } else {
                ViewUtils.setVisibility(holder.getView(R.id.tv_service_item_sub_desc, EmuiTextView.class), View.VISIBLE);
            }
        } else {
            String tvServiceItemDesc = material.getTitle();
            String desc = StringUtils.isEmpty(tvServiceItemDesc) ? "" : tvServiceItemDesc;
            ViewUtils.setText(holder.getView(R.id.tv_service_item_desc, TextView.class), desc);
            LinearLayout serviceTagLinearLayout =
                    holder.getView(R.id.service_content_price_tag_View, LinearLayout.class);
            serviceTagLinearLayout.removeAllViews();
            // 标签数据
            if (ArrayUtils.isNullOrEmpty(validTags)) {
                Logger.debug(TAG, "validTags is null");
                ViewUtils.setVisibility(serviceTagLinearLayout, View.GONE);
            } else {
                List<String> prefixTags = material.getTitlePrefixTags();
                List<String> validPrefixTags = PublicServiceUtil.pickValidTags(prefixTags);
                // When the material also has a valid title-prefix tag, the chips are cut to two.
                // For example, three valid tags plus a prefix tag show two chips.
                if (!ArrayUtils.isNullOrEmpty(validPrefixTags) && ArrayUtils.sizeOrZero(validTags) > 2) {
                    validTags = validTags.subList(0, 2);
                }
                ViewUtils.setVisibility(serviceTagLinearLayout, View.VISIBLE);
                for (String tagTitle : validTags) {
                    if (inflater == null) {
                        inflater = LayoutInflater.from(ContextUtils.getAppContext());
                    }
                    @SuppressLint("InflateParams") View tagView =
                            inflater.inflate(R.layout.component_single_service_tag, null, false);
                    TextView tagTextView = tagView.findViewById(R.id.service_content_price_tag);
                    ViewUtils.setText(tagTextView, tagTitle);
                    serviceTagLinearLayout.addView(tagView);
                }
            }
        }
        // Sets the whole card's accessibility description to the pub name followed by the title.
        LinearLayout componentSpecialSeri = holder.getView(R.id.component_service_item, LinearLayout.class);
        if (componentSpecialSeri != null) {
            pubContentDescription.append(material.getTitle());
            componentSpecialSeri.setContentDescription(pubContentDescription);
        }
    }

    /**
     * Binds a shop window card: the public-account header, the tag and title span with its own
     * jump, and a horizontal list of the window's materials.
     */
    public void onBindShopwindowViewHolder(@NonNull BaseViewHolder holder, @NonNull Material material, String tag,
                                           ShowWindow showWindow, Action1<WidgetFn> action) {
        Logger.debug(TAG, "onBindShopwindowViewHolder");
        dealHbmInfo(holder, material, action);
        // Up to three valid tags become chips; a non-empty tag argument is added in front after
        // the list is cut to two.
        List<String> tags = PublicServiceUtil.pickValidTagsUpTo(material.getTags(), 3);
        List<TagBean> tagBeans = getTagBeanList(tags);
        Logger.debug(TAG, "onBindShopwindowViewHolder tags: " + tagBeans.size());
        if (!TextUtils.isEmpty(tag)) {
            TagBean mTagBean = new TagBean(tag, ResUtils.getColor(R.color.pub_logo_start_color),
                    ResUtils.getColor(R.color.pub_logo_end_color));
            if (ArrayUtils.sizeOrZero(tagBeans) > 2) {
                tagBeans = tagBeans.subList(0, 2);
            }
            tagBeans.add(0, mTagBean);
        }
        SpannerItemView spannerItemView = holder.getView(R.id.spanner_item, SpannerItemView.class);
        TagParams tagParams = TagParams.builder()
                .tagList(tagBeans)
                .tagMargin(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s))
                .tagTextColor(ResUtils.getColor(com.huawei.lives.widget.R.color.emui_primary_inverse))
                .build();
        TextParams textParams = TextParams.builder().content(material.getTitle()).build();
        IconParams iconParams = IconParams.builder()
                .iconRes(R.drawable.ic_link_more)
                .width(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l))
                .build();
        // The current top activity provides both the screen width and the context for the jump
        // started on click.
        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        // Width for the spanned text: screen width minus two margin_l, two margin_m_s and twice
        // the ring padding. On a pad it is the grid content width minus two margin_m_s.
        int screenWidthPadding = ScreenUtils.getScreenWidth(activity)
            - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l) * 2
            - ResUtils.getDimensionPixelSize(R.dimen.margin_m_s) * 2 - RingScreenUtils.getInstance().getPadding() * 2;
        if (DeviceUtils.isPadDeviceInMode(activity)) {
            screenWidthPadding = GridUtils.getContentWidth() - ResUtils.getDimensionPixelSize(R.dimen.margin_m_s) * 2;
        }
        spannerItemView.setSpannerParams(tagParams, textParams, iconParams, screenWidthPadding);
        // Tapping the title span builds a default jump message from the material and does nothing
        // when none can be built.
        spannerItemView.setItemViewClick(v -> {
            Logger.info(TAG, "spannerItemView item click");
            PriorityJumpMessage message = PublicServiceUtil.buildDefaultJumpMessage(material);
            if (message == null) {
                Logger.warn(TAG, "message is null");
                return;
            }
            JumpUtils.jumpByPriority(activity, message);
        });
        // The small-image list is bound last, from the show window that getItemViewType found for
        // this item.
        dealSmallThreeImage(holder, showWindow, action);
    }

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // An untitled section gets a margin_m_s top margin so its first card is not flush with the
        // section above. On a pad, the margin is replaced by side margins with no top margin.
        StaggeredGridLayoutHelper layoutHelper = createStaggeredGridLayoutHelper(LANES_IN_COMMON_MODE);
        if (noTitle) {
            layoutHelper.setMargin(0, ResUtils.getDimensionPixelSize(R.dimen.margin_m_s), 0, 0);
        } else {
            layoutHelper.setMargin(0, 0, 0, 0);
        }
        if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
            layoutHelper.setMargin(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle), 0,
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle), 0);
        }
        // The horizontal gap applies between lanes; with one lane it mainly matters if the lane
        // count changes.
        layoutHelper.setHGap(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle));
        return layoutHelper;
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // The huge-font flag is re-read each time a holder is created, and binding later uses it
        // to choose the button variant.
        setFontSizeHugeLargeMode(FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext()));
        Logger.debug(TAG, "onCreateCommonViewHolder, viewType = " + viewType);
        BaseViewHolder holder;
        switch (viewType) {
            case 10:
                holder = BaseViewHolder.get(parent, R.layout.component_single_service_recommend_item_layout);
                adaptRing(holder, adaptRing);
                break;
            case 128:
            case 129:
                holder = BaseViewHolder.get(parent, R.layout.component_single_service_recommend_square_item);
                adaptRing(holder, adaptRing);
                break;
            case 20:
                holder = BaseViewHolder.get(parent, R.layout.component_single_service_content_recommend_item_layout);
                adaptRing(holder, adaptRing);
                break;
            case 52:
                // The follow-recommend holder is not ring-adapted; its horizontal list is built
                // here once, using the shared recommend material list and the click action.
                holder = BaseViewHolder.get(parent, R.layout.follow_recommend_card_layout);
                initRecyclerView(holder, mRecommendMaterialList, getOnClickAction());
                break;
            case 53:
                holder = BaseViewHolder.get(parent, R.layout.component_single_shopwindow_card_layout);
                adaptRing(holder, adaptRing);
                break;
            default:
                holder = BaseViewHolder.get(parent, R.layout.component_staggered_default_item_layout);
                adaptRing(holder, adaptRing);
                break;
        }
        return holder;
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        // Same as the common helper, except that the side margins equal the ring-screen padding.
        int margin = RingScreenUtils.getInstance().getPadding();
        StaggeredGridLayoutHelper layoutHelper = createStaggeredGridLayoutHelper(LANES_IN_COMMON_MODE);
        if (noTitle) {
            layoutHelper.setMargin(margin, ResUtils.getDimensionPixelSize(R.dimen.margin_m_s), margin, 0);
        } else {
            layoutHelper.setMargin(margin, 0, margin, 0);
        }
        if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
            layoutHelper.setMargin(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle), 0,
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle), 0);
        }
        layoutHelper.setHGap(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle));
        return layoutHelper;
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        // Square mode creates the same holders as common mode.
        return this.onCreateCommonViewHolder(parent, viewType);
    }


    @Override
    public List<Material> getDataFromContentCommon(WidgetContent widgetContent) {
        // Both modes extract data the same way, with one lane.
        return getMaterialList(widgetContent, LANES_IN_COMMON_MODE);
    }

    @Override
    public List<Material> getDataFromContentSquare(WidgetContent widgetContent) {
        return getMaterialList(widgetContent, LANES_IN_COMMON_MODE);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // getItemViewType is called before binding because it also stores mShowWindow for this
        // position, which case 53 reads.
        int type = getItemViewType(position);
        Material material = getData(position);
        // A null item is skipped before margins or reporting run.
        if (material == null) {
            Logger.warn(TAG, "onBindViewHolder fail, data is null. position:" + position);
            return;
        }
        Logger.debug(TAG, "onBindViewHolder, itemType = " + type);
        // Margins are reset before binding, because recycled holders may carry a previous
        // position's top margin.
        resetMargin(holder, position, type);
        switch (type) {
            // 带公众号的服务
            case 10:
            case 128:
            case 129:
                onBindServiceViewHolder(holder, material, getOnClickAction(), type);
                break;
            // 服务内容
            case 20:
                onBindServiceContentViewHolder(holder, material, getOnClickAction());
                break;
            case 52:
                onBindFollowRecommendCard(holder, mFillContent, mRecommendMaterialList, mIndexInParent);
                break;
            case 53:
                // A null tag means shop window cards show no flag chip in front of their tags.
                onBindShopwindowViewHolder(holder, material, null, mShowWindow, getOnClickAction());
                break;
            default:
                Logger.debug(TAG, "default holder");
                break;
        }

        // Reporting data is attached after binding, so exposure layouts see the same material and
        // card info that was bound.
        reportMiddlePlatformEventData(type, material, holder);

        // The widget display event is sent only when position 0 is bound and the base class has a
        // content type set; it runs again each time the first item is rebound.
        if (position == 0 && contentType != null) {
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(result -> ReportEventUtil.reportEventData(
                            "evtWidgetDisplay", contentType.getActivity(),
                            contentType.getFragment(), result.getResult()));
        }
    }

    private void buttonClickEvent(@NonNull PubServiceButton followButton,
                                  @NonNull final Material data, @NonNull String pubId,
                                  @NonNull String pubName, Action1<WidgetFn> action) {
        ViewUtils.setOnClickListener(followButton, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.debug(TAG, "followButton, click event");

                // On click, the material is marked with jump type 0 and reported to the middle
                // platform, then handed to the pubId's state machine as a CLICK_BUTTON event.
                data.setJumpType(0);
                PublicServiceUtil.reportMiddlePlatformOnClick(data);

                PubStateManager.getInstance().postEvent(pubId, Event.CLICK_BUTTON,
                        new PubStateMachine.Args<>(pubId, pubName, action, new WidgetFn(data)));
            }
        });
    }

    /**
     * The first item gets no top margin. Other items get margin_m_s, or margin_s for the
     * follow-recommend card.
     */
    private void resetMargin(@NonNull BaseViewHolder holder, int pos, int itemType) {
        Optional.ofNullable(holder.getItemView()).ifPresent(itemView -> {
            final ViewGroup.MarginLayoutParams lp =
                    ClassCastUtils.cast(itemView.getLayoutParams(), ViewGroup.MarginLayoutParams.class);
            if (lp == null) {
                Logger.info(TAG, "lp is null");
                return;
            }
            int topMargin = ResUtils.getDimensionPixelSize(R.dimen.margin_m_s);
            if (itemType == 52) {
                topMargin = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s);
            }
            Logger.debug(TAG, "resetMargin, topMargin = " + topMargin);
            lp.topMargin = pos == 0 ? 0 : topMargin;
        });
    }

    /**
     * Affects only holders created afterwards and returns this so calls can be chained.
     */
    public SingleServiceRecommendCardAdapter setAdaptRing(boolean adaptRing) {
        this.adaptRing = adaptRing;
        return this;
    }
}
