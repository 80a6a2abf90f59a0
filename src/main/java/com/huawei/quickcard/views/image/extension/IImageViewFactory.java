package com.huawei.quickcard.views.image.extension;

import android.content.Context;
import android.widget.ImageView;

/**
 * Makes the views of card images (a host may give its own through QuickCardConfig).
 *
 * @param <T> the image view type
 */
public interface IImageViewFactory<T extends ImageView> {
    T createImageView(Context context);
}
