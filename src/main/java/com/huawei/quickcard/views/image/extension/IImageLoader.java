package com.huawei.quickcard.views.image.extension;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Loads the picture of a card image into its view (a host may give its own loader through
 * QuickCardConfig).
 */
public interface IImageLoader {
    /**
     * @param cacheEnabled whether the picture may come from and go to the caches
     */
    void loadImage(@NonNull ImageView view, @NonNull String url, boolean cacheEnabled);
}
