/*
 * Applies the accessibility properties ariaLabel, ariaUnfocusable, ariaAction and ariaLive to a
 * view. parseToValue turns each raw value into a typed QuickCardValue: a string, a boolean, a
 * number, or an AriaLive enum wrapped in an ObjectValue. setProperty then routes the value to the
 * matching apply method. ariaAction is stored on a QuickAccessibilityDelegate attached to the
 * view, and ariaLive becomes the view's live region mode. ariaUnfocusable sets whether the view is
 * important for accessibility, and ariaLabel sets its content description.
 */
package com.huawei.quickcard.framework.processor;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.AriaLive;
import com.huawei.quickcard.QuickAccessibilityDelegate;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.QuickCardValueUtil;
import com.huawei.quickcard.utils.ValueUtils;

/**
 * Parse the contentDescription attribute to QuickCardValue
 *
 */
public class ContentDescriptionProcessor<T extends View> implements PropertyProcessor<T> {
    /**
     * Highest accepted aria action index; anything outside 0 to 3 falls back to 0.
     */
    private static final int ARIA_ACTION_LIMIT = 3;

    /**
     * For example, 2 stays 2, while 5 or -1 become 0, and a value without a number also gives 0.
     */
    public final int parseAccessibilityIndex(@NonNull QuickCardValue propertyValue) {
        int intValue = 0;
        Number number = propertyValue.getNumber();
        if (number != null) {
            intValue = number.intValue();
            if (intValue < 0 || intValue > ARIA_ACTION_LIMIT) {
                intValue = 0;
            }
        }
        return intValue;
    }

    @NonNull
    public final QuickAccessibilityDelegate getOrCreateDelegate(@NonNull T target) {
        QuickAccessibilityDelegate delegate;
        // getAccessibilityDelegate exists only from API 29 (Q). There an installed
        // QuickAccessibilityDelegate is reused; on older releases each call installs a new
        // delegate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            View.AccessibilityDelegate accessibilityDelegate =
                target.getAccessibilityDelegate();
            if (accessibilityDelegate instanceof QuickAccessibilityDelegate) {
                return (QuickAccessibilityDelegate) accessibilityDelegate;
            }
        }
        delegate = new QuickAccessibilityDelegate();
        target.setAccessibilityDelegate(delegate);
        return delegate;
    }

    public final void applyAction(@NonNull T target, @NonNull QuickCardValue propertyValue) {
        QuickAccessibilityDelegate delegate = getOrCreateDelegate(target);
        int ariaAction = parseAccessibilityIndex(propertyValue);
        delegate.setAriaAction(ariaAction);
    }

    public final void applyLiveRegion(@NonNull T target, @NonNull QuickCardValue propertyValue) {
        Object value = propertyValue.getObject();
        // AriaLive.NONE, any other constant, and non-AriaLive objects all end at no live region
        // below.
        if (value instanceof AriaLive) {
            AriaLive ariaLive = (AriaLive) value;
            switch (ariaLive) {
                case ASSERTIVE:
                    target.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
                    return;
                case POLITE:
                    target.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
                    return;
                default:
                    break;
            }
        }
        target.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
    }

    public final void applyDescription(@NonNull T target, QuickCardValue propertyValue) {
        // The current description is copied into the view's property cache bean before any change.
        PropertyCacheBean propertyCacheBean = ValueUtils.obtainPropertyCacheBeanFromView(target);
        propertyCacheBean.setContentDescription(target.getContentDescription());

        // An invalid value sets the description from that cache instead of from the value.
        if (QuickCardValueUtil.isInvalidValue(propertyValue)) {
            // invalid value: restore the cached description
            target.setContentDescription(propertyCacheBean.getContentDescription());
            return;
        }

        String contentDescription = propertyValue.toString();
        // The setter is skipped when the text is unchanged.
        if (TextUtils.equals(contentDescription, target.getContentDescription())) {
            return;
        }
        target.setContentDescription(contentDescription);
    }

    public final void applyUnfocusable(@NonNull T target, @NonNull QuickCardValue propertyValue) {
        // True hides the view from accessibility services; false marks it important for them.
        if (propertyValue.getBoolean()) {
            target.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        } else {
            target.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    @NonNull
    public QuickCardValue parseToValue(String propertyName, Object propertyValue) {
        switch (propertyName) {
            case "ariaLabel":
                return ParserHelper.parseToString(propertyValue, "");
            case "ariaUnfocusable":
                return ParserHelper.parseToBool(propertyValue, false);
            case "ariaAction":
                return ParserHelper.parseToNumber(propertyValue, 0);
            case "ariaLive":
                return new QuickCardValue.ObjectValue(parseLiveRegion(propertyValue));
            default:
                // Unknown names keep their raw value, wrapped without conversion.
                return QuickCardValue.wrap(propertyValue);
        }
    }

    /**
     * NONE is the fallback passed to object2Enum for values it cannot map.
     */
    public final AriaLive parseLiveRegion(Object propertyValue) {
        return ParserHelper.object2Enum(AriaLive.class, propertyValue, AriaLive.NONE);
    }

    @Override
    public void setProperty(@NonNull T target, String propertyName, QuickCardValue propertyValue) {
        switch (propertyName) {
            case "ariaLabel":
                applyDescription(target, propertyValue);
                break;
            case "ariaUnfocusable":
                applyUnfocusable(target, propertyValue);
                break;
            case "ariaAction":
                applyAction(target, propertyValue);
                break;
            case "ariaLive":
                applyLiveRegion(target, propertyValue);
                break;
            default:
                break;
        }
    }
}
