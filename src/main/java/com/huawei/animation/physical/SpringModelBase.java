/*
 * Models a damped spring of unit mass and gives its position, velocity and acceleration at any
 * time from a closed-form solution. Every setter that changes stiffness, damping, start position,
 * rest position or start velocity calls solve. solve picks the underdamped, critical or overdamped
 * form and recomputes its coefficients from the start displacement and velocity. The getters then
 * only evaluate that form at the seconds elapsed since the start time, which is held in
 * milliseconds. Stiffness, position, final position, velocity and time are inherited from
 * PhysicalModelBase.
 */
package com.huawei.animation.physical;

/**
 * Damped spring of unit mass: x'' = -stiffness * (x - finalPosition) - damping * x'. Positions are
 * solved in closed form from the start position and velocity set by setEndPosition; times are in
 * seconds from the start.
 */
public class SpringModelBase extends PhysicalModelBase {
    public static final float DEFAULT_VALUE_THRESHOLD = 0.001f;

    /**
     * Velocity threshold is the value threshold times this, as in the frame-rate based models.
     */
    private static final float VELOCITY_THRESHOLD_MULTIPLIER = 62.5f;

    /**
     * Stored as an absolute value by both the constructor and setSpringDamping, so a negative
     * argument still damps.
     */
    private float damping;
    private float valueThreshold;
    /**
     * Equals valueThreshold times 62.5; the default 0.001 gives 0.0625 per second.
     */
    private float velocityThreshold;
    private float valueAccuracy;

    // closed-form solution of the displacement from finalPosition
    private float coeffA;
    private float coeffB;
    /**
     * The roots of the characteristic equation; they are set and read only in the overdamped
     * regime.
     */
    private float rootOne;
    private float rootTwo;
    /**
     * Set and read only in the underdamped regime.
     */
    private float dampedFrequency;
    private float decay;
    /**
     * 0 is underdamped, 1 is critically damped and 2 is overdamped, as chosen by solve.
     */
    private int regime;

    public SpringModelBase(float stiffness, float damping) {
        this(stiffness, damping, DEFAULT_VALUE_THRESHOLD);
    }

    public SpringModelBase(float stiffness, float damping, float valueThreshold) {
        setStiffness(stiffness);
        this.damping = Math.abs(damping);
        setValueThreshold(valueThreshold);
        solve();
    }

    public SpringModelBase setValueThreshold(float threshold) {
        valueThreshold = Math.abs(threshold);
        velocityThreshold = valueThreshold * VELOCITY_THRESHOLD_MULTIPLIER;
        return this;
    }

    public float getValueThreshold() {
        return valueThreshold;
    }

    public SpringModelBase setValueAccuracy(float accuracy) {
        valueAccuracy = accuracy;
        return this;
    }

    public float getValueAccuracy() {
        return valueAccuracy;
    }

    public SpringModelBase setSpringStiffness(float stiffness) {
        setStiffness(stiffness);
        solve();
        return this;
    }

    public SpringModelBase setSpringDamping(float damping) {
        this.damping = Math.abs(damping);
        solve();
        return this;
    }

    public float getStiffness() {
        return stiffness;
    }

    public float getDamping() {
        return damping;
    }

    public SpringModelBase setStartPosition(float startPosition) {
        position = startPosition;
        solve();
        return this;
    }

    /**
     * Sets the rest position and the start velocity; a negative time means the spring starts at 0.
     */
    public SpringModelBase setEndPosition(float endPosition, float startVelocity, long startTime) {
        finalPosition = endPosition;
        velocity = startVelocity;
        time = startTime < 0 ? 0L : startTime;
        solve();
        return this;
    }

    /**
     * Moves the rest position while running: the start position and time stay, the velocity is new.
     */
    public SpringModelBase updateEndPosition(float endPosition, float startVelocity) {
        // Unlike setEndPosition, this keeps time and position, so solve rebuilds the curve from
        // the original start position at the original start time, with the new velocity.
        finalPosition = endPosition;
        velocity = startVelocity;
        solve();
        return this;
    }

    @Override
    public float getDampingRatio() {
        // Example: stiffness 100 and damping 10 give 10 / (2 * 10) = 0.5, which is underdamped.
        return (float) (damping / (2.0 * Math.sqrt(stiffness)));
    }

    @Override
    public float getPositionAt(float t) {
        // Before the start time, elapsed is 0, so the result is the start position.
        return finalPosition + displacement(elapsed(t));
    }

    @Override
    public float getVelocityAt(float t) {
        float tau = elapsed(t);
        // Each case is the time derivative of the matching form in displacement.
        switch (regime) {
            case 0: {
                double e = Math.exp(-decay * tau);
                double cos = Math.cos(dampedFrequency * tau);
                double sin = Math.sin(dampedFrequency * tau);
                return (float) (e * (-decay * (coeffA * cos + coeffB * sin)
                    + dampedFrequency * (coeffB * cos - coeffA * sin)));
            }
            case 1:
                return (float) ((coeffB - decay * (coeffA + coeffB * tau)) * Math.exp(-decay * tau));
            default:
                return (float) (coeffA * rootOne * Math.exp(rootOne * tau) + coeffB * rootTwo * Math.exp(rootTwo * tau));
        }
    }

    @Override
    public float getAccelerationAt(float t) {
        // This is the equation of motion with unit mass: minus stiffness times displacement, minus
        // damping times velocity.
        return -stiffness * displacement(elapsed(t)) - damping * getVelocityAt(t);
    }

    @Override
    public boolean isAtEquilibrium(float value, float velocity) {
        // Both speed and distance to the rest position must be under their thresholds, so a spring
        // that passes the rest position fast is not at rest.
        return Math.abs(velocity) < velocityThreshold && Math.abs(value - finalPosition) < valueThreshold;
    }

    @Override
    public boolean isAtRest(float t) {
        return isAtEquilibrium(getPositionAt(t), getVelocityAt(t));
    }

    private float elapsed(float t) {
        // time is in milliseconds and t is in seconds; a t before the start clamps to 0.
        return Math.max(0f, t - time / 1000f);
    }

    private float displacement(float tau) {
        switch (regime) {
            case 0:
                return (float) (Math.exp(-decay * tau)
                    * (coeffA * Math.cos(dampedFrequency * tau) + coeffB * Math.sin(dampedFrequency * tau)));
            case 1:
                return (float) ((coeffA + coeffB * tau) * Math.exp(-decay * tau));
            default:
                return (float) (coeffA * Math.exp(rootOne * tau) + coeffB * Math.exp(rootTwo * tau));
        }
    }

    private void solve() {
        double omega = Math.sqrt(stiffness);
        double ratio = damping / (2.0 * omega);
        float x0 = position - finalPosition;
        float v0 = velocity;
        // Ratios within 1e-6 of 1 take the critical form, which keeps a near-zero dampedFrequency
        // or rootOne - rootTwo out of the divisors below.
        if (Math.abs(ratio - 1.0) < 1e-6) {
            regime = 1;
            decay = (float) omega;
            coeffA = x0;
            // With this coeffB, the derivative at 0, coeffB - decay * coeffA, equals v0.
            coeffB = (float) (v0 + omega * x0);
        } else if (ratio < 1.0) {
            // Example: stiffness 100, damping 10, x0 1 and v0 0 give decay 5, dampedFrequency
            // about 8.66, coeffA 1 and coeffB about 0.577.
            regime = 0;
            decay = (float) (ratio * omega);
            dampedFrequency = (float) (omega * Math.sqrt(1.0 - ratio * ratio));
            coeffA = x0;
            coeffB = (v0 + decay * x0) / dampedFrequency;
        } else {
            // Example: stiffness 100, damping 30, x0 1 and v0 0 give roots of about -3.82 and
            // -26.18, coeffA about 1.171 and coeffB about -0.171.
            regime = 2;
            double root = omega * Math.sqrt(ratio * ratio - 1.0);
            rootOne = (float) (-ratio * omega + root);
            rootTwo = (float) (-ratio * omega - root);
            // Chosen so that coeffA + coeffB equals x0 and coeffA * rootOne + coeffB * rootTwo
            // equals v0.
            coeffA = (v0 - rootTwo * x0) / (rootOne - rootTwo);
            coeffB = x0 - coeffA;
        }
    }
}
