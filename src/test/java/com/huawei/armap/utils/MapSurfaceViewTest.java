/*
 * Tests how MapSurfaceView sizes its surface and how the EGL helper reports errors. The first test
 * measures a 200x100 view before and after a preset size is given, and checks that a bad preset is
 * refused. The second checks that a helper from EglHelperFactory refuses to create a surface
 * before it has started, and how EglHelper.formatError prints a named code and an unnamed one.
 */
package com.huawei.armap.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.view.View;

import com.huawei.armap.gl.EglException;
import com.huawei.armap.gl.EglHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.microedition.khronos.egl.EGL10;

@RunWith(RobolectricTestRunner.class)
public class MapSurfaceViewTest {
    @Test
    public void surfaceCoversTheViewAtThePresetAspect() {
        MapSurfaceView view = new MapSurfaceView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Without a preset size, no surface layout params are made and the height stays at the
        // given 100.
        assertNull(view.surfaceLayoutParams);
        assertEquals(100, view.getMeasuredHeight());

        // Worked example: a 100x100 preset has aspect 1, so covering a 200-wide view needs a
        // 200x200 surface. The 100 extra rows are split evenly, giving a top margin of -(200 -
        // 100) / 2 = -50 and no left shift.
        view.setPreSize(100, 100);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
        assertEquals(-50, view.surfaceLayoutParams.topMargin);
        assertEquals(0, view.surfaceLayoutParams.leftMargin);

        try {
            view.setPreSize(-1, 10);
            fail();
        } catch (IllegalArgumentException expected) {
            // The refused preset leaves the earlier width of 100 in place.
            assertEquals(100, view.preWidth);
        }
    }

    @Test
    public void eglHelperRefusesASurfaceBeforeItStarted() {
        try {
            EglHelperFactory.create(null, null, null).createSurface(null);
            fail();
        } catch (EglException e) {
            assertEquals("egl not initialized", e.getMessage());
        }
        assertEquals("eglMakeCurrent failed: EGL_BAD_SURFACE",
            com.huawei.armap.gl.EglHelper.formatError("eglMakeCurrent", EGL10.EGL_BAD_SURFACE));
        // A code that has no name is printed in hex.
        assertEquals("createContext failed: 0x1234", com.huawei.armap.gl.EglHelper.formatError("createContext", 0x1234));
    }
}
