/*
 * Checks the default context provider: two QuickCardLayout cards rendered from one url share one
 * script expression object, kept in BaseContextProvider's static expressionsByUrl map and counted
 * in its refCounts map. Each card is bound to its own data, and clicks or evaluateScript on one
 * card must act on that card's data only, whichever card bound last. Destroying the cards lowers
 * the count, and the last destroy removes the shared entry. The test sits in the provider's
 * package to reach these two maps directly.
 */
package com.huawei.quickcard.quickcard.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.quickcard.QuickCardView;
import com.huawei.quickcard.cardmanager.CardRepository;
import com.huawei.quickcard.jslite.expression.IQuickCardExpression;
import com.huawei.quickcard.quickcard.engine.QuickCardPlatform;
import com.huawei.quickcard.quickcard.layout.QuickCardLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Cards of one url share one script context (the default provider), each still seeing its own data.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedCardContextTest {
    private static final String URL = "hwqc://test/shared";

    @Before
    public void setUp() {
        // Initialised without a config, unlike the layout tests.
        assertTrue(QuickCardPlatform.initialize(ApplicationProvider.getApplicationContext()));
        CardRepository.getInstance().putCard(URL,
            "{\"script\": \"function rename() { $data.title = $data.title + '!'; }\","
                + " \"template\": {\"type\": \"text\", \"attr\": {\"value\": \"{{$data.title}}\"},"
                + " \"events\": {\"click\": \"rename\"}}}");
    }

    @After
    public void tearDown() {
        QuickCardPlatform.destroy(ApplicationProvider.getApplicationContext());
    }

    private static Map<String, Object> data(String title) {
        Map<String, Object> data = new HashMap<>();
        data.put("title", title);
        return data;
    }

    private static String shown(QuickCardLayout card) {
        return ((TextView) card.getCardRootView()).getText().toString();
    }

    @Test
    public void eachCardSeesItsOwnDataInTheSharedContext() {
        Context context = ApplicationProvider.getApplicationContext();
        QuickCardLayout first = new QuickCardLayout(context);
        QuickCardLayout second = new QuickCardLayout(context);
        assertEquals(QuickCardView.CODE_SUCCESS, first.render(URL));
        assertEquals(QuickCardView.CODE_SUCCESS, second.render(URL));
        assertEquals(QuickCardView.CODE_SUCCESS, first.bind(data("Coffee")));
        assertEquals(QuickCardView.CODE_SUCCESS, second.bind(data("Tea")));

        // Keyed by card url, so both cards of URL find the same object.
        IQuickCardExpression shared = BaseContextProvider.expressionsByUrl.get(URL);
        // One reference per live card of this url.
        assertEquals(2, BaseContextProvider.refCounts.get(shared).get());

        // the first card's action runs on its own data although the second bound last
        first.getCardRootView().performClick();
        // rename() appended "!" to the first card's title only; the second card's view is
        // untouched.
        assertEquals("Coffee!", shown(first));
        assertEquals("Tea", shown(second));
        second.getCardRootView().performClick();
        assertEquals("Tea!", shown(second));
        // evaluateScript returns the expression's value, read from the first card's own data.
        assertEquals("Coffee!", first.evaluateScript("$data.title"));

        first.destroy();
        // Destroying one card only lowers the count; the entry stays while the other card lives.
        assertEquals(1, BaseContextProvider.refCounts.get(shared).get());
        second.destroy();
        // At a count of zero the url's entry is gone from the map.
        assertNull(BaseContextProvider.expressionsByUrl.get(URL));
    }
}
