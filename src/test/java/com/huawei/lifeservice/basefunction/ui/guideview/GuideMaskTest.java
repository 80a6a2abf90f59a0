/*
 * Builds guide masks over a plain Robolectric activity whose content holds one 300 by 100 px
 * target at left 100, top 400. It checks the shown layer's hole, where its components land, how
 * taps are handled and how dismissal works. The decor is measured and laid out at 1080 by 1920 by
 * hand after each show, because the layer is added to the decor and positions exist only after
 * layout. Components are anonymous implementations that return fixed anchor, fit and offsets, and
 * hole coordinates are compared relative to the decor.
 */
package com.huawei.lifeservice.basefunction.ui.guideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The newcomer guide of the home tabs: a dark layer over the activity with a hole over the target
 * (grown by the padding the grid guide asks for), its tips and buttons placed on the named side of
 * the hole, and touches kept off the page underneath.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideMaskTest {
    private Activity activity;
    private ViewGroup decor;
    private View target;
    /**
     * Density converts the components' y offset, given in dp, to pixels for the placement checks.
     */
    private float density;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        target = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, 100);
        params.leftMargin = 100;
        params.topMargin = 400;
        content.addView(target, params);
        activity.setContentView(content);
        decor = (ViewGroup) activity.getWindow().getDecorView();
        // This first layout gives the target its position in the window before any mask is built.
        layoutDecor();
        density = activity.getResources().getDisplayMetrics().density;
    }

    private void layoutDecor() {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * Anchor picks the side of the hole, fit the alignment along that side, and yOffset is in dp;
     * the x offset is always 0 in these tests.
     */
    private static Component component(int anchor, int fit, int yOffset, final View view) {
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
                return yOffset;
            }

            @Override
            public View getView(LayoutInflater inflater) {
                return view;
            }
        };
    }

    /**
     * A lone ACTION_UP at (x, y), fed straight to the layer's onTouchEvent without a matching down
     * event.
     */
    private static MotionEvent up(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
    }

    @Test
    public void showsLayerWithComponentsAroundTheGrownHole() {
        TextView button = new TextView(activity);
        button.setText("Next");
        TextView tip = new TextView(activity);
        tip.setText("Your services are here");
        GuideMask mask = new GuideMaskBuilder().setTargetView(target)
            .setMaskAlpha(153)
            .setCornerRadius(20)
            .setPaddingLeft(200)
            .setPaddingTop(50)
            .addComponent(component(3, 5, 10, button))
            .addComponent(component(4, 1, 0, tip))
            .build();

        mask.show(activity);
        // The second show must not add a second layer; the count over the decor's children below
        // expects exactly one.
        mask.show(activity);
        // Laying out again gives the new layer and its components their positions before they are
        // read.
        layoutDecor();

        GuideMask.MaskView layer = (GuideMask.MaskView) mask.getMaskView();
        assertNotNull(layer);
        assertSame(decor, layer.getParent());
        int layers = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            layers += decor.getChildAt(i) instanceof GuideMask.MaskView ? 1 : 0;
        }
        assertEquals(1, layers);

        int[] decorPos = new int[2];
        decor.getLocationInWindow(decorPos);
        int[] targetPos = new int[2];
        target.getLocationInWindow(targetPos);
        // The target's offset from the decor within the window, the frame the hole's edges are
        // held in.
        int left = targetPos[0] - decorPos[0];
        int top = targetPos[1] - decorPos[1];
        // The hole is the target grown 200 px to the right and 50 px down.
        assertEquals(left, layer.hole.left);
        assertEquals(top, layer.hole.top);
        assertEquals(left + 300 + 200, layer.hole.right);
        assertEquals(top + 100 + 50, layer.hole.bottom);

        // Anchor 3, fit 5: below the hole, centred on it, 10 dp lower.
        assertEquals(layer.hole.bottom + Math.round(10 * density), button.getTop());
        // The delta of 1 allows for integer halving when the button's width is odd.
        assertEquals(layer.hole.centerX(), (button.getLeft() + button.getRight()) / 2, 1);
        // Anchor 4, fit 1: above the hole, on its start edge.
        assertEquals(layer.hole.top, tip.getBottom());
        assertEquals(layer.hole.left, tip.getLeft());
    }

    @Test
    public void touchesStayOnTheMaskAndOnlyAnOutsideTapClosesATouchableOne() {
        // A mask that is not outside-touchable still consumes the tap at (5, 5), far from the
        // hole, and stays shown.
        GuideMask fixed = new GuideMaskBuilder().setTargetView(target).setOutsideTouchable(false).build();
        fixed.show(activity);
        layoutDecor();
        View fixedLayer = fixed.getMaskView();
        assertEquals(true, fixedLayer.onTouchEvent(up(5, 5)));
        assertSame(fixedLayer, fixed.getMaskView());
        fixed.dismiss();
        assertNull(fixed.getMaskView());
        assertNull(fixedLayer.getParent());
        // A second dismiss, with no layer left, must run without throwing.
        fixed.dismiss();

        GuideMask touchable = new GuideMaskBuilder().setTargetView(target).setOutsideTouchable(true).build();
        touchable.show(activity);
        layoutDecor();
        GuideMask.MaskView layer = (GuideMask.MaskView) touchable.getMaskView();
        // A tap inside the hole keeps the guide up; one outside it closes the guide.
        assertEquals(true, layer.onTouchEvent(up(layer.hole.centerX(), layer.hole.centerY())));
        assertSame(layer, touchable.getMaskView());
        assertEquals(true, layer.onTouchEvent(up(5, 5)));
        assertNull(touchable.getMaskView());
        assertNull(layer.getParent());
    }

    @Test
    public void withoutTargetNothingIsShown() {
        // No target is set, so show is expected to add no layer at all.
        GuideMask mask = new GuideMaskBuilder().build();
        mask.show(activity);
        assertNull(mask.getMaskView());
    }
}
