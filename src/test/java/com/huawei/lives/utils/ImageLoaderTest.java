/*
 * Exercises image loading through the app's GlideApp entry point and the GIF check. One test
 * writes a small red PNG to the cache directory and asks ImageLoader to load it into a laid-out
 * ImageView. It then pumps the main looper until a drawable appears or ten seconds pass. The other
 * test writes short ASCII files and checks which of them count as GIFs. Glide is torn down after
 * each test so its singleton does not carry over into the next.
 */
package com.huawei.lives.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Images through the app's Glide set-up: GlideApp hands out GlideRequests, whose requests load a
 * file into a view; GIF files are told apart by their header and trailer.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * Application context, set before each test and used both for the cache directory and for the
     * views.
     */
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void glideAppHandsOutTheAppsRequestsAndAFileImageReachesTheView() throws Exception {
        assertTrue(GlideApp.with(context) instanceof GlideRequests);
        // A URL request built with null extra arguments still comes back as the app's GlideRequest
        // type.
        assertTrue(ImageLoader.createRequest("https://example.invalid/a.png", null, null) instanceof GlideRequest);

        File png = new File(context.getCacheDir(), "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(context);
        // Giving the view a 40 by 40 size lets Glide size the target, because a view that was
        // never laid out has no size to load for.
        view.layout(0, 0, 40, 40);

        ImageLoader.loadFileImage(png, view);

        // The limit is 10,000 ms of real time. Each round idles the main looper so Glide's posted
        // result reaches the view, then sleeps 20 ms to let background decoding go on.
        long end = System.currentTimeMillis() + 10_000;
        Drawable drawable = view.getDrawable();
        while (drawable == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            drawable = view.getDrawable();
        }
        assertNotNull(drawable);
    }

    @Test
    public void gifFilesNeedTheGif8HeaderAndTheTrailer() throws IOException {
        // A file that starts with "GIF8" and ends with ';' passes. A missing trailer, a wrong
        // header, an empty file, a missing file and null all give false.
        assertTrue(ImageLoader.isGifFile(write("a.gif", "GIF89a....;")));
        assertFalse(ImageLoader.isGifFile(write("b.gif", "GIF89a....")));
        assertFalse(ImageLoader.isGifFile(write("c.gif", "PNG89a....;")));
        assertFalse(ImageLoader.isGifFile(write("d.gif", "")));
        assertFalse(ImageLoader.isGifFile(new File(context.getCacheDir(), "missing.gif")));
        assertEquals(false, ImageLoader.isGifFile(null));
    }

    /**
     * Writes the text as ASCII bytes to a cache file of that name, replacing any earlier content,
     * and returns the file.
     */
    private File write(String name, String content) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }
}
