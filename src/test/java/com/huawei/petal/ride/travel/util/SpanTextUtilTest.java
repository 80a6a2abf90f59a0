/*
 * Exercises three SpanTextUtil helpers against a TextView in a Robolectric activity: format lookup
 * with and without arguments, colouring the first occurrence of a word, and a clickable span with
 * and without a listener. setUp gives each test a fresh activity and view, so spans left by one
 * test cannot reach another.
 */
package com.huawei.petal.ride.travel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.huawei.petal.ride.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SpanTextUtilTest {
    private Activity activity;

    private TextView textView;

    @Before
    public void setUp() {
        // A set-up activity supplies resources for getString and getColor.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        textView = new TextView(activity);
    }

    @Test
    public void payment_texts_are_formatted_and_missing_arguments_give_empty_text() {
        String name = activity.getString(R.string.pay_prepayment_terms);
        String pact = SpanTextUtil.getFormattedString(activity, R.string.pay_prepayment_agreement_content, name);
        // The expected value is the same resource formatted by the framework, so the helper must
        // format exactly as getString with arguments does.
        assertEquals(activity.getString(R.string.pay_prepayment_agreement_content, name), pact);
        assertTrue(pact.contains(name));

        // Asked for with no arguments, the helper gives an empty string rather than the
        // unformatted resource.
        assertEquals("", SpanTextUtil.getFormattedString(activity, R.string.pay_prepayment_fare_content));
    }

    @Test
    public void only_the_first_match_is_coloured_and_a_missing_match_leaves_the_view() {
        // "safe" occurs at index 0 and at index 10; only the first, spanning 0 to 4, gets
        // coloured.
        SpanTextUtil.setSpanColor(activity, textView, "safe pay, safe ride", "safe", R.color.peppermint_green);
        Spanned text = (Spanned) textView.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, text.getSpanStart(spans[0]));
        // The span end is exclusive, so 4 covers the four letters 0 to 3.
        assertEquals(4, text.getSpanEnd(spans[0]));
        assertEquals(activity.getResources().getColor(R.color.peppermint_green), spans[0].getForegroundColor());

        // Neither a text without the keyword nor an empty text replaces what the view holds, so it
        // keeps the first call's text.
        SpanTextUtil.setSpanColor(activity, textView, "other text", "absent", R.color.peppermint_green);
        SpanTextUtil.setSpanColor(activity, textView, "", "safe", R.color.peppermint_green);
        assertEquals("safe pay, safe ride", textView.getText().toString());
    }

    @Test
    public void the_terms_link_is_clickable_and_calls_the_listener() {
        AtomicInteger clicks = new AtomicInteger();
        SpanTextUtil.setClickableSpan(activity, textView, "I agree to the terms", "terms", R.color.border_blue,
            v -> clicks.incrementAndGet());

        Spanned text = (Spanned) textView.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(15, text.getSpanStart(links[0]));
        // LinkMovementMethod is what lets taps on the view reach a ClickableSpan.
        assertTrue(textView.getMovementMethod() instanceof LinkMovementMethod);
        // Calling onClick directly runs the listener once, taking the count to 1.
        links[0].onClick(textView);
        assertEquals(1, clicks.get());

        // without a listener the link does nothing
        SpanTextUtil.setClickableSpan(activity, textView, "terms apply", "terms", R.color.border_blue, null);
        Spanned second = (Spanned) textView.getText();
        second.getSpans(0, second.length(), ClickableSpan.class)[0].onClick(textView);
        assertEquals(1, clicks.get());
        // Even with no listener, the text is still put on the view.
        assertFalse(second.toString().isEmpty());
    }
}
