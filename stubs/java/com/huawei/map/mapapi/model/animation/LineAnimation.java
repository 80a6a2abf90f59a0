package com.huawei.map.mapapi.model.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): base of the line animations; it draws nothing. */
public abstract class LineAnimation extends Animation {
    /** The interpolators the renderer offers for line animations. */
    public static final class LineInterpolator {
        public static final Interpolator DECELERATEINTERPOLATOR = new DecelerateInterpolator();

        private LineInterpolator() {
        }
    }
}
