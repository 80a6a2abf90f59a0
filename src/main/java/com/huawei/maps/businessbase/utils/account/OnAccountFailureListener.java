package com.huawei.maps.businessbase.utils.account;

/**
 * Told when sign-in, sign-out or a token refresh failed; the exception says why (an HMS
 * ApiException with its status for kit and server errors).
 */
public interface OnAccountFailureListener {
    void onFailure(Exception e);
}
