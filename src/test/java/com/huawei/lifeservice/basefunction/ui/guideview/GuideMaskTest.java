package com.huawei.lifeservice.basefunction.ui.guideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The new-user guide: a mask over the window with the target cut out, tips placed by their anchor
 * and fit around the target, touches held back unless let through, and dismiss taking it away.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideMaskTest {
    private static Component component(final int anchor, final int fit, final View view) {
        return new Component() {
            @Override
            public int getAnchor() {
                return anchor;
            }

            @Override
            public int getFitPosition() {
                return fit;
            }

            @Override
            public int getXOffset() {
                return 0;
            }

            @Override
            public int getYOffset() {
                return 0;
            }

            @Override
            public View getView(LayoutInflater inflater) {
                return view;
            }
        };
    }

    private static View fixedView(Activity activity, final int width, final int height) {
        return new View(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(width, height);
            }
        };
    }

    private static void layOut(ViewGroup decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2000);
    }

    @Test
    public void tipsSitAroundTheTargetAndDismissRemovesTheMask() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        View target = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 100);
        params.leftMargin = 100;
        params.topMargin = 300;
        content.addView(target, params);
        activity.setContentView(content);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layOut(decor);

        View below = fixedView(activity, 80, 40);
        View above = fixedView(activity, 60, 20);
        GuideMask mask = new GuideMaskBuilder().setTargetView(target)
                .setMaskAlpha(153)
                .setPaddingTop(10)
                .setOutsideTouchable(false)
                .addComponent(component(Component.ANCHOR_BOTTOM, Component.FIT_CENTER, below))
                .addComponent(component(Component.ANCHOR_TOP, Component.FIT_START, above))
                .build();
        mask.show(activity);
        layOut(decor);

        View maskView = mask.getMaskView();
        assertNotNull(maskView);
        assertTrue(maskView.getParent() == decor);
        int[] targetPos = new int[2];
        int[] belowPos = new int[2];
        int[] abovePos = new int[2];
        target.getLocationInWindow(targetPos);
        below.getLocationInWindow(belowPos);
        above.getLocationInWindow(abovePos);
        // Below the cut-out (target plus 10 px), centred on it.
        assertEquals(targetPos[1] + 100 + 10, belowPos[1]);
        assertEquals(targetPos[0] + (200 - 80) / 2, belowPos[0]);
        // Above the cut-out, aligned with its left edge.
        assertEquals(targetPos[1] - 10 - 20, abovePos[1]);
        assertEquals(targetPos[0], abovePos[0]);

        long now = SystemClock.uptimeMillis();
        assertTrue(maskView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        mask.dismiss();
        assertNull(mask.getMaskView());
        assertFalse(maskView.getParent() != null);
    }

    @Test
    public void noMaskWithoutTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GuideMask mask = new GuideMaskBuilder().build();
        mask.show(activity);
        assertNull(mask.getMaskView());
    }
}
