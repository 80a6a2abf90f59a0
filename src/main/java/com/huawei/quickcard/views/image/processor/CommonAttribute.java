/*
 * Parses and applies the common image attributes: source, cache, network enhancement and clip
 * offsets. parseToValue turns raw attribute input into a typed QuickCardValue for each name, and
 * setProperty later reads that value back and forwards it to the image host, turning clip values
 * into LengthValue objects through parseLength.
 */
package com.huawei.quickcard.views.image.processor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.unit.LengthUnit;
import com.huawei.quickcard.framework.unit.LengthValue;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.StrUtils;
import com.huawei.quickcard.utils.ViewUtils;
import com.huawei.quickcard.views.image.view.IImageHost;

/**
 * Image Common Processor.
 *
 */
public class CommonAttribute extends BaseProcessor {
    @NonNull
    public final LengthValue parseLength(View view, @NonNull QuickCardValue value) {
        // Dp values go through dip2FloatPx with the view, plain numbers keep their value and
        // percents keep their fraction; any other kind yields 0.
        if (value.isDp()) {
            return new LengthValue(ViewUtils.dip2FloatPx(view, value.getDp()), LengthUnit.DP);
        } else if (value.isNumber()) {
            return new LengthValue(value.getNumber().floatValue(), LengthUnit.DP);
        } else if (value.isPercent()) {
            return new LengthValue(value.getPercent(), LengthUnit.PERCENT);
        } else {
            return new LengthValue(0.0f, LengthUnit.DP);
        }
    }

    /**
     * Examples: "12dp" gives DpValue(12), "50%" gives Percent(0.5), other strings go to
     * parseToNumber with def, and input that is neither a Number nor a String gives def.
     */
    public final QuickCardValue parseNumericValue(Object attrValue, Number def) {
        if (attrValue instanceof Number) {
            return new QuickCardValue.NumberValue((Number) attrValue);
        } else if (attrValue instanceof String) {
            String stringValue = attrValue.toString();
            if (stringValue.endsWith("dp")) {
                String value = stringValue.substring(0, stringValue.length() - "dp".length());
                // The dp prefix is parsed with def as its fallback, while the percent prefix below
                // falls back to 0.
                return new QuickCardValue.DpValue(ViewUtils.parseFloat(value, def.floatValue()));
            }
            if (stringValue.endsWith("%")) {
                // The text up to the first percent sign is parsed and divided by 100.
                String value = stringValue.substring(0, stringValue.indexOf("%"));
                return new QuickCardValue.Percent(ViewUtils.parseFloat(value, 0.0f) / 100.0f);
            }
            return ParserHelper.parseToNumber(stringValue, def);
        } else {
            return new QuickCardValue.NumberValue(def);
        }
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String propertyName, Object value) {
        switch (propertyName) {
            case "clipX":
            case "clipY":
                // Clip offsets default to 0 when the input is neither a number nor a string.
                return parseNumericValue(value, 0);
            case "src":
            case "filter":
                return ParserHelper.parseToString(value, null);
            case "noCache":
                return ParserHelper.parseToBool(value);
            case "autoplay":
                return ParserHelper.parseToBool(value);
            case "networkenhance":
                return ParserHelper.parseToBool(value);
            default:
                break;
        }
        // Unknown property names yield an empty QuickCardValue.
        return new QuickCardValue();
    }

    @Override
    public void setProperty(@NonNull ImageView view, @NonNull IImageHost host, String propertyName,
                            QuickCardValue value) {
        switch (propertyName) {
            case "src":
                // A null source becomes an empty string, and surrounding whitespace is trimmed.
                host.setSrc(StrUtils.null2Empty(value.getString()).trim());
                break;
            case "noCache":
                // noCache is inverted, so true turns the host cache off.
                host.enableCache(!value.getBoolean());
                break;
            case "networkenhance":
                host.setNetworkEnhance(value.getBoolean());
                break;
            case "clipX":
                host.setClipX(parseLength(view, value));
                break;
            case "clipY":
                host.setClipY(parseLength(view, value));
                break;
            default:
                break;
        }
    }
}
