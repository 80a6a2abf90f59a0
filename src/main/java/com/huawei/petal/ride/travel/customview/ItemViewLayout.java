/*
 * A settings-style row that inflates its own layout and keeps references to a title, an optional
 * subtitle, a right-hand text, a right arrow, a loading spinner, a count badge and two dividers.
 * Callers switch these children through the setters. The arrow shares the right slot with the
 * right text and the spinner. setRightText also narrows the title and subtitle so they leave room
 * for the right text. The visible flag follows setVisibility, but setShow can also set it on its
 * own without changing what is drawn.
 */
package com.huawei.petal.ride.travel.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.R;

public class ItemViewLayout extends LinearLayout {
    public MapCustomTextView rightText;

    public MapVectorGraphView arrowRight;

    public View settingDivider;

    public View settingDividerLong;

    public MapCustomProgressBar loadingRight;

    public MapCustomTextView itemUpdateNum;

    public Drawable rightArrowDrawable;

    public MapCustomTextView settingText;

    public MapCustomTextView subSettingText;

    /**
     * Starts true. setVisibility sets it from the requested visibility, and setShow overwrites it
     * without touching the view, so it can differ from getVisibility().
     */
    public boolean visible = true;

    public ItemViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Because attachToRoot is true, the inflated children are added to this LinearLayout and
        // view is this row, so the lookups below search its subtree.
        View view =
                LayoutInflater.from(context).inflate(R.layout.item_view_layout, this, true);
        settingText = view.findViewById(R.id.setting_text);
        subSettingText = view.findViewById(R.id.sub_setting_text);
        rightText = view.findViewById(R.id.right_text);
        settingDivider = view.findViewById(R.id.setting_divider);
        settingDividerLong = view.findViewById(R.id.setting_divider_long);
        arrowRight = view.findViewById(R.id.arrow_right);
        loadingRight = view.findViewById(R.id.loading_right);
        itemUpdateNum = view.findViewById(R.id.item_update_num);
    }

    /**
     * Swaps the short divider for the long one; hideLongDivider hides only the long one and does
     * not bring the short one back.
     */
    public void showLongDivider() {
        settingDivider.setVisibility(GONE);
        settingDividerLong.setVisibility(VISIBLE);
    }

    /**
     * set item red number
     *
     * @param num value of red number
     */
    public void setItemRedNum(int num) {
        // Zero or negative counts hide the badge entirely.
        if (num <= 0) {
            itemUpdateNum.setVisibility(GONE);
            return;
        }
        itemUpdateNum.setVisibility(VISIBLE);
        // Counts above 99 are capped in the text, so 150 shows as 99+ while 99 shows as 99.
        if (num > 99) {
            itemUpdateNum.setTextWithFormat("%d%s", 99, "+");
        } else {
            itemUpdateNum.setTextWithFormat("%d", num);
        }
    }

    public void setItemRightArrow(Drawable rightArrowDrawable) {
        this.rightArrowDrawable = rightArrowDrawable;
        arrowRight.setImageDrawable(rightArrowDrawable);
    }

    /**
     * Always makes the subtitle visible, even for empty text; no method in this class hides it
     * again.
     */
    public void setMenuDesc(String text) {
        subSettingText.setVisibility(VISIBLE);
        subSettingText.setText(text);
    }

    /**
     * set right loading display or not
     *
     * @param show show right loading
     */
    public void setRightLoadingShow(boolean show) {
        // The arrow and the spinner are always opposite. The right text is toggled only when it
        // already holds text, so an empty right text stays as setRightText left it.
        arrowRight.setVisibility(show ? GONE : VISIBLE);
        if (rightText != null && !TextUtils.isEmpty(rightText.getText())) {
            rightText.setVisibility(show ? GONE : VISIBLE);
        }
        loadingRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Example: on a 1080 px wide screen at density 3, 12 dp is 36 px and max is 1044. With
        // right text the title and subtitle may be 1044 - 360 = 684 px wide; without it they may
        // be 1044 px wide.
        int screenWidthPixels = HwMapDisplayUtil.getRealScreenWidth(getContext());
        int outsideWidth = HwMapDisplayUtil.dpToPx(getContext(), 12);
        int additionalMarginEnd = 0;
        int max = screenWidthPixels - outsideWidth;
        if (TextUtils.isEmpty(text)) {
            rightText.setVisibility(GONE);
        } else {
            rightText.setVisibility(VISIBLE);
            additionalMarginEnd = screenWidthPixels / 3;
        }
        settingText.setMaxWidth(max - additionalMarginEnd);
        subSettingText.setMaxWidth(max - additionalMarginEnd);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Records whether the row was made VISIBLE; INVISIBLE and GONE both give false.
        visible = visibility == VISIBLE;
    }

    public void hideLongDivider() {
        settingDividerLong.setVisibility(GONE);
    }

    /**
     * Hides both dividers, for a row that stands alone.
     */
    public void hideDivider() {
        settingDivider.setVisibility(GONE);
        settingDividerLong.setVisibility(GONE);
    }

    /**
     * Hides the row's one icon, the right arrow, for a row that opens no page.
     */
    public void hideIcon() {
        arrowRight.setVisibility(GONE);
    }

    /**
     * Only updates the flag; the row's actual visibility is unchanged.
     */
    public void setShow(boolean visible) {
        this.visible = visible;
    }
}
