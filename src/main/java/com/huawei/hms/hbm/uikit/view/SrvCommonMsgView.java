/*
 * Renders a general message card from a SrvMsgData whose content is a SrvCommonData. It shows the
 * publisher name and logo, a title, up to two name/value rows, a summary or remark line and up to
 * three action buttons. onFinishInflate looks up the child views once and sets the card click
 * handler. bindContent runs from bindData on each bind; it refills those views and undoes what the
 * previous item left behind. Clicks on the card and on buttons go to the adapter with the bound
 * item, the delete icon opens the ignore pop menu, and exposure is reported through the adapter's
 * srvCardExpose.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.Nullable;

import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.NameValue;
import com.huawei.hms.hbm.api.bean.rsp.SrvCommonData;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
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
import com.huawei.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用卡片服务消息视图
 *
 * <p>该视图控件承担如下功能：
 *  <ul>
 *    <li>根据处理提供的通用卡片消息数据对卡片视图进行渲染</li>
 *    <li>对服务卡片进行曝光埋点</li>
 *    <li>响应用户的点击事件，并进行相应的处理</li>
 *    <li>对通用卡片的title，summary进行渲染</li>
 *    <li>对通用卡片的详情内容进行渲染</li>
 *    <li>对通用卡片的快速操作链接按钮进行渲染</li>
 *  </ul>
 * </p>
 */
public class SrvCommonMsgView extends ServiceMsgItemView<SrvMsgData> {
    private static final String TAG = "SrvCommonMsgView";

    private HwTextView mCommonTitleTv;

    private HwTextView mCommonSummaryTv;

    private HwTextView mCommonRemarkTv;

    private TableLayout mCommonViewGroup;

    private RelativeLayout mContainerRootView;

    private FlowRelativeLayout mBtnContainerView;

    private View mDividerView;

    private HwTextView mPubNameTv;

    private ImageView mPubLogoUrl;

    private ImageView mDeleteIv;

    private LinearLayout mDeleteLayout;

    private EmuiAdvancedCardView advancedCardView;

    /**
     * Holds the three fixed button text views in srv_btn_1 to srv_btn_3 order, filled by
     * initCommonBottomUi; a card shows at most as many buttons as this list holds.
     */
    private List<HwTextView> mLinkInfoViews = new ArrayList<>(3);

    public SrvCommonMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SrvCommonMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrvCommonMsgView(Context context) {
        this(context, null);
    }

    @Override
    public void bindContent() {
        // Without data none of the binders can run, so the views keep whatever the previous bind
        // set.
        if (null == data) {
            HbmLog.e(TAG, "data is null");
            return;
        }
        bindPubInfo();
        bindCommonMsgInfo();
        bindServiceBtn();
    }

    @Override
    public void exposeEvent() {
        // Called from the base class's exposure check and relies on bindData having set adapter.
        adapter.srvCardExpose(data);
    }

    @Override
    public void onFinishInflate() {
        // Child lookups need inflation to have added the children, and must finish before any bind
        // reads these fields.
        super.onFinishInflate();

        initCommonPubInfo();
        initCommonDetailUi();
        initCommonBottomUi();
        initClickEvent();
    }

    /**
     * Inflates one key/value row without attaching it (attachToRoot is false), then appends it to
     * the table. Only the row at index 0 has its TableRow padding cleared, so later rows keep the
     * layout's padding.
     */
    private void addTableView(List<NameValue> nameValuePairList, int index) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.hbmkit_srv_common_content_item, this, false);
        if (index == 0) {
            TableRow tableRow = v.findViewById(R.id.tableRow);
            tableRow.setPadding(0, 0, 0, 0);
        }
        HwTextView key = v.findViewById(R.id.srv_common_content_item_key);
        HwTextView value = v.findViewById(R.id.srv_common_content_item_value);
        ViewUtils.setText(key, nameValuePairList.get(index).getName());
        ViewUtils.setText(value, nameValuePairList.get(index).getValue());
        mCommonViewGroup.addView(v);
    }

    private void bindCommonMsgInfo() {
        // When content data is missing, title, summary and remark each fall back to an empty
        // string.
        String title = data.getContentData(SrvCommonData.class) == null ? "" :
                data.getContentData(SrvCommonData.class).getTitle();
        ViewUtils.setText(mCommonTitleTv, title);

        bindNameValueInfo();

        String summary = data.getContentData(SrvCommonData.class) == null ? "" :
                data.getContentData(SrvCommonData.class).getSummary();
        String remark = data.getContentData(SrvCommonData.class) == null ? "" :
                data.getContentData(SrvCommonData.class).getRemark();
        // Summary takes priority: the remark shows only when the summary is empty and the remark
        // is not. Example: summary "Paid" with remark "Pending" shows only "Paid", and both empty
        // hides both lines.
        if (StringUtils.isEmpty(summary)) {
            HbmLog.d(TAG, "summary are empty. ");
            ViewUtils.setVisibility(mCommonSummaryTv, View.GONE);
            if (StringUtils.isEmpty(remark)) {
                HbmLog.d(TAG, "remark are empty. ");
                ViewUtils.setVisibility(mCommonRemarkTv, View.GONE);
            } else {
                ViewUtils.setVisibility(mCommonRemarkTv, View.VISIBLE);
                ViewUtils.setText(mCommonRemarkTv, remark);
            }
        } else {
            ViewUtils.setVisibility(mCommonRemarkTv, View.GONE);
            ViewUtils.setVisibility(mCommonSummaryTv, View.VISIBLE);
            ViewUtils.setText(mCommonSummaryTv, summary);
        }
    }

    private void bindNameValueInfo() {
        if (null == mCommonViewGroup) {
            HbmLog.e(TAG, "mCommonViewGroup is null. ");
            return;
        }
        // Rows are cleared first because a recycled view would otherwise keep the previous item's
        // rows.
        mCommonViewGroup.removeAllViews();
        mCommonViewGroup.setVisibility(View.VISIBLE);

        List<NameValue> nameValuePairList = new ArrayList<>();
        List<NameValue> list = data.getContentData(SrvCommonData.class) == null ? Collections.<NameValue>emptyList() :
                data.getContentData(SrvCommonData.class).getNameValues();
        if (!ArrayUtils.isEmpty(list)) {
            nameValuePairList.addAll(list);
        }

        // The table stays visible but empty when there are no pairs.
        if (ArrayUtils.isEmpty(nameValuePairList)) {
            HbmLog.i(TAG, "nameValuePairList is empty. ");
            return;
        }

        // Only the first two pairs are shown. Example: four pairs yield rows 0 and 1, and a single
        // pair yields one row.
        addTableView(nameValuePairList, 0);
        if (nameValuePairList.size() > 1) {
            addTableView(nameValuePairList, 1);
        }
    }

    private void bindPubInfo() {
        // A logged-out publisher shows a fixed name and a default avatar picked for night or day
        // mode instead of the data's name and logo.
        if (data.isLogout()) {
            ViewUtils.setText(mPubNameTv,
                    ResUtils.getString(getContext(), R.string.hbmkit_pub_portal_logout_name));
            ViewUtils.setImageDrawable(mPubLogoUrl,
                    ResUtils.getDrawable(getContext(), R.drawable.hbmkit_default_avatar));
            boolean isDarkModel = ViewUtils.isNightModel(getContext());
            ViewUtils.setImageDrawable(mPubLogoUrl,
                    ResUtils.getDrawable(getContext(), isDarkModel ?
                            R.drawable.hbmkit_default_avatar_dark :
                            R.drawable.hbmkit_default_avatar));
        } else {
            ViewUtils.setText(mPubNameTv, data.getPubName());
            // The logo URL goes to the SDK wrapper's loadImage with the publisher avatar drawable
            // as placeholder.
            HbmApiSdkWrapper.getInstance().loadImage(mPubLogoUrl, data.getPubLogoUrl(),
                    ResUtils.getDrawable(getContext(), R.drawable.hbmkit_pub_avatar_src));
        }

        // The listener is rebuilt on every bind and anchors the ignore pop menu at mDeleteLayout
        // rather than at the icon itself.
        ViewUtils.setOnClickListener(mDeleteIv, new OnNoRepeatClickListener(true, 800L) {
            @Override
            public void onNoRepeatClick(View view) {
                showIgnoreMenu(getContext(), mDeleteLayout);
            }
        });
    }

    private void bindServiceBtn() {
        ViewUtils.setVisibility(mContainerRootView, View.GONE);
        // Each chosen button view is re-added below, and addView throws if a view still has a
        // parent, so the container is emptied first.
        mBtnContainerView.removeAllViews();
        int btnCount = data.getContentData(SrvCommonData.class) == null ? 0 :
                ArrayUtils.size(data.getContentData(SrvCommonData.class).getButtonList());

        // The button row and the divider swap places: buttons present hide the divider, and no
        // buttons show it.
        if (btnCount == 0) {
            ViewUtils.setVisibility(mContainerRootView, View.GONE);
            ViewUtils.setVisibility(mBtnContainerView, View.GONE);
            ViewUtils.setVisibility(mDividerView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mContainerRootView, View.VISIBLE);
            ViewUtils.setVisibility(mBtnContainerView, View.VISIBLE);
            ViewUtils.setVisibility(mDividerView, View.GONE);
        }
        // Every button view is first hidden and loses its listener, so slots beyond btnCount stay
        // hidden and inert.
        for (HwTextView linkInfoView : mLinkInfoViews) {
            ViewUtils.setVisibility(linkInfoView, View.GONE);
            ViewUtils.setOnClickListener(linkInfoView, null);
        }
        // A null button or a missing text view is skipped. Example: five buttons find views only
        // for indices 0 to 2, so just the first three show, in list order.
        for (int i = 0; i < btnCount; i++) {
            final MsgButton msgButton = data.getContentData(SrvCommonData.class) == null ? null :
                    ArrayUtils.get(data.getContentData(SrvCommonData.class).getButtonList(), i, null);
            HwTextView textView = ArrayUtils.get(mLinkInfoViews, i, null);
            if (null == textView || null == msgButton) {
                HbmLog.w(TAG, "msgButton or textView is null");
                continue;
            }
            ViewUtils.setVisibility(textView, View.VISIBLE);
            ViewUtils.setText(textView, msgButton.getName());
            ViewUtils.setOnClickListener(textView, new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    // msgButton is final so this click captures the button of its own slot.
                    adapter.serviceMsgBtnClick(data, msgButton);
                }
            });
            mBtnContainerView.addView(textView);
        }
    }

    private void initClickEvent() {
        // Set once at inflation; the listener reads the data field at click time, so it reports
        // whichever item is bound then.
        advancedCardView.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                adapter.serviceCardViewClick(data);
            }
        });
    }

    /**
     * Backgrounds are set once here, and bindServiceBtn only changes visibility, text and
     * listeners. The order of adds fixes which button fills which slot.
     */
    private void initCommonBottomUi() {
        mContainerRootView = ViewUtils.findViewById(this, R.id.hbmkit_container_view, RelativeLayout.class);
        mBtnContainerView = ViewUtils.findViewById(this, R.id.btn_container, FlowRelativeLayout.class);
        mDividerView = ViewUtils.findViewById(this, R.id.hbmkit_msg_list_divider, View.class);
        // Clearing first keeps exactly three entries if inflation callbacks run again.
        mLinkInfoViews.clear();
        HwTextView mSubLinkInfoTv1 = ViewUtils.findViewById(this, R.id.srv_btn_1, HwTextView.class);
        mSubLinkInfoTv1.setBackground(ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mLinkInfoViews.add(mSubLinkInfoTv1);
        HwTextView mSubLinkInfoTv2 = ViewUtils.findViewById(this, R.id.srv_btn_2, HwTextView.class);
        mSubLinkInfoTv2.setBackground(ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mLinkInfoViews.add(mSubLinkInfoTv2);
        HwTextView mSubLinkInfoTv3 = ViewUtils.findViewById(this, R.id.srv_btn_3, HwTextView.class);
        mSubLinkInfoTv3.setBackground(ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mLinkInfoViews.add(mSubLinkInfoTv3);
    }

    private void initCommonDetailUi() {
        mCommonTitleTv = ViewUtils.findViewById(this, R.id.service_title, HwTextView.class);
        mCommonViewGroup = ViewUtils.findViewById(this, R.id.hbmkit_srv_common_msg_content, TableLayout.class);
        mCommonSummaryTv = ViewUtils.findViewById(this, R.id.common_summary, HwTextView.class);
        mCommonRemarkTv = ViewUtils.findViewById(this, R.id.common_remark, HwTextView.class);
    }

    private void initCommonPubInfo() {
        // The card view's click handler is attached in initClickEvent, which must run after this
        // lookup.
        advancedCardView = ViewUtils.findViewById(this, R.id.srv_notify_msg_card_view,
                EmuiAdvancedCardView.class);

        mPubLogoUrl = ViewUtils.findViewById(this, R.id.pub_logo, ImageView.class);
        mPubNameTv = ViewUtils.findViewById(this, R.id.pub_name, HwTextView.class);
        mDeleteIv = ViewUtils.findViewById(this, R.id.delete, ImageView.class);
        mDeleteLayout = ViewUtils.findViewById(this, R.id.delete_layout, LinearLayout.class);
    }
}
