/*
 * Renders a service message card from an SrvMsgData. After inflation, onFinishInflate looks up the
 * child views and sends card taps to the adapter; bindContent later fills the publisher header and
 * the service body from the inherited data field. The header shows either a fixed logout name with
 * a bundled avatar, or the publisher name with a remotely loaded logo, and its delete icon opens
 * the ignore menu anchored on the delete layout. The body shows a notification image, a title and
 * content, each read through the basic message data with an empty-string fallback. onFinishInflate
 * must run before bindContent, because binding only reads the view fields that it assigns.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.hbm.api.bean.rsp.BasicMsgData;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.sdk.extend.RequestListener;
import com.huawei.hms.hbm.uikit.EmuiAdvancedCardView;
import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.sdk.HbmApiSdkWrapper;
import com.huawei.hms.hbm.uikit.util.OnNoRepeatClickListener;
import com.huawei.hms.hbm.uikit.util.ResUtils;
import com.huawei.hms.hbm.uikit.util.ViewUtils;
import com.huawei.hms.hbm.utils.HbmLog;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Optional;

public class SrvUnknowMsgView extends ServiceMsgItemView<SrvMsgData> {
    private static final String TAG = "SrvUnknowMsgView";

    private EmuiAdvancedCardView advancedCardView;

    // pub
    private ImageView mPubLogoUrl;

    private HwTextView mPubNameTv;

    private ImageView mDeleteIv;

    private LinearLayout mDeleteLayout;

    // service
    private RoundCornerImageView mImageView;

    private HwTextView mServiceTitleTv;

    private HwTextView mServiceContentTv;

    public SrvUnknowMsgView(Context context) {
        this(context, null);
    }

    public SrvUnknowMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrvUnknowMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the header from data, which it dereferences directly, so callers must first check data
     * for null, as bindContent does.
     */
    private void bindPubInfo() {
        // A logged-out publisher gets the localized logout name and a bundled avatar instead of
        // the remote name and logo.
        if (data.isLogout()) {
            ViewUtils.setText(
                    mPubNameTv,
                    ResUtils.getString(getContext(), R.string.hbmkit_pub_portal_logout_name));
            ViewUtils.setImageDrawable(
                    mPubLogoUrl,
                    ResUtils.getDrawable(getContext(), R.drawable.hbmkit_default_avatar));
            // This drawable replaces the one set just above, using the dark avatar variant when
            // the context reports night mode.
            int avatarId = ViewUtils.isNightModel(getContext()) ? R.drawable.hbmkit_default_avatar_dark : R.drawable.hbmkit_default_avatar;
            ViewUtils.setImageDrawable(mPubLogoUrl, ResUtils.getDrawable(getContext(), avatarId));
        } else {
            ViewUtils.setText(mPubNameTv, data.getPubName());
            // Starts a load of the logo URL into the view and passes the bundled publisher avatar
            // drawable along with it.
            HbmApiSdkWrapper.getInstance().loadImage(
                    mPubLogoUrl,
                    data.getPubLogoUrl(),
                    ResUtils.getDrawable(getContext(), R.drawable.hbmkit_pub_avatar_src));
        }

        // OnNoRepeatClickListener filters repeated taps on the delete icon before onNoRepeatClick
        // opens the ignore menu anchored at mDeleteLayout.
        ViewUtils.setOnClickListener(mDeleteIv, new OnNoRepeatClickListener(true, 800L) {
            @Override
            public void onNoRepeatClick(View v) {
                showIgnoreMenu(getContext(), mDeleteLayout);
            }
        });
    }

    /**
     * Requires API level N because the bindings below use java.util.Optional.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindServiceInfo() {
        // The image is made visible before each load because an earlier failed load on this same
        // view may have set it to GONE.
        ViewUtils.setVisibility(mImageView, VISIBLE);
        // The Optional chain turns a null BasicMsgData or a null image URL into an empty string,
        // so the loader never receives a null URL.
        HbmApiSdkWrapper.getInstance().loadImage(mImageView,
                Optional.of(data)
                        .map(SrvMsgData::getBasicMsgData)
                        .map(BasicMsgData::getNotifyImgUrl)
                        .orElse(""),
                new RequestListener() {
                    @Override
                    public void onLoadFailed() {
                        // Hides the image when loading fails, so a failed load leaves no image in
                        // the card.
                        Logger.d(TAG, "onLoadFailed");
                        ViewUtils.setVisibility(mImageView, GONE);
                    }

                    @Override
                    public void onResourceReady() {
                    }
                }, ResUtils.getDrawable(getContext(), R.drawable.hbmkit_pub_avatar_src));

        ViewUtils.setText(mServiceTitleTv,
                Optional.of(data)
                        .map(SrvMsgData::getBasicMsgData)
                        .map(BasicMsgData::getTitle)
                        .orElse(""));
        ViewUtils.setText(mServiceContentTv,
                Optional.of(data)
                        .map(SrvMsgData::getBasicMsgData)
                        .map(BasicMsgData::getContent)
                        .orElse(""));

    }

    @Override
    public void bindContent() {
        // Both helpers below dereference data, so an unset item is logged and binding stops here.
        if (data == null) {
            HbmLog.e(TAG, "data is null");
            return;
        }

        bindPubInfo();
        bindServiceInfo();
    }

    @Override
    public void exposeEvent() {
        // Reports the exposure of this card's current data to the adapter.
        adapter.srvCardExpose(data);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // These views are looked up once, after inflation; the bind methods rely on these fields
        // being set.
        advancedCardView = ViewUtils.findViewById(this, R.id.srv_unknow_msg_card_view, EmuiAdvancedCardView.class);
        // pub
        mPubLogoUrl = ViewUtils.findViewById(this, R.id.pub_logo, ImageView.class);
        mPubNameTv = ViewUtils.findViewById(this, R.id.pub_name, HwTextView.class);
        mDeleteIv = ViewUtils.findViewById(this, R.id.delete, ImageView.class);
        mDeleteLayout = ViewUtils.findViewById(this, R.id.delete_layout, LinearLayout.class);
        // service
        mImageView = ViewUtils.findViewById(this, R.id.service_img, RoundCornerImageView.class);
        mServiceTitleTv = ViewUtils.findViewById(this, R.id.service_title, HwTextView.class);
        mServiceContentTv = ViewUtils.findViewById(this, R.id.srv_content, HwTextView.class);

        // data is read inside the callback at click time, so a tap reports whichever item is bound
        // then, not the one bound when the listener was set.
        advancedCardView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                adapter.serviceCardViewClick(data);
            }
        });
    }
}
