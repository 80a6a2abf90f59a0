package com.huawei.petal.ride.travel.mine.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * One row of the ride "mine" and "about" pages: an optional left icon, the title, an optional
 * right text and arrow, and a divider under the row. The pages set the title through
 * {@link #titleView} and the icons through the "itemLeftIcon"/"itemRightArrow" binding adapters.
 */
public class ImageButtonLayout extends LinearLayout {
    public final ImageView leftIcon;

    public final TextView titleView;

    public final TextView rightText;

    public final ImageView rightArrow;

    public final View divider;

    public ImageButtonLayout(Context context) {
        this(context, null);
    }

    public ImageButtonLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        row.setPadding(0, padding, 0, padding);
        leftIcon = new ImageView(context);
        leftIcon.setVisibility(GONE);
        row.addView(leftIcon, new LayoutParams(dp(24), dp(24)));
        titleView = new TextView(context);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightText = new TextView(context);
        rightText.setVisibility(GONE);
        row.addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightArrow = new ImageView(context);
        rightArrow.setVisibility(GONE);
        row.addView(rightArrow, new LayoutParams(dp(12), dp(24)));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            getResources().getDisplayMetrics());
    }

    /**
     * Shows the drawable left of the title; null hides the icon.
     */
    public void setItemLeftIcon(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
        leftIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * Sets the arrow drawable; the arrow shows once {@link #showArrow()} is called.
     */
    public void setItemRightArrow(Drawable drawable) {
        rightArrow.setImageDrawable(drawable);
    }

    public void showArrow() {
        rightArrow.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void hideDivider() {
        divider.setVisibility(GONE);
    }
}
