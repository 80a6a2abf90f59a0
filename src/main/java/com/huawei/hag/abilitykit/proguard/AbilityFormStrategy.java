/*
 * Wraps the AbilityFormUtils calls that release and request forms, and turns FormException into a
 * false return. acquireForm also reports failures to the callback as negative codes. It does this
 * by casting the callback to AbilityFormCallback, so any callback passed in must be of that type
 * or the cast throws.
 */
package com.huawei.hag.abilitykit.proguard;

import android.content.Context;
import android.content.Intent;

import com.huawei.ohos.localability.AbilityFormUtils;
import com.huawei.ohos.localability.FormException;

/**
 * 表单加载策略类
 */
public class AbilityFormStrategy {
    private static final String TAG = "AbilityFormStrategy";

    /**
     * deleteForm
     *
     * @param formId
     * @return
     */
    public boolean deleteForm(long formId) {
        // Release failures are only logged here; the caller sees them as false.
        AbilityKitLog.logInfo(TAG, "deleteForm start");
        boolean isDeleteSuccess = false;
        try {
            isDeleteSuccess = AbilityFormUtils.releaseForm(formId);
        } catch (FormException e) {
            AbilityKitLog.logError(TAG, "deleteForm: FormException");
        }
        return isDeleteSuccess;
    }

    /**
     * acquireForm
     *
     * @param context
     * @param intent
     * @param callback
     * @return
     */
    public boolean acquireForm(Context context, Intent intent, FormAcquireCallback callback) {
        AbilityKitLog.logInfo(TAG, "acquireForm start");
        boolean isAcquiredSuccess = false;
        // Null input is reported as -2 with an empty message, and the method returns false without
        // calling the form library.
        if (context == null || intent == null) {
            AbilityKitLog.logError(TAG, "acquireForm context or intent is null");
            ((AbilityFormCallback) callback).onError(-2, "");
            return false;
        }
        try {
            isAcquiredSuccess = AbilityFormUtils.requestForm(context, intent, callback);
        } catch (FormException e) {
            // Logged at debug level together with the target package and class when a component is
            // set.
            AbilityKitLog.logDebug(TAG, "acquireForm: FormException " + e.getMessage() + "intent: " + (intent.getComponent() == null ? "null" : intent.getComponent().getPackageName() + ", " + intent.getComponent().getClassName()));
            // The ordinal of the error enum, not a stored value, picks the callback code, so
            // reordering that enum changes the mapping. Ordinals 6, 19, 20, 21 and 22 give -4, 12
            // gives -3, 7 gives -1, and any other gives -2. The enum name is passed as the
            // message.
            int errorCode = e.getErrorCode().ordinal();
            String message = e.getErrorCode().name();
            switch (errorCode) {
                case 20:
                case 21:
                case 22:
                case 6:
                case 19:
                    ((AbilityFormCallback) callback).onError(-4, message);
                    break;
                case 12:
                    ((AbilityFormCallback) callback).onError(-3, message);
                    break;
                case 7:
                    ((AbilityFormCallback) callback).onError(-1, message);
                    break;
                default:
                    ((AbilityFormCallback) callback).onError(-2, message);
                    break;
            }
        }
        AbilityKitLog.logInfo(TAG, "acquireForm isAcquiredSuccess " + isAcquiredSuccess);
        return isAcquiredSuccess;
    }
}
