/*
 * Sets a view's layout direction, its text direction when it is a TextView, and its yoga node
 * direction from the dir property. "ltr" and "rtl" pick that direction. Null, EMPTY, a null string
 * and any other string fall back to auto, which follows the layout direction of the current
 * resource configuration.
 */
package com.huawei.quickcard.framework.processor;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaDirection;
import com.facebook.yoga.YogaNode;
import com.huawei.quickcard.base.annotation.DoNotShrink;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.YogaUtils;

/**
 * Applies the dir property to layout, text and yoga direction.
 *
 */
@DoNotShrink
public class DirProcessor<T extends View> implements PropertyProcessor<T> {
    @Override
    @NonNull
    public QuickCardValue parseToValue(String propertyName, Object propertyValue) {
        // Only string inputs are parsed; everything else becomes EMPTY, which setProperty treats
        // as auto.
        if (propertyValue instanceof String) {
            return ParserHelper.parseToString(propertyValue, "auto");
        }
        return QuickCardValue.EMPTY;
    }

    /**
     * Set Direction Auto.
     *
     * @param target view
     */
    public void setAutoDirection(T target) {
        // Auto reads the layout direction of the configuration; for example, an RTL configuration
        // gives RTL for the layout, the text and yoga.
        Configuration conf = target.getResources().getConfiguration();
        if (conf.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            setDirection(target, View.LAYOUT_DIRECTION_RTL, View.TEXT_DIRECTION_RTL, YogaDirection.RTL);
        } else {
            setDirection(target, View.LAYOUT_DIRECTION_LTR, View.TEXT_DIRECTION_LTR, YogaDirection.LTR);
        }
    }

    /**
     * Set a defined direction.
     *
     * @param target general view
     * @param layoutDir layout direction
     * @param textDir text direction
     * @param yogaDir yoga direction
     */
    public void setDirection(T target, int  layoutDir, int textDir, YogaDirection yogaDir) {
        YogaNode node = YogaUtils.getYogaNode(target);
        // DO NOT confuse layout direction and text direction
        target.setLayoutDirection(layoutDir);
        // Text direction is set only on TextView instances.
        if (target instanceof TextView) {
            target.setTextDirection(textDir);
        }
        // Views without a yoga node get only the Android directions.
        if (node != null) {
            node.setDirection(yogaDir);
        }
    }

    @Override
    public void setProperty(@NonNull T target, String propertyName, QuickCardValue propertyValue) {
        if (propertyValue == null || QuickCardValue.EMPTY.equals(propertyValue)) {
            setAutoDirection(target);
            return;
        }
        // A null string falls back to auto, like EMPTY above.
        String direction = propertyValue.getString();
        if (direction == null) {
            setAutoDirection(target);
        } else {
            switch (direction) {
                case "ltr":
                    setDirection(target, View.LAYOUT_DIRECTION_LTR, View.TEXT_DIRECTION_LTR, YogaDirection.LTR);
                    break;
                case "rtl":
                    setDirection(target, View.LAYOUT_DIRECTION_RTL, View.TEXT_DIRECTION_RTL, YogaDirection.RTL);
                    break;
                default:
                    setAutoDirection(target);
                    break;
            }
        }
    }
}
