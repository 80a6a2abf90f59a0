// Stand-in: UCS SMS SDK's entry point; hands out the app's SmsClientImpl.
package com.huawei.wisesecurity.ucs.sms;

import android.content.Context;

import com.huawei.wisesecurity.ucs_sms.SmsClientImpl;

public final class SmsManage {
    private SmsManage() {
    }

    public static SmsClient getClient(Context context, String haUrl) {
        return new SmsClientImpl(context, haUrl);
    }
}
