package com.huawei.quickcard.views.image;

import android.view.View;

import java.util.Locale;

/**
 * Kinds of image sources of cards.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Whether the source names a picture of the card itself (a path: "/common/logo.png",
     * "./logo.png", "../logo.png"), not a web, data or colour source.
     */
    public static boolean isAppImage(String source) {
        if (source == null) {
            return false;
        }
        String text = source.trim().toLowerCase(Locale.ROOT);
        return text.startsWith("/") || text.startsWith("./") || text.startsWith("../");
    }

    /**
     * The view as the host of a card image, null when it is none.
     */
    public static IImageHostView castViewToImageHost(View view) {
        return view instanceof IImageHostView ? (IImageHostView) view : null;
    }
}
