/*
 * Result of a wallet call, built from either an Intent or a response string; whichever constructor
 * is used, the other field stays null.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.wallet;

import android.content.Intent;

public class WalletOutBean {
    public Intent intent = null;

    public String resultString;

    public WalletOutBean(Intent value) {
        intent = value;
    }

    public WalletOutBean(String resultStr) {
        resultString = resultStr;
    }

    public String getResultString() {
        return resultString;
    }

    public Intent getIntent() {
        return intent;
    }
}
