package com.huawei.maps.app.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * keyboard operation tool class, provide the pop-up keyboard, hidden keyboard method
 *
 */
public class KeyBoradUtil {
    /**
     * close soft keyboard
     *
     * @param context context
     * @param view view
     */
    public static void hideKeyBoard(Context context, View view) {
        LogM.logWarning("KeyBoradUtils", "hideKeyBoard");
        // Only context is checked. view must not be null because its window token is read.
        if (context == null) {
            return;
        }

        Object inputMethodService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service is type-checked before the cast, so an unexpected object is ignored.
        if (inputMethodService != null && inputMethodService instanceof InputMethodManager) {
            InputMethodManager mImm = (InputMethodManager) inputMethodService;
            mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * pop-up soft keyboard
     *
     * @param context context
     * @param view view
     */
    public static void showKeyBoard(Context context, View view) {
        LogM.logWarning("KeyBoradUtils", "showKeyBoard");
        if (context == null) {
            return;
        }

        Object inputMethodService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodService != null && inputMethodService instanceof InputMethodManager) {
            InputMethodManager mImm = (InputMethodManager) inputMethodService;
            // view must not be null. It is passed on without a check.
            mImm.showSoftInput(view, 0);
        }
    }
}
