/*
 * Inflates the regular and the huge-font privacy agreement layouts and checks, per layout, the
 * views that carry a "binding_N" tag. The collect walk fills a map from N to view, and the test
 * compares each entry's exact class with the SLOTS table at the same index. The root is checked
 * apart as slot 0, because it carries no "binding_" tag. The id lookups tie slot 8 to
 * privacy_button and slot 7 to cancel_button.
 */
package com.huawei.lives.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The privacy agreement's processed layouts (regular and huge-font) hold, in each binding slot, the view
 * class that ActivityPrivacyAgreement(Hung)LayoutBindingImpl casts it to: 7 = Cancel, 8 = Agree (the
 * button the start command presses by its id privacy_button); the root carries the id
 * PrivacyAgreementActivity pads.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementLayoutTest {
    /**
     * Indexed by binding number: index 0 is the root's class and indexes 1 to 8 are the tagged
     * views, so there are nine entries for eight tags.
     */
    private static final Class<?>[] SLOTS = {
        ConstraintLayout.class, EmuiTextView.class, EmuiTextView.class, EmuiTextView.class, LinearLayout.class,
        EmuiTextView.class, EmuiHwSwitch.class, EmuiButton.class, EmuiButton.class
    };

    @Test
    public void bothLayoutsFillEveryBindingSlotWithTheBoundType() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        for (int layout : new int[] {R.layout.activity_privacy_agreement_layout,
            R.layout.activity_privacy_agreement_hung_layout}) {
            View root = LayoutInflater.from(context).inflate(layout, null);
            Map<Integer, View> slots = new HashMap<>();
            collect(root, slots);

            // Expects eight entries. Two views with the same number share one map key, so a
            // duplicate tag lowers the count and fails here.
            assertEquals(SLOTS.length - 1, slots.size());
            for (int i = 1; i < SLOTS.length; i++) {
                // assertSame on the class objects fails for a subclass as well. A gap in the
                // numbering makes slots.get(i) null, which fails here as a NullPointerException.
                assertSame(SLOTS[i], slots.get(i).getClass());
            }
            assertSame(SLOTS[0], root.getClass());
            assertEquals(R.id.privacy_agreement_rl, root.getId());
            // The Agree slot must be the very view that the privacy_button id finds, not just a
            // view of the same class.
            assertSame(slots.get(8), root.findViewById(R.id.privacy_button));
            assertSame(slots.get(7), root.findViewById(R.id.cancel_button));
            assertNotNull(root.findViewById(R.id.privacy_logo));
        }
    }

    /**
     * Walks the tree depth first, parent before children. The text after "binding_" is parsed as
     * the key, so "binding_7" maps to 7. A suffix that is not a number throws
     * NumberFormatException and fails the test.
     */
    private static void collect(View view, Map<Integer, View> slots) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            slots.put(Integer.parseInt(((String) tag).substring("binding_".length())), view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), slots);
            }
        }
    }
}
