/*
 * Generates keys and looks up key info for the "mbed" tag through the native KmsLib, with the same
 * record-then-fallback shape as the Android variant. Generation first checks the native library.
 * It then passes the algorithm index, key length, the canonical path of the app's files directory,
 * and the prefix and alias as separate arguments. After success it records "mbed" plus the
 * algorithm index under prefix + "_" + alias. Errors are logged and delegated to the inherited
 * a(..., e).
 */
package com.huawei.wisesecurity.ucs_kms;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;
import com.huawei.wisesecurity.ucs.common.utils.SpUtil;
import com.huawei.wisesecurity.ucs.kms.nativelib.KmsLib;
import com.huawei.wisesecurity.ucs.kms.request.GenerateKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetKeyInfoRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyInfo;

public class q extends p {
    /**
     * Supplies both the files directory for native key storage and the storage used by SpUtil.h.
     */
    private Context b;

    public q(Context context) {
        this.b = context;
    }

    @Override
    public void a(GenerateKeyRequest request, String prefix) throws UcsException {
        try {
            LogUcs.e("q", "Start to generate key use ucs key store.");
            // Runs before any native call, so a missing library ends up in the catch block like
            // every other failure.
            KmsLib.checkNativeLibrary();
            int index = request.getKeyAlgorithm().getIndex();
            // getCanonicalPath can throw IOException; the broad catch below turns that into the
            // same fallback path.
            KmsLib.mbedGenerateKey(index,
                    request.getKeyLen(), b.getFilesDir().getCanonicalPath(), prefix,
                    request.getAlias());
            SpUtil.h(prefix + "_" + request.getAlias(),
                    com.huawei.wisesecurity.ucs.kms.util.b.a("mbed", request.getKeyAlgorithm().getIndex()), b);

        } catch (Exception e) {
            LogUcs.b("q", "Mbed generate key error.Msg is {0}", e.getMessage());
            a(request, prefix, e);
        }

    }

    @Override
    public KeyInfo a(GetKeyInfoRequest request, String prefix) throws UcsException {
        try {
            LogUcs.e("q", "Start to get key use ucs key store.");
            // Unlike generation, this lookup does not check the native library first.
            KeyInfo keyInfo = n.a("mbed").a(request, b, prefix);
            SpUtil.h(prefix + "_" + request.getAlias(),
                    com.huawei.wisesecurity.ucs.kms.util.b.a("mbed", keyInfo.getKeyAlgorithm().getIndex()), b);
            return keyInfo;
        } catch (Exception e) {
            LogUcs.b("q", "Mbed get key error.Msg is {0}", e.getMessage());
            // The fallback's result or exception is what the caller sees.
            return a(request, prefix, e);
        }

    }
}
