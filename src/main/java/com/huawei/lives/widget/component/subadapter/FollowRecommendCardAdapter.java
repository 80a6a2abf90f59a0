/*
 * Binds a horizontal row of recommended public-service cards, each with a subtitle (which may
 * carry an attention-prize marketing) and a follow button. The constructor copies the given
 * materials, measures the usable screen width and caches the huge-font flag. It also passes every
 * non-empty pub id to PubStateManager so the button state machines exist before any card is bound.
 * onBindViewHolder sizes each card and installs a click that sends a WidgetFn built from a copy of
 * the material. It then attaches a report external and binds the subtitle and follow button
 * through buttonProcessor.
 */
package com.huawei.lives.widget.component.subadapter;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.expose.layout.TopPicksPubItemLayout;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle3;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐关注的card Adapter
 *
 */
class FollowRecommendCardAdapter extends BaseRecyclerViewBindingAdapter {

    private static final String TAG = "FollowRecommendCardAdapter";

    /**
     * Owned copy made in the constructor; setMaterials later replaces it with the caller's list
     * itself.
     */
    private List<Material> materials;

    /**
     * Receives a WidgetFn on card clicks and is handed to the follow-button binding; when it is
     * null, onBindViewHolder returns before any view setup.
     */
    private final Action1<WidgetFn> clickAction;

    /**
     * Screen width minus the ring-screen padding on both sides, computed once: for example 1080 px
     * with 24 px padding gives 1080 - 48 = 1032.
     */
    private int screenWidth;

    /**
     * Read once at construction and used only for the per-card width; getLayoutIdForPosition reads
     * the font setting again on each call.
     */
    private boolean isFontSizeHugeLarge;

    /**
     * When true, card clicks and report externals carry the row position as their floor index.
     */
    private boolean isServiceTab;

    /**
     * 构造方法
     *
     * @param materials 数据源
     * @param action    点击事件
     */
    public FollowRecommendCardAdapter(List<Material> materials, Action1<WidgetFn> action, boolean isServiceTab) {
        // A new list, so later adds or removals on the caller's list do not change this adapter's
        // items; a null argument leaves it empty.
        this.materials = new ArrayList<>();
        this.materials.clear();
        if (materials != null) {
            this.materials.addAll(materials);
        }
        clickAction = action;
        Point size = ScreenUtils.getAdjustedScreenSize(AppApplication.getInstance().getApplicationContext());
        screenWidth = size.x - (2 * RingScreenUtils.getInstance().getPadding());
        isFontSizeHugeLarge = FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext());
        this.isServiceTab = isServiceTab;

        // With no materials, nothing is registered with PubStateManager.
        if (ArrayUtils.isNullOrEmpty(materials)) {
            Logger.warn(TAG, "materials is null");
            return;
        }

        // Collects pub ids in list order, skipping materials whose id is empty, so only cards with
        // an id get a state machine here.
        List<String> list = new ArrayList<>();
        for (Material material : materials) {
            String pubId = material.getPubId();
            if (StringUtils.isEmpty(pubId)) {
                Logger.debugObject(TAG, "pubId is null");
                continue;
            }
            list.add(pubId);
        }

        // 再初始化按钮状态机
        PubStateManager.getInstance().initMachines(list);
    }

    /**
     * 处理按钮绑定
     *
     * @param followButton 按钮
     * @param material     对应数据
     */
    private void buttonProcessor(PubServiceButton followButton, @NonNull Material material, Marketing marketing) {
        // Leaves the button untouched when it is missing or the material has no pub id.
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
        // True only when findAttentionMarketing found a marketing for this material in
        // onBindViewHolder.
        followButton.setMarketingFlag(marketing != null);
        // All follow-button behaviour and its clicks are wired here, using the same clickAction as
        // the card click.
        PublicServiceUtil.bindFollowButton(clickAction, followButton, material, pubId, pubName, marketing);
    }

    /**
     * Card width in huge-font mode, sized so three cards fit across after margin_xl on each side:
     * with width 1032 and margin 24, (1032 - 48) / 3 = 328; integer division drops any remainder.
     */
    public int getFontScaleBlockWidth() {
        int padding =
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_xl);
        int rightPadding =
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_xl);
        return (screenWidth - padding - rightPadding) / 3;
    }

    @Override
    public Material getObjForPosition(int position) {
        // Marks position 0 as first and the last position as last; with a single item, both flags
        // are set on the same material.
        Material material = materials.get(position);
        if (material == null) {
            Logger.debugObject(TAG, "material is null");
            return null;
        }
        if (position == 0) {
            material.setFirstIndex(true);
        }
        if (position == getItemCount() - 1) {
            material.setLastIndex(true);
        }
        return material;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Base binding runs first; the checks below only skip the extra setup done by this class.
        super.onBindViewHolder(holder, position);
        Logger.debugObject(TAG, "onBindViewHolder: position " + position);
        if (clickAction == null) {
            Logger.error(TAG, "onBindViewHolder action is null");
            return;
        }

        if (ArrayUtils.isNullOrEmpty(this.materials)) {
            Logger.error(TAG, "onBindViewHolder materials is null");
            return;
        }
        Material material = this.materials.get(position);
        View view = holder.itemView;
        TopPicksPubItemLayout btItemView = view.findViewById(com.huawei.lives.R.id.follow_recommend_cardView);
        // The layout params are changed in place and written back, so the margin and width edits
        // take effect.
        ViewGroup.LayoutParams layoutParams = btItemView.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            // 设置左边距，主要在转折屏上展示左屏右屏效果，右留边，左靠边
            if (position == 0 && ScreenVariableUtil.isFoldableDevice()) {
                params.leftMargin = 0;
            }
            // Huge fonts use the fixed three-per-screen width instead of the layout's own width.
            if (isFontSizeHugeLarge) {
                params.width = getFontScaleBlockWidth();
            }
            btItemView.setLayoutParams(params);
        }

        // This check comes after the sizing step, so even a null item gets its margin and width
        // adjusted.
        if (material == null) {
            Logger.error(TAG, "onBindViewHolder material is null");
            return;
        }

        // The click listener keeps this copy with jump type 0, so the WidgetFn it builds does not
        // touch the shared material.
        Material cloneMaterial = PublicServiceUtil.copyMaterialBasic(materials.get(position));
        cloneMaterial.setJumpType(0);
        ViewUtils.setOnClickListener(holder.itemView, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                // position is the value captured at bind time, not re-read when the click happens.
                WidgetFn widgetFn = new WidgetFn(cloneMaterial);
                // 如果是Service界面的组件，则给widgetFn附上楼层号（行index）
                if (isServiceTab) {
                    Logger.warn(TAG, "onResponseClick is not isServiceTab");
                    widgetFn.setIndex(position);
                }
                clickAction.call(widgetFn);
            }
        });

        // 如果是Service界面，则创建的extra附上楼层号
        ReportMiddlePlatformEntity.External external =
                PublicServiceUtil.createPubButtonExternal(material.getPubId());
        // The floor is set only when a report external exists and the card is on the service tab.
        if (external != null && isServiceTab) {
            Logger.warn(TAG, "isServiceTab");
            external.setFloor(position);
        }
        btItemView.setData(material);
        btItemView.setExternal(external);

        final AttentionPrizeSubTitleStyle3 recommendAttentionPrize =
                ViewUtils.findViewById(holder.itemView, com.huawei.lives.R.id.recommend_follow_sub_title,
                        AttentionPrizeSubTitleStyle3.class);
        // A null result makes the subtitle show without a prize and the follow button's marketing
        // flag false.
        Marketing marketing = AttentionPrizeUtils.findAttentionMarketing(material.getMarketings());
        recommendAttentionPrize.initData(marketing, material.getSubTitle(), material.getPubId());
        PubServiceButton followBtn = ViewUtils.findViewById(holder.itemView,
                com.huawei.lives.R.id.follow_recommend_button_view, PubServiceButton.class);

        // Without the button the card keeps its click and subtitle, but the follow button is not
        // bound.
        if (followBtn == null) {
            Logger.warn(TAG, "PubServiceButton is null");
            return;
        }

        buttonProcessor(followBtn, material, marketing);
    }

    @Override
    public int getItemCount() {
        // Counts whatever list is current, including one set through setMaterials.
        return this.materials.size();
    }

    @Override
    public int getLayoutIdForPosition(int viewType) {
        // Checked on every call, so a font-size change is seen the next time a holder's layout is
        // chosen.
        return FontScaleHelper.isFontSizeHugeLarge(AppApplication.getInstance()) ?
            com.huawei.lives.R.layout.follow_recommend_card_item_hung
            : com.huawei.lives.R.layout.follow_recommend_card_item;
    }

    /**
     * 设置数据源
     *
     * @param materials 数据源
     */
    public void setMaterials(List<Material> materials) {
        // Stores the caller's list itself, not a copy; pub-id state machines are only initialized
        // in the constructor.
        this.materials = materials;
    }
}
