package com.huawei.animation.physical;

import java.util.ArrayList;

/**
 * Base of the physics-based animations: runs on the frame clock of {@link AnimationHandler} and writes
 * each new value to the target's property.
 *
 * @param <T> the concrete animation type, so that setters chain on it
 */
public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {
    /**
     * Smallest change in pixels that the eye can see; the value threshold is three quarters of it.
     */
    public static final float MIN_VISIBLE_CHANGE_PIXELS = 1f;

    float velocity = 0;
    float value = Float.MAX_VALUE;
    boolean startValueIsSet = false;
    Object target;
    FloatPropertyCompat targetProperty;

    private boolean running = false;
    private long lastFrameTime = 0;
    private float minVisibleChange = MIN_VISIBLE_CHANGE_PIXELS;
    private final ArrayList<OnAnimationStartListener> startListeners = new ArrayList<>();
    private final ArrayList<OnAnimationUpdateListener> updateListeners = new ArrayList<>();

    /**
     * Position and velocity of the mass at one moment.
     */
    public static class MassState {
        public float value;
        public float velocity;
    }

    public interface OnAnimationStartListener {
        void onAnimationStart(DynamicAnimation animation, float value, float velocity);
    }

    public interface OnAnimationUpdateListener {
        void onAnimationUpdate(DynamicAnimation animation, float value, float velocity);
    }

    <K> DynamicAnimation(K object, FloatPropertyCompat<K> property) {
        target = object;
        targetProperty = property;
    }

    public <K> T setTarget(K object, FloatPropertyCompat<K> property) {
        target = object;
        targetProperty = property;
        return (T) this;
    }

    public T setStartValue(float startValue) {
        value = startValue;
        startValueIsSet = true;
        return (T) this;
    }

    public T setStartVelocity(float startVelocity) {
        velocity = startVelocity;
        return (T) this;
    }

    public T setMinimumVisibleChange(float minimumVisibleChange) {
        if (minimumVisibleChange <= 0) {
            throw new IllegalArgumentException("Minimum visible change must be positive.");
        }
        minVisibleChange = minimumVisibleChange;
        return (T) this;
    }

    public T addStartListener(OnAnimationStartListener listener) {
        if (!startListeners.contains(listener)) {
            startListeners.add(listener);
        }
        return (T) this;
    }

    public T addUpdateListener(OnAnimationUpdateListener listener) {
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
        return (T) this;
    }

    /**
     * Stops the frame clock of this animation and forgets the frame time and the set start value.
     */
    public T reset() {
        if (running) {
            AnimationHandler.getInstance().removeCallback(this);
        }
        running = false;
        lastFrameTime = 0;
        startValueIsSet = false;
        return (T) this;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Starts on the next frame: the start value is read from the property unless one was set.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (!startValueIsSet) {
            value = getPropertyValue();
        }
        for (int i = 0; i < startListeners.size(); i++) {
            startListeners.get(i).onAnimationStart(this, value, velocity);
        }
        AnimationHandler.getInstance().addCallback(this);
    }

    public void cancel() {
        if (running) {
            endAnimation();
        }
    }

    public void endAnimation() {
        running = false;
        AnimationHandler.getInstance().removeCallback(this);
        lastFrameTime = 0;
        startValueIsSet = false;
    }

    /**
     * One frame of the clock (milliseconds): the first frame only writes the start value.
     */
    boolean onFrame(long frameTime) {
        if (lastFrameTime == 0) {
            lastFrameTime = frameTime;
            setPropertyValue(value);
            return false;
        }
        long deltaT = frameTime - lastFrameTime;
        lastFrameTime = frameTime;
        boolean finished = doAnimationFrame(deltaT);
        setPropertyValue(value);
        if (finished) {
            endAnimation();
        }
        return finished;
    }

    float getValueThreshold() {
        return minVisibleChange * 0.75f;
    }

    private float getPropertyValue() {
        return targetProperty.getValue(target);
    }

    void setPropertyValue(float newValue) {
        targetProperty.setValue(target, newValue);
        for (int i = 0; i < updateListeners.size(); i++) {
            updateListeners.get(i).onAnimationUpdate(this, value, velocity);
        }
    }

    abstract boolean doAnimationFrame(long timeElapsed);

    abstract boolean isAtEquilibrium(float value, float velocity);
}
