// Stand-in for the HMS account picker's signed-in account (com.huawei.hms.support.picker.result
// .AuthAccountPicker): the account attribute (0 primary account).
package com.huawei.hms.support.picker.result;

public class AuthAccountPicker {
    private int accountAttr;

    public int getAccountAttr() {
        return accountAttr;
    }
}
