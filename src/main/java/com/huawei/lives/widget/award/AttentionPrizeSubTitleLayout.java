/*
 * Frame that inflates a single sub-title text layout into itself and exposes the inner TextView,
 * whose text and colour callers change through posted updates.
 */
package com.huawei.lives.widget.award;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 领取有礼-优惠信息
 */
public class AttentionPrizeSubTitleLayout extends FrameLayout {

    public TextView prizeSubTitle;

    public AttentionPrizeSubTitleLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AttentionPrizeSubTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AttentionPrizeSubTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AttentionPrizeSubTitleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_attention_prize_sub_title, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // prizeSubTitle is bound only here, so it stays null until inflation has finished; the
        // setters below tolerate that.
        prizeSubTitle = findViewById(R.id.prize_sub_title_inner);
    }

    /**
     * 设置副标题文字
     * @param title 副标题文字
     */
    public void setSubTitle(String title) {
        // Posting queues the change on the view's message queue, so it runs on the UI thread; a
        // null TextView makes it a no-op.
        post(() -> Optional.of(prizeSubTitle).ifPresent(view -> view.setText(title)));
    }

    /**
     * 设置副标题颜色
     * @param color 颜色资源id
     */
    public void setSubTitleColor(@ColorRes int color) {
        // The colour resource is resolved through ResUtils when the posted task runs, not at call
        // time.
        post(() -> Optional.of(prizeSubTitle).ifPresent(view -> view.setTextColor(ResUtils.getColor(color))));
    }
}
