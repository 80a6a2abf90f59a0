/*
 * Checks that EmuiTextView and EmuiButton stop scaling text at their maxFontScale attribute. capAt
 * builds an attribute set with a 16px text size and the named cap. The system font scale is raised
 * to 2.0 before the activity is built.
 */
package com.huawei.lives.widget.emui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;

import com.huawei.lives.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmuiTextViewTest {

    private static AttributeSet capAt(Activity activity, String scale) {
        return Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.textSize, "16px")
            .addAttribute(R.attr.maxFontScale, scale)
            .build();
    }

    @Test
    public void textStopsGrowingAtTheCappedFontScale() {
        // This must run before buildActivity so the activity's configuration carries the 2.0
        // scale.
        RuntimeEnvironment.setFontScale(2.0f);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // 16px at system scale 2.0 with the cap at huge1 (1.75) is shown at 16 * 1.75 / 2.0 = 14px.
        EmuiTextView capped = new EmuiTextView(activity, capAt(activity, "huge1"));
        assertEquals(14f, capped.getTextSize(), 0.01f);

        EmuiButton button = new EmuiButton(activity, capAt(activity, "huge1"));
        assertEquals(14f, button.getTextSize(), 0.01f);

        // Under the cap the system size stays.
        EmuiTextView under = new EmuiTextView(activity, capAt(activity, "huge3"));
        // 16px is kept, so the huge3 cap is not below the system scale of 2.0 and nothing is
        // shrunk.
        assertEquals(16f, under.getTextSize(), 0.01f);
    }
}
