/*
 * Holds the optional custom image view factory and image loader for the platform. Instances come
 * only from the nested Builder, which copies the fields it was given and leaves unset ones null.
 * QuickCardPlatform.config skips null fields when it applies them.
 */
package com.huawei.quickcard.quickcard.engine;

import android.widget.ImageView;

import com.huawei.quickcard.views.image.extension.IImageLoader;
import com.huawei.quickcard.views.image.extension.IImageViewFactory;

/**
 * quickcard config
 */
public class QuickCardConfig {
    /**
     * Null when the builder was not given a factory; a null value means no custom factory is
     * supplied.
     */
    private IImageViewFactory<? extends ImageView> imageViewFactory;

    private IImageLoader imageLoader;

    /**
     * Private, so the Builder's builder() method is the only way to get an instance.
     */
    private QuickCardConfig() {
    }

    /**
     * get custom ImageViewFactory
     *
     * @return imageViewFactory
     */
    public IImageViewFactory<? extends ImageView> getImageViewFactory() {
        return imageViewFactory;
    }

    /**
     * get custom ImageLoader
     *
     * @return imageLoader
     */
    public IImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Builder, used to build QuickCardConfig
     */
    public static class Builder {
        private IImageViewFactory<? extends ImageView> imageViewFactory;

        private IImageLoader imageLoader;

        /**
         * Returns the builder itself so setters can be chained; calling it again replaces the
         * earlier value.
         */
        public Builder setImageViewFactory(IImageViewFactory<? extends ImageView> imageViewFactory) {
            this.imageViewFactory = imageViewFactory;
            return this;
        }

        public Builder setImageLoader(IImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /**
         * builder QuickCardConfig
         * @return the built config
         */
        public QuickCardConfig builder() {
            // Each call creates a new config, so later setter calls on the same builder do not
            // change configs already built.
            QuickCardConfig config = new QuickCardConfig();
            config.imageViewFactory = this.imageViewFactory;
            config.imageLoader = this.imageLoader;
            return config;
        }
    }
}
