/*
 * Inflates the welcome layout under Robolectric, wraps the root in the generated binding, and
 * checks the views LandingActivity relies on and their starting state. The root must be the
 * container, the phone logo visible, the pad variants gone and the slogan text already filled in.
 */
package com.huawei.lifeservice.basefunction.ui.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityWelcomeLayoutBindingImpl;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * LandingActivity's welcome screen: the processed layout gives its binding every view the activity
 * touches, with the layout params the activity casts them to (updateLayoutForScreen).
 */
@RunWith(RobolectricTestRunner.class)
public class LandingLayoutTest {
    @Test
    public void welcomeLayoutBindsTheViewsLandingActivityUses() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_welcome_layout, null);

        // No binding component is passed; the binding takes its view fields from the inflated root
        // alone.
        ActivityWelcomeLayoutBindingImpl binding = new ActivityWelcomeLayoutBindingImpl(null, root);

        assertSame(root, binding.welcomeContainer);
        assertSame(binding.welcomeCl, root.findViewById(R.id.welcome_cl));
        assertTrue(binding.welcome1.getLayoutParams() instanceof RelativeLayout.LayoutParams);
        // Phone and pad variants start opposite: the phone logo shows, and the pad logo and pad
        // text block are GONE until the activity changes them.
        assertEquals(View.VISIBLE, binding.hwLogo.getVisibility());
        assertEquals(View.GONE, binding.hwLogoPad.getVisibility());
        assertEquals(View.GONE, binding.welcomeTextLayoutPad.getVisibility());
        assertEquals(context.getString(R.string.livesapp_welcome_slogan), binding.welcome1.getText().toString());
        // The pad text is looked up inside its own hidden container, so the binding must point at
        // that nested view even while the container is gone.
        assertSame(binding.welcome2Pad, binding.welcomeTextLayoutPad.findViewById(R.id.welcome_2_pad));
    }
}
