/*
 * Lays out a benefit entry: icon, title, optional subtitle and a text badge that loops through
 * appear and vanish animations. The layout is inflated once at construction, either the RTL or the
 * normal variant. setWelfareData fills the views, picks the small or big badge by text length and
 * restarts the badge loop. The loop is a chain of animation listeners that post their next step to
 * a main-thread Handler. Clearing that Handler, detaching the listeners and clearing the badge's
 * animation together stop the chain. onAttachedToWindow restarts the loop when the badge is still
 * visible.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 福利文案特殊控件，渠道类型图标与标题和角标等特殊布局
 *
 */
public class BenefitsView extends FrameLayout {
    private static final String TAG = "BenefitsView";

    /**
     * Badge text of exactly 2 characters uses the small badge view, and exactly 3 uses the big
     * one; any other length hides both.
     */
    private static final int BADGE_MIN_LENGTH = 2;
    private static final int BADGE_MAX_LENGTH = 3;
    // 福利角标
    private EmuiTextView mWelfareBadge;
    /**
     * mWelfareBadge points at one of these two once setWelfareData has chosen by text length;
     * until then it is null.
     */
    private EmuiTextView mWelfareBadgeBig;
    private EmuiTextView mWelfareBadgeSmall;
    // 主标题
    private EmuiTextView mChannelTitle;
    // 副标题
    private EmuiTextView mChannelSubTitle;
    // 图标
    private ImageView mIcon;
    // Handler
    private final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    // 角标的动画
    private Animation mAppearAnimation;
    /**
     * Reloaded on each startLoopAnimation call and stripped of its listener in setWelfareData, so
     * a stale chain stops posting.
     */
    private Animation mVanishAnimation;

    /**
     * Recommend Component BenefitsView
     *
     * @param context Context
     */
    public BenefitsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Recommend Component BenefitsView
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    public BenefitsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Recommend Component BenefitsView
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr defStyleAttr
     */
    public BenefitsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View mBenefitsLayoutView = null;
        // Direction is read only here, so a later change of layout direction does not re-inflate
        // the view.
        if (LanguageTypeUtils.isRtl()) {
            Logger.info(TAG, "isRtl rtl.");
            mBenefitsLayoutView = LayoutInflater.from(context).inflate(R.layout.component_benefits_view_rtl_layout, this, true);
        } else {
            Logger.info(TAG, "isRtl normal.");
            mBenefitsLayoutView = LayoutInflater.from(context).inflate(R.layout.component_benefits_view_layout, this, true);
        }
        mWelfareBadgeSmall = ViewUtils.findView(mBenefitsLayoutView, R.id.welfare_badge_small, EmuiTextView.class);
        mWelfareBadgeBig = ViewUtils.findView(mBenefitsLayoutView, R.id.welfare_badge_big, EmuiTextView.class);

        mChannelTitle = ViewUtils.findView(
                mBenefitsLayoutView, R.id.tv_channel_span_item_icon_title, EmuiTextView.class);
        mChannelSubTitle = ViewUtils.findView(mBenefitsLayoutView,
                R.id.tv_channel_span_item_icon_subtitle, EmuiTextView.class);
        mIcon = ViewUtils.findView(mBenefitsLayoutView, R.id.iv_channel_span_item_icon, ImageView.class);
    }

    /**
     * The badge loops indefinitely: appear, wait 1800 ms, vanish, set GONE, wait 1000 ms, appear
     * again. Each call loads new Animation objects. Pending posts from earlier calls are cleared
     * in onAttachedToWindow and setWelfareData.
     */
    private void startLoopAnimation() {
        mAppearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.appear_badge);
        mVanishAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vanish_badge);
        mAppearAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ViewUtils.setVisibility(mWelfareBadge, View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Holds the badge for 1800 ms after it appears, then starts the vanish animation
                // if a badge is still set.
                MAIN_HANDLER.postDelayed(() -> {
                    if (mWelfareBadge != null) {
                        mWelfareBadge.startAnimation(mVanishAnimation);
                    }
                }, 1800);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { /* 无需动作 */ }
        });

        mVanishAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { /* 无需动作 */ }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The badge stays hidden between cycles; the appear animation, whose start
                // listener makes it visible again, runs 1000 ms later.
                ViewUtils.setVisibility(mWelfareBadge, View.GONE);
                MAIN_HANDLER.postDelayed(() ->
                        mWelfareBadge.startAnimation(mAppearAnimation), 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { /* 无需动作 */ }
        });
        // Before setWelfareData has chosen a badge, the big badge is looked up from the root view
        // instead.
        if (mWelfareBadge == null) {
            mWelfareBadge = ViewUtils.findView(getRootView(), R.id.welfare_badge_big, EmuiTextView.class);
        }
        Optional.ofNullable(mWelfareBadge).ifPresent(appear -> mWelfareBadge.startAnimation(mAppearAnimation));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Logger.info(TAG, " onAttachedToWindow() ");

        // Clearing the handler first drops waits posted before the detach, so two chains do not
        // run at once after reattaching.
        if (ViewUtils.isVisible(mWelfareBadge)) {
            Optional.ofNullable(MAIN_HANDLER).ifPresent(handler -> MAIN_HANDLER.removeCallbacksAndMessages(null));
            startLoopAnimation();
        } else {
            Logger.debugObject(TAG, "mWelfareBadge Visible is gone");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Logger.info(TAG, " onDetachedFromWindow ");
    }

    /**
     * 填充页面数据，或者触发数据显示的触发器
     *
     * @param badgeText 角标的数据
     * @param iconUrl 图标的Url
     * @param channelDatas 页面数据
     * @param signSuc signSuc
     */
    public void setWelfareData(String badgeText, String iconUrl, WidgetData channelDatas, boolean signSuc) {
        if (channelDatas == null) {
            Logger.warn(TAG, "data is null.");
            return;
        }

        // Under the huge font scale the title and subtitle may wrap to two lines; otherwise each
        // is held to one.
        if (FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
            Optional.ofNullable(mChannelTitle).ifPresent(channelTitle -> mChannelTitle.setMaxLines(2));
        } else {
            Optional.ofNullable(mChannelTitle).ifPresent(channelTitle -> mChannelTitle.setMaxLines(1));
        }

        if (FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
            Optional.ofNullable(mChannelSubTitle).ifPresent(mChannelSubTitle -> mChannelSubTitle.setMaxLines(2));
        } else {
            Optional.ofNullable(mChannelSubTitle).ifPresent(mChannelSubTitle -> mChannelSubTitle.setMaxLines(1));
        }

        BaseViewHolder.setTextEx(mChannelTitle, channelDatas.getTitle(),
                channelDatas.getTitleColor(), R.color.lives_textColorPrimary);

        // The subtitle is shown only when minTitle is non-empty.
        if (StringUtils.isEmpty(channelDatas.getMinTitle())) {
            ViewUtils.setVisibility(mChannelSubTitle, View.GONE);
        } else {
            ViewUtils.setVisibility(mChannelSubTitle, View.VISIBLE);
            BaseViewHolder.setTextEx(mChannelSubTitle, channelDatas.getMinTitle(),
                    channelDatas.getMinTitleColor(), R.color.text_colorPrimary);
        }
        // The icon uses iconUrl only when it is non-empty and signSuc is false; otherwise it uses
        // the widget's own image. The same list-item background drawable is passed for both
        // drawable arguments.
        ImageLoader.loadImageWithCallback((StringUtils.isEmpty(iconUrl) || signSuc)
                        ? channelDatas.getImg()
                        : iconUrl, mIcon,
                ResUtils.getDrawable(R.drawable.isw_channel_list_ltem_bg),
                ResUtils.getDrawable(R.drawable.isw_channel_list_ltem_bg),
                null);

        int length = badgeText.length();
        Logger.debugObject(TAG, "length " + length + " badgeText:" + badgeText);

        // 停止之前的角标循环动画
        MAIN_HANDLER.removeCallbacksAndMessages(null);
        // The listeners are removed so that an animation already running cannot post the next step
        // after the handler has been cleared.
        if (mAppearAnimation != null) {
            mAppearAnimation.setAnimationListener(null);
        }
        if (mVanishAnimation != null) {
            mVanishAnimation.setAnimationListener(null);
        }
        // The old badge's animation must be cleared before mWelfareBadge is reassigned below;
        // doing it afterwards would leave the previous view animating.
        if (mWelfareBadge != null) {
            mWelfareBadge.clearAnimation();
        }

        if (length == BADGE_MIN_LENGTH) {
            // Only the unused view is hidden here; the chosen one becomes visible when its appear
            // animation starts.
            mWelfareBadge = mWelfareBadgeSmall;
            ViewUtils.setVisibility(mWelfareBadgeBig, View.GONE);
        } else if (length == BADGE_MAX_LENGTH) {
            mWelfareBadge = mWelfareBadgeBig;
            ViewUtils.setVisibility(mWelfareBadgeSmall, View.GONE);
        } else {
            ViewUtils.setVisibility(mWelfareBadgeBig, View.GONE);
            ViewUtils.setVisibility(mWelfareBadgeSmall, View.GONE);
            return;
        }

        // When signSuc is true, the chosen badge is hidden and no loop starts.
        if (signSuc) {
            ViewUtils.setVisibility(mWelfareBadge, View.GONE);
            Logger.warn(TAG, "signSuc no mWelfareBadge.");
            return;
        }
        if (mWelfareBadge != null && !TextUtils.isEmpty(badgeText)) {
            ViewUtils.setText(mWelfareBadge, badgeText);
            startLoopAnimation();
        } else {
            ViewUtils.setVisibility(mWelfareBadge, View.GONE);
            Logger.warn(TAG, "setWelfareBadge badgeText is null.");
        }
    }
}
