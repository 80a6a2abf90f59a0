/*
 * Renders one service notification card from the inherited data. Views are looked up once in
 * onFinishInflate. bindContent then fills the publisher row, the service title, image, status and
 * summary, and up to three action buttons, in that order. It needs non-null data, and most of its
 * steps allow for missing SrvNotifyData content. Card clicks, button clicks and exposure are all
 * passed to the inherited adapter together with the same data.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.ServiceStatus;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.api.bean.rsp.SrvNotifyData;
import com.huawei.hms.hbm.api.view.FlowRelativeLayout;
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

public class ServiceCardMsgView extends ServiceMsgItemView<SrvMsgData> {

    private static final String TAG = "ServiceCardMsgView";

    private ImageView mPubLogoUrl;

    private HwTextView mPubNameTv;

    private ImageView mDeleteIv;

    private HwTextView mServiceTitleTv;

    private HwTextView mServiceContentTv;

    private ImageView mServiceLogoUrl;

    private HwTextView mServiceStatusTv;

    /**
     * Holds the three button text views in srv_btn_1..3 order; button i of the content list is
     * shown in entry i, so any button past the third has no view.
     */
    private List<HwTextView> mLinkInfoViews = new ArrayList<>(3);

    private RelativeLayout mContainerRootView;

    private FlowRelativeLayout mBtnContainerView;

    private View mDividerView;

    public ServiceCardMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ServiceCardMsgView(Context context) {
        this(context, null);
    }

    public ServiceCardMsgView(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPubLogoUrl = ViewUtils.findViewById(this, R.id.pub_logo, ImageView.class);
        mPubNameTv = ViewUtils.findViewById(this, R.id.pub_name, HwTextView.class);
        mDeleteIv = ViewUtils.findViewById(this, R.id.delete, ImageView.class);
        mServiceTitleTv = ViewUtils.findViewById(this, R.id.service_title, HwTextView.class);
        mServiceContentTv = ViewUtils.findViewById(this, R.id.srv_content, HwTextView.class);
        mServiceLogoUrl = ViewUtils.findViewById(this, R.id.service_pic, ImageView.class);
        mServiceStatusTv = ViewUtils.findViewById(this, R.id.srv_status_value, HwTextView.class);
        mContainerRootView = ViewUtils.findViewById(this, R.id.hbmkit_container_view, RelativeLayout.class);
        mBtnContainerView = ViewUtils.findViewById(this, R.id.btn_container, FlowRelativeLayout.class);
        mDividerView = ViewUtils.findViewById(this, R.id.hbmkit_msg_list_divider, View.class);

        // Emptied first so the list holds exactly the three views found below.
        mLinkInfoViews.clear();

        HwTextView textView1 = ViewUtils.findViewById(this, R.id.srv_btn_1, HwTextView.class);
        textView1.setBackground(ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mLinkInfoViews.add(textView1);

        HwTextView textView2 = ViewUtils.findViewById(this, R.id.srv_btn_2, HwTextView.class);
        textView2.setBackground(ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mLinkInfoViews.add(textView2);

        HwTextView textView3 = ViewUtils.findViewById(this, R.id.srv_btn_3, HwTextView.class);
        textView3.setBackground(ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mLinkInfoViews.add(textView3);

        // A tap anywhere on the card reports the whole message through serviceCardViewClick.
        setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                adapter.serviceCardViewClick(data);
            }
        });
    }

    @Override
    public void bindContent() {
        // Every bind step reads data, so nothing is drawn for a null message.
        if (data == null) {
            HbmLog.e(TAG, "data is null");
            return;
        }
        bindPubInfo();
        bindServiceInfo();
        bindServiceBtn();
    }

    private void bindServiceBtn() {
        ViewUtils.setVisibility(mContainerRootView, View.GONE);
        // Detaches the views added by the previous bind, so the container holds only the buttons
        // for the current data, in list order.
        mBtnContainerView.removeAllViews();

        int linkInfoSize = 0;
        if (data.getContentData(SrvNotifyData.class) != null) {
            linkInfoSize = ArrayUtils.size(data.getContentData(SrvNotifyData.class).getButtonList());
        }
        // The divider is shown only when the card has no buttons; otherwise the button container
        // takes its place.
        if (linkInfoSize == 0) {
            ViewUtils.setVisibility(mContainerRootView, View.GONE);
            ViewUtils.setVisibility(mBtnContainerView, View.GONE);
            ViewUtils.setVisibility(mDividerView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mContainerRootView, View.VISIBLE);
            ViewUtils.setVisibility(mBtnContainerView, View.VISIBLE);
            ViewUtils.setVisibility(mDividerView, View.GONE);
        }

        // All three views are hidden and their listeners dropped first, so a rebind with fewer
        // buttons leaves no stale button or handler.
        for (HwTextView view : mLinkInfoViews) {
            ViewUtils.setVisibility(view, View.GONE);
            ViewUtils.setOnClickListener(view, null);
        }
        // Example: two buttons show srv_btn_1 and srv_btn_2 and add them to the container, and
        // srv_btn_3 stays hidden; a fourth button finds no view and only logs a warning.
        for (int i = 0; i < linkInfoSize; i++) {
            MsgButton msgButton = null;
            if (data.getContentData(SrvNotifyData.class) != null) {
                msgButton = ArrayUtils.get(data.getContentData(SrvNotifyData.class).getButtonList(), i, null);
            }
            HwTextView textView = ArrayUtils.get(mLinkInfoViews, i, null);
            if (textView != null && msgButton != null) {
                ViewUtils.setVisibility(textView, View.VISIBLE);
                ViewUtils.setText(textView, msgButton.getName());
                // Copied to a local that is never reassigned so the anonymous listener can capture
                // this button.
                MsgButton finalMsgButton = msgButton;
                ViewUtils.setOnClickListener(textView, new OnNoRepeatClickListener() {
                    @Override
                    public void onNoRepeatClick(View v) {
                        adapter.serviceMsgBtnClick(data, finalMsgButton);
                    }
                });
                mBtnContainerView.addView(textView);
            } else {
                HbmLog.w(TAG, "msgButton or textView is null");
            }
        }
    }

    private void bindServiceInfo() {
        ViewUtils.setText(mServiceTitleTv, data.getContentData(SrvNotifyData.class) == null
                ? ""
                : data.getContentData(SrvNotifyData.class).getServiceTitle());
        // A missing content object or an empty image URL hides the service image instead of
        // loading it.
        if (StringUtils.isEmpty(data.getContentData(SrvNotifyData.class) == null
                ? ""
                : data.getContentData(SrvNotifyData.class).getServiceImgUrl())) {
            ViewUtils.setVisibility(mServiceLogoUrl, View.GONE);
        } else {
            ViewUtils.setVisibility(mServiceLogoUrl, View.VISIBLE);
            // The default service drawable is passed to loadImage along with the URL.
            HbmApiSdkWrapper.getInstance().loadImage(mServiceLogoUrl,
                    data.getContentData(SrvNotifyData.class) == null
                            ? ""
                            : data.getContentData(SrvNotifyData.class).getServiceImgUrl(),
                    ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_image_default));
        }
        binServiceStatus();
        ViewUtils.setText(mServiceContentTv, data.getContentData(SrvNotifyData.class) == null
                ? ""
                : data.getContentData(SrvNotifyData.class).getServiceSummary());
    }

    private void binServiceStatus() {
        // With no content or no status object, the status line is hidden.
        final ServiceStatus serviceStatus = data.getContentData(SrvNotifyData.class) == null
                ? null
                : data.getContentData(SrvNotifyData.class).getServiceStatus();
        if (serviceStatus == null) {
            ViewUtils.setVisibility(mServiceStatusTv, View.GONE);
            return;
        }

        String status = serviceStatus.getStatus();
        if (TextUtils.isEmpty(status)) {
            ViewUtils.setVisibility(mServiceStatusTv, View.GONE);
            return;
        }

        final String tag = serviceStatus.getTag();
        ViewUtils.setVisibility(mServiceStatusTv, View.VISIBLE);
        // The tag is prefixed only when present: tag "Order" and status "Shipped" show
        // "Order:Shipped", and an empty tag shows "Shipped".
        if (TextUtils.isEmpty(tag)) {
            ViewUtils.setText(mServiceStatusTv, status);
        } else {
            ViewUtils.setText(mServiceStatusTv, tag + ":" + status);
        }
    }

    private void bindPubInfo() {
        // A logged-out publisher gets a fixed name and a local avatar in place of the ones from
        // the message.
        if (data.isLogout()) {
            ViewUtils.setText(mPubNameTv, ResUtils.getString(getContext(), R.string.hbmkit_pub_portal_logout_name));
            ViewUtils.setImageDrawable(mPubLogoUrl, ResUtils.getDrawable(this.getContext(), R.drawable.hbmkit_default_avatar));
            int defaultSrc = R.drawable.hbmkit_default_avatar;
            // In night mode the dark avatar replaces the one set just above.
            if (ViewUtils.isNightModel(getContext())) {
                defaultSrc = R.drawable.hbmkit_default_avatar_dark;
            }
            ViewUtils.setImageDrawable(mPubLogoUrl, ResUtils.getDrawable(this.getContext(), defaultSrc));
        } else {
            ViewUtils.setText(mPubNameTv, data.getPubName());
            HbmApiSdkWrapper.getInstance().loadImage(mPubLogoUrl, data.getPubLogoUrl(), ResUtils.getDrawable(getContext(), R.drawable.hbmkit_pub_avatar_src));
        }
        // The delete icon opens the ignore menu anchored on that icon; this listener is passed the
        // values true and 800L, while the card and button listeners use the no-argument
        // constructor.
        ViewUtils.setOnClickListener(mDeleteIv, new OnNoRepeatClickListener(true, 800L) {
            @Override
            public void onNoRepeatClick(View v) {
                showIgnoreMenu(getContext(), mDeleteIv);
            }
        });
    }

    @Override
    public void exposeEvent() {
        adapter.srvCardExpose(data);
    }
}
