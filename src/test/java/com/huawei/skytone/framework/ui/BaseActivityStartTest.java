/*
 * Runs BaseActivity's static start helpers against Robolectric activities and reads the started
 * intents back through each activity's shadow. A helper returns true when the intent reaches the
 * source activity. It returns false when the source is finishing or destroyed, an argument is
 * null, or the start itself fails. Robolectric records started intents without launching them, so
 * Target works without a manifest entry until one test turns activity checking on.
 */
package com.huawei.skytone.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * BaseActivity's static start helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityStartTest {

    /**
     * A target screen for the started intents.
     */
    public static class Target extends Activity {
    }

    @Test
    public void startsTheTargetWithExtrasFromALiveActivity() {
        Activity src = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("key", "value");

        assertTrue(BaseActivity.startActivityWithExtras(src, Target.class, extras));
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // second start.
        Intent started = shadowOf(src).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
        assertEquals("value", started.getStringExtra("key"));

        // startActivityIfValid takes a ready intent instead of a target class.
        assertTrue(BaseActivity.startActivityIfValid(src, new Intent(src, Target.class)));
        assertEquals(Target.class.getName(), shadowOf(src).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportsAStartThatFailsAsFalse() {
        Activity src = Robolectric.buildActivity(Activity.class).setup().get();
        // Target is not in the manifest, so starting it fails.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).checkActivities(true);

        // With checking on, starting the unlisted Target fails, and the helper reports false
        // instead of throwing.
        assertFalse(BaseActivity.startActivityTo(src, Target.class));
    }

    /**
     * A screen built on BaseActivity.
     */
    public static class Screen extends BaseActivity {
    }

    @Test
    public void baseActivityStartsThroughItsSafeStart() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Setting up a BaseActivity subclass is expected to make it the top activity.
        assertEquals(screen, BaseActivity.getTopActivity());

        // Screen's own startActivity goes through BaseActivity, and the intent still shows up on
        // the shadow.
        screen.startActivity(new Intent(screen, Target.class));
        assertEquals(Target.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesFinishingOrDestroyedSourcesAndMissingInput() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity src = controller.get();
        // After finish the activity is finishing but not yet destroyed, so the two refusals below
        // come from the finishing state.
        src.finish();
        assertFalse(BaseActivity.startActivityTo(src, Target.class));
        assertFalse(BaseActivity.startActivityIfValid(src, new Intent(src, Target.class)));
        // After destroy, isActivityAlive is false; the null next intent shows that neither earlier
        // call started anything.
        controller.destroy();
        assertFalse(BaseActivity.isActivityAlive(src));
        assertNull(shadowOf(src).getNextStartedActivity());

        // A null activity or a null intent gives false rather than an exception.
        assertFalse(BaseActivity.startActivityQuietly(null, new Intent()));
        assertFalse(BaseActivity.startActivityQuietly(src, null));
    }
}
