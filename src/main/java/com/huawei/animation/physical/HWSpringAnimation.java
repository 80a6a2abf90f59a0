/*
 * Runs a spring animation on a float property, with the spring model working in coordinates
 * relative to a start value. Each frame it adds startValue back to the model's position before
 * writing the animated value. animateTo and animateToFinalPosition reset the model and aim it at
 * the target minus the current start. A target set while running is held in pendingTarget, and the
 * next frame re-bases the spring from the property's current value. startSpring puts the spring
 * back to a plain 0-to-1 run and detaches the animation from the frame handler.
 */
package com.huawei.animation.physical;

/**
 * Animation driven by a {@link SpringModel}. The spring works on positions relative to the start value.
 */
public class HWSpringAnimation extends DynamicAnimation<HWSpringAnimation> {
    /**
     * Model shared with subclasses through getSpringModel; its positions are offsets from
     * startValue, not absolute values.
     */
    private SpringModel springModel;

    /**
     * Float.MAX_VALUE marks that no retarget is waiting; any other value is consumed by the next
     * frame.
     */
    private float pendingTarget = Float.MAX_VALUE;
    private float startValue = 0F;
    private float targetValue = 0F;

    public <K> HWSpringAnimation(K object, FloatPropertyCompat<K> property, SpringModel spring) {
        super(object, property);
        springModel = spring;

        startValue = property.getValue(object);
        // The model starts at 0 because it measures distance from startValue, which holds the
        // absolute property value.
        springModel.setValueThreshold(getValueThreshold()).setStartPosition(0F);
    }

    public HWSpringAnimation startSpring() {
        target = null;
        targetProperty = null;
        setStartVelocity(0F);
        targetValue = 0F;
        startValue = 0F;
        // The spring is set to run from 0 to 1 with zero velocity; the callback is removed so no
        // frame is delivered until the animation starts again.
        springModel.reset().setStartPosition(0F).setEndPosition(1F, 0F, -1);

        AnimationHandler.getInstance().removeCallback(this);
        return super.reset();
    }

    public <K> HWSpringAnimation animateTo(K object, FloatPropertyCompat<K> property, float stiffness, float damping,
        float endVal, float velocity) {
        super.setTarget(object, property);
        setStartVelocity(velocity);

        targetValue = endVal;
        // Without a target object the animation drives a holder-backed property, or resets an
        // existing one to 0, so the spring starts from 0. With a target, it starts from the
        // property's current value: a property at 30 with endVal 100 gives a spring end of 70.
        if (target == null) {
            if (targetProperty == null) {
                final FloatValueHolder floatValueHolder = new FloatValueHolder(0F);
                targetProperty = new FloatPropertyCompat("FloatValueHolder") {
                    @Override
                    public float getValue(Object object) {
                        return floatValueHolder.getValue();
                    }

                    @Override
                    public void setValue(Object object, float value) {
                        floatValueHolder.setValue(value);
                    }
                };
            } else {
                targetProperty.setValue(target, 0F);
            }
            startValue = 0F;
        } else {
            startValue = targetProperty.getValue(target);
        }

        springModel.reset().setSpringStiffness(stiffness).setSpringDamping(damping).setStartPosition(0F)
            .setEndPosition(endVal - startValue, velocity, -1);
        return this;
    }

    public HWSpringAnimation animateToFinalPosition(float finalPosition, float velocity) {
        // While running, the model is not touched here; the next doAnimationFrame picks up
        // pendingTarget.
        if (isRunning()) {
            pendingTarget = finalPosition;
        } else {
            if (pendingTarget != Float.MAX_VALUE) {
                // drop a target that was set while running
                pendingTarget = Float.MAX_VALUE;
            }
            // When no start value has been set, the current property value becomes the origin of
            // the relative spring.
            if (!startValueIsSet) {
                startValue = targetProperty.getValue(target);
            }
            setStartVelocity(velocity);
            targetValue = finalPosition;
            getSpringModel().reset().setStartPosition(0F)
                .setEndPosition(targetValue - startValue, velocity, -1);
            start();
        }
        return this;
    }

    @Override
    boolean doAnimationFrame(long timeElapsed) {
        // Retarget path: startValue moves to the property's current value and the spring end
        // becomes the distance from there, keeping the current velocity. This frame advances only
        // 7/24 of the elapsed time in long arithmetic, so 48 ms gives 14 ms. It returns false so
        // the animation keeps running.
        if (pendingTarget != Float.MAX_VALUE) {
            targetValue = pendingTarget;
            setStartVelocity(velocity);
            startValue = targetProperty.getValue(target);
            springModel.updateEndPosition(targetValue - startValue, velocity);
            MassState massState = springModel.advance(timeElapsed * 7 / 24);
            value = massState.value + startValue;
            velocity = massState.velocity;
            pendingTarget = Float.MAX_VALUE;
            return false;
        }

        MassState massState = springModel.advance(timeElapsed);
        value = massState.value + startValue;
        velocity = massState.velocity;

        // The check uses the relative position; on success the value snaps to the exact final
        // position and velocity is zeroed.
        if (isAtEquilibrium(value - startValue, velocity)) {
            value = springModel.getFinalPosition() + startValue;
            velocity = 0f;
            return true;
        }
        return false;
    }

    @Override
    public void endAnimation() {
        super.endAnimation();
    }

    @Override
    boolean isAtEquilibrium(float value, float velocity) {
        return springModel.isAtEquilibrium(value, velocity);
    }

    public SpringModel getSpringModel() {
        return springModel;
    }

    public float getStartValue() {
        return startValue;
    }

    public float getTargetValue() {
        return targetValue;
    }
}
