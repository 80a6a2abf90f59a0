/*
 * Interpolator that divides model positions by the model's final position alone; it needs a model
 * from setModel before use.
 */
package com.huawei.animation.physical.interpolator;

public class FlingInterpolator extends PhysicalInterpolatorBase<FlingInterpolator> {

    @Override
    protected float getDistance() {
        return getTarget();
    }

    protected FlingInterpolator() {
        super(null, null);
    }
}
