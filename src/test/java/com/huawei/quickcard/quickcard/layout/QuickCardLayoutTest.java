/*
 * Drives QuickCardLayout end to end. Each test initialises QuickCardPlatform with a config whose
 * image loader only records urls, stores a JSON template in CardRepository under a url, then calls
 * render(url) and bind(data) and reads the Android views that result. QuickCardView result codes
 * tell success, or which stage refused the card. Later binds, clicks that run the template's
 * script function, and evaluateScript all change the same views, which the tests read by child
 * index. The platform is destroyed after every test, so each test initialises it again.
 */
package com.huawei.quickcard.quickcard.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.quickcard.QuickCardView;
import com.huawei.quickcard.cardmanager.CardRepository;
import com.huawei.quickcard.quickcard.engine.QuickCardConfig;
import com.huawei.quickcard.quickcard.engine.QuickCardPlatform;
import com.huawei.quickcard.views.image.extension.IImageLoader;
import com.huawei.quickcard.views.image.view.FlexImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A quick card rendered from a template and bound to data through the engine's script contexts.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCardLayoutTest {
    private static final String URL = "hwqc://test/offer";

    /**
     * A row div of three children: a clickable title text that calls more(), which adds 1 to
     * $data.count; a text computed from count and price; and an image whose src is bound to
     * $data.shop.logo, 100% wide and 48 high.
     */
    private static final String TEMPLATE = "{\"minPlatformVersion\": 1000,"
        + " \"script\": \"function more() { $data.count = $data.count + 1; }\","
        + " \"template\": {\"type\": \"div\", \"style\": {\"flexDirection\": \"row\"}, \"children\": ["
        + "  {\"type\": \"text\", \"attr\": {\"value\": \"{{$data.title}}\"}, \"events\": {\"click\": \"more\"}},"
        + "  {\"type\": \"text\", \"attr\": {\"value\": \"{{$data.count}} x {{$data.price * 2}} EUR\"}},"
        + "  {\"type\": \"image\", \"attr\": {\"src\": \"{{$data.shop.logo}}\"},"
        + "   \"style\": {\"width\": \"100%\", \"height\": 48}}]}}";

    /**
     * Static and never cleared, so it gathers urls from every test in the class; the assertions
     * only check that a url is contained.
     */
    private static final List<String> LOADED = new ArrayList<>();

    private static final IImageLoader RECORDING_LOADER = new IImageLoader() {
        @Override
        public void loadImage(@NonNull ImageView view, @NonNull String url, boolean cacheEnabled) {
            LOADED.add(url);
        }
    };

    @Before
    public void startEngine() {
        Context context = ApplicationProvider.getApplicationContext();
        // The recording loader replaces real image loading, so no network is touched and the
        // requested url can be checked.
        QuickCardConfig config = new QuickCardConfig.Builder().setImageLoader(RECORDING_LOADER).builder();
        assertTrue(QuickCardPlatform.initialize(context, config));
        CardRepository.getInstance().putCard(URL, TEMPLATE);
    }

    @After
    public void stopEngine() {
        QuickCardPlatform.destroy(ApplicationProvider.getApplicationContext());
    }

    /**
     * Price 4.5 makes the template's price * 2 come out as 9, and the nested shop map feeds
     * $data.shop.logo.
     */
    private static Map<String, Object> offer(String title, int count) {
        Map<String, Object> shop = new HashMap<>();
        shop.put("logo", "https://img.example/logo.png");
        Map<String, Object> data = new HashMap<>();
        data.put("title", title);
        data.put("count", count);
        data.put("price", 4.5);
        data.put("shop", shop);
        return data;
    }

    private static ViewGroup root(QuickCardLayout card) {
        return (ViewGroup) card.getCardRootView();
    }

    private static String text(QuickCardLayout card, int index) {
        return ((TextView) root(card).getChildAt(index)).getText().toString();
    }

    @Test
    public void rendersTemplateAndShowsBoundData() {
        QuickCardLayout card = new QuickCardLayout(ApplicationProvider.getApplicationContext());
        assertEquals(QuickCardView.CODE_SUCCESS, card.render(URL));
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(offer("Coffee", 2)));

        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) root(card)).getOrientation());
        assertEquals("Coffee", text(card, 0));
        // Count 2 and 4.5 * 2 = 9 give "2 x 9 EUR"; the whole-number result shows without a
        // decimal part.
        assertEquals("2 x 9 EUR", text(card, 1));
        FlexImageView image = (FlexImageView) root(card).getChildAt(2);
        assertEquals("https://img.example/logo.png", image.getSrc());
        assertTrue(LOADED.contains("https://img.example/logo.png"));
        // "100%": the image takes the content width of the div it is laid out in
        root(card).measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The root is measured at exactly 320 and has no padding, so 100% of its content width is
        // all 320 px.
        assertEquals(320, image.getLayoutParams().width);
        // A bare 48 is taken as dp: it is scaled by the display density and rounded, e.g. 72 at
        // density 1.5.
        assertEquals(Math.round(48 * image.getResources().getDisplayMetrics().density),
            image.getLayoutParams().height);

        // the card's own function changes its data; the views follow
        root(card).getChildAt(0).performClick();
        // The click ran more() on the bound data, raising count from 2 to 3, and the text was
        // re-evaluated.
        assertEquals("3 x 9 EUR", text(card, 1));
        // Script run through evaluateScript works on the same $data the template reads.
        card.evaluateScript("$data.title = 'Tea'");
        assertEquals("Tea", text(card, 0));

        // new data replaces the old in place
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(offer("Cake", 7)));
        assertEquals("Cake", text(card, 0));
        assertEquals("7 x 9 EUR", text(card, 1));
        card.destroy();
    }

    @Test
    public void missingDataShowsNothingAndKeepsTheCard() {
        QuickCardLayout card = new QuickCardLayout(ApplicationProvider.getApplicationContext());
        assertEquals(QuickCardView.CODE_SUCCESS, card.render(URL));
        Map<String, Object> data = new HashMap<>();
        data.put("count", 1);
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(data));

        assertEquals("", text(card, 0));
        // count is 1, but price is absent, so price * 2 is NaN and is printed as such; the absent
        // title shows as an empty string.
        assertEquals("1 x NaN EUR", text(card, 1));
        // $data.shop is missing, so $data.shop.logo throws in the script: the image stays empty
        assertEquals("", ((FlexImageView) root(card).getChildAt(2)).getSrc());
        card.destroy();
    }

    @Test
    public void badTemplatesAndUnknownCardsAreRefused() {
        Context context = ApplicationProvider.getApplicationContext();
        CardRepository.getInstance().putCard("hwqc://test/broken", "{\"template\": ");
        CardRepository.getInstance().putCard("hwqc://test/unknown-type",
            "{\"template\": {\"type\": \"video\"}}");
        CardRepository.getInstance().putCard("hwqc://test/future",
            "{\"minPlatformVersion\": 999999, \"template\": {\"type\": \"div\"}}");
        CardRepository.getInstance().putCard("hwqc://test/bad-script",
            "{\"script\": \"function (\", \"template\": {\"type\": \"div\"}}");

        QuickCardLayout card = new QuickCardLayout(context);
        // Each refusal is reported at a different stage: no stored template, JSON that does not
        // parse, an element type the engine cannot build, a minPlatformVersion above this
        // platform, and a script that does not compile.
        assertEquals(QuickCardView.CODE_TEMPLATE_NOT_FOUND, card.render("hwqc://test/none"));
        assertEquals(QuickCardView.CODE_TEMPLATE_INVALID, card.render("hwqc://test/broken"));
        assertEquals(QuickCardView.CODE_RENDER_FAILED, card.render("hwqc://test/unknown-type"));
        // A failed render leaves no partial view tree attached to the layout.
        assertEquals(0, card.getChildCount());
        assertEquals(QuickCardView.CODE_PLATFORM_TOO_OLD, card.render("hwqc://test/future"));
        assertEquals(QuickCardView.CODE_SCRIPT_FAILED, card.render("hwqc://test/bad-script"));

        // data before any card url: the provider refuses it
        QuickCardLayout fresh = new QuickCardLayout(context);
        // The code is compared as a bare number, with no named constant.
        assertEquals(13, fresh.bind(offer("Coffee", 1)));
        card.destroy();
        fresh.destroy();
    }

    @Test
    public void elementIdsAndImagePlaceholderFollowTheData() {
        CardRepository.getInstance().putCard("hwqc://test/ids", "{\"template\": {\"type\": \"div\","
            + " \"attr\": {\"id\": \"box\"}, \"children\": ["
            + "  {\"type\": \"image\", \"attr\": {\"alt\": \"#ff0000\", \"src\": \"{{$data.logo}}\"}},"
            + "  {\"type\": \"text\", \"attr\": {\"id\": \"{{$data.textId}}\", \"value\": \"hi\"}}]}}");
        QuickCardLayout card = new QuickCardLayout(ApplicationProvider.getApplicationContext());
        assertEquals(QuickCardView.CODE_SUCCESS, card.render("hwqc://test/ids"));
        Map<String, Object> data = new HashMap<>();
        data.put("logo", "");
        data.put("textId", "title");
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(data));

        // Ids given in the template, static or bound, are looked up from the layout through
        // findViewByCardId.
        assertSame(card.getCardRootView(), card.findViewByCardId("box"));
        assertSame(root(card).getChildAt(1), card.findViewByCardId("title"));
        // no picture: the alt colour shows
        FlexImageView image = (FlexImageView) root(card).getChildAt(0);
        // The six-digit alt colour becomes an opaque ARGB value, with alpha 0xFF added.
        assertEquals(0xFFFF0000, ((ColorDrawable) image.getDrawable()).getColor());

        data.put("textId", "subtitle");
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(data));
        // A new bound id takes effect on the next bind, for the same view.
        assertSame(root(card).getChildAt(1), card.findViewByCardId("subtitle"));
        // the id is gone from the data: the view is no longer found by its last id
        data.remove("textId");
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(data));
        assertNull(card.findViewByCardId("subtitle"));
        card.destroy();
    }
}
