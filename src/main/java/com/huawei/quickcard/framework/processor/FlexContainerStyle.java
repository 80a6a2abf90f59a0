/*
 * Maps flexbox style strings onto the Yoga layout node attached to a view group. parseToValue
 * turns each raw value into a string value, and setProperty dispatches on the property name to one
 * of six setters. Each setter converts the string into a Yoga enum through a resolve method, then
 * looks up the container's Yoga node and applies the enum only if a node exists. Empty or
 * unrecognized strings fall back to a per-property default, and unknown property names are
 * ignored.
 */
package com.huawei.quickcard.framework.processor;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaFlexDirection;
import com.facebook.yoga.YogaJustify;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaWrap;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.YogaUtils;

public class FlexContainerStyle<T extends ViewGroup> implements PropertyProcessor<T> {

    @Override
    @NonNull
    public QuickCardValue parseToValue(String rawName, Object rawValue) {
        // The second argument is the fallback handed to the parser; every resolve method treats an
        // empty string the same as an unrecognized one and returns its default.
        return ParserHelper.parseToString(rawValue, "");
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    /**
     * Shared by alignContent, alignItems and alignSelf, which pass FLEX_START, STRETCH and AUTO as
     * their defaults; a value outside the seven cases, such as "baseline", yields that default
     * (STRETCH for alignItems).
     */
    public final YogaAlign resolveAlign(QuickCardValue qv, YogaAlign defaultValue) {
        String value = qv.getString();
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        switch (value) {
            case "flex-start":
                return YogaAlign.FLEX_START;
            case "flex-end":
                return YogaAlign.FLEX_END;
            case "center":
                return YogaAlign.CENTER;
            case "stretch":
                return YogaAlign.STRETCH;
            case "auto":
                return YogaAlign.AUTO;
            case "space-between":
                return YogaAlign.SPACE_BETWEEN;
            case "space-around":
                return YogaAlign.SPACE_AROUND;
            default:
                return defaultValue;
        }
    }

    /**
     * "row" has no branch of its own and reaches the final else, so "row", an empty string and any
     * unknown value all give ROW.
     */
    @SuppressWarnings("StringEquality")
    public final YogaFlexDirection resolveFlexDirection(QuickCardValue qv) {
        String value = qv.getString();
        if (TextUtils.isEmpty(value)) {
            return YogaFlexDirection.ROW;
        }
        if ("column".equals(value)) {
            return YogaFlexDirection.COLUMN;
        } else if ("column-reverse".equals(value)) {
            return YogaFlexDirection.COLUMN_REVERSE;
        } else if ("row-reverse".equals(value)) {
            return YogaFlexDirection.ROW_REVERSE;
        } else {
            return YogaFlexDirection.ROW;
        }
    }

    /**
     * "nowrap" and any unknown value reach the final else and give NO_WRAP, matching the
     * empty-string result.
     */
    @SuppressWarnings("StringEquality")
    public final YogaWrap resolveWrap(QuickCardValue qv) {
        String value = qv.getString();
        if (TextUtils.isEmpty(value)) {
            return YogaWrap.NO_WRAP;
        }
        if ("wrap".equals(value)) {
            return YogaWrap.WRAP;
        } else if ("wrap-reverse".equals(value)) {
            return YogaWrap.WRAP_REVERSE;
        } else {
            return YogaWrap.NO_WRAP;
        }
    }

    /**
     * "flex-start" has no branch of its own; it ends in the final else together with unknown
     * values such as "space-evenly", all giving FLEX_START.
     */
    public final YogaJustify resolveJustifyContent(QuickCardValue qv) {
        String value = qv.getString();
        if (TextUtils.isEmpty(value)) {
            return YogaJustify.FLEX_START;
        } else if ("flex-end".equals(value)) {
            return YogaJustify.FLEX_END;
        } else if ("center".equals(value)) {
            return YogaJustify.CENTER;
        } else if ("space-between".equals(value)) {
            return YogaJustify.SPACE_BETWEEN;
        } else if ("space-around".equals(value)) {
            return YogaJustify.SPACE_AROUND;
        } else {
            return YogaJustify.FLEX_START;
        }
    }

    @Override
    public void setProperty(@NonNull T container, String rawName, QuickCardValue qv) {
        // A switch on a String throws NullPointerException when rawName is null; names are matched
        // case-sensitively, so "align-items" is ignored.
        switch (rawName) {
            case "alignItems":
                setAlignItems(container, qv);
                break;
            case "justifyContent":
                setJustifyContent(container, qv);
                break;
            case "flexDirection":
                setFlexDirection(container, qv);
                break;
            case "alignContent":
                setAlignContent(container, qv);
                break;
            // In Yoga, alignSelf positions this container's own node inside its parent, while the
            // other five properties govern how the container lays out its children.
            case "alignSelf":
                setAlignSelf(container, qv);
                break;
            case "flexWrap":
                setFlexWrap(container, qv);
                break;
            default:
                break;
        }
    }

    /**
     * The value is resolved before the node lookup; if the view has no Yoga node, the resolved
     * value is discarded without any error, and the other five setters behave the same way.
     */
    public final void setAlignContent(T container, QuickCardValue qv) {
        YogaAlign align = resolveAlign(qv, YogaAlign.FLEX_START);
        YogaNode node = YogaUtils.getYogaNode(container);
        if (node != null) {
            node.setAlignContent(align);
        }
    }

    public final void setAlignItems(T container, QuickCardValue qv) {
        YogaAlign align = resolveAlign(qv, YogaAlign.STRETCH);
        YogaNode node = YogaUtils.getYogaNode(container);
        if (node != null) {
            node.setAlignItems(align);
        }
    }

    public final void setAlignSelf(T container, QuickCardValue qv) {
        YogaAlign align = resolveAlign(qv, YogaAlign.AUTO);
        YogaNode node = YogaUtils.getYogaNode(container);
        if (node != null) {
            node.setAlignSelf(align);
        }
    }

    public final void setJustifyContent(T container, QuickCardValue qv) {
        YogaJustify align = resolveJustifyContent(qv);
        YogaNode node = YogaUtils.getYogaNode(container);
        if (node != null) {
            node.setJustifyContent(align);
        }
    }

    public final void setFlexDirection(T container, QuickCardValue qv) {
        YogaFlexDirection align = resolveFlexDirection(qv);
        YogaNode node = YogaUtils.getYogaNode(container);
        if (node != null) {
            node.setFlexDirection(align);
        }
    }

    public final void setFlexWrap(T container, QuickCardValue qv) {
        YogaWrap align = resolveWrap(qv);
        YogaNode node = YogaUtils.getYogaNode(container);
        if (node != null) {
            node.setWrap(align);
        }
    }
}
