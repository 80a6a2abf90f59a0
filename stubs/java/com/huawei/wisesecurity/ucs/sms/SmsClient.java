// Stand-in: UCS SMS (sign-in key) SDK's client interface (the app carries its implementation, ucs_sms.SmsClientImpl).
package com.huawei.wisesecurity.ucs.sms;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;

public interface SmsClient {
    void generateKeyPair() throws UcsException;

    void deleteKeyPair() throws UcsException;

    boolean hasKeyPair();

    void bindUser(String userInfo) throws UcsException;

    boolean isUserBound();

    String getPublicKey() throws UcsException;

    String generateLoginRequest(long timestamp) throws UcsException;

    String generateLoginRequest() throws UcsException;

    void bindUser(String userInfo, String subAppId) throws UcsException;

    boolean isUserBound(String subAppId);

    String generateLoginRequest(long timestamp, String subAppId) throws UcsException;

    String generateLoginRequest(String subAppId) throws UcsException;
}
