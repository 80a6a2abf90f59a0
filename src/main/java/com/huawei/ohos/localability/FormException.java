/*
 * Carries a FormError beside the message, so callers can branch on the kind of failure instead of
 * parsing text. AbilityFormProxy throws it with ERR_SYSTEM_RESPONSES_FAILED from each of its
 * operations.
 */
package com.huawei.ohos.localability;

/**
 * A failed form operation, with the form manager's error.
 */
public class FormException extends Exception {
    /**
     * Set once by the constructor and never changed; the constructor does not check it, so a null
     * passed in comes back from getErrorCode.
     */
    private final FormError errorCode;

    public FormException(FormError errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public FormError getErrorCode() {
        return errorCode;
    }

    /**
     * Errors of the form manager; callers key on their order.
     */
    public enum FormError {
        /**
         * Ordinals run from 0 here in declaration order, up to 22 for
         * ERR_DISTRIBUTED_SCHEDULE_FAILED; inserting or reordering constants shifts the order
         * callers key on.
         */
        ERR_CODE_COMMON,
        ERR_PERMISSION_DENY,
        ERR_GET_INFO_FAILED,
        ERR_GET_BUNDLE_FAILED,
        ERR_GET_LAYOUT_FAILED,
        ERR_ADD_INVALID_PARAM,
        ERR_CFG_NOT_MATCH_ID,
        ERR_NOT_EXIST_ID,
        ERR_BIND_PROVIDER_FAILED,
        ERR_MAX_SYSTEM_FORMS,
        ERR_MAX_INSTANCES_PER_FORM,
        ERR_OPERATION_FORM_NOT_SELF,
        ERR_PROVIDER_DEL_FAIL,
        ERR_MAX_FORMS_PER_CLIENT,
        ERR_MAX_SYSTEM_TEMP_FORMS,
        ERR_FORM_NO_SUCH_MODULE,
        ERR_FORM_NO_SUCH_ABILITY,
        ERR_FORM_NO_SUCH_DIMENSION,
        ERR_FORM_FA_NOT_INSTALLED,
        /**
         * Ordinal 19.
         */
        ERR_SYSTEM_RESPONSES_FAILED,
        ERR_FORM_DUPLICATE_ADDED,
        ERR_IN_RECOVERY,
        ERR_DISTRIBUTED_SCHEDULE_FAILED
    }
}
