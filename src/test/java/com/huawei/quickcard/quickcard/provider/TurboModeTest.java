/*
 * Checks turbo mode, switched on through Experiment before the platform is initialised. In this
 * mode each QuickCardLayout gets a QuickCardContext2 with a CardContextProvider2 that carries a
 * card id, and cards of one url keep their own data, called their instance, in a shared script
 * context. Binding, rendering with data in one call and clicking must each act on the right card's
 * data.
 */
package com.huawei.quickcard.quickcard.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.quickcard.QuickCardView;
import com.huawei.quickcard.cardmanager.CardRepository;
import com.huawei.quickcard.extension.Experiment;
import com.huawei.quickcard.framework.QuickCardContext2;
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
 * Turbo mode: all cards share one script context, each card's data kept as its instance there.
 */
@RunWith(RobolectricTestRunner.class)
public class TurboModeTest {
    private static final String URL = "hwqc://test/turbo";

    @Before
    public void setUp() {
        // Must come before initialize so that the platform and the cards built afterwards use
        // turbo mode.
        Experiment.setTurboMode(true);
        assertTrue(QuickCardPlatform.initialize(ApplicationProvider.getApplicationContext()));
        CardRepository.getInstance().putCard(URL,
            "{\"script\": \"function rename() { $data.title = $data.title + '!'; }\","
                + " \"template\": {\"type\": \"text\", \"attr\": {\"value\": \"{{$data.title}} {{$data.price}}\"},"
                + " \"events\": {\"click\": \"rename\"}}}");
    }

    @After
    public void tearDown() {
        QuickCardPlatform.destroy(ApplicationProvider.getApplicationContext());
        // The flag is static, so it is reset after the platform is destroyed to keep other tests
        // in the default mode.
        Experiment.setTurboMode(false);
    }

    private static Map<String, Object> data(String title, double price) {
        Map<String, Object> data = new HashMap<>();
        data.put("title", title);
        data.put("price", price);
        return data;
    }

    private static String shown(QuickCardLayout card) {
        return ((TextView) card.getCardRootView()).getText().toString();
    }

    @Test
    public void eachCardKeepsItsInstanceInTheSharedContext() {
        Context context = ApplicationProvider.getApplicationContext();
        QuickCardLayout first = new QuickCardLayout(context);
        QuickCardLayout second = new QuickCardLayout(context);
        // Checked right after construction, before render, so the context type is already chosen
        // when the layout is built.
        assertTrue(first.getCardContext() instanceof QuickCardContext2);
        assertEquals(QuickCardView.CODE_SUCCESS, first.render(URL));
        // This overload renders and binds in one call, so the second card gets its data before the
        // first card does.
        assertEquals(QuickCardView.CODE_SUCCESS, second.render(URL, data("Tea", 2.5)));
        assertEquals(QuickCardView.CODE_SUCCESS, first.bind(data("Coffee", 3)));

        // A double 3 shows as "3", while 2.5 keeps its fraction.
        assertEquals("Coffee 3", shown(first));
        assertEquals("Tea 2.5", shown(second));
        assertNotNull(((CardContextProvider2) providerOf(first)).getCardId());

        // the second card's action runs on its own instance, though the first bound last
        second.getCardRootView().performClick();
        assertEquals("Tea! 2.5", shown(second));
        // The second card's click left the first card's title without the "!".
        assertEquals("Coffee", first.evaluateScript("$data.title"));
        first.destroy();
        second.destroy();
    }

    private static Object providerOf(QuickCardLayout card) {
        return card.getCardContext().getProvider();
    }
}
