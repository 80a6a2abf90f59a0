/*
 * Horizontal row of indicator dots, one child View per page. Drawables, sizes and spacing are read
 * once from styled attributes at construction. setCount rebuilds the dots and selects the first,
 * and setSelectPosition moves the selected look from the previous dot to the new one. The selected
 * index is stored in the saved-state Bundle and reapplied on restore.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * 导航指示器
 *
 */
public class PageIndicatorView extends LinearLayout {

    private static final String TAG = "PageIndicatorView";

    private static final String KEY_SELECT_POSITION = "selectPosition";

    /**
     * Index of the dot currently drawn as selected; it may point past the last child, because it
     * is stored even when no dot exists there.
     */
    private int selectPosition = 0;

    private int pointWidth;
    private int pointHeight;

    private int pointWidthSelected;
    private int pointHeightSelected;

    private int pointSpace;

    private Drawable pointBackground;
    private Drawable pointBackgroundSelected;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Orientation is set before the null check, so the row stays horizontal even when attribute
     * loading is skipped and every size stays 0.
     */
    private void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        setOrientation(HORIZONTAL);
        if (context == null) {
            Logger.info(TAG, "NavigationIndicatorView init fail, Context is null.");
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.navigationIndicatorView, defStyleAttr, defStyleRes);

        pointBackground = typedArray.getDrawable(0);
        pointBackgroundSelected = typedArray.getDrawable(1);

        // Each value is read by a fixed index into the navigationIndicatorView styleable array; an
        // attribute that is missing yields Integer.MIN_VALUE.
        pointWidth = typedArray.getDimensionPixelSize(6, Integer.MIN_VALUE);;
        pointHeight = typedArray.getDimensionPixelSize(3, Integer.MIN_VALUE);

        pointWidthSelected = typedArray.getDimensionPixelSize(7, Integer.MIN_VALUE);;
        pointHeightSelected = typedArray.getDimensionPixelSize(4, Integer.MIN_VALUE);

        pointSpace = typedArray.getDimensionPixelSize(5, Integer.MIN_VALUE);

        // The TypedArray is recycled only after every value has been copied into fields, because
        // it cannot be read after recycle.
        typedArray.recycle();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast yields null when the state is not the Bundle built by onSaveInstanceState; the
        // state then goes unchanged to the superclass and the selection is not restored.
        Bundle bundle = ClassCastUtils.cast(state, Bundle.class);
        if (bundle == null) {
            super.onRestoreInstanceState(state);
            Logger.warn(TAG, "onRestoreInstanceState default");
            return;
        }
        // Unwraps the superclass state stored under "saved_state" and restores the selection; if
        // the key is absent, the current selectPosition is kept.
        super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
        int restoredPosition = bundle.getInt(KEY_SELECT_POSITION, selectPosition);
        setSelectPosition(restoredPosition);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested inside the Bundle so the selected index can be stored
        // next to it and both can be separated again on restore.
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putInt(KEY_SELECT_POSITION, selectPosition);
        return bundle;
    }

    /**
     * Replaces every dot. For count 3, dots 0 and 1 get pointSpace as end margin and dot 2 gets
     * none; a count of 0 or less leaves the row empty.
     */
    public void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            point.setBackground(pointBackground);

            LinearLayout.LayoutParams params = new LayoutParams(pointWidth, pointHeight);

            // last child no set margin
            if (i < count - 1) {
                params.setMargins(0, 0, 0, 0);
                params.setMarginEnd(pointSpace);
            }
            point.setLayoutParams(params);
            addView(point);
        }
        // Resets the selection to the first dot; a stale selectPosition from the old dots just
        // resolves to a null child and logs a warning.
        setSelectPosition(0);
    }

    /**
     * getChildAt returns null for an index out of range, so a bad old or new position only logs a
     * warning; selectPosition is updated either way.
     */
    public void setSelectPosition(int position) {
        View oldPoint = getChildAt(selectPosition);
        if (oldPoint != null) {
            oldPoint.setBackground(pointBackground);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oldPoint.getLayoutParams();
            params.width = pointWidth;
            params.height = pointHeight;
            oldPoint.setLayoutParams(params);
        } else {
            Logger.warn(TAG, "setSelectPosition(), oldView is null");
        }
        View newPoint = getChildAt(position);
        if (newPoint != null) {
            newPoint.setBackground(pointBackgroundSelected);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newPoint.getLayoutParams();
            params.width = pointWidthSelected;
            params.height = pointHeightSelected;
            newPoint.setLayoutParams(params);
        } else {
            Logger.warn(TAG, "setSelectPosition(), newView is null");
        }
        // Stored even when no dot exists at that index, so a later call will again find no old dot
        // to reset.
        selectPosition = position;
    }
}
