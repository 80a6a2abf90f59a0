/*
 * Holds two process-wide image settings in static fields. The first is the factory ImageComponent
 * uses to make image views, and the second is the loader FlexImageView.setSrc uses to fetch
 * pictures. Both start null and can be replaced at any time.
 */
package com.huawei.quickcard.views.image;

import android.widget.ImageView;

import com.huawei.quickcard.views.image.extension.IImageLoader;
import com.huawei.quickcard.views.image.extension.IImageViewFactory;

/**
 * The image view factory and the image loader card images use (set by QuickCardPlatform).
 */
public final class ImageConfig {
    /**
     * Volatile, so a value set on one thread is seen on the thread that makes or loads views.
     */
    private static volatile IImageViewFactory<? extends ImageView> imageFactory;

    private static volatile IImageLoader imageLoader;

    private ImageConfig() {
    }

    public static IImageViewFactory<? extends ImageView> getImageFactory() {
        return imageFactory;
    }

    public static void setImageFactory(IImageViewFactory<? extends ImageView> factory) {
        imageFactory = factory;
    }

    public static IImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(IImageLoader loader) {
        imageLoader = loader;
    }
}
