/*
 * Page-level sub-title view that switches between an original sub-title and a prize description
 * from Marketing, using the public service status supplied by the base class. Unlike
 * AttentionPrizeSubTitleStyle1, it works on two plain TextViews and leaves the switch to
 * AttentionPrizeUtils.showSubTitleText and hideSubTitle. Data set through initData or the setters
 * is shown only on the next refresh.
 */
package com.huawei.lives.widget.award;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 页面样式
 */
public class AttentionPrizeSubTitleStyle3 extends AbsPubServiceRelationWidget {
    private static final String TAG = "AttentionPrizeSubTitleStyle3";

    private TextView prizeSubTitleView;
    private TextView originTitle;
    private String originTitleDes;
    private Marketing marketing;

    public AttentionPrizeSubTitleStyle3(@NonNull Context context) {
        super(context);
    }

    public AttentionPrizeSubTitleStyle3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionPrizeSubTitleStyle3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AttentionPrizeSubTitleStyle3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        originTitle = ViewUtils.findViewById(this, R.id.origin_sub_title3, TextView.class);
        prizeSubTitleView = ViewUtils.findViewById(this, R.id.prize_sub_title_inner3, TextView.class);
    }

    @Override
    public int layoutRes() {
        return R.layout.layout_attention_prize_sub_title_style3;
    }

    @Override
    public void handleStatus(PubStateMachine machine, int status) {
        // The original text is updated through post, so it lands after the visibility changes
        // below, which run at once.
        post(() -> Optional.of(originTitle).ifPresent(view -> view.setText(StringUtils.trimToEmpty(originTitleDes))));

        // With no marketing the original title stays and the prize text is hidden, whatever the
        // status.
        if (marketing == null) {
            Logger.debug(TAG, "handleStatus: marketing is null");
            AttentionPrizeUtils.hideSubTitle(prizeSubTitleView, originTitle);
            return;
        }
        // Statuses 2 and 4 hide the prize text; any other status passes the marketing to
        // showSubTitleText, which decides what appears.
        if (status == 2 || status == 4) {
            Logger.debug(TAG, "handleStatus: now is followed, show origin title");
            AttentionPrizeUtils.hideSubTitle(prizeSubTitleView, originTitle);
        } else {
            AttentionPrizeUtils.showSubTitleText(marketing, prizeSubTitleView, originTitle);
        }
    }

    /**
     * 初始化数据
     */
    public void initData(Marketing marketing, @NonNull String originTitle, String pubId) {
        // Only stores the values; here the originTitle parameter is the text, not the TextView
        // field of the same name, which is why it goes into originTitleDes.
        this.originTitleDes = originTitle;
        this.marketing = marketing;
        this.pubId = pubId;
    }

    /**
     * 设置原始副标题
     */
    public void setOriginTitleDes(String originTitleDes) {
        this.originTitleDes = originTitleDes;
    }

    public void setMarketing(Marketing marketing) {
        this.marketing = marketing;
    }
}
