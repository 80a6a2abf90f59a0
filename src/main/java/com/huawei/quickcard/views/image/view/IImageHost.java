package com.huawei.quickcard.views.image.view;

import android.graphics.drawable.Drawable;

import androidx.core.util.Pair;

import com.huawei.quickcard.framework.unit.LengthValue;
import com.huawei.quickcard.views.image.extension.FitMode;

/**
 * The image element of a card, as its attribute processors set it up: the source, how it fits,
 * caching, network enhancement, the clip insets and the placeholder (alt) shown while there is no
 * picture.
 */
public interface IImageHost {
    void setSrc(String src);

    void setFitMode(FitMode fitMode);

    void enableCache(boolean enable);

    void setNetworkEnhance(boolean networkEnhance);

    void setClipX(LengthValue clipX);

    void setClipY(LengthValue clipY);

    /**
     * The placeholder set for the alt key (the key with its drawable), null when none is set (or
     * the image element keeps none).
     */
    default Pair<String, Drawable> getPlaceHolder(String key) {
        return null;
    }

    default void setPlaceHolder(String key, Drawable drawable) {
    }
}
