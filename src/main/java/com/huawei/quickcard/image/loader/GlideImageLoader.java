package com.huawei.quickcard.image.loader;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.quickcard.views.image.extension.IImageLoader;

/**
 * The default image loader of card images: Glide, with its caches unless the image turns them
 * off.
 */
public class GlideImageLoader implements IImageLoader {
    @Override
    public void loadImage(@NonNull ImageView view, @NonNull String url, boolean cacheEnabled) {
        Glide.with(view)
            .load(url)
            .skipMemoryCache(!cacheEnabled)
            .diskCacheStrategy(cacheEnabled ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
            .into(view);
    }
}
