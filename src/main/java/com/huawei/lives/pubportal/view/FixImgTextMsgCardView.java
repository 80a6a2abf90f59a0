/*
 * Renders a fixed image-and-text message card with a cover image, title, abstract and time, and
 * opens the item's link when the card is tapped. The three-argument constructor inflates the
 * layout and wires the click listener, which routes through onViewClicked to onCardClicked.
 * onCardClicked drops rapid repeat taps and cards without a contentItem. It then hands the item's
 * MsgLink, the activity and clickCallback to PubPortalUtil.jumpByMsgLink. setCardRadius chooses
 * the corner radius, background and pressed foreground based on useNoticeStyle.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.layout.BaseExposureLayout;
import com.huawei.lives.R;
import com.huawei.lives.pubportal.FixImgTextMsg;
import com.huawei.lives.pubportal.MsgLink;
import com.huawei.lives.pubportal.PubPortalUtil;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * FixImgTextMsg Card View
 *
 */
public class FixImgTextMsgCardView extends BaseExposureLayout<FixImgTextMsg> {
    public BaseActivity activity;
    public boolean useNoticeStyle;
    /**
     * Passed through to the link jump on each accepted click.
     */
    public Action1<String> clickCallback;
    public RoundCornerImageView coverImage;
    public LinearLayout contentLayout;
    public HwTextView titleView;
    public HwTextView abstractView;
    public HwTextView timeView;
    /**
     * Source of the link opened on click; while it is null, clicks do nothing.
     */
    public FixImgTextMsg.ContentItem contentItem;

    public FixImgTextMsgCardView(Context context) {
        this(context, null);
    }

    public FixImgTextMsgCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With topRadius set, only the cover's top corners are rounded and the card background is
     * applied; otherwise every cover corner is rounded and the background is left unchanged. The
     * foreground selector is set in both cases.
     */
    private void setCardRadius(boolean topRadius) {
        int radius;
        Drawable backgroundDrawable;
        Drawable foregroundDrawable;
        // Notice style uses the notice-card radius and drawables, and every other card uses the
        // portal radius and drawables.
        if (useNoticeStyle) {
            radius = ResUtils.getDimensionPixelSize(R.dimen.msg_item_radius);
            backgroundDrawable = ResUtils.getDrawable(R.drawable.hbm_chat_service_notice_card_bg);
            foregroundDrawable = ResUtils.getDrawable(R.drawable.hbm_rectangle_radius_m_selector);
        } else {
            radius = ResUtils.getDimensionPixelSize(R.dimen.pub_portal_radius);
            backgroundDrawable = ResUtils.getDrawable(R.drawable.hbm_pub_portal_fiximgtext_card_bg);
            foregroundDrawable = ResUtils.getDrawable(R.drawable.hbm_item_horizontal_bg_selector);
        }
        if (topRadius) {
            coverImage.setTopLeftRadius(radius);
            coverImage.setTopRightRadius(radius);
            setBackground(backgroundDrawable);
        } else {
            coverImage.setRadius(radius);
        }
        setForeground(foregroundDrawable);
    }

    public final void onCardClicked() {
        // A repeat tap inside PubPortalUtil's quick-click window is logged and dropped before
        // anything else is checked.
        if (PubPortalUtil.isQuickClick()) {
            Logger.info("FixImgTextMsgCardView", "click too fast");
            return;
        }
        if (contentItem == null) {
            return;
        }
        MsgLink msgLink = contentItem.getLinkInfo();
        PubPortalUtil.jumpByMsgLink(activity, msgLink, clickCallback);
    }

    public final void initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.hbm_layout_fix_img_text_card, this, true);
        coverImage = ViewUtils.findView(itemView, R.id.fix_img_text_card_cover, RoundCornerImageView.class);
        contentLayout = ViewUtils.findView(itemView, R.id.fix_img_text_card_content, LinearLayout.class);
        titleView = ViewUtils.findView(itemView, R.id.fix_img_text_card_title, HwTextView.class);
        abstractView = ViewUtils.findView(itemView, R.id.fix_img_text_card_abstract, HwTextView.class);
        timeView = ViewUtils.findView(itemView, R.id.fix_img_text_card_time, HwTextView.class);
        setOnClickListener(view -> onViewClicked(view));
    }

    public FixImgTextMsgCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation happens only here, and the shorter constructors delegate to this one, so every
        // instance gets its child views and click listener.
        initView(context);
    }

    private void onViewClicked(View view) {
        onCardClicked();
    }

    @Override
    public void onExposure(String s, IEventExposure.EventType eventType, FixImgTextMsg fixImgTextMsg) {
    }
}
