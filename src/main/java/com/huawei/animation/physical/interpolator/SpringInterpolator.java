/*
 * Drives a SpringModelBase from 0 to 1 and maps input fractions onto its position.
 * getInterpolation calls the base version first so any listener is notified, then recomputes the
 * position itself. It forces exactly 1 at input 1 and divides by the signed distance rather than
 * the base's absolute one.
 */
package com.huawei.animation.physical.interpolator;

import com.huawei.animation.physical.FloatValueHolder;
import com.huawei.animation.physical.SpringModelBase;
import com.huawei.animation.physical.util.LogX;
import com.huawei.animation.physical.util.Utils;

public class SpringInterpolator extends PhysicalInterpolatorBase<SpringInterpolator> {
    private static final String TAG = SpringInterpolator.class.getSimpleName();

    @Override // com.huawei.animation.physical.interpolator.PhysicalInterpolatorBase
    public float getTarget() {
        return getModel().getFinalPosition() - getModel().getPosition();
    }

    public SpringInterpolator(FloatValueHolder floatValueHolder) {
        super(floatValueHolder, null);
        // Passes 800 and 15 as given, plus the base threshold of 0.00075; the accuracy is then
        // 0.001, the start 0 and the end 1.
        SpringModelBase springModelBase = new SpringModelBase(800.0f, 15.0f, getValueThreshold());
        springModelBase.setValueAccuracy(Math.abs(1.0f) * 0.001f);
        springModelBase.setStartPosition(0.0f);
        springModelBase.setEndPosition(1.0f, 0.0f, -1L);
        setModel(springModelBase);
    }

    public SpringInterpolator() {
        this(new FloatValueHolder(0.0f));
    }

    @Override // com.huawei.animation.physical.interpolator.PhysicalInterpolatorBase
    public float getInterpolation(float input) {
        // The returned value is discarded; the call matters only for the listener notification
        // inside it.
        super.getInterpolation(input);
        // Ends exactly at 1, whatever the spring position is at the final sample.
        if (Float.compare(input, 1.0f) == 0) {
            return 1.0f;
        }
        float duration = (input * getDuration()) / 1000.0f;
        float positionAt = getModel().getPositionAt(duration);
        if (getModel().isAtRest(duration)) {
            LogX.debug(TAG, "done at" + duration);
        }
        float accuracy = Math.abs(((SpringModelBase) getModel()).getValueAccuracy());
        float distance = getModel().getFinalPosition() - getModel().getPosition();
        // Example: with distance 0 and accuracy 0.001, position 0 gives (0 + 0.001) / 0.001 = 1.
        float paddedDistance = accuracy + distance;
        // A zero distance is widened by the accuracy so the division stays defined
        return Utils.isNearZero(distance) ? (positionAt + paddedDistance) / paddedDistance : positionAt / distance;
    }
}
