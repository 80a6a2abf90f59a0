package com.huawei.quickcard.views.div;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.processor.PropertyProcessor;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.ViewUtils;

/**
 * The div layout attributes: flexDirection ("row" lays the children out in a row, anything else in
 * a column) and padding (one length for all sides, dp by default).
 */
public class DivProcessor implements PropertyProcessor<DivLayout> {
    @Override
    public void setProperty(@NonNull DivLayout view, String propertyName, QuickCardValue value) {
        if ("flexDirection".equals(propertyName)) {
            view.setOrientation("row".equals(value.getString()) ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        } else if ("padding".equals(propertyName)) {
            int padding = Math.round(value.isPx() ? value.getPx() : ViewUtils.dip2FloatPx(view, value.getDp()));
            view.setPadding(padding, padding, padding, padding);
        }
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String propertyName, Object rawValue) {
        if ("padding".equals(propertyName)) {
            return ParserHelper.parseToDP(rawValue, 0);
        }
        return ParserHelper.parseToString(rawValue, "column");
    }
}
