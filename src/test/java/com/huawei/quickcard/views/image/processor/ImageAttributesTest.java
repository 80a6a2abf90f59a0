/*
 * Checks that the image attribute processors turn raw card values into typed values and hand them
 * to an image element. Each bind parses the raw value with parseToValue and passes the result to
 * setProperty on the same processor, so whatever a parse falls back to is what reaches the view.
 * CardImage implements IImageHost and keeps the last value each setter received, so the asserts
 * can read them back. The first test covers well-formed values; the second covers malformed or
 * unknown ones.
 */
package com.huawei.quickcard.views.image.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.quickcard.framework.unit.LengthUnit;
import com.huawei.quickcard.framework.unit.LengthValue;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.views.image.extension.FitMode;
import com.huawei.quickcard.views.image.view.IImageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A card's image attributes bound to its image element: source, caching, network enhancement,
 * clip insets and object fit.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageAttributesTest {
    /**
     * An image element that keeps what it was given.
     */
    private static class CardImage extends ImageView implements IImageHost {
        String src;

        FitMode fitMode;

        /**
         * Boxed rather than boolean so it stays null until enableCache runs, which lets the assert
         * against Boolean.FALSE tell a disabled cache from one that was never set.
         */
        Boolean cache;

        boolean networkEnhance;

        LengthValue clipX;

        LengthValue clipY;

        CardImage(Context context) {
            super(context);
        }

        @Override
        public void setSrc(String src) {
            this.src = src;
        }

        @Override
        public void setFitMode(FitMode fitMode) {
            this.fitMode = fitMode;
        }

        @Override
        public void enableCache(boolean enable) {
            cache = enable;
        }

        @Override
        public void setNetworkEnhance(boolean networkEnhance) {
            this.networkEnhance = networkEnhance;
        }

        @Override
        public void setClipX(LengthValue clipX) {
            this.clipX = clipX;
        }

        @Override
        public void setClipY(LengthValue clipY) {
            this.clipY = clipY;
        }
    }

    private final Context context = ApplicationProvider.getApplicationContext();

    private static void bind(BaseProcessor processor, ImageView view, String name, Object raw) {
        processor.setProperty(view, name, processor.parseToValue(name, raw));
    }

    @Test
    public void bindsImageAttributes() {
        CardImage image = new CardImage(context);
        CommonAttribute common = new CommonAttribute();
        bind(common, image, "src", "  https://cdn.example/a.png ");
        // The noCache text "true" is expected to arrive inverted, as enableCache(false).
        bind(common, image, "noCache", "true");
        bind(common, image, "networkenhance", true);
        // A percent string becomes a fraction, so 10% is expected as 0.1 with PERCENT, while the
        // bare number 6 is expected as 6 with DP.
        bind(common, image, "clipX", "10%");
        bind(common, image, "clipY", 6);
        bind(new ScaleStyle(), image, "objectFit", "scale-down");

        assertEquals("https://cdn.example/a.png", image.src);
        assertEquals(Boolean.FALSE, image.cache);
        assertTrue(image.networkEnhance);
        assertEquals(new LengthValue(0.1f, LengthUnit.PERCENT), image.clipX);
        assertEquals(new LengthValue(6, LengthUnit.DP), image.clipY);
        assertEquals(FitMode.SCALE_DOWN, image.fitMode);
    }

    @Test
    public void unparsableValuesFallBack() {
        CardImage image = new CardImage(context);
        CommonAttribute common = new CommonAttribute();
        // dp text becomes pixels; bad numbers fall back to 0
        float density = context.getResources().getDisplayMetrics().density;
        bind(common, image, "clipX", "8dp");
        // The dp text is scaled by the display density but keeps the DP unit: at density 2, 8dp
        // gives 16.
        assertEquals(new LengthValue(8 * density, LengthUnit.DP), image.clipX);
        bind(common, image, "clipX", "wide");
        assertEquals(new LengthValue(0, LengthUnit.DP), image.clipX);
        // A null source is expected to reach the view as an empty string, not as null.
        bind(common, image, "src", null);
        assertEquals("", image.src);
        // CommonAttribute is expected to answer EMPTY for a name it does not handle, such as
        // width.
        assertEquals(QuickCardValue.EMPTY, common.parseToValue("width", "10"));

        ScaleStyle scale = new ScaleStyle();
        bind(scale, image, "objectFit", "stretchy");
        // An unknown fit name falls back to COVER.
        assertEquals(FitMode.COVER, image.fitMode);
        // Cleared so the next assert can show that a bind under the unhandled name fit sets
        // nothing at all.
        image.fitMode = null;
        bind(scale, image, "fit", "fill");
        assertNull(image.fitMode);

        // an image view that is no card image element is left alone
        bind(common, new ImageView(context), "src", "x");
    }
}
