/*
 * Turns one WidgetContent into a single home-feed cell: a title header above a horizontal list of
 * material cards. getDataFromContent runs getMaterialList, which caches the first FillContent in
 * fillContent and copies its materials into mRecommendMaterials; both fields are then read by view
 * creation and binding. onCreateViewHolder inflates the cell and installs the nested card adapter
 * and scroll listener through initRecycleView. initRecycleView reads fillContent.getCardInfo(), so
 * content must have been processed before a holder is created. onBindViewHolder then fills the
 * header, refreshes the nested adapter with the cached materials, wires exposure reporting and
 * reports a display event at position 0.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.layout.TopPicksPubCardLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.SafeRecyclerView;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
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
import java.util.Map;
import java.util.Objects;

/**
 * Recommend 首页推荐标题栏 materials广告栏信息
 * 它是首页推荐中的一个子adapter SelectedRecommendCardAdapter
 * 这个类主要用于展示首页推荐标题栏以及广告栏里的内容
 */
public class SelectedRecommendCardAdapter extends BaseAdapter<WidgetContent, WidgetContent, WidgetFn> {
    private static final String TAG = "SelectedRecommendCardAdapter";

    /**
     * First FillContent of the content last given to getMaterialList. It keeps its old value when
     * the content is null or has no fill contents, and becomes null when the first entry is null.
     */
    private FillContent fillContent = null;

    /**
     * Shared list: the nested adapter is built with it in initRecycleView and handed it again on
     * every bind. It is cleared and refilled in place by getMaterialList.
     */
    public final List<Material> mRecommendMaterials = new ArrayList<>();

    @Override
    public WidgetContent getDataFromContent(@NonNull WidgetContent content) {
        // Non-empty material list means the cell is shown. For example, a fill content whose
        // materials list is empty yields an empty list, so this returns null. Calling this also
        // updates fillContent and mRecommendMaterials as a side effect.
        return ArrayUtils.isNullOrEmpty(getMaterialList(content)) ? null : content;
    }

    /**
     * Returns null only for null content, an empty list when there is no usable first fill content
     * or it has no materials, and otherwise the shared mRecommendMaterials list itself.
     */
    private List<Material> getMaterialList(@Nullable WidgetContent content) {
        if (content == null) {
            Logger.warn(TAG, "content is null");
            return null;
        }
        List<FillContent> fillContents = content.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.debugObject(TAG, " getMaterialList fillContents is null");
            return Collections.emptyList();
        }
        fillContent = fillContents.get(0);
        if (fillContent == null) {
            Logger.debugObject(TAG, "getMaterialList fillContent is null");
            return Collections.emptyList();
        }

        // Clearing before the refill stops materials of earlier content from showing. When the new
        // materials are null or empty, the list stays empty after this clear.
        mRecommendMaterials.clear();
        if (fillContent.getMaterials() != null && fillContent.getMaterials().size() > 0) {
            mRecommendMaterials.addAll(fillContent.getMaterials());
        } else {
            return Collections.emptyList();
        }
        ListIterator<Material> iterator = mRecommendMaterials.listIterator();

        List<String> pubIds = new ArrayList<>(); // 用于创建每个Material对应的PubState
        // Materials with an empty pubId stay in the list but get no state machine. For example,
        // pubIds "a", "", "b" give initMachines(["a","b"]) while three materials remain.
        while (iterator.hasNext()) {
            String pubId = iterator.next().getPubId();
            if (StringUtils.isEmpty(pubId)) {
                Logger.debugObject(TAG, "pubId is null");
                continue;
            }
            pubIds.add(pubId);
        }
        // State machines are set up before the list is returned, so they exist before any card is
        // bound.
        PubStateManager.getInstance().initMachines(pubIds);
        return mRecommendMaterials;
    }

    /**
     * Runs once per created holder. It sets the list margins from the cached card info and
     * attaches a fresh nested adapter plus a scroll listener to the holder's list.
     */
    private void initRecycleView(BaseViewHolder viewHolder) {
        Logger.debugObject(TAG, "initRecycleView");
        SafeRecyclerView recyclerView = viewHolder.getView(R.id.follow_card_view, SafeRecyclerView.class);
        if (recyclerView == null) {
            Logger.error(TAG, "initRecycleView recyclerView  is null");
            return;
        }
        // Top gap for the list: zero when the card has a title (the header sits above), margin_l
        // otherwise.
        int padding;
        Card cardInfo = fillContent.getCardInfo();
        // 有标题时不留顶部间距，无标题时列表顶部留出间距
        if (cardInfo != null && !StringUtils.isEmpty(cardInfo.getTitle())) {
            padding = 0;
        } else {
            padding = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l);
        }

        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams listLp = (ViewGroup.MarginLayoutParams)lp;
            // Square screens use the grid margin on both sides and no top gap, whatever the title.
            // Other screens use no side margins and only the computed top padding.
            if (ScreenVariableUtil.isSquareScreen()) {
                int mGridMargin = GridUtils.getGridMargin();
                listLp.setMargins(mGridMargin, 0, mGridMargin, 0);
            } else {
                listLp.setMargins(0, padding, 0, 0);
            }
            recyclerView.setLayoutParams(listLp);
        }

        // The layout manager gets the top activity as its context, not the parent view's context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                AppApplication.getInstance().getTopActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The anonymous subclass adjusts each card's margins after the base binding.
        FollowRecommendCardAdapter followRecommendCardAdapter =
                new FollowRecommendCardAdapter(mRecommendMaterials, getOnClickAction(), false) {

                    @Override
                    public void onBindViewHolder(BaseRecyclerViewBindingAdapter.BindingViewHolder bindingViewHolder,
                            int position) {
                        super.onBindViewHolder(bindingViewHolder, position);
                        FrameLayout recommendCard =
                                (FrameLayout) bindingViewHolder.itemView.findViewById(R.id.follow_recommend_cardView);
                        ViewGroup.MarginLayoutParams mlp = (RecyclerView.LayoutParams)recommendCard.getLayoutParams();
                        if (mlp != null) {
                            // On foldables the first card starts at the ring-screen padding and
                            // later cards at margin_m, with the end margin cleared. Elsewhere
                            // every card gets margin_m on the left, keeps its top margin and has
                            // right and bottom set to zero.
                            if (ScreenVariableUtil.isFoldableDevice()) {
                                if (position == 0) {
                                    mlp.setMarginStart(RingScreenUtils.getInstance().getPadding());
                                } else {
                                    mlp.setMarginStart(ResUtils.getDimensionPixelSize(
                                            com.huawei.lives.widget.R.dimen.margin_m));
                                }
                                mlp.setMarginEnd(0);
                            } else {
                                mlp.setMargins(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m),
                                        mlp.topMargin, 0, 0);
                            }
                            recommendCard.setLayoutParams(mlp);
                        }
                    }
                };
        recyclerView.setAdapter(followRecommendCardAdapter);
        // Forwards the inner list's scrolling to the "home_tab_fragment_exposure_scene" exposure
        // scene. Idle maps to TYPE_IDLE and dragging to TYPE_TOUCH_SCROLL, while settling sends
        // nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Logger.debugObject(TAG, "SelectedRecommendCardAdapter-SafeRecyclerView---onScrollStateChanged");
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.debugObject(TAG,
                            "SelectedRecommendCardAdapter-SafeRecyclerView---onScrollStateChanged---SCROLL_STATE_IDLE");
                    EventManager.getInstance().dispatchEvent("home_tab_fragment_exposure_scene",
                            IEventExposure.EventType.TYPE_IDLE);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Logger.debugObject(TAG,
                            "SelectedRecommendCardAdapter-SafeRecyclerView---onScrollStateChanged---SCROLL_STATE_DRAGGING");
                    EventManager.getInstance().dispatchEvent("home_tab_fragment_exposure_scene",
                            IEventExposure.EventType.TYPE_TOUCH_SCROLL);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.debugObject(TAG, "SelectedRecommendCardAdapter-SafeRecyclerView---onScrolled");
                // Fires on every scroll callback, so a single fling can dispatch many TYPE_SCROLL
                // events.
                EventManager.getInstance().dispatchEvent("home_tab_fragment_exposure_scene",
                        IEventExposure.EventType.TYPE_SCROLL);
            }
        });
    }

    // 绑定首页推荐标题栏的视图
    private void onBindFollowRecommendCard(BaseViewHolder viewHolder, int position) {
        // Without cached fill content only the header is hidden; the nested list keeps whatever it
        // already holds.
        if (fillContent == null) {
            viewHolder.getView(R.id.follow_recommend_subHeader, View.class).setVisibility(View.GONE);
            Logger.debugObject(TAG, " onBindFollowRecommendCard fillContent is null");
        } else {
            setFollowRecommendTitle(viewHolder);
            onCreateFollowRecommendCard(viewHolder);
        }
    }

    /**
     * Passes the card id and trace id to the top-picks layout for middle-platform reporting.
     * Nothing is set when there is no card info.
     */
    private void reportMiddlePlatformEventData(BaseViewHolder viewHolder) {
        Map<String, String> params = new HashMap<>();
        if (fillContent == null || fillContent.getCardInfo() == null) {
            return;
        }
        Card cardInfo = fillContent.getCardInfo();
        params.put("cid", cardInfo.getCardId());
        params.put("tid", cardInfo.getApsTraceId());
        TopPicksPubCardLayout topPicksPubCardLayout =
                viewHolder.getView(R.id.home_top_picks_card, TopPicksPubCardLayout.class);
        topPicksPubCardLayout.setData(cardInfo);
        topPicksPubCardLayout.setExternal(new ReportMiddlePlatformEntity.External());
        topPicksPubCardLayout.setParams(params);
    }

    /**
     * Order per bind: header and card list first, then reporting data, then the display event.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null");
            return;
        }
        WidgetContent data = getData();
        if (data == null) {
            // Hides only the header before returning; the nested list is left untouched.
            holder.getView(R.id.follow_recommend_subHeader, View.class).setVisibility(View.GONE);
            Logger.warn(TAG, "onBindViewHolder fail, data is null." + " position:");
            return;
        }
        onBindFollowRecommendCard(holder, position);
        reportMiddlePlatformEventData(holder);
        // Only position 0 reports, and only when contentType is set. The asynchronous result is
        // cast to LinkedHashMap before being sent as "evtWidgetDisplay".
        if (position == 0 && contentType != null) {
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(result -> ReportEventUtil.reportEventData("evtWidgetDisplay",
                            contentType.getActivity(), contentType.getFragment(),
                            (LinkedHashMap) result.getResult()));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debugObject(TAG, "onCreateViewHolder");
        // Huge font scales get a separate layout resource; both layouts are looked up through the
        // same view ids.
        boolean isFontSizeHugeLarge = FontScaleHelper.isFontSizeHugeLarge(parent.getContext());
        Logger.debugObject(TAG, "onCreateViewHolder isFontSizeHugeLarge " + isFontSizeHugeLarge);
        BaseViewHolder viewHolder = BaseViewHolder.get(parent,
                isFontSizeHugeLarge ? R.layout.follow_recommend_card_hung_layout
                        : R.layout.follow_recommend_card_layout);

        // Fails with NullPointerException here rather than inside initRecycleView.
        Objects.requireNonNull(viewHolder, "holder can not be null");
        initRecycleView(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same constant, so all cells of this adapter share one view
        // type.
        return 1002;
    }

    /**
     * Implement this method to return non-null LayoutHelper instance if you have reference to it
     *
     * @return non-null LayoutHelper instance if you have reference to it
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each call returns a new LinearLayoutHelper, which lays this adapter's cells out as a
        // vertical linear section.
        return new LinearLayoutHelper();
    }

    // 设置首页推荐的标题栏（不含下面广告栏）
    public void setFollowRecommendTitle(BaseViewHolder baseViewHolder) {
        if (fillContent == null) {
            Logger.debugObject(TAG, " setFollowRecommendTitle fillContent is null");
            return;
        }
        final Card cardInfo = fillContent.getCardInfo();
        if (cardInfo == null) {
            Logger.debugObject(TAG, "cardInfo is null");
            return;
        }
        View followRecommendTitle2 = baseViewHolder.getView(R.id.follow_recommend_subHeader, View.class);
        int gridMargin = GridUtils.getGridMargin();
        // Padding is mirrored for RTL. For example, with a grid margin of 24 px and padding_m of 8
        // px, LTR gives left 24, right 16 and bottom 8, while RTL gives left 16 and right 24. The
        // header's top and bottom margins are then forced to zero.
        Optional.of(followRecommendTitle2).ifPresent(view -> {
            if (LanguageTypeUtils.isRtl()) {
                view.setPadding(gridMargin - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m),
                        0, gridMargin, ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m));
            } else {
                view.setPadding(gridMargin, 0,
                        gridMargin - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m),
                        ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.padding_m));
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, 0);
            }
        });

        // An empty title hides both the header and the arrow. The method returns before any text
        // or click listener is set, so those keep their previous values.
        if (StringUtils.isEmpty(cardInfo.getTitle())) {
            Logger.info(TAG, "title is null");
            ViewUtils.setVisibility(followRecommendTitle2, View.GONE);
            ViewUtils.setVisibility(baseViewHolder.getView(R.id.follow_recommend_arrow, View.class), View.GONE);
            return;
        }

        ViewUtils.setVisibility(followRecommendTitle2, View.VISIBLE);

        String moreLinkName = cardInfo.getMoreLinkName();
        // The arrow is shown only when there is a more-link name.
        ViewUtils.setVisibility(baseViewHolder.getView(R.id.follow_recommend_arrow, View.class),
                StringUtils.isEmpty(moreLinkName) ? View.GONE : View.VISIBLE);

        TextView title = baseViewHolder.getView(R.id.follow_recommend_title, TextView.class);
        title.setTextColor(ResUtils.getColor(R.color.lives_textColorPrimary));
        TextView subTitle = baseViewHolder.getView(R.id.follow_recommend_more, TextView.class);
        ViewUtils.setText(title, cardInfo.getTitle());
        ViewUtils.setText(subTitle, cardInfo.getMoreLinkName());

        View moreView = ViewUtils.findViewById(followRecommendTitle2, R.id.more_view, View.class);
        ViewUtils.setOnClickListener(moreView, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                // The more-link name is checked again at click time, so an empty name ignores the
                // tap.
                if (StringUtils.isEmpty(cardInfo.getMoreLinkName())) {
                    Logger.info(TAG, "more link Name is null");
                    return;
                }
                PublicServiceUtil.jumpToCardFloor(cardInfo, -1);
            }
        });
    }

    /**
     * Despite its name, this creates nothing. It reuses the nested adapter installed by
     * initRecycleView, gives it the cached materials and rebinds it. When there is no fill content
     * or no material, it hides the header instead.
     */
    public void onCreateFollowRecommendCard(BaseViewHolder baseViewHolder) {
        View followRecommendTitle = baseViewHolder.getView(R.id.follow_recommend_subHeader, View.class);

        if (followRecommendTitle == null) {
            return;
        }
        if (fillContent != null && mRecommendMaterials.size() > 0) {
            SafeRecyclerView recyclerView = baseViewHolder.getView(R.id.follow_card_view, SafeRecyclerView.class);
            if (recyclerView == null) {
                Logger.debugObject(TAG, "recyclerView is null");
                return;
            } else {
                Logger.debugObject(TAG, "recyclerView iS not null");
            }
            // A null result here means the list holds no adapter of that type, so the refresh is
            // skipped.
            FollowRecommendCardAdapter followRecommendCardAdapter =
                    ClassCastUtils.cast(recyclerView.getAdapter(), FollowRecommendCardAdapter.class);
            if (followRecommendCardAdapter == null) {
                Logger.debugObject(TAG, "adapter is null");
                return;
            }
            // The same shared list is handed back. notifyDataSetChanged then rebinds every card
            // against its refreshed contents.
            followRecommendCardAdapter.setMaterials(mRecommendMaterials);
            followRecommendCardAdapter.notifyDataSetChanged();
        } else {
            Logger.debugObject(TAG, " onCreateFollowRecommendCard fillContent is null");
            ViewUtils.setVisibility(followRecommendTitle, View.GONE);
        }
    }
}
