/*
 * Extends the Material tab bar so its selection indicator can be narrowed to a fixed pixel width
 * and the tab strip can get extra start or end padding, both readable from the TabLayoutEx styled
 * attributes. Every adjustment first reads TabLayout's private slidingTabIndicator strip by
 * reflection. Width is enforced by a pre-draw listener on the strip that shrinks the indicator's
 * recorded left and right edges just before each frame. The padding setters offset their request
 * by TabLayout's own tab padding and then ask it to update the tab views. A value of -1 means not
 * configured and leaves things unchanged, and reflection errors are only logged.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ReflectUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;

import java.lang.reflect.Field;

/**
 * TabLayout扩展
 *
 */
public class TabLayoutEx extends TabLayout {
    private static final String TAG = "TabLayoutEx";

    /**
     * One listener per view; setIndicatorWidth removes it before adding it, so repeated calls
     * never register it twice on the same observer.
     */
    private DefPreDrawListener defPreDrawListener = new DefPreDrawListener();

    /**
     * Holds the strip, the target width and reflective handles to the strip's indicatorLeft and
     * indicatorRight fields, and rewrites those fields before every draw.
     */
    public static class DefPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private LinearLayout tabStrip = null;

        /**
         * Target indicator width in pixels; it stays 0 until setTabStrip runs, which keeps
         * onPreDraw a no-op.
         */
        private int tabWidth;

        private Field fieldLeft;

        private Field fieldRight;

        private DefPreDrawListener() {
        }

        @Override
        public boolean onPreDraw() {
            try {
                // Does nothing until setTabStrip has supplied a positive width and both field
                // handles are non-null.
                if (tabWidth > 0 && fieldLeft != null && fieldRight != null) {
                    int left = fieldLeft.getInt(tabStrip);
                    int right = fieldRight.getInt(tabStrip);
                    // Shrinks both edges by half the excess so the indicator keeps its centre.
                    // Example: left 100, right 260 and width 40 give diff 120, so the edges become
                    // 160 and 200. With an odd diff the integer halves leave the result one pixel
                    // wider, and a negative diff widens the indicator instead.
                    int diff = (right - left) - tabWidth;
                    left += diff / 2;
                    right -= diff / 2;
                    fieldLeft.setInt(tabStrip, left);
                    fieldRight.setInt(tabStrip, right);
                }
            } catch (IllegalAccessException | IllegalArgumentException e) {
                Logger.error(TAG, "onPreDraw: ");
            }

            return true;
        }

        public void setTabStrip(LinearLayout tabStrip, int tabWidth) {
            this.tabStrip = tabStrip;
            this.tabWidth = tabWidth;
            // The fields are looked up on the strip's runtime class, so they must exist there
            // under these names.
            this.fieldLeft = ReflectUtils.getAccessibleField(tabStrip.getClass(), "indicatorLeft");
            this.fieldRight = ReflectUtils.getAccessibleField(tabStrip.getClass(), "indicatorRight");
        }
    }

    /**
     * 构造函数
     *
     * @param context context
     */
    public TabLayoutEx(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context context
     * @param attrs   attrs
     */
    public TabLayoutEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    public TabLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute index 0 is the indicator width and index 1 the end padding; a missing
        // attribute yields -1, which makes the matching setter return without changes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.huawei.lives.R.styleable.TabLayoutEx);
        int indicatorWidth =
                typedArray.getDimensionPixelSize(0, -1);
        int contentEndPadding =
                typedArray.getDimensionPixelSize(1, -1);
        setTabIndicatorFullWidth(false);
        setIndicatorWidth(indicatorWidth);
        // Passing true keeps the strip's current left padding while the end padding is set.
        setContentEnd(contentEndPadding, true);
        typedArray.recycle();
    }

    private void setTabContentEnd(Class<?> clazz, LinearLayout slidingTabIndicator,
            int tabContentEndPadding, boolean needResetStart) {
        if (tabContentEndPadding == -1) { // 未配置，则不做设置
            return;
        }
        try {
            Field tabPaddingEndField = ReflectUtils.getAccessibleField(clazz, "tabPaddingEnd");
            // Passing -1 as the default sends an absent value into the branch below that uses the
            // request unchanged.
            int tabPaddingEnd = SafeUnBox.intOrDefault((Integer) tabPaddingEndField.get(this), -1);
            int endPadding = 0;
            // Only scrollable and auto modes get padding; in any other mode endPadding stays 0, so
            // the strip's end padding is cleared.
            if (getTabMode() == TabLayout.MODE_SCROLLABLE
                    || getTabMode() == TabLayout.MODE_AUTO) {
                //默认为-1
                if (tabPaddingEnd == -1) {
                    endPadding = Math.max(0, tabContentEndPadding);
                } else {
                    // Subtracts the padding the last tab already has, clamped at 0. Example: a
                    // request of 24 with tabPaddingEnd 10 pads the strip by 14, so the content
                    // ends 24 from the edge; a request of 8 gives 0.
                    endPadding = Math.max(0, tabContentEndPadding - tabPaddingEnd);
                }
            }
            // Top and bottom padding always become 0; without needResetStart the start padding is
            // reset to 0 as well.
            if (needResetStart) {
                ViewCompat.setPaddingRelative(slidingTabIndicator,
                        slidingTabIndicator.getPaddingLeft(), 0, endPadding, 0);
            } else {
                ViewCompat.setPaddingRelative(slidingTabIndicator, 0, 0, endPadding, 0);
            }
            // Calls TabLayout's updateTabViews by name with true so the tabs are laid out again
            // with the new padding.
            ReflectUtils.invokeMethodByName(clazz, "updateTabViews", new Class[] {Boolean.class},
                    new Boolean[] {true});
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "setTabContentEnd error");
        }
    }

    private void setTabContentStart(Class<?> clazz, LinearLayout slidingTabIndicator,
            int tabContentStartPadding) {
        if (tabContentStartPadding == -1) {
            return;
        }
        try {
            Field tabPaddingStartField =
                    ReflectUtils.getAccessibleField(clazz, "tabPaddingStart");
            int tabPaddingStart =
                    SafeUnBox.intOrDefault((Integer) tabPaddingStartField.get(this), -1);
            int startPadding = 0;
            if (getTabMode() == TabLayout.MODE_SCROLLABLE
                    || getTabMode() == TabLayout.MODE_AUTO) {
                //默认为-1
                if (tabPaddingStart == -1) {
                    startPadding = Math.max(0, tabContentStartPadding);
                } else {
                    // Same offset rule as the end case, using tabPaddingStart. Example: 24
                    // requested with tabPaddingStart 10 gives 14.
                    startPadding = Math.max(0, tabContentStartPadding - tabPaddingStart);
                }
            }
            // This overwrites all four relative paddings, clearing any end padding; to have both,
            // call setContentStart first and then setContentEnd with needResetStart true, which
            // keeps the left padding.
            ViewCompat.setPaddingRelative(slidingTabIndicator, startPadding, 0, 0, 0);
            ReflectUtils.invokeMethodByName(clazz, "updateTabViews", new Class[] {Boolean.class},
                    new Boolean[] {true});
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "setTabContentEnd error");
        }

    }

    /**
     * 设置Tab内容结尾处padding ，通常用于设置MODE_SCROLLABLE和MODE_AUTO下的内容padding
     *
     * @param aTabContentEndPadding aTabContentEndPadding
     * @param aNeedResetStart       aNeedResetStart
     */
    public void setContentEnd(int aTabContentEndPadding, boolean aNeedResetStart) {
        try {
            Field slidingTabIndicatorField =
                    ReflectUtils.getAccessibleField(TabLayout.class, "slidingTabIndicator");
            LinearLayout slidingTabIndicator =
                    (LinearLayout) slidingTabIndicatorField.get(this);
            setTabContentEnd(TabLayout.class, slidingTabIndicator, aTabContentEndPadding,
                    aNeedResetStart);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Logger.error(TAG, "setIndicatorWidth: error");
        }
    }

    /**
     * 设置Tab内容起始处padding ，通常用于设置MODE_SCROLLABLE和MODE_AUTO下的内容padding
     *
     * @param aTabContentStartPadding aTabContentStartPadding
     */
    public void setContentStart(int aTabContentStartPadding) {
        try {
            Field slidingTabIndicatorField =
                    ReflectUtils.getAccessibleField(TabLayout.class, "slidingTabIndicator");
            LinearLayout slidingTabIndicator =
                    (LinearLayout) slidingTabIndicatorField.get(this);
            setTabContentStart(TabLayout.class, slidingTabIndicator, aTabContentStartPadding);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Logger.error(TAG, "setIndicatorWidth: error");
        }

    }

    /**
     * 设置下划线padding
     *
     * @param aIndicatorEndPadding aIndicatorEndPadding
     */
    public void setIndicatorPadding(int aIndicatorEndPadding) {
        try {
            Field slidingTabIndicatorField =
                    ReflectUtils.getAccessibleField(TabLayout.class, "slidingTabIndicator");
            LinearLayout slidingTabIndicator = (LinearLayout) slidingTabIndicatorField.get(this);
            // The left padding becomes the negative of the margin_m dimension, pulling the tabs
            // toward the left edge by that margin, and the end value is taken as given in pixels.
            // setPadding works on absolute left and right, not start and end.
            final int diff = -ResUtils.getDimensionPixelSize(R.dimen.margin_m);
            slidingTabIndicator.setPadding(diff, 0, aIndicatorEndPadding, 0);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Logger.error(TAG, "setIndicatorWidth: error");
        }

    }

    /**
     * 设置indicator的宽度
     *
     * @param aIndicatorWidth aIndicatorWidth
     */
    public void setIndicatorWidth(int aIndicatorWidth) {
        if (aIndicatorWidth == -1) {
            return;
        }

        try {
            Field slidingTabIndicatorField =
                    ReflectUtils.getAccessibleField(TabLayout.class, "slidingTabIndicator");
            LinearLayout slidingTabIndicator =
                    (LinearLayout) slidingTabIndicatorField.get(this);
            // Converting with the pixel unit returns the value unchanged, so the argument is
            // already in pixels.
            int indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    aIndicatorWidth, Resources.getSystem().getDisplayMetrics());
            if (slidingTabIndicator == null) {
                return;
            }
            ViewTreeObserver observer = slidingTabIndicator.getViewTreeObserver();
            if (observer == null) {
                return;
            }
            // Removing first avoids a duplicate registration; setTabStrip then sets the width that
            // the next pre-draw pass applies.
            observer.removeOnPreDrawListener(defPreDrawListener);
            observer.addOnPreDrawListener(defPreDrawListener);
            defPreDrawListener.setTabStrip(slidingTabIndicator, indicatorWidth);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Logger.error(TAG, "setIndicatorWidth: error");
        }
    }
}
