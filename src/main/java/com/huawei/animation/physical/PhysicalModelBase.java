/*
 * Shared state and queries for a physical motion model. Subclasses evaluate position, velocity and
 * acceleration at a time t and decide when the motion has settled.
 */
package com.huawei.animation.physical;

public abstract class PhysicalModelBase implements IPhysicalModel {
    protected float position = 0F;
    protected long time = 0L;
    protected float velocity = 0F;
    protected float finalPosition = 0F;
    /**
     * Float.MIN_VALUE is the smallest positive float, so stiffness starts just above zero rather
     * than at zero.
     */
    protected float stiffness = Float.MIN_VALUE;
    protected float scaledStiffness = stiffness;

    public abstract float getVelocityAt(float t);

    public abstract boolean isAtEquilibrium(float value, float velocity);

    public abstract boolean isAtRest(float t);

    public abstract float getAccelerationAt(float t);

    public abstract float getDampingRatio();

    public abstract float getPositionAt(float t);

    public PhysicalModelBase setStiffness(float stiffness) {
        // The sign is dropped and the scaled value is 62.5 times the stiffness: -4 gives stiffness
        // 4 and scaledStiffness 250.
        this.stiffness = Math.abs(stiffness);
        scaledStiffness = this.stiffness * 62.5F;
        return this;
    }

    public float getFinalPosition() {
        return this.finalPosition;
    }

    public long getTime() {
        return this.time;
    }

    public float getPosition() {
        return this.position;
    }
}
