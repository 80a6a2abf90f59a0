/*
 * Adapts a physics model to Android's Interpolator. Each input fraction becomes a model time in
 * seconds. The model gives position, velocity and acceleration at that time, an optional listener
 * receives all four, and the position comes back as a share of getDistance(). Subclasses supply
 * the model through the constructor or setModel, and may override getDistance or getTarget. The
 * self-typed parameter T lets setModel return the concrete subclass for chaining. Besides the
 * View-attribute constants, the constructor builds one more property that reads and writes a
 * FloatValueHolder.
 */
package com.huawei.animation.physical.interpolator;

import android.view.View;
import android.view.animation.Interpolator;

import com.huawei.animation.physical.FloatPropertyCompat;
import com.huawei.animation.physical.FloatValueHolder;
import com.huawei.animation.physical.PhysicalModelBase;
import com.huawei.animation.physical.util.ViewCompat;

public abstract class PhysicalInterpolatorBase<T extends PhysicalInterpolatorBase<T>> implements Interpolator {
    /**
     * Each ViewProperty reads and writes one View attribute under the given name.
     */
    public static final ViewProperty TRANSLATION_X = new ViewProperty("translationX") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getTranslationX(view);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            view.setTranslationX(value);
        }

        public float getTranslationX(View view) {
            return view.getTranslationX();
        }
    };
    public static final ViewProperty TRANSLATION_Y = new ViewProperty("translationY") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            setTranslationY(view, value);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getTranslationY(view);
        }

        public void setTranslationY(View view, float value) {
            view.setTranslationY(value);
        }

        public float getTranslationY(View view) {
            return view.getTranslationY();
        }
    };
    public static final ViewProperty TRANSLATION_Z = new ViewProperty("translationZ") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            setTranslationZ(view, value);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getTranslationZ(view);
        }

        public void setTranslationZ(View view, float value) {
            // Goes through the ViewCompat helper rather than the View method, unlike TRANSLATION_X
            // and TRANSLATION_Y.
            ViewCompat.setTranslationZ(view, value);
        }

        public float getTranslationZ(View view) {
            return ViewCompat.getTranslationZ(view);
        }
    };
    public static final ViewProperty SCALE_X = new ViewProperty("scaleX") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getScaleX(view);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            view.setScaleX(value);
        }

        public float getScaleX(View view) {
            return view.getScaleX();
        }
    };
    public static final ViewProperty SCALE_Y = new ViewProperty("scaleY") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            setScaleY(view, value);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getScaleY(view);
        }

        public void setScaleY(View view, float value) {
            view.setScaleY(value);
        }

        public float getScaleY(View view) {
            return view.getScaleY();
        }
    };
    public static final ViewProperty ROTATION = new ViewProperty("rotation") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            setRotation(view, value);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getRotation(view);
        }

        public void setRotation(View view, float value) {
            view.setRotation(value);
        }

        public float getRotation(View view) {
            return view.getRotation();
        }
    };
    public static final ViewProperty ROTATION_X = new ViewProperty("rotationX") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            setRotationX(view, value);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getRotationX(view);
        }

        public void setRotationX(View view, float value) {
            view.setRotationX(value);
        }

        public float getRotationX(View view) {
            return view.getRotationX();
        }
    };
    public static final ViewProperty ROTATION_Y = new ViewProperty("rotationY") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            setRotationY(view, value);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getRotationY(view);
        }

        public void setRotationY(View view, float value) {
            view.setRotationY(value);
        }

        public float getRotationY(View view) {
            return view.getRotationY();
        }
    };
    public static final ViewProperty X = new ViewProperty("x") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getX(view);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            view.setX(value);
        }

        public float getX(View view) {
            return view.getX();
        }
    };
    public static final ViewProperty Y = new ViewProperty("y") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            setY(view, value);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getY(view);
        }

        public void setY(View view, float value) {
            view.setY(value);
        }

        public float getY(View view) {
            return view.getY();
        }
    };
    public static final ViewProperty Z = new ViewProperty("z") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            setZ(view, value);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getZ(view);
        }

        public void setZ(View view, float value) {
            // Goes through the ViewCompat helper, as TRANSLATION_Z does, instead of calling the
            // View directly.
            ViewCompat.setZ(view, value);
        }

        public float getZ(View view) {
            return ViewCompat.getZ(view);
        }
    };
    public static final ViewProperty ALPHA = new ViewProperty("alpha") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            setAlpha(view, value);
        }

        public void setAlpha(View view, float value) {
            view.setAlpha(value);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            // Reading calls the View directly, while writing goes through the setAlpha helper
            // above.
            return view.getAlpha();
        }
    };
    public static final ViewProperty SCROLL_X = new ViewProperty("scrollX") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getScrollX(view);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            // Scroll offsets are whole pixels, so the cast truncates toward zero: 12.9 becomes 12
            // and -3.7 becomes -3.
            view.setScrollX((int) value);
        }

        public float getScrollX(View view) {
            return view.getScrollX();
        }
    };
    public static final ViewProperty SCROLL_Y = new ViewProperty("scrollY") {

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public float getValue(View view) {
            return getScrollY(view);
        }

        @Override // com.huawei.animation.physical.FloatPropertyCompat
        public void setValue(View view, float value) {
            // Same truncation as SCROLL_X: 40.6 scrolls to 40, so a getValue right after returns
            // 40.0, not 40.6.
            view.setScrollY((int) value);
        }

        public float getScrollY(View view) {
            return view.getScrollY();
        }
    };
    /**
     * Optional; when it is null, getInterpolation skips the callback and does not sample velocity
     * or acceleration.
     */
    private InterpolatorDataUpdateListener updateListener;
    /**
     * Built once in the constructor; its accessors ignore the object argument and always use the
     * captured FloatValueHolder.
     */
    final FloatPropertyCompat valueProperty;
    /**
     * May be null after construction; getInterpolation, getDistance and getTarget all dereference
     * it, so it must be set first.
     */
    private PhysicalModelBase model;
    /**
     * Upper bound spans the whole float range.
     */
    float maxValue = Float.MAX_VALUE;
    /**
     * Must stay after maxValue, because field initializers run in source order and an earlier read
     * would see 0. The result is -Float.MAX_VALUE, not Float.MIN_VALUE, which is the smallest
     * positive float.
     */
    float minValue = (-this.maxValue);
    /**
     * Milliseconds of model time that input 1.0 maps to: 300 turns input 1.0 into 0.3 seconds.
     */
    private long durationMs = 300;
    /**
     * Set to 0.001 in the constructor; getValueThreshold reports three quarters of it.
     */
    private float valueThreshold;

    /**
     * Receives the model time in seconds and the position, velocity and acceleration at that time,
     * once per getInterpolation call.
     */
    public interface InterpolatorDataUpdateListener {
        void onUpdate(float time, float position, float velocity, float acceleration);
    }

    /**
     * The private constructor allows subclasses only inside PhysicalInterpolatorBase, such as the
     * anonymous constants above.
     */
    public static abstract class ViewProperty extends FloatPropertyCompat<View> {
        private ViewProperty(String name) {
            super(name);
        }
    }

    /**
     * Replaces the model and returns this through an unchecked cast to T, so chained calls keep
     * the subclass type.
     */
    public T setModel(PhysicalModelBase physicalModelBase) {
        this.model = physicalModelBase;
        return (T) this;
    }

    /**
     * This T shadows the class's T and is inferred from the caller's target type. A wrong choice
     * fails with ClassCastException at the call site, not here.
     */
    public final <T extends PhysicalModelBase> T getModel() {
        return (T) this.model;
    }

    /**
     * Package-private, so only subclasses in this package can call it; a null model is allowed and
     * can be set later.
     */
    PhysicalInterpolatorBase(FloatValueHolder floatValueHolder, PhysicalModelBase physicalModelBase) {
        this.model = physicalModelBase;
        // The anonymous property captures floatValueHolder, so both accessors work on that holder
        // whatever object they are given.
        this.valueProperty = new FloatPropertyCompat("FloatValueHolder") {

            @Override // com.huawei.animation.physical.FloatPropertyCompat
            public float getValue(Object obj) {
                return floatValueHolder.getValue();
            }

            @Override // com.huawei.animation.physical.FloatPropertyCompat
            public void setValue(Object obj, float value) {
                floatValueHolder.setValue(value);
            }
        };
        this.valueThreshold = 0.001f;
    }

    /**
     * Returns three quarters of the stored threshold: 0.001 gives 0.00075, which
     * SpringInterpolator passes to its model.
     */
    final float getValueThreshold() {
        return this.valueThreshold * 0.75f;
    }

    /**
     * Maps the input fraction to model time input * getDuration() / 1000, samples the model there
     * and notifies the listener. It returns the position as a share of getDistance(). Example:
     * input = 0.5 and getDuration() = 400 sample the model at 0.2.
     */
    @Override
    public float getInterpolation(float input) {
        float time = input * getDuration() / 1000.0f;
        float positionAt = getModel().getPositionAt(time);
        // The listener is copied into a local once, so the null check and the call use the same
        // reference.
        InterpolatorDataUpdateListener interpolatorDataUpdateListener = this.updateListener;
        if (interpolatorDataUpdateListener != null) {
            interpolatorDataUpdateListener.onUpdate(time, positionAt, getModel().getVelocityAt(time), getModel().getAccelerationAt(time));
        }
        // When getDistance() is 0, float division gives Infinity, or NaN if the position is also
        // 0; SpringInterpolator widens a zero distance on its own path.
        return positionAt / getDistance();
    }

    protected float getDistance() {
        // The absolute value keeps the fraction's sign independent of travel direction: final 2
        // and getPosition() 5 give 3.
        return Math.abs(getModel().getFinalPosition() - getModel().getPosition());
    }

    public float getDuration() {
        return durationMs;
    }

    public float getTarget() {
        // Returned as is; SpringInterpolator overrides it with the signed difference, and
        // FlingInterpolator uses it as its distance.
        return getModel().getFinalPosition();
    }
}
