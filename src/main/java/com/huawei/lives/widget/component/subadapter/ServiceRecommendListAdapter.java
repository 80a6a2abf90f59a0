/*
 * Builds a card listing three recommended public services. getDataFromContent picks the fill
 * content whose position id matches the widget's, drops materials without a logo URL or name, and
 * rejects the card when fewer than three remain. onBindViewHolder re-checks the bound data and
 * switches between the content and empty layouts. It then fills the optional header from the card
 * info and feeds the first three materials to a nested ListView through the inner
 * ServiceListAdapter, which is reused across binds. Each row binds a follow button and a click
 * that hands a WidgetFn to the base adapter's click action, and a display event is reported only
 * when binding position 0.
 */
package com.huawei.lives.widget.component.subadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.expose.layout.PopularServiceRecommendCardLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.PopularServiceRecommendItemLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.NestedListView;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 服务推荐适配器
 *
 */
public class ServiceRecommendListAdapter extends
        BaseAdapter<WidgetContent, FillContent, WidgetFn> {
    private static final String TAG = "ServiceRecommendListAdapter";

    /**
     * Both the minimum number of valid materials a card needs and the number of rows shown: with 5
     * valid materials the card shows the first 3, and with 2 it is hidden.
     */
    private static final int MAX_LENGTH = 3;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Horizontal padding on each side is the grid margin plus the ring-screen padding;
        // vertical padding is zero.
        MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        int padding = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        linearLayoutHelper.setPadding(padding, 0, padding, 0);
        return linearLayoutHelper;
    }

    /**
     * Returns the first fill content whose position id equals the widget's. It returns null when
     * the list is empty, when nothing matches, or when the match has fewer than three usable
     * materials. The match's material list is pruned in place before the size check, so the
     * returned object holds only materials with a logo URL and a name.
     */
    @Override
    public FillContent getDataFromContent(@NonNull WidgetContent widgetContent) {
        String widgetPositionID = widgetContent.getPositionId();
        List<FillContent> fillContents = widgetContent.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.warn(TAG, "fillContents is empty");
            return null;
        }
        // Null entries are skipped, and the method returns at the first match either way, so a
        // later entry with the same position id is never examined.
        for (FillContent fillContent : fillContents) {
            if (fillContent != null
                    && StringUtils.equalsSafe(fillContent.getPositionId(), widgetPositionID)) {
                List<Material> materialList = fillContent.getMaterials();
                removeInvalidMaterial(materialList);
                if (isDataInValid(materialList)) {
                    return null;
                }
                return fillContent;
            }
        }
        return null;
    }

    /**
     * Removes every material that is null or lacks a logo URL or a public-service name, working
     * through the iterator so the list itself is edited. A null or empty list is left untouched,
     * and any other list must support removal.
     */
    private void removeInvalidMaterial(List<Material> materialList) {
        if (ArrayUtils.isNullOrEmpty(materialList)) {
            return;
        }
        Iterator<Material> iterator = materialList.iterator();
        while (iterator.hasNext()) {
            Material material = iterator.next();
            if (material == null
                    || StringUtils.isEmpty(material.getPubLogoUrl())
                    || StringUtils.isEmpty(material.getPubName())) {
                iterator.remove();
            }
        }
    }

    /**
     * True when the list is null, empty or shorter than MAX_LENGTH; for example four materials are
     * valid and two are not. It is checked when selecting data and again at bind time.
     */
    private boolean isDataInValid(List<Material> materialList) {
        if (ArrayUtils.isNullOrEmpty(materialList)) {
            Logger.debugObject(TAG, "isDataInValid: materials is empty");
            return true;
        }
        Logger.debugObject(TAG, "isDataInValid: materials size: "
                + ArrayUtils.sizeOrZero(materialList));
        return ArrayUtils.sizeOrZero(materialList) < MAX_LENGTH;
    }

    /**
     * Shows the empty layout when there is no data or fewer than three materials; otherwise it
     * binds the header, the rows and the exposure layout. Event reporting follows only for
     * position 0 and only when contentType is set.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        FillContent fillContent = getData();
        if (fillContent == null) {
            hideContent(baseViewHolder);
            return;
        }
        List<Material> materialList = fillContent.getMaterials();
        if (isDataInValid(materialList)) {
            hideContent(baseViewHolder);
            return;
        }
        showContent(baseViewHolder);
        bindHeader(fillContent, baseViewHolder);
        bindRecommendServiceList(materialList, baseViewHolder);
        // The exposure card layout receives the whole fill content, not just the three rows shown.
        PopularServiceRecommendCardLayout cardLayout = baseViewHolder
                .getView(R.id.popular_service_recommend_card, PopularServiceRecommendCardLayout.class);
        cardLayout.setData(fillContent);
        if (position != 0) {
            return;
        }
        // When the first material carries a tab type, the display event is reported with that tab,
        // and the return stops the plain report below from also firing. Otherwise the event is
        // reported without a tab. Both wait on the widget map built asynchronously for this data
        // position.
        if (contentType != null) {
            if (materialList.size() > 0
                    && !TextUtils.isEmpty(materialList.get(0).getTabType())) {
                ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                        .thenAccept(result -> ReportEventUtil.reportEventWithTab("evtWidgetDisplay",
                                contentType.getActivity(), contentType.getFragment(),
                                (LinkedHashMap) result.getResult(),
                                materialList.get(0).getTabType()));
                return;
            }
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(result -> ReportEventUtil.reportEventData("evtWidgetDisplay",
                            contentType.getActivity(), contentType.getFragment(),
                            (LinkedHashMap) result.getResult()));
        }
    }

    /**
     * Hides the content container and shows the empty placeholder; showContent does the reverse,
     * so each bind leaves one of the two visible.
     */
    private void hideContent(@NonNull BaseViewHolder baseViewHolder) {
        Logger.debugObject(TAG, "onBindViewHolder: data is invalid");
        ViewUtils.setVisibility(baseViewHolder.getView(R.id.ll_content, LinearLayout.class), View.GONE);
        ViewUtils.setVisibility(baseViewHolder.getView(R.id.ll_empty, LinearLayout.class),
                View.VISIBLE);
    }

    /**
     * Replaces only the top and bottom padding, using the given dimension resources converted to
     * pixels, and keeps the current left and right padding; a null view is ignored.
     */
    private void setCardPad(View cardView, @IdRes int paddingTop, @IdRes int paddingBottom) {
        if (cardView == null) {
            return;
        }
        cardView.setPadding(cardView.getPaddingLeft(),
                ResUtils.getDimensionPixelSize(paddingTop), cardView.getPaddingRight(),
                ResUtils.getDimensionPixelSize(paddingBottom));
    }

    /**
     * Without card info, the header is hidden and the content gets small top and bottom padding.
     * With card info, the header gets medium bottom padding, the content gets medium top and
     * bottom padding, and the header shows the title and an optional more link.
     */
    private void bindHeader(@NonNull FillContent fillContent, @NonNull BaseViewHolder baseViewHolder) {
        View headerView = baseViewHolder.getView(R.id.header, View.class);
        View contentLinearLayout = baseViewHolder.getView(R.id.ll_content, View.class);
        Card card = fillContent.getCardInfo();
        if (card == null) {
            ViewUtils.setVisibility(headerView, View.GONE);

            setCardPad(contentLinearLayout, com.huawei.lives.widget.R.dimen.padding_s,
                    com.huawei.lives.widget.R.dimen.padding_s);

            return;
        }
        Optional.of(headerView)
                .ifPresent(headerV ->
                        headerV.setPadding(0, 0, 0, ResUtils
                                .getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m)));

        setCardPad(contentLinearLayout, com.huawei.lives.widget.R.dimen.padding_m,
                com.huawei.lives.widget.R.dimen.padding_m);
        ViewUtils.setVisibility(headerView, View.VISIBLE);
        Logger.debugObject(TAG, "bindHeader: title: " + card.getTitle());
        // Keeps only the more view's start padding, placed on the physical right in right-to-left
        // layouts and on the left otherwise, and sets the other three sides to zero.
        View view = ViewUtils.findViewById(headerView, R.id.more_view, View.class);
        if (view != null) {
            if (LanguageTypeUtils.isRtl()) {
                view.setPadding(0, 0, view.getPaddingStart(), 0);
            } else {
                view.setPadding(view.getPaddingStart(), 0, 0, 0);
            }
        }
        // The more link appears only when both a link object and a non-empty label exist; its
        // click opens the card's floor with -1 as the second argument.
        if (card.getMoreLink() == null || StringUtils.isEmpty(card.getMoreLinkName())) {
            ViewUtils.setVisibility(view, View.GONE);
        } else {
            ViewUtils.setVisibility(view, View.VISIBLE);
            ViewUtils.setText(ViewUtils
                    .findViewById(headerView, R.id.follow_recommend_more, TextView.class), card
                    .getMoreLinkName());
            ViewUtils.setOnClickListener(view, new FastActionOnClick() {
                @Override
                public void onResponseClick(final View v) {
                    PublicServiceUtil.jumpToCardFloor(card, -1);
                }
            });
        }
        TextView tvTitle = ViewUtils.findViewById(headerView, R.id.follow_recommend_title, TextView.class);
        ViewUtils.setText(tvTitle, card.getTitle());
    }

    private void showContent(@NonNull BaseViewHolder baseViewHolder) {
        Logger.debugObject(TAG, "onBindViewHolder: data is valid");
        ViewUtils.setVisibility(baseViewHolder.getView(R.id.ll_content, LinearLayout.class), View.VISIBLE);
        ViewUtils.setVisibility(baseViewHolder.getView(R.id.ll_empty, LinearLayout.class),
                View.GONE);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return BaseViewHolder.get(viewGroup, R.layout.component_service_recommend_list_layout);
    }

    /**
     * Shows at most MAX_LENGTH materials, and since bound data already holds at least three, this
     * is the first three. The sublist is a view over the fill content's list, not a copy. The
     * ListView's adapter is created on the first bind and only updated and refreshed afterwards,
     * so the cast expects that adapter to be this class.
     */
    private void bindRecommendServiceList(@NonNull List<Material> materialList, BaseViewHolder baseViewHolder) {
        List<Material> tempMaterial = materialList.subList(0,
                Math.min(ArrayUtils.sizeOrZero(materialList), MAX_LENGTH));
        Optional.of(baseViewHolder.getView(R.id.recommend_service_list, ListView.class))
                .ifPresent(view -> {
                    if (view.getAdapter() == null) {
                        view.setAdapter(new ServiceListAdapter(tempMaterial));
                    } else {
                        ServiceListAdapter adapter = (ServiceListAdapter) view.getAdapter();
                        adapter.setMaterials(tempMaterial);
                        adapter.notifyDataSetChanged();
                    }
                    view.setOverScrollMode(View.OVER_SCROLL_NEVER);
                });
    }

    /**
     * Row adapter for the nested ListView. It keeps the list reference it is given and reads it on
     * each getView, so setMaterials must be followed by notifyDataSetChanged, as
     * bindRecommendServiceList does.
     */
    public class ServiceListAdapter extends android.widget.BaseAdapter {
        private List<Material> materials;

        public ServiceListAdapter(@NonNull List<Material> materials) {
            this.materials = materials;
        }

        @Override
        public int getCount() {
            return ArrayUtils.sizeOrZero(materials);
        }

        @Override
        public Material getItem(final int position) {
            // Returns null for a position outside the list instead of throwing, and getView's item
            // check handles that null.
            return ArrayUtils.getListOrDefault(materials, position, null);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        /**
         * Inflates a row and caches its child views in a ViewHolder stored as the view's tag, or
         * takes both from convertView. A row whose item is null or lacks a name or logo URL is
         * returned without any binding.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder;
            final View view;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recommend_pub_service_item_layout, parent, false);
                viewHolder.pubName = ViewUtils
                        .findViewById(view, R.id.pub_name, TextView.class);
                viewHolder.subName = ViewUtils
                        .findViewById(view, R.id.sub_title, AttentionPrizeSubTitleStyle1.class);
                viewHolder.icon = ViewUtils
                        .findViewById(view, R.id.pub_logo, ImageView.class);
                viewHolder.attentionButton = ViewUtils
                        .findViewById(view, R.id.pubServiceButton, PubServiceButton.class);
                viewHolder.popularServiceRecommendItemLayout = ViewUtils
                        .findViewById(view, R.id.popular_service_recommend_item,
                                PopularServiceRecommendItemLayout.class);
                viewHolder.divider = ViewUtils.findViewById(view, R.id.list_divider, View.class);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            // Recomputed on every call because a recycled row can move to another position; with
            // three rows only position 2 is last and hides its divider.
            viewHolder.isLastItem = position == getCount() - 1;
            final Material item = getItem(position);
            Logger.debugObject(TAG, "cardItem exposure");
            if (item != null && !StringUtils.isEmpty(item.getPubName()) && !StringUtils
                    .isEmpty(item.getPubLogoUrl())) {
                Marketing currentMarketing = AttentionPrizeUtils.findAttentionMarketing(item.getMarketings());
                viewHolder.subName.setSubTitleSize(14);
                viewHolder.subName.initData(currentMarketing, item.getSubTitle(), item.getPubId());
                viewHolder.subName.setStartGravity(true);
                viewHolder.subName.refreshWidgetState();
                buttonProcessor(viewHolder.attentionButton, item, currentMarketing);
                // While a NestedListView is measuring, the row returns after binding the subtitle
                // and the follow button. It skips the exposure data, image loading, the name, the
                // click listener and the divider.
                if (parent instanceof NestedListView) {
                    boolean isOnMeasure = ((NestedListView) parent).isOnMeasure;
                    if (isOnMeasure) {
                        return view;
                    }
                }
                viewHolder.popularServiceRecommendItemLayout.setData(item);
                Optional.of(viewHolder.icon).ifPresent(imageView -> ImageLoader
                        .loadImageWithResources(imageView,
                                item.getPubLogoUrl(), R.drawable.default_img_bg, R.drawable.default_img_bg));
                ViewUtils.setText(viewHolder.pubName, item.getPubName());
                // The click works on a basic copy of the material with jump type 0, so the shared
                // material keeps its own jump type. The WidgetFn carries an external built from
                // the public-service id and is passed to the outer adapter's click action when one
                // is set.
                ViewUtils.setOnClickListener(view, new FastActionOnClick() {
                    @Override
                    public void onResponseClick(final View v) {
                        Material itemCopy = PublicServiceUtil.copyMaterialBasic(item);
                        itemCopy.setJumpType(0);
                        WidgetFn function = new WidgetFn(itemCopy);
                        function.setExternal(PublicServiceUtil.createPubButtonExternal(itemCopy.getPubId()));
                        Optional.of(getOnClickAction()).ifPresent(action -> action.call(function));
                    }
                });
                if (viewHolder.isLastItem) {
                    ViewUtils.setVisibility(viewHolder.divider, View.INVISIBLE);
                } else {
                    ViewUtils.setVisibility(viewHolder.divider, View.VISIBLE);
                }
            }
            return view;
        }

        /**
         * Does nothing when the button or item is null, and logs an error and stops when the
         * public-service id is empty. Otherwise it sets the id, the show place and whether
         * attention marketing exists, refreshes the button, and binds the follow action with a
         * basic copy of the material.
         */
        private void buttonProcessor(final PubServiceButton followButton,
                                     final Material item, final Marketing currentMarketing) {
            if (followButton == null || item == null) {
                Logger.debugObject(TAG, "followButton is null");
                return;
            }
            String pubId = item.getPubId();
            String pubName = item.getPubName();
            if (StringUtils.isEmpty(pubId)) {
                Logger.error(TAG, "pubId is null");
                return;
            }
            followButton.setPubId(pubId);
            followButton.setShowPlace("servicePage");
            followButton.setMarketingFlag(currentMarketing != null);
            followButton.buttonProcessor();
            Material tempMaterial = PublicServiceUtil.copyMaterialBasic(item);
            PublicServiceUtil.bindFollowButton(getOnClickAction(), followButton,
                    tempMaterial, pubId, pubName, currentMarketing);
        }

        public void setMaterials(List<Material> materials) {
            this.materials = materials;
        }

        /**
         * Child views of one row, found once at inflation; isLastItem is rewritten on every
         * getView.
         */
        public class ViewHolder {
            public TextView pubName;
            public AttentionPrizeSubTitleStyle1 subName;
            public ImageView icon;
            public PubServiceButton attentionButton;
            public View divider;
            public boolean isLastItem;
            public PopularServiceRecommendItemLayout popularServiceRecommendItemLayout;
        }
    }
}
