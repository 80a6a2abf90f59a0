/*
 * Text view that chooses a medium or regular typeface from the typefaceUse attribute and offers
 * helpers to change its margins; the Context-only constructor applies no typeface.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ConstantUtil;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.FontsUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class MapTextView extends HwTextView {
    public MapTextView(@NonNull Context context) {
        super(context);
    }

    public MapTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public MapTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }

    /**
     * Uses the application context's display metrics and truncates, e.g. 3 dp at density 2.75 is
     * 8.25 and becomes 8 px.
     */
    public final int dpToPx(int dp) {
        DisplayMetrics displayMetrics = CommonUtil.getContext().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public final void applyTypeface(@NonNull Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapTextTypeface);
        try {
            // Values compare by enum ordinal; the default OTHER, like any value other than TITLE
            // or DECLARE, keeps the inherited typeface.
            final int typefaceUse = a.getInt(R.styleable.MapTextTypeface_typefaceUse, ConstantUtil.Typtface.OTHER.ordinal());
            if (typefaceUse == ConstantUtil.Typtface.TITLE.ordinal()) {
                // 中黑体
                setTypeface(FontsUtil.getInstance().getMediumTypeface());
            } else if (typefaceUse == ConstantUtil.Typtface.DECLARE.ordinal()) {
                // 常规体
                setTypeface(FontsUtil.getInstance().getRegularTypeface());
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if setting a typeface
            // throws.
            a.recycle();
        }
    }

    // dp转px
    public void setMarginHorizontal(int horizontal) {
        // Needs layout params already set and of a margin type; both sides get the same pixel
        // value, and no requestLayout is issued here.
        int map = dpToPx(horizontal);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin = map;
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).rightMargin = map;
    }

    /**
     * Takes pixels as given, unlike setMarginHorizontal, which converts from dp.
     */
    public void setMarginTop(int top) {
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = top;
    }
}
