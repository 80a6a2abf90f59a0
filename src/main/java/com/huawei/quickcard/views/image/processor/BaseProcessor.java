package com.huawei.quickcard.views.image.processor;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.processor.PropertyProcessor;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.views.image.view.IImageHost;

/**
 * Base of the image attribute processors: they apply values to the image element (the image view,
 * which is its own host); image views that are no card image element are left alone.
 */
public abstract class BaseProcessor implements PropertyProcessor<ImageView> {
    @Override
    public void setProperty(@NonNull ImageView view, String propertyName, QuickCardValue value) {
        if (view instanceof IImageHost) {
            setProperty(view, (IImageHost) view, propertyName, value);
        }
    }

    public abstract void setProperty(@NonNull ImageView view, @NonNull IImageHost host, String propertyName,
            QuickCardValue value);

    /**
     * Whether the text is an inline base64 picture ("data:image/png;base64,...").
     */
    public static boolean isBase64Img(String text) {
        return text != null && text.startsWith("data:image/") && text.contains(";base64,");
    }
}
