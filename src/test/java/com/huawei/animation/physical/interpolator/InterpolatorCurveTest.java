/*
 * Checks the spring interpolators numerically against closed forms. SpringInterpolator turns an
 * input fraction into model time, fraction times the 300 ms default duration, and returns the
 * spring's position over its distance; FlingInterpolator divides the position by its target. A
 * reflection helper installs the per-step update listener, so the time, position, velocity and
 * acceleration it reports can be checked against the spring equation.
 */
package com.huawei.animation.physical.interpolator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.animation.physical.SpringModelBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterpolatorCurveTest {
    /** Unit spring 800/15 over the 300 ms default: x(t) = 1 - e^(-zw t)(cos wd t + zw/wd sin wd t). */
    private static float expected(float fraction) {
        // Fraction to seconds over 300 ms: 0.5 maps to 0.15 s.
        double t = fraction * 0.3;
        double w = Math.sqrt(800);
        // Half the damping coefficient, 7.5; against the natural frequency sqrt 800 ≈ 28.3 this
        // gives a damping ratio of about 0.27, well under 1.
        double zw = 15 / 2.0;
        // Damped frequency sqrt(800 - 56.25) ≈ 27.3 rad/s.
        double wd = Math.sqrt(w * w - zw * zw);
        return (float) (1 - Math.exp(-zw * t) * (Math.cos(wd * t) + zw / wd * Math.sin(wd * t)));
    }

    @Test
    public void springCurveFollowsTheDampedSpringAndEndsOnOne() {
        SpringInterpolator interpolator = new SpringInterpolator();
        List<float[]> updates = new ArrayList<>();
        interpolator.setModel(interpolator.getModel());
        PhysicalInterpolatorBase.InterpolatorDataUpdateListener listener =
            (t, x, v, a) -> updates.add(new float[] {t, x, v, a});
        setListener(interpolator, listener);

        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6f);
        float max = 0;
        // Fractions 0.01 to 0.99; the end points are checked separately because 1 is expected to
        // land exactly on 1.
        for (int i = 1; i < 100; i++) {
            float f = i / 100f;
            float y = interpolator.getInterpolation(f);
            assertEquals("at " + f, expected(f), y, 1e-4f);
            max = Math.max(max, y);
        }
        // an under-damped spring overshoots its target
        assertTrue(max > 1.2f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
        // model time is fraction * duration, and acceleration obeys -k x - c v
        float[] half = updates.get(50);
        assertEquals(0.15f, half[0], 1e-6f);
        // With unit mass, the force is -800 times the offset from the target 1, minus 15 times the
        // velocity.
        assertEquals(-800 * (half[1] - 1) - 15 * half[2], half[3], 1e-2f);
    }

    @Test
    public void flingCurveIsThePositionOverTheTarget() {
        FlingInterpolator interpolator = new FlingInterpolator();
        // Stiffness 100 and damping 20 give 20 / (2 * sqrt 100) = 1, exactly critical damping; the
        // spring runs from 0 to 4 with start velocity 0.
        SpringModelBase model = new SpringModelBase(100f, 20f).setStartPosition(0f).setEndPosition(4f, 0f, -1L);
        interpolator.setModel(model);

        assertEquals(4f, interpolator.getTarget(), 0f);
        for (int i = 0; i <= 10; i++) {
            float f = i / 10f;
            // Each value is the model position at fraction * 0.3 s divided by the target 4.
            assertEquals(model.getPositionAt(f * 0.3f) / 4f, interpolator.getInterpolation(f), 1e-6f);
        }
        // critical damping never passes the target
        assertTrue(interpolator.getInterpolation(1f) < 1f);
    }

    @Test
    public void springModelRegimesSettleOnTheEndPosition() {
        // At stiffness 400, critical damping is 2 * sqrt 400 = 40, so the damping ratios are 0.25
        // (under-damped), 1 (critical) and 3 (over-damped).
        float[][] springs = {{400f, 10f}, {400f, 40f}, {400f, 120f}};
        for (float[] spring : springs) {
            SpringModelBase model = new SpringModelBase(spring[0], spring[1], 0.01f)
                .setStartPosition(10f).setEndPosition(-5f, 30f, -1L);
            assertEquals(10f, model.getPositionAt(0f), 1e-4f);
            assertEquals(30f, model.getVelocityAt(0f), 1e-3f);
            // The spring starts 15 away from the end and moves at 30, so it is not at rest.
            assertTrue(!model.isAtRest(0f));
            assertTrue("damping " + spring[1], model.isAtRest(10f));
            // Settled to within 0.01 of -5, the same 0.01 that was passed when building the model.
            assertEquals(-5f, model.getPositionAt(10f), 0.01f);
            // For the critical case the offset from the end is (15 + (30 + 20 * 15) t) e^(-20t) =
            // (15 + 330 t) e^(-20t), which never reaches 0, so the position stays above -5.
            if (spring[1] >= 40f) {
                assertTrue(model.getPositionAt(0.5f) > -5f);
            }
        }
    }

    @Test
    public void zeroDistanceIsPaddedByTheAccuracy() {
        SpringInterpolator interpolator = new SpringInterpolator();
        SpringModelBase model = interpolator.getModel();
        // Start and end both at 0 leave a distance of zero, which the division would fail on
        // without the padding.
        model.setEndPosition(0f, 0f, -1L);

        // the spring rests at 0, the 0.001 accuracy widens the distance: (0 + 0.001) / 0.001
        assertEquals(1f, interpolator.getInterpolation(0.5f), 1e-6f);
    }

    private static void setListener(PhysicalInterpolatorBase<?> interpolator,
        PhysicalInterpolatorBase.InterpolatorDataUpdateListener listener) {
        try {
            // The listener field is private, so it is set by reflection; if the field is missing,
            // the test fails through AssertionError.
            java.lang.reflect.Field field = PhysicalInterpolatorBase.class.getDeclaredField("updateListener");
            field.setAccessible(true);
            field.set(interpolator, listener);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
