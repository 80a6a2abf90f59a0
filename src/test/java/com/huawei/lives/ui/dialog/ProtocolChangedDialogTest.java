/*
 * Builds the content of ProtocolChangedDialog into two plain TextViews and checks both their texts
 * and which words carry clickable spans.
 */
package com.huawei.lives.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "Privacy statement updated" dialog names the agreements, and its links sit on those names. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolChangedDialogTest {
    @Test
    public void linksLandOnTheAgreementNames() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        TextView message = new TextView(ApplicationProvider.getApplicationContext());
        TextView prop = new TextView(ApplicationProvider.getApplicationContext());
        // A null first argument is enough for bindContent to fill the two views.
        new ProtocolChangedDialog().bindContent(null, message, prop);

        assertEquals("We have updated the Statement About Privacy. Read it before you continue.",
            message.getText().toString());
        assertEquals("By continuing you agree to the User Agreement and the Statement About Privacy.",
            prop.getText().toString());
        assertEquals("[Statement About Privacy]", linked(message));
        assertEquals("[User Agreement, Statement About Privacy]", linked(prop));
    }

    /**
     * Lists the text under each ClickableSpan, in text order. For the second view it gives "[User
     * Agreement, Statement About Privacy]", the format of List.toString.
     */
    private static String linked(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans does not promise text order, so the spans are sorted by start offset before
        // their text is read.
        java.util.Arrays.sort(links, java.util.Comparator.comparingInt(text::getSpanStart));
        java.util.List<String> names = new java.util.ArrayList<>();
        for (ClickableSpan link : links) {
            names.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        }
        return names.toString();
    }
}
