/*
 * Renders one title row from a single WidgetContent: a main title, an optional subtitle and an
 * optional right-hand text with an arrow. getDataFromContent rejects content where all three texts
 * are empty. onBindViewHolder hides each empty text, then sets margins that depend on layout
 * direction. It then sets the title's top margin from whether the subtitle ended up visible, so
 * that visibility step must run first. Only the right-hand text is clickable, and its WidgetFn
 * carries the content, the row position and getDataPosition().
 */
package com.huawei.lives.widget.component.subadapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * A variety title adapter
 *
 */
public class TitleAdapter extends BaseAdapter<WidgetContent, WidgetContent, WidgetFn> {
    private static final String TAG = "TitleAdapter";

    /**
     * Writes the grid margin to each flagged absolute side of the copied params; a side whose flag
     * is false keeps whatever margin was copied from the old params.
     */
    private void setMarginNotOnRtl(boolean setLeft, boolean setRight, boolean setGoneEnd,
            ConstraintLayout.LayoutParams newParams) {
        if (setLeft) {
            newParams.leftMargin = GridUtils.getGridMargin();
        }
        if (setRight) {
            newParams.rightMargin = GridUtils.getGridMargin();
        }
        if (setGoneEnd) {
            // 将消失时的结束边距设置为默认距离，需要在消失时，end_toStartOf = View.GONE，才会生效
            newParams.goneEndMargin = GridUtils.getGridMargin();
        }
    }

    /**
     * The parameter order is (setRight, setLeft), but the RTL caller passes (setLeft, setRight),
     * so each requested side is mirrored: the subtitle's (left=true, right=false) becomes a right
     * margin only under RTL.
     */
    private void setMarginOnRtl(boolean setRight, boolean setLeft,
            ConstraintLayout.LayoutParams newParams) {
        if (setRight) {
            newParams.rightMargin = GridUtils.getGridMargin();
        }
        if (setLeft) {
            newParams.leftMargin = GridUtils.getGridMargin();
        }
    }

    /**
     * Rebuilds the title's params with a new top margin: component_sub_title_top_padding when the
     * subtitle is shown, otherwise emui_dimens_element_vertical_large; all other constraints are
     * copied unchanged.
     */
    private void setTitleViewLayoutParams(TextView titleView, boolean hasSubtitle) {
        if (titleView == null) {
            Logger.error(TAG, "titleView is null");
            return;
        }
        ConstraintLayout.LayoutParams oldParams =
                ClassCastUtils.cast(titleView.getLayoutParams(), ConstraintLayout.LayoutParams.class);
        // When the cast yields null, the view keeps its current params and only an error is
        // logged.
        if (oldParams == null) {
            Logger.error(TAG, "oldParams is null");
            return;
        }
        ViewGroup.MarginLayoutParams newParams = new ConstraintLayout.LayoutParams(oldParams);
        if (hasSubtitle) {
            newParams.topMargin = ResUtils.getDimensionPixelSize(R.dimen.component_sub_title_top_padding);
        } else {
            newParams.topMargin = ResUtils.getDimensionPixelSize(
                    com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_large);
        }
        titleView.setLayoutParams(newParams);
    }

    /**
     * The flags name absolute sides as seen in LTR; under RTL they are swapped by the call below.
     * setGoneEnd only writes goneEndMargin.
     */
    private void setViewLayoutParams(View titleView,
                                          boolean setLeft,
                                          boolean setRight,
                                          boolean setGoneEnd) {
        if (titleView == null) {
            Logger.error(TAG, "titleView is null");
            return;
        }
        ConstraintLayout.LayoutParams oldParams =
                ClassCastUtils.cast(titleView.getLayoutParams(), ConstraintLayout.LayoutParams.class);
        if (oldParams == null) {
            Logger.error(TAG, "oldParams is null");
            return;
        }
        ConstraintLayout.LayoutParams newParams = new ConstraintLayout.LayoutParams(oldParams);
        // Under RTL only the left and right margins are swapped; goneEndMargin is still written
        // through setMarginNotOnRtl with both side flags off.
        if (LanguageTypeUtils.isRtl()) {
            // 运行在RTL环境中时
            setMarginOnRtl(setLeft, setRight, newParams);
            // goneEndMargin is relative and mirrors in RTL by itself
            setMarginNotOnRtl(false, false, setGoneEnd, newParams);
        } else {
            // 运行在LTR环境中时
            setMarginNotOnRtl(setLeft, setRight, setGoneEnd, newParams);
        }
        titleView.setLayoutParams(newParams);
    }

    /**
     * StringUtils.isEmpty decides GONE versus VISIBLE. Both branches set visibility explicitly, so
     * a recycled holder never keeps the state from an earlier bind.
     */
    private void setVisibleOrGone(String data, View view) {
        if (StringUtils.isEmpty(data)) {
            ViewUtils.setVisibility(view, View.GONE);
        } else {
            ViewUtils.setVisibility(view, View.VISIBLE);
        }
    }

    /**
     * A single-column linear helper with the ring-screen padding on the left and right sides only.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        final MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(
                RingScreenUtils.getInstance().getPadding(),
                0,
                RingScreenUtils.getInstance().getPadding(),
                0
        );
        return layoutHelper;
    }

    /**
     * The content itself is the adapter's data. A row with only a subtitle or only a right-hand
     * text still passes this check.
     */
    @Override
    public WidgetContent getDataFromContent(@NonNull WidgetContent widgetContent) {
        // 以主标题、副标题和又侧文字都不存在时，判定为数据不正常
        if (TextUtils.isEmpty(widgetContent.getTitle())
            && TextUtils.isEmpty(widgetContent.getSubHead())
            && TextUtils.isEmpty(widgetContent.getRightSkip())) {
            Logger.warn(TAG, "getDataFromContent fail, title is null.");
            return null;
        }
        return widgetContent;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null");
            return;
        }

        // getData() takes no index because the whole row is one WidgetContent; position is used
        // only in the log and the click payload.
        WidgetContent data = getData();
        if (data == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetContent is null. position:" + position);
            return;
        }

        TextView titleView = holder.getView(R.id.tv_title_text, TextView.class);
        TextView subtitleView = holder.getView(R.id.tv_subtitle_text, TextView.class);
        TextView rightView = holder.getView(R.id.tv_text_right, TextView.class);
        View arrowView = holder.getView(R.id.iv_title_item_right_arrow, ImageView.class);

        setVisibleOrGone(data.getTitle(), titleView);
        setVisibleOrGone(data.getSubHead(), subtitleView);
        // The arrow follows the right-hand text, so it appears only when getRightSkip() is
        // non-empty.
        setVisibleOrGone(data.getRightSkip(), rightView);
        setVisibleOrGone(data.getRightSkip(), arrowView);

        // The title gets both side margins, the subtitle only its start side plus goneEndMargin,
        // and the arrow only its end side.
        setViewLayoutParams(titleView, true, true, false);
        setViewLayoutParams(subtitleView, true, false, true);
        setViewLayoutParams(arrowView, false, true, false);
        // This reads the subtitle's visibility set just above. Example: getSubHead() is "", so the
        // subtitle is GONE and the title's top margin becomes emui_dimens_element_vertical_large.
        setTitleViewLayoutParams(holder.getView(R.id.tv_title_text, TextView.class),
                ViewUtils.isVisible(holder.getView(R.id.tv_subtitle_text, TextView.class)));

        // Each text gets the server colour string plus a colour resource, handed to holder.setText
        // as a fallback.
        holder.setText(R.id.tv_title_text, data.getTitle(), data.getTitleColor(),
                R.color.lives_textColorPrimary);
        holder.setText(R.id.tv_subtitle_text, data.getSubHead(), data.getSubHeadColor(),
                R.color.lives_textColorSecondary);
        holder.setText(R.id.tv_text_right, data.getRightSkip(), data.getRightSkipColor(),
                R.color.lives_textColorSecondary);
        // 设置点击事件
        holder.setOnClickListener(R.id.tv_text_right, getOnClickAction(), new WidgetFn(data, position, getDataPosition()));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates component_title_item_layout; all binding happens in onBindViewHolder.
        final BaseViewHolder baseViewHolder =
            BaseViewHolder.get(parent, R.layout.component_title_item_layout);
        baseViewHolder.getView(R.id.tv_title_text, TextView.class);
        return baseViewHolder;
    }
}
