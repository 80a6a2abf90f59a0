/*
 * Parses an image fit mode and applies it to the image host. parseToValue wraps the parsed FitMode
 * in an ObjectValue, and setProperty unwraps it and forwards it only for the objectFit property.
 */
package com.huawei.quickcard.views.image.processor;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.views.image.extension.FitMode;
import com.huawei.quickcard.views.image.view.IImageHost;

/**
 * Image ScaleType Processor.
 *
 */
public class ScaleStyle extends BaseProcessor {
    @Override
    public void setProperty(@NonNull ImageView view, @NonNull IImageHost host, String propertyName,
                            QuickCardValue value) {
        Object attr = value.getObject();
        // Values that hold no FitMode are ignored.
        if (!(attr instanceof FitMode)) {
            return;
        }
        FitMode fitMode = (FitMode) attr;
        if ("objectFit".equals(propertyName)) {
            host.setFitMode(fitMode);
        }
    }

    public final FitMode parseFitMode(Object value) {
        // COVER is the default handed to object2Enum for input it cannot map.
        return ParserHelper.object2Enum(FitMode.class, value, FitMode.COVER);
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String propertyName, Object value) {
        return new QuickCardValue.ObjectValue(parseFitMode(value));
    }
}
