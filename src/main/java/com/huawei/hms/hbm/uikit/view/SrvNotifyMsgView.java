/*
 * Renders one service notification card: publisher name and avatar, service title, picture,
 * status, summary and up to three action buttons. onFinishInflate must run first; it looks up the
 * child views, fills the three-entry button list and sets the card click listener. bindContent
 * then does nothing for null data, and otherwise fills publisher info, service info (including
 * status) and buttons, in that order. The button step reads the summary text that the service-info
 * step set, so that order matters. Clicks on the card, the buttons and the delete icon pass the
 * current data to the inherited adapter or open the ignore menu.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.ServiceStatus;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.api.bean.rsp.SrvNotifyData;
import com.huawei.hms.hbm.api.view.FlowRelativeLayout;
import com.huawei.hms.hbm.uikit.EmuiAdvancedCardView;
import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.sdk.HbmApiSdkWrapper;
import com.huawei.hms.hbm.uikit.util.ArrayUtils;
import com.huawei.hms.hbm.uikit.util.OnNoRepeatClickListener;
import com.huawei.hms.hbm.uikit.util.ResUtils;
import com.huawei.hms.hbm.uikit.util.StringUtils;
import com.huawei.hms.hbm.uikit.util.ViewUtils;
import com.huawei.hms.hbm.utils.HbmLog;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

public class SrvNotifyMsgView extends ServiceMsgItemView<SrvMsgData> {

    private static final String TAG = "SrvNotifyMsgView";

    /**
     * Full-width comma that joins the parts of the accessibility description built in
     * bindServiceBtn.
     */
    private static final String COMMA = "，";

    private EmuiAdvancedCardView advancedCardView;

    private ImageView mPubLogoUrl;

    private HwTextView mPubNameTv;

    private ImageView mDeleteIv;

    private LinearLayout mDeleteLayout;

    private HwTextView mServiceTitleTv;

    private HwTextView mServiceContentTv;

    private ImageView mServiceLogoUrl;

    private HwTextView mServiceStatusTv;

    private RelativeLayout mContainerRootView;

    private FlowRelativeLayout mBtnContainerView;

    private View mDividerView;

    /**
     * Holds the text views srv_btn_1 to srv_btn_3 in that order, filled in onFinishInflate;
     * bindServiceBtn uses button index i to pick slot i, so any fourth or later button finds no
     * slot and is only logged.
     */
    private List<HwTextView> mLinkInfoViews = new ArrayList<>(3);

    public SrvNotifyMsgView(Context context) {
        this(context, null);
    }

    public SrvNotifyMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrvNotifyMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the status only when its text is non-empty, prefixed by the tag when one exists: tag
     * "Order" and status "Shipped" give "Order:Shipped", while an empty tag gives just "Shipped".
     */
    private void binServiceStatus() {
        ServiceStatus serviceStatus = data.getContentData(SrvNotifyData.class) == null ? null
                : data.getContentData(SrvNotifyData.class).getServiceStatus();

        // Stays true when the content, the status object or the status text is missing, and each
        // of those cases hides the status view.
        boolean isSetVisibility = true;
        if (serviceStatus != null) {
            String status = serviceStatus.getStatus();
            if (!TextUtils.isEmpty(status)) {
                isSetVisibility = false;
                String tag = serviceStatus.getTag();
                ViewUtils.setVisibility(mServiceStatusTv, View.VISIBLE);
                if (TextUtils.isEmpty(tag)) {
                    ViewUtils.setText(mServiceStatusTv, status);
                } else {
                    ViewUtils.setText(mServiceStatusTv, tag + ":" + status);
                }
            }
        }

        if (isSetVisibility) {
            ViewUtils.setVisibility(mServiceStatusTv, View.GONE);
        }
    }

    /**
     * A logged-out message shows the fixed logout name and the default avatar, using the dark
     * variant in night mode; otherwise the publisher logo loads from its URL with a placeholder
     * drawable.
     */
    private void bindPubInfo() {
        if (data.isLogout()) {
            ViewUtils.setText(mPubNameTv, ResUtils.getString(getContext(), R.string.hbmkit_pub_portal_logout_name));
            ViewUtils.setImageDrawable(mPubLogoUrl,
                ResUtils.getDrawable(getContext(), R.drawable.hbmkit_default_avatar));
            int srvDefaultImg = R.drawable.hbmkit_default_avatar;
            if (ViewUtils.isNightModel(getContext())) {
                srvDefaultImg = R.drawable.hbmkit_default_avatar_dark;
            }
            ViewUtils.setImageDrawable(mPubLogoUrl, ResUtils.getDrawable(getContext(), srvDefaultImg));
        } else {
            ViewUtils.setText(mPubNameTv, data.getPubName());
            HbmApiSdkWrapper.getInstance()
                .loadImage(mPubLogoUrl, data.getPubLogoUrl(),
                    ResUtils.getDrawable(getContext(), R.drawable.hbmkit_pub_avatar_src));
        }
        // Rebound on every bind; the delete icon opens the ignore menu anchored to the delete
        // layout.
        ViewUtils.setOnClickListener(mDeleteIv, new OnNoRepeatClickListener(true, 800L) {
            @Override
            public void onNoRepeatClick(View v) {
                showIgnoreMenu(getContext(), mDeleteLayout);
            }
        });
    }

    private void bindServiceBtn() {
        // 重置数据
        ViewUtils.setVisibility(mContainerRootView, View.GONE);
        // Detaching every child first lets the loop below re-add the same text views, since
        // addView throws for a view that still has a parent.
        mBtnContainerView.removeAllViews();

        final int btnListSize = data.getContentData(SrvNotifyData.class) == null
            ? 0 : ArrayUtils.size(data.getContentData(SrvNotifyData.class).getButtonList());
        RelativeLayout relativeLayout = mContainerRootView;
        // With no buttons the button area is hidden and the divider shows; with any button the
        // reverse holds.
        if (btnListSize == 0) {
            ViewUtils.setVisibility(relativeLayout, View.GONE);
            ViewUtils.setVisibility(mBtnContainerView, View.GONE);
            ViewUtils.setVisibility(mDividerView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(relativeLayout, View.VISIBLE);
            ViewUtils.setVisibility(mBtnContainerView, View.VISIBLE);
            ViewUtils.setVisibility(mDividerView, View.GONE);
        }

        // Resets all three slots so a reused view keeps no visible buttons or listeners from a
        // previously bound message.
        for (HwTextView linkInfoView : mLinkInfoViews) {
            ViewUtils.setVisibility(linkInfoView, View.GONE);
            ViewUtils.setOnClickListener(linkInfoView, null);
        }

        StringBuilder contentBtn = new StringBuilder();
        for (int i = 0; i < btnListSize; i++) {
            final MsgButton msgButton = data.getContentData(SrvNotifyData.class) == null ? null
                : ArrayUtils.get(data.getContentData(SrvNotifyData.class).getButtonList(), i, null);
            HwTextView textView = ArrayUtils.get(mLinkInfoViews, i, null);
            if (textView != null && msgButton != null) {
                ViewUtils.setVisibility(textView, View.VISIBLE);
                ViewUtils.setText(textView, msgButton.getName());
                contentBtn.append(textView.getText());
                // A separator follows each button except the last one shown, at index min(size, 3)
                // - 1: two buttons A and B give "A，<btn_info>，B", and five buttons stop after the
                // third with no trailing separator.
                contentBtn.append(i == Math.min(btnListSize, mLinkInfoViews.size()) - 1 ? "" :
                    COMMA + ResUtils.getString(getContext(), R.string.hbmkit_btn_info) + COMMA);
                ViewUtils.setOnClickListener(textView, new OnNoRepeatClickListener() {
                    @Override
                    public void onNoRepeatClick(View view) {
                        // msgButton is captured per iteration, so each slot reports its own button
                        // even though the slot views are shared.
                        adapter.serviceMsgBtnClick(data, msgButton);
                    }
                });
                mBtnContainerView.addView(textView);
            } else {
                HbmLog.w(TAG, "msgButton or textView is null");
            }
        }
        // The summary text comes first, then the joined button names, so screen readers hear both;
        // with no buttons the description ends in a bare comma.
        mServiceContentTv
            .setContentDescription(mServiceContentTv.getText() + COMMA + contentBtn.toString());
    }

    /**
     * Every field falls back to an empty string when the content is null; the service picture is
     * hidden whenever its URL is empty, and it only loads otherwise.
     */
    private void bindServiceInfo() {
        ViewUtils.setText(mServiceTitleTv, (data.getContentData(SrvNotifyData.class) == null)
            ? "" : data.getContentData(SrvNotifyData.class).getServiceTitle());
        if (StringUtils.isEmpty(data.getContentData(SrvNotifyData.class) == null
            ? "" : data.getContentData(SrvNotifyData.class).getServiceImgUrl())) {
            ViewUtils.setVisibility(mServiceLogoUrl, View.GONE);
        } else {
            ViewUtils.setVisibility(mServiceLogoUrl, View.VISIBLE);
            HbmApiSdkWrapper.getInstance()
                .loadImage(mServiceLogoUrl,
                    data.getContentData(SrvNotifyData.class) == null ? "" :
                        data.getContentData(SrvNotifyData.class).getServiceImgUrl(),
                    ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_image_default));
        }
        // Status is set between the picture and the summary, and the summary must be set before
        // bindServiceBtn reads it.
        binServiceStatus();

        ViewUtils.setText(mServiceContentTv, data.getContentData(SrvNotifyData.class) == null ? "" :
            data.getContentData(SrvNotifyData.class).getServiceSummary());
    }

    @Override
    public void bindContent() {
        // Binding without data would fail on the first data access in the helpers, so it stops
        // here with an error log.
        if (data == null) {
            HbmLog.e(TAG, "data is null");
            return;
        }

        bindPubInfo();
        bindServiceInfo();
        bindServiceBtn();
    }

    @Override
    public void exposeEvent() {
        // Reports that this card was exposed, passing the bound data to the adapter.
        adapter.srvCardExpose(data);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        advancedCardView =
            ViewUtils.findViewById(this, R.id.srv_notify_msg_card_view, EmuiAdvancedCardView.class);
        mPubLogoUrl = ViewUtils.findViewById(this, R.id.pub_logo, ImageView.class);
        mPubNameTv = ViewUtils.findViewById(this, R.id.pub_name, HwTextView.class);
        mDeleteIv = ViewUtils.findViewById(this, R.id.delete, ImageView.class);
        mDeleteLayout = ViewUtils.findViewById(this, R.id.delete_layout, LinearLayout.class);
        mServiceTitleTv = ViewUtils.findViewById(this, R.id.service_title, HwTextView.class);
        mServiceContentTv = ViewUtils.findViewById(this, R.id.srv_content, HwTextView.class);
        mServiceLogoUrl = ViewUtils.findViewById(this, R.id.service_pic, ImageView.class);
        mServiceStatusTv = ViewUtils.findViewById(this, R.id.srv_status_value, HwTextView.class);
        mContainerRootView =
            ViewUtils.findViewById(this, R.id.hbmkit_container_view, RelativeLayout.class);
        mBtnContainerView = ViewUtils.findViewById(this, R.id.btn_container, FlowRelativeLayout.class);
        mDividerView =
            ViewUtils.findViewById(this, R.id.hbmkit_msg_list_divider, View.class);
        // Clearing first keeps the list at exactly three entries if inflation runs again, which
        // the index lookups in bindServiceBtn depend on.
        mLinkInfoViews.clear();
        HwTextView srv1 = ViewUtils.findViewById(this, R.id.srv_btn_1, HwTextView.class);
        srv1.setBackground(ResUtils.getDrawable(getContext(),
            R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mLinkInfoViews.add(srv1);
        HwTextView srv2 = ViewUtils.findViewById(this, R.id.srv_btn_2, HwTextView.class);
        srv2.setBackground(ResUtils.getDrawable(getContext(),
            R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mLinkInfoViews.add(srv2);
        HwTextView srv3 = ViewUtils.findViewById(this, R.id.srv_btn_3, HwTextView.class);
        srv3.setBackground(ResUtils.getDrawable(getContext(),
            R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mLinkInfoViews.add(srv3);

        // The listener reads data when the click happens, so it always reports the most recently
        // bound message, not the one present at inflation.
        advancedCardView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                adapter.serviceCardViewClick(data);
            }
        });

    }
}
