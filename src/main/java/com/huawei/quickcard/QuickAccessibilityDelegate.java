package com.huawei.quickcard;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility of a card view with an "ariaAction": 1 offers a click, 2 a long click, 3 both,
 * 0 leaves the view's own actions.
 */
public class QuickAccessibilityDelegate extends View.AccessibilityDelegate {
    private static final int ACTION_CLICK = 1;

    private static final int ACTION_LONG_CLICK = 2;

    private int ariaAction;

    public void setAriaAction(int ariaAction) {
        this.ariaAction = ariaAction;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if ((ariaAction & ACTION_CLICK) != 0) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            info.setClickable(true);
        }
        if ((ariaAction & ACTION_LONG_CLICK) != 0) {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK);
            info.setLongClickable(true);
        }
    }
}
