/*
 * Measures the Android view stored as a Yoga node's data, so Yoga can size leaf nodes through
 * normal view measurement. Yoga calls measure with its sizes and modes; the modes are mapped to
 * MeasureSpec modes, and the view's measured size is packed back into the long that Yoga expects.
 */
package com.huawei.quickcard.views.div;

import android.view.View;

import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaMeasureOutput;
import com.facebook.yoga.YogaNode;

class ViewMeasureFunction implements YogaMeasureFunction {
    public ViewMeasureFunction() {
    }

    /**
     * get mode
     *
     * @param yogaMeasureMode mode
     * @return int
     */
    public final int getMeasureSpecMode(YogaMeasureMode yogaMeasureMode) {
        // Any mode other than AT_MOST or EXACTLY, such as UNDEFINED, maps to UNSPECIFIED.
        if (yogaMeasureMode == YogaMeasureMode.AT_MOST) {
            return View.MeasureSpec.AT_MOST;
        } else if (yogaMeasureMode == YogaMeasureMode.EXACTLY) {
            return View.MeasureSpec.EXACTLY;
        } else {
            return View.MeasureSpec.UNSPECIFIED;
        }
    }

    @Override
    public long measure(YogaNode node, float width, YogaMeasureMode widthMode,
                        float height, YogaMeasureMode heightMode) {
        Object data = node.getData();
        View view = null;
        if (data instanceof View) {
            view = (View) data;
        }
        // A missing view or a CardYogaLayout container reports 0 by 0 instead of being measured
        // here.
        if (view == null || view instanceof CardYogaLayout) {
            return YogaMeasureOutput.make(0, 0);
        }
        // Float sizes are rounded to whole pixels, so 10.6 becomes 11.
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.round(width), getMeasureSpecMode(widthMode)),
                View.MeasureSpec.makeMeasureSpec(Math.round(height), getMeasureSpecMode(heightMode)));
        return YogaMeasureOutput.make(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
