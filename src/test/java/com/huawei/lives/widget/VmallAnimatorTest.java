/*
 * Removes a row with the animator, drives the main looper until the animation ends and checks that
 * the row's view is fully opaque again.
 */
package com.huawei.lives.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VmallAnimatorTest {
    /** A product row's view goes back to the pool after its removal, so the next item bound to it must show. */
    @Test
    public void removedRowsViewIsShownAgainOnceTheRemovalEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The row sits in a real activity's view tree, so it is attached the way a list row is.
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View row = new View(activity);
        root.addView(row);
        // ViewHolder is abstract, hence the empty subclass.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        VmallAnimator animator = new VmallAnimator();

        animator.animateRemove(holder);
        animator.runPendingAnimations();
        // Advances up to 50 steps of 100 ms of looper time, five seconds in all, and stops as soon
        // as the animator reports it is done.
        for (int i = 0; i < 50 && animator.isRunning(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(animator.isRunning());
        // Alpha must be back to exactly 1 so that the next item bound to the reused view is
        // visible.
        assertEquals(1f, row.getAlpha(), 0f);
    }
}
