// Stand-in: UCS KMS SDK's entry point; hands out the app's KmsClientImpl.
package com.huawei.wisesecurity.ucs.kms;

import android.content.Context;

import com.huawei.wisesecurity.ucs_kms.KmsClientImpl;

public final class KmsManage {
    private KmsManage() {
    }

    public static KmsManageClient getClient(Context context, String caller, String reportTag) {
        return new KmsClientImpl(context, caller, reportTag);
    }
}
