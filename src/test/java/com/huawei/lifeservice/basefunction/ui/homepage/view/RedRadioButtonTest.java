package com.huawei.lifeservice.basefunction.ui.homepage.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A RedRadioButton asked to show its red dot draws it at the top right of its top drawable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedRadioButtonTest {
    @Test
    public void drawsTheRedDotWhenAsked() {
        RedRadioButton button = new RedRadioButton(ApplicationProvider.getApplicationContext(), null);
        ColorDrawable top = new ColorDrawable(Color.BLUE);
        top.setBounds(0, 0, 40, 40);
        button.setCompoundDrawables(null, top, null, null);
        button.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        button.layout(0, 0, 200, 100);

        button.setShowRedDot(true);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));

        // centre: half the width plus half the drawable less half the radius; a quarter of the
        // drawable below the top padding
        assertEquals(Color.RED, bitmap.getPixel(100 + 20 - 5, button.getPaddingTop() + 10));
    }
}
