/*
 * Evaluates the spring at a running elapsed time and reports the result in one reused MassState.
 */
package com.huawei.animation.physical;

public class SpringModel extends SpringModelBase {
    private final DynamicAnimation.MassState massState;
    private float elapsedTime = 0F;

    public SpringModel(float stiffness, float damping) {
        super(stiffness, damping);
        elapsedTime = 0F;
        massState = new DynamicAnimation.MassState();
    }

    /**
     * Clears elapsed time so the next advance measures from the start of the curve.
     */
    public SpringModel reset() {
        elapsedTime = 0F;
        massState.value = 0F;
        massState.velocity = 0F;
        return this;
    }

    public DynamicAnimation.MassState advance(long deltaT) {
        // Milliseconds accumulate and are turned into seconds. Two advances of 16 give t = 0.032.
        // The returned MassState is the same object each call and is overwritten by the next one.
        elapsedTime += deltaT;
        float t = elapsedTime / 1000F;
        massState.value = getPositionAt(t);
        massState.velocity = getVelocityAt(t);
        return massState;
    }
}
