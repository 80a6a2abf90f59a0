/*
 * Converts raw attribute values into QuickCardValue in parseToValue and applies them to a TextView
 * in setProperty, switching on the attribute name in both; names it does not know are parsed as
 * strings and ignored when applied.
 */
package com.huawei.quickcard.views.text;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.quickcard.base.utils.ResourceUtils;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.processor.PropertyProcessor;
import com.huawei.quickcard.framework.value.QuickCardValue;

/**
 * The text attributes: value (the text; null shows nothing), color, fontSize (a number is sp; a
 * text "12sp", "12px", or "12" / "12dp" for dp) and lines (the most lines shown; 0 or less: no limit).
 */
public class TextProcessor implements PropertyProcessor<TextView> {
    /**
     * Default passed to ParserHelper.parseToSP for fontSize values that are not a Number.
     */
    private static final float DEFAULT_FONT_SIZE = 14f;

    /**
     * ARGB color int, alpha 0xE6 over black, passed to ResourceUtils.getColor as its fallback.
     */
    private static final int DEFAULT_COLOR = 0xE6000000;

    @Override
    public void setProperty(@NonNull TextView view, String propertyName, QuickCardValue value) {
        switch (propertyName) {
            case "value":
                // A null string clears the view's text instead of keeping the old text.
                view.setText(value.getString() == null ? "" : value.getString());
                break;
            case "color":
                view.setTextColor(ResourceUtils.getColor(value.getString(), DEFAULT_COLOR));
                break;
            case "fontSize":
                // Checked in the order px, dp, then sp, so an SpValue made by parseToValue lands
                // in the last branch.
                if (value.isPx()) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.getPx());
                } else if (value.isDp()) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, value.getDp());
                } else {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.getSp());
                }
                break;
            case "lines":
                int lines = value.getNumber().intValue();
                // For example, 3 limits the view to 3 lines, while 0 or -1 becomes
                // Integer.MAX_VALUE (no limit); intValue truncates, so 2.7 gives 2.
                view.setMaxLines(lines > 0 ? lines : Integer.MAX_VALUE);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String propertyName, Object rawValue) {
        switch (propertyName) {
            case "fontSize":
                // A Number such as 16 becomes SpValue(16f) directly; any other input goes through
                // the parser.
                return rawValue instanceof Number ? new QuickCardValue.SpValue(((Number) rawValue).floatValue())
                    : ParserHelper.parseToSP(rawValue, DEFAULT_FONT_SIZE);
            case "lines":
                return ParserHelper.parseToNumber(rawValue, 0);
            case "value":
            case "color":
            default:
                // value and color are plain strings with null as the default.
                return ParserHelper.parseToString(rawValue, null);
        }
    }
}
