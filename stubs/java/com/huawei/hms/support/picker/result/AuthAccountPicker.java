// Stand-in for the HMS account picker's signed-in account (com.huawei.hms.support.picker.result
// .AuthAccountPicker): the account attribute (0 primary account) and the authorization code.
package com.huawei.hms.support.picker.result;

public class AuthAccountPicker {
    private int accountAttr;

    private String authorizationCode;

    public AuthAccountPicker() {
    }

    public AuthAccountPicker(int accountAttr, String authorizationCode) {
        this.accountAttr = accountAttr;
        this.authorizationCode = authorizationCode;
    }

    public int getAccountAttr() {
        return accountAttr;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
