/*
 * Sub-title view that shows the depict text of a MarketingInPortal as a single line, or hides it,
 * according to the public service status supplied by the base class. initData and setMarketing
 * only store data, and visibility changes on the next refresh.
 */
package com.huawei.lives.widget.award;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.live.core.http.model.MarketingInPortal;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 卡包营销活动样式
 */
public class AttentionPrizeSubTitleStyle2 extends AbsPubServiceRelationWidget {
    private static final String TAG = "AttentionPrizeSubTitleStyle2";

    private TextView subTitleView;
    /**
     * May be null; a null value keeps the sub-title hidden on every refresh.
     */
    private MarketingInPortal marketing;

    public AttentionPrizeSubTitleStyle2(@NonNull Context context) {
        super(context);
    }

    public AttentionPrizeSubTitleStyle2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionPrizeSubTitleStyle2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AttentionPrizeSubTitleStyle2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        subTitleView = ViewUtils.findViewById(this, R.id.attention_prize_sub_title2, TextView.class);
    }

    @Override
    public int layoutRes() {
        return R.layout.layout_attention_prize_sub_title_style2;
    }

    @Override
    public void handleStatus(PubStateMachine machine, int status) {
        Logger.debug(TAG, "handleStatus: status - " + status + " pubId - " + pubId);
        if (marketing == null) {
            Logger.debug(TAG, "handleStatus: marketing is null");
            // The base class runs handleStatus on the UI thread, so visibility is changed directly
            // instead of being posted.
            subTitleView.setVisibility(GONE);
            return;
        }
        // Statuses 2 and 4 always hide the line; any other status shows it only when the
        // description is non-empty, so an empty getDepict also gives GONE.
        if (status == 2 || status == 4) {
            Logger.debug(TAG, "handleStatus: now is followed, don't show subTitle");
            subTitleView.setVisibility(GONE);
        } else {
            String depict = marketing.getDepict();
            Logger.debug(TAG, "handleStatus: now is not followed, show prize title: " + depict);
            if (StringUtils.isEmpty(depict)) {
                subTitleView.setVisibility(GONE);
            } else {
                // VISIBLE is set explicitly because an earlier refresh may have left the view
                // GONE.
                subTitleView.setVisibility(VISIBLE);
                ViewUtils.setText(subTitleView, depict);
            }
        }
    }

    /**
     * 初始化数据
     */
    public void initData(MarketingInPortal marketing, String pubId) {
        // Stores the values only; they appear on the next refresh, either on attach or through a
        // call to refreshWidgetState.
        Logger.debug(TAG, "initData: marketing - " + marketing + " pubId - " + pubId);
        this.marketing = marketing;
        this.pubId = pubId;
    }

    public void setMarketing(MarketingInPortal marketing) {
        this.marketing = marketing;
    }
}
