/*
 * Converts raw list attribute values into QuickCardValue objects and applies them to a
 * QRecyclerView. parseToValue normalizes each supported attribute name and fills in a default.
 * setProperty then reads the parsed value for the same name and calls the matching view setter.
 * Unknown names parse to EMPTY and are ignored when set.
 */
package com.huawei.quickcard.views.list;

import androidx.annotation.NonNull;

import com.huawei.quickcard.base.Attributes;
import com.huawei.quickcard.base.utils.Utils;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.processor.PropertyProcessor;
import com.huawei.quickcard.framework.value.QuickCardValue;

/**
 * Manages attributes set on a scroll list.
 */
public class ListAttrProcessor implements PropertyProcessor<QRecyclerView> {
    @NonNull
    public final QuickCardValue parseNumberValue(Object value, int defaultValue) {
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
            return new QuickCardValue.NumberValue(number.intValue());
        } else if ((value instanceof String) && (Utils.isIntNum((String) value))) {
            number = Attributes.getInt(value, defaultValue);
            return new QuickCardValue.NumberValue(number.intValue());
        } else {
            return new QuickCardValue.NumberValue(defaultValue);
        }
    }

    /**
     * Only non-negative numbers reach setInitPos. The -1 default from parsing "index" means a
     * missing or unusable index leaves the view's initial position untouched.
     */
    public final void applyInitPos(@NonNull QuickCardValue value, @NonNull QRecyclerView view) {
        if (value.isNumber()) {
            int initPos = value.getNumber().intValue();
            if (initPos >= 0) {
                view.setInitPos(initPos);
            }
        }
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String name, Object valueObject) {
        switch (name) {
            case "columns":
                return parseNumberValue(valueObject, 1);
            case "layoutType":
                // Only a value equal to the exact string "stagger" selects stagger. Null,
                // "Stagger" or any other value falls back to "grid".
                return (valueObject != null && valueObject.equals("stagger"))
                        ? new QuickCardValue.StringValue("stagger")
                        : new QuickCardValue.StringValue("grid");
            case "flexDirection":
                // Any non-null value is turned into a string without checking it. Only null
                // produces the "column" default.
                return valueObject != null ?
                        new QuickCardValue.StringValue(valueObject.toString()) :
                        new QuickCardValue.StringValue("column");
            case "bounce":
                if (valueObject instanceof Boolean) {
                    return new QuickCardValue.BooleanValue((boolean) valueObject);
                } else {
                    // A non-Boolean value counts as true only when it equals the string "true".
                    // Null and "TRUE" give false.
                    return new QuickCardValue.BooleanValue("true".equals(valueObject));
                }
            case "snapmode":
            case "snapgravity":
                return ParserHelper.parseToString(valueObject, null);
            case "snapoffset":
                return ParserHelper.parseToDP(valueObject, 0);
            case "index":
                return parseNumberValue(valueObject, -1);
            case "tabmode":
                return ParserHelper.parseToBool(valueObject, false);
            default:
                break;
        }
        return QuickCardValue.EMPTY;
    }

    @Override
    public void setProperty(@NonNull QRecyclerView view, String name, QuickCardValue value) {
        switch (name) {
            case "layoutType":
                // The null fallbacks here match the parse defaults, so a value without a string
                // still yields grid or column.
                String stringValue = value.getString();
                String layoutType = stringValue == null ? "grid" : stringValue;
                view.setLayoutType(layoutType);
                break;
            case "flexDirection":
                stringValue = value.getString();
                String flexDirection = stringValue == null ? "column" : stringValue;
                view.setFlexDirection(flexDirection);
                break;
            case "columns":
                Number number = value.getNumber();
                // A missing number falls back to a single column, the same default that
                // parseToValue uses.
                if (number == null) {
                    number = 1;
                }

                view.setColumns(number.intValue());
                break;
            case "bounce":
                view.setEnableBounce(value.getBoolean());
                break;
            case "snapmode":
                view.setSnapMode(value.getString());
                break;
            case "snapgravity":
                view.setSnapGravity(value.getString());
                break;
            case "snapoffset":
                // EMPTY or null sets the offset to zero, matching the parse default of 0.
                if ((value != null) && (value != QuickCardValue.EMPTY)) {
                    view.setSnapOffset(value.getDp());
                } else {
                    view.setSnapOffset(0);
                }
                break;
            case "index":
                applyInitPos(value, view);
                break;
            case "tabmode":
                view.setTabMode(value.getBoolean());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isImmediate() {
        return true;
    }
}
