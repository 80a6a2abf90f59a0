/*
 * Text view that fires its click as soon as a press shorter than the long-press timeout is
 * released, instead of leaving the release to the base class. It also picks a typeface from a
 * layout attribute. lastDownTime, recorded on each down event, and hasClickListener, kept in step
 * by setOnClickListener, together decide which path an up event takes.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.ConstantUtil;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.FontsUtil;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class ClickAndLongPressTextView extends HwTextView {
    public boolean hasClickListener = false;
    /**
     * -1 until the first down event, so an up before any down measures from -1 and exceeds the
     * timeout.
     */
    public long lastDownTime = -1;

    /**
     * No attribute set here, so no typeface attribute is read.
     */
    public ClickAndLongPressTextView(@NonNull Context context) {
        super(context);
    }

    public ClickAndLongPressTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }

    public ClickAndLongPressTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context, attrs);
    }

    public final void initTypeface(@NonNull Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MapTextTypeface);
        try {
            // Values other than TITLE and DECLARE, including the OTHER default, keep the base
            // class typeface.
            int typefaceFlag = attributes.getInt(R.styleable.MapTextTypeface_typefaceUse,
                ConstantUtil.Typtface.OTHER.ordinal());
            if (typefaceFlag == ConstantUtil.Typtface.TITLE.ordinal()) {
                setTypeface(FontsUtil.getInstance().getMediumTypeface());
            } else if (typefaceFlag == ConstantUtil.Typtface.DECLARE.ordinal()) {
                setTypeface(FontsUtil.getInstance().getRegularTypeface());
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            attributes.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            long ntime = System.currentTimeMillis();
            // Shorter presses end here and never reach the base class. Longer ones, or any press
            // without a click listener, fall through to super for normal long-press handling.
            if (hasClickListener && ntime - lastDownTime < ViewConfiguration.getLongPressTimeout()) {
                // The press ends here, so its pending long press and pressed state end with it.
                cancelLongPress();
                setPressed(false);
                return performClick();
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            lastDownTime = System.currentTimeMillis();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Register a callback to be invoked when this view is clicked. If this view is not
     * clickable, it becomes clickable.
     *
     * @param onClickListener The callback that will listen for the click events.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        hasClickListener = onClickListener != null;
    }
}
