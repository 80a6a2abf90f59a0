package com.huawei.hms.hbm.sdk.extend;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads pictures for the HBM cards; the host app supplies it through SrvUiComponent.
 */
public interface PictureLoader {
    void loadImage(ImageView view, String path, Drawable errorDrawable);

    void loadImage(ImageView view, String path, RequestListener requestListener, Drawable errorDrawable);
}
