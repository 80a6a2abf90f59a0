/*
 * Generates keys and looks up key info for the "android" store tag. On success each path records,
 * through SpUtil.h under the name prefix + "_" + alias, a value built from "android" and the key
 * algorithm's index. Both paths use the Context held since construction. Any exception, including
 * one thrown while recording, is logged and handed with the request and prefix to the inherited
 * a(..., e), whose result the lookup returns.
 */
package com.huawei.wisesecurity.ucs_kms;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;
import com.huawei.wisesecurity.ucs.common.utils.SpUtil;
import com.huawei.wisesecurity.ucs.kms.request.GenerateKeyRequest;
import com.huawei.wisesecurity.ucs.kms.request.GetKeyInfoRequest;
import com.huawei.wisesecurity.ucs.kms.request.KeyInfo;

public class o extends p {
    /**
     * Supplied once by the constructor; used for the SpUtil writes and passed to the
     * n.a("android") lookup.
     */
    private Context b;

    public o(Context context) {
        this.b = context;
    }

    @Override
    public void a(GenerateKeyRequest request, String prefix) throws UcsException {
        LogUcs.e("AndroidGenerateKeyStrategy", "Start to generate key use android key store.");
        try {
            // The algorithm index becomes its decimal string to pick the generator, and the key
            // name joins prefix and alias with an underscore, so prefix "app" and alias "k1" give
            // "app_k1".
            c.a(String.valueOf(request.getKeyAlgorithm().getIndex()))
                    .a(prefix + "_" + request.getAlias(),
                            request.getKeyLen());
            // Reached only when generation returns without throwing, so a failed generation leaves
            // no record behind.
            SpUtil.h(prefix + "_" + request.getAlias(),
                    com.huawei.wisesecurity.ucs.kms.util.b.a("android", request.getKeyAlgorithm().getIndex()),
                    b);

        } catch (Exception e) {
            LogUcs.b("AndroidGenerateKeyStrategy", "Android generate key error. Msg is {0}", e.getMessage());
            a(request, prefix, e);
        }
    }

    @Override
    public KeyInfo a(GetKeyInfoRequest request, String prefix) throws UcsException {
        LogUcs.e("AndroidGenerateKeyStrategy", "Start to get key use android key store.");
        try {
            KeyInfo keyInfo = n.a("android").a(request, b, prefix);
            // The recorded algorithm comes from the returned KeyInfo, not from the request.
            SpUtil.h(prefix + "_" + request.getAlias(),
                    com.huawei.wisesecurity.ucs.kms.util.b.a("android", keyInfo.getKeyAlgorithm().getIndex()),
                    b);
            return keyInfo;
        } catch (Exception e) {
            LogUcs.b("AndroidGenerateKeyStrategy", "Android get key error. Msg is {0}", e.getMessage());
            // Whatever the inherited handler returns becomes the result; if it throws, that
            // exception leaves this method.
            return a(request, prefix, e);
        }
    }
}
