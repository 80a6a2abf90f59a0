/*
 * Sub-title view that shows an original sub-title or, in its place, a prize description from
 * Marketing, chosen by the public service status supplied by the base class. Callers store the
 * marketing, the original text and pubId through initData or the setters. Nothing is redrawn until
 * the next refresh, on attach or on a dispatched event, calls handleStatus. The switching itself
 * is done by AttentionPrizeUtils, and an optional start mode moves the content from centred to the
 * start edge.
 */
package com.huawei.lives.widget.award;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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
 * 订阅跟卡包展示样式
 */
public class AttentionPrizeSubTitleStyle1 extends AbsPubServiceRelationWidget {
    private static final String TAG = "AttentionPrizeSubTitleStyle1";

    private RelativeLayout prizeLayout;
    private TextView originTitle;
    private AttentionPrizeSubTitleLayout attentionPrizeSubTitleLayout;
    private String originTitleDes;
    private Marketing marketing;
    /**
     * When true, each handleStatus aligns the content to the start edge; false leaves the layout's
     * own alignment as it is.
     */
    private boolean isStartGravity = false;

    public AttentionPrizeSubTitleStyle1(@NonNull Context context) {
        super(context);
    }

    public AttentionPrizeSubTitleStyle1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionPrizeSubTitleStyle1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AttentionPrizeSubTitleStyle1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        originTitle = ViewUtils.findViewById(this, R.id.origin_sub_title, TextView.class);
        attentionPrizeSubTitleLayout = ViewUtils.findViewById(this, R.id.attention_sub_title, AttentionPrizeSubTitleLayout.class);
        prizeLayout = ViewUtils.findViewById(this, R.id.prize_rl, RelativeLayout.class);
    }

    @Override
    public int layoutRes() {
        return R.layout.layout_attention_prize_sub_title_style1;
    }

    @Override
    public void handleStatus(PubStateMachine machine, int status) {
        Logger.debug(TAG, "handleStatus: status - " + status + " pubId - " + pubId + " originTitle - " + originTitleDes);
        changeGravity();
        // The original text is reset on every refresh, trimmed, with null turned into an empty
        // string, before the code decides which line to show.
        Optional.of(originTitle).ifPresent(view -> view.setText(StringUtils.trimToEmpty(originTitleDes)));
        // Without marketing data the prize line is never shown, whatever the status.
        if (marketing == null) {
            Logger.debug(TAG, "handleStatus: marketing is null");
            AttentionPrizeUtils.hideSubTitle(attentionPrizeSubTitleLayout, originTitle);
            return;
        }
        // Statuses 2 and 4 hide the prize line and keep the original title; every other status
        // shows the marketing description.
        if (status == 2 || status == 4) {
            Logger.debug(TAG, "handleStatus: now is followed, show origin title");
            AttentionPrizeUtils.hideSubTitle(attentionPrizeSubTitleLayout, originTitle);
        } else {
            Logger.debug(TAG, "handleStatus: now is not followed, show prize title - " + marketing.getDepict());
            AttentionPrizeUtils.showSubTitleLayout(marketing, attentionPrizeSubTitleLayout, originTitle);
        }
    }


    /**
     * 初始化数据
     */
    public void initData(Marketing marketing, @NonNull String originTitle, String pubId) {
        // Only stores the values; the view shows them after the next refreshWidgetState, so a call
        // made after attach needs a later refresh.
        Logger.debug(TAG, "initData: marketing - " + marketing + " originTitleDes - " + originTitle + " pubId - " + pubId);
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

    public void setStartGravity(boolean startGravity) {
        isStartGravity = startGravity;
    }

    /**
     * 动态设置字号
     */
    public void setSubTitleSize(int size) {
        // Applies the same sp size to the original title and to the prize TextView.
        if (originTitle != null) {
            originTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (attentionPrizeSubTitleLayout.prizeSubTitle != null) {
            attentionPrizeSubTitleLayout.prizeSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    private void changeGravity() {
        // Runs only when isStartGravity is set, and it never puts centring back.
        Logger.debug(TAG, "changeGravity: isStartGravity: " + isStartGravity);
        if (!isStartGravity) {
            return;
        }
        if (prizeLayout != null) {
            // Removing CENTER_IN_PARENT lets the prize block sit at the start; missing layout
            // params end the whole method, so the original title is left unchanged as well.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) prizeLayout.getLayoutParams();
            if (lp == null) {
                return;
            }
            lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
            prizeLayout.setGravity(Gravity.START);
            prizeLayout.setLayoutParams(lp);
        }

        if (originTitle != null) {
            // The title gets start gravity both as a child of its FrameLayout parent and for its
            // own text.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) originTitle.getLayoutParams();
            if (layoutParams == null) {
                return;
            }
            layoutParams.gravity = Gravity.START;
            originTitle.setLayoutParams(layoutParams);
            originTitle.setGravity(Gravity.START);
        }
    }
}
