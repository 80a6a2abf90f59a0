/*
 * Runs HWSpringAnimation on a real View while Robolectric advances the main looper's clock, so
 * every frame callback happens inside idleFor. The animation takes its start value from the
 * animated property when it starts, reports each frame to its update listeners, and stops once the
 * spring settles. The second test drives a value held inside the animation instead of a view
 * property.
 */
package com.huawei.animation.physical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.animation.physical.interpolator.PhysicalInterpolatorBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HWSpringAnimationTest {
    @Test
    public void springAnimationMovesTheViewToItsTarget() {
        View view = new View(ApplicationProvider.getApplicationContext());
        // The start value is read from this translation, so the move runs from 100 to 300.
        view.setTranslationX(100f);
        HWSpringAnimation animation =
            new HWSpringAnimation(view, PhysicalInterpolatorBase.TRANSLATION_X, new SpringModel(800f, 40f));
        List<Float> values = new ArrayList<>();
        animation.addUpdateListener((a, value, velocity) -> values.add(value));

        // Target 300 at start velocity 0.
        animation.animateToFinalPosition(300f, 0f);
        assertTrue(animation.isRunning());
        assertEquals(100f, animation.getStartValue(), 0f);
        // Three seconds of frames is enough for the spring to settle and stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(animation.isRunning());
        assertEquals(300f, view.getTranslationX(), 0f);
        // frame by frame from the start value; damping 40 at stiffness 800 overshoots by about 4 %
        assertEquals(100f, values.get(0), 0f);
        float peak = values.stream().max(Float::compare).get();
        // With unit mass, damping ratio 40 / (2 * sqrt 800) ≈ 0.707, and overshoot e^(-π * 0.707 /
        // 0.707) = e^(-π) ≈ 4.3 % of the 200 move ≈ 8.6, so the peak is near 308.6, inside this
        // band.
        assertTrue("peak " + peak, peak > 305f && peak < 312f);
        assertEquals(300f, values.get(values.size() - 1), 0f);
    }

    @Test
    public void animateToWithoutTargetRunsOnAHeldValue() {
        View view = new View(ApplicationProvider.getApplicationContext());
        HWSpringAnimation animation =
            new HWSpringAnimation(view, PhysicalInterpolatorBase.ALPHA, new SpringModel(200f, 30f));
        // With no target and no property, animateTo leaves the view untouched and the animation
        // keeps its value in its own field, read below as animation.value.
        animation.startSpring();
        animation.animateTo(null, null, 500f, 45f, 50f, 0f);
        // The start value is 0, not the view's alpha of 1, because no view property is read.
        assertEquals(0f, animation.getStartValue(), 0f);
        assertEquals(50f, animation.getSpringModel().getFinalPosition(), 0f);

        animation.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(animation.isRunning());
        assertEquals(50f, animation.value, 0f);
        // the view was never the target
        assertEquals(1f, view.getAlpha(), 0f);
    }
}
