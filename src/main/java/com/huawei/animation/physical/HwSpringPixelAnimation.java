/*
 * Variant of the spring animation that moves the output value in steps of at least one unit per
 * frame. A spring jump of 1 or more is taken as is. A smaller jump adds exactly one unit in its
 * direction: from 10.0 to 10.3 the value gains 1. A zero jump leaves the value unchanged. It
 * finishes when either the stepped value or the raw spring position reaches equilibrium.
 */
package com.huawei.animation.physical;

public class HwSpringPixelAnimation extends HWSpringAnimation {
    /**
     * Raw spring position of the previous frame; it starts at 0, so the first delta is measured
     * from 0.
     */
    private float lastPosition;

    @Override
    boolean doAnimationFrame(long timeElapsed) {
        MassState massState = getSpringModel().advance(timeElapsed);
        float position = massState.value + getStartValue();

        float delta = position - lastPosition;
        if (Math.abs(delta) >= 1F) {
            value = position;
        } else {
            value += Math.signum(delta) * 1F;
        }

        lastPosition = position;
        velocity = massState.velocity;

        if (isAtEquilibrium(value - getStartValue(), velocity) || isAtEquilibrium(position - getStartValue(), velocity)) {
            value = getSpringModel().getFinalPosition() + getStartValue();
            velocity = 0f;
            return true;
        }
        return false;
    }

    protected HwSpringPixelAnimation() {
        super(null, null, null);
    }
}
