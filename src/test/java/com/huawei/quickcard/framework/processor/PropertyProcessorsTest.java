/*
 * Drives the quick card property processors directly on plain views, with no card around them.
 * bind runs a processor's parseToValue and then its setProperty, the same two steps for every
 * attribute. Each test checks what the view holds afterwards, including how out-of-range,
 * unparsable, empty and null values end up. For opacity and fool-proofing, it also checks the
 * PropertyCacheBean that ValueUtils keeps for a view.
 */
package com.huawei.quickcard.framework.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.ValueUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A quick card binding attribute data to its views: each property processor parses the raw value a
 * card gives (template text or an expression's result) and applies it to the view.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyProcessorsTest {
    private Context context;

    /**
     * A fresh TextView is made for each test, so values set by one test never carry into the next.
     */
    private TextView view;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        view = new TextView(context);
    }

    /**
     * The name is passed to both steps, since one processor, such as ContentDescriptionProcessor,
     * serves several attribute names.
     */
    private static <T extends View> void bind(PropertyProcessor<T> processor, T view, String name, Object raw) {
        processor.setProperty(view, name, processor.parseToValue(name, raw));
    }

    @Test
    public void bindsCardDataToView() {
        // Strings and real booleans are both accepted: "0.25" and "true" are strings, while
        // disabled is given Boolean true.
        bind(new OpacityProcessor<>(), view, "opacity", "0.25");
        bind(new DisableProcessor<>(), view, "disabled", true);
        bind(new FocusableProcessor<>(), view, "focusable", "true");
        bind(new ContentDescriptionProcessor<>(), view, "ariaLabel", "Pay now");
        bind(new OutLineProcessor<>(), view, "borderRadius", "8dp");

        assertEquals(0.25f, view.getAlpha(), 0f);
        assertFalse(view.isEnabled());
        assertTrue(view.isFocusable());
        assertTrue(view.isFocusableInTouchMode());
        assertEquals("Pay now", view.getContentDescription());
        assertTrue(view.getClipToOutline());
    }

    @Test
    public void opacityOutOfRangeOrUnparsableIsOpaque() {
        OpacityProcessor<View> opacity = new OpacityProcessor<>();
        // 1.5 lies above the 0 to 1 opacity range and leaves the view fully opaque.
        bind(opacity, view, "opacity", 1.5);
        assertEquals(1f, view.getAlpha(), 0f);
        bind(opacity, view, "opacity", "0.5");
        // The valid 0.5 is followed by text that does not parse, and the alpha goes back to 1
        // instead of staying at 0.5.
        bind(opacity, view, "opacity", "half");
        assertEquals(1f, view.getAlpha(), 0f);
        opacity.setProperty(view, "opacity", QuickCardValue.EMPTY);
        assertEquals(1f, view.getAlpha(), 0f);

        // an animating view records what it was given, valid or not
        ValueUtils.obtainPropertyCacheBeanFromView(view).setAnimationView(true);
        QuickCardValue bad = new QuickCardValue.StringValue("x");
        // The same invalid StringValue instance is looked up afterwards in the view's animator
        // set, keyed by the property name.
        opacity.setProperty(view, "opacity", bad);
        assertEquals(bad, ValueUtils.obtainPropertyCacheBeanFromView(view)
                .getQAnimatorSet(view).getAnimatedProperties().get("opacity"));
    }

    @Test
    public void disabledOnlyByTrue() {
        DisableProcessor<View> disable = new DisableProcessor<>();
        // Uppercase "TRUE" disables the view, while "yes" leaves it enabled, so case is ignored
        // but no other word counts as true.
        bind(disable, view, "disabled", "TRUE");
        assertFalse(view.isEnabled());
        bind(disable, view, "disabled", "yes");
        assertTrue(view.isEnabled());
        bind(disable, view, "disabled", true);
        // After Boolean true has disabled the view, a null value enables it again.
        disable.setProperty(view, "disabled", null);
        assertTrue(view.isEnabled());
    }

    @Test
    public void accessibilityAttributes() {
        ContentDescriptionProcessor<View> aria = new ContentDescriptionProcessor<>();
        bind(aria, view, "ariaLabel", "Shop");
        // an invalid value keeps the description the view has
        aria.setProperty(view, "ariaLabel", QuickCardValue.EMPTY);
        assertEquals("Shop", view.getContentDescription());

        // "Assertive" matches despite its capital, while an unknown word such as "loud" sets the
        // live region to none.
        bind(aria, view, "ariaLive", "Assertive");
        assertEquals(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE, view.getAccessibilityLiveRegion());
        bind(aria, view, "ariaLive", "loud");
        assertEquals(View.ACCESSIBILITY_LIVE_REGION_NONE, view.getAccessibilityLiveRegion());

        bind(aria, view, "ariaUnfocusable", true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, view.getImportantForAccessibility());
        bind(aria, view, "ariaUnfocusable", "false");
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, view.getImportantForAccessibility());

        // Index parsing cuts 2.7 down to its whole part, 2, while 5 yields 0.
        assertEquals(2, aria.parseAccessibilityIndex(aria.parseToValue("ariaAction", "2.7")));
        assertEquals(0, aria.parseAccessibilityIndex(aria.parseToValue("ariaAction", 5)));
        // Binding action 1 installs QuickAccessibilityDelegate as the view's accessibility
        // delegate.
        bind(aria, view, "ariaAction", 1);
        assertTrue(view.getAccessibilityDelegate() instanceof com.huawei.quickcard.QuickAccessibilityDelegate);
    }

    @Test
    public void outlineNeedsPositiveRadius() {
        OutLineProcessor<View> outline = new OutLineProcessor<>();
        // Units are accepted, so "4sp" clips; "0" and the unparsable "round" both turn clipping
        // off again.
        bind(outline, view, "borderRadius", "4sp");
        assertTrue(view.getClipToOutline());
        bind(outline, view, "borderRadius", "0");
        assertFalse(view.getClipToOutline());
        bind(outline, view, "borderRadius", "round");
        assertFalse(view.getClipToOutline());
    }

    @Test
    public void foolProofingGuardsClicksAndRegistersWithCardRoot() {
        FoolProofingProcessor<View> guard = new FoolProofingProcessor<>();
        bind(guard, view, "foolProofing", "500");
        PropertyCacheBean bean = ValueUtils.getPropertyCache(view);
        // The last click time starts at minus the interval, -500 for a 500 ms guard.
        assertEquals(500L, bean.getFoolProofingTime());
        assertEquals(-500L, bean.getLastClickTime());
        // a view outside any card root has no root bean to join
        assertNull(ValueUtils.obtainRootPropertyCacheBeanFromView(new View(context)));

        // The root bean is created on the FrameLayout before the child is added and bound; the
        // child's root lookup then returns that same object.
        FrameLayout root = new FrameLayout(context);
        PropertyCacheBean rootBean = ValueUtils.obtainPropertyCacheBeanFromView(root);
        View child = new View(context);
        root.addView(child);
        bind(guard, child, "foolProofing", 300);
        assertNotNull(ValueUtils.obtainRootPropertyCacheBeanFromView(child));
        assertEquals(rootBean, ValueUtils.obtainRootPropertyCacheBeanFromView(child));
    }
}
